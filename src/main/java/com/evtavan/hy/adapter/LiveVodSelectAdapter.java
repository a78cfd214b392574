/*
 * Binds a list of VodItemBean episodes into selectable rows that show a two-digit index, the
 * title, an audition tag, a playing animation and a per-episode download control. getView reads
 * each bean's PolyvDownloadInfo and the Polyv downloader for its vid and bitrate to choose a
 * state: no download, in progress, stopped, or finished. The download button either starts a
 * server check (liveCheckDownload, then startDownload, then PolyvUtils.startDownload) or stops and
 * starts the existing downloader. curIndex marks the playing row, and setCurIndex and setDatas
 * redraw the list. Row taps post a sticky EventBus play message and notify PopuCallBack, which
 * also hears about download starts and pauses.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.blankj.utilcode.util.ToastUtils;
import com.easefun.polyvsdk.PolyvDownloader;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.RingProgressBar;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.polyv.PolyvUtils;
import com.evtavan.hy.polyv.bean.ItemDownBean;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.bean.VodItemBean;
import com.evtavan.hy.polyv.common.MySingleDownloadListener;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.google.gson.Gson;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.PlayVideoInfo;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEventPlay;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class LiveVodSelectAdapter extends BaseAdapter {
    private LayoutInflater listContainer;    //视图容器
    private List<VodItemBean> listItems;//数据集合
    private Context context;   //上下文
    /**
     * -1 never equals a position, so until setCurIndex is called no row is drawn as playing.
     */
    private int curIndex = -1;  //默认-1
    /**
     * When true, the audition tag is hidden on every row; only setDatas and setmIsBuy change it.
     */
    private boolean mIsBuy = false;
    private CourseBean mCourse;   // 课的信息
    /**
     * Decides whether rl_download_max is shown, but the playing row forces it visible regardless
     * of this flag.
     */
    private boolean landDown = false;   //横屏是否显示下载按钮

    /**
     * May stay null; every call site checks it before invoking.
     */
    private PopuCallBack mPopuCallBack;

    /**
     * onItemClick gets the tapped position after the play event is posted; startDown fires after
     * either download path starts a download; onPauseDown fires after a tap stops a running or
     * queued download.
     */
    public interface PopuCallBack {
        void onItemClick(int pos);

        void startDown();

        void onPauseDown();
    }

    /**
     * 实例化Adapter
     *
     * @param context
     * @param data
     */
    public LiveVodSelectAdapter(Context context, List<VodItemBean> data, CourseBean course, boolean isLandDown) {
        this.context = context;
        this.listContainer = LayoutInflater.from(context);
        listItems = data;
        landDown = isLandDown;
        this.mCourse = course;
        // A null list is replaced by an empty one so getCount and getView never dereference null.
        if (data == null) {
            listItems = new ArrayList<VodItemBean>();
        }
    }

    @Override
    public int getCount() {
        return listItems.size();
    }

    /**
     * Rows read listItems directly through the bean captured in getView, so getItem returns null
     * and getItemId returns 0 for every position.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup vg) {
        Holder holder;
        View view;
        final VodItemBean bean = listItems.get(position);
        if (convertView == null) {
            holder = new Holder();
            view = listContainer.inflate(R.layout.item_vod_select, null);
            holder.vodIndex = (BrandMiddleTextView) view.findViewById(R.id.vod_index);
            holder.vodTitle = (TextView) view.findViewById(R.id.vod_title);
            holder.tag_shixue = (TextView) view.findViewById(R.id.tag_shixue);
            holder.playingTag = (LottieAnimationView) view.findViewById(R.id.gif_view);
            holder.localTag = (TextView) view.findViewById(R.id.tv_down_tag);
            holder.iv_download = (ImageView) view.findViewById(R.id.iv_download);
            holder.view_rpg = (RingProgressBar) view.findViewById(R.id.view_rpg);
            holder.v_bottom = view.findViewById(R.id.v_bottom);
            holder.v_top = view.findViewById(R.id.v_top);
            holder.rl_download = (RelativeLayout) view.findViewById(R.id.rl_download);
            holder.rl_download_max = (RelativeLayout) view.findViewById(R.id.rl_download_max);
            view.setTag(holder);
        } else {
            holder = (LiveVodSelectAdapter.Holder) convertView.getTag();
            view = convertView;
        }
        // Records which bean this possibly recycled row now shows; the download success listener
        // compares against it so a finished download does not mark a row that has since been
        // rebound to another episode.
        holder.boundBean = bean;
        // Every bind first resets the ring, icon, local tag and button, because a recycled
        // convertView still carries the previous episode's state.
        holder.view_rpg.setMax(100);
        holder.view_rpg.setVisibility(View.GONE);
        holder.iv_download.setImageResource(R.mipmap.icon_down_start_single);
        holder.localTag.setVisibility(View.GONE);
        holder.rl_download.setVisibility(View.VISIBLE);
        // The first row shows only v_top and the last only v_bottom; a one-item list takes the
        // first branch, so it shows v_top alone.
        if (position == 0) {
            holder.v_bottom.setVisibility(View.GONE);
            holder.v_top.setVisibility(View.VISIBLE);
        } else if (position == listItems.size() - 1) {
            holder.v_bottom.setVisibility(View.VISIBLE);
            holder.v_top.setVisibility(View.GONE);
        } else {
            holder.v_bottom.setVisibility(View.GONE);
            holder.v_top.setVisibility(View.GONE);
        }
        // 是否下载的按钮显示
        PolyvDownloadInfo polyvDownloadInfo = bean.getPolyvDownloadInfo();

        // With no download info, or on the playing row, a tap asks the server whether the episode
        // may be downloaded. On the playing row the button is hidden later anyway.
        if (polyvDownloadInfo == null || position == curIndex) { // 没有下载信息或当前正在播放

            holder.view_rpg.setVisibility(View.GONE);
            holder.iv_download.setImageResource(R.mipmap.icon_down_start_single);
            holder.rl_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击全屏状态下的选集
                    TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.CLICK,"CourseInfoActivity","A-14-E0033",new HashMap(),true,"全屏点击集数");
                    liveCheckDownload(bean);
                }
            });

        } else {
            final String vid = polyvDownloadInfo.getVid();
            final int bitrate = polyvDownloadInfo.getBitrate();
            //下载进度
            long percent = polyvDownloadInfo.getPercent();
            long total = polyvDownloadInfo.getTotal();
            int chapterNum = 0;
            final String title = polyvDownloadInfo.getTitle(); //标题
            long fileSize = polyvDownloadInfo.getFilesize();
            // Converts bytes done to a 0 to 100 value in long arithmetic, e.g. percent 450 and
            // total 1000 give 45. A total of 0 leaves 0 and avoids division by zero.
            if (total != 0) {
                chapterNum = (int) (percent * 100 / total);
            }
            //通过vid和清晰度获取下载器
            final PolyvDownloader downloader = PolyvDownloaderManager.getPolyvDownloader(vid, bitrate);

            // 设置下载中的状态
            holder.view_rpg.setProgress(chapterNum);
            holder.view_rpg.setVisibility(View.VISIBLE);
            holder.iv_download.setImageResource(R.mipmap.icon_downing_single);
            // Anything from 99 up counts as downloaded, e.g. 990 of 1000 gives 99, so the row
            // shows the local tag and hides the button and ring.
            if (chapterNum >= 99) {//已下载
                holder.localTag.setVisibility(View.VISIBLE);
                holder.rl_download.setVisibility(View.GONE);
                holder.view_rpg.setVisibility(View.GONE);
                holder.iv_download.setImageResource(R.mipmap.icon_down_start_single);
            } else { // 暂停或者停止了
                // Neither running nor queued means stopped, so the ring is hidden. A running or
                // queued download keeps the ring visible with its progress.
                if (!downloader.isDownloading() && !PolyvDownloaderManager.isWaitingDownload(vid, bitrate)) { //停止
                    holder.localTag.setVisibility(View.GONE);
                    holder.view_rpg.setVisibility(View.GONE);
                    holder.iv_download.setImageResource(R.mipmap.icon_down_start_single);
                }
            }

            // A final copy of holder so the anonymous listener and click handler below can reach
            // the row's views.
            final Holder holderRef = holder;
            // Every bind registers a new progress listener on the downloader for this vid and
            // bitrate. The listener marks this episode as finished and updates the row's views
            // only while the row is still bound to it.
            downloader.setPolyvDownloadProressListener(new MySingleDownloadListener(context, holder.view_rpg, polyvDownloadInfo) {
                @Override
                public void onDownloadSuccess() // 下载成功
                {
                    super.onDownloadSuccess();
                    bean.setLocaHas(true); //已下载完成
                    ToastUtils.showShort(bean.getVideoName() + " 已完成下载");
                    if (holderRef.boundBean == bean) {
                        holderRef.localTag.setVisibility(View.VISIBLE);
                        holderRef.rl_download.setVisibility(View.GONE);
                    }
                }
            });

            // 开始或暂停下载
            holder.rl_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点击全屏状态下的选集
                    TanZhouAppDataAPI.sharedInstance(context).trackEvent(EventType.CLICK,"CourseInfoActivity","A-14-E0033",new HashMap(),true,"全屏点击集数");
                    if (downloader != null) {
                        // A visible ring also counts as in progress, so a tap while the ring shows
                        // always stops; otherwise the tap starts or resumes the downloader.
                        if (downloader.isDownloading() || PolyvDownloaderManager.isWaitingDownload(vid, bitrate) || holderRef.view_rpg.getVisibility() == View.VISIBLE) {
                            downloader.stop(); // 主动暂停
                            holderRef.localTag.setVisibility(View.GONE);
                            holderRef.view_rpg.setVisibility(View.GONE);
                            holderRef.iv_download.setImageResource(R.mipmap.icon_down_start_single);
                            if (mPopuCallBack != null) {
                                mPopuCallBack.onPauseDown();
                            }
                        } else {// 开始下载
                            downloader.start(context);
                            ToastUtils.showShort("正在下载当前视频");
                            if (mPopuCallBack != null) {
                                mPopuCallBack.startDown();
                            }
                        }
                    } else {
                        // Without a downloader the tap falls back to the same server check used
                        // for episodes with no download info.
                        liveCheckDownload(bean);
                    }
                }
            });
        }

        // A bean already marked local hides the button even when it has no download info,
        // overriding the branches above.
        if (bean.isLocaHas()) {
            holder.localTag.setVisibility(View.VISIBLE);
            holder.rl_download.setVisibility(View.GONE);
        }
        // The animation is set and played on every bind but is only visible on the playing row.
        holder.playingTag.setAnimation("video_live.json");
        holder.playingTag.playAnimation();
        // One-based index padded to two digits: position 0 gives "01", position 9 gives "10".
        String vodIndex = position + 1 < 10 ? "0" + (position + 1) : (position + 1) + "";
        holder.vodIndex.setText(vodIndex);
        holder.vodTitle.setText(bean.getVideoName());
        holder.tag_shixue.setVisibility(View.GONE);
        // 如果已经购买了不显示这个按钮。
        if (!mIsBuy && bean.getAuditions() != null && "1".equals(bean.getAuditions())) {
            holder.tag_shixue.setVisibility(View.VISIBLE);
        }
        if (!landDown) { // 横屏选集按钮是否显示
            holder.rl_download_max.setVisibility(View.GONE);
        } else {
            holder.rl_download_max.setVisibility(View.VISIBLE);
        }
        // 状态切换
        if (position == curIndex) {
            holder.vodIndex.setTextColor(context.getResources().getColor(R.color.blue1));
            holder.vodTitle.setTextColor(context.getResources().getColor(R.color.blue1));
            holder.playingTag.setVisibility(View.VISIBLE);
            holder.localTag.setVisibility(View.GONE);
            holder.tag_shixue.setVisibility(View.GONE);
            holder.rl_download.setVisibility(View.GONE);// 播放中隐藏下载
            holder.rl_download_max.setVisibility(View.VISIBLE);
        } else {
            holder.vodIndex.setTextColor(Color.WHITE);
            holder.vodTitle.setTextColor(Color.WHITE);
            holder.playingTag.setVisibility(View.GONE);
        }

        // The PlayVideoInfo carries the chapter id, video id and definition. It is posted sticky,
        // so a subscriber that registers later still receives it. The tap does not change
        // curIndex; the caller must call setCurIndex to move the highlight.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PlayVideoInfo videoInfo = new PlayVideoInfo(null, 0, bean.getVideoName(), null, null, bean.getChapterId(), bean.getVideoId());
                videoInfo.setVideoDf(bean.getVideoDf());
                EventBus.getDefault().postSticky(new MessageEventPlay(videoInfo, EventConstant.CLICK_ITEM_VOD));
                if (mPopuCallBack != null) {
                    mPopuCallBack.onItemClick(position);
                }
            }
        });
        return view;
    }

    /**
     * 设置回调
     *
     * @param callBack
     */
    public void setPopuCallBack(PopuCallBack callBack) {
        this.mPopuCallBack = callBack;
    }

    class Holder {
        private BrandMiddleTextView vodIndex; //视频集数
        private TextView vodTitle;//标题
        private TextView tag_shixue;
        private LottieAnimationView playingTag; //是否播放的按钮
        private TextView localTag;   // 是否已下载tag
        private ImageView iv_download;   // 下载图标
        private RingProgressBar view_rpg;  // 进度条
        private View v_bottom;
        private View v_top;
        private RelativeLayout rl_download;
        private RelativeLayout rl_download_max;
        private VodItemBean boundBean;
    }

    /**
     * 设置当前播放的索引
     *
     * @param index
     */
    public void setCurIndex(int index) {
        this.curIndex = index;
        this.notifyDataSetChanged();
    }


    /**
     * 更新数据
     *
     * @param newDatas
     */
    public void setDatas(List<VodItemBean> newDatas, boolean isBuy, CourseBean course) {
        if (null == newDatas) {
            return;
        }
        this.listItems = newDatas;
        this.mIsBuy = isBuy;
        this.mCourse = course;
        this.notifyDataSetChanged();
    }

    /**
     * setmIsBuy and setLandDown do not redraw; visible rows reflect the new value only at their
     * next bind.
     */
    public void setmIsBuy(boolean isBuy) {
        mIsBuy = isBuy;
    }


    public void setLandDown(boolean flag) {
        landDown = flag;
    }

    /**
     * 通过视频id检查是否可以下载
     *
     * @param bean
     */
    private void liveCheckDownload(final VodItemBean bean) {
        Map<String, String> params = new HashMap<>(16);
        params.put("courseId", mCourse.getCourseId());
        params.put("classId", mCourse.getClassId());
        params.put("videoId", bean.getVideoId());
        OkHttpUtils.post().url(Constant.liveCheckDownload).params(params)
                .headers(ApiBase.getNormalHeader()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtil.d("##### http liveCheckDownload onError =" + e.getMessage());
                ToastUtils.showShort("系统异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtil.d("##### http liveCheckDownload response =" + response);
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.optString("status");
                    String msg = jsonObject.optString("msg");
                    JSONObject dataObj = jsonObject.optJSONObject("data");
                    // optString returns an empty string for a missing status, so a response
                    // without one falls into the msg branch.
                    if ("0".equals(code) && null != dataObj) {
                        ItemDownBean activiteDto = new Gson().fromJson(dataObj.toString(), ItemDownBean.class);
                        startDownload(activiteDto, bean);
                    } else {
                        ToastUtils.showShort(msg);
                    }
                } catch (Exception e) {
                    LogUtil.e("### getProvide =" + e.getMessage());
                    ToastUtils.showShort("系统异常");
                }
            }
        });
    }

    /**
     * Builds the download record from the server's vid and due time plus the course and episode
     * fields. The second argument joins period, teaching method and course type with "-". The
     * title prefix is "chapterNum.videoNum  ", e.g. chapter "3", video "2" and name X give "3.2
     * X".
     */
    private void startDownload(ItemDownBean activiteDto, final VodItemBean bean) {
        String chpName = bean.getChapterNum() + "." + bean.getVideoNum() + "  ";
        PolyvDownloadInfo downloadInfo = new PolyvDownloadInfo(activiteDto.getLiveUserVideoVO().getPolyvVid(), mCourse.getPeriod() + "-" + mCourse.getTeachingMethod() + "-"
                + mCourse.getCourseType(), bean.getSourceSize(), 2, chpName + bean.getVideoName(), bean.getVideoId());
        // parseInt throws for a non-numeric chapter number; the exception propagates to the catch
        // in liveCheckDownload's onResponse.
        int vodIndex = Integer.parseInt(bean.getChapterNum());

        // Pads the chapter number to two digits: 3 gives "03  " plus the bean's title, and 12
        // stays "12  ".
        downloadInfo.setChapterTitle((vodIndex < 10 ? "0" + vodIndex : vodIndex + "") + "  " + bean.getTitle());
        downloadInfo.setChapterId(bean.getChapterId());
        downloadInfo.setExpiredTime(activiteDto.getLiveUserVideoVO().getDueTime());
        downloadInfo.setClassId(mCourse.getClassId());
        downloadInfo.setCourseId(mCourse.getCourseId());
        // The period is stored only for teaching method "8010"; every other method stores an empty
        // string.
        if ("8010".equals(mCourse.getTeachingMethod())) {
            downloadInfo.setPreiod(mCourse.getPeriod());
        } else {
            downloadInfo.setPreiod("");
        }
        downloadInfo.setClassTitle(mCourse.getTitle());
        downloadInfo.setCover(mCourse.getCover());
        // Falls back to an empty teacher name when the course has no main teacher info.
        downloadInfo.setTeacherName(mCourse.getMainTeacherInfo() != null ? mCourse.getMainTeacherInfo().getTeacherName() : "");
        downloadInfo.setChapterNum(activiteDto.getLiveUserVideoVO().getChapterCount());
        PolyvUtils.startDownload(context, downloadInfo);
        ToastUtils.showShort("正在下载当前视频");
        if (mPopuCallBack != null) {
            mPopuCallBack.startDown();
        }
    }
}
