/*
 * Adapts a list of teachers to a list view: each row shows the nickname, an optional description
 * and an icon loaded by PicassoHelp. Rows are reused through a ViewHolder kept in the row's tag.
 * Tapping a row when logged in checks friendship through the NIM FriendService, sends a direct
 * friend request if needed, and always opens a one-to-one chat with the teacher; when logged out,
 * it opens the login screen instead.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtavan.hy.R;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.renlerio.common.domain.Teacher;

import java.util.List;

public class TeacherAdapter extends BaseAdapter {

    private List<Teacher> list;
    private boolean      isShowIm;
    private Context      mContext;

    public TeacherAdapter(List<Teacher> list, Context context, boolean isShowIm) {
        this.list = list;
        this.isShowIm = isShowIm;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // The list given to the constructor must not be null, since the row count is read straight
        // from it.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row already carries its holder in its tag, set when that row was first
        // inflated.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            // The row is inflated with the context from UIUtils and no parent, then gets a new
            // holder that finds its child views once.
            convertView = View.inflate(UIUtils.getContext(), R.layout.item_teacher, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        final Teacher teacher = list.get(position);
        viewHolder.tvTeacherName.setText(teacher.getNick());
        // Empty or null descriptions hide the intro line; the VISIBLE branch is needed because a
        // recycled row may still be hidden from an earlier teacher.
        if (TextUtils.isEmpty(teacher.getDesc())) {
            viewHolder.tvCourseIntro.setVisibility(View.GONE);
        } else {
            viewHolder.tvCourseIntro.setVisibility(View.VISIBLE);
            viewHolder.tvCourseIntro.setText(teacher.getDesc());
        }
        PicassoHelp.initIconImage(teacher.getIcon(), viewHolder.ivTeacherIcon);
        // A new listener is set on every bind so that it captures the teacher of this position,
        // not the one the recycled row showed before.
        viewHolder.content_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SPUtils.getIsLogin()) {
                    try {
                        // Any exception from the friend check or request is caught and printed, so
                        // the chat below still opens.
                        boolean myFriend =
                                NIMClient.getService(FriendService.class).isMyFriend(teacher.getUserId());
                        if (!myFriend) {
                            // The ADDFRIEND flag is stored before the request is sent, whatever
                            // its result turns out to be.
                            SPUtils.setBoolean(mContext, "ADDFRIEND", true);
                            addFriend(teacher.getUserId());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The chat opens at once; it does not wait for the asynchronous friend request
                    // to finish.
                    P2PMessageActivity.start(mContext, teacher.getUserId(), null, null);
                } else {
                    LoginMainActivity.start(mContext);
                }
            }
        });
        return convertView;
    }

    private void addFriend(String teacherAccount) {
        // DIRECT_ADD asks the NIM service to add the friend without a verification step.
        AddFriendData requestData = new AddFriendData(teacherAccount, VerifyType.DIRECT_ADD);
        // All three callbacks are empty, so success, failure codes and exceptions of the request
        // are ignored.
        NIMClient.getService(FriendService.class).addFriend(requestData).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFailed(int i) {

            }

            @Override
            public void onException(Throwable throwable) {

            }
        });
    }


    static class ViewHolder {
        @BindView(R.id.iv_teacher_icon)
        ImageView     ivTeacherIcon;
        @BindView(R.id.tv_teacher_name)
        TextView      tvTeacherName;
        @BindView(R.id.content_view)
        RelativeLayout content_view;
        @BindView(R.id.tv_course_intro)
        TextView      tvCourseIntro;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
