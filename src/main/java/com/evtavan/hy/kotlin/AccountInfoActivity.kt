/*
 * Shows the signed-in user's account details and is the entry point for editing them and for
 * signing out. init wires the click handlers and attaches the two presenters to their view
 * objects. It then requests the user's info and asks the server whether the account-deletion row
 * should be shown. getInfoSuccess fills the fields and sets the password row's mode. onClick opens
 * other screens with request codes 1003, 1102 and 1103, which onActivityResult then handles.
 * Sign-out runs from the confirm dialog through logout to succeed, which posts a sticky LOGOUT
 * event that this screen's own subscriber also uses to finish.
 */
package com.evtavan.hy.kotlin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ObjectUtils
import com.evtavan.hy.R
import com.evtavan.hy.api.ApiBase
import com.evtavan.hy.api.ApiHelper
import com.evtavan.hy.api.callback.JsonCallBack
import com.evtavan.hy.api.module.MyInfoNew
import com.evtavan.hy.base.BaseActivity
import com.evtavan.hy.core.mine.presenter.ContactPresenter
import com.evtavan.hy.core.mine.presenter.SaveInfoPresenter
import com.evtavan.hy.core.mine.view.ContactView
import com.evtavan.hy.core.mine.view.SaveInfoView
import com.evtavan.hy.customview.dialog.SelectBlueDialog
import com.evtavan.hy.helper.PicassoHelp
import com.evtavan.hy.model.AppCountEnum
import com.evtavan.hy.ui.activity.ChangeAccountActivity
import com.evtavan.hy.ui.activity.ChangePasswordActivity
import com.evtavan.hy.ui.activity.LoginMainActivity
import com.evtavan.hy.ui.activity.PictureActivity
import com.evtavan.hy.ui.activity.SetNickActivity
import com.evtavan.hy.ui.activity.SetPasswordActivity
import com.evtavan.hy.ui.activity.SetPhoneCodeActivity
import com.evtavan.hy.ui.activity.WebViewActivity
import com.evtavan.hy.util.CountUtils
import com.evtavan.hy.util.NetUtil
import com.evtavan.hy.util.SPUtils
import com.evtavan.hy.util.SVProgressHUD
import com.evtavan.hy.util.StringUtil
import com.evtavan.hy.util.SystemUtil
import com.evtavan.hy.util.UIUtils
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI
import com.evtavan.hy.util.analysis.constant.EventType
import com.ixlelor.core.FqlPaySDK
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.renlerio.common.config.Constant
import com.renlerio.common.eventBus.EventConstant
import com.renlerio.common.eventBus.MessageEvent
import com.tencent.ilivesdk.core.ILiveLoginManager
import com.umeng.analytics.MobclickAgent
import com.zhy.http.okhttp.OkHttpUtils
import com.zhy.http.okhttp.callback.StringCallback

