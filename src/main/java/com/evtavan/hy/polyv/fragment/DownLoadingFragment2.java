/*
 * Lists unfinished video downloads as a hand-built three-level list of class, chapter and video
 * rows, and lets the user pause or resume one download, start or pause all of them, or, in edit
 * mode, select videos to start, stop or delete. onCreate reads the passed download list and the
 * network state, initData groups that list into DownloadClass and DownLoadChapter buckets in
 * datas, and initView inflates every row from datas while recording the check boxes, arrows and
 * per-row buttons in groupImgs, childImgs, groupIrror and downLoadBt. Later selection and
 * edit-mode methods walk those collections instead of the layout. selectList holds the chosen
 * PolyvDownloadInfo objects, and each item's select flag is kept in step with it. Bulk start and
 * stop go through PolyvDownloaderManager and MyHandler, whose delayed messages flip the top button
 * and call initView again so rows match the downloaders. downloadSuccess removes a finished item,
 * rebuilds the list and posts a sticky DownloadEvent.
 */
package com.evtavan.hy.polyv.fragment;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderSpeedListener;
import com.easefun.polyvsdk.download.listener.IPolyvDownloaderStopListener;
import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseFragment;
import com.evtavan.hy.customview.TzAlertDialog;
import com.evtavan.hy.customview.dialog.SelectDialog;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.polyv.PolyvUtils;
import com.evtavan.hy.polyv.bean.DownLoadChapter;
import com.evtavan.hy.polyv.bean.DownloadClass;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.common.DownloadEvent;
import com.evtavan.hy.polyv.common.MyDownloadListener;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.ui.activity.DownloadingActivity;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.utils.NetUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The view collections below are refilled by initView on each rebuild, and their indexes and keys
 * must stay in step with the order of datas, because click handlers find their views through them.
 */
public class DownLoadingFragment2 extends BaseFragment {
    /**
     * Empty-state panel; showEmptyView makes it visible and hides expandContainer in the same
     * step.
     */
    @BindView(R.id.downloading_empty)
    public LinearLayout downloading_empty;

    /**
     * Edit-mode action bar holding delete, stop and start; initView hides it, while
     * showEditList(true) and showBottomLayout(true, ...) show it.
     */
    @BindView(R.id.llayout_bottom)
    public LinearLayout llayout_bottom;

    @BindView(R.id.tv_delete_download)
    public TextView tv_delete_download;

    /**
     * Stops the selected downloads one after another through stopAll.
     */
    @BindView(R.id.tv_wait_download)
    public TextView tv_wait_download;

    /**
     * Starts every selected download through downloadAll.
     */
    @BindView(R.id.tv_start_download)
    public TextView tv_start_download;

    /**
     * Holds one inflated group row per DownloadClass, and is emptied at the start of each
     * initView.
     */
    @BindView(R.id.expand_container)
    public LinearLayout expandContainer;

    /**
     * Start-all or pause-all button; blueStateChange or grayStateChange restyle it to match the
     * network state.
     */
    @BindView(R.id.llayout_set_all)
    LinearLayout llayout_set_all;

    /**
     * Its text is "全部开始" or "全部暂停" and its tag mirrors that as 0 or 1. OnSetAllClick and the two
     * style methods read the text, while checkAllDownlaodBtStatus reads the tag, so any code that
     * switches one must also switch the other, as showAllStartUi does.
     */
    @BindView(R.id.tv_set_all)
    TextView tv_set_all;

    /**
     * Label switches between "当前全选" and "取消选择", and onClickCheck picks its branch from this text
     * alone.
     */
    @BindView(R.id.tv_check_all)
    TextView tv_check_all;

    @BindView(R.id.iv_set_icon)
    ImageView iv_set_icon;

    /**
     * Items passed in under "downloadinglist"; delete and downloadSuccess remove from it, and
     * initData regroups whatever is left.
     */
    public List<PolyvDownloadInfo> downloadingList;

    /**
     * Class groups built by initData; a group's index here is the groupPosition used as a key in
     * groupImgs and childImgs and by handleGroupIsCheck.
     */
    private List<DownloadClass> datas = new ArrayList<DownloadClass>();

    /**
     * Selected items. The click handlers add an item only after a contains check, so it appears
     * once; resetDataSelect appends without that check, which is why onClickCheck clears this list
     * before selecting all.
     */
    private List<PolyvDownloadInfo> selectList = new ArrayList<PolyvDownloadInfo>();

    private PolyvDownloadSQLiteHelper downloadSQLiteHelper;

    /**
     * 组的勾选框 key是groupPosition  value是勾选框
     */
    private HashMap<Integer, ImageView> groupImgs = new HashMap<Integer, ImageView>();
    /**
     * Expand arrow of each group in datas order; showEditList hides them all in edit mode and
     * shows them again afterwards.
     */
    private ArrayList<ImageView> groupIrror = new ArrayList<>();
    /**
     * 节所对应的视频勾选框 key是groupPosition&childPosition value是视频勾选框的list
     */
    private HashMap<String, List<ImageView>> childImgs = new HashMap<String, List<ImageView>>();

    private LayoutInflater inflater;

    /**
     * True while rows are selectable. Click handlers use it to choose between selecting and
     * expanding, and each initView call sets it back to false.
     */
    private boolean isEdit = false;

    /**
     * navUp is put on a group's arrow when the group collapses, navDown when it expands (see
     * setGroupExpand).
     */
    private Drawable navUp;
    private Drawable navDown;

    /**
     * Pause or continue button of every video row in display order. Tag 1 means the row shows "暂停"
     * (downloading or queued), tag 0 means stopped or finished. getCheckedVods uses the list size
     * as the total video count.
     */
    private ArrayList<TextView> downLoadBt = new ArrayList<>();

    /**
     * Cached once in onCreate; OnSetAllClick uses this value, while the per-row button reads the
     * "mobile_network" setting again on each click.
     */
    private boolean mMobileNetwork;

    /**
     * Delivers delayed refresh messages; set to null in onDestroy after its pending messages are
     * removed.
     */
    private MyHandler myHandler;

    /**
     * True once NetUtils reported state 0. While it is set, the top button stays gray because
     * blueStateChange returns early, and a click first checks the network again before doing
     * anything.
     */
    private boolean isCurNoNetWork = false;

    /**
     * Each downloader given listeners in handleInnerList, kept so onDestroy can detach the speed
     * listeners; entries are appended on every rebuild and only cleared in onDestroy.
     */
    private List<PolyvDownloader> downloaderList = new ArrayList<PolyvDownloader>();
    /**
     * Starts true and is false only between onResume and onPause; the speed listener stores speeds
     * only while it is false.
     */
    public Boolean isOnPause = true;

