/*
 * Reads the clipboard, asks CommadInfoPresenter to resolve each text item as a course command, and
 * shows a HomeLoginDialog whose button text, style and link type depend on login state, WeChat
 * presence and the user's phone binding. Control runs from getPasteString to the presenter's
 * success callback. From there it goes either straight to showPhoneDialog or, for logged-in users,
 * through ContactPresenter.getMyInfo, whose callbacks then call showPhoneDialog. The commadInfo
 * field carries the resolved command between these callbacks. Confirming the dialog posts a sticky
 * MessageEventCommad for a subscriber to act on.
 */
package com.evtavan.hy.util;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.evtavan.hy.R;
import com.evtavan.hy.api.module.MyInfoNew;
import com.evtavan.hy.core.main.presenter.CommadInfoPresenter;
import com.evtavan.hy.core.main.view.CommadInfoView;
import com.evtavan.hy.core.mine.presenter.ContactPresenter;
import com.evtavan.hy.core.mine.view.ContactView;
import com.evtavan.hy.customview.dialog.HomeLoginDialog;
import com.evtavan.hy.model.AppThirdCountEnum;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.renlerio.common.domain.CommadInfo;
import com.renlerio.common.domain.ViewType;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEventCommad;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class CommadUtils {

    private Context mContext;
    private IWXAPI api;
    /**
     * Checked once in the constructor, so a WeChat install after construction is not seen by this
     * instance.
     */
    private final boolean isInstall;
    /**
     * Holds the dialog currently shown so showPhoneDialog can dismiss it before opening another.
     */
    private HomeLoginDialog customDialog;
    private ClipboardManager clipboard;
    public final CommadInfoPresenter commadInfoPresenter;
    private ContactPresenter mContactPresenter;

    /**
     * Handles the profile fetch started for logged-in users. It picks link type "2" with bindPhone
     * false when no phone is known, otherwise "3" with bindPhone true, and it reads the commadInfo
     * field that success assigns before calling getMyInfo.
     */
    ContactView mContactView = new ContactView() {
        @Override
        public void getInfoSuccess(MyInfoNew myInfo) {
            // Both the plain phone and the certified mobile must be empty for the account to count
            // as unbound.
            if (TextUtils.isEmpty(myInfo.getUserDetail().getPhone()) &&
                    TextUtils.isEmpty(myInfo.getUserDetail().getCertMobile())) {
                commadInfo.setLinkTpye("2");
                commadInfo.setBindPhone(false);
                showPhoneDialog("绑定手机号查看课程", R.drawable.bg_button_select_blue_5, commadInfo);
            } else {
                commadInfo.setLinkTpye("3");
                commadInfo.setBindPhone(true);
                showPhoneDialog("查看课程", R.drawable.bg_button_select_blue_5, commadInfo);
            }
        }

        @Override
        public void getInfoFailed(String msg) {
            // When the profile can't be fetched, the locally stored phone decides the same two
            // cases.
            if (TextUtils.isEmpty(SPUtils.getPhone())) {
                commadInfo.setLinkTpye("2");
                commadInfo.setBindPhone(false);
                showPhoneDialog("绑定手机号查看课程", R.drawable.bg_button_select_blue_5, commadInfo);
            } else {
                commadInfo.setBindPhone(true);
                commadInfo.setLinkTpye("3");
                showPhoneDialog("查看课程", R.drawable.bg_button_select_blue_5, commadInfo);
            }
        }

    };

    CommadInfoView commadInfoView = new CommadInfoView() {
        @Override
        public void success(CommadInfo info, String command) {
            // The command text is stored on the info so the posted event carries it along with the
            // course data.
            info.setCommand(command);
            commadInfo = info;
            if (!TextUtils.isEmpty(info.getCommand())) {
                // Runs before the check below, so it happens even for commands that end without a
                // dialog.
                commadInfoPresenter.deduceUserActivity(commadInfo.getCommand());
            }
            // This exact combination of values ends handling here with no dialog shown.
            if ("1411".equals(info.getUnShelve()) &&
                    "0".equals(info.getPayType()) &&
                    "5311".equals(info.getCourseType())) {
                return;
            }

            if ("1".equals(info.getFlowType())) {
                int drawableId;
                String btnText;
                // Logged-in users get no dialog from this method; it is shown later from
                // mContactView once the profile result arrives.
                if (SPUtils.getIsLogin()) {
                    mContactPresenter.getMyInfo(SPUtils.getToken());
                } else {
                    drawableId = R.drawable.bg_button_select_blue_5;
                    btnText = "登录查看详情";
                    // Link type "0" with the WeChat-styled button applies only when WeChat was
                    // found at construction and the login type is "4"; every other logged-out case
                    // in this branch uses "1".
                    if (isInstall && "4".equals(info.getLoginType())) {
                        commadInfo.setLinkTpye("0");
                        drawableId = R.drawable.wx_5dp_bg_border;
                        btnText = "微信登录查看课程";
                    } else {
                        commadInfo.setLinkTpye("1");
                    }
                    showPhoneDialog(btnText,drawableId, info);
                }
            } else {
                if (SPUtils.getIsLogin()) {
                    mContactPresenter.getMyInfo(SPUtils.getToken());
                } else {
                    // Outside flow type "1", a logged-out user always gets link type "1" and the
                    // plain login button.
                    commadInfo.setLinkTpye("1");
                    showPhoneDialog("登录查看详情",R.drawable.bg_button_select_blue_5, info);
                }
            }
        }

        @Override
        public void failed(ViewType viewType) {

        }
    };
    /**
     * Set by each successful lookup and read by mContactView; a newer lookup replaces it.
     */
    private CommadInfo commadInfo;

    private void showPhoneDialog(String text,int dialogButtonResId, CommadInfo commadInfo) {
        // Dismissing the old dialog first keeps only one command dialog on screen when several
        // lookups succeed in a row.
        Dialog customDialog = this.customDialog;
        if (customDialog != null) {
            customDialog.dismiss();
        }
        this.customDialog = new HomeLoginDialog(mContext, R.style.CustomDialog);
        this.customDialog.setSureText(text,dialogButtonResId);
        this.customDialog.setContent(commadInfo.getCourseTitle());
        // Not cancelable, so the user must press the button to close it.
        this.customDialog.setCancelable(false);
        this.customDialog.setURL(commadInfo.getCover());
        this.customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured parameter is posted rather than the field, so a later lookup that
                // replaces the field doesn't change what this dialog sends.
                EventBus.getDefault().postSticky(new MessageEventCommad(commadInfo,
                        EventConstant.LOGIN_COMMAD));
                CommadUtils.this.customDialog.dismiss();
            }
        });
        this.customDialog.show();
        // Clearing the clipboard stops the next getPasteString from resolving the same text again.
        clipboard.setText(null);
        // Each shown dialog is counted twice: once through DataReportNew under T10058 and once
        // through TanZhouAppDataAPI.
        String upLoadDataInfo = DataReportNew.getUpLoadDataInfo(AppThirdCountEnum.T10058.getValue(),
                "每日触发口令弹窗次数", null, mContext);
        DataReportNew.getInstance().uploadDatasNew(upLoadDataInfo, true);
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.BANNER, "KouLingView", "");
    }

    /**
     * The two listener fields are initialized before this body runs, so attachView receives
     * non-null views.
     */
    public CommadUtils(Context mContext) {
        this.mContext = mContext;
        api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", false);
        isInstall = api.isWXAppInstalled();
        clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        commadInfoPresenter = new CommadInfoPresenter(mContext);
        commadInfoPresenter.attachView(commadInfoView);
        mContactPresenter = new ContactPresenter(mContext);
        mContactPresenter.attachView(mContactView);
    }

    /**
     * Sends every clipboard item's text to the presenter; results come back through
     * commadInfoView.
     */
    public void getPasteString() {
        try {
            if (clipboard == null) {
                clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            }
            final ClipData clipData = clipboard.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    // getText() may return null for a non-text item; the resulting exception is
                    // caught below and skips the remaining items.
                    String msg = clipData.getItemAt(i).getText().toString();
                    Log.d("Exception", "getFromClipboard text=" + msg);
                    commadInfoPresenter.getCommadInfo(msg);
                }
            }
        } catch (Exception e) {
            Log.e("Exception", "getFromClipboard error");
            e.printStackTrace();
        }
    }
}
