/*
 * Builds a sign-in strip of up to seven days. The first four days go in a top row, and any further
 * days go in a bottom row whose last cell is twice as wide. setDatas must run before anything is
 * drawn. It keeps the per-day sign flags (1 means signed) and an optional list of point rewards,
 * splits the flags into the two rows and rebuilds both rows. Each cell is styled from its day's
 * flag and reward. Tapping anywhere on the view posts a sticky sign-in click event.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WeekSignView extends LinearLayout {

    /**
     * topDatas and bottomDatas are subList views of mDatas; they are used only for their sizes,
     * while cells read flags from mDatas by index.
     */
    private List<Integer> topDatas;
    private List<Integer> bottomDatas;
    private List<Integer> mDatas;
    private List<Integer> mGetJiFens;
    private LinearLayout topLayout;
    private LinearLayout bottomLayout;
    private LinearLayout.LayoutParams oneWeightPram;
    private LinearLayout.LayoutParams twoWeightPram;
    private ImageView iv_img;
    private String TAG = "WeekSignView";

    private Context mContext;

    public WeekSignView(Context context) {
        this(context, null);
    }

    public WeekSignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeekSignView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init(context);
    }

    private void addDefaultLayout(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.week_sign_layout, this, true);
        topLayout = (LinearLayout) v.findViewById(R.id.top_layout);
        bottomLayout = (LinearLayout) v.findViewById(R.id.bottom_layout);

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts only when UIUtils.isFastClick(1000) returns false. A sticky post keeps the
                // last such event in EventBus for subscribers that register later.
                if (!UIUtils.isFastClick(1000)) {
                    EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.QIAN_DAO_CLICK));
                }
            }
        });
    }

    private void init(Context context) {
        addDefaultLayout(context);
    }

    /**
     * 初始化布局
     */
    private void initView() {
        // With exactly four days the bottom row is empty and is hidden, so it takes no space.
        if (bottomDatas == null || bottomDatas.size() == 0) {
            bottomLayout.setVisibility(GONE);
        } else {
            bottomLayout.setVisibility(VISIBLE);
        }
        // A width of 0 with a weight splits each row by weight. Seven days give the bottom row
        // weights 1+1+2, so the last cell takes half of that row.
        oneWeightPram = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        twoWeightPram = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2.0f);

        // Both rows are cleared first, so calling setDatas again rebuilds them instead of adding
        // more cells.
        topLayout.removeAllViews();
        bottomLayout.removeAllViews();
        LogUtil.d(TAG, "#### topDatas.size =" + topDatas.size());
        LogUtil.d(TAG, "#### bottomDatas.size =" + bottomDatas.size());
        for (int i = 0; i < topDatas.size(); i++) {
            topLayout.addView(generateNormalView(true, i), oneWeightPram);
        }
        for (int i = 0; i < bottomDatas.size(); i++) {
            // Only the last bottom cell gets the wide layout. With five days that is the single
            // bottom cell, day index 4.
            if (i == bottomDatas.size() - 1) {
                bottomLayout.addView(generateLongView(i), twoWeightPram);
            } else {
                bottomLayout.addView(generateNormalView(false, i), oneWeightPram);
            }
        }
    }

    /**
     * LinearLayout中的Item大小占LinearLayout 的1/2
     */
    private View generateLongView(int position) {
        // Bottom positions follow the four top days, so position 2 is day index 6.
        int index = 4 + position;
        View item = LayoutInflater.from(mContext).inflate(R.layout.week_sign_layout_item3, null);
        View mainLayout = item.findViewById(R.id.main_layout);
        ImageView signedIcon = (ImageView) item.findViewById(R.id.signed_icon);
        LinearLayout jifenLayout = (LinearLayout) item.findViewById(R.id.jifen_layout);
        TextView signText = (TextView) item.findViewById(R.id.sign_text);
        TextView jifenText = (TextView) item.findViewById(R.id.jifen_text);
        TextView countText = (TextView) item.findViewById(R.id.count_text);
        if (index < mDatas.size()) {
            if (mDatas.get(index) == 1) { //1:已签到
                signText.setTextColor(mContext.getResources().getColor(R.color.white));
                countText.setTextColor(mContext.getResources().getColor(R.color.white));
                signText.setText("完成");
                mainLayout.setBackgroundResource(R.drawable.bg_5dp_qiandao_item);
                signedIcon.setImageResource(R.mipmap.icon_money_package_select);
            } else { //0:未签到
                countText.setTextColor(mContext.getResources().getColor(R.color.get_text));
                signText.setText("未签到");
                signText.setTextColor(mContext.getResources().getColor(R.color.gray_979ca1));
                mainLayout.setBackgroundResource(R.drawable.bg_5dp_fff5f6f8);
                signedIcon.setImageResource(R.mipmap.icon_money_package_unselect);
            }
        }
        // Points are hidden by default. They show only when the reward list has at least seven
        // entries and this day's value is above 0.
        jifenLayout.setVisibility(GONE);
        if (mGetJiFens != null && mGetJiFens.size() >= 7) {
            if (mGetJiFens.size() > index) {
                if (mGetJiFens.get(index) > 0) {
                    jifenLayout.setVisibility(VISIBLE);
                    String text = mGetJiFens.get(index) + "积分";
                    jifenText.setText(text);
                } else {
                    jifenLayout.setVisibility(GONE);
                }
            }
        }
        countText.setText("第" + (index) + "次");
        LinearLayout ll_item_content1 = (LinearLayout) item.findViewById(R.id.ll_item_content1);
        LinearLayout ll_item_content2 = (LinearLayout) item.findViewById(R.id.ll_item_content2);
        // Overrides the label set a few lines above with a 1-based count: position 2 reads as the
        // 7th time.
        countText.setText("第" + (position + 1 + 4) + "次");
        return item;
    }

    private View generateNormalView(boolean isTop, int position) {
        int index = position;
        // Top cells use their position as the day index. Bottom cells add 4, matching
        // generateLongView.
        if (!isTop) {
            index = 4 + position;
        }
        View item = LayoutInflater.from(mContext).inflate(R.layout.week_sign_layout_item, null);
        TextView countText = (TextView) item.findViewById(R.id.count_text);
        TextView signText = (TextView) item.findViewById(R.id.sign_text);
        TextView jifenText = (TextView) item.findViewById(R.id.jifen_text);
        ImageView signedIcon = (ImageView) item.findViewById(R.id.signed_icon);
        LinearLayout ll_item_content = (LinearLayout) item.findViewById(R.id.ll_item_content);
        LinearLayout jifenLayout = (LinearLayout) item.findViewById(R.id.jifen_layout);
        // Flag 1 gets the done text, white text and the signed background; any other value is
        // drawn as not signed.
        if (mDatas.get(index) == 1) {
            signText.setText("完成");
            signedIcon.setImageResource(R.mipmap.icon_signed);
            ll_item_content.setBackgroundResource(R.drawable.bg_5dp_qiandao_item);
            countText.setTextColor(mContext.getResources().getColor(R.color.white));
            signText.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            signText.setText("未签到");
            signedIcon.setImageResource(R.mipmap.icon_unsigned);
            ll_item_content.setBackgroundResource(R.drawable.bg_5dp_fff5f6f8);
            countText.setTextColor(mContext.getResources().getColor(R.color.get_text));
            signText.setTextColor(mContext.getResources().getColor(R.color.gray_979ca1));
        }
        jifenLayout.setVisibility(GONE);
        if (mGetJiFens != null && mGetJiFens.size() >= 7) {
            if (mGetJiFens.size() > index) {
                if (mGetJiFens.get(index) > 0) {
                    jifenLayout.setVisibility(VISIBLE);
                    String text = mGetJiFens.get(index) + "积分";
                    jifenText.setText(text);
                    // A day with points swaps the tick icon for a gift icon, selected or
                    // unselected by the same sign flag.
                    if (mDatas.get(index) == 1) {
                        signedIcon.setImageResource(R.mipmap.icon_gift_select);
                    } else {
                        signedIcon.setImageResource(R.mipmap.icon_gift_unselect);
                    }
                } else {
                    jifenLayout.setVisibility(GONE);
                }
            }
        }
        SPUtils.getWindowWidth();
        // Labels are 1-based, so day index 0 reads as the 1st time.
        countText.setText("第" + (index + 1) + "次");
        return item;
    }


    public void setDatas(List<Integer> Datas, List<Integer> getJiFens) {
        // Fewer than four days, or null, leaves the view as it was. The top row always needs four
        // entries.
        if (Datas == null || Datas.size() < 4) {
            return;
        }

        // Anything past seven days is dropped, so the bottom row holds at most three cells.
        if (Datas.size() > 7) {
            Datas = Datas.subList(0, 7);
        }

        mDatas = Datas;
        // The reward list is stored as given and may be null or short; cell building then just
        // shows no points.
        mGetJiFens = getJiFens;
        topDatas = Datas.subList(0, 4);
        bottomDatas = Datas.subList(4, Datas.size());
        initView();
    }
}