    /**
     * 初始化参数与资源
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // getArguments() must not be null here. A missing list leaves downloadingList null, which
        // initData handles as the empty case.
        downloadingList = (List<PolyvDownloadInfo>) arguments.getSerializable("downloadinglist");
        mMobileNetwork = SPUtils.getConfigBoolean("mobile_network", false);
        // State 0 is handled as no network throughout this class, so the first build uses the gray
        // style.
        if (NetUtils.getNetWorkStates(getContext()) == 0) {
            isCurNoNetWork = true;
        }
        inflater = LayoutInflater.from(getContext());
        downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(getContext());
        // The handler keeps only a weak reference to this fragment, so a delayed message does not
        // hold it in memory.
        myHandler = new MyHandler(this);
        navUp = getResources().getDrawable(R.mipmap.download_down_icon);
        navUp.setBounds(0, 0, navUp.getMinimumWidth(), navUp.getMinimumHeight());
        navDown = getResources().getDrawable(R.mipmap.download_top_icon);
        navDown.setBounds(0, 0, navDown.getMinimumWidth(), navDown.getMinimumHeight());
    }

    /**
     * 整理数据并构建列表
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run before initView, since initView reads both datas and downloadingList.
        datas.clear();
        initData();
        initView();
    }

    /**
     * Active look for the top button. The icon follows the current label: the start icon while it
     * reads "全部开始", the stop icon otherwise. So the label must be set before this is called. Does
     * nothing while offline, which keeps the gray look.
     */
    public void blueStateChange() {
        if (isCurNoNetWork) {
            return;
        }
        String textinfo = tv_set_all.getText().toString();
        tv_set_all.setTextColor(ContextCompat.getColor(mContext, R.color.blue2));
        llayout_set_all.setBackground(ContextCompat.getDrawable(mContext, R.drawable.download_top_bg));
        if ("全部开始".equals(textinfo)) {
            iv_set_icon.setImageResource(R.mipmap.start_download_press);
        } else {
            iv_set_icon.setImageResource(R.mipmap.download_stop_press);
        }
    }

    /**
     * Inactive look, with the same label-driven icon choice as blueStateChange but using the
     * unpressed icons; unlike that method it has no network check.
     */
    public void grayStateChange() {
        String textinfo = tv_set_all.getText().toString();
        tv_set_all.setTextColor(ContextCompat.getColor(mContext, R.color.youhui_hui));
        llayout_set_all.setBackground(ContextCompat.getDrawable(mContext, R.drawable.download_top_gray));
        if ("全部开始".equals(textinfo)) {
            iv_set_icon.setImageResource(R.mipmap.start_download_icon);
        } else {
            iv_set_icon.setImageResource(R.mipmap.download_stop_normal);
        }
    }

