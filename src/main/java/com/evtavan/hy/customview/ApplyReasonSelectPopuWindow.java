/*
 * Bottom popup that lets the user tick any mix of seven reason codes, 1 to 6 and 99, and hands
 * them back as one comma-separated string. The constructor inflates the layout, preselects codes
 * from the string it is given, and wires each row to toggle its icon's selected flag. The sure
 * button reads the flags back in a fixed order, joins them, passes the result to the registered
 * listener and dismisses. While the popup shows, the host Activity's window is dimmed, and any
 * dismissal restores it.
 */
package com.evtavan.hy.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.evtavan.hy.R;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.StringUtil;
import com.renlerio.common.domain.OrderPayHuaBeiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请原因选择
 */

public class ApplyReasonSelectPopuWindow extends PopupWindow  {
    /**
     * Popupwindow 的显示内容
     */
    private View conentView;
    /**
     * Popupwindow 依附的 Activity
     */
    private Activity mContext;
    /**
     * Each reason has a tappable row and an ImageView whose selected flag is the only record of
     * whether that reason is chosen.
     */
    private final View one_layout, two_layout, three_layout, four_layout,
            five_layout, six_layout, other_layout;
    private final ImageView one_select, two_select, three_select, four_select,
            five_select, six_select, other_select;
    private final View tvSure;
    // 上一次选择的原因类型值
    private String mStudentReasonType = "";
    //当前选择的原因类型值列表
    private List<String> mCurrentStudentReasonTypeList = new ArrayList<>();
    /**
     * Null until setOnSureClickLisner is called; the sure button then still dismisses but reports
     * nothing.
     */
    OnSureClickLisner onSureClickLisner;
    public interface OnSureClickLisner {
        void onSureClick(String reasons);
    }

    public interface OnPayItemClickListener {
        void onItemClick(OrderPayHuaBeiInfo.ListBean item);

        void onItemCloseClick();
    }

    /**
     * studentReasonType is a comma-separated list of earlier chosen codes, such as "2,99", used to
     * preselect rows.
     */
    public ApplyReasonSelectPopuWindow(Activity context,
                                       String studentReasonType) {
        mStudentReasonType = studentReasonType;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popu_app_reason, null);

        this.mContext = context;
        int w = DensityUtil.getWindowWidth(context);
        // 设置PopupWindow的View
        this.setContentView(conentView);
        // 设置PopupWindow弹出窗体的宽
        this.setWidth(w);
        // 设置PopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置PopupWindow弹出窗体可点击
        this.setFocusable(true);
        // Together with focusable, a touch outside the popup dismisses it, which runs the dismiss
        // listener below.
        this.setOutsideTouchable(true);
        this.update();

        // Fully transparent, so the inflated layout's own background is what shows.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置PopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置popu窗体显示和消失动画
        this.setAnimationStyle(R.style.formButtomAnimation);

