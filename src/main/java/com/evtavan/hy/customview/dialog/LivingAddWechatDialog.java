/*
 * Shows a prompt asking the user to add a teacher on WeChat, filled from an AddWeChatBean. A tap
 * on the go button copies the teacher's WeChat id to the clipboard, shows a toast and, 2.5 seconds
 * later, opens the WeChat app. isGo records whether that happened, so dismiss can report a plain
 * close through onDismiss but not a go action.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.AddWeChatBean;
import com.evtavan.hy.util.UIUtils;

public class LivingAddWechatDialog extends Dialog implements View.OnClickListener {
    private AddWeChatBean dataBean;
    private Activity activity;
    /**
     * Set when the go action ran, so dismiss skips onDismiss. It is reset only in onCreate.
     */
    private boolean isGo;

    /**
     * 复制微信号并跳转至微信
     */
    private void getWechatApi(String api) {
        // Copies the id and schedules the WeChat launch. If WeChat is not installed, the launch
        // inside the Runnable shows the install toast.
        try {
            ClipboardManager clip = (ClipboardManager) UIUtils.getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setPrimaryClip(ClipData.newPlainText("Label", api));
            ToastUtils.showLong("复制成功，即将跳转至微信");
            // The 2500 ms delay gives the copy toast time to show. The dialog has already been
            // dismissed when the launch runs, which is why it starts from the stored activity.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent i = new Intent(Intent.ACTION_MAIN);
                    ComponentName cmp = new ComponentName("com.tencent.mm",
                            "com.tencent.mm.ui.LauncherUI");
                    i.addCategory(Intent.CATEGORY_LAUNCHER);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setComponent(cmp);
                    try {
                        activity.startActivity(i);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showShort("检查到您手机没有安装微信，请安装后使用该功能");
                    }
                }
            }, 2500);
        } catch (Exception e) {
            // Only ActivityNotFoundException gets a toast here; any other failure while copying is
            // dropped silently.
            if (e instanceof ActivityNotFoundException) {
                ToastUtils.showShort("检查到您手机没有安装微信，请安装后使用该功能");
            }
        }
    }

    public LivingAddWechatDialog(Context context) {
        super(context);
    }

    public LivingAddWechatDialog(Activity context, AddWeChatBean dataBean) {
        super(context);
        this.activity = context;
        this.dataBean = dataBean;
    }

    OnDialogActionListener mOnDialogActionListener;
    @Override
    public void dismiss() {
        // Any close that is not a go action notifies onDismiss. That includes the close icon, the
        // back key and a tap on go with no WeChat id.
        if (!isGo&&mOnDialogActionListener!=null) {
            mOnDialogActionListener.onDismiss();
        }
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        // A go tap with an empty WeChat id does nothing but close, and it then counts as a plain
        // dismiss.
        if (view.getId() == R.id.rl_wechat_go) {
            if (!TextUtils.isEmpty(dataBean.getTeacherWeChat())) {
                isGo = true;
                getWechatApi(dataBean.getTeacherWeChat());
                // onGoActionClick runs before dismiss. Because isGo is already true, the same
                // close does not also call onDismiss.
                if (mOnDialogActionListener != null) {
                    mOnDialogActionListener.onGoActionClick();
                }
            }
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.living_add_wechat_dialog);
        // Outside taps cannot close the prompt; only the close icon, the go button or the back key
        // can.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        isGo = false;
        TextView tv_title = findViewById(R.id.tv_title);
        // Each text is replaced only when the bean supplies a non-empty value; otherwise the
        // layout's default text stays.
        if (!TextUtils.isEmpty(dataBean.getTitleContent())) {
            tv_title.setText(dataBean.getTitleContent());
        }
        TextView tv_wechat_content = findViewById(R.id.tv_wechat_content);
        if (!TextUtils.isEmpty(dataBean.getGuideLanguage())) {
            tv_wechat_content.setText(dataBean.getGuideLanguage());
        }
        TextView tv_wechat_num = findViewById(R.id.tv_wechat_num);
        if (!TextUtils.isEmpty(dataBean.getTeacherWeChat())) {
            tv_wechat_num.setText(dataBean.getTeacherWeChat());
        }
        ImageView tv_close = findViewById(R.id.tv_close);
        tv_close.setOnClickListener(this);
        RelativeLayout rl_wechat_go = findViewById(R.id.rl_wechat_go);
        rl_wechat_go.setOnClickListener(this);
        TextView tv_wechat_go = findViewById(R.id.tv_wechat_go);
        if (!TextUtils.isEmpty(dataBean.getButtonContent())) {
            tv_wechat_go.setText(dataBean.getButtonContent());
        }
    }

    public void setOnDialogActionListener(OnDialogActionListener onDialogActionListener) {
        mOnDialogActionListener = onDialogActionListener;
    }

    public interface OnDialogActionListener {

        void onGoActionClick();
        void onDismiss();
    }
}
