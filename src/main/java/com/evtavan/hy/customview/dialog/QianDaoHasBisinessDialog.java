/*
 * Shows a weekly sign-in dialog with the streak length, a seven-day WeekSignView, a link to the
 * task center and a cancel icon. onCreate narrows the window by a 32dp margin on each side and
 * scales the top banner to that width. It then builds seven per-day point values from the stage
 * list and passes them, with the signed-day indexes, to the view. The constructor only stores its
 * inputs.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.api.response.FirstPageSignResponse;
import com.evtavan.hy.customview.WeekSignView;
import com.evtavan.hy.ui.activity.TaskCenterActivity;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;

import java.util.ArrayList;
import java.util.List;

public class QianDaoHasBisinessDialog extends Dialog implements View.OnClickListener {

    /**
     * Assigned in onCreate, so it is null until the dialog has been created.
     */
    public WeekSignView weekSignView;

    private Context mContext;

    private ImageView negate;
    private ImageView ivTopBg;

    private TextView signedDays;

    private List<Integer> mSigns;
    /**
     * Filled only when stage data is present; otherwise an empty list reaches the view.
     */
    private List<Integer> mGetJiFens = new ArrayList<>();
    private String signDays;
    private List<FirstPageSignResponse.DataBean.SignStageBean> jifenDatas;

    public QianDaoHasBisinessDialog(Context context, List<Integer> signIndex,String signDay,List<FirstPageSignResponse.DataBean.SignStageBean> integralData) {

        super(context);
        this.mContext = context;
        this.mSigns = signIndex;
        this.signDays = signDay;
        this.jifenDatas = integralData;
    }

    /**
     * Handles only the cancel icon, which registers this dialog as its listener in onCreate.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_cancle) {
            QianDaoHasBisinessDialog.this.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qiandao_has_business);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // E.g. a 1080 px display with dp32 at 96 px gives 1080 - 96 * 2 = 888 px.
        lp.width = display.getWidth() - (int) (getContext().getResources().getDimension(R.dimen.dp32)) * 2;
        getWindow().setAttributes(lp);

        weekSignView = (WeekSignView) findViewById(R.id.week_sign_view);
        negate = (ImageView) findViewById(R.id.iv_cancle);
        signedDays = (TextView) findViewById(R.id.signed_days);

        //点击跳到积分页面
        findViewById(R.id.to_jifen_page).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the task center, logs the click, then closes this dialog.
                TaskCenterActivity.start(mContext);
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "HomeFragment",
                        "A-1-E0021");
                QianDaoHasBisinessDialog.this.dismiss();
            }
        });

        // Html.fromHtml colours the day count, which is inserted exactly as given.
        signedDays.setText(Html.fromHtml("已经连续签到<font color='#4D3BF5'>" + signDays + "</font>天"));

        //根据dialog宽度设置顶部背景图高度
        ivTopBg = findViewById(R.id.iv_top_bg);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivTopBg.getLayoutParams();
        //整个图片的宽高比是310/100 dp
        layoutParams.height = 100 * lp.width / 310;
        ivTopBg.setLayoutParams(layoutParams);

        negate.setOnClickListener(this);

        if (jifenDatas != null && jifenDatas.size() > 0) {
            // Cleared first so that a repeated onCreate does not append a second week.
            mGetJiFens.clear();
            // For each day 1 to 7, the first stage whose time, through Utils.getIntFromString,
            // equals that day supplies its integral. A day with no match or an empty integral gets
            // "0", so a built list always has seven entries. E.g. one stage with time "3" and
            // integral "10" gives [0, 0, 10, 0, 0, 0, 0].
            for (int i = 0; i < 7; i++) {
                int index = i + 1;
                String daysJifen = null;
                for (FirstPageSignResponse.DataBean.SignStageBean data : jifenDatas) {
                    if (index == Utils.getIntFromString(data.getTime())) {
                        daysJifen = data.getIntegral();
                        break;
                    }
                }
                if (TextUtils.isEmpty(daysJifen)) {
                    daysJifen = "0";
                }
                mGetJiFens.add(Utils.getIntFromString(daysJifen));
            }
        }

        // mSigns is handed over exactly as the constructor received it.
        weekSignView.setDatas(mSigns, mGetJiFens);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Takes a theme resource and stores only the context.
     */
    public QianDaoHasBisinessDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }
}
