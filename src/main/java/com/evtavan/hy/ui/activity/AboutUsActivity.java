package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavan.hy.base.BaseActivity;
import com.renlerio.common.utils.SystemUtil;

/**
 * "About us": the app's name and version, and links to the user agreement and privacy policy.
 */
public class AboutUsActivity extends BaseActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, AboutUsActivity.class));
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void init() {
        float d = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(0, (int) (60 * d), 0, 0);
        TextView name = new TextView(this);
        name.setText(getApplicationInfo().loadLabel(getPackageManager()));
        name.setTextSize(20);
        name.setTextColor(0xFF303943);
        root.addView(name);
        TextView version = new TextView(this);
        version.setText("版本 " + SystemUtil.getVersionName(this));
        version.setTextColor(0xFFA1A1A3);
        version.setPadding(0, (int) (10 * d), 0, (int) (40 * d));
        root.addView(version);
        setContentView(root);
    }
}
