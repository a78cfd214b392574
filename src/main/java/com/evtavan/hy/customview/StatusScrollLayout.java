/*
 * Shows one replaceable status panel (loading, system error, network error, login prompt or empty
 * data) inside a container that the constructor inflates and hides. Each show call removes the
 * previous panel, inflates a new one from one of two layout sets, fills in its icon, hint and
 * button text, adds it and makes the container visible; hideStatusView removes it and hides the
 * container again. Clicking the panel calls the registered OnReloadListener. The empty-data hint
 * and icon are read only when the panel is inflated, so setHint and setEmptyView must be called
 * before the DATA panel is shown.
 */
package com.evtavan.hy.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.util.StringUtil;

public class StatusScrollLayout extends LinearLayout {
    private ImageView tv_logo;                 // 展示提示
    private TextView tv_date_hint;                 // 展示提示
    private TextView bt_refresh;               // 重新刷新
    /**
     * Panel currently shown, or the last one removed; the next show call uses it to detach the old
     * panel, and findView looks up its children.
     */
    public View dataError;                       // 当前状态视图
    /**
     * Set only by the attribute constructor; the one-argument constructor leaves it null.
     */
    private Activity mContext;
    private LayoutInflater inflater;
    private LinearLayout llayoutStatus;
    /**
     * Custom text for the DATA panel; when StringUtil.isEmpty reports it empty, the built-in
     * message is used instead.
     */
    private String hint = ""; // 提示的文案
    /**
     * Custom icon for the DATA panel; 0 means use the built-in empty icon.
     */
    private int mEmptyId = 0; // 提示的图标

    public StatusScrollLayout(Context context) {
        super(context);
        // Builds the inflater straight from the given context, so this path does not need an
        // Activity.
        inflater = LayoutInflater.from(context);
        initView();
    }

    public StatusScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        this.mContext = (Activity) context;
        inflater = mContext.getLayoutInflater();

