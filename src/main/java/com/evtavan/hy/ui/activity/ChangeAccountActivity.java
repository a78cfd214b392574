/*
 * Lists the accounts linked to a phone number and lets the user log in as another one. start
 * passes phone and account as extras; init reads them, attaches a presenter and asks it for the
 * account list, whose reply arrives in the view callbacks below. A loaded list marks the entry
 * whose uid matches the stored "uid" as selected and opens a confirmation dialog for taps on other
 * entries. Confirming asks the presenter to log in as that account; on success the new token,
 * nickname, icon and uid are stored, a sticky LOGIN event is posted and the list reloads.
 * Pull-to-refresh and reload repeat the fetch unless the phone is empty.
 */
package com.evtavan.hy.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.AccountAdapter;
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
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChangeAccountActivity extends BaseStatus2Activity implements OnRefreshListener,
        SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.rv_account)
    RecyclerView rvAccountRecyclerView;
    /**
     * Phone and account come from the launching intent and are sent unchanged with each list
     * request.
     */
    private String mPhone;
    private String mAccount;
    /**
     * Read from preferences on each successful load; the entry with this uid is marked selected
     * and ignores taps.
     */
    private String mCurentUid;

    @BindView(R.id.tv_ans_title)
    TextView tvAnsTitle;
    private List<AccountItem.AcoountsBean> mUserList;
    /**
     * Transparent background for the switch dialog window, so only the custom layout's own drawing
     * shows.
     */
    public ColorDrawable mColorDrawable = new ColorDrawable(Color.TRANSPARENT);
    private int mCurrentSelectedPosition = 0;
    /**
     * Intent extra keys shared by start and init.
     */
    public static final String PHONE = "phone";
    public static final String ACCOUNT = "account";

    private AccountRelevantPresenter mAccountRelevantPresenter;
    /**
     * The presenter reports results here once attachView has run in init.
     */
    private AccountRelevantView mAccountRelevantView = new AccountRelevantView() {
        @Override
        public void setUsuallyAccountfailed() {
        }

        @Override
        public void setUsuallyAccountSuccess() {
        }

        @Override
        public void failed() {
            // Stops the swipe spinner whatever started the load, then shows the system error
            // state.
            refreshLayout.setRefreshing(false);
            statusLayout.showStatusView(LoadEnum.SYSTEM);
        }

        @Override
        public void success(AccountItem accountItem) {
            refreshLayout.setRefreshing(false);
            if (accountItem != null) {
                // Replaces any earlier list; a null response or an empty list leads to the "no
                // switchable account" empty state.
                mUserList = accountItem.getUserList();
                if (mUserList != null && mUserList.size() > 0) {
                    // Hides the loading status that getData showed before the request.
                    hideStatusView();
                    mCurentUid = SPUtils.getString( "uid");
                    for (int i = 0; i < mUserList.size(); i++) {
                        // Example: stored uid "7" and entries with uids "5" and "7" leave only the
                        // second one selected.
                        mUserList.get(i).setSelected(mCurentUid.equals(mUserList.get(i).getUid()));
                    }
                    // A new adapter is built on each successful load, so the click handler is
                    // bound to the fresh list.
                    AccountAdapter mAccountAdapter = new AccountAdapter(mContext, mUserList);
                    rvAccountRecyclerView.setAdapter(mAccountAdapter);
                    mAccountAdapter.notifyDataSetChanged();
                    mAccountAdapter.setOnItemClick(new AccountAdapter.OnItemClick() {
                        @Override
                        public void itemClick(AccountItem.AcoountsBean bean, int position) {
                                // Tapping the account already logged in does nothing; only other
                                // accounts open the dialog.
                                if (!mCurentUid.equals(bean.getUid())){
                                    showchangeToLoginDialog(bean);
                                }
                        }
                    });
                } else {
                    showStatusView(LoadEnum.DATA, "暂无可切换账号");
                }
            } else {
                showStatusView(LoadEnum.DATA, "暂无可切换账号");
            }
        }

        @Override
        public void changeToLoginSuccess(AccountChangeLoginReponse accountLoginReponse) {
            if (accountLoginReponse != null && accountLoginReponse.getData() != null
                    && accountLoginReponse.getData().user != null) {
                // Stored only when data and user are present; the event, status change, toast and
                // reload below run in any case.
                saveData(accountLoginReponse.getData().token, accountLoginReponse.getData().user.nickname
                        , accountLoginReponse.getData().user.headImg, accountLoginReponse.getData().user.uid);
            }
            /**
             * 登录成功 发通知
             */
            EventBus.getDefault().postSticky(new MessageEvent(null,
                    EventConstant.LOGIN));
            // getData then shows loading again, and the reload marks the account whose uid was
            // just saved.
            hideStatusView();
            ToastUtils.showShort("切换成功");
            getData();
        }

        @Override
        public void changeToLoginfailed() {
            // Unlike failed, this keeps the current list and selection and only shows the system
            // error state.
            statusLayout.showStatusView(LoadEnum.SYSTEM);
        }
    };

    private void changeToLogin(String account) {
        // The chosen entry's account string is what the presenter uses for the login.
        mAccountRelevantPresenter.changeToLogin(account);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_account;
    }

    private void getData() {
        // Loading is shown first; the success or failure callback replaces it.
        showStatusView(LoadEnum.LOADING);
        mAccountRelevantPresenter.getUserAccountList(mPhone, mAccount);
    }

    private void saveData(String token, String nickname, String headImg, String uid) {
        // Stored under "token", "nick", "icon" and "uid"; success reads "uid" back to mark the
        // current account.
        SPUtils.put(UIUtils.getContext(),"token", token);
        SPUtils.put(UIUtils.getContext(),"nick", nickname);
        SPUtils.put(UIUtils.getContext(),"icon", headImg);
        SPUtils.put(UIUtils.getContext(),"uid", uid);
    }
    /**
     * An empty phone makes the screen show its empty state without sending a request.
     */
    public static void start(Context context, String phone,String account) {
        Intent intent = new Intent();
        intent.putExtra(PHONE, phone);
        intent.putExtra(ACCOUNT, account);
        intent.setClass(context,ChangeAccountActivity.class);
        context.startActivity(intent);
    }
    @Override
    public void init() {
        mPhone = getIntent().getStringExtra(PHONE);
        mAccount = getIntent().getStringExtra(ACCOUNT);
        rvAccountRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The presenter is attached before the first fetch so its reply has a view to reach.
        mAccountRelevantPresenter = new AccountRelevantPresenter(this);
        mAccountRelevantPresenter.attachView(mAccountRelevantView);
        if (StringUtil.isEmpty(mPhone)) {
            showStatusView(LoadEnum.DATA, "暂无可切换账号");
        }else {
            getData();
        }
        // The SwipeRefreshLayout variant of onRefresh below handles pulls.
        refreshLayout.setOnRefreshListener(this);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        // Only the back button is routed to this handler.
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }
    @Override
    public void onReloadData() {
        // Same empty-phone guard as init, so a reload never sends a request without a phone.
        if (StringUtil.isEmpty(mPhone)) {
            showStatusView(LoadEnum.DATA, "暂无可切换账号");
            return;
        }
        getData();
    }
    @Override
    public void onRefresh() {
        if (StringUtil.isEmpty(mPhone)) {
            // The spinner is stopped here because no request is made and no callback would stop it
            // otherwise.
            refreshLayout.setRefreshing(false);
            showStatusView(LoadEnum.DATA, "暂无可切换账号");
            return;
        }
        getData();
    }
    public void showchangeToLoginDialog( final AccountItem.AcoountsBean bean) {
        // Skips the dialog while the activity is closing, since showing a dialog for a finishing
        // activity can fail with a window error.
        if (isFinishing() || mContext == null) {
            return;
        }
        final AlertDialog builder = new AlertDialog.Builder(mContext).create();
        // show comes before setContentView so the alert's own layout is installed first and then
        // replaced by the custom one.
        builder.show();
        // Only the two buttons close the dialog; outside taps are ignored.
        builder.setCanceledOnTouchOutside(false);
        Window window = builder.getWindow();
        window.setBackgroundDrawable(mColorDrawable);
        window.setContentView(R.layout.change_account_dialog);
        ImageView iv_icon = window.findViewById(R.id.iv_icon);
        TextView tv_neckname = window.findViewById(R.id.tv_neckname);
        TextView tv_no = window.findViewById(R.id.tv_no);
        TextView tv_yes = window.findViewById(R.id.tv_yes);
        TextView tv_account_str = window.findViewById(R.id.tv_account_str);
        tv_account_str.setText("是否切换该账号进行登录？");
        PicassoHelp.initIconImageNew(bean.getHeadImg(), iv_icon);
        // A null or empty nickname shows as blank text.
        tv_neckname.setText(StringUtil.isEmpty(bean.getNickname())?"":bean.getNickname());
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the switch request starts; the result comes back
                // through changeToLoginSuccess or changeToLoginfailed.
                builder.cancel();
                changeToLogin(bean.getAccount());
            }
        });
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.cancel();
            }
        });
    }
}
