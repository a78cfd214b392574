/*
 * Shows system messages from the NIM SDK in a ListView. Friend-request notifications become status
 * text and icons, with accept and decline buttons on requests that are still pending. getView
 * reuses rows through a tagged ViewHolder, picks the row state from the attached AddFriendNotify
 * event and the message status, and marks each shown message read. A button tap calls
 * ackAddFriend, which answers through FriendService. Only on success does setSystem store the new
 * status and post an EventBus refresh event; a failed request leaves the stored status unchanged.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavan.hy.R;
import com.evtavan.hy.util.UIUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NotificationAdapter extends BaseAdapter {
    private List<SystemMessage> list;

    public NotificationAdapter(List<SystemMessage> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list reference is kept as given, so the host's later changes to it show up on the
        // next refresh.
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Rows are never looked up by item or id; getView reads the list directly by position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        // A recycled row already holds its ViewHolder in its tag, so the view lookups run only
        // once per inflated row.
        if (view != null) {
            viewHolder = (ViewHolder) view.getTag();
        } else {
            // Inflated with the application context from UIUtils and no parent view.
            view = View.inflate(UIUtils.getContext(), R.layout.notification_item, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        }

        SystemMessage message = list.get(i);
        // The code assumes any attachment is an AddFriendNotify. Messages with no attachment take
        // the plain-content branch at the end.
        AddFriendNotify attachObject = (AddFriendNotify) message.getAttachObject();
        if (attachObject != null) {
            // Each branch sets the visibility of both buttons and the status text, because a
            // recycled row may still show the previous message's buttons.
            if (attachObject.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_DIRECT) {
                // 直接加人成功通知
                viewHolder.btPassed.setVisibility(View.GONE);
                viewHolder.btDeclined.setVisibility(View.GONE);
                viewHolder.tvNotification.setVisibility(View.VISIBLE);
                viewHolder.tvName.setText("同学(" + message.getFromAccount() + ")已添加你为好友");
                viewHolder.tvNotification.setText("已添加");
                viewHolder.view.setImageResource(R.mipmap.system);
            } else if (attachObject.getEvent() == AddFriendNotify.Event.RECV_AGREE_ADD_FRIEND) {
                // 对方通过了你的好友验证请求
                viewHolder.btPassed.setVisibility(View.GONE);
                viewHolder.btDeclined.setVisibility(View.GONE);
                viewHolder.tvNotification.setVisibility(View.VISIBLE);
                viewHolder.tvName.setText("同学(" + message.getFromAccount() + ")已通过了你的好友验证请求");
                viewHolder.tvNotification.setText("已通过");
                viewHolder.view.setImageResource(R.mipmap.passed);
            } else if (attachObject.getEvent() == AddFriendNotify.Event.RECV_REJECT_ADD_FRIEND) {
                // 对方拒绝了你的好友验证请求
                viewHolder.btPassed.setVisibility(View.GONE);
                viewHolder.btDeclined.setVisibility(View.GONE);
                viewHolder.tvNotification.setVisibility(View.VISIBLE);
                viewHolder.tvName.setText("同学(" + message.getFromAccount() + ")已拒绝了你的好友验证请求");
                viewHolder.tvNotification.setText("已拒绝");
                viewHolder.view.setImageResource(R.mipmap.declined);
            } else if (attachObject.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                // For an incoming verification request, a stored declined or passed status shows
                // as text, and any other status leaves the accept and decline buttons showing.
                if (message.getStatus() == SystemMessageStatus.declined) {
                    viewHolder.btPassed.setVisibility(View.GONE);
                    viewHolder.btDeclined.setVisibility(View.GONE);
                    viewHolder.tvNotification.setVisibility(View.VISIBLE);
                    viewHolder.tvName.setText("已拒绝同学(" + message.getFromAccount() + ")的好友请求");
                    viewHolder.tvNotification.setText("已拒绝");
                    viewHolder.view.setImageResource(R.mipmap.declined);
                } else if (message.getStatus() == SystemMessageStatus.passed) {
                    viewHolder.btPassed.setVisibility(View.GONE);
                    viewHolder.btDeclined.setVisibility(View.GONE);
                    viewHolder.tvNotification.setVisibility(View.VISIBLE);
                    viewHolder.tvName.setText("已同意同学(" + message.getFromAccount() + ")的好友请求");
                    viewHolder.tvNotification.setText("已同意");
                    viewHolder.view.setImageResource(R.mipmap.passed);
                } else {
                    viewHolder.btPassed.setVisibility(View.VISIBLE);
                    viewHolder.btDeclined.setVisibility(View.VISIBLE);
                    viewHolder.tvNotification.setVisibility(View.GONE);
                    viewHolder.tvName.setText(message.getContent());
                    viewHolder.view.setImageResource(R.mipmap.system);
                }

                // Listeners are attached again on every bind so that a recycled button acts on
                // this row's message. They are set even when the buttons are hidden.
                viewHolder.btPassed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The friend request is answered first. Only once that succeeds is the local
                        // message status stored and a refresh broadcast.
                        ackAddFriend(message, true, SystemMessageStatus.passed);
                    }
                });
                viewHolder.btDeclined.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Declining sends agree as false and, on success, stores the declined
                        // status.
                        ackAddFriend(message, false, SystemMessageStatus.declined);
                    }
                });
            }
        } else {
            viewHolder.btPassed.setVisibility(View.GONE);
            viewHolder.btDeclined.setVisibility(View.GONE);
            viewHolder.tvNotification.setVisibility(View.GONE);
            viewHolder.tvName.setText(message.getContent());
            viewHolder.view.setImageResource(R.mipmap.system);
        }
        //将该条消息设置为已读
        NIMClient.getService(SystemMessageService.class).setSystemMessageRead(message.getMessageId());


        return view;
    }

    /**
     * Answers the request from the message's sender account. The status and message reach the
     * callback through final parameters.
     */
    private void ackAddFriend(final SystemMessage message, boolean agree, final SystemMessageStatus status) {
        NIMClient.getService(FriendService.class)
                .ackAddFriendRequest(message.getFromAccount(), agree)
                .setCallback(new RequestCallback<Void>() {
                    @Override
                    public void onSuccess(Void param) {
                        // The local status changes only after the server confirms the answer.
                        // onFailed and onException leave the row as it was.
                        setSystem(message.getMessageId(), status);
                    }

                    @Override
                    public void onFailed(int code) {
                    }

                    @Override
                    public void onException(Throwable exception) {
                    }
                });
    }

    /**
     * The adapter does not refresh itself here; the row changes only when an EventBus subscriber
     * to REFRESH_SYSTEM_MESSAGER reloads the list.
     */
    private void setSystem(long messageId, SystemMessageStatus status) {
        NIMClient.getService(SystemMessageService.class)
                .setSystemMessageStatus(messageId, status);
        EventBus.getDefault().post(new MessageEvent(null, EventConstant.REFRESH_SYSTEM_MESSAGER));
    }

    /**
     * The fields are filled by NotificationAdapter$ViewHolder_ViewBinding through ButterKnife.bind
     * in the constructor.
     */
    static class ViewHolder {
        @BindView(R.id.view)
        ImageView view;
        @BindView(R.id.bt_declined)
        Button btDeclined;
        @BindView(R.id.bt_passed)
        Button btPassed;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_notification)
        TextView tvNotification;

        public ViewHolder(View view) {
            // The Unbinder that bind returns is not kept, so these fields stay bound for the row's
            // lifetime.
            ButterKnife.bind(this, view);
        }
    }
}
