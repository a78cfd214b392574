/*
 * Shows a full-width, centred popup that lists every course of a popup entity in a vertical
 * RecyclerView, over an optional top-to-bottom gradient and a background image. onCreate sizes the
 * window, binds views through ButterKnife, paints the gradient, loads the image and attaches a
 * LivingBackListAdapter. The adapter's item callback reports code 1 with the course id, and
 * onViewClicked reports code 2 for leave-room and 3 for the dismiss area. Every report goes to the
 * listener set through setOnItemDialogClickListener, and each path that reports also dismisses.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.LivingBackListAdapter;
import com.evtavan.hy.api.module.LiveDetailCoursePopItem;

public class LivingBackListDialog extends Dialog {

    private View.OnClickListener onNegateClickListener;
    private View.OnClickListener onPositiveClickListener;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_leave_room)
    TextView tvLeaveRoom;
    @BindView(R.id.rl_dismiss)
    RelativeLayout rlDismiss;
    @BindView(R.id.rv_course)
    RecyclerView rvCourse;
    /**
     * Card container that receives the gradient background.
     */
    @BindView(R.id.rl_bg)
    RelativeLayout card_bg;

    private Activity activity;
    private LiveDetailCoursePopItem.DetailCoursePopupEntity detailCoursePopup;

    OnItemDialogClickListener mOnItemDialogClickListener;

    /**
     * Shared with LivingBackDialog: code 1 carries a course id, while codes 2 and 3 carry an empty
     * string.
     */
    public interface OnItemDialogClickListener {
        public void onItemActionClick(int action, String courseId);
    }

    public LivingBackListDialog(Activity activity, LiveDetailCoursePopItem.DetailCoursePopupEntity detailCoursePopup) {
        super(activity);
        this.activity = activity;
        this.detailCoursePopup = detailCoursePopup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.living_back_list_dialog);

        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = defaultDisplay.getWidth();
        getWindow().setAttributes(attributes);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setGravity(Gravity.CENTER);
        ButterKnife.bind(this);

        // Both colours must be present. Color.parseColor throws IllegalArgumentException for a
        // string it cannot read; the catch prints it and the layout's own background stays. For
        // example, a start of "#FFFFFF" and an end of "#000000" give white at the top fading to
        // black at the bottom.
        try {
            if (detailCoursePopup != null
                && !TextUtils.isEmpty(detailCoursePopup.getStartColor())
                && !TextUtils.isEmpty(detailCoursePopup.getEndColor())) {
                GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(detailCoursePopup.getStartColor()), Color.parseColor(detailCoursePopup.getEndColor())});
                card_bg.setBackground(grad);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Loaded with no emptiness check; this line also requires detailCoursePopup to be
        // non-null.
        String backgroundImage = detailCoursePopup.getBackgroundImage();
        Glide.with(activity).load(backgroundImage).into(ivCover);

        // One row per course from getCourses, stacked vertically; the adapter receives the list as
        // returned.
        rvCourse.setLayoutManager(new LinearLayoutManager(getContext()));
        LivingBackListAdapter livingBackListAdapter = new LivingBackListAdapter(detailCoursePopup.getCourses());
        livingBackListAdapter.setItemCallBack(new LivingBackListAdapter.ItemCallBack() {
            @Override
            public void onClickCourse(String id) {
                // activity is set only by the constructor, so this guard skips both the callback
                // and the dismiss only when the dialog was built with a null Activity.
                if (activity == null) {
                    return;
                }
                if (mOnItemDialogClickListener != null) {
                    mOnItemDialogClickListener.onItemActionClick(1, id);
                }
                dismiss();
            }
        });
        rvCourse.setAdapter(livingBackListAdapter);
    }

    /**
     * iv_cover is bound to this handler but has no case, so tapping the background image falls to
     * default and leaves the dialog open.
     */
    @OnClick({R.id.iv_cover, R.id.tv_leave_room, R.id.rl_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_leave_room:
                if (mOnItemDialogClickListener != null) {
                    mOnItemDialogClickListener.onItemActionClick(2, "");
                }
                dismiss();
                break;
            case R.id.rl_dismiss:
                if (mOnItemDialogClickListener != null) {
                    mOnItemDialogClickListener.onItemActionClick(3, "");
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setOnItemDialogClickListener(OnItemDialogClickListener onItemDialogClickListener) {
        this.mOnItemDialogClickListener = onItemDialogClickListener;
    }

}
