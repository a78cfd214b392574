/*
 * Base for the app's activities. onCreate sets the subclass layout, binds optional views with
 * ButterKnife, prepares a progress dialog and a CommadUtils helper, and registers the activity
 * with ActivityManager. It calls init() last so subclasses find everything ready. Lifecycle hooks
 * report pauses and resumes to Umeng analytics, record the last paused activity's name in a shared
 * static, and unregister on destroy. Helpers hide or show the soft keyboard and style the status
 * bar and title views, which are null when a layout lacks them.
 */
package com.evtavan.hy.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.evtavan.hy.R;
import com.evtavan.hy.manager.ActivityManager;
import com.evtavan.hy.util.CommadUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 所有Activity继承自此Activity
 */
public abstract class BaseActivity extends RxAppCompatActivity {
    public Context mContext;
    /**
     * These views are optional: any id absent from the subclass layout leaves its field null, so
     * the setters below need a layout that has the view.
     */
    @BindView(R.id.tv_title)
    @Nullable
    protected TextView tvTitle;
    @BindView(R.id.iv_back)
    @Nullable
    protected ImageView iv_back;
    @BindView(R.id.tv_next)
    @Nullable
    protected TextView tvNext;
    @BindView(R.id.ll_loading)
    @Nullable
    protected LinearLayout llLoading;
    @BindView(R.id.rl_data_error)
    @Nullable
    protected RelativeLayout rlDataError;
    @BindView(R.id.rl_system_error)
    @Nullable
    protected RelativeLayout rlSystemError;
    @BindView(R.id.tv_date_hint)
    @Nullable
    protected TextView tvDateHint;
    public CommadUtils commadUtils;
    public ProgressDialog progressDialog;

    /**
     * Read on every resume, including the first one after onCreate, so a subclass must set it no
     * later than init() to affect that first resume.
     */
    public boolean isCloseCommad = false;

    /**
     * 得到当前界面的布局文件id(由子类实现)
     */
    public abstract int getLayoutId();

    /**
     * 对各种控件进行设置、适配、填充数据
     */
    public abstract void init();

    /**
     * Filled lazily by hideSoftKeyBoard and reused afterwards.
     */
    private InputMethodManager imm;

    /**
     * Any exception is swallowed, for example the NullPointerException raised when no view has
     * focus and getCurrentFocus returns null.
     */
    private void hideInput() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignored) {

        }
    }

    @Optional
    @OnClick(R.id.iv_back)
    void onClick(View view) {
        switch (view.getId()) {
            // Hides the keyboard before finishing; finish() tries again after super.finish().
            case R.id.iv_back:
                hideInput();
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Does nothing when no view has focus at this point.
        hideSoftKeyBoard();
    }

    /**
     * 隐藏软件盘
     */
    public void hideSoftKeyBoard() {
        // 隐藏软键盘
        View localView = getCurrentFocus();
        if (this.imm == null) {
            this.imm = ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE));
        }
        if ((localView != null) && (this.imm != null)) {
            // With HIDE_NOT_ALWAYS a keyboard shown with SHOW_FORCED stays open.
            this.imm.hideSoftInputFromWindow(localView.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 修改显示或者隐藏软键盘
     */
    public void showOrHideSoftKeyBoard(View edittext, boolean isShow) {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            if (isShow) {
                // The view must hold focus for showSoftInput to open the keyboard on it, so focus
                // is requested first.
                edittext.requestFocus();
                inputMethodManager.showSoftInput(edittext, 0);
            } else {
                inputMethodManager.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a layout id of 0 no content is set here, so binding finds none of the optional
        // views and their fields stay null.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        ButterKnife.bind(this);

        this.mContext = this;

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载...");
        progressDialog.setCanceledOnTouchOutside(false);

        // Pairs with popActivity in onDestroy, which runs before super.onDestroy.
        ActivityManager.getScreenManager().pushActivity(this);

        commadUtils = new CommadUtils(this);

        AbsNimLog.d(" onCreate()", "activityName: " + this.getClass().getSimpleName());

        // Runs last so the bound views, progressDialog and commadUtils are ready for the subclass.
        init();
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getScreenManager().popActivity(this);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

        // Static and shared across activities: holds the simple class name of the most recently
        // paused one.
        UI.SECOND_ACTIVITY = this.getClass().getSimpleName();
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);

        if (!isCloseCommad) {
            commadUtils.getPasteString();
        }
    }

    /**
     * White status bar with dark icons, with content laid out below it.
     */
    public void setStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    /**
     * Transparent status bar, with content kept clear of it through fitsSystemWindows.
     */
    public void setBlueStatusBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.transparent)
                .init();
    }

    /**
     * A String argument resolves to this overload rather than Activity.setTitle(CharSequence); it
     * requires tv_title in the layout, since tvTitle is otherwise null.
     */
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    protected void setDateErrorHint(String hint) {
        tvDateHint.setText(hint);
    }

    /**
     * Makes tv_next visible before setting its text; it needs tv_next in the layout.
     */
    public void setTvNext(String next) {
        tvNext.setVisibility(View.VISIBLE);
        tvNext.setText(next);
    }

    public void setTvNextVisible() {
        tvNext.setVisibility(View.VISIBLE);
    }

    @Nullable
    public TextView getTvNext() {
        return tvNext;
    }
}
