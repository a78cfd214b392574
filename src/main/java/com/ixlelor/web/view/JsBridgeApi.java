/*
 * Exposes native actions to page JavaScript. Each method builds a fresh handler bound to
 * webViewContext, passes the page's params string through setParams when the method takes one, and
 * then calls getResult. Methods that return a String hand getResult's value straight back to the
 * JavaScript caller, while void methods discard it, so any reply to the page must come from the
 * handler itself. Because each call creates a new handler, no handler state carries over between
 * calls. Android invokes these methods on a background thread, not the UI thread.
 */
package com.ixlelor.web.view;

import android.webkit.JavascriptInterface;

import com.ixlelor.web.base.JsBridgeBase;
import com.ixlelor.web.base.JsDefaultParams;
import com.ixlelor.web.base.WebViewContext;
import com.ixlelor.web.event.AddServicePhone;
import com.ixlelor.web.event.AntiDataReportEvent;
import com.ixlelor.web.event.CloseAllActivityAndOpenNew;
import com.ixlelor.web.event.CommonAuthorization;
import com.ixlelor.web.event.ChoosePhoto;
import com.ixlelor.web.event.ContactPickEvent;
import com.ixlelor.web.event.GetCameraImg;
import com.ixlelor.web.event.GetContacts;
import com.ixlelor.web.event.GetDeviceInfo;
import com.ixlelor.web.event.GetFraudmetrixToken;
import com.ixlelor.web.event.GetLbs;
import com.ixlelor.web.event.GetNetInfo;
import com.ixlelor.web.event.GetPhoneNum;
import com.ixlelor.web.event.GetUserQqNum;
import com.ixlelor.web.event.GoBack;
import com.ixlelor.web.event.HideLoading;
import com.ixlelor.web.event.HideProgress;
import com.ixlelor.web.event.HideTitle;
import com.ixlelor.web.event.IdCardIdentifyEvent;
import com.ixlelor.web.event.IsAppInstalled;
import com.ixlelor.web.event.LoadUrl;
import com.ixlelor.web.event.OnCloseClicked;
import com.ixlelor.web.event.OnLogIn;
import com.ixlelor.web.event.OnLogOut;
import com.ixlelor.web.event.OpenSysBrowser;
import com.ixlelor.web.event.OpenUrl;
import com.ixlelor.web.event.PayResultWithRetCode;
import com.ixlelor.web.event.ReceiveSms;
import com.ixlelor.web.event.SetLeftButtonVisible;
import com.ixlelor.web.event.SetNavCloseButtonVisible;
import com.ixlelor.web.event.SetReturnClickListener;
import com.ixlelor.web.event.SetTitle;
import com.ixlelor.web.event.SetTitleBg;
import com.ixlelor.web.event.SetTitleRightIcon;
import com.ixlelor.web.event.ShowMethodList;
import com.ixlelor.web.event.ShowTitle;
import com.ixlelor.web.event.StartFaceRecognize;

/**
 * Each annotated method is callable from page JavaScript by its exact Java name once an instance
 * is registered with the web view.
 */
public class JsBridgeApi extends JsBridgeBase {

