/*
 * Shows a bottom share sheet for a live class, with the course cover and title and one entry per
 * target: WeChat friends, WeChat Moments, QQ, QZone and Sina Weibo. The constructor stores the
 * course data. onCreate inflates one of two layouts, sizes the window and then calls
 * showShareDialog. showShareDialog reports an analytics event, builds the link and the share
 * cards, and binds one click listener to every entry and the close icon. Each click shares to its
 * platform, reports that platform's event and closes the sheet.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.evtavan.hy.R;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.model.AppThirdCountEnum;
import com.evtavan.hy.util.DataReportNew;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.renlerio.common.config.Constant;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

public class LiveShareDialog extends Dialog {
    private FragmentActivity activity;
    private boolean isFull;
    private String coursesId;
    private String classId;
    private String cover;
    private String title;
    private boolean isVip;

    /**
     * isFull only selects the layout. isVip selects which link and description are shared.
     */
    public LiveShareDialog(FragmentActivity context, boolean isFull, String cover, String coursesId, String classId, String title, boolean isVip) {
        super(context);
        this.activity = context;
        this.isFull = isFull;
        this.cover = cover;
        this.coursesId = coursesId;
        this.isVip = isVip;
        this.classId = classId;
        this.title = title;
    }

    public LiveShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    private void showShareDialog() {
        // Each time the sheet is built, a share-button click is reported first, before any
        // platform is chosen.
        String dataInfoTJ = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10048.getValue(), "分享按钮点击", null, getContext());
        DataReportNew.getInstance().uploadDatasNew(dataInfoTJ, true);

        String url;
        String desc;
        // Non-VIP shares point to the live class by course and class id. VIP shares point to the
        // course page by course id only. For example, with course 12 and class 34, the non-VIP
        // link ends in "12/34" and the VIP link ends in "12".
        if (!isVip) {
            url = Constant.shareLiveCourse + coursesId + "/" + classId;
            desc = "小伙伴们都在学习中，赶紧一起来上课吧！";
        } else {
            url = Constant.shareCourse + coursesId;
            desc = "为您精心准备的优质课程，赶紧来报名吧！";
        }
        // Web card used by every platform except WeChat friends. Its title is prefixed to the
        // course title and its thumbnail is the app icon, not the cover.
        UMWeb web = new UMWeb(url);
        web.setTitle("畅快说-" + title);
        UMImage webThumb = new UMImage(getContext(), R.mipmap.ic_launcher);
        web.setThumb(webThumb);
        web.setDescription(desc);

        // Mini-program card, sent only to WeChat friends. It carries the same link as a fallback
        // and its own in-program path.
        UMMin umin = new UMMin(url);
        UMImage miniProgramThumb = new UMImage(activity, R.mipmap.ic_launcher);
        umin.setThumb(miniProgramThumb);
        umin.setTitle("畅快说");
        umin.setDescription(desc);
        // With course 12 and class 34, the path is "/pages/live/main?courseId=12&classId=34".
        umin.setPath(String.format("/pages/live/main?courseId=%s&classId=%s", coursesId, classId));

        umin.setUserName("YOUR_MINI_PROGRAM_ID");

        // One listener serves the five share entries and the close icon. The close icon matches no
        // case, so it only reaches the dismiss call.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built anew on each click. It carries the course id as the package parameter for
                // the tracking event.
                Map<String, Object> thirdPlatformMap = new HashMap<>();
                thirdPlatformMap.put(EventParameter.PACKAGE_ID, coursesId);
                switch (v.getId()) {
                    // WeChat friends receive the mini-program card. All the other cases below send
                    // the web card.
                    case R.id.ll_wx:
                        new ShareAction(activity)
                                .withMedia(umin)
                                .setPlatform(
                                        SHARE_MEDIA.WEIXIN)
                                .share();
                        // Each platform has its own report code, plus a shared tracking event id
                        // that differs only in its label.
                        String dataInfoWx = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10075.getValue(), "微信分享", null, getContext());
                        DataReportNew.getInstance().uploadDatasNew(dataInfoWx, true);

                        TanZhouAppDataAPI.sharedInstance(activity).trackEvent(EventType.CLICK, "ChatRoomNewActivity",
                                "A-13-E0006", thirdPlatformMap, false, "分享到微信");
                        break;
                    case R.id.ll_wx_ring:
                        new ShareAction(activity)
                                .withMedia(web)
                                .setPlatform(
                                        SHARE_MEDIA.WEIXIN_CIRCLE)
                                .share();
                        String dataInfoFri = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10076.getValue(), "朋友圈分享", null, getContext());
                        DataReportNew.getInstance().uploadDatasNew(dataInfoFri, true);

                        TanZhouAppDataAPI.sharedInstance(activity).trackEvent(EventType.CLICK, "ChatRoomNewActivity",
                                "A-13-E0006", thirdPlatformMap, false, "分享到朋友圈");

                        break;
                    case R.id.ll_qq:
                        new ShareAction(activity)
                                .withMedia(web)
                                .setPlatform(
                                        SHARE_MEDIA.QQ)
                                .share();
                        String dataInfoQQ = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10077.getValue(), "qq分享", null, getContext());
                        DataReportNew.getInstance().uploadDatasNew(dataInfoQQ, true);

                        TanZhouAppDataAPI.sharedInstance(activity).trackEvent(EventType.CLICK, "ChatRoomNewActivity",
                                "A-13-E0006", thirdPlatformMap, false, "分享到qq");

                        break;
                    case R.id.ll_qzone:
                        new ShareAction(activity)
                                .withMedia(web)
                                .setPlatform(
                                        SHARE_MEDIA.QZONE)
                                .share();
                        String dataInfoQQKJ = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10078.getValue(), "qq空间分享", null, getContext());
                        DataReportNew.getInstance().uploadDatasNew(dataInfoQQKJ, true);

                        TanZhouAppDataAPI.sharedInstance(activity).trackEvent(EventType.CLICK, "ChatRoomNewActivity",
                                "A-13-E0006", thirdPlatformMap, false, "分享到qq空间");

                        break;
                    case R.id.ll_wb:
                        new ShareAction(activity)
                                .withMedia(web)
                                .setPlatform(
                                        SHARE_MEDIA.SINA)
                                .share();
                        String dataInfoWb = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10079.getValue(), "新浪微博分享", null, getContext());
                        DataReportNew.getInstance().uploadDatasNew(dataInfoWb, true);

                        TanZhouAppDataAPI.sharedInstance(activity).trackEvent(EventType.CLICK, "ChatRoomNewActivity",
                                "A-13-E0006", thirdPlatformMap, false, "分享到新浪");

                        break;
                }
                // Every click, whether a share or the close icon, closes the sheet after the share
                // has been started.
                dismiss();
            }
        };
        // These lookups need the content view, which onCreate sets before calling this method.
        ImageView iv_close = findViewById(R.id.iv_close);
        ImageView iv_course_img = findViewById(R.id.iv_course_img);
        TextView tv_title = findViewById(R.id.tv_title);
        // The cover is shown only in the sheet's header; the share cards themselves use the app
        // icon.
        PicassoHelp.initDefaultImage(cover,iv_course_img);
        tv_title.setText(title);
        LinearLayout ll_wx = findViewById(R.id.ll_wx);
        LinearLayout ll_wx_ring = findViewById(R.id.ll_wx_ring);
        LinearLayout ll_qq = findViewById(R.id.ll_qq);
        LinearLayout ll_qzone = findViewById(R.id.ll_qzone);
        LinearLayout ll_wb = findViewById(R.id.ll_wb);
        ll_wx.setOnClickListener(listener);
        iv_close.setOnClickListener(listener);
        ll_wx_ring.setOnClickListener(listener);
        ll_qq.setOnClickListener(listener);
        ll_qzone.setOnClickListener(listener);
        ll_wb.setOnClickListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置dialog大小
        if (isFull) {
            setContentView(R.layout.live_share_dialog_full);
        } else {
            setContentView(R.layout.live_share_dialog);
        }
        // Both layouts get the same width, background and bottom docking; only the layout content
        // differs.
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes(); //获取对话框当前的参数值
        p.width = d.getWidth();   //宽度设置为屏幕宽度
        getWindow().setBackgroundDrawableResource(R.drawable.white_15dp_bg_border_top);
        getWindow().setAttributes(p);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setDimAmount(0f);
        // Must come after setContentView, since it looks up and binds the inflated views.
        showShareDialog();
    }
}
