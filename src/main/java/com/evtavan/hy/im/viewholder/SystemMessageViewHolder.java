package com.evtavan.hy.im.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.helper.PicassoHelp;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * One system message row (friend request, team invite...): sender, text, time, and agree/reject
 * buttons while the message is still unhandled; afterwards the handled state is shown instead.
 */
public class SystemMessageViewHolder extends TViewHolder {

    public interface SystemMessageListener {
        void onAgree(SystemMessage message);

        void onReject(SystemMessage message);

        void onLongPressed(SystemMessage message);
    }

    private SystemMessage message;
    private ImageView headImageView;
    private TextView fromAccountText;
    private TextView contentText;
    private TextView timeText;
    private Button acceptButton;
    private Button rejectButton;
    private TextView operatorResultText;
    private SystemMessageListener listener;

    public void setListener(final SystemMessageListener l) {
        if (l == null) {
            return;
        }
        this.listener = l;
        acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReplySending();
                listener.onAgree(message);
            }
        });
        rejectButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setReplySending();
                listener.onReject(message);
            }
        });
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onLongPressed(message);
                return true;
            }
        });
    }

    @Override
    protected int getResId() {
        return R.layout.message_system_notification_item;
    }

    @Override
    protected void inflate() {
        headImageView = findView(R.id.iv_head);
        fromAccountText = findView(R.id.tv_name);
        contentText = findView(R.id.tv_content);
        timeText = findView(R.id.tv_time);
        acceptButton = findView(R.id.bt_agree);
        rejectButton = findView(R.id.bt_reject);
        operatorResultText = findView(R.id.tv_result);
    }

    @Override
    protected void refresh(Object item) {
        message = (SystemMessage) item;
        NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(message.getFromAccount());
        fromAccountText.setText(user == null || user.getName() == null ? message.getFromAccount() : user.getName());
        PicassoHelp.initIconImage(user == null ? null : user.getAvatar(), headImageView);
        contentText.setText(message.getContent());
        timeText.setText(TimeUtil.getFavoriteCollectTime(message.getTime()));
        refreshDirect();
    }

    private void refreshDirect() {
        SystemMessageStatus status = message.getStatus();
        boolean pending = status == null || status == SystemMessageStatus.init;
        acceptButton.setVisibility(pending ? View.VISIBLE : View.GONE);
        rejectButton.setVisibility(pending ? View.VISIBLE : View.GONE);
        operatorResultText.setVisibility(pending ? View.GONE : View.VISIBLE);
        if (status == SystemMessageStatus.passed) {
            operatorResultText.setText("已同意");
        } else if (status == SystemMessageStatus.declined) {
            operatorResultText.setText("已拒绝");
        } else if (status == SystemMessageStatus.ignored) {
            operatorResultText.setText("已忽略");
        } else if (status == SystemMessageStatus.expired) {
            operatorResultText.setText("已过期");
        }
    }

    private void setReplySending() {
        acceptButton.setVisibility(View.GONE);
        rejectButton.setVisibility(View.GONE);
        operatorResultText.setVisibility(View.VISIBLE);
        operatorResultText.setText("正在处理");
    }
}
