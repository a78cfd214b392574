/*
 * A drop-down filter panel with three rows of three options each: price, course type and progress,
 * going by the field names. Tapping an option only changes a pending index and its highlight. The
 * OK button sends the pending triple to the shared CallBack and commits it as the saved selection,
 * while cancel or dismiss leaves the saved selection unchanged. show restores the highlight from
 * the saved selection each time. An optional button and arrow set through setStyleChangeView are
 * tinted while the panel is open and reset when it is dismissed.
 */
package com.evtavan.hy.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtavan.hy.R;

import java.util.ArrayList;
import java.util.List;

public class AllCourseSelectPopuWindow extends PopupWindow implements View.OnClickListener {

    private Activity mContext;
    private View conentView;
    private AllCourseStudyPopuWindow.CallBack mCallBack;

    /**
     * Takes the other popup's CallBack type; this class calls only onSecondPageClick on it.
     */
    public AllCourseSelectPopuWindow(Activity context, AllCourseStudyPopuWindow.CallBack callBack) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.all_course_filter_popu, null);
        mContext = context;
        mCallBack = callBack;
        this.setContentView(conentView);
        this.setWidth(LayoutParams.MATCH_PARENT);
        this.setHeight(LayoutParams.WRAP_CONTENT);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // A fully transparent background, so only the inflated layout shows.
        ColorDrawable dw = new ColorDrawable(0x00);
        this.setBackgroundDrawable(dw);
        tv_top1_left1 = ((TextView) conentView.findViewById(R.id.tv_top1_left1));
        tv_top1_left2 = ((TextView) conentView.findViewById(R.id.tv_top1_left2));
        tv_top1_left3 = ((TextView) conentView.findViewById(R.id.tv_top1_left3));

        tv_top2_left1 = ((TextView) conentView.findViewById(R.id.tv_top2_left1));
        tv_top2_left2 = ((TextView) conentView.findViewById(R.id.tv_top2_left2));
        tv_top2_left3 = ((TextView) conentView.findViewById(R.id.tv_top2_left3));

        tv_top3_left1 = ((TextView) conentView.findViewById(R.id.tv_top3_left1));
        tv_top3_left2 = ((TextView) conentView.findViewById(R.id.tv_top3_left2));
        tv_top3_left3 = ((TextView) conentView.findViewById(R.id.tv_top3_left3));

        // The itemText lists are field initializers, so they already exist here even though they
        // are declared below the constructor. Each list's order must match the option index 0 to 2
        // that showStyle uses.
        itemText1.add(tv_top1_left1);
        itemText1.add(tv_top1_left2);
        itemText1.add(tv_top1_left3);

        itemText2.add(tv_top2_left1);
        itemText2.add(tv_top2_left2);
        itemText2.add(tv_top2_left3);

        itemText3.add(tv_top3_left1);
        itemText3.add(tv_top3_left2);
        itemText3.add(tv_top3_left3);

        btn_ok = (TextView) conentView.findViewById(R.id.btn_ok);
        btn_cancel = (TextView) conentView.findViewById(R.id.btn_cancel);

        // Only an initial highlight. show overwrites it from the saved indices, which start at 0
        // and so pick this same option.
        tv_top1_left1.setSelected(true);

        disMissBt = conentView.findViewById(R.id.bt_dismiss);

        disMissBt.setOnClickListener(this);
        tv_top1_left1.setOnClickListener(this);
        tv_top1_left2.setOnClickListener(this);
        tv_top1_left3.setOnClickListener(this);
        tv_top2_left1.setOnClickListener(this);
        tv_top2_left2.setOnClickListener(this);
        tv_top2_left3.setOnClickListener(this);
        tv_top3_left1.setOnClickListener(this);
        tv_top3_left2.setOnClickListener(this);
        tv_top3_left3.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);

        this.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {

                // Restores the trigger button's normal color and arrow only if setStyleChangeView
                // supplied both.
                if (lastFilterBt != null && lastFilterIrror != null) {
                    lastFilterIrror.setImageResource(R.mipmap.icon_all_course_bottom_irror);
                    lastFilterBt.setTextColor(mContext.getResources().getColor(R.color.gray_a1a1a3));
                }

            }
        });
    }

    List<TextView> itemText1 = new ArrayList<TextView>();
    List<TextView> itemText2 = new ArrayList<TextView>();
    List<TextView> itemText3 = new ArrayList<TextView>();
    private TextView btn_ok;
    private TextView btn_cancel;
    private TextView tv_top1_left1;
    private TextView tv_top1_left2;
    private TextView tv_top1_left3;
    private TextView tv_top2_left1;
    private TextView tv_top2_left2;
    private TextView tv_top2_left3;
    private TextView tv_top3_left1;
    private TextView tv_top3_left2;
    private TextView tv_top3_left3;

    /**
     * Pending choices, changed by each option tap and sent on OK.
     */
    private int priceIndex;
    private int courseTypeIndex;
    private int progressIndex;

    /**
     * Committed choices, copied from the pending ones on OK. show uses them to reset the
     * highlight, so unconfirmed taps do not persist.
     */
    private int mPriceIndex;
    private int mCourseTypeIndex;
    private int mProgressIndex;

    /**
     * styleType 0, 1 or 2 picks the row and records index as that row's pending choice. Then the
     * option at index is selected and bold, and the others are cleared. For example, showStyle(1,
     * 2) sets courseTypeIndex to 2 and bolds the third option of row two. An index outside 0 to 2
     * still becomes pending but leaves the row with nothing selected. Any other styleType changes
     * nothing.
     */
    private void showStyle(int styleType, int index) {

        List<TextView> textView = null;
        switch (styleType) {
            case 0:
                textView = itemText1;
                priceIndex = index;
                break;
            case 1:
                textView = itemText2;
                courseTypeIndex = index;
                break;
            case 2:
                textView = itemText3;
                progressIndex = index;
                break;

            default:
                break;
        }

        if (textView != null) {
            for (int i = 0; i < textView.size(); i++) {
                if (index == i) {
                    textView.get(i).setSelected(true);
                    textView.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    textView.get(i).setSelected(false);
                    textView.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }

    }

    private View disMissBt;

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void show(View parent) {

        // Resets the pending indices and highlights to the committed ones, discarding taps from a
        // session that was never confirmed.
        showStyle(0, mPriceIndex);
        showStyle(1, mCourseTypeIndex);
        showStyle(2, mProgressIndex);

        if (lastFilterBt != null && lastFilterIrror != null) {
            lastFilterIrror.setImageResource(R.mipmap.icon_all_course_bottom_irror_selected);
            lastFilterBt.setTextColor(mContext.getResources().getColor(R.color.blue_3073f4));
        }
        this.showAsDropDown(parent);
    }

    private ImageView lastFilterIrror;
    private TextView lastFilterBt;

    /**
     * The parameters are the trigger button and its arrow image, tinted by show and reset by the
     * dismiss listener.
     */
    public void setStyleChangeView(TextView lastFilterBt, ImageView lastFilterIrror) {

        this.lastFilterIrror = lastFilterIrror;
        this.lastFilterBt = lastFilterBt;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both buttons only dismiss. Pending taps are dropped because the next show resets
            // them.
            case R.id.btn_cancel:// 取消
            case R.id.bt_dismiss:// 取消
                dismiss();
                break;
            case R.id.btn_ok:// 确定
                // The callback receives the pending indices before they are committed and before
                // the panel is dismissed, so the dismiss listener's reset comes after the caller
                // has handled the selection.
                mCallBack.onSecondPageClick(priceIndex, courseTypeIndex, progressIndex);

                mPriceIndex = priceIndex;
                mCourseTypeIndex = courseTypeIndex;
                mProgressIndex = progressIndex;
                dismiss();
                break;


            case R.id.tv_top1_left1:
                showStyle(0, 0);
                break;
            case R.id.tv_top1_left2:
                showStyle(0, 1);
                break;
            case R.id.tv_top1_left3:
                showStyle(0, 2);
                break;

            case R.id.tv_top2_left1:
                showStyle(1, 0);
                break;
            case R.id.tv_top2_left2:
                showStyle(1, 1);
                break;
            case R.id.tv_top2_left3:
                showStyle(1, 2);
                break;
            case R.id.tv_top3_left1:
                showStyle(2, 0);
                break;
            case R.id.tv_top3_left2:
                showStyle(2, 1);
                break;
            case R.id.tv_top3_left3:
                showStyle(2, 2);
                break;

            default:
                break;
        }

    }

}
