/*
 * Shows a full-screen, transparent-backed consent dialog whose message carries two tappable
 * document titles, each opening SecurityProtocolActivity with its own type number. The exit button
 * notifies HomePageDialogShowUtils and then leaves through the given activity. The agree button
 * stores an acceptance flag, dismisses the dialog and asks MainActivity to continue. Both button
 * handlers depend on the activity passed to the constructor, which may be null.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evtavan.hy.R;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.SecurityProtocolActivity;
import com.evtavan.hy.util.HomePageDialogShowUtils;
import com.evtavan.hy.util.SPUtils;

public class UserAgreementDialog extends Dialog {
    /**
     * Activity that the buttons act on. When it is null, exit only notifies the helper, and agree
     * only saves the flag and dismisses.
     */
    Activity mainActivity;
    Context mContext;

    public UserAgreementDialog(Context context, Activity mainActivity) {
        super(context);
        mContext = context;
        this.mainActivity = mainActivity;
    }

    /**
     * Builds the message as one SpannableStringBuilder and marks two ranges as ClickableSpans.
     * These spans colour their text and open the matching agreement page.
     */
    private void setAgreementStye(TextView tv) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("为了更好地保障您的个人权益，请认真阅读《畅快说用户协议》《隐私政策》的全部内容，同意并接受全部条款后开始使用我们的产品和服务。");

        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Type 1 selects the first document title. The second span passes 2.
                SecurityProtocolActivity.start(mContext,1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(R.color.blue1));
                // Keeps the pressed link from drawing a highlight box, because an ARGB value of
                // all zero alpha is fully transparent.
                tv.setHighlightColor(Color.parseColor("#00000000"));
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SecurityProtocolActivity.start(mContext,2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(mContext.getResources().getColor(R.color.blue1));//设置颜色
                tv.setHighlightColor(Color.parseColor("#00000000"));
            }
        };
        // The offsets count characters of the appended text. Index 19 is the first opening title
        // bracket, and 28 (exclusive) follows its closing bracket. The second span runs from that
        // next bracket at 28 to 34, which is just past its closing bracket. Any change to the
        // wording must move these numbers.
        ssb.setSpan(clickableSpan1, 19, 28,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(clickableSpan2, 28, 34,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ssb);
        //必须执行这一句点击事才生效
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_agreement_dialog);

        // Copies the display's width and height into the window attributes so the dialog covers
        // the whole screen.
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        android.view.WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参值
        p.width = d.getWidth(); //宽度为屏幕的
        p.height = d.getHeight(); //高度为屏幕的
        getWindow().setAttributes(p);     //设置生效

        // Drops the default dialog frame so only the layout's own background shows.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);


        TextView msg = findViewById(R.id.tv_msg);
        setAgreementStye(msg);

        TextView exit = findViewById(R.id.tv_exit);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exit does not call dismiss(). It relies on MainActivity.exitApp() or finish() to
                // remove the window.
                HomePageDialogShowUtils.getInstance().onDisMiss();
                Activity activity = mainActivity;
                if (activity != null) {
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).exitApp();
                    } else {
                        activity.finish();
                    }
                }
            }
        });
        TextView agree = findViewById(R.id.tv_agree);
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value 1 is written before dismiss(), so the acceptance is recorded even if
                // the later activity step does nothing.
                SPUtils.saveConfigInt("user_agreement_info", 1);
                dismiss();
                Activity activity = mainActivity;
                if (activity != null) {
                    if (activity instanceof MainActivity) {
                        ((MainActivity) activity).versionsInfo();
                    }
                }
            }
        });
    }
}
