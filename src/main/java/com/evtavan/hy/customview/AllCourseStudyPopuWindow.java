/*
 * A drop-down with two rows, study_layout and sign_layout. Choosing a row reports it through
 * CallBack.onFirstPageClick as 0 or 1, restyles the two rows so the chosen one is blue, bold and
 * marked with its icon, and closes the popup. An optional trigger button and arrow from
 * setStyleChangeView are tinted on show and reset on dismiss, and dismissing also sets the host
 * window's alpha back to 1. The CallBack interface is shared with the filter popup, which calls
 * only onSecondPageClick.
 */
package com.evtavan.hy.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtavan.hy.R;

public class AllCourseStudyPopuWindow extends PopupWindow implements View.OnClickListener {

    /** 保存当前Activity */
    private Activity mContext;

    /** 弹出层的View */
    private View conentView;
    private CallBack mCallBack;

    /**
     * The context must be an Activity because bgAlpha changes its window attributes.
     */
    public AllCourseStudyPopuWindow(final Activity context, CallBack callBack) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.all_course_study_popu, null);
        mContext = context;
        mCallBack = callBack;
        setContentView(conentView);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        disMissBt = conentView.findViewById(R.id.bt_dismiss);

        disMissBt.setOnClickListener(this);
        this.update();
        // A transparent background, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00);
        this.setBackgroundDrawable(dw);

        this.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full opacity of the host window whenever the popup closes, however it
                // was closed.
                bgAlpha(1f);
                if (studyIrror != null && lastStudyBt != null) {
                    studyIrror.setImageResource(R.mipmap.icon_all_course_bottom_irror);
                    lastStudyBt.setTextColor(mContext.getResources().getColor(R.color.gray_a1a1a3));
                }
            }
        });

        lastStudy = (TextView) conentView.findViewById(R.id.tv_last_study);
        lastSign = (TextView) conentView.findViewById(R.id.tv_last_sgin);
        ivLastSign = (ImageView) conentView.findViewById(R.id.iv_last_sgin);
        ivLastStudy = (ImageView) conentView.findViewById(R.id.iv_last_study);
        studyLayout = (LinearLayout) conentView.findViewById(R.id.study_layout);
        siginLayout = (LinearLayout) conentView.findViewById(R.id.sign_layout);

        studyLayout.setOnClickListener(this);
        siginLayout.setOnClickListener(this);
    }

    private View disMissBt;

    private TextView lastStudy, lastSign;
    private ImageView ivLastSign, ivLastStudy;

    private LinearLayout studyLayout, siginLayout;

    /**
     * 设置背景透明度
     *
     * @param bg_alpha
     */
    public void bgAlpha(float bg_alpha) {
        // An alpha of 1 is fully opaque, and values toward 0 make the whole activity window more
        // transparent. The attributes are read, changed and written back with setAttributes so
        // that the change is applied.
        WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        params.alpha = bg_alpha;
        mContext.getWindow().setAttributes(params);
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void show(View parent) {
        // Tints only when both views were supplied through setStyleChangeView.
        if (studyIrror != null && lastStudyBt != null) {
            studyIrror.setImageResource(R.mipmap.icon_all_course_bottom_irror_selected);
            lastStudyBt.setTextColor(mContext.getResources().getColor(R.color.blue_3073f4));
        }
        setBtBackGroud();
        this.showAsDropDown(parent);
    }

    private void setBtBackGroud() {

    }

    private ImageView studyIrror;
    private TextView lastStudyBt;

    /**
     * Stores the trigger button and its arrow. The parameter names follow the filter popup's
     * method.
     */
    public void setStyleChangeView(TextView lastFilterBt, ImageView lastFilterIrror) {
        this.studyIrror = lastFilterIrror;
        this.lastStudyBt = lastFilterBt;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_dismiss:// 取消
                dismiss();
                break;
            case R.id.study_layout:
                // The rows are restyled after the callback and before the popup closes. The
                // styling stays on the popup's own views, so the choice is still highlighted the
                // next time the popup is shown.
                mCallBack.onFirstPageClick(0);
                lastStudy.setTextColor(mContext.getResources().getColor(R.color.blue_3073f4));
                ivLastStudy.setVisibility(View.VISIBLE);
                lastStudy.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                lastSign.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                lastSign.setTextColor(mContext.getResources().getColor(R.color.get_text));
                ivLastSign.setVisibility(View.GONE);
                dismiss();
                break;
            case R.id.sign_layout:
                mCallBack.onFirstPageClick(1);
                lastStudy.setTextColor(mContext.getResources().getColor(R.color.get_text));
                ivLastStudy.setVisibility(View.GONE);
                lastStudy.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                lastSign.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                lastSign.setTextColor(mContext.getResources().getColor(R.color.blue_3073f4));
                ivLastSign.setVisibility(View.VISIBLE);
                dismiss();
                break;
            default:
                break;
        }

    }

    /**
     * onFirstPageClick receives 0 for the study row or 1 for the sign row. onSecondPageClick
     * receives the three confirmed filter indices from the filter popup.
     */
    public interface CallBack {
        public void onFirstPageClick(int lastCourseIndex);


        public void onSecondPageClick(int prePostion, int courseTypePosiotion, int progressPosiotion);
    }
}
