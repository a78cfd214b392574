/*
 * Lists the accounts tied to one phone number, lets the user pick one, and switches the login to
 * that pick. AccountRelevantPresenter makes the requests and answers through mAccountRelevantView,
 * whose callbacks refresh the list, store the new token and profile, or show a status view.
 * Selection is held in mCurentAccount and is re-applied to the list after every load. Cancel logs
 * back into the account passed in, and confirm logs into the current pick. A successful switch
 * posts a sticky LOGIN event and closes the screen with RESULT_OK. A dialog lets any account be
 * set as the common account, after which the list reloads.
 */
package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.AccountChoiceAdapter;
import com.evtavan.hy.api.module.AccountItem;
import com.evtavan.hy.api.response.AccountChangeLoginReponse;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.main.presenter.AccountRelevantPresenter;
import com.evtavan.hy.core.main.view.AccountRelevantView;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoiceAccountActivity extends BaseStatus2Activity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_account)
    RecyclerView rvAccountRecyclerView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    private String mPhone;
    public static final String PHONE = "phone";
    public static final String ACCOUNT = "account";
    /**
     * mDefaultAccount keeps the account the screen was opened with, while mCurentAccount follows
     * the user's selection; both start from the same extra.
     */
    private String mDefaultAccount;
    private String mCurentAccount;
    /**
     * Alpha 0 makes the dialog window background fully transparent, so only the custom layout's
     * own background shows.
     */
    public ColorDrawable mColorDrawable = new ColorDrawable(0);
    private List<AccountItem.AcoountsBean> mUserList;
    private AccountChoiceAdapter mAccountAdapter;
    private AccountRelevantPresenter mAccountRelevantPresenter;

    @Override
    public void init() {
        Intent intent = getIntent();
        mPhone = intent.getStringExtra(PHONE);
        mDefaultAccount =
                intent.getStringExtra(ACCOUNT);
        // The ACCOUNT extra must be non-null, because the selection checks call equals on
        // mCurentAccount.
        mCurentAccount = intent.getStringExtra(ACCOUNT);
        rvAccountRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAccountRelevantPresenter = new AccountRelevantPresenter(this);
        // The view must be attached before getData runs at the end of init, or the results would
        // have no receiver.
        mAccountRelevantPresenter.attachView(mAccountRelevantView);
        mUserList = new ArrayList<>();
        mAccountAdapter = new AccountChoiceAdapter(mContext, mUserList);
        rvAccountRecyclerView.setAdapter(mAccountAdapter);
        mAccountAdapter.setOnItemClick(new AccountChoiceAdapter.OnItemClick() {
            @Override
            public void itemChoiceAccountClick(AccountItem.AcoountsBean acoountsBean,
                                               int postion) {
                // Tapping the account that is already selected does nothing.
                if (mCurentAccount.equals(acoountsBean.getAccount())) {
                    return;
                }
                mCurentAccount = acoountsBean.getAccount();
                // Every entry's flag is recomputed, so one tap moves the selection. For example,
                // with [a, b, c] and b tapped, b is the only entry left selected.
                for (int i = 0; i < mUserList.size(); i++) {
                    mUserList.get(i).setSelected(mCurentAccount.equals(mUserList.get(i).getAccount()));
                }
                mAccountAdapter.setNewData(mUserList);

            }

            @Override
            public void itemSetCommonUseClick(AccountItem.AcoountsBean acoountsBean, int postion) {
                showSetCommonUseDialog(acoountsBean);
            }
        });
        getData();
        refreshLayout.setOnRefreshListener(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_account;
    }

    private AccountRelevantView mAccountRelevantView = new AccountRelevantView() {

        @Override
        public void success(AccountItem accountItem) {
            // The pull-to-refresh spinner stops on both success and failure.
            refreshLayout.setRefreshing(false);
            if (accountItem != null) {
                // This replaces the list reference, so later taps iterate the freshly loaded list
                // rather than the one created in init.
                mUserList = accountItem.getUserList();
                if (mUserList != null && mUserList.size() > 0) {
                    hideStatusView();
                    for (int i = 0; i < mUserList.size(); i++) {
                        // The selection is restored from mCurentAccount, so a pick made before a
                        // pull-to-refresh survives the reload.
                        mUserList.get(i).setSelected(mCurentAccount.equals(mUserList.get(i).getAccount()));
                    }
                    mAccountAdapter.setNewData(mUserList);
                } else {
                    // An empty list and a null response both end in the same no-data status view.
                    showStatusView(LoadEnum.DATA, "暂无数据");
                }
            } else {
                showStatusView(LoadEnum.DATA, "暂无数据");
            }
        }

        @Override
        public void failed() {
            refreshLayout.setRefreshing(false);
            statusLayout.showStatusView(LoadEnum.SYSTEM);
        }

        @Override
        public void changeToLoginSuccess(AccountChangeLoginReponse accountChangeLoginReponse) {
            // The token and profile are stored only when both data and user are present. The LOGIN
            // event, result and finish below happen either way.
            if (accountChangeLoginReponse != null && accountChangeLoginReponse.getData() != null) {
                if (accountChangeLoginReponse.getData().user != null) {
                    AccountChangeLoginReponse.AccountLoginBean data = accountChangeLoginReponse.getData();
                    saveData(data.token, data.user.nickname, data.user.headImg, data.user.uid);
                }
            }

            // Posting as sticky lets subscribers that register after this screen closes still
            // receive the login event.
            EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOGIN));
            hideStatusView();
            ToastUtils.showShort("切换成功");
            setResult(RESULT_OK);
            finish();
        }

        @Override
        public void changeToLoginfailed() {

        }

        @Override
        public void setUsuallyAccountSuccess() {
            hideStatusView();
            ToastUtils.showShort("切换成功");
            // Reloads so the list reflects the newly set common account.
            getData();
        }

        @Override
        public void setUsuallyAccountfailed() {
            statusLayout.showStatusView(LoadEnum.SYSTEM);
        }

    };

    private void saveData(String token, String nickname, String headImg, String uid) {
        // An empty token leaves the stored one in place, while nickname, icon and uid are always
        // overwritten.
        if (!StringUtil.isEmpty(token)) {
            SPUtils.put(UIUtils.getContext(), "token", token);
        }
        SPUtils.put(UIUtils.getContext(), "nick", nickname);
        SPUtils.put(UIUtils.getContext(), "icon", headImg);
        SPUtils.put(UIUtils.getContext(), "uid", uid);

    }


    private void getData() {
        showStatusView(LoadEnum.LOADING);
        // Sends the current pick along with the phone number for the account list request.
        mAccountRelevantPresenter.getUserAccountList(mPhone, mCurentAccount);
    }

    private void changeToLogin(String mCurentAccount) {
        mAccountRelevantPresenter.changeToLogin(mCurentAccount);
    }

    /**
     * 设为常用账号
     */
    private void setUsuallyAccount(String uid) {
        // The dialog passes the chosen account's uid, together with the phone this screen was
        // opened with.
        mAccountRelevantPresenter.setUsuallyAccount(uid, mPhone);
    }

    /**
     * Both extras are read back in init; the caller gets RESULT_OK through onActivityResult with
     * this requestCode.
     */
    public static void start(Activity context, String phone, String account, int requestCode) {
        Intent intent = new Intent();
        intent.putExtra(PHONE, phone);
        intent.putExtra(ACCOUNT, account);
        intent.setClass(context, ChoiceAccountActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onReloadData() {
        getData();
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onBackPressed() {
        // Leaving with back reports RESULT_OK, the same result a successful switch sets.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                // Cancel still calls changeToLogin, using the account the screen was opened with,
                // instead of just closing.
                changeToLogin(mDefaultAccount);
                break;
            case R.id.tv_sure:
                changeToLogin(mCurentAccount);
                break;
        }
    }

    public void showSetCommonUseDialog(AccountItem.AcoountsBean accountsBean) {
        // Skips the dialog when the activity is closing.
        if (isFinishing() || mContext == null) {
            return;
        }
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        // The custom layout is set on the window after show(), replacing the AlertDialog's own
        // content; outside touches are also blocked.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(mColorDrawable);
        window.setContentView(R.layout.change_account_dialog);
        ImageView iv_head = window.findViewById(R.id.iv_icon);
        TextView tv_nickname = window.findViewById(R.id.tv_neckname);
        TextView tv_no = window.findViewById(R.id.tv_no);
        TextView tv_yes = window.findViewById(R.id.tv_yes);
        TextView tv_account_str = window.findViewById(R.id.tv_account_str);
        tv_account_str.setText("是否将该账号设定为常用账号？");
        PicassoHelp.initIconImageNew(accountsBean.getHeadImg(), iv_head);
        // A missing nickname is shown as blank text.
        tv_nickname.setText(StringUtil.isEmpty(accountsBean.getNickname()) ? "" : accountsBean.getNickname());
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the request; the outcome arrives through
                // setUsuallyAccountSuccess or setUsuallyAccountfailed.
                dialog.cancel();
                setUsuallyAccount(accountsBean.getUid());
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
    }

}