        initView();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // Adds the container layout as children of this LinearLayout; the status container starts
        // GONE until a show call adds a panel.
        inflate(this.getContext(), R.layout.status_scroll_relativelayout, this);
        llayoutStatus = (LinearLayout) findViewById(R.id.llayout_status);
        llayoutStatus.setVisibility(View.GONE);
    }

    /**
     * 显示错误页面
     */
    public void showStatusView(LoadEnum loadEnum) {
        // Detaching the old panel first keeps it from stacking under the new one on repeated
        // calls.
        if (dataError != null) {
            llayoutStatus.removeView(dataError);
        }
        switchEnum(loadEnum);
    }

    public void showStatusView(LoadEnum loadEnum,String text) {
        if (dataError != null) {
            llayoutStatus.removeView(dataError);
        }
        switchEnum(loadEnum);
        // Looks the views up again in the new panel, which for LOADING is the only lookup, then
        // overrides the hint that switchEnum set; the null check covers a panel with no hint view.
        findView();
        if (tv_date_hint != null) {
            tv_date_hint.setText(text);
        }
    }
    /**
     * 显示ScrollStatus错误页面
     */
    public void showScrollStatusView(LoadEnum loadEnum) {
        if (dataError != null) {
            llayoutStatus.removeView(dataError);
        }
        // Same flow as showStatusView, but switchScrollEnum inflates the alternate layouts.
        switchScrollEnum(loadEnum);
    }

    public void hideStatusView() {
        // Does nothing if no panel was ever shown; dataError keeps its reference after removal.
        if (this.llayoutStatus != null && dataError != null) {
                this.llayoutStatus.removeView(dataError);
                dataError.setVisibility(GONE);
                llayoutStatus.setVisibility(View.GONE);
        }
    }
    /**
     * 根据枚举类型进行返回内容的展示
     */
    private void switchEnum(LoadEnum loadEnum) {
        // A null loadEnum throws NullPointerException at this switch.
        switch (loadEnum) {
            case SYSTEM:
                // Inflated with no parent; addView attaches it to the container after the switch.
                dataError = inflater.inflate(R.layout.item_system_error,
                        null);
                findView();
                tv_logo.setImageResource(R.mipmap.system_error);
                tv_date_hint.setText("哎呀，系统异常！");
                bt_refresh.setText("重新刷新");
                break;
            case NET:
                dataError = inflater.inflate(R.layout.item_system_error,
                        null);
                findView();
                tv_logo.setImageResource(R.mipmap.net_error);
                tv_date_hint.setText("哦哟，网络异常！");
                bt_refresh.setText("重新刷新");
                break;
            case LOADING:
                // No findView call here, so the view fields keep pointing into the previous panel
                // until the next non-loading state.
                dataError = inflater.inflate(R.layout.item_loading, null);
                break;
            case LOGIN:
                dataError = inflater.inflate(R.layout.item_system_error,
                        null);
                findView();
                tv_logo.setImageResource(R.mipmap.login_empty);
                tv_date_hint.setText("同学，你还没登录呀！");
                bt_refresh.setText("登录/注册");
                break;
            case DATA:
                dataError = inflater.inflate(R.layout.item_system_error,
                        null);
                findView();
                // Example: with no setEmptyView call, or after setEmptyView(0), the built-in empty
                // icon is used; any other id replaces it.
                tv_logo.setImageResource(mEmptyId == 0 ? R.mipmap.empty_view : mEmptyId);
                tv_date_hint.setText(StringUtil.isEmpty(hint) ? "你还未报名课程，快去报名一个课程试试呀！" : hint);
                bt_refresh.setText("前往课程");
                bt_refresh.setVisibility(GONE);
                break;
            default:
                break;
        }
        // Runs for every case; if loadEnum matches no case, dataError is not replaced and the
        // previous panel is added back.
        addView();
        // The listener sits on the panel root; a click there goes through reload and
        // showReloadData to the OnReloadListener.
        dataError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
    }


    /**
     * 根据枚举类型进行返回内容的展示
     */
    private void switchScrollEnum(LoadEnum loadEnum) {
        // Same cases and texts as switchEnum, but each state inflates item_system_error1 or
        // item_loading1 instead.
        switch (loadEnum) {
            case SYSTEM:
                dataError = inflater.inflate(R.layout.item_system_error1,
                        null);
                findView();
                tv_logo.setImageResource(R.mipmap.system_error);
                tv_date_hint.setText("哎呀，系统异常！");
                bt_refresh.setText("重新刷新");
                break;
            case NET:
                dataError = inflater.inflate(R.layout.item_system_error1,
                        null);
                findView();
                tv_logo.setImageResource(R.mipmap.net_error);
                tv_date_hint.setText("哦哟，网络异常！");
                bt_refresh.setText("重新刷新");
                break;
            case LOADING:
                dataError = inflater.inflate(R.layout.item_loading1, null);
                break;
            case LOGIN:
                dataError = inflater.inflate(R.layout.item_system_error1,
                        null);
                findView();
                tv_logo.setImageResource(R.mipmap.login_empty);
                tv_date_hint.setText("同学，你还没登录呀！");
                bt_refresh.setText("登录/注册");
                break;
            case DATA:
                dataError = inflater.inflate(R.layout.item_system_error1,
                        null);
                findView();
                tv_logo.setImageResource(mEmptyId == 0 ? R.mipmap.empty_view : mEmptyId);
                tv_date_hint.setText(StringUtil.isEmpty(hint) ? "你还未报名课程，快去报名一个课程试试呀！" : hint);
                bt_refresh.setText("前往课程");
                bt_refresh.setVisibility(GONE);
                break;
            default:
                break;
        }
        addView();
        dataError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
    }

    /**
     * 初始化视图
     */
    private void findView() {
        // Must run after dataError is assigned; every case that sets the icon, hint or button
        // calls it right after inflating.
        tv_logo = (ImageView) dataError.findViewById(R.id.tv_logo);
        tv_date_hint = (TextView) dataError.findViewById(R.id.tv_system_hint);
        bt_refresh = (TextView) dataError.findViewById(R.id.bt_refresh);
    }

    /**
     * 重新加载数据
     */
    private void reload() {
        showReloadData();
    }

    /**
     * 添加视图
     */
    private void addView() {
        // Both container and panel are made visible because hideStatusView sets both to GONE.
        llayoutStatus.addView(dataError);
        llayoutStatus.setVisibility(View.VISIBLE);
        dataError.setVisibility(View.VISIBLE);
    }

    /**
     * 需要重新刷新数据
     */
    private void showReloadData() {
        // With no listener set, clicks on the panel do nothing.
        if (mOnReloadListener != null) {
            mOnReloadListener.onReloadData();
        }
    }

    /**
     * 设置状态区域的背景色
     *
     * @param textColor
     */
    @Override
    public void setBackgroundColor(int textColor) {
        // Colours only the status area, not this layout. If llayoutStatus is still null, the
        // exception is swallowed here.
        try {
            llayoutStatus.setBackgroundColor(textColor);
        } catch (Exception e) {
        }
    }


    private OnReloadListener mOnReloadListener;                 // 重新刷新

    /**
     * 功能：重新刷新界面
     */
    public interface OnReloadListener {
        void onReloadData();
    }

    /**
     * 功能： 重新刷新监听者
     *
     * @param listener
     */
    public void setOnReloadListener(OnReloadListener listener) {
        mOnReloadListener = listener;
    }


    /**
     * Takes effect on the next DATA panel; a panel already shown keeps its text.
     */
    public void setHint(String hint) {
        this.hint = hint;
    }

    /**
     * Read only when the next DATA panel is inflated.
     */
    public void setEmptyView(int resourceId) {
        mEmptyId = resourceId;
    }

}