        one_layout = conentView.findViewById(R.id.one_layout);
        two_layout = conentView.findViewById(R.id.two_layout);
        three_layout = conentView.findViewById(R.id.three_layout);
        four_layout = conentView.findViewById(R.id.four_layout);
        five_layout = conentView.findViewById(R.id.five_layout);
        six_layout = conentView.findViewById(R.id.six_layout);
        other_layout = conentView.findViewById(R.id.other_layout);
        one_select = (ImageView) conentView.findViewById(R.id.one_select);
        two_select = (ImageView) conentView.findViewById(R.id.two_select);
        three_select = (ImageView) conentView.findViewById(R.id.three_select);
        four_select = (ImageView) conentView.findViewById(R.id.four_select);
        five_select = (ImageView) conentView.findViewById(R.id.five_select);
        six_select = (ImageView) conentView.findViewById(R.id.six_select);
        other_select = (ImageView) conentView.findViewById(R.id.other_select);
        // initData toggles these ImageViews, so every lookup has to finish before it runs.
        tvSure = conentView.findViewById(R.id.tv_sure);
        // 读取原因类型默认数据
        initData();
        // The joined string is rebuilt only from the current flags, so the constructor argument is
        // not carried over unless its rows are still selected.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取当前选择的原因类型列表
                setStudentReasonTypeList();
                // 设置合并后的原因类型值
                mStudentReasonType = "";
                // With nothing selected, no callback fires and the popup stays open, although
                // mStudentReasonType has already been cleared to empty.
                if (mCurrentStudentReasonTypeList.size() > 0) {
                    for (int i = 0; i < mCurrentStudentReasonTypeList.size(); i++) {
                        // Only the last code gets no trailing comma: selecting 1, 5 and other
                        // yields "1,5,99".
                        if (mCurrentStudentReasonTypeList.size() - 1 == i) {
                            mStudentReasonType = mStudentReasonType
                                    + mCurrentStudentReasonTypeList.get(i);
                        } else {
                            mStudentReasonType = mStudentReasonType
                                    + mCurrentStudentReasonTypeList.get(i) + ",";
                        }
                    }
                    if (onSureClickLisner != null) {
                        onSureClickLisner.onSureClick(mStudentReasonType);
                    }
                    // Dismissing here also triggers the dismiss listener, which brings the window
                    // back to full opacity.
                    dismiss();
                }
            }
        });
        // Each row toggles its own code, so tapping a row twice leaves that reason unselected.
        one_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setImageResource(1);
            }
        });
        two_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setImageResource(2);
            }
        });
        three_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setImageResource(3);
            }
        });
        four_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setImageResource(4);
            }
        });
        five_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setImageResource(5);
            }
        });
        six_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setImageResource(6);
            }
        });
        other_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setImageResource(99);
            }
        });
        // Any dismissal, whether from the sure button, an outside touch or a second
        // showPopupWindow call, restores the dimmed window.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

    }
    /**
     * Changes the alpha of the whole host Activity window, which dims everything behind the popup
     * while it shows.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }
    /**
     * 读取数据
     */
    private void initData() {
        // Empty input leaves every row unselected. Each code toggles rather than sets, so "3,3"
        // ends with 3 unselected. A non-numeric code makes Integer.parseInt throw out of the
        // constructor, and numbers other than 1 to 6 and 99 are ignored.
        if (!StringUtil.isEmpty(mStudentReasonType)) {
            if (mStudentReasonType.contains(",")) {

                // Empty pieces, as in "1,,2", are skipped by the check below rather than parsed.
                String[] ss = mStudentReasonType.split(",");
                for (int i = 0; i < ss.length; i++) {
                    String s = ss[i];
                    if (!StringUtil.isEmpty(s)) {
                        setImageResource(Integer.parseInt(s));
                    }
                }
            } else {
                setImageResource(Integer.parseInt(mStudentReasonType));
            }

        }

    }

    /**
     * 设置被选中的原因类型列表
     */
    private void setStudentReasonTypeList() {
        // Rebuilt from scratch on each sure tap in the order 1 to 6 then 99, so the result does
        // not depend on the order of taps.
        mCurrentStudentReasonTypeList.clear();
        if (one_select.isSelected()) {
            mCurrentStudentReasonTypeList.add("1");
        }
        if (two_select.isSelected()) {
            mCurrentStudentReasonTypeList.add("2");
        }
        if (three_select.isSelected()) {
            mCurrentStudentReasonTypeList.add("3");
        }
        if (four_select.isSelected()) {
            mCurrentStudentReasonTypeList.add("4");
        }
        if (five_select.isSelected()) {
            mCurrentStudentReasonTypeList.add("5");
        }
        if (six_select.isSelected()) {
            mCurrentStudentReasonTypeList.add("6");
        }
        if (other_select.isSelected()) {
            mCurrentStudentReasonTypeList.add("99");
        }
    }

    /**
     * 设置被选中图标状态
     */
    public void setImageResource(int position) {
        // Public, so callers can also toggle a code after construction; an unknown position hits
        // the default case and changes nothing.
        switch (position) {
            case 1:
                if (one_select.isSelected()) {
                    one_select.setSelected(false);
                } else {
                    one_select.setSelected(true);
                }
                break;
            case 2:
                if (two_select.isSelected()) {
                    two_select.setSelected(false);
                } else {
                    two_select.setSelected(true);
                }
                break;
            case 3:
                if (three_select.isSelected()) {
                    three_select.setSelected(false);
                } else {
                    three_select.setSelected(true);
                }
                break;
            case 4:
                if (four_select.isSelected()) {
                    four_select.setSelected(false);
                } else {
                    four_select.setSelected(true);
                }
                break;
            case 5:
                if (five_select.isSelected()) {
                    five_select.setSelected(false);
                } else {
                    five_select.setSelected(true);
                }
                break;
            case 6:
                if (six_select.isSelected()) {
                    six_select.setSelected(false);
                } else {
                    six_select.setSelected(true);
                }
                break;
            case 99:
                if (other_select.isSelected()) {
                    other_select.setSelected(false);
                } else {
                    other_select.setSelected(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 显示popupWindow
     */
    public void showPopupWindow(View parent) {

        // Acts as a toggle. A call while hidden dims the window to half opacity and shows the
        // popup at the bottom centre of parent's window. A call while showing dismisses it, and
        // the dismiss listener restores opacity.
        if (!this.isShowing()) {
            backgroundAlpha(0.5f);
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    public void setOnSureClickLisner(OnSureClickLisner onSureClickLisner) {
        this.onSureClickLisner = onSureClickLisner;
    }
}
