/*
 * Builds a horizontal row of equal-width icon entries for the mine page from a list of
 * MineIconEntity items, and routes taps on them. setDatas stores the list and rebuilds the rows
 * through initView, which inflates one item per entry with generateNormalView. Each item's badge
 * container and small tip view are tagged with the numeric page id and kept in two lists, so
 * getRightCountLayout and getRightLittleLayout can find them by page id later. setmActiviy must
 * run before setDatas, because click handling is attached only to rows built while an Activity is
 * set.
 */
package com.evtavan.hy.customview;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.MineIconEntity;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.ui.activity.WebViewActivity;
import com.evtavan.hy.ui.activity.WebViewForEvaluatingActivity;
import com.evtavan.hy.ui.activity.WebViewForHomeWorkActivity;
import com.evtavan.hy.ui.activity.WebViewForTeacherManagerActivity;
import com.evtavan.hy.ui.fragment.MineFragment;
import com.evtavan.hy.util.OneKeyLoginUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.renlerio.common.config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineMainLineView extends FrameLayout {
    private String TAG = "MineMainLineView";
    private Context mContext;
    private LinearLayout mainLayout;

    /**
     * One params instance with width 0 and weight 1 is passed for every row, so all rows share the
     * width equally.
     */
    private LinearLayout.LayoutParams oneWeightPram;

    /**
     * Badge containers in row order, rebuilt together with rightLittleTipsList on each initView
     * and searched by their integer tag.
     */
    private List<FrameLayout> flMessageLayoutList = new ArrayList<>();

    private List<View> rightLittleTipsList = new ArrayList<>();

    private Activity mActivity;

    /**
     * Set on the first build and never reset by this class, so it tells callers whether setDatas
     * has ever shown data.
     */
    public boolean inited = false;

    private List<MineIconEntity> mDatas;


    public MineMainLineView(Context context) {
        this(context, null);
    }

    public MineMainLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineMainLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }


    private void init(Context context) {
        addDefaultLayout(context);
    }

    private void addDefaultLayout(Context context) {
        View homeGroupItem = LayoutInflater.from(context).inflate(R.layout.mine_line_layout, this, true);
        mainLayout = homeGroupItem.findViewById(R.id.main_layout);
    }

    private void initView() {
        inited = true;
        // Clearing the lookup lists first keeps them in step with the rows about to be rebuilt, so
        // lookups cannot return views from a discarded layout.
        flMessageLayoutList.clear();
        rightLittleTipsList.clear();

        oneWeightPram = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1);

        // Drops the previous rows so that repeated setDatas calls replace the entries rather than
        // append to them.
        mainLayout.removeAllViews();

        LogUtil.d(TAG, "#### mDatas.size =" + mDatas.size());
        for (int i = 0; i < mDatas.size(); i++) {
            mainLayout.addView(generateNormalView(mDatas.get(i)), oneWeightPram);
        }
    }


    private View generateNormalView(final MineIconEntity data) {
        View lineItem = LayoutInflater.from(mContext).inflate(R.layout.mine_line_item, null);

        ImageView iv = lineItem.findViewById(R.id.iv_img);
        // The cover type picks a local icon resource from the fragment's map; the two branches
        // differ only in the placeholder, chosen by whether the lookup gave a nonzero id.
        Integer coverTypeIcon = MineFragment.coverTypeIconMap.get(data.getCoverType());
        if (coverTypeIcon == null || coverTypeIcon == 0) {
            Glide.with(mContext)
                    .load(coverTypeIcon)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.icon_mine_homework))
                    .into(iv);
        } else {
            Glide.with(mContext)
                    .load(coverTypeIcon)
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.icon_home_item_grey))
                    .into(iv);
        }
        TextView tvText = lineItem.findViewById(R.id.tv_text);

        View vRightTip = lineItem.findViewById(R.id.v_right_tip);
        FrameLayout flMessageLayout = lineItem.findViewById(R.id.fl_message);

        try {
            // Tags hold the page id as an Integer so the lookup methods can compare it with an int
            // page id.
            int pageId = Integer.parseInt(data.getPageId());
            flMessageLayout.setTag(pageId);
            vRightTip.setTag(pageId);
        } catch (Exception e) {
            // non-numeric page id: views stay untagged
        }

        // Every item is added even when it is untagged; the lookup methods skip untagged entries.
        flMessageLayoutList.add(flMessageLayout);
        rightLittleTipsList.add(vRightTip);

        tvText.setText(data.getTitle());

        // Without an Activity the row is still built but is not clickable.
        if (mActivity != null) {
            lineItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is reported before the login check, so it is tracked even when the
                    // user is not logged in.
                    minePageGridDataUpload(mActivity, data);
                    if (SPUtils.getIsLogin()) {
                        // Jump type 2 opens a web url; any other type resolves an in-app target
                        // from the url instead.
                        if (data.getJumpType() == 2) {
                            String jumpUrl = data.getJumpUrl();
                            // point the url at the matching test environment host
                            if (AppConfig.isDebug == 1
                                    || AppConfig.isDebug == 2
                                    || AppConfig.isDebug == 4) {
                                String middleStr = "//m-test";
                                if (AppConfig.isDebug == 1) {
                                    middleStr = "//m-test";
                                } else if (AppConfig.isDebug == 2) {
                                    middleStr = "//m-pre";
                                } else {
                                    middleStr = "//m-fat";
                                }
                                // The url is rewritten only when "//m" occurs exactly once with
                                // text after it, which gives two parts; with isDebug 2, scheme +
                                // "//m" + rest becomes scheme + "//m-pre" + rest, and otherwise
                                // the url is used unchanged.
                                String[] split = jumpUrl.split("//m");
                                if (split.length == 2) {
                                    jumpUrl = split[0] + middleStr + split[1];
                                }
                            }

                            // Page ids "2", "7" and "10" open dedicated web screens, and page "10"
                            // ignores the url; any other page opens the generic web view only when
                            // the url starts with "http", and nothing opens otherwise.
                            if (!TextUtils.isEmpty(data.getPageId())
                                    && "2".equals(data.getPageId())) {
                                WebViewForHomeWorkActivity.start(mActivity,
                                        jumpUrl, "");
                            } else if (!TextUtils.isEmpty(data.getPageId())
                                    && "7".equals(data.getPageId())) {
                                WebViewForEvaluatingActivity.start(mActivity,
                                        jumpUrl, "我的评测");
                            } else if (!TextUtils.isEmpty(data.getPageId())
                                    && "10".equals(data.getPageId())) {
                                WebViewForTeacherManagerActivity.start(mActivity);
                            } else if (!TextUtils.isEmpty(jumpUrl)
                                    && jumpUrl.startsWith("http")) {
                                WebViewActivity.start(mActivity,
                                        jumpUrl, "");
                            }

                        } else {
                            String jumpId = Utils.getJumpId(data.getJumpUrl());
                            // An empty jump id means no navigation happens.
                            if (!TextUtils.isEmpty(jumpId)) {
                                Utils.toActivityByJumppId(jumpId, mActivity);
                            }
                        }
                    } else {
                        // When not logged in, only the login prompt is shown; both listener
                        // callbacks are empty, so the tapped entry is not opened after a
                        // successful login.
                        OneKeyLoginUtil oneKeyLoginUtil = OneKeyLoginUtil.getInstance();
                        oneKeyLoginUtil.showOneKeyLogin(mActivity, "", "",
                                null, "");

                        oneKeyLoginUtil.setOneKeyLoginListener(new OneKeyLoginUtil.OneKeyLoginListen() {
                            @Override
                            public void oneKeyloginSuccess() {

                            }

                            @Override
                            public void oneKeyLoginCancel() {

                            }
                        });
                    }
                }
            });
        }


        return lineItem;
    }


    /**
     * Sends a click event carrying the entry's title, page id and id; it is static so it can be
     * called without a view instance.
     */
    public static void minePageGridDataUpload(Context context, MineIconEntity data) {
        Map<String, Object> parament = new HashMap<>();
        parament.put(EventParameter.BTNNAME, data.getTitle());
        parament.put(EventParameter.PAGEID, data.getPageId());
        parament.put(EventParameter.ID, data.getId());

        TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.CLICK,
                "MineFragment", "A-3-E0013", parament, "", true);
    }

    /**
     * Returns the first badge container whose tag equals pageId, or null when none matches or no
     * data has been set; with duplicate page ids, later rows are never returned.
     */
    public FrameLayout getRightCountLayout(int pageId) {
        for (FrameLayout item : flMessageLayoutList) {
            if (item.getTag() == null) {
                continue;
            }
            int id = (int) item.getTag();
            if (id == pageId) {
                return item;
            }
        }

        return null;
    }

    /**
     * Same lookup as getRightCountLayout, run over the small tip views.
     */
    public View getRightLittleLayout(int pageId) {
        for (View item : rightLittleTipsList) {
            if (item.getTag() == null) {
                continue;
            }
            int id = (int) item.getTag();
            if (id == pageId) {
                return item;
            }
        }

        return null;
    }


    public void setDatas(List<MineIconEntity> datas) {
        // Null or empty input only hides the view; mDatas and the rows built before are kept, and
        // a later non-empty list rebuilds them.
        if (datas == null || datas.size() == 0) {
            setVisibility(GONE);
            return;
        }
        mDatas = datas;
        setVisibility(VISIBLE);
        initView();
    }

    /**
     * Rows that are already built keep their click state; only rows built after this call use the
     * new Activity.
     */
    public void setmActiviy(Activity mActivity) {
        this.mActivity = mActivity;
    }
}
