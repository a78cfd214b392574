/*
 * Shows either the user policy or the privacy agreement page in an embedded web view, chosen by a
 * type number passed in the intent. init maps the type to a page address and hands it to AgentWeb,
 * which builds its web view inside mLinearLayout.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;
import com.just.agentweb.AgentWeb;

public class SecurityProtocolActivity extends BaseActivity {

    @BindView(R.id.ll_root)
    public LinearLayout mLinearLayout;
    public String userRuleUrl = "https://policy.example/user-policy.html";
    public String secretRule = "https://policy.example/Privacy-agreement.html";
    /**
     * Type 1 opens the user policy and type 2 the privacy agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent();
        intent.setClass(context, SecurityProtocolActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
    private int mType=1;
    private String mUrl= "";
    private AgentWeb mAgentWeb;
    @Override
    public void init() {
        if(getIntent()!=null){
            // A missing extra falls back to type 1.
            mType = getIntent().getIntExtra("type",1);
        }
        // Any type other than 1 or 2 keeps mUrl empty.
        if(1 == mType){
            mUrl = userRuleUrl;
        }else if(2 == mType){
            mUrl = secretRule;
        }

        mAgentWeb =   AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .createAgentWeb()
                .ready()
                .go(mUrl);
        // The zoom settings are applied after loading has been started.
        mAgentWeb.getAgentWebSettings().getWebSettings().setSupportZoom(true);
        mAgentWeb.getAgentWebSettings().getWebSettings().setBuiltInZoomControls(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unbind;
    }

}