import okhttp3.Call

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class AccountInfoActivity : BaseActivity(), View.OnClickListener {
    private lateinit var mContactPresenter: ContactPresenter
    private lateinit var mSaveInfoPresenter: SaveInfoPresenter
    /**
     * True only when the server reports the password still needs completing; onClick then opens
     * SetPasswordActivity with code 1103 instead of ChangePasswordActivity with 1102.
     */
    private var setPassWord = false
    /**
     * Stays empty until getInfoSuccess runs, so ChangeAccountActivity gets "" for phone and
     * account if the row is tapped before the info loads.
     */
    private var mPhone = ""
    private var mAccount = ""

    companion object {
        fun start(context: Context) {
            val intent = Intent()
            intent.setClass(context, AccountInfoActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_account_info
    }

    /**
     * Sends the device's android id under "imei", plus the version name and local IP. Both onError
     * and onResponse call succeed, so the local sign-out runs whatever the server answers. The
     * progress dialog shown here is dismissed inside succeed.
     */
    private fun logout() {
        progressDialog.show()
        val params: MutableMap<String, String> = HashMap()
        val hostIp = NetUtil.getHostIp()
        val androidId = NetUtil.getAndroidId()
        val versionName = SystemUtil.getVersionName()
        params["imei"] = androidId
        params["clientVersion"] = versionName
        params["intranetIp"] = hostIp
        OkHttpUtils.get().url(Constant.logout).headers(ApiBase.getLogoutHeader())
            .params(params).build().execute(object : StringCallback() {
                override fun onError(call: Call?, e: Exception, i: Int) {
                    succeed()
                }

                override fun onResponse(response: String, i: Int) {
                    succeed()
                }
            })
    }

    private fun showLogoutDialog() {
        val customDialog = SelectBlueDialog(mContext, R.style.CustomDialog)
        customDialog.setSureText("确定", ContextCompat.getColor(this, R.color.icon_red))
        customDialog.setContent("确定要退出当前账号吗？")
        customDialog.setOnNegateListener { customDialog.dismiss() }
        // logout runs before dismiss, so the progress dialog appears while the confirm dialog is
        // still closing.
        customDialog.setOnPositiveListener {
            logout()
            customDialog.dismiss()
        }
        customDialog.show()
    }

    /**
     * Ends every session this screen knows of: the IM auth service, the stored preferences, the
     * live SDK login, analytics and the pay SDK's user data. The LOGOUT event is posted sticky, so
     * a subscriber that registers later for sticky events can still receive it. This activity is
     * registered at this point, so onMessageEvent also gets the event and calls finish.
     */
    private fun succeed() {
        val authService = NIMClient.getService(AuthService::class.java)
        authService.logout()
        SPUtils.clear(mContext)
        ILiveLoginManager.getInstance().iLiveLogout(null)
        MobclickAgent.onProfileSignOff()
        EventBus.getDefault().postSticky(MessageEvent(null, EventConstant.LOGOUT))
        progressDialog.dismiss()
        FqlPaySDK.clearUserData()
        finish()
    }

    /**
     * Registering with EventBus here pairs with unregister in onDestroy. Both presenters must be
     * created here, because onActivityResult reads the lateinit mContactPresenter for code 1003.
     */
    override fun init() {
        setTitle("个人信息")
        EventBus.getDefault().register(this)
        findViewById<RelativeLayout>(R.id.rl_nick).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_phone).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_avatar).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_logout).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_logout).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_password).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rl_change_acount).setOnClickListener(this)
        mContactPresenter = ContactPresenter(this)
        mContactPresenter.attachView(mContactView)
        mContactPresenter.getMyInfo(SPUtils.getToken())
        mSaveInfoPresenter = SaveInfoPresenter(this)
        mSaveInfoPresenter.attachView(mSaveInfoView)

        ApiHelper.getOut(HashMap(), object : JsonCallBack() {
            override fun onSuccess(response: JSONObject) {
                // The deletion row becomes visible only when status is "0" and
                // data.userDestroyShow is "1". A status of "0" with any other flag hides it. Other
                // statuses and network or HTTP errors leave the visibility as the layout set it.
                if ("0" == response.optString("status")) {
                    if ("1" == response.optJSONObject("data").optString("userDestroyShow")) {
                        findViewById<RelativeLayout>(R.id.rl_logout).visibility = View.VISIBLE
                    } else {
                        findViewById<RelativeLayout>(R.id.rl_logout).visibility = View.GONE
                    }
                }
            }

            override fun onNetworkError() {
            }

            override fun onError(call: Call?, e: Exception, response: JSONObject?) {
            }

            override fun onOtherStatus(status: String, response: JSONObject?) {
            }
        })
    }

    internal var mContactView: ContactView = object : ContactView {
        override fun getInfoSuccess(userInfo: MyInfoNew) {
            // Falls back in order: phone, then certMobile, then "". For example, an empty phone
            // with a non-empty certMobile shows certMobile.
            mPhone = if (!StringUtil.isEmpty(userInfo.userDetail.phone)) {
                userInfo.userDetail.phone
            } else if (!StringUtil.isEmpty(userInfo.userDetail.certMobile)) {
                userInfo.userDetail.certMobile
            } else {
                ""
            }
            mAccount = userInfo.userDetail.account
            val textView = findViewById<TextView>(R.id.tv_nick)
            textView.text = userInfo.userDetail.nickname
            val accountTxt = findViewById<TextView>(R.id.tv_account)
            accountTxt.text = userInfo.userDetail.account
            val phoneTxt = findViewById<TextView>(R.id.tv_phone)
            phoneTxt.text = mPhone
            // Only the exact string "true" enables the complete-password mode. A null, empty or
            // differently cased value gives the change-password mode.
            setPassWord = ObjectUtils.isNotEmpty(userInfo.userDetail.pwdNeedPerfect) &&
                    "true" == userInfo.userDetail.pwdNeedPerfect
            if (setPassWord) {
                findViewById<TextView>(R.id.psd_desc).text = "完善密码"
                findViewById<ImageView>(R.id.icon_tishi).visibility = View.VISIBLE
            } else {
                findViewById<TextView>(R.id.psd_desc).text = "修改密码"
                // INVISIBLE rather than GONE, so the hint icon keeps its space in the row.
                findViewById<ImageView>(R.id.icon_tishi).visibility = View.INVISIBLE
            }
            // Stores the user's uid under "im_username" each time the info loads.
            SPUtils.put(UIUtils.getContext(), "im_username", userInfo.userDetail.uid)
        }

        // Failures are ignored, so the fields keep what onStart read from preferences.
        override fun getInfoFailed(message: String) {}
        override fun showLoading() {
            super.showLoading()
        }

        override fun hideLoading() {
            super.hideLoading()
        }

        override fun showToast(toast: String?) {
            super.showToast(toast)
        }
    }

    internal var mSaveInfoView: SaveInfoView = object : SaveInfoView {
        // Writing "nick" to preferences makes onStart show the new name on later visits. The
        // sticky UPDATE_USER_INFO event lets other screens refresh.
        override fun SaveSuccess(nick: String) {
            progressDialog.dismiss()
            SPUtils.put(UIUtils.getContext(), "nick", nick)
            findViewById<TextView>(R.id.tv_nick).text = nick
            SVProgressHUD.showSuccessWithStatus(mContext, "保存成功")
            EventBus.getDefault().postSticky(MessageEvent(null, EventConstant.UPDATE_USER_INFO))
        }

        override fun SaveFailed(message: String) {
            progressDialog.dismiss()
        }

        override fun showLoading() {
            super.showLoading()
        }

        override fun hideLoading() {
            super.hideLoading()
        }

        override fun showToast(toast: String?) {
            super.showToast(toast)
        }
    }

    /**
     * Code 1003 comes from the phone-binding screen and reloads the user info. Codes 1102 and 1103
     * come from the password screens and sign out locally through succeed, without calling the
     * logout endpoint. Results other than RESULT_OK are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1003) {
                mContactPresenter.getMyInfo(SPUtils.getToken())
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1102 || requestCode == 1103) {
                succeed()
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tv_logout -> {
                // The float window is destroyed before the dialog opens, so it is gone even if the
                // user then cancels.
                UIUtils.destroyFloatWindow()
                showLogoutDialog()
            }
            R.id.rl_nick -> {
                val intent = Intent()
                intent.setClass(this, SetNickActivity::class.java)
                // Passes the nick currently shown, or "" when the view is empty.
                intent.putExtra("nick", if (TextUtils.isEmpty(findViewById<TextView>(R.id.tv_nick).text)) "" else findViewById<TextView>(
                    R.id.tv_nick
                ).text)
                startActivity(intent)
            }
            R.id.rl_password -> {
                // Only signed-in users reach a password screen, and only they are counted under
                // C10070. Anyone else is sent to the login screen.
                if (SPUtils.getIsLogin()) {
                    if (!setPassWord) {
                        ChangePasswordActivity.startForResult(this, 1102)
                    } else {
                        SetPasswordActivity.startForResult(this, 1103)
                    }
                    CountUtils.addAppCount(this, AppCountEnum.C10070)
                } else {
                    LoginMainActivity.start(mContext)
                }
            }
            R.id.rl_phone -> {
                // Request code 1003 is the one onActivityResult watches to reload the info.
                SetPhoneCodeActivity.bandPhoneStartForResult(
                    this,
                    1003,
                    1003, 3
                )
            }
            R.id.rl_avatar -> {
                PictureActivity.start(mContext)
            }
            R.id.rl_change_acount -> {
                ChangeAccountActivity.start(mContext, mPhone, mAccount)
            }
            R.id.rl_logout -> {
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext)
                } else {
                    // The deletion page URL is Constant.webUnbind with "i/logout" appended, opened
                    // in the in-app web view.
                    val url: String = Constant.webUnbind + "i/logout"
                    WebViewActivity.start(mContext, url, "注销账号", false)
                }
            }
            R.id.iv_back -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering happens first, so no event can reach this activity after it is destroyed.
        EventBus.getDefault().unregister(this)
        // Clears every sticky event on the default bus, not only those posted by this screen,
        // unless a sticky LOGOUT is pending for screens that register later.
        val sticky = EventBus.getDefault().getStickyEvent(MessageEvent::class.java)
        if (sticky == null || sticky.type != EventConstant.LOGOUT) {
            EventBus.getDefault().removeAllStickyEvents()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Any LOGOUT event closes this screen, whether succeed posted it or another screen did.
        if (event.type == EventConstant.LOGOUT) {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // trackEvent pairs with the call in onResume: END_APP_SCREEN on pause, START_APP_SCREEN on resume.
        TanZhouAppDataAPI.sharedInstance(mContext)
            .trackEvent(EventType.END_APP_SCREEN, "AccountInfoActivity", "")
    }

    override fun onResume() {
        super.onResume()
        TanZhouAppDataAPI.sharedInstance(mContext)
            .trackEvent(EventType.START_APP_SCREEN, "AccountInfoActivity", "")
    }

    /**
     * Runs on every return to the screen, so a nick or avatar changed in SetNickActivity or
     * PictureActivity shows up without a reload. The nick read here can later be overwritten by
     * getInfoSuccess. The avatar loads only when the stored icon is not null by StringUtil.isNull.
     */
    override fun onStart() {
        super.onStart()
        val icon = SPUtils.getString("icon", "")
        findViewById<TextView>(R.id.tv_nick).text = SPUtils.getString("nick", "")
        if (!StringUtil.isNull(icon)) {
            PicassoHelp.initIconImage(icon, findViewById<ImageView>(R.id.iv_avatar))
        }
    }
}
