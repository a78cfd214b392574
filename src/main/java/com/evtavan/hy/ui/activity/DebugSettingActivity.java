/*
 * Lets a user pick which server environment index is stored for the app, and open any typed
 * address in WebViewActivity. init finds the views by hand, marks the radio button that matches
 * AppConfig.isDebug, and only then registers this activity as the radio listener. onCheckedChanged
 * writes the chosen index, 0 to 4, to shared preferences under DEBUG_KEY. Nothing in this class
 * reads that value back.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.util.SPUtils;
import com.renlerio.common.config.AppConfig;

public class DebugSettingActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Preference key for the environment index. It uses the same numbering as AppConfig.isDebug in
     * init: 0 is dev, 1 test, 2 pre, 3 release and 4 fat.
     */
    public static final String DEBUG_KEY = "debug_key";
    public RadioGroup radioGroup;
    public TextView huanJing ,https_bt;
    public Button bt_to_web;
    public TextView url_pre;
    public EditText web_url;
    @Override
    public int getLayoutId() {
        return R.layout.activity_debug;
    }

    @Override
    public void init() {
        setTitle("环境设置");
        radioGroup = findViewById(R.id.radio);
        huanJing = findViewById(R.id.huan_jing);
        https_bt = findViewById(R.id.https_bt);
        bt_to_web = findViewById(R.id.bt_to_web);
        url_pre = findViewById(R.id.url_pre);
        web_url = findViewById(R.id.web_url);
        // Replaces the shown prefix with an https scheme. The prefix lives in its own view and is
        // joined to the typed text only when the page is opened.
        https_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                url_pre.setText("https://");
            }
        });
        bt_to_web.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty entry only shows a toast. Otherwise the prefix and the entry are joined
                // with no separator, so an entry that starts with its own scheme would carry it
                // twice.
                if (web_url.getText().length() == 0) {
                    ToastUtils.showShort("请先输入地址");
                } else {
                    LogUtil.d("### 访问的地址为:  url ="+url_pre.getText()+web_url.getText().toString());
                    WebViewActivity.start(DebugSettingActivity.this, url_pre.getText() + web_url.getText().toString(),"");
                }
            }
        });
        // An isDebug value outside 0 to 4 leaves no button checked and the label with its layout
        // text.
        switch (AppConfig.isDebug){
            case 0:
                radioGroup.check(R.id.test_dev);
                huanJing.setText("DEV环境");
                break;
            case 1:
                radioGroup.check(R.id.test_bt);
                huanJing.setText("TEST环境");
                break;
            case 2:
                radioGroup.check(R.id.test_pre);
                huanJing.setText("PRE环境");
                break;
            case 3:
                radioGroup.check(R.id.release_bt);
                huanJing.setText("RELEASE环境");
                break;
            case 4:
                radioGroup.check(R.id.fat_bt);
                huanJing.setText("FAT环境");
                break;
        }

        // The listener is registered after the initial check, so marking the current environment
        // does not fire onCheckedChanged and rewrite the preference.
        radioGroup.setOnCheckedChangeListener(this);
    }



    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Maps each radio id back to the index used in init. An unmatched id stores nothing. The
        // label text is set only in init, so it keeps showing the environment read at startup.
        switch (checkedId){
            case R.id.test_dev:
                SPUtils.put(this,DEBUG_KEY,0);
                break;
            case R.id.test_bt:
                SPUtils.put(this,DEBUG_KEY,1);
                break;
            case R.id.test_pre:
                SPUtils.put(this,DEBUG_KEY,2);
                break;
            case R.id.release_bt:
                SPUtils.put(this,DEBUG_KEY,3);
                break;
            case R.id.fat_bt:
                SPUtils.put(this,DEBUG_KEY,4);
                break;
        }
    }
}
