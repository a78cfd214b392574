/*
 * Shows one status panel (network error, loading, login, system error or empty data) inside a
 * container inflated from status_relativelayout. The container is hidden at first. showStatusView
 * removes the previous panel, inflates a new one for the status, fills its icon, text and button,
 * then adds it and shows the container. Tapping the panel calls the OnReloadListener. The margin,
 * empty-icon and hint setters only affect panels built after they are called; hideStatusView
 * removes the panel and hides the container again.
 */
package com.evtavan.hy.customview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.util.StringUtil;

/**
 * @Description :   状态提示布局
 */
public class StatusLayout extends LinearLayout {
    public LinearLayout llayoutStatus;
    public View dataError;
    /**
     * Set only by the one-argument showStatusView; the overload with hint text leaves it
     * unchanged.
     */
    private LoadEnum mCurStatus;//全局缓存变量，记录当前状态
    private TextView bt_refresh;
    private LayoutInflater inflater;
    private Activity mContext;
    private TextView tv_date_hint;
    private ImageView tv_logo;
    private OnReloadListener mOnReloadListener;
    private boolean isHasMargin;//是否有边距
    private String hint = "";
    private String noDataBtHint = "";
    /**
     * 0 means the DATA panel uses the default no-data icon.
     */
    private int mEmptyId = 0;

    /**
     * mContext stays null with this constructor; only the inflater is needed to build panels.
     */
    public StatusLayout(Context context) {
        super(context);
        inflater = LayoutInflater.from(context);
        initView();
    }

