package com.evtavan.hy.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.PullListAdapter;
import com.evtavan.hy.api.module.PullListBean;
import com.evtavan.hy.base.BaseStatus2Fragment;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.StatusLayout;
import com.evtavan.hy.greenDao.DaoUtil;
import com.evtavan.hy.greenDao.PullMessage;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.OrderActivity;
import com.evtavan.hy.ui.activity.RefundConfirmFormActivity;
import com.evtavan.hy.ui.activity.SessionActivity;
import com.evtavan.hy.ui.activity.StudyScoreActivity;
import com.evtavan.hy.ui.activity.TaskCenterActivity;
import com.evtavan.hy.ui.activity.WebViewActivity;
import com.evtavan.hy.ui.activity.WebViewForHomeWorkActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.ToLivingUtils;
import com.google.gson.Gson;
import com.netease.nim.uikit.util.CommonUtil;
import com.renlerio.common.config.Constant;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists push messages of push type "0", keeps a read counter and updates the tab dot in the parent
 * MsgFragment or the host SessionActivity.
 */
public class PullListFragment extends BaseStatus2Fragment {
    @BindView(R.id.rv_pull_list)
    RecyclerView rvPullList;
    @BindView(R.id.status_layout)
    StatusLayout statusLayout;
    @BindView(R.id.ll_open)
    LinearLayout mTvOpen;
    @BindView(R.id.rl_content)
    View rlContent;

    Unbinder unbinder;
    private List<PullListBean> mPullListBeans;

    private PullListAdapter mPullListAdapter;
    private List<PullMessage> mPullMessages;

    private List<PullMessage> mPullMessageList;
    private int mReadSize = 0;//未读消息的条数

