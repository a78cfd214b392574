/*
 * Opens a Flutter-hosting screen for a page id and prepares the data handed to it. Callers start
 * it through one of the two static launchers, which store the page id and an optional
 * FlutterParams as Intent extras. init then reads those extras back, merges them with terminal,
 * login and debug values into one JSON object, and appends that JSON to the page id as a route
 * string.
 */
package com.evtavan.hy.flutter;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.util.SPUtils;
import com.renlerio.common.config.AppConfig;

public class MyFlutterActivity extends BaseActivity{
    //app端与原生Android通道
    private static final String CHANNEL = "flutter_native_channel";

    private FlutterParams mFlutterParams;
    private String mPageId;
    private final String TOKEN = "token";
    private final String TERMINLA_TYPE = "terminalType";
    private final String DEBUG = "debug";
    private JSONObject params = new JSONObject();
    public static final String PAGE_ID = "page_id";
    public static final String FLUTTER_PARAM = "flutter_param";
    public static void startFlutterActivity(Activity context, String pageId, FlutterParams flutterParams) {
        Intent intent = new Intent(context,MyFlutterActivity.class);
        intent.putExtra(PAGE_ID,pageId);
        intent.putExtra(FLUTTER_PARAM,flutterParams);
        context.startActivity(intent);
    }

    public static void startFlutterActivityForResult(Activity context, String pageId, FlutterParams flutterParams,int requstCode) {
        Intent intent = new Intent(context, MyFlutterActivity.class);
        intent.putExtra(PAGE_ID,pageId);
        // Unlike startFlutterActivity, which always writes the extra, this launcher omits it when
        // null; init copes with both because getSerializableExtra then yields null.
        if(flutterParams!=null){
            intent.putExtra(FLUTTER_PARAM,flutterParams);
        }
        context.startActivityForResult(intent,requstCode);
    }


    @Override
    public void init() {
        mPageId = getIntent().getStringExtra(PAGE_ID);

        LogUtil.d("### mPageId ="+mPageId);
        progressDialog.show();

        mFlutterParams = (FlutterParams) getIntent().getSerializableExtra(FLUTTER_PARAM);

        try {
            params.put(TERMINLA_TYPE,"2");
            // The token key is added only for a logged-in user, so the JSON has no token entry
            // otherwise.
            if(SPUtils.getIsLogin()){
                params.put(TOKEN,SPUtils.getToken());
            }
            params.put(DEBUG,AppConfig.isDebug);
            // The caller's parameters are nested as one JSON object under the flutter_param key,
            // not merged into the top level.
            if(mFlutterParams!=null&&mFlutterParams.getToParams()!=null){
                params.put(FLUTTER_PARAM,mFlutterParams.getToParams());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The route is the page id, a question mark, then the params JSON text; for page id home
        // it reads home?{...}, with terminalType "2" among the keys.
        String route = mPageId +"?"+params.toString();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_flutter;
    }

}
