package com.evtavan.hy.ui.fragment;

import android.app.AlertDialog;
import android.content.Context;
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
 * Lists locally stored activity messages (push type "1"). It keeps an unread count that drives the
 * host's indicator through setActionVisible.
 */
public class ActionListFragment extends BaseStatus2Fragment {


    @BindView(R.id.rv_pull_list)
    RecyclerView rvPullList;
    Unbinder unbinder;

    @BindView(R.id.status_layout)
     StatusLayout statusLayout;
    private List<PullMessage> mPullMessages;
    private List<PullListBean> mPullListBeans;
    /**
     * 适配器
     */
    private PullListAdapter mPullListAdapter;
    /**
     * 开启关闭通知
     */
    @BindView(R.id.ll_open)
    LinearLayout mTvOpen;
    private List<PullMessage> mPullMessageList;

    @BindView(R.id.rl_content)
     View rlContent;


    @Override
    public int getlayoutId() {
        return R.layout.fragment_action_list;
    }

    public void refreshNotiView() {
    }

    /**
     * Counts entries whose read flag is "1". It is seeded from queryAllReadByPushType("1"), rises
     * on each new arrival and falls on each "1" to "0" change.
     */
    private int mReadSize = 0;


    @Override
    public void onReloadData() {

    }


    /**
     * Routes by functionPage. "0", "1" and "2" post a sticky tab selection and finish the host
     * activity. Note that "2" selects tab "3".
     */
    private void initAutoType(PullMessage messages,Context context){
        if(TextUtils.isEmpty(messages.getFunctionPage())){
            return;
        }
        switch (messages.getFunctionPage()){
            case "0":
                EventBus.getDefault().postSticky(new MessageEvent("0", EventConstant.HOME_TAB_SELECT));
                getActivity().finish();
                break;
            case "1":
                EventBus.getDefault().postSticky(new MessageEvent("1", EventConstant.HOME_TAB_SELECT));
                getActivity().finish();
                break;
            case "2":
                EventBus.getDefault().postSticky(new MessageEvent("3", EventConstant.HOME_TAB_SELECT));
                getActivity().finish();
                break;
            case "3":
                ToLivingUtils toLivingUtils = new ToLivingUtils(getActivity());
                toLivingUtils.toLivingRoom(messages.getCourseId(),messages.getClassId());
                break;
            case "4":
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    // With a class id, this opens that chapter's homework. Otherwise it opens the
                    // homework list.
                    String homeworkurl;
                    if(TextUtils.isEmpty(messages.getClassId())){
                        homeworkurl = Constant.webUnbind + "i/homework";
                    }else{
                        homeworkurl = Constant.webUnbind + "i/homework/chapterHomework?id="+messages.getClassId();
                    }
                    WebViewForHomeWorkActivity.start(mContext, homeworkurl,"");
                }

                break;
            case "5":
                OrderActivity.start(getActivity());
                break;
            case "6":
                // The host must be MainActivity with MsgFragment as parent, or SessionActivity.
                // Any other host fails the cast.
                if(getActivity() instanceof  MainActivity){
                    ((MsgFragment)getParentFragment()).setToFirst();
                }else{
                    ((SessionActivity)getActivity()).setToFirst();
                }
                break;
            case "7":
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    StudyScoreActivity.start(mContext);
                }
                break;
            case "8":
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    TaskCenterActivity.start(mContext);
                }
                break;
            case "9":
                //侧翻退款
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    RefundConfirmFormActivity.start(mContext,messages.getCourseId());
                }
                break;
                default:
                    break;
        }
    }

    private void initView() {
        mPullMessages = new ArrayList<>(16);
        // This replaces the empty list just created. The loop below needs the query to return a
        // list rather than null.
        mPullMessages = DaoUtil.queryAllByPushType("1");
        mPullMessageList = DaoUtil.queryAllReadByPushType("1");
        statusLayout.setHint("暂无活动消息!");
        rvPullList.setLayoutManager(new LinearLayoutManager(getContext()));
        mPullListBeans = new ArrayList<>(16);
        if (mPullMessageList != null) {
            mReadSize = mPullMessageList.size();
        }
        for (int i = 0; i < mPullMessages.size(); i++) {
            PullListBean bean = new PullListBean(mPullMessages.get(i));
            mPullListBeans.add(bean);
        }
        mPullListAdapter = new PullListAdapter(mPullListBeans);
        mPullListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete){
                    // The adapter must store the message id as the delete button's tag.
                    String messageId = (String) view.getTag();
                    showExitAlert(messageId);
                }else if (view.getId() == R.id.ll_content){
                    // "1" means unread. Flipping it lowers the count, and the message JSON is
                    // posted sticky so other subscribers see it as opened.
                    if ("1".equals(mPullListBeans.get(position).getRead())) {//未读
                        mPullListBeans.get(position).setRead("0");
                        mReadSize--;
                        topRedShow();
                        String pullJson = new Gson().toJson(mPullListBeans.get(position).getPullMessage());
                        EventBus.getDefault().postSticky(new MessageEvent(pullJson, EventConstant.HAS_OPEN_PULL_MESSAGE));
                    }
                    //更改状态
                    mPullListAdapter.setNewData(mPullListBeans);
                    // Navigation runs after the read state and indicator are updated, using the
                    // same position.
                    onClickPull(mPullListBeans.get(position).getPullMessage());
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
                    CommonUtil.showOpenDialog(getContext(),getActivity());
                }
            }
        });
    }
    /**
     * 活动消息点击事件处理
     */
    private void onClickPull(PullMessage messages) {
        // Type "1" routes by functionPage, "2" opens course detail, "3" opens the URL and "6"
        // opens the live room without a class id. Any other type does nothing.
        if(TextUtils.isEmpty(messages.getType())){
            return;
        }
        switch (messages.getType()) {
            case "1":
                initAutoType(messages,getActivity());
                break;
            case "2":
                //课程详情
                CourseInfoActivity.start(mContext, messages.getCourseId());
                break;
            case "3":
                //h5
                WebViewActivity.start(getActivity(), messages.getUrl(), "");
                break;
            case "6":
                //直播详情
                ToLivingUtils toLivingUtils = new ToLivingUtils(mContext);
                toLivingUtils.toLivingRoom(messages.getCourseId(),"");
                break;

        }
    }

    private void setChangeStyle(boolean change) {
        if (mPullListBeans != null && mPullListBeans.size() > 0) {
            for (PullListBean bean : mPullListBeans) {
                bean.setChange(change);
                bean.setSelect(false);
            }
        }
    }

    /**
     * Confirms a single delete, and only OK deletes. The dialog is dismissed only while the host
     * is alive, but deleteNotity runs either way.
     */
    private void showExitAlert(String messageId) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setCancelable(false);
        View view = getLayoutInflater().inflate(R.layout.alert_dialog_notify, null);
        alertDialog.setView(view);
        AlertDialog dialog = alertDialog.create();
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvContent = view.findViewById(R.id.tv_content);
        View tvOk = view.findViewById(R.id.tv_ok);
        View tvCancel = view.findViewById(R.id.tv_cancel);
        tvTitle.setText("提示");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        dialog.dismiss();
                    }
                deleteNotity(2,messageId);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing())
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        dialog.dismiss();
                    }
            }
        });
        // Color 0 makes the dialog window fully transparent, so only the inflated layout is
        // visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,  ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts until onDestroy, not onDestroyView.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        // This clears every sticky event on the default bus, including ones posted by initAutoType
        // just before finishing.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Sticky delivery hands over the latest event as soon as the fragment registers, so a message
     * posted before it existed still arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.type == EventConstant.GET_PULL_MESSAGE) {//接收活动消息
            PullMessage pullMessage = new Gson().fromJson(messageEvent.message, PullMessage.class);
            if (pullMessage != null && "1".equals(pullMessage.getPushType())) {
                PullListBean pullListBean = new PullListBean(pullMessage);
                boolean isExist = false;
                // Matching by messageId keeps a message already loaded from the database from
                // appearing twice.
                for (PullListBean bean : mPullListBeans) {
                    if (bean.getMessageId().equals(pullListBean.getMessageId())) {
                        isExist =  true;
                    }
                }
                if (!isExist) {
                    mPullListBeans.add(0, pullListBean);
                    mPullListAdapter.setNewData(mPullListBeans);
                    // New arrivals count as unread.
                    mReadSize++;
                    if (mPullListBeans.size() > 0) {
                        statusLayout.hideStatusView();
                    }
                    topRedShow();
                }
            }
        } else if (messageEvent.type == EventConstant.OPEN_PULL_MESSAGE) {//接收活动消息点击
            PullMessage pullMessage = new Gson().fromJson(messageEvent.message, PullMessage.class);
            if (pullMessage != null&&"1".equals(pullMessage.getPushType())) {
                for (PullListBean bean : mPullListBeans) {
                    // Only entries still at "1" lower the count, so a repeated open event is not
                    // counted twice.
                    if (pullMessage.getMessageId().equals(bean.getMessageId())&&"1".equals(bean.getRead())) {
                        bean.setRead("0");
                        mReadSize--;
                        mPullListAdapter.setNewData(mPullListBeans);
                    }
                }
                topRedShow();
            }
        }
    }
    /**
     * An empty list shows the empty state and hides the indicator. Otherwise the indicator shows
     * only while the unread count is above zero.
     */
    private void topRedShow() {
        if (mPullListBeans.size() == 0) {
            statusLayout.showStatusView(LoadEnum.DATA);
            if(getActivity() instanceof  MainActivity){
                ((MsgFragment)getParentFragment()).setActionVisible(false);
            }else{
                ((SessionActivity)getActivity()).setActionVisible(false);
            }
        } else {
            if (mReadSize > 0) {
                if(getActivity() instanceof  MainActivity){
                    ((MsgFragment)getParentFragment()).setActionVisible(true);
                }else{
                    ((SessionActivity)getActivity()).setActionVisible(true);
                }
            } else {
                if(getActivity() instanceof  MainActivity){
                    ((MsgFragment)getParentFragment()).setActionVisible(false);
                }else{
                    ((SessionActivity)getActivity()).setActionVisible(false);
                }
            }
        }
    }
    /**
     * Type 1 removes every entry and type 2 removes only the entry matching messageId. Other types
     * remove nothing. Each removal announces the message as opened, deletes it from the database,
     * then drops it from the list.
     */
    public void deleteNotity(int type, String messageId){
        if (mPullListBeans==null||mPullListBeans.size()==0){
            return;
        }
        Iterator<PullListBean> iterator = mPullListBeans.iterator();
        while (iterator.hasNext()) {
            PullListBean bean = iterator.next();
            if (1 == type) {
                PullMessage pullMessage = bean.getPullMessage();
                String pullJson = new Gson().toJson(pullMessage);
                EventBus.getDefault().postSticky(new MessageEvent(pullJson, EventConstant.HAS_OPEN_PULL_MESSAGE));
                //根据推送消息id删除消息
                DaoUtil.deleteData(bean.getMessageId(),getActivity());
                // Removal must go through the iterator. Removing from the list directly during
                // this loop throws ConcurrentModificationException.
                iterator.remove();
            } else if (2 == type) {//删除单条推送
                //获取推送消息id,判断是否相同
                if (bean.getMessageId().equals(messageId)) {
                    PullMessage pullMessage = bean.getPullMessage();
                    String pullJson = new Gson().toJson(pullMessage);
                    EventBus.getDefault().postSticky(new MessageEvent(pullJson, EventConstant.HAS_OPEN_PULL_MESSAGE));
                    //在本地数据库删除该条消息
                    DaoUtil.deleteData(bean.getMessageId(),getActivity());
                    //从集合中删除该条消息
                    iterator.remove();
                }
            }
        }
        // Runs after removal so an emptied list switches to the empty state.
        topRedShow();
        //更改状态
        mPullListAdapter.setNewData(mPullListBeans);
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView must come before registering. A sticky event delivered at registration needs
        // the list and adapter to exist.
        initView();

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    //全部已读
    public void readAllMessage(){
        if (mPullListBeans==null||mPullListBeans.size()==0){
            return;
        }
        // Each unread entry is flipped and announced on its own. Entries already at "0" leave the
        // count unchanged.
        for (int i = 0; i < mPullListBeans.size(); i++) {
            if ("1".equals(mPullListBeans.get(i).getRead())){
                mPullListBeans.get(i).setRead("0");
                mReadSize--;
                String pullJson = new Gson().toJson(mPullListBeans.get(i).getPullMessage());
                EventBus.getDefault().postSticky(new MessageEvent(pullJson, EventConstant.HAS_OPEN_PULL_MESSAGE));
            }
        }
        mPullListAdapter.setNewData(mPullListBeans);
        topRedShow();
    }
}
