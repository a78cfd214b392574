/*
 * Builds a bottom-anchored dialog for the held activity that shares one link and description to
 * one of five social platforms through the Umeng share SDK. The constructor stores the activity,
 * and showShareDialog uses it as the context for the layout, the dialog, the thumbnails and every
 * ShareAction. WeChat chat gets a mini program card, and the other four platforms get a plain web
 * card. Every share reports to the one static listener, whose start callback posts a sticky
 * EventBus message.
 */
package com.evtavan.hy.util;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.evtavan.hy.R;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEventHold;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ShareUtils {
    private Activity mActivity;
    private View mShareView;
    public ShareUtils(Activity activity, View view) {
        this.mShareView = view;
        mActivity = activity;
    }

    /**
     * Static, so it holds no reference to any ShareUtils instance and is shared by every share
     * action built here. Only onStart does work; success, failure and cancellation produce no
     * event.
     */
    public static UMShareListener umShareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param share_media 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            // A sticky post keeps the latest message, so a subscriber that registers after the
            // share began still receives it; the JSON body is empty and only the INTEGRAL_RECEIVE
            // constant tells the event apart.
            EventBus.getDefault().postSticky(new MessageEventHold(new JSONObject(), EventConstant.INTEGRAL_RECEIVE));
        }

        /**
         * @descrption 分享成功的回调
         * @param share_media 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        /**
         * @descrption 分享失败的回调
         * @param share_media 平台类型
         * @param throwable 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        /**
         * @descrption 分享取消的回调
         * @param share_media 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }

    };



    private void showShareDialog(String shareUrl, String description) {
        View view =  LayoutInflater.from(mActivity).inflate(
                R.layout.layout_share_dialog, null);
        final Dialog shareDialog = new Dialog(mActivity, R.style.common_dialog);
        shareDialog.getWindow().setWindowAnimations(R.style.formButtomAnimation);  //添加动画
        shareDialog.setContentView(view);

        shareDialog.show();
        // The web card goes to WeChat Moments, QQ, Qzone and Weibo, and uses the launcher icon as
        // its thumbnail.
        final UMWeb umWeb = new UMWeb(shareUrl);
        umWeb.setTitle("畅快说");//标题
        umWeb.setThumb(new UMImage(mActivity, R.mipmap.ic_launcher));  //缩略图

        // Sent only to WeChat chat, where shareUrl also serves as the web page link.
        final UMMin umMin = new UMMin(shareUrl);// 兼容低版本的网页链接
        umMin.setThumb(new UMImage(mActivity, R.mipmap.ic_launcher));// 小程序消息封面图片
        umMin.setTitle("畅快说");// 小程序消息title
        umMin.setDescription(description);// 小程序消息描述
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");

    // Setting this after the mini program card is built is fine, since umWeb is only read when a
    // tile is clicked.
    umWeb.setDescription(description);
        // One listener serves all six views and dispatches on the clicked view's id; the cancel
        // button matches no case, so clicking it only closes the dialog.
        final View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.view_share_weixin:// 微信
                        new ShareAction(mActivity).withMedia(umMin)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case R.id.view_share_weixinfriend:// 朋友圈
                        new ShareAction(mActivity).withMedia(umWeb)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case R.id.view_share_qq:// QQ
                        new ShareAction(mActivity).withMedia(umWeb)
                                .setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case R.id.share_qqzone:// QZONE
                        new ShareAction(mActivity).withMedia(umWeb)
                                .setPlatform(SHARE_MEDIA.QZONE)
                                .setCallback(umShareListener)
                                .share();
                        break;
                    case R.id.view_share_xl:// 微博
                        new ShareAction(mActivity).withMedia(umWeb)
                                .setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(umShareListener)
                                .share();
                        break;
                }
                // Runs after every branch, so the dialog closes whichever view was tapped, once
                // the share action has already been started.
                shareDialog.dismiss();
            }
        };

        // A missing id makes findViewById return null, and the setOnClickListener calls below
        // would then throw NullPointerException; a view that is not a ViewGroup throws
        // ClassCastException here.
        ViewGroup weixinView = (ViewGroup) view.findViewById(R.id.view_share_weixin);
        ViewGroup wechatMomentsView = (ViewGroup) view.findViewById(R.id.view_share_weixinfriend);
        ViewGroup QQView = (ViewGroup) view.findViewById(R.id.view_share_qq);
        ViewGroup XlView = (ViewGroup) view.findViewById(R.id.view_share_xl);
        ViewGroup qzoneView = (ViewGroup) view.findViewById(R.id.share_qqzone);
        View cancelBtn = view.findViewById(R.id.share_cancel_btn);

        weixinView.setOnClickListener(listener);
        wechatMomentsView.setOnClickListener(listener);
        QQView.setOnClickListener(listener);
        qzoneView.setOnClickListener(listener);
        cancelBtn.setOnClickListener(listener);
        XlView.setOnClickListener(listener);


        // Removing the decor padding, using MATCH_PARENT width and BOTTOM gravity makes the dialog
        // span the full screen width and sit at the bottom edge.
        Window window = shareDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

    }

}
