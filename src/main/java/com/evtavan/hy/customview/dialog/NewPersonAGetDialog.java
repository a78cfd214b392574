/*
 * Shows a full-width dialog with a close button and a receive button. Pressing receive sends a GET
 * request with the course id and the normal headers. Only a response whose status field is "0"
 * dismisses the dialog, logs a click event, opens the stored jump URL in a web view and notifies
 * the CallBack. Every other outcome (network error, other status, unparsable JSON) shows a short
 * failure toast and dismisses. The constructor only stores its inputs, while onCreate sizes the
 * window and then wires the buttons.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.ui.activity.WebViewActivity;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.renlerio.common.config.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class NewPersonAGetDialog extends Dialog {

    /**
     * Optional listener, checked for null before hasReceive is called.
     */
    private CallBack mCallBack;

    public NewPersonAGetDialog(Context context, String courseId, String jumpUrl, CallBack
            callBack) {
        super(context);
        this.mContext = context;
        this.mCourseId = courseId;
        this.mJumpUrl = jumpUrl;
        this.mCallBack = callBack;
    }

    private int dialogType = 1;
    private Context mContext;
    private ImageView mainImg;

    /**
     * These empty defaults are always overwritten by the constructor arguments, which may
     * themselves be null.
     */
    private String mCourseId = "";
    private String mJumpUrl = "";


    /**
     * Must run after setContentView in onCreate, because findViewById looks up views in the
     * inflated layout.
     */
    private void initView() {

        View exitBtn = findViewById(R.id.iv_exit);

        View receiveBtn = findViewById(R.id.bt_get);

        receiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map is built on each click, so every request carries the current mCourseId
                // as its only query parameter.
                Map<String, String> params = new HashMap<>(16);
                params.put("courseId", mCourseId);
                OkHttpUtils.get().url(Constant.newPersonGetAward).params(params)
                        .headers(ApiBase.getNormalHeader()).build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                ToastUtils.showShort("领取失败");
                                NewPersonAGetDialog.this.dismiss();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                // A parse failure takes the same path as a non-zero status:
                                // failure toast and dismiss.
                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String status = jsonObject.optString("status");
                                    // optString returns an empty string when the key is missing,
                                    // so a response without status counts as a failure.
                                    if ("0".equals(status)) {
                                        dismiss();
                                        TanZhouAppDataAPI.sharedInstance(mContext)
                                                .trackEvent(EventType.CLICK, "NewPersonFeeFightActivity",
                                                        "A-H0003-E0010");
                                        // The web view opens with the jump URL given to the
                                        // constructor and an empty second argument.
                                        WebViewActivity.start(mContext, mJumpUrl, "");
                                        if (mCallBack != null) {
                                            // hasReceive fires only on this success path, after
                                            // the dialog has been dismissed and the web page
                                            // started.
                                            mCallBack.hasReceive();
                                        }

                                    } else {
                                        ToastUtils.showShort("领取失败");
                                        NewPersonAGetDialog.this.dismiss();
                                    }
                                } catch (Exception e) {
                                    ToastUtils.showShort("领取失败");
                                    NewPersonAGetDialog.this.dismiss();
                                }
                            }
                        });
            }
        });


        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewPersonAGetDialog.this.dismiss();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_person_1000_get);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth() ;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        initView();
    }

    /**
     * Lets the caller react once the award is received.
     */
    public interface CallBack{
        void hasReceive();
    }
}
