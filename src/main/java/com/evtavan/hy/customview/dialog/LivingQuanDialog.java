/*
 * Shows one coupon from a live room in a dialog, either as a right-hand landscape panel or as a
 * centered portrait card depending on isfull. The full constructor supplies the coupon item, room
 * id and recommended course id. onCreate then picks the layout, sizes the window, binds the views
 * through ButterKnife and fills in the amount, unit, threshold, validity, course title and cover
 * from the item. getLiveQuan is called once the views exist and sets the action button's text and
 * look from a coupon id. The button later uses that state to either open the course page or pass
 * roomId and couponId to OnItemQuanClickListener.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.LiveSendQuanItem;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;

public class LivingQuanDialog extends Dialog {

    @BindView(R.id.tv_quan_money)
    BrandMiddleTextView tvQuanMoney;
    @BindView(R.id.tv_quan_limit)
    TextView tvQuanLimit;
    @BindView(R.id.tv_quan_time_text)
    TextView tvQuanTimeText;
    @BindView(R.id.tv_quan_time)
    TextView tvQuanTime;
    @BindView(R.id.ll_quan_top)
    LinearLayout llQuanTop;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.rl_course_info)
    RelativeLayout rlCourseInfo;
    @BindView(R.id.tv_quan_button)
    TextView tvQuanButton;
    @BindView(R.id.tv_get_quan_tip)
    TextView tv_get_quan_tip;
    @BindView(R.id.tv_course_title)
    TextView tv_course_title;
    @BindView(R.id.iv_have_get)
    ImageView ivHaveGet;
    @BindView(R.id.tv_quan_type)
    TextView tvQuanType;

    @BindView(R.id.iv_dialog_close)
    ImageView ivDialogClose;
    private Activity activity;
    /**
     * Coupon being displayed. The one-argument constructor gives it a freshly constructed item,
     * while the full constructor stores the caller's item as given.
     */
    private LiveSendQuanItem dataBean;
    /**
     * True selects the landscape layout, right gravity and a full-height window; false selects the
     * portrait layout, centered and full width. It also picks the button background in getLiveQuan
     * and the shrunken amount text size.
     */
    private boolean isfull;
    private String roomId;
    private String recommendCourseId;
    OnItemQuanClickListener mOnItemQuanClickListener;
    private View.OnClickListener onPositiveClickListener, onNegateClickListener;

    /**
     * Fills in defaults: a new empty item, landscape mode and a fixed room id, with
     * recommendCourseId left null.
     */
    public LivingQuanDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        dataBean = new LiveSendQuanItem();
        isfull = true;
        roomId = "110";
    }

    /**
     * The view fields are only bound once onCreate has run, so this must be called after the
     * dialog is shown. A non-empty couponId sets the used-up text and a background chosen by
     * isfull. An empty one sets the go-use text and reveals the tip and the got badge, whose
     * visibility onViewClicked reads later.
     */
    public void getLiveQuan(String couponId) {
        if (!TextUtils.isEmpty(couponId)) {
            tvQuanButton.setText("优惠劵已领完");
            if (isfull) {
                tvQuanButton.setBackgroundResource(R.mipmap.bg_quan_go_buy_land);
            } else {
                tvQuanButton.setBackgroundResource(R.mipmap.bg_quan_go_buy);
            }
        } else {
            tvQuanButton.setText("去使用");
            tv_get_quan_tip.setVisibility(View.VISIBLE);
            ivHaveGet.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isfull) {
            setContentView(R.layout.living_quan_dialog_land);
            Display display = getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // Landscape forces only the height to the display height; the width stays as the
            // layout and theme give it.
            layoutParams.height = display.getHeight();
            getWindow().setAttributes(layoutParams);
        } else {
            setContentView(R.layout.living_quan_dialog);
            Display display = getWindow().getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            // Portrait forces only the width, so the card spans the display horizontally.
            layoutParams.width = display.getWidth();
            getWindow().setAttributes(layoutParams);
        }
        getWindow().setBackgroundDrawableResource(isfull ? R.color.live_set : R.color.transparent);
        getWindow().setGravity(isfull ? Gravity.RIGHT : Gravity.CENTER);
        // Binding has to come after setContentView, because the generated binding looks each view
        // up in the decor view and throws if a required id is missing.
        ButterKnife.bind(this);

        // The dialog can then only be closed through the close icon, the back key or code.
        setCanceledOnTouchOutside(false);

        rlCourseInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores a tap that UIUtils.isFastClick reports as falling inside the 1000 ms
                // window.
                if (UIUtils.isFastClick(1000)) return;
                if (dataBean != null) {
                    CourseInfoActivity.startFormLiving(activity, dataBean.getCourseId(), "1", roomId, recommendCourseId);
                }
            }
        });

        // Both branches show the same formatted amount; type "5" gets the 折 unit and every other
        // type, including null, gets 元.
        if ("5".equals(dataBean.getType())) {
            tvQuanMoney.setText(StringUtil.getStringPrice(dataBean.getDeductionPercentage()));
            tvQuanType.setText("折");
        } else {
            tvQuanMoney.setText(StringUtil.getStringPrice(dataBean.getDeductionPercentage()));
            tvQuanType.setText("元");
        }

        if (isfull) {
            // An empty deduction ends onCreate here. The limit, validity, title, cover and close
            // icon then keep whatever the layout sets.
            if (TextUtils.isEmpty(dataBean.getDeductionPercentage())) return;
        } else {
            if (TextUtils.isEmpty(dataBean.getDeductionPercentage())) return;
        }

        // The length is measured on the raw string. For example, "12.5" has length 4, so the
        // amount shrinks to 26 in landscape or 32 in portrait, while "50" keeps the layout size.
        if (dataBean.getDeductionPercentage().length() > 3) {
            if (isfull) {
                tvQuanMoney.setTextSize(26);
            } else {
                tvQuanMoney.setTextSize(32);
            }
        }

        // A limit that getDoubleFromString turns into a positive number shows 满…可用 around the
        // formatted price; zero or less shows 无门槛.
        if (UIUtils.getDoubleFromString(dataBean.getUseLimitAmount()) > 0) {
            tvQuanLimit.setText("满" + StringUtil.getStringPrice(dataBean.getUseLimitAmount()) + "可用");
        } else {
            tvQuanLimit.setText("无门槛");
        }

        // This line is reached only when the deduction is non-empty, so only then is the close
        // icon forced visible.
        ivDialogClose.setVisibility(View.VISIBLE);

        // Both ends must be present. Each one is parsed with Long.parseLong, so a non-numeric
        // value throws NumberFormatException out of onCreate.
        if (!TextUtils.isEmpty(dataBean.getEffectiveStartTime()) && !TextUtils.isEmpty(dataBean.getEffectiveEndTime())) {
            tvQuanTime.setText(DateUtils.formatForLiveCourse1(Long.parseLong(dataBean.getEffectiveStartTime())) + "-" + DateUtils.formatForLiveCourse1(Long.parseLong(dataBean.getEffectiveEndTime())));
        } else {
            tvQuanTime.setText("无期限");
        }

        //课程名称
        if (!TextUtils.isEmpty(dataBean.getCourseTitle())) {
            tv_course_title.setText(dataBean.getCourseTitle());
        }

        //封面图
        if (!TextUtils.isEmpty(dataBean.getCover())) {
            String cover = Utils.getImgUrl(dataBean.getCover());
            // Rounds the corners with a radius of 15 px and shows the banner placeholder while the
            // image loads.
            RequestOptions options1 = RequestOptions
                    .bitmapTransform(new RoundedCorners(15))
                    .placeholder(R.mipmap.load_img_banner);
            // Any exception thrown while starting the load is printed and swallowed, so the rest
            // of the dialog still appears.
            try {
                Glide.with(activity)
                        .load(cover)
                        .apply(options1)
                        .into(ivCover);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    /**
     * Both clicks arrive through the debouncing listeners that the binding class installs.
     */
    @OnClick({R.id.tv_quan_button, R.id.iv_dialog_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_close:
                dismiss();
                break;
            case R.id.tv_quan_button:
                if (UIUtils.isFastClick(1000)) return;
                // Only getLiveQuan with an empty coupon id shows the got badge. Its visibility
                // decides between opening the course page and dismissing, or handing the coupon to
                // the listener.
                if (ivHaveGet.getVisibility() == View.VISIBLE) {
                    CourseInfoActivity.startFormLiving(activity, dataBean.getCourseId(), "1", roomId, recommendCourseId);
                    dismiss();
                } else {
                    if (mOnItemQuanClickListener != null) {
                        // The arguments are passed as (roomId, couponId), unlike the list dialog's
                        // (couponId, courseId).
                        mOnItemQuanClickListener.onItemCourseClick(roomId, dataBean.getCouponId());
                    }
                }
                break;
        }
    }

    public OnItemQuanClickListener getOnItemQuanClickListener() {
        return mOnItemQuanClickListener;
    }

    public void setOnItemQuanClickListener(OnItemQuanClickListener onItemQuanClickListener) {
        this.mOnItemQuanClickListener = onItemQuanClickListener;
    }

    /**
     * Main constructor; isfull here controls the layout, window sizing, button background and text
     * size.
     */
    public LivingQuanDialog(Activity activity, LiveSendQuanItem dataBean, boolean isfull, String roomId, String recommendCourseId) {
        super(activity);
        this.activity = activity;
        this.dataBean = dataBean;
        this.isfull = isfull;
        this.roomId = roomId;
        this.recommendCourseId = recommendCourseId;
    }

    /**
     * Receives coupon-button taps made while the got badge is hidden; the dialog stays open
     * afterwards.
     */
    public interface OnItemQuanClickListener {
        void onItemCourseClick(String roomId, String couponId);
    }
}
