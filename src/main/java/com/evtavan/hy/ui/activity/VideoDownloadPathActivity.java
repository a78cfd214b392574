/*
 * Lets the user pick one of the first two storage locations reported by StorageUtils as the
 * download location. init reads the saved choice and fills one row per location with its free
 * space, total space and path. The second row appears only when a second location exists, and then
 * the choice is applied. A tap on either row applies a new choice. Each call to select saves both
 * the boolean index and the matching path through SPUtils, so the two stay in step.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StorageBean;
import com.evtavan.hy.util.StorageUtils;

import java.util.ArrayList;

public class VideoDownloadPathActivity extends BaseActivity {

    /**
     * Preference key: true means the first storage is chosen, false the second.
     */
    public static final String DOWNLOAD_INDEX = "download_index";
    @BindView(R.id.iv_index1)
    public ImageView ivIndex1;
    @BindView(R.id.iv_index2)
    public ImageView ivIndex2;
    @BindView(R.id.rl_index2)
    public RelativeLayout rlIndex2;
    @BindView(R.id.tv_hint_index1)
    public TextView tvHintIndex1;
    @BindView(R.id.tv_hint_index2)
    public TextView tvHintIndex2;
    @BindView(R.id.tv_title_index1)
    public TextView tvTitleIndex1;
    @BindView(R.id.tv_title_index2)
    public TextView tvTitleIndex2;
    @BindView(R.id.v_hx)
    public View     vHx;
    /**
     * Defaults to the first storage when nothing has been saved yet.
     */
    private boolean  isFirst = true;
    ArrayList<StorageBean> storageDatas;

    private long parseSize(long path)
    {
        // Converts bytes to whole gigabytes with three integer divisions, which truncate:
        // 5,368,709,120 bytes gives 5, while 1,073,741,823 bytes gives 0.
        return path / 1024 / 1024 / 1024;
    }

    private void select(boolean first)
    {
        SPUtils.saveConfigBoolean(DOWNLOAD_INDEX,first);
        String path;
        if (first) {
            // Reads index 0 or 1 of storageDatas, so passing false needs a list with at least two
            // entries.
            path = storageDatas.get(0).getPath();
            ivIndex1.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.xuanz));
            ivIndex2.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.wxianz));
        }
        else {
            path = storageDatas.get(1).getPath();
            ivIndex1.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.wxianz));
            ivIndex2.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.xuanz));
        }
        // Saves the resolved path next to the flag.
        SPUtils.saveConfigString("download_path",path);
    }

    public static void start(Context activity) {
        Intent intent = new Intent();
        intent.setClass(activity, VideoDownloadPathActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_video_download_path;
    }

    @Override
    public void init() {
        setTitle("下载位置管理");
        isFirst = SPUtils.getConfigBoolean(DOWNLOAD_INDEX, true);
        // Every label set below reads entry 0, so this list must hold at least one element.
        storageDatas = StorageUtils.getStorageData(this);
        tvTitleIndex1.setText("存储卡1 (剩余"+parseSize(storageDatas.get(0).getAvailableSize())
                +"G/总共"+parseSize(storageDatas.get(0).getTotalSize())+"G)");
        tvHintIndex1.setText("文件路径:"+storageDatas.get(0).getPath());
        // Row two and its divider are shown only when a second location exists.
        if (storageDatas.size() > 1) {
            vHx.setVisibility(View.VISIBLE);
            rlIndex2.setVisibility(View.VISIBLE);
            tvTitleIndex2.setText("存储卡2 (剩余"+parseSize(storageDatas.get(1).getAvailableSize())
                    +"G/总共"+parseSize(storageDatas.get(1).getTotalSize())+"G)");
            tvHintIndex2.setText("文件路径:"+storageDatas.get(1).getPath());
        }
        // fall back to the first storage when the second one is no longer present
        select(isFirst || storageDatas.size() <= 1);
    }


    @OnClick({ R.id.rl_index1, R.id.rl_index2})
    public void onViewClicked(View view) {
        // Row one selects the first storage and row two the second; any other id is ignored.
        switch (view.getId()) {
            case R.id.rl_index1:
                select(true);
                break;
            case R.id.rl_index2:
                select(false);
                break;
        }
    }

}
