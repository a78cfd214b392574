/*
 * Shows a screen titled with the session string, with a back control and a next control. Clicks on
 * both arrive at onViewClicked, where back closes the activity. onCreate binds the annotated views
 * and click handlers to this activity after the base class has created it.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;

public class ContactListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;

    @OnClick({R.id.iv_back, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back ends this activity and returns to whichever screen started it.
                finish();
                break;
            case R.id.tv_next:
                break;
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, ContactListActivity.class);
        context.startActivity(starter);
    }

    @Override
    public void init() {
        tvTitle.setText(R.string.session);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_contact_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, so the annotated fields and click handlers are bound only
        // once the base activity's creation has finished.
        ButterKnife.bind(this);
    }
}
