/*
 * Renders the home page's icon grid, where each table item becomes a cell with an icon, an
 * optional label badge and a coloured title. Each cell is one fifth of the screen width less the
 * side padding. On construction the whole list is written as JSON to shared config, or cleared
 * when the list is empty, and an exposure event is sent for each of at most the first five items.
 * A tap pulls a jumpId out of the item's jumpUrl and sends a click event and a page-end event. It
 * then either routes by that jumpId or opens one of three web view screens, chosen by pageId and
 * URL.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.HomePageTopDatasResponse;
import com.evtavan.hy.ui.activity.WebViewActivity;
import com.evtavan.hy.ui.activity.WebViewForEvaluatingActivity;
import com.evtavan.hy.ui.activity.WebViewForHomeWorkActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.constant.LocalDataParameter;
import com.evtavan.hy.util.analysis.util.AnalyseDataUtils;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeCateLogAdapter extends BaseQuickAdapter<HomePageTopDatasResponse.DataBean.TableListBean, BaseViewHolder> {

    private List<HomePageTopDatasResponse.DataBean.TableListBean> tempList;

    private boolean isActivity = false;

    public HomeCateLogAdapter(Context mContext, List<HomePageTopDatasResponse.DataBean.TableListBean> mlist, boolean isActivity) {
        super(R.layout.item_home_catelog, mlist);
        this.mContext = mContext;
        this.tempList = mlist;
        this.isActivity = isActivity;
        // A null or empty list stores an empty string under the same key, so JSON from an earlier
        // list is not left behind.
        if (mlist != null && mlist.size() > 0) {
            String data = new Gson().toJson(mlist);
            SPUtils.saveConfigString(LocalDataParameter.HOME_JINGANG_DATA, data);
            for (int i = 0; i < mlist.size(); i++) {
                // Only indices 0 to 4 are reported, so there are at most five exposure events per
                // construction; later items are looped over but skipped. The index is sent as a
                // string, e.g. the third item gives "2".
                if (i <= 4) {
                    Map<String, String> properties = new HashMap<>();
                    properties.put(EventParameter.ACTIONID, mlist.get(i).getTableId());
                    properties.put(EventParameter.LOCATIONINDEX, "" + i);
                    //首页-金刚
                    TanZhouAppDataAPI.sharedInstance(this.mContext).
                            trackEvent(EventType.BANNER, "HomeJinGangView", "", properties, true);
                }
            }
        }else{
            SPUtils.saveConfigString(LocalDataParameter.HOME_JINGANG_DATA, "");
        }
    }

    /**
     * Rows are recycled, so label visibility, icons, width and colour are all set here for each
     * bind rather than assumed from the layout.
     */
    @Override
    protected void convert(BaseViewHolder helper, final HomePageTopDatasResponse.DataBean.TableListBean item) {
        ImageView tableIcon = (ImageView) helper.getView(R.id.tableIcon);
        ImageView labelIcon = (ImageView) helper.getView(R.id.labelIcon);
        TextView tvDesc = (TextView) helper.getView(R.id.tv_desc);

        final LinearLayout llCateView = (LinearLayout) helper.getView(R.id.ll_cate_view);
        tvDesc.setText(item.getTableTitle());

        labelIcon.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(item.getTableIcon())) {
            Glide.with(mContext).load(item.getTableIcon()).apply(new RequestOptions().placeholder(R.mipmap.icon_home_item_grey)).into(tableIcon);
        }
        if (!TextUtils.isEmpty(item.getLabelIcon())) {
            Glide.with(mContext).load(item.getTableIcon()).apply(new RequestOptions().placeholder(R.mipmap.icon_home_item_grey)).into(labelIcon);
        }

        try {
            // Cell width is (device width − 2 × dp15) / 5 with integer division; e.g. 1080 px wide
            // and dp15 = 45 px gives (1080 − 90) / 5 = 198 px. getDeviceWidth returns a string, so
            // a non-numeric value throws and skips the rest of this block.
            int width = (Integer.parseInt(AnalyseDataUtils.getDeviceWidth(mContext)) - 2 * ((int) mContext.getResources().getDimension(R.dimen.dp15))) / 5;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llCateView.getLayoutParams();
            layoutParams.width = width;
            llCateView.setLayoutParams(layoutParams);
            // Color.parseColor throws on a null or malformed colour; the catch below swallows it,
            // and the recycled view keeps whatever text colour it already had.
            tvDesc.setTextColor(Color.parseColor(item.getFontColor()));
        } catch (Exception e) {

        }
        if (!TextUtils.isEmpty(item.getTableIcon())) {
            Glide.with(mContext).load(item.getTableIcon()).apply(new RequestOptions().placeholder(R.mipmap.icon_home_item_grey)).into(tableIcon);
        }
        // The badge is shown only when a label icon URL exists; otherwise GONE removes it from
        // layout entirely.
        if (!TextUtils.isEmpty(item.getLabelIcon())) {
            labelIcon.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.getLabelIcon()).apply(new RequestOptions().placeholder(R.mipmap.icon_home_item_grey)).into(labelIcon);
        } else {
            labelIcon.setVisibility(View.GONE);
        }

        // The listener captures item and helper, so it acts on the item most recently bound to
        // this cell.
        llCateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //首页-金刚-点击（成员）A-1-E0006
                String jumpUrl = item.getJumpUrl();
                String jumpId = "";
                String params[] = null;
                // Takes the value after "jumpId=" up to the next '&'. For example,
                // "page?jumpId=12&tab=1" splits into ["page?", "12&tab=1"] and yields "12".
                // Without "jumpId=" the id stays empty.
                if (!StringUtil.isEmpty(jumpUrl) && jumpUrl.contains("jumpId=")) {
                    params = jumpUrl.split("jumpId=");
                    if (params != null && params.length > 1) {
                        if (params[1].contains("&")) {
                            jumpId = params[1].split("&")[0];
                        } else {
                            jumpId = params[1];
                        }
                    }
                }


                // Both analytics events are sent before any navigation: first the click with the
                // row position and table id, then the end of the home screen's stay. getPosition
                // is read at click time, so the logged index is the row's current position.
                Map<String, String> properties = new HashMap<>();
                properties.put(EventParameter.LOCATIONINDEX, helper.getPosition() + "");
                properties.put(EventParameter.ACTIONID, item.getTableId());
                //首页-金刚-点击（成员）A-1-E0006
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0006", properties, true);
                //页面停留event4
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN, "HomeFragment", false);

                // A non-empty jumpId takes priority over the URL; only when none was found do
                // pageId and jumpUrl decide the screen.
                if (!StringUtil.isEmpty(jumpId)) {
                    Utils.toActivityByJumppId(jumpId, mContext);
                } else {
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    if (!TextUtils.isEmpty(jumpUrl)) {
                        // pageId "2" opens the homework web view and "7" opens the evaluation one
                        // titled 我的评测. Any other item opens the generic web view only if its URL
                        // starts with "http"; otherwise the tap only sends analytics.
                        if (!TextUtils.isEmpty(item.getPageId()) && "2".equals(item.getPageId())) {
                            WebViewForHomeWorkActivity.start(mContext, item.getJumpUrl(), "");
                        } else if (!TextUtils.isEmpty(item.getPageId()) && "7".equals(item.getPageId())) {
                            WebViewForEvaluatingActivity.start(mContext, item.getJumpUrl(), "我的评测");
                        } else if (!TextUtils.isEmpty(item.getJumpUrl()) && item.getJumpUrl().startsWith("http")) {
                            WebViewActivity.start(mContext, item.getJumpUrl(), "");
                        }
                    }
                }


            }
        });

    }
}