    /**
     * Routes a message whose type is "1" by its function page code. An empty or unknown code does
     * nothing.
     */
    private static void initAutoType(PullMessage pullMessage, Activity activity) {
        if(TextUtils.isEmpty(pullMessage.getFunctionPage())){
            return;
        }
        switch (pullMessage.getFunctionPage()) {
            case "0"://首页
                // Sent as a sticky event so the home screen still gets the tab choice after this
                // activity finishes; the home screen itself stays open.
                EventBus.getDefault().postSticky(new MessageEvent("0",EventConstant.HOME_TAB_SELECT));
                if (!(activity instanceof MainActivity)) activity.finish();
                break;
            case "1"://选课页面
                EventBus.getDefault().postSticky(new MessageEvent("1",EventConstant.HOME_TAB_SELECT));
                if (!(activity instanceof MainActivity)) activity.finish();
                break;
            case "2"://我的页面
                EventBus.getDefault().postSticky(new MessageEvent("3",EventConstant.HOME_TAB_SELECT));
                if (!(activity instanceof MainActivity)) activity.finish();
                break;
            case "3"://进入直播
                new ToLivingUtils(activity).toLivingRoom(pullMessage.getCourseId(), pullMessage.getClassId());
                break;
            case "4":
                // Codes 4, 7, 8 and 9 open the login screen instead when the user is not logged
                // in.
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(activity);
                } else {
                    String mUrl = "";
                    // With classId "42" the URL is webUnbind + "i/homework/chapterHomework?id=42".
                    // Without a classId it is the homework list.
                    if (TextUtils.isEmpty(pullMessage.getClassId())) {
                        mUrl = Constant.webUnbind + "i/" + "homework";
                    } else {
                        mUrl = Constant.webUnbind + "i/" + "homework/chapterHomework?id=" + pullMessage.getClassId();
                    }
                    WebViewForHomeWorkActivity.start(activity, mUrl, "");
                }
                break;
            case "5"://订单
                OrderActivity.start(activity);
                break;
            case "6"://进入消息页面
                // Only two hosts are handled: MainActivity shows its messages tab, otherwise the
                // host must be SessionActivity. Any other host makes the cast throw.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).showMessages();
                } else {
                    ((SessionActivity) activity).setToFirst();
                }
                break;
            case "7":
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(activity);
                } else {
                    StudyScoreActivity.start(activity);
                }
                break;
            case "8":
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(activity);
                } else {
                    TaskCenterActivity.start(activity);
                }
                break;
            case "9": //退款确认
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(activity);
                } else {
                    RefundConfirmFormActivity.start(activity, pullMessage.getCourseId());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Loads the stored messages and the counter before the adapter is made. It must run before
     * EventBus registration, because sticky events arrive as soon as registration happens.
     */
    private void initView() {
        mPullMessages = new ArrayList<>(16);
        mPullMessages = DaoUtil.queryAllByPushType("0");
        mPullMessageList=DaoUtil.queryAllReadByPushType("0");
        statusLayout.setHint("暂无通知消息!");
        rvPullList.setLayoutManager(new LinearLayoutManager(getContext()));
        mPullListBeans = new ArrayList<>(16);
        // A null query result leaves the counter at 0.
        if(mPullMessageList!=null){
            mReadSize=mPullMessageList.size();
        }
        for (int i = 0; i < mPullMessages.size(); i++) {
            PullListBean pullListBean = new PullListBean(mPullMessages.get(i));
            mPullListBeans.add(pullListBean);
        }

        mPullListAdapter = new PullListAdapter(mPullListBeans);
        mPullListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // The message id is read from the delete button's tag, so the adapter must set
                    // the tag on it.
                    String messageId = (String) view.getTag();
                    showExitAlert(messageId);
                } else if (view.getId() == R.id.ll_content) {
                    // 未读消息被点击：未读数减一、标记为已读、刷新顶部红点并通知已打开
                    if ("1".equals(mPullListBeans.get(position).getRead())) {
                        mPullListBeans.get(position).setRead("0");
                        mReadSize--;

                        topRedShow();

                        String json = new Gson().toJson(mPullListBeans.get(position).getPullMessage());
                        EventBus.getDefault().postSticky(new MessageEvent(json, EventConstant.HAS_OPEN_PULL_MESSAGE));
                    }

                    // The list is refreshed even when the item was already read, and the message
                    // is opened afterwards.
                    mPullListAdapter.setNewData(mPullListBeans);
                    onClickPull(getActivity(), mPullListBeans.get(position).getPullMessage());
                }
            }
        });
        rvPullList.setAdapter(mPullListAdapter);

        topRedShow();
        refreshNotiView();
        mTvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtil.isNotiEnabled(getContext())) {
                    CommonUtil.showOpenDialog(getContext(), getActivity());

                }
            }
        });

    }

    public void refreshNotiView() {
    }

    /**
     * Type "1" hands off to the function page routing. Types "3", "2" and "6" open a page
     * directly, and an empty type is ignored. MainActivity opens a tapped push notification the
     * same way.
     */
    public static void onClickPull(Activity activity, PullMessage pullMessages) {
        if (TextUtils.isEmpty(pullMessages.getType())) {
            return;
        }
        switch (pullMessages.getType()) {
            case "3":
                WebViewActivity.start(activity, pullMessages.getUrl(), "");
                break;
            case "1":
                initAutoType(pullMessages, activity);
                break;
            case "2":
                CourseInfoActivity.start(activity, pullMessages.getCourseId());
                break;
            case "6":
                new ToLivingUtils(activity).toLivingRoom(pullMessages.getCourseId(), "");
                break;
            default:
                break;
        }
    }

    private void showExitAlert(String messageId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Not cancelable, so only the two buttons close the dialog.
        builder.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.alert_dialog_notify, null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        View tv_ok = view.findViewById(R.id.tv_ok);
        View tv_cancel = view.findViewById(R.id.tv_cancel);
        tvTitle.setText("提示");
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing()
                        && getActivity() != null
                        && !getActivity().isFinishing()) {
                    dialog.dismiss();
                }
                // The delete runs even if the dialog could not be dismissed because the activity
                // is finishing.
                deleteNotity(2, messageId);
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog.isShowing() && getActivity() != null && !getActivity().isFinishing()) {
                    dialog.dismiss();
                }

            }
        });


        // A transparent window background lets the inflated layout's own background show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
    }

    /**
     * An empty list shows the empty status view and hides the dot. Otherwise the dot is shown only
     * while the counter is above 0.
     */
    private void topRedShow() {
        if (mPullListBeans.size() == 0) {
            statusLayout.showStatusView(LoadEnum.DATA);
            if (getActivity() instanceof MainActivity) {
                ((MsgFragment) getParentFragment()).setPullVisible(false);
            } else {
                ((SessionActivity) getActivity()).setPullVisible(false);
            }
        } else if (mReadSize > 0) {

            if (getActivity() instanceof MainActivity) {
                ((MsgFragment) getParentFragment()).setPullVisible(true);
            } else {
                ((SessionActivity) getActivity()).setPullVisible(true);
            }
        } else {
            if (getActivity() instanceof MainActivity) {
                ((MsgFragment) getParentFragment()).setPullVisible(false);
            } else {
                ((SessionActivity) getActivity()).setPullVisible(false);
            }
        }


    }

    /**
     * @param i   删除方式：1 删除全部，2 删除单条
     * @param tag 单条删除时的消息id
     */
    public void deleteNotity(int i, String tag) {
        // Each removed item also posts HAS_OPEN_PULL_MESSAGE, read or not. Any mode other than 1
        // or 2 removes nothing but still refreshes.
        if (mPullListBeans != null && mPullListBeans.size() != 0) {
            // Items are removed through the iterator so the list can be changed while it is
            // walked.
            Iterator<PullListBean> iterator = mPullListBeans.iterator();
            while (iterator.hasNext()) {
                PullListBean pullMessage = iterator.next();
                if (1 == i) {
                    PullMessage messageTable = pullMessage.getPullMessage();
                    String json = new Gson().toJson(messageTable);
                    EventBus.getDefault().postSticky(new MessageEvent(json, EventConstant.HAS_OPEN_PULL_MESSAGE));

                    DaoUtil.deleteData(pullMessage.getMessageId(), getActivity());
                    iterator.remove();
                } else if (2 == i) {
                    if (pullMessage.getMessageId().equals(tag)) {
                        PullMessage messageTable = pullMessage.getPullMessage();
                        String json = new Gson().toJson(messageTable);
                        EventBus.getDefault().postSticky(new MessageEvent(json, EventConstant.HAS_OPEN_PULL_MESSAGE));

                        DaoUtil.deleteData(pullMessage.getMessageId(), getActivity());
                        iterator.remove();
                    }
                }
            }

            // The dot and empty state are updated before the adapter gets the changed list.
            topRedShow();
            mPullListAdapter.setNewData(mPullListBeans);
        }
    }

    @Override
    public int getlayoutId() {
        return R.layout.fragment_pull_list;
    }

    @Override
    public void onReloadData() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The base class inflates the layout, and binding must follow it so the @BindView fields
        // are set before onViewCreated.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clears every sticky event on the default bus, not only the ones posted here.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sticky, so a message posted before this fragment registered is delivered when it registers.
     * The handler runs on the main thread because it touches views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.type == EventConstant.GET_PULL_MESSAGE) {

            PullMessage pullMessages = new Gson().fromJson(event.message, PullMessage.class);
            if (pullMessages == null) {
                return;
            }
            if ("0".equals(pullMessages.getPushType())) {
                PullListBean pullListBean = new PullListBean(pullMessages);
                // Skips a message id already in the list, so a repeated sticky delivery is not
                // added or counted twice.
                boolean band = false;
                for (PullListBean listBean : mPullListBeans) {
                    if (listBean.getMessageId().equals(pullListBean.getMessageId())) {
                        band = true;

                    }
                }
                if (!band) {
                    // New messages go to the top and count as unread.
                    mPullListBeans.add(0, pullListBean);
                    mPullListAdapter.setNewData(mPullListBeans);
                    mReadSize++;
                    if (mPullListBeans.size() > 0) {
                        statusLayout.hideStatusView();
                    }
                    topRedShow();
                }
            }
        } else if (event.type == EventConstant.OPEN_PULL_MESSAGE ) {
            PullMessage pullMessages = new Gson().fromJson(event.message, PullMessage.class);
            if (pullMessages == null) {
                return;
            }
            if ("0".equals(pullMessages.getPushType())) {
                // Only an unread match changes the counter, so opening the same message twice does
                // not decrement it twice.
                for (PullListBean listBean : mPullListBeans) {
                    if (pullMessages.getMessageId().equals(listBean.getMessageId())) {
                        if ("1".equals(listBean.getRead())) {
                            listBean.setRead("0");
                            mReadSize--;
                            mPullListAdapter.setNewData(mPullListBeans);
                        }
                    }
                }
                topRedShow();
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come first because registering delivers sticky events at once and the
        // handler needs the list and the adapter.
        initView();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Marks each unread item read and posts HAS_OPEN_PULL_MESSAGE for each one. A null or empty
     * list does nothing.
     */
    public void readAllMessage() {
        if (mPullListBeans != null && mPullListBeans.size() != 0) {
            for (int i = 0; i < mPullListBeans.size(); i++) {
                if ("1".equals(mPullListBeans.get(i).getRead())) {
                    mPullListBeans.get(i).setRead("0");
                    mReadSize--;
                    String json = new Gson().toJson(mPullListBeans.get(i).getPullMessage());
                    EventBus.getDefault().postSticky(new MessageEvent(json, EventConstant.HAS_OPEN_PULL_MESSAGE));
                }
            }
            mPullListAdapter.setNewData(mPullListBeans);
            topRedShow();
        }
    }
}