    public JsBridgeApi(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @JavascriptInterface
    @JsDefaultParams(value = "")
    public void onCloseClicked() {
        new OnCloseClicked(webViewContext).getResult();
    }

    /**
     * Only the params from the page are forwarded; the url in the annotation is not used by this
     * method.
     */
    @JavascriptInterface
    @JsDefaultParams(value = "{\"url\":\"http://m.shop.example/app/pocket/intro.html\"}")
    public void loadUrl(String params) {
        new LoadUrl(webViewContext).setParams(params).getResult();
    }

    @JavascriptInterface
    @JsDefaultParams(value = "{\"url\":\"http://m.mall.shop.example/app/cash/index.html\"}")
    public void openSysBrowser(String params) {
        new OpenSysBrowser(webViewContext).setParams(params).getResult();
    }

    @JavascriptInterface
    @JsDefaultParams(value = "{\"url\":\"http://m.shop.example/app/pocket/intro.html\"}")
    public void openUrl(String params) {
        new OpenUrl(webViewContext).setParams(params).getResult();
    }

    @JavascriptInterface
    @JsDefaultParams(value = "{\"url\":\"http://m.mall.shop.example/app/cash/index.html\"}")
    public void closeAllActivityAndOpenNew(String params) {
        new CloseAllActivityAndOpenNew(webViewContext).setParams(params).getResult();
    }

    /**
     * The default params give callBackName and the isLowQuality flag as strings. Nothing is
     * returned to the page synchronously.
     */
    @JavascriptInterface
    @JsDefaultParams(value = "{\"callBackName\":\"fqlcustomCallBack\",\"isLowQuality\":\"0\"}")
    public void getCameraImg(String params) {
        new GetCameraImg(webViewContext).setParams(params).getResult();
    }

    /**
     * Takes no params, and the String from getResult is the value the JavaScript caller receives
     * directly.
     */
    @JavascriptInterface
    public String getPhoneNum() {
        return new GetPhoneNum(webViewContext).getResult();
    }

    /**
     * JavaScript calls this as isFQLAppInstalled while the handler class is IsAppInstalled, so
     * renaming the Java method changes the name that pages must call.
     */
    @JavascriptInterface
    public String isFQLAppInstalled() {
        return new IsAppInstalled(webViewContext).getResult();
    }

    @JavascriptInterface
    @JsDefaultParams(value = "{\"callBackName\":\"fqlcustomCallBack\"}")
    public void chooseContacts(String params) {
        new ContactPickEvent(webViewContext).setParams(params).getResult();
    }

    /**
     * The default adds allowEditing to the camera-style fields, and its values are the strings "1"
     * and "0", not booleans.
     */
    @JavascriptInterface
    @JsDefaultParams(value = "{\"allowEditing\":\"1\",\"callBackName\":\"fqlcustomCallBack\",\"isLowQuality\":\"0\"}")
    public void choosePhoto(String params) {
        new ChoosePhoto(webViewContext).setParams(params).getResult();
    }

    /**
     * The default carries both a url and its own callback name instead of the shared
     * fqlcustomCallBack.
     */
    @JavascriptInterface
    @JsDefaultParams(value = "{\"url\":\"https://mall.m.shop.example/html/app/test.html?_FTAG=mine.bar.set,\",\"callBackName\":\"FQL_JSBridge_Cb_onLogIn_onReturn\"}")
    public void onLogIn(String params) {
        new OnLogIn(webViewContext).setParams(params).getResult();
    }

    @JavascriptInterface
    @JsDefaultParams(value = "")
    public void onLogOut() {
        new OnLogOut(webViewContext).getResult();
    }

    @JavascriptInterface
    @JsDefaultParams(value = "{\"title_bg_color\":\"#E91E63\"}")
    public void setTitleBg(String params) {
        new SetTitleBg(webViewContext).setParams(params).getResult();
    }

    @JavascriptInterface
    @JsDefaultParams(value = "{\"type\":1,\"title\":\"标题名称\"}")
    public void setTitle(String params) {
        new SetTitle(webViewContext).setParams(params).getResult();
    }

    /**
     * Actions without arguments call getResult directly and skip setParams.
     */
    @JavascriptInterface
    public void hideTitle() {
        new HideTitle(webViewContext).getResult();
    }

    @JavascriptInterface
    public void showTitle() {
        new ShowTitle(webViewContext).getResult();
    }

    @JavascriptInterface
    @JsDefaultParams(value = "{visible: '0'}")
    public void setLeftButtonVisible(String params) {
        new SetLeftButtonVisible(webViewContext).setParams(params).getResult();
    }

    /**
     * JavaScript uses the name getUserQQNum with capital QQ, which differs from the casing of the
     * handler class GetUserQqNum.
     */
    @JavascriptInterface
    @JsDefaultParams(value = "{\"callBackName\":\"fqlcustomCallBack\"}")
    public void getUserQQNum(String params) {
        new GetUserQqNum(webViewContext).setParams(params).getResult();
    }

    @JavascriptInterface
    @JsDefaultParams(value = "{visible: '0'}")
    public void setNavCloseButtonVisible(String params) {
        new SetNavCloseButtonVisible(webViewContext).setParams(params).getResult();
    }

    /**
     * The default gives listenerFlag and callBackName as strings, "1" and fqlcustomCallBack.
     */
    @JavascriptInterface
    @JsDefaultParams(value = "{\"listenerFlag\":\"1\", \"callBackName\":\"fqlcustomCallBack\"}")
    public void setReturnClickListener(String params) {
        new SetReturnClickListener(webViewContext).setParams(params).getResult();
    }

    @JavascriptInterface
    public void hideLoading() {
        new HideLoading(webViewContext).getResult();
    }

    @JavascriptInterface
    public void hideProgress() {
        new HideProgress(webViewContext).getResult();
    }

    @JavascriptInterface
    public void showMethodList() {
        new ShowMethodList(webViewContext).getResult();
    }

    /**
     * The network info string is returned synchronously to the caller.
     */
    @JavascriptInterface
    public String getNetInfo() {
        return new GetNetInfo(webViewContext).getResult();
    }

    /**
     * The default uses callBackMethod as the callback name and leaves order_id empty.
     */
    @JavascriptInterface
    @JsDefaultParams(value = "{\"order_id\":\"\",\"callBackName\":\"callBackMethod\"}")
    public void startIDCardIdentify(String params) {
        new IdCardIdentifyEvent(webViewContext).setParams(params).getResult();
    }

    /**
     * The callBackName here is fqlCustomCallBack with a capital C, which JavaScript treats as a
     * different name from fqlcustomCallBack, and scene and bizType are strings.
     */
    @JavascriptInterface
    @JsDefaultParams(value = "{\"callBackName\":\"fqlCustomCallBack\",\"scene\":\"4\",\"sourceId\":\"O20170919516885000069\",\"bizType\":\"30\"}")
    public void startFaceRecognize(String params) {
        new StartFaceRecognize(webViewContext).setParams(params).getResult();
    }


    @JavascriptInterface
    @JsDefaultParams(value = "{\"callBackName\":\"fqlcustomCallBack\"}")
    public void getContacts(String params) {
        new GetContacts(webViewContext).setParams(params).getResult();
    }

    /**
     * JavaScript calls this as getLBS, in capitals, while the handler class is GetLbs.
     */
    @JavascriptInterface
    @JsDefaultParams(value = "{\"callBackName\":\"fqlcustomCallBack\"}")
    public void getLBS(String params) {
        new GetLbs(webViewContext).setParams(params).getResult();
    }

    /**
     * The device info string is returned synchronously, and the annotation's empty default
     * reflects that this method takes no params.
     */
    @JavascriptInterface
    @JsDefaultParams(value = "")
    public String getDeviceInfo() {
        return new GetDeviceInfo(webViewContext).getResult();
    }

    /**
     * The default packs data_type as one comma-separated string; the Java name differs from the
     * handler class AntiDataReportEvent.
     */
    @JavascriptInterface
    @JsDefaultParams(value = "{\"scene_type\":\"1022\",\"data_type\":\"1,2,3,4,5,8,9,10,11\",\"step_type\":\"0\"}")
    public void unifyReportAntiData(String params) {
        new AntiDataReportEvent(webViewContext).setParams(params).getResult();
    }

    /**
     * The token is returned to the caller as the method's String result.
     */
    @JavascriptInterface
    @JsDefaultParams(value = "")
    public String getFraudmetrixToken() {
        return new GetFraudmetrixToken(webViewContext).getResult();
    }

    @JavascriptInterface
    @JsDefaultParams(value = "")
    public void goBack() {
        new GoBack(webViewContext).getResult();
    }

    /**
     * JavaScript calls this as receiveSMS, while the handler class is ReceiveSms.
     */
    @JavascriptInterface
    @JsDefaultParams(value = "{\"callBackName\":\"fqlcustomCallBack\"}")
    public void receiveSMS(String params) {
        new ReceiveSms(webViewContext).setParams(params).getResult();
    }

    /**
     * JavaScript calls this as addServicePhoneNum; it takes no params and returns nothing.
     */
    @JavascriptInterface
    @JsDefaultParams(value = "")
    public void addServicePhoneNum() {
        new AddServicePhone(webViewContext).getResult();
    }

    /**
     * In the default, retCode is a number (-2) and retInfo is text. The whole string is passed
     * unparsed to PayResultWithRetCode.
     */
    @JavascriptInterface
    @JsDefaultParams(value = "{ \"retCode\": -2, \"retInfo\": \"取消\"}")
    public void fqlPayResultWithRetCode(String params) {
        new PayResultWithRetCode(webViewContext).setParams(params).getResult();
    }

    /**
     * 公共请求权限状态
     */
    @JavascriptInterface
    @JsDefaultParams(value = "{ \"authorityType\": 5, \"authorityValue\": \"12\", \"isApplyForAuthority\": 1, \"isShowGotoSetting\": 1, \"alertTitle\": \"通讯录权限未开启\", \"alertContent\": \"您可以点击【去开启】，开启通讯录权限，以便继续操作。\", \"cancelBtnTitle\": \"\", \"comfirmBtnTitle\": \"\", \"callBackName\": \"fqlcustomCallBack\" }")
    public void commonAuthorizationStatus(String params) {
        // The default mixes numeric fields (authorityType, isApplyForAuthority, isShowGotoSetting)
        // with string ones and also carries the alert text, empty button titles and a callback
        // name; all of it reaches CommonAuthorization unparsed.
        new CommonAuthorization(webViewContext).setParams(params).getResult();
    }


    @JavascriptInterface
    @JsDefaultParams(value = "{\"visible\":1,\"type\":\"text\",\"content\":\"测试按钮\",\"needRedPoint\":\"1\",\"callBackName\":\"fqlcustomCallBack\"}")
    public void setTitleRightIcon(String params) {
        // In the default, visible is the number 1 while needRedPoint is the string "1", so
        // SetTitleRightIcon has to handle both forms.
        new SetTitleRightIcon(webViewContext).setParams(params).getResult();
    }
}
