/*
 * Shows a dialog whose title, guide text, account text and button label come from an
 * AddWeChatBean; each field that is empty keeps the layout's default text. Tapping the go area
 * with a non-empty account copies the account to the clipboard, shows a toast, and 2.5 s later
 * starts the launcher activity of the com.tencent.mm package. Every click then ends in dismiss.
 * The isGo flag, set only by the go path, decides whether dismiss reports onDismiss, so a go tap
 * reports onGoActionClick instead. onCreate and onClick read dataBean, so the dialog must be built
 * with the two-argument constructor.
 */
package com.evtavan.hy.customview;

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
     * True once the go path has run; while it is set, dismiss does not call onDismiss.
     */
    private boolean isGo;


    public LivingAddWechatDialog(Activity activity, AddWeChatBean dataBean) {
        super(activity);
        this.activity = activity;
        this.dataBean = dataBean;
    }

    public LivingAddWechatDialog(Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        // The close icon and a go tap with an empty account both reach this point with isGo false,
        // so the listener hears onDismiss.
        if (!isGo & mOnDialogActionListener != null){
            mOnDialogActionListener.onDismiss();
        }
        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.rl_wechat_go) {
            if (!TextUtils.isEmpty(dataBean.getTeacherWeChat())) {
                // Set before the dismiss call below, so a successful go reports only
                // onGoActionClick.
                isGo = true;
                getWechatApi(dataBean.getTeacherWeChat());
                if (mOnDialogActionListener!=null){
                    mOnDialogActionListener.onGoActionClick();
                }
            }
        }
        // Runs for every click, so both the close icon and the go area close the dialog.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.living_add_wechat_dialog);
        // Touching outside does not close the dialog; only a click or the back key does.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        isGo = false;
        TextView tv_title = findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(dataBean.getTitleContent())) {
            tv_title.setText(dataBean.getTitleContent());
        }
        TextView tv_content = findViewById(R.id.tv_wechat_content);
        if (!TextUtils.isEmpty(dataBean.getGuideLanguage())) {
            tv_content.setText(dataBean.getGuideLanguage());
        }
        TextView tv_wechat_num = findViewById(R.id.tv_wechat_num);
        if (!TextUtils.isEmpty(dataBean.getTeacherWeChat())) {
            tv_wechat_num.setText(dataBean.getTeacherWeChat());
        }
        // The id is tv_close but the view is an ImageView; it needs no branch in onClick because
        // every click dismisses.
        ImageView iv_close = findViewById(R.id.tv_close);
        iv_close.setOnClickListener(this);
        RelativeLayout rl_wechat_go = findViewById(R.id.rl_wechat_go);
        rl_wechat_go.setOnClickListener(this);
        TextView tv_wechat_go = findViewById(R.id.tv_wechat_go);
        if (!TextUtils.isEmpty(dataBean.getButtonContent())) {
            tv_wechat_go.setText(dataBean.getButtonContent());
        }

    }

    private void getWechatApi(String wechat) {
        try {
            // The account is copied first so the user can paste it once the other app opens.
            ClipboardManager cm = (ClipboardManager) UIUtils.getContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("Label", wechat));
            ToastUtils.showLong("复制成功，即将跳转至微信");
            // 打开微信
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // ACTION_MAIN with the LAUNCHER category and an explicit component opens that
                    // app's launcher screen, and NEW_TASK starts it in its own task.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(cmp);
                    try {
                        // The held Activity is used because the dialog is gone by the time this
                        // runs. If the package is not installed, the launch fails here and the
                        // install toast is shown.
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showShort("检查到您手机没有安装微信，请安装后使用该功能");
                    }
                }
            }, 2500);
        } catch (Exception e) {
            // The launch runs later inside the runnable, so this catch only covers the clipboard
            // and posting steps. Exceptions other than ActivityNotFoundException are ignored.
            if (e instanceof ActivityNotFoundException) {
                ToastUtils.showShort("检查到您手机没有安装微信，请安装后使用该功能");
            }
        }
    }


    /**
     * Optional; while it is null, no callbacks fire.
     */
    OnDialogActionListener mOnDialogActionListener;


    public void setOnDialogActionListener(final OnDialogActionListener onDialogActionListener) {
        this.mOnDialogActionListener = onDialogActionListener;
    }

    /**
     * onGoActionClick fires after the copy and the delayed launch are scheduled; onDismiss fires
     * on any dismiss without a go.
     */
    public interface OnDialogActionListener {

        void onGoActionClick();

        void onDismiss();

    }


}
