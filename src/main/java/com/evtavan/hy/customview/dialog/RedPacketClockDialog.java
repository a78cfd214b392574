/*
 * Full-screen transparent dialog showing how many people have clocked in today, over a barrage
 * built from the supplied list. Each barrage entry names a user and avatar and shows the
 * red-envelope amount received. onCreate builds the DanMuHelper and attaches the DanMuView before
 * queuing entries, because addRoomDanmaku does nothing while the helper is null. The open button
 * sends logged-out users to login through MainActivity for a result, and logged-in users to the
 * red-packet web page. Both buttons record a click event and dismiss.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.anbetter.danmuku.DanMuView;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.GetBarrageResponse;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.WebViewActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.danmu.DanMuHelper;
import com.evtavan.hy.util.danmu.DanmakuEntity;
import com.renlerio.common.config.Constant;

import java.util.List;

public class RedPacketClockDialog extends Dialog {
    private int num;
    /**
     * May be null or empty, in which case no barrage entries are queued; null elements are skipped
     * one by one.
     */
    private List<GetBarrageResponse.DataBean.ListBean> mDataList;
    private DanMuHelper mDanMuHelper;
    MainActivity mainActivity;
    Context mContext;

    public RedPacketClockDialog(Context context, List<GetBarrageResponse.DataBean.ListBean> dataList, int num, MainActivity mainActivity) {
        super(context);
        mContext = context;
        mDataList = dataList;
        this.num = num;
        this.mainActivity = mainActivity;
    }
    
    /**
     * Schedules the entry to be added 2000 ms later through a Handler on the calling thread's
     * looper. Every call from the loop in onCreate uses the same delay, so all entries arrive
     * about two seconds after creation rather than one after another.
     */
    private void addRoomDanmaku(DanmakuEntity danmakuEntity) {
        if (mDanMuHelper != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDanMuHelper.addDanMu(danmakuEntity);
                }
            }
                    ,2000);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_packet_dialog);
        mDanMuHelper = new DanMuHelper(mContext);
        //获得屏幕宽度
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth();
        params.height = display.getHeight();
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        DanMuView danMuView = findViewById(R.id.danmu_container);
        TextView tv_dakai_num = findViewById(R.id.tv_dakai_num);
        // num goes inside an HTML font tag, so only the count is drawn in the highlight colour.
        tv_dakai_num.setText(Html.fromHtml("今天已有<font color='#FFD03A'>"+num+"</font>人打卡"));
        // The view is prepared and registered with the helper before any entry is queued, so
        // delayed entries have a target.
        danMuView.prepare();
        mDanMuHelper.add(danMuView);

        if (mDataList != null && mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                GetBarrageResponse.DataBean.ListBean data = mDataList.get(i);
                if (data != null) {
                    DanmakuEntity danmakuEntity = new DanmakuEntity();
                    danmakuEntity.setType(1);
                    danmakuEntity.setName(data.getNick());
                    danmakuEntity.setAvatar(data.getHeadIcon());
                    danmakuEntity.setLevel(23);
                    danmakuEntity.setText("已领取" + data.getRedEnvelopeMoney() + "元");
                    addRoomDanmaku(danmakuEntity);
                }
            }
        }
        findViewById(R.id.iv_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0042");
                if (!SPUtils.getIsLogin()) {
                    // Started from mainActivity rather than the dialog's context, so the result
                    // for request code 4369 comes back to MainActivity; mainActivity must be
                    // non-null on this path.
                    mainActivity.startActivityForResult(new Intent(mContext, LoginMainActivity.class), 4369);
                    dismiss();
                    return;
                }
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The page path is appended to the base in Constant.webUnbind; the false flag
                // travels under the isNeedHindTitle key for WebViewActivity to read.
                intent.putExtra("url", Constant.webUnbind + "activity/redPacket");
                intent.putExtra("isNeedHindTitle", false);
                mContext.startActivity(intent);
                dismiss();
            }
        });

        findViewById(R.id.iv_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment", "A-1-E0043");
                dismiss();
            }
        });
    }
}
