/*
 * Opens the account-unbind web page in an AgentWeb view placed inside the root LinearLayout. start
 * stores the phone number in the intent under "PHONE". init reads it back, puts it into the page
 * URL as a query parameter, sets the saved token as a cookie for the unbind host and then loads
 * the page.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.util.SPUtils;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.AgentWebConfig;
import com.renlerio.common.config.Constant;

public class UnBindActivity extends BaseActivity {
    @BindView(R.id.ll_root)
    public LinearLayout mLinearLayout;
    private AgentWeb mAgentWeb;

    public static void start(Context context, String phone) {
        Intent intent = new Intent();
        intent.putExtra("PHONE", phone);
        intent.setClass(context, UnBindActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        setTitle("账号解绑");
        // A missing extra yields null, and string concatenation then writes the text "null" into
        // the URL.
        String mPhone = getIntent().getStringExtra("PHONE");
        String url = Constant.webUnbind + "user/unBind?phone=86-" + mPhone;
        // The unbind page reads the login token from this cookie
        AgentWebConfig.syncCookie(Constant.webUnbind, "app_info=" + SPUtils.getToken());
        // The cookie is synced before go(url) so the first page load sends it. Both MATCH_PARENT values
        // fill the parent.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(url);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unbind;
    }


}
