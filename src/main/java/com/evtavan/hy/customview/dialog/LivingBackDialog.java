/*
 * Shows a full-width, centred popup built from a course-popup entity: a background image, the
 * first course's cover, a leave-room control and a dismiss area. The constructor takes the
 * Activity and the entity, and onCreate reads them to size the window, bind views through
 * ButterKnife and start Glide image loads. Clicks arrive through the ButterKnife binding at
 * onViewClicked, which reports an action code to the listener and then dismisses.
 * setOnItemDialogClickListener may be called any time before a click; with no listener, the dialog
 * still closes.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.LiveDetailCoursePopItem;
import com.evtavan.hy.util.Utils;

import java.util.List;

public class LivingBackDialog extends Dialog {

    private View.OnClickListener onNegateClickListener;
    private View.OnClickListener onPositiveClickListener;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_leave_room)
    TextView tvLeaveRoom;
    @BindView(R.id.rl_dismiss)
    RelativeLayout rlDismiss;

    /**
     * Passed to Glide.with, so image loads follow this Activity's lifecycle.
     */
    private Activity activity;
    /**
     * Popup data; it must be non-null by onCreate, which reads it without a check.
     */
    LiveDetailCoursePopItem.DetailCoursePopupEntity detailCoursePopup;

    /**
     * Gets codes 1, 2 and 3 from onViewClicked; it has the same listener type as
     * LivingBackListDialog, so one handler can serve both dialogs.
     */
    LivingBackListDialog.OnItemDialogClickListener mOnItemDialogClickListener;
    @BindView(R.id.iv_cover_course)
    ImageView ivCoverCourse;

    public interface OnItemDialogClickListener {
        public void onItemActionClick(int action);
    }

    public LivingBackDialog(Activity activity, LiveDetailCoursePopItem.DetailCoursePopupEntity detailCoursePopup) {
        super(activity);
        this.activity = activity;
        this.detailCoursePopup = detailCoursePopup;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.living_back_dialog);

        // Stretches the window to the full display width in pixels, clears the default dialog
        // background so the layout's own shapes show, and centres the window.
        Display defaultDisplay = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = defaultDisplay.getWidth();
        getWindow().setAttributes(attributes);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        getWindow().setGravity(Gravity.CENTER);
        // Binding must follow setContentView because the binding looks views up in the window's
        // decor view; the bound fields are null before this call.
        ButterKnife.bind(this);

        String backgroundImage = detailCoursePopup.getBackgroundImage();
        // A null or empty URL skips the load, leaving ivCover as the layout defines it.
        if (!TextUtils.isEmpty(backgroundImage)) {
            Glide.with(activity).load(backgroundImage).into(ivCover);
        }
        // Only the first course is shown; a null or empty list leaves ivCoverCourse untouched.
        if (detailCoursePopup.getCourses() != null && detailCoursePopup.getCourses().size() != 0) {
            List<LiveDetailCoursePopItem.DetailCoursePopupEntity.CoursesEntity> courses = detailCoursePopup.getCourses();
            String cover = courses.get(0).getCover();
            if (!TextUtils.isEmpty(cover)) {
                // The cover path goes through Utils.getImgUrl before loading; corners are rounded
                // by 15 pixels and the banner placeholder shows until the image arrives.
                String imgUrl = Utils.getImgUrl(cover);
                RequestOptions options =
                        RequestOptions.bitmapTransform(new RoundedCorners(15))
                                .placeholder(R.mipmap.load_img_banner);
                // Any exception from starting the load is printed and swallowed, so the dialog
                // still shows without the course image.
                try {
                    Glide.with(activity).load(imgUrl).apply(options).into(ivCoverCourse);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    public void setOnItemDialogClickListener(LivingBackListDialog.OnItemDialogClickListener onItemDialogClickListener) {
        this.mOnItemDialogClickListener = onItemDialogClickListener;
    }

    /**
     * Each branch notifies the listener only if one is set, but every branch that matches a view
     * dismisses.
     */
    @OnClick({R.id.iv_cover, R.id.tv_leave_room, R.id.rl_dismiss})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cover:
                if (mOnItemDialogClickListener != null) {
                    List<LiveDetailCoursePopItem.DetailCoursePopupEntity.CoursesEntity>
                            courses =
                            detailCoursePopup.getCourses();
                    // The id comes from the first course, the same one whose cover is shown; if
                    // the list is null, empty or starts with null, no callback is sent, yet the
                    // dialog still closes.
                    if (courses != null && !courses.isEmpty() && courses.get(0) != null) {
                        mOnItemDialogClickListener.onItemActionClick(1, courses.get(0).getId());
                    }
                }
                dismiss();
                break;
            case R.id.tv_leave_room:
                if (mOnItemDialogClickListener != null) {
                    // Leave-room and dismiss send an empty string as the course id, so a handler
                    // must switch on the code, not the id.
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

}
