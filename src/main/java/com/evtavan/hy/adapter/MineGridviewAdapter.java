/*
 * Fills the mine page's grid, inflating a cell once per recycled view and caching its subviews in
 * a ViewHolder tag. Each cell shows the entry title and an icon resource looked up in
 * MineFragment.coverTypeIconMap by cover type. A tap first reports the entry for tracking. A
 * logged-in user then goes to a web page or in-app screen, and a guest is shown the one-key login.
 * setDatas swaps the whole list and redraws.
 */
package com.evtavan.hy.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.MineIconEntity;
import com.evtavan.hy.customview.MineMainLineView;
import com.evtavan.hy.ui.activity.WebViewActivity;
import com.evtavan.hy.ui.activity.WebViewForEvaluatingActivity;
import com.evtavan.hy.ui.activity.WebViewForHomeWorkActivity;
import com.evtavan.hy.ui.activity.WebViewForTeacherManagerActivity;
import com.evtavan.hy.ui.fragment.MineFragment;
import com.evtavan.hy.util.OneKeyLoginUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.Utils;
import com.renlerio.common.config.AppConfig;

import java.util.List;

public class MineGridviewAdapter extends BaseAdapter {

    private Activity context;
    private List<MineIconEntity> listItems;
    private LayoutInflater inflater;


    public MineGridviewAdapter(Activity context, List<MineIconEntity> listItems) {
        this.context = context;
        this.listItems = listItems;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return listItems.size();
    }

    @Override
    public Object getItem(int position) {
        return listItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView with the ViewHolder read from its tag; a fresh view gets a new holder
     * stored as its tag.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final MineIconEntity entity = listItems.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mine_gridview_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvName.setText(entity.getTitle());
        //按封面类型加载图标
        Integer sourceIndex = MineFragment.coverTypeIconMap.get(entity.getCoverType());
        // A missing or zero mapping gets the icon_mine_jifen placeholder instead of the grey one;
        // both branches hand Glide the same sourceIndex.
        if (sourceIndex != null && sourceIndex != 0) {
            Glide.with(context)
                    .load(sourceIndex)
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_home_item_grey))
                    .into(holder.ivIcon);
        } else {
            Glide.with(context)
                    .load(sourceIndex)
                    .apply(new RequestOptions().placeholder(R.mipmap.icon_mine_jifen))
                    .into(holder.ivIcon);
        }
        // mine页面网格项点击
        holder.containner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //后台埋点
                MineMainLineView.minePageGridDataUpload(context, entity);
                // Reporting runs before this check, so taps by guests are recorded too.
                if (SPUtils.getIsLogin()) {//已登录
                    // Jump type 2 uses the URL as the target; any other type routes through a jump
                    // id derived from the URL.
                    if (entity.getJumpType() == 2) {
                        String url = entity.getJumpUrl();
                        // In debug modes 1, 2 and 4 the link is redirected by inserting an
                        // environment suffix after "//m".
                        if (AppConfig.isDebug == 1 ||
                                AppConfig.isDebug == 2 ||
                                AppConfig.isDebug == 4) {
                            String path = "";
                            if (AppConfig.isDebug == 1) {
                                path = "//m-test";
                            } else if (AppConfig.isDebug == 2) {
                                path = "//m-pre";
                            } else {
                                path = "//m-fat";
                            }
                            String[] array = url.split("//m");
                            if (array.length == 2) {
                                url = array[0] + path + array[1];
                            }
                        }
                        // Page id "2" opens the homework web view and "7" the evaluation view
                        // titled "我的评测". Page id "10" opens the teacher-manager screen without the
                        // URL. Otherwise only a URL starting with "http" opens the generic web
                        // view, and anything else does nothing.
                        if (!TextUtils.isEmpty(entity.getPageId()) && "2".equals(entity.getPageId())) {
                            WebViewForHomeWorkActivity.start(context, url, "");
                        } else if (!TextUtils.isEmpty(entity.getPageId()) && "7".equals(entity.getPageId())) {
                            WebViewForEvaluatingActivity.start(context, url, "我的评测");
                        } else if (!TextUtils.isEmpty(entity.getPageId()) && "10".equals(entity.getPageId())) {
                            WebViewForTeacherManagerActivity.start(context);
                        } else if (!TextUtils.isEmpty(url) && url.startsWith("http")) {

                            WebViewActivity.start(context, url, "");
                        }

                    } else {
                        String url = entity.getJumpUrl();
                        String jumpId = Utils.getJumpId(url);
                        // An empty jump id leaves the tap without effect.
                        if (!TextUtils.isEmpty(jumpId)) {
                            Utils.toActivityByJumppId(jumpId, context);
                        }
                    }

                } else {//未登录
                    OneKeyLoginUtil instance = OneKeyLoginUtil.getInstance();
                    instance.showOneKeyLogin(context, "", "", null, "");
                    // Both callbacks are empty, so the tapped entry is not opened after login
                    // succeeds or is cancelled.
                    instance.setOneKeyLoginListener(new OneKeyLoginUtil.OneKeyLoginListen() {
                        @Override
                        public void oneKeyLoginCancel() {
                        }

                        @Override
                        public void oneKeyloginSuccess() {
                        }
                    });

                }

            }
        });
        return convertView;
    }

    /**
     * A null list is ignored and the current entries stay.
     */
    public void setDatas(List<MineIconEntity> datas) {
        if (datas != null) {
            this.listItems = datas;
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the views found once per inflated cell, so binds skip the layout search.
     */
    private class ViewHolder {
        TextView tvName;
        View ivRightDot;
        ImageView ivIcon;
        RelativeLayout containner;

        public ViewHolder(View view) {
            tvName = view.findViewById(R.id.mine_bottom_tv);
            ivRightDot = view.findViewById(R.id.v_right_tip);
            ivIcon = view.findViewById(R.id.mine_bottom_iv);
            containner = view.findViewById(R.id.containner);
        }
    }
}
