/*
 * Lets the user edit a nickname and hands it back to the caller. start opens the screen for a
 * result with the current nick as an extra. init fills the field and attaches the anonymous
 * SaveInfoView to a SaveInfoPresenter. The submit click sends the text through the presenter.
 * SaveSuccess then stores it, posts a sticky update event, sets RESULT_OK with "result_nick" and
 * closes the screen.
 */
package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.core.mine.presenter.SaveInfoPresenter;
import com.evtavan.hy.core.mine.view.SaveInfoView;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SVProgressHUD;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class SetNickActivity extends BaseActivity {


    @BindView(R.id.tv_ans_title)
    TextView tvAnsTitle;
    @BindView(R.id.tv_ans_put)
    TextView tvAnsPut;
    @BindView(R.id.et_put_nick)
    EditText etPutNick;
    @BindView(R.id.iv_clear_nick)
    ImageView ivClearNick;

    private SaveInfoPresenter mSaveInfoPresenter;

    /**
     * Callers receive the edited name in onActivityResult under request code 1100, in the extra
     * "result_nick".
     */
    public static void start(Activity context,String nick) {
        Intent intent = new Intent(context, SetNickActivity.class);
        intent.putExtra("nick",nick);
        context.startActivityForResult(intent, 1100);
    }

    @Override
    public void init() {
        mSaveInfoPresenter = new SaveInfoPresenter(this);
        // mSaveInfoView is set by a field initializer, so it already exists when init runs and the
        // presenter gets a non-null view.
        mSaveInfoPresenter.attachView(mSaveInfoView);
        String nick = getIntent().getStringExtra("nick");
        etPutNick.setText(nick);
        showOrHideSoftKeyBoard(etPutNick,true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_set_nick;
    }



    @OnClick({R.id.tv_ans_put, R.id.iv_clear_nick})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_nick:
                etPutNick.setText("");
                break;
            case R.id.tv_ans_put:
                // Only spaces are stripped for this check. "   " is rejected, while " Tom " passes
                // and is sent unchanged, spaces included.
                if(TextUtils.isEmpty(String.valueOf(etPutNick.getText()).replace(" ",""))){
                    ToastUtils.showShort("请设置你的昵称");
                    return;
                }
                mSaveInfoPresenter.saveInfo("",String.valueOf(etPutNick.getText()));
                showOrHideSoftKeyBoard(etPutNick,false);
                break;
        }
    }

    /**
     * Presenter callbacks. On failure the screen stays open with the text kept, so the user can
     * retry.
     */
    SaveInfoView mSaveInfoView = new SaveInfoView() {
        @Override
        public void SaveSuccess(String nickName) {
            SPUtils.put(UIUtils.getContext(), "nick", nickName);
            SVProgressHUD.showSuccessWithStatus(mContext,"保存成功");
            // The event is sticky, so subscribers that register after this screen closes still
            // receive the update.
            EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.UPDATE_USER_INFO));
            Intent intent = new Intent();
            intent.putExtra("result_nick", nickName);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        public void SaveFailed(String errorMsg) {
            ToastUtils.showShort("设置昵称失败!");
        }
    };
}
