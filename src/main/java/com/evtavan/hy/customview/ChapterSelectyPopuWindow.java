/*
 * A centred popup offering three chapter filters: all ("3"), not started ("2") and recorded ("1").
 * setChapterType restyles the three labels so only the chosen one is highlighted.
 * setOnClickListener hands clicks on all three to the caller. showPopupWindow toggles the popup
 * and dims the host activity's window to half alpha while it is open. The dismiss listener
 * restores full alpha however the popup closes.
 */
package com.evtavan.hy.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtavan.hy.R;

public class ChapterSelectyPopuWindow extends PopupWindow {

    /**
     * Inflated without a parent because the popup window itself hosts it.
     */
    private View conentView;

    /**
     * An Activity rather than a plain Context is required, since backgroundAlpha changes its
     * window attributes.
     */
    private Activity mContext;

    private TextView allChapterBt;
    private TextView noStartChaterBt;
    private TextView hasVodChaterBt;


    public ChapterSelectyPopuWindow(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popu_all_chapter_select, null);
        this.mContext = context;
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // Width is fixed from a dimension resource; height wraps the content.
        this.setWidth((int) context.getResources().getDimension(R.dimen.dp240));
        // 设置弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Together with focusable, this lets a tap outside the popup close it, which then runs the
        // dismiss listener.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();

        // A colour of 0 is fully transparent, so only the inflated layout's own backgrounds are
        // visible.
        this.setBackgroundDrawable(new ColorDrawable(0));

        allChapterBt = conentView.findViewById(R.id.all_chapter);
        noStartChaterBt = conentView.findViewById(R.id.not_start_chapter);
        hasVodChaterBt = conentView.findViewById(R.id.has_vod_chapter);

        // Every new popup starts with "all chapters" highlighted until the caller selects another
        // type.
        setChapterType("3");

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, whether from an outside tap, the back key or the toggle
                // in showPopupWindow, so the activity never stays dimmed.
                backgroundAlpha(1f);
            }
        });
    }
    /**
     * 设置背景颜色
     */
    private void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window, which is how everything behind the popup is
        // dimmed.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Each branch makes one label blue, bold and given the highlighted background, and resets the
     * other two to gray, normal weight and the plain background. Null, empty or unknown values
     * return or fall through without changing any styling.
     */
    public void setChapterType(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        if (type.equals("3")) {//全部章节
            allChapterBt.setTextColor(mContext.getResources().getColor(R.color.blue_3073f4));
            noStartChaterBt.setTextColor(mContext.getResources().getColor(R.color.gray_545c6a));
            hasVodChaterBt.setTextColor(mContext.getResources().getColor(R.color.gray_545c6a));
            allChapterBt.setBackgroundResource(R.drawable.bg_1a3073f4_coner_18);
            noStartChaterBt.setBackgroundResource(R.drawable.bg_eaebec_18dp);
            hasVodChaterBt.setBackgroundResource(R.drawable.bg_eaebec_18dp);

            allChapterBt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            noStartChaterBt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            hasVodChaterBt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        } else if (type.equals("2")) {//未开播
            allChapterBt.setTextColor(mContext.getResources().getColor(R.color.gray_545c6a));
            noStartChaterBt.setTextColor(mContext.getResources().getColor(R.color.blue_3073f4));
            hasVodChaterBt.setTextColor(mContext.getResources().getColor(R.color.gray_545c6a));

            noStartChaterBt.setBackgroundResource(R.drawable.bg_1a3073f4_coner_18);
            allChapterBt.setBackgroundResource(R.drawable.bg_eaebec_18dp);
            hasVodChaterBt.setBackgroundResource(R.drawable.bg_eaebec_18dp);

            allChapterBt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            noStartChaterBt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            hasVodChaterBt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (type.equals("1")) {//已录播
            allChapterBt.setTextColor(mContext.getResources().getColor(R.color.gray_545c6a));
            noStartChaterBt.setTextColor(mContext.getResources().getColor(R.color.gray_545c6a));
            hasVodChaterBt.setTextColor(mContext.getResources().getColor(R.color.blue_3073f4));

            hasVodChaterBt.setBackgroundResource(R.drawable.bg_1a3073f4_coner_18);
            noStartChaterBt.setBackgroundResource(R.drawable.bg_eaebec_18dp);
            allChapterBt.setBackgroundResource(R.drawable.bg_eaebec_18dp);

            allChapterBt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            noStartChaterBt.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            hasVodChaterBt.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * One listener serves all three labels, so the caller must tell them apart by view id. It must
     * also call setChapterType and dismiss itself, because nothing here does either on click.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        allChapterBt.setOnClickListener(onClickListener);
        noStartChaterBt.setOnClickListener(onClickListener);
        hasVodChaterBt.setOnClickListener(onClickListener);
    }

    /**
     * Toggles the popup: dimming happens before showing, and a second call closes it.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            backgroundAlpha(0.5f);
            this.showAtLocation(parent, Gravity.CENTER, 0, 0);
        } else {
            this.dismiss();
        }
    }
}
