/*
 * A URL span that draws its text in the paint's link color with no underline, while URLSpan still
 * opens the URL when it is clicked.
 */
package com.evtavan.hy.util;

import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.URLSpan;

/**
       * 继承URLSpan，复写updateDrawState方法,给需要点击跳转的文本添加此样式 达到点击文字跳转网站
       */
public class TweetURLSpan extends URLSpan {
    public TweetURLSpan(String url) {
        super(url);
    }

    /**
     * 重写该方法，去掉下划线
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }

    public TweetURLSpan(Parcel parcel) {
        super(parcel);
    }
}
