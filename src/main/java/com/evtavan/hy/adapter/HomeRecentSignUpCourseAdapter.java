/*
 * Binds rows for recently signed-up courses with cover, title, teacher and chapter, and shows or
 * hides a GIF wave and the chapter text according to the teaching method and live step.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.HomeRecentSignUpCourseResponse;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.StringUtil;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class HomeRecentSignUpCourseAdapter extends BaseQuickAdapter<HomeRecentSignUpCourseResponse.DataBean, BaseViewHolder> {

    public HomeRecentSignUpCourseAdapter(List<HomeRecentSignUpCourseResponse.DataBean> data) {
        super(R.layout.home_sign_up_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecentSignUpCourseResponse.DataBean item) {
        final GifImageView imageView = helper.getView(R.id.live_wave);
        TextView liveTitleTv = helper.getView(R.id.tv_live_title);
        TextView liveTeacherTv = helper.getView(R.id.tv_live_teacher);
        TextView liveChapterTv = helper.getView(R.id.tv_live_chapter);
        ImageView coverIv = helper.getView(R.id.iv_cover);

        String chapterName = item.getChapterName();
        PicassoHelp.initIconImageNew(item.getCover(),coverIv);
        // An empty chapter name shows nothing; otherwise the name is prefixed with "/".
        liveChapterTv.setText(StringUtil.isEmpty(chapterName) ? "" : ("/" + chapterName));
        // The teacher name is shown after the label "讲师:".
        liveTeacherTv.setText("讲师:" + item.getTeacherName());
        liveTitleTv.setText(item.getTitle());
        // Method "8011" hides both the wave and the chapter. "8010" shows the chapter, and shows
        // the wave only when the live step is 1, so steps 2 and others hide it. Any other method
        // sets neither visibility, so both views keep whatever state the recycled row last had.
        if ("8011".equals(item.getTeachingMethod())) {
            imageView.setVisibility(View.GONE);
            liveChapterTv.setVisibility(View.GONE);
        } else if ("8010".equals(item.getTeachingMethod())) {
            liveChapterTv.setVisibility(View.VISIBLE);
            if (item.getLiveStep() == 1) {
                imageView.setVisibility(View.VISIBLE);
            } else if (item.getLiveStep() == 2) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        }
    }
}