    /**
     * 整理视频数据
     */
    private void initData() {
        // Builds datas in three passes: distinct classes, then distinct chapters per class, then
        // videos into their chapter.
        datas.clear();
        // With nothing to show, only the empty view, the host title and the hidden top button are
        // set; the host activity must be a DownloadingActivity for the cast to succeed.
        if (downloadingList == null || downloadingList.size() == 0) {
            showEmptyView();
            ((DownloadingActivity) getActivity()).setTitle();
            llayout_set_all.setVisibility(View.GONE);
            return;
        }
        // Pass one: one DownloadClass per distinct class title, in order of first appearance.
        // hasClass tracks which titles are already taken.
        List<String> hasClass = new ArrayList<>();
        for (PolyvDownloadInfo downloadInfo : downloadingList) {
            String classTitle = downloadInfo.getClassTitle();
            if (!hasClass.contains(classTitle)) {
                hasClass.add(classTitle);
                DownloadClass downloadClass = new DownloadClass(classTitle);
                downloadClass.setDownLoadChapter(new ArrayList<DownLoadChapter>());
                String duration = downloadInfo.getDuration();
                // The duration string carries up to three dash-separated parts: period, teaching
                // method and course type. With fewer parts the index error is caught after the
                // earlier setters have run, e.g. "a-b" sets period "a" and teaching method "b" and
                // leaves course type unset.
                String[] split = duration.split("-");
                try {
                    downloadClass.setPrieo(split[0]);
                    downloadClass.setTeachingMethod(split[1]);
                    downloadClass.setCourseType(split[2]);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                datas.add(downloadClass);
            }
        }
        // Pass two: for each item, find its class and add a chapter bucket the first time that
        // chapter title is seen. The class's chapter-title list is what prevents duplicates.
        for (PolyvDownloadInfo downloadInfo : downloadingList) {
            for (DownloadClass downloadClass : datas) {
                String classTitle = downloadInfo.getClassTitle();
                String chapterTitle = downloadInfo.getChapterTitle();
                if (classTitle != null && downloadClass != null) {
                    if (downloadClass.getClassTitle() != null && classTitle.equals(downloadClass.getClassTitle())) {
                        List<String> chapterNames = downloadClass.getChapterTitle();
                        if (!chapterNames.contains(chapterTitle)) {
                            chapterNames.add(chapterTitle);
                            DownLoadChapter chapter = new DownLoadChapter();
                            chapter.setTitle(chapterTitle);
                            chapter.setPolyvDownloadInfos(new ArrayList<PolyvDownloadInfo>());
                            downloadClass.getDownLoadChapter().add(chapter);
                        }
                    }
                }
            }
        }
        // Pass three: each item goes into the chapter whose class title and chapter title both
        // match it. Chapter titles are distinct within a class, so each item lands in exactly one
        // bucket.
        for (PolyvDownloadInfo vodItemBean3 : downloadingList) {
            for (DownloadClass downloadClass : datas) {
                String className = downloadClass.getClassTitle();
                List<DownLoadChapter> downLoadChapter = downloadClass.getDownLoadChapter();
                for (int j = 0; j < downLoadChapter.size(); j++) {
                    DownLoadChapter classChapter = downLoadChapter.get(j);
                    String titile = classChapter.getTitle();
                    if (className.equals(vodItemBean3.getClassTitle()) && titile.equals(vodItemBean3.getChapterTitle())) {
                        downloadClass.getDownLoadChapter().get(j).getPolyvDownloadInfos().add(vodItemBean3);
                    }
                }
            }
        }
        // Reverses only the group order, so the class seen last comes first; chapters and videos
        // keep their list order.
        Collections.reverse(datas);
    }

    /**
     * 整理控件
     */
    private void initView() {
        ((DownloadingActivity) getActivity()).revertView(downloadingList.size());

        // Every rebuild starts outside edit mode with the bottom bar hidden and the delete label
        // reset.
        tv_delete_download.setText("删除");
        llayout_bottom.setVisibility(View.GONE);
        if (isCurNoNetWork) {
            grayStateChange();
        } else {
            blueStateChange();
        }

        //清空容器
        expandContainer.removeAllViews();
        // These collections are appended to during the build, so they must be emptied first;
        // otherwise later loops would update views that are no longer on screen.
        groupImgs.clear();
        childImgs.clear();
        downLoadBt.clear();//清空暂停 ，等待按钮
        selectList.clear();
        groupIrror.clear();
        // Forced off, so rows are built with check boxes hidden and the selection is dropped along
        // with selectList.
        isEdit = false;
        for (int i = 0; i < datas.size(); i++) {
            final DownloadClass m = datas.get(i);
            if (m != null) {
                // Captured so the listeners below use this group's index in datas, which is also
                // the key into groupImgs and the prefix of its childImgs keys.
                final int groupPosition = i;
                View groupIv = inflater.inflate(R.layout.downloading_out_item, null);
                expandContainer.addView(groupIv);
                final GroupViewHolder holder = new GroupViewHolder();

                holder.iv_group_irror = (ImageView) groupIv.findViewById(R.id.iv_irror);
                holder.tv_class_title = ((TextView) groupIv.findViewById(R.id.tv_class_title));
                holder.tv_prieo = ((TextView) groupIv.findViewById(R.id.tv_prieo));
                holder.iv_check = ((ImageView) groupIv.findViewById(R.id.iv_check));
                holder.group_container = ((LinearLayout) groupIv.findViewById(R.id.group_container));
                groupImgs.put(groupPosition, holder.iv_check); //存组选择按钮
                groupIrror.add(holder.iv_group_irror);

                // In edit mode, tapping the class title selects or deselects the whole group;
                // outside edit mode it expands or collapses the group.
                holder.tv_class_title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (isEdit) {
                                // Deselect path: every video in every chapter is removed from
                                // selectList and unflagged, then the group box and each child box
                                // under keys "groupPosition&..." are unchecked.
                                if (m.isSelect()) {
                                    m.setSelect(false);//改变外层选中状态
                                    for (int i = 0; i < m.getDownLoadChapter().size(); i++) {
                                        for (PolyvDownloadInfo polyvDownloadInfo : m.getDownLoadChapter().get(i).getPolyvDownloadInfos()) {
                                            /////// 添加或者移除数据
                                            if (selectList.contains(polyvDownloadInfo)) {
                                                System.out.println("&&&& remove success!!");
                                                selectList.remove(polyvDownloadInfo);
                                            }
                                            polyvDownloadInfo.setSelect(false);
                                            // The group image is set inside the per-video loop, so
                                            // it changes once the group has at least one video.
                                            holder.iv_check.setImageResource(R.mipmap.fuxuan_uncheck_icon);
                                        }
                                    }
                                    setChildImgsChecked(groupPosition, false);
                                } else {
                                    // Select path: every video in the group is added to selectList
                                    // once and flagged, and the group and child boxes are checked.
                                    m.setSelect(true);
                                    for (int i = 0; i < m.getDownLoadChapter().size(); i++) {
                                        for (PolyvDownloadInfo polyvDownloadInfo : m.getDownLoadChapter().get(i).getPolyvDownloadInfos()) {
                                            if (!selectList.contains(polyvDownloadInfo)) {
                                                System.out.println("&&&& add success!!");
                                                selectList.add(polyvDownloadInfo);
                                            }
                                            polyvDownloadInfo.setSelect(true);
                                            holder.iv_check.setImageResource(R.mipmap.fuxuan_icon);
                                        }
                                    }
                                    setChildImgsChecked(groupPosition, true);
                                }
                                // Refreshes the delete count and the select-all label after the
                                // selection changes.
                                getCheckedVods();
                            } else {
                                setGroupExpand(holder.group_container, holder.iv_group_irror);
                            }
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The group check box runs the same toggle as the title, so either view selects
                // the whole group.
                holder.iv_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if (isEdit) {
                                if (m.isSelect()) {
                                    m.setSelect(false);//改变外层选中状态
                                    for (int i = 0; i < m.getDownLoadChapter().size(); i++) {
                                        for (PolyvDownloadInfo polyvDownloadInfo : m.getDownLoadChapter().get(i).getPolyvDownloadInfos()) {
                                            /////// 添加或者移除数据
                                            if (selectList.contains(polyvDownloadInfo)) {
                                                System.out.println("&&&& remove success!!");
                                                selectList.remove(polyvDownloadInfo);
                                            }
                                            polyvDownloadInfo.setSelect(false);
                                            holder.iv_check.setImageResource(R.mipmap.fuxuan_uncheck_icon);
                                        }
                                    }
                                    setChildImgsChecked(groupPosition, false);
                                } else {
                                    m.setSelect(true);
                                    for (int i = 0; i < m.getDownLoadChapter().size(); i++) {
                                        for (PolyvDownloadInfo polyvDownloadInfo : m.getDownLoadChapter().get(i).getPolyvDownloadInfos()) {
                                            if (!selectList.contains(polyvDownloadInfo)) {
                                                System.out.println("&&&& add success!!");
                                                selectList.add(polyvDownloadInfo);
                                            }
                                            polyvDownloadInfo.setSelect(true);
                                            holder.iv_check.setImageResource(R.mipmap.fuxuan_icon);
                                        }
                                    }
                                    setChildImgsChecked(groupPosition, true);
                                }
                                getCheckedVods();
                            } else {
                                setGroupExpand(holder.group_container, holder.iv_group_irror);
                            }
                        } catch (IndexOutOfBoundsException e) {
                            e.printStackTrace();
                        }
                    }
                });
                // The arrow expands or collapses the group only outside edit mode; in edit mode
                // showEditList hides it.
                holder.iv_group_irror.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isEdit) {
                            setGroupExpand(holder.group_container, holder.iv_group_irror);
                        }
                    }
                });
                String classTitle = m.getClassTitle();
                holder.tv_class_title.setText(classTitle);
                String prieo = m.getPrieo();
                String teachingMethod = m.getTeachingMethod();
                String courseType = m.getCourseType();
                // The period label shows only when teaching method and course type equal both of
                // these values and a period is present; a period of "3" is shown as "3期".
                if ("8010".equals(teachingMethod) && "5310".equals(courseType)) {
                    if (StringUtil.isEmpty(prieo)) {
                        holder.tv_prieo.setVisibility(View.GONE);
                    } else {
                        holder.tv_prieo.setVisibility(View.VISIBLE);
                        holder.tv_prieo.setText(prieo + "期");
                    }
                } else {
                    holder.tv_prieo.setVisibility(View.GONE);
                }
                if (isEdit) {
                    holder.iv_check.setVisibility(View.VISIBLE);
                    if (m.isSelect()) {
                        holder.iv_check.setImageResource(R.mipmap.fuxuan_icon);
                    } else {
                        holder.iv_check.setImageResource(R.mipmap.fuxuan_uncheck_icon);
                    }
                } else {
                    holder.iv_check.setVisibility(View.GONE);
                }

                // One chapter row per chapter. Its video rows are built by handleInnerList and
                // registered under key "i&j".
                if (m.getDownLoadChapter() != null && m.getDownLoadChapter().size() > 0) {
                    for (int j = 0; j < m.getDownLoadChapter().size(); j++) {
                        DownLoadChapter chapter = m.getDownLoadChapter().get(j);
                        View chapterIv = inflater.inflate(R.layout.downloading_chapter_item, null);
                        holder.group_container.addView(chapterIv);
                        final ChildViewHolder childViewHolder = new ChildViewHolder();
                        childViewHolder.tv_chapter_title = (TextView) chapterIv.findViewById(R.id.tv_chapter_title);
                        childViewHolder.listContainer = (LinearLayout) chapterIv.findViewById(R.id.list_container);
                        childViewHolder.tv_chapter_title.setVisibility(View.VISIBLE);
                        childViewHolder.tv_chapter_title.setText(chapter.getTitle());
                        handleInnerList(childViewHolder.listContainer, chapter.getPolyvDownloadInfos(), i, j);
                    }
                }
            }

        }
        // Runs after every row exists, so downLoadBt is complete when the top button state is
        // worked out from it.
        initAllDownlaodBtStatus();
    }

    /**
     * Delegates the deletion of this video and bitrate to PolyvUtils.deleteTask; a null item is
     * ignored.
     */
    private void removeVideo(PolyvDownloadInfo polyvDownloadInfo1) {
        if (polyvDownloadInfo1 == null)
            return;
        PolyvUtils.deleteTask(getContext(), polyvDownloadInfo1.getVid(), polyvDownloadInfo1.getBitrate());
    }

    /**
     * Sets the flag on every item of downloadingList. When selecting, it also appends every item
     * to selectList without a duplicate check, so the caller must clear selectList first.
     */
    private void resetDataSelect(boolean select) {
        for (int i = 0; i < downloadingList.size(); i++) {
            PolyvDownloadInfo downloadInfo = downloadingList.get(i);
            downloadInfo.setSelect(select);
            if (select) {
                selectList.add(downloadInfo);
            }
        }
    }

    /**
     * 控制组内所有数据的选中状态
     */
    private void resetGroupSelect(boolean selectResult) {
        // Changes only the group flags; the group images are updated separately through
        // setGroupImgVisible.
        for (DownloadClass data : datas) {
            data.setSelect(selectResult);
        }
    }

    private void showEmptyView() {
        downloading_empty.setVisibility(View.VISIBLE);
        expandContainer.setVisibility(View.GONE);
    }

    /**
     * 是否全选
     */
    private void getCheckedVods() {
        // Shows the bottom bar with the current count. The label reads "取消选择" once every row is
        // selected: with 5 rows, 5 selected gives "取消选择" and 4 gives "当前全选". With no rows the
        // label is left alone.
        showBottomLayout(true, selectList.size());
        if (downLoadBt.size() > 0) {
            if (selectList.size() == downLoadBt.size()) {
                tv_check_all.setText("取消选择");
            } else {
                tv_check_all.setText("当前全选");
            }
        }
    }

    /**
     * Returns false without changing anything when there are no groups, so the caller can decline
     * edit mode. Otherwise it shows or hides the bar, the group and child check boxes, the arrows
     * and the per-row buttons.
     */
    public boolean showEditList(boolean isEdit) {
        if (datas == null || datas.size() == 0) {
            return false;
        }
        this.isEdit = isEdit;
        if (isEdit) {
            llayout_bottom.setVisibility(View.VISIBLE);
        } else {
            llayout_bottom.setVisibility(View.GONE);
        }
        // Check value 0 changes visibility only, leaving each group box's image as it is.
        setGroupImgVisible(isEdit, 0);
        // Group position -1 changes visibility of every child box and leaves their images.
        setChildImgsChecked(-1, isEdit);

        if (groupIrror.size() > 0) {
            for (int i = 0; i < groupIrror.size(); i++) {
                if (groupIrror.get(i) != null) {
                    if (isEdit) {
                        groupIrror.get(i).setVisibility(View.GONE);
                    } else {
                        groupIrror.get(i).setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        if (downLoadBt.size() > 0) {
            for (int i = 0; i < downLoadBt.size(); i++) {
                if (isEdit) {
                    downLoadBt.get(i).setVisibility(View.GONE);
                } else {
                    downLoadBt.get(i).setVisibility(View.VISIBLE);
                }
            }
        }
        return true;
    }


    /**
     * 视频列表中的勾选框  key是position&child
     *
     * @param groupPosition 为 -2 时 全选或全不选
     *                      为 -1 时 显示或隐藏
     *                      为某个组位置时 选中或取消该组的勾选框
     * @param flag          控制勾选框的显示与隐藏或选中状态
     */
    private void setChildImgsChecked(int groupPosition, boolean flag) {
        // Walks every chapter's list of child check boxes; groupPosition selects the action as its
        // comment describes.
        Iterator<String> iterator = childImgs.keySet().iterator();
        while (iterator.hasNext()) {
            String its = iterator.next();
            List<ImageView> imageViews = childImgs.get(its);

            if (imageViews != null) {
                for (int i = 0; i < imageViews.size(); i++) {
                    ImageView imageView = imageViews.get(i);
                    if (groupPosition == -1) {//代表所有显示与隐藏
                        if (flag == true) {
                            imageView.setVisibility(View.VISIBLE);
                        } else {
                            imageView.setVisibility(View.GONE);
                        }
                    } else if (groupPosition == -2) {//代表全选与全不选
                        if (flag == true) {
                            imageView.setImageResource(R.mipmap.fuxuan_icon);
                        } else {
                            imageView.setImageResource(R.mipmap.fuxuan_uncheck_icon);
                        }
                    } else {
                        // Matches by key prefix. For group 1, keys "1&0" and "1&3" match but
                        // "10&0" does not, because "&" must follow the digits directly.
                        if (its.startsWith(groupPosition + "&")) {
                            if (flag == true) {
                                imageView.setImageResource(R.mipmap.fuxuan_icon);
                            } else {
                                imageView.setImageResource(R.mipmap.fuxuan_uncheck_icon);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 对于组 展开合并状态切换
     */
    private void setGroupExpand(LinearLayout group, ImageView iv_color) {
        // Toggles the chapter container and swaps the arrow to match its new state.
        if (group.getVisibility() == View.VISIBLE) {
            group.setVisibility(View.GONE);
            iv_color.setImageDrawable(navUp);
        } else {
            group.setVisibility(View.VISIBLE);
            iv_color.setImageDrawable(navDown);
        }
    }

    /**
     * 对于外部勾选框   key是groupPosition
     *
     * @param flag  控制勾选框的显示与隐藏
     * @param check 控制勾选框的选中状态
     *              0   //显示或隐藏
     *              1   //全部选中
     *              -1  // 全部不选中
     */
    private void setGroupImgVisible(boolean flag, int check) {
        // Visibility follows flag for every group box; check 1 or -1 also sets the image, and any
        // other value leaves it unchanged.
        Iterator<Integer> iterator = groupImgs.keySet().iterator();
        while (iterator.hasNext()) {
            int position = iterator.next();
            if (flag == true) {
                groupImgs.get(position).setVisibility(View.VISIBLE);
            } else {
                groupImgs.get(position).setVisibility(View.GONE);
            }
            if (check == 1) {
                groupImgs.get(position).setImageResource(R.mipmap.fuxuan_icon);
            } else if (check == -1) {
                groupImgs.get(position).setImageResource(R.mipmap.fuxuan_uncheck_icon);
            }

        }
    }

    /**
     * 处理内层列表
     *
     * @param listViewContainer 视频列表容器
     * @param polyvDownloadInfos     请求到的所有子数据
     * @param groupPosition 父数据index
     * @param childPosition 子数据index
     */
    private synchronized void handleInnerList(
            LinearLayout listViewContainer,
            List<PolyvDownloadInfo> polyvDownloadInfos,
            final int groupPosition,
            final int childPosition) {
        // Cleared first so rebuilding the same chapter does not duplicate rows.
        listViewContainer.removeAllViews();
        // Collects this chapter's check boxes, stored in childImgs under
        // "groupPosition&childPosition" once the loop ends.
        List<ImageView> checkImages = new ArrayList<ImageView>();
        for (int childi = 0; childi < polyvDownloadInfos.size(); childi++) {
            final PolyvDownloadInfo polyvDownloadInfo = polyvDownloadInfos.get(childi);
            if (polyvDownloadInfo != null) {
                View listCourseItemIv = inflater.inflate(R.layout.course_download_item, null);
                final ImageView iv_check = ((ImageView) listCourseItemIv.findViewById(R.id.iv_check));
                final TextView tv_course_size = ((TextView) listCourseItemIv.findViewById(R.id.tv_course_size));
                TextView tv_course_title = ((TextView) listCourseItemIv.findViewById(R.id.tv_course_title));
                ProgressBar progressBar = ((ProgressBar) listCourseItemIv.findViewById(R.id.progressBar));
                TextView tv_time = ((TextView) listCourseItemIv.findViewById(R.id.tv_time));
                ImageView iv_style = ((ImageView) listCourseItemIv.findViewById(R.id.iv_style));
                final TextView tv_course_speed = ((TextView) listCourseItemIv.findViewById(R.id.tv_course_speed));
                TextView tv_download = ((TextView) listCourseItemIv.findViewById(R.id.tv_download));

                // Row buttons are appended in display order across all groups, feeding the
                // start-all checks and the select-all count.
                downLoadBt.add(tv_download);

                checkImages.add(iv_check); // 把所有子勾选框都保存下 这个集合中
                final String videoId = polyvDownloadInfo.getVid();
                int bitrate = polyvDownloadInfo.getBitrate();

                // The percentage is integer division on the downloaded and total counts, e.g. 30
                // of 120 gives 25; a total of 0 leaves it at 0.
                long currentDownSize = polyvDownloadInfo.getPercent();
                long total = polyvDownloadInfo.getTotal();
                int percent = 0;
                if (total != 0) {
                    percent = (int) (currentDownSize * 100 / total);
                }
                long mDownloadSize = polyvDownloadInfo.getFilesize();
                // Shown downloaded size is the file size scaled by that whole-number percentage,
                // e.g. a 200 MB file at 25 shows 50 MB.
                long mCurrentDownSize = (long) ((float) mDownloadSize * percent / 100.0f);

                String title = polyvDownloadInfo.getTitle();
                // The downloader is looked up by video id and bitrate, so the same entry ties this
                // row to the manager's download state.
                PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(videoId,
                        bitrate);
                downloaderList.add(downloader);
                // Row state: a finished row gets tag 0 and keeps the layout's button text, a
                // running or queued download shows "暂停" with tag 1 and the active progress style,
                // and anything else shows "继续" with tag 0 and the time visible.
                if (percent == 100) {
                    tv_download.setTag(0);
                } else if (downloader.isDownloading()) {
                    System.out.println("#### 正在下载");
                    tv_download.setText("暂停");
                    tv_download.setTag(1);
                    tv_time.setVisibility(View.GONE);
                    progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.progressbar_preview));
                } else if (PolyvDownloaderManager.isWaitingDownload(videoId, bitrate)) {
                    tv_download.setText("暂停");
                    tv_download.setTag(1);
                    tv_time.setVisibility(View.GONE);
                    progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.progressbar_preview));
                    progressBar.setEnabled(true);
                } else {
                    tv_download.setText("继续");
                    tv_download.setTag(0);
                    tv_time.setVisibility(View.VISIBLE);
                    progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.progressbar_normal));
                }
                tv_course_size.setText(Formatter.formatFileSize(getContext(), mCurrentDownSize) + "/" + Formatter.formatFileSize(getContext(), mDownloadSize));
                progressBar.setProgress(percent);
                // A title containing "null" gets it replaced by 1-based chapter and video numbers,
                // e.g. the third video of the second chapter becomes "2.3".
                if (title.contains("null")) {
                    title = title.replace("null", (childPosition + 1) + "." + (childi + 1));
                }
                tv_course_title.setText(title);
                // The listener holds this row's views and downloader, so a click changes only this
                // row.
                tv_download.setOnClickListener(new OnDownloadBtClickListener(tv_download, tv_time, progressBar, downloader));
                setDownloadListener(downloader, progressBar, tv_course_speed, tv_course_size, polyvDownloadInfo);
                listViewContainer.addView(listCourseItemIv);

                // Shows the last speed stored by the speed listener under this video id; a stored
                // 0 or missing value leaves the text empty.
                int speed = 0;
                try {
                    speed = SPUtils.getInt(getContext(), polyvDownloadInfo.getVideoId(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (speed <= 0) {
                    tv_course_speed.setText("");
                } else {
                    tv_course_speed.setText(Formatter.formatFileSize(getContext(), speed) + "/s");
                }

                if (polyvDownloadInfo.getVideoType() != null) {
                    String videoType = polyvDownloadInfo.getVideoType();
                    // Two type codes get their own icon; any other value keeps the layout's
                    // default icon.
                    switch (videoType) {
                        case "8010":
                            iv_style.setImageResource(R.mipmap.item_icon_hf);
                            break;
                        case "8011":
                            iv_style.setImageResource(R.mipmap.item_icon_video);
                            break;
                    }
                }
                if (isEdit) {
                    iv_check.setVisibility(View.VISIBLE);
                } else {
                    iv_check.setVisibility(View.GONE);
                }

                if (polyvDownloadInfo.isSelect()) {
                    iv_check.setImageResource(R.mipmap.fuxuan_icon);
                } else {
                    iv_check.setImageResource(R.mipmap.fuxuan_uncheck_icon);
                }

                // Row taps matter only in edit mode. They toggle this item in selectList and its
                // flag, then update the group box through handleGroupIsCheck and the bottom bar
                // through getCheckedVods.
                listCourseItemIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isEdit) {
                            return;
                        }
                        if (!polyvDownloadInfo.isSelect()) {
                            polyvDownloadInfo.setSelect(true);//改变内部选中
                            if (!selectList.contains(polyvDownloadInfo)) {
                                System.out.println("&&&& add success!!");
                                selectList.add(polyvDownloadInfo);
                            }
                            iv_check.setImageResource(R.mipmap.fuxuan_icon);
                        } else {
                            polyvDownloadInfo.setSelect(false);//改变内部选中
                            if (selectList.contains(polyvDownloadInfo)) {
                                System.out.println("&&&& remove success!!");
                                selectList.remove(polyvDownloadInfo);
                            }
                            iv_check.setImageResource(R.mipmap.fuxuan_uncheck_icon);
                        }
                        handleGroupIsCheck(polyvDownloadInfo.isSelect(), groupPosition);
                        getCheckedVods();
                    }
                });
            }
        }
        // Key format "group&chapter", e.g. "2&0"; setChildImgsChecked matches on this prefix.
        String index = groupPosition + "&" + childPosition;
        childImgs.put(index, checkImages);
    }


    /**
     * Views of one chapter row: its title and the container its video rows go into.
     */
    private class ChildViewHolder {
        TextView tv_chapter_title;
        LinearLayout listContainer;
    }


    /**
     * Views of one group row, used by the listeners set up in initView.
     */
    private class GroupViewHolder {
        TextView tv_class_title;
        TextView tv_prieo;
        LinearLayout group_container;
        ImageView iv_check;
        ImageView iv_group_irror;
    }

    /**
     * Turns the SDK's stop callback into an abstract stop() so stopAll can start the next stop
     * only after the current one has finished.
     */
    abstract class DownloadStopListener implements IPolyvDownloaderStopListener {

        @Override
        public void onStop() {
            stop();
        }

        abstract void stop();

    }

    /**
     * Click handler for one row's pause or continue button, holding that row's button, time label,
     * progress bar and downloader.
     */
    private class OnDownloadBtClickListener implements View.OnClickListener {
        TextView tv_download;
        TextView tv_time;
        ProgressBar pb_progress;
        PolyvDownloader downloader;


        public OnDownloadBtClickListener(TextView tv_download, TextView tv_time, ProgressBar pb_progress, PolyvDownloader downloader) {
            this.downloader = downloader;
            this.tv_download = tv_download;
            this.pb_progress = pb_progress;
            this.tv_time = tv_time;
        }

        @Override
        public void onClick(View v) {

            // When flagged offline, the network is checked again: still offline shows a toast and
            // aborts, otherwise the flag is cleared and the top button turns blue unless in edit
            // mode.
            if (isCurNoNetWork) {
                if (NetUtils.getNetWorkStates(mContext) == 0) {
                    ToastUtils.showShort("当前没有网络可用，请检查网络");
                    return;
                } else {
                    isCurNoNetWork = false;
                    if (isEdit) {
                    } else {
                        blueStateChange();
                    }
                }
            }
            // A non-zero tag means the row is active, so the click stops it; otherwise it starts
            // the row, asking first when on state 2 with the mobile-data setting off.
            if (tv_download.getTag() != null && ((Integer) tv_download.getTag()).intValue() != 0) {
                tv_time.setVisibility(View.VISIBLE);
                tv_download.setText("继续");
                tv_download.setTag(0);
                downloader.stop();
                pb_progress.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.progressbar_normal));
            } else {
                // The tag stays 0 until startDown runs, so while the warning dialog is open the
                // row still counts as stopped.
                tv_download.setTag(0);
                boolean configBoolean = SPUtils.getConfigBoolean("mobile_network", false);
                if (NetUtils.getNetWorkStates(getContext()) == 2 && !configBoolean) {
                    final SelectDialog customDialog = new SelectDialog(getContext(), R.style.CustomDialog);
                    customDialog.setTitle("网络提示");
                    customDialog.setContent("您当前处于2G/3G/4G网络下,观看缓存视频会消耗您的运营商流量,请确定后操作.");
                    customDialog.setSureText("确定下载");
                    customDialog.setOnNegateListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.setOnPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            customDialog.dismiss();
                            startDown(tv_download, tv_time, pb_progress, downloader);
                        }
                    });
                    customDialog.show();
                } else {
                    startDown(tv_download, tv_time, pb_progress, downloader);
                }
            }
            // Re-evaluates the top button right after the click; a start waiting on the dialog is
            // not yet counted as active.
            checkAllDownlaodBtStatus();
        }
    }

    /**
     * 检查全部下载按钮的状态
     */
    private void checkAllDownlaodBtStatus() {
        // Flips the top button only when every row agrees: all active turns it to pause-all, all
        // stopped turns it to start-all, and a mix keeps the current label. With no rows nothing
        // changes. The icon variant depends on edit mode.
        boolean bStop = false;//有在暂停
        boolean bStart = false;//有在进行中
        for (int i = 0; i < downLoadBt.size(); i++) {
            TextView textView = downLoadBt.get(i);
            if (textView.getTag() == null || ((Integer) textView.getTag()).intValue() == 0) {
                bStop = true;
            } else {
                bStart = true;
            }
        }
        if (tv_set_all.getTag() == null || ((Integer) tv_set_all.getTag()).intValue() == 0) {
            //全部开始显示中
            if (bStart && !bStop) {
                tv_set_all.setTag(1);
                tv_set_all.setText("全部暂停");
                if (isEdit) {
                    iv_set_icon.setImageResource(R.mipmap.download_stop_normal);
                } else {
                    iv_set_icon.setImageResource(R.mipmap.download_stop_press);
                }
            }
        } else {
            //全部暂停显示中
            if (bStop && !bStart) {
                tv_set_all.setTag(0);
                tv_set_all.setText("全部开始");
                if (isEdit) {
                    iv_set_icon.setImageResource(R.mipmap.start_download_icon);
                } else {
                    iv_set_icon.setImageResource(R.mipmap.start_download_press);
                }
            }
        }
    }

    /**
     * 根据各下载按钮的状态初始化全部开始/全部暂停按钮
     */
    private void initAllDownlaodBtStatus() {
        // Starts at start-all. The loop stops at the first row with tag 0, and each active row
        // before it sets pause-all, so the result is pause-all whenever the first row is active:
        // tags 1,1,0 give pause-all and 0,1,1 give start-all.
        tv_set_all.setText("全部开始");
        tv_set_all.setTag(0);
        // Offline, the icon is left as grayStateChange set it.
        if (!isCurNoNetWork) {
            iv_set_icon.setImageResource(R.mipmap.start_download_press);
        }
        for (int i = 0; i < downLoadBt.size(); i++) {
            TextView textView = downLoadBt.get(i);
            if (textView.getTag() == null || ((Integer) textView.getTag()).intValue() == 0) {
                break;
            }
            tv_set_all.setTag(1);
            tv_set_all.setText("全部暂停");
            if (!isCurNoNetWork) {
                iv_set_icon.setImageResource(R.mipmap.download_stop_press);
            }
        }
    }

    //下载
    private void startDown(TextView tv_download, TextView tv_time, ProgressBar progressBar, PolyvDownloader downloader) {
        // Marks the row active and switches its look before starting the downloader.
        tv_download.setText("暂停");
        tv_download.setTag(1);
        tv_time.setVisibility(View.GONE);
        downloader.start(mContext);
        progressBar.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.progressbar_preview));
    }

    /**
     * Attaches a progress listener that gets this fragment and the row views, and a speed listener
     * that stores each speed under the video id only while the fragment is resumed;
     * handleInnerList reads it back on the next rebuild.
     */
    public void setDownloadListener(PolyvDownloader downloader, ProgressBar progressBar, TextView tv_course_speed,
                                    TextView tv_course_size, final PolyvDownloadInfo polyvDownloadInfo) {
        downloader.setPolyvDownloadProressListener(new MyDownloadListener(LiveApplication.getApplication(), progressBar,
                tv_course_speed, tv_course_size, polyvDownloadInfo, this));
        downloader.setPolyvDownloadSpeedListener(new IPolyvDownloaderSpeedListener() {
            @Override
            public void onSpeed(int speed) {
                if (!isOnPause) {
                    SPUtils.put(LiveApplication.getApplication(), polyvDownloadInfo.getVideoId(), speed);
                }
            }
        });
    }

    /**
     * 处理组内数据选中状态或者子数据选中状态而导致组数据的选中状态处理
     *
     * @param isChecked          是否选中
     * @param groupParentPostion 组数据index
     */
    private void handleGroupIsCheck(boolean isChecked, int groupParentPostion) {
        // Unchecking any item always clears its group's box. Checking one sets the group box only
        // when every item in every chapter of that group is selected. The group's own select flag
        // follows its box.
        if (!isChecked) {
            datas.get(groupParentPostion).setSelect(false);
            if (groupImgs.get(groupParentPostion) != null)
                groupImgs.get(groupParentPostion).setImageResource(R.mipmap.fuxuan_uncheck_icon);
        } else {
            boolean isAllDateChecked = true;  //最外层
            List<DownLoadChapter> chapters = datas.get(groupParentPostion).getDownLoadChapter(); //中间层
            // The inner break leaves only the current chapter; later chapters are still scanned,
            // but nothing can set the flag back to true.
            for (int i = 0; i < chapters.size(); i++) {
                DownLoadChapter chapter = chapters.get(i); //中间层
                if (null != chapter && null != chapter.getPolyvDownloadInfos()) {
                    for (PolyvDownloadInfo bean : chapter.getPolyvDownloadInfos()) { //最内层
                        if (!bean.isSelect()) {
                            isAllDateChecked = false;
                            break;
                        }
                    }
                }
            }
            if (isAllDateChecked) {
                datas.get(groupParentPostion).setSelect(true);
                if (groupImgs.get(groupParentPostion) != null)
                    groupImgs.get(groupParentPostion).setImageResource(R.mipmap.fuxuan_icon);
            }
        }
    }

    /**
     * 全部开始，全部暂停
     */
    @OnClick(R.id.llayout_set_all)
    public void OnSetAllClick() {
        // Ignored in edit mode. When flagged offline, the network is checked again as the row
        // button does.
        if (isEdit == true) {
            return;
        }
        if (isCurNoNetWork) {
            if (NetUtils.getNetWorkStates(mContext) == 0) {
                ToastUtils.showShort("当前没有网络可用，请检查网络");
                return;
            } else {
                isCurNoNetWork = false;
                if (isEdit) {
                } else {
                    blueStateChange();
                }
            }
        }
        // A usage event is counted and the progress dialog is shown; the message 1 posted below
        // dismisses it.
        CountUtils.addAppCount(mContext, AppCountEnum.C10040);
        progressDialog.show();
        // The branch is chosen from the label text. Starting on state 2 with the cached
        // mobile-data setting off asks first.
        if ("全部开始".equals(tv_set_all.getText().toString())) {
            if (NetUtils.getNetWorkStates(mContext) == 2 && !mMobileNetwork) {
                final SelectDialog customDialog = new SelectDialog(mContext, R.style.CustomDialog);
                customDialog.setTitle("网络提示");
                customDialog.setContent("您当前处于2G/3G/4G网络下,观看缓存视频会消耗您的运营商流量,请确定后操作.");
                customDialog.setSureText("确定下载");
                customDialog.setOnNegateListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                });
                customDialog.setOnPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                        startAllDown();
                    }
                });
                customDialog.show();
            } else {
                startAllDown();
            }

        } else {
            // Message 4 resets the top button to start-all after a second, once the manager has
            // been told to stop everything.
            myHandler.sendEmptyMessageDelayed(4, 1000);
            PolyvDownloaderManager.stopAll();
        }
        // Message 1 dismisses the progress dialog and rebuilds after a second, even while the
        // warning dialog is still open; startAllDown posts another one, so a confirmed start
        // rebuilds twice.
        myHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * Message 3 sets the top button to pause-all after a second, then message 1 rebuilds the rows
     * from the new downloader states.
     */
    private void startAllDown() {
        myHandler.sendEmptyMessageDelayed(3, 1000);
        PolyvDownloaderManager.startAll(getActivity());
        myHandler.sendEmptyMessageDelayed(1, 1000);
    }

    /**
     * 全选或取消全选
     */
    @OnClick(R.id.tv_check_all)
    public void onClickCheck() {
        // Deselect all: flags, groups and selectList are cleared, every box is unchecked, and the
        // bottom bar labels return to their idle state.
        if (tv_check_all.getText().equals("取消选择")) {
            resetDataSelect(false);
            resetGroupSelect(false);
            selectList.clear();
            tv_check_all.setText("当前全选");
            setChildImgsChecked(-2, false);
            setGroupImgVisible(true, -1);
            tv_delete_download.setText("删除");

            grayColor();
        } else {
            // Select all: the list is cleared before resetDataSelect appends every item, so the
            // delete label shows the full count, e.g. 7 items give "删除(7)".
            selectList.clear();
            resetGroupSelect(true);
            resetDataSelect(true);
            tv_delete_download.setText("删除(" + selectList.size() + ")");
            tv_check_all.setText("取消选择");
            setChildImgsChecked(-2, true);
            setGroupImgVisible(true, 1);

            lightColor();
        }
    }

    /**
     * 删除选中
     */
    @OnClick(R.id.tv_delete_download)
    public void deleteDownload() {
        // Does nothing when nothing is selected; otherwise it asks for confirmation first.
        if (selectList.size() == 0) {
            return;
        }
        new TzAlertDialog.Builder(mContext).setContent("全部删除")
                .setPositiveText("确定").setNegativeText("取消")
                .setTitle("确定删除选中章节全部视频吗？")
                .onPositiveClick(new TzAlertDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        // Loops by index over selectList while removing from downloadingList only,
                        // so the indexes stay valid until selectList is cleared.
                        int removeSize = selectList.size();
                        for (int i = 0; i < removeSize; i++) {
                            PolyvDownloadInfo polyvDownloadInfo = selectList.get(i);
                            //1.删除数据库缓存视频所有记录
                            removeVideo(polyvDownloadInfo);
                            //2.移除当前下载中列表的上面的记录
                            downloadingList.remove(polyvDownloadInfo);
                        }
                        selectList.clear();
                        datas.clear();
                        // Rebuilding also leaves edit mode, because initView resets isEdit.
                        initData();
                        initView();
                        if (datas.size() == 0) {
                            showEmptyView();
                        }
                        dialog.dismiss();
                    }
                })
                .onNegativeClick(new TzAlertDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
    }


    @OnClick(R.id.tv_start_download)
    public void startDownload() {
        downloadAll();
    }

    @OnClick(R.id.tv_wait_download)
    public void waitDownload() {
        if (selectList.size() == 0) {
            return;
        }
        // Stops the selected downloads starting from the last index and working back to the first.
        stopAll(selectList.size() - 1);
    }


    /**
     * Stops the item at this index, and only when the SDK reports that stop does it clear the
     * listener and recurse with index minus one. If an item's stop callback never comes, the
     * earlier items stay running. An out-of-range index is caught and logged.
     */
    public void stopAll(final int size) {
        if (size < 0) {
            return;
        }
        try {
            final PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(selectList.get(size).getVid(), selectList.get(size).getBitrate());
            polyvDownloader.setPolyvDownloadStopListener(new DownloadStopListener() {
                @Override
                void stop() {
                    polyvDownloader.setPolyvDownloadStopListener(null);
                    stopAll(size - 1);
                }
            });
            polyvDownloader.stop();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * Colors the bottom bar for a non-empty selection.
     */
    private void lightColor() {
        tv_start_download.setTextColor(ContextCompat.getColor(getActivity(), R.color.blue2));
        tv_wait_download.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_black_color));
        tv_delete_download.setTextColor(ContextCompat.getColor(getActivity(), R.color.center_bottom_text_color_red));
    }

    /**
     * Colors the bottom bar grey, used when nothing is selected.
     */
    private void grayColor() {
        tv_start_download.setTextColor(ContextCompat.getColor(getActivity(), R.color.textview));
        tv_wait_download.setTextColor(ContextCompat.getColor(getActivity(), R.color.textview));
        tv_delete_download.setTextColor(ContextCompat.getColor(getActivity(), R.color.textview));
    }


    /**
     * Starts each selected download directly, without the mobile-data prompt used elsewhere.
     */
    public void downloadAll() {
        if (selectList.size() == 0) {
            return;
        }
        for (PolyvDownloadInfo polyvDownloadInfo : selectList) {
            PolyvDownloader polyvDownloader = PolyvDownloaderManager.getPolyvDownloader(polyvDownloadInfo.getVid(), polyvDownloadInfo.getBitrate());
            polyvDownloader.start(getContext());
        }
    }

    /**
     * Static with a weak reference so queued messages do not keep the fragment alive; messages are
     * dropped once it is collected.
     */
    static class MyHandler extends Handler {
        WeakReference<DownLoadingFragment2> mWeakReference;

        public MyHandler(DownLoadingFragment2 demo_item) {
            mWeakReference = new WeakReference<DownLoadingFragment2>(demo_item);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mWeakReference.get() == null) {
                return;
            }
            // Message 3 shows pause-all, 4 shows start-all, and any other value, as posted with 1,
            // dismisses the progress dialog and rebuilds the list.
            switch (msg.what) {
                case 3:
                    mWeakReference.get().showAllStartUi(true);
                    break;
                case 4:
                    mWeakReference.get().showAllStartUi(false);
                    break;
                default:
                    if (null != mWeakReference.get()) {
                        mWeakReference.get().progressDialog.dismiss();
                        mWeakReference.get().initView();
                    }
                    break;
            }
        }
    }

    /**
     * Sets the label, the tag and the pressed icon together, keeping the text and tag pair
     * consistent.
     */
    public void showAllStartUi(boolean bStart) {
        if (bStart) {
            tv_set_all.setText("全部暂停");
            tv_set_all.setTag(1);
            iv_set_icon.setImageResource(R.mipmap.download_stop_press);
        } else {
            tv_set_all.setText("全部开始");
            tv_set_all.setTag(0);
            iv_set_icon.setImageResource(R.mipmap.start_download_press);
        }
    }

    @Override
    public int getlayoutId() {
        return R.layout.fragment_downloading2;
    }

    /**
     * Removes the finished item. Only while the host activity is alive does it rebuild, gray the
     * bottom bar, count the event and post a sticky DownloadEvent. Exceptions are caught and
     * logged.
     */
    public void downloadSuccess(PolyvDownloadInfo polyvDownloadInfo, long modify_time, long currentDownSize) {
        try {
            this.downloadingList.remove(polyvDownloadInfo);
            // 刷新列表
            if (this.getActivity() != null && !this.getActivity().isFinishing()) {
                this.initData();
                this.initView();
                grayColor();
                if (this.datas.size() == 0) {
                    this.showEmptyView();
                }
                CountUtils.addAppCount(mContext, AppCountEnum.C10041);
                //发送下载成功事件
                EventBus.getDefault().postSticky(new DownloadEvent(polyvDownloadInfo, EventConstant.DOWNLOAD_SUCCESS));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the speed listener from saving speeds while the fragment is paused.
        isOnPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isOnPause = false;
    }

    @Override
    public void onDestroy() {
        // Pending messages are removed so no rebuild runs after destruction.
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        // Speed listeners are detached so downloaders that keep running stop calling into this
        // fragment.
        for (PolyvDownloader polyvDownloader : downloaderList) {
            polyvDownloader.setPolyvDownloadSpeedListener(null);
        }
        downloaderList.clear();
        EventBus.getDefault().unregister(this);
        // Removes every sticky event on the default bus, including DownloadEvents posted by
        // downloadSuccess.
        EventBus.getDefault().removeAllStickyEvents();
        super.onDestroy();
    }

    /**
     * State 0 grays the top button, stops all downloads and rebuilds after 800 ms. States 1 and 2
     * clear the offline flag and restore the blue look unless in edit mode. Any other state
     * changes nothing.
     */
    public void onNetWorkChange() {
        // 切换或断开网络
        if (NetUtils.getNetWorkStates(mContext) == 0) {
            isCurNoNetWork = true;
            grayStateChange();
            PolyvDownloaderManager.stopAll();
            myHandler.sendEmptyMessageDelayed(1, 800);
        } else if (NetUtils.getNetWorkStates(mContext) == 2) {
            isCurNoNetWork = false;
            if (isEdit) {
            } else {
                blueStateChange();
            }
        } else if (NetUtils.getNetWorkStates(mContext) == 1) {
            isCurNoNetWork = false;
            if (isEdit) {
            } else {
                blueStateChange();
            }
        }
    }

    /**
     * Shows the bar with the count in the delete label, e.g. 3 gives "删除(3)". At zero the colors
     * turn gray and the label drops the count.
     */
    public void showBottomLayout(boolean show, int selectNum) {
        if (show) {
            llayout_bottom.setVisibility(View.VISIBLE);
            tv_delete_download.setText("删除(" + selectNum + ")");
            if (selectNum > 0) {
                lightColor();
            } else {
                grayColor();
                tv_delete_download.setText("删除");
            }
        } else {
            llayout_bottom.setVisibility(View.GONE);
        }
    }
}
