/*
 * Tells the user that their phone number is bound to several accounts and offers three ways out:
 * skip, call support, or open the unbind screen with the same number.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.util.SystemUtil;

public class GoUnBindActivity extends BaseActivity {

    /**
     * The number travels under the PHONE extra, which init reads back; launching this screen
     * another way leaves phone null.
     */
    public static void start(Context context,String phone) {
        Intent intent = new Intent();
        intent.putExtra("PHONE",phone);
        intent.setClass(context, GoUnBindActivity.class);
        context.startActivity(intent);
    }

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.bt_go_unbind)
    Button btGoUnbind;
    @BindView(R.id.tv_line_girl)
    TextView tvLineGirl;

    private String phone;
    @Override
    public int getLayoutId() {
        return R.layout.activity_go_bind_phone;
    }

    @Override
    public void init() {
        phone = getIntent().getStringExtra("PHONE");
        // The back arrow is hidden, and in its place the top-right text is relabelled as a skip
        // action and made visible.
        ivBack.setVisibility(View.GONE);
        tvTitle.setText("解绑手机");
        tvContent.setText("系统检测到"+phone+"绑定了多个账号，可能会给您带来不便，请前解绑手机页面完成解绑。\n如有疑问，请致电客服：4000-123-456");
        tvNext.setText("跳过");
        tvNext.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.tv_next,R.id.tv_line_girl,R.id.bt_go_unbind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_line_girl:
                // Dials the same support number the message text shows.
                SystemUtil.call("4000-123-456",GoUnBindActivity.this.mContext);
                break;
            case R.id.bt_go_unbind:
                // Opens the unbind screen without finishing this one, so returning lands back
                // here.
                UnBindActivity.start(GoUnBindActivity.this,phone);
                break;
            case R.id.tv_next:
                finish();
                break;
            default:
                break;
        }
    }
}