    /**
     * The context must be an Activity or the cast throws.
     */
    public StatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = (Activity) context;
        inflater = mContext.getLayoutInflater();
        // 加载自定义的XML布局到该线性布局中
        initView();
    }

    /**
     * 添加视图
     */
    private void addView() {
        // The panel was inflated with a null parent, so it can be added here; the caller removes
        // the old panel first.
        llayoutStatus.addView(dataError);
        llayoutStatus.setVisibility(VISIBLE);
        dataError.setVisibility(VISIBLE);
    }

    private void findView() {
        tv_logo = (ImageView) dataError.findViewById(R.id.tv_logo);
        tv_date_hint = (TextView) dataError.findViewById(R.id.tv_system_hint);
        bt_refresh = (TextView) dataError.findViewById(R.id.bt_refresh);
    }

    private void initView() {
        inflate(getContext(), R.layout.status_relativelayout, this);
        llayoutStatus = (LinearLayout) findViewById(R.id.llayout_status);
        llayoutStatus.setVisibility(GONE);
    }

    /**
     * 重新加载
     */
    private void reload() {
        showReloadData();
    }


    private void showReloadData() {
        if (mOnReloadListener != null) {
            mOnReloadListener.onReloadData();
        }
    }

    //动态显示各种状态的View
    private void switchEnum(LoadEnum status) {
        // Each call inflates a fresh panel; isHasMargin picks item_system_error2 over
        // item_system_error. LOADING calls no findView, so tv_logo, tv_date_hint and bt_refresh
        // keep pointing at the previous panel's views.
        switch (status) {
            case NET:
                if (isHasMargin) {
                    dataError = inflater.inflate(R.layout.item_system_error2, null);
                } else {
                    dataError = inflater.inflate(R.layout.item_system_error, null);
                }
                findView();
                tv_logo.setImageResource(R.mipmap.icon_new_net_error);
                tv_date_hint.setText("-网络异常-");
                bt_refresh.setText("重新加载");
                break;
            case LOADING:
                dataError = inflater.inflate(R.layout.item_loading, null);
                break;
            case LOGIN:
                if (isHasMargin) {
                    dataError = inflater.inflate(R.layout.item_system_error2, null);
                } else {
                    dataError = inflater.inflate(R.layout.item_system_error, null);
                }
                findView();
                tv_logo.setImageResource(R.mipmap.icon_new_not_login);
                tv_date_hint.setText("-同学，请登录或注册-");
                bt_refresh.setText("登录/注册");
                break;
            case SYSTEM:
                if (isHasMargin) {
                    dataError = inflater.inflate(R.layout.item_system_error2, null);
                } else {
                    dataError = inflater.inflate(R.layout.item_system_error, null);
                }
                findView();
                tv_logo.setImageResource(R.mipmap.icon_new_no_data);
                tv_date_hint.setText("系统异常");
                bt_refresh.setText("重新加载");
                break;
            case DATA:
                int imgId = R.mipmap.icon_new_no_data;
                if (isHasMargin) {
                    dataError = inflater.inflate(R.layout.item_system_error2, null);
                } else {
                    dataError = inflater.inflate(R.layout.item_system_error, null);
                }
                findView();
                // With mEmptyId 0 the icon stays icon_new_no_data; any other id replaces it.
                if (mEmptyId != 0) {
                    imgId = mEmptyId;
                }
                tv_logo.setImageResource(imgId);
                tv_date_hint.setText(StringUtil.isEmpty(hint) ? "-暂无课程-" : hint);
                // The button is shown only for a non-empty noDataBtHint, and its click listener is
                // set only when one was given; otherwise it is hidden.
                if (!TextUtils.isEmpty(noDataBtHint)) {
                    bt_refresh.setText(noDataBtHint);
                    bt_refresh.setVisibility(VISIBLE);
                    if (noDateBtClickLiterner != null) {
                        bt_refresh.setClickable(true);
                        bt_refresh.setOnClickListener(noDateBtClickLiterner);
                    }
                } else {
                    bt_refresh.setText("前往课程");
                    bt_refresh.setVisibility(GONE);
                }
                break;
        }
        addView();
        // A tap anywhere on the panel goes through reload to the OnReloadListener and does nothing
        // when none is set.
        dataError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击状态视图重新加载
                reload();
            }
        });
    }

    /**
     * 设置全局布局背景色
     *
     * @param color
     */
    @Override
    public void setBackgroundColor(int color) {
        try {
            // Colours the inner status container rather than this view; any exception is dropped.
            llayoutStatus.setBackgroundColor(color);
        } catch (Exception e) {
        }
    }

    public LoadEnum getStatus() {
        return mCurStatus;
    }

    /*
     * 隐藏状态view
     * */
    public void hideStatusView() {
        // With no panel shown yet this does nothing; mCurStatus keeps its last value.
        if (llayoutStatus != null) {
            if (dataError != null) {
                llayoutStatus.removeView(dataError);
                dataError.setVisibility(GONE);
                llayoutStatus.setVisibility(GONE);
            }
        }
    }

    public void setIsHasMargin(boolean is) {
        isHasMargin = is;
    }

    public void setEmptyView(int mEmptyId) {
        this.mEmptyId = mEmptyId;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setNoDataBtHint(String hint, OnClickListener listener) {
        this.noDataBtHint = hint;
        this.noDateBtClickLiterner = listener;
    }

    private OnClickListener noDateBtClickLiterner;

    /**
     * 显示当前状态
     *
     * @param status 当前状态
     */
    public void showStatusView(LoadEnum status) {
        // The status is recorded before the old panel is removed and a new one is built.
        this.mCurStatus = status;
        if (dataError != null) {
            llayoutStatus.removeView(dataError);
        }
        switchEnum(status);
    }

    /**
     * 显示当前状态
     *
     * @param status   当前状态
     * @param hintText 提示内容
     */
    public void showStatusView(LoadEnum status, String hintText) {
        if (dataError != null) {
            llayoutStatus.removeView(dataError);
        }
        switchEnum(status);
        // The hint view is looked up again because a LOADING panel may lack it; a null lookup
        // leaves the text unchanged.
        tv_date_hint = (TextView) dataError.findViewById(R.id.tv_system_hint);
        if (tv_date_hint != null) {
            tv_date_hint.setText(hintText);
        }
    }

    public void setOnReloadListener(OnReloadListener onReloadListener) {
        this.mOnReloadListener = onReloadListener;
    }

    public interface OnReloadListener {
        void onReloadData();
    }
}
