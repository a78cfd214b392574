/*
 * Binds each premium short-course row: cover image, enrolment count, an optional activity tag,
 * title, lesson count and prices, plus an inline preview player when the item has a cover video.
 * Clicks on the cover or the buy button send logged-out users to the login screen and others to
 * the course detail screen, then stop the inline players through release(false) and report a click
 * event. Each bound player is recorded in playvewMap by adapter position and appended to
 * allPlayViews, so the host can stop and forget them all with release(true). The player callbacks
 * show or hide the cover, dark overlay, centre buttons and play button as playback starts, pauses,
 * ends or is released.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.LitterCoursesResponse;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.customview.SimplePlayView;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.service.BackStayService;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class JingPinSmallCourseAdapter extends BaseQuickAdapter<LitterCoursesResponse.DataBean, BaseViewHolder> {
    /**
     * Event parameters shared by every click handler; each handler clears it before filling it, so
     * an event carries only the keys put just before it.
     */
    private Map<String, Object> uploadMap = new HashMap<>();

    /**
     * 用来退出的时候释放资源
     */
    private TreeMap<Integer, SimplePlayView> playvewMap = new TreeMap<>();
    /**
     * Gets one entry per bind that has a cover video, so a view bound several times appears
     * several times and release calls releasePlayer on it once per entry.
     */
    private List<SimplePlayView> allPlayViews = new ArrayList<>();
    private Context mContext;

    /**
     * The context is kept for launching activities, resolving dimensions and reporting events from
     * the click handlers.
     */
    public JingPinSmallCourseAdapter(Context context, List<LitterCoursesResponse.DataBean> data) {
        super(R.layout.item_jingpin_small_course, data);
        mContext = context;
    }

    /**
     * 播放的创建vew的时候会被调用多次 所有会有可能重复的view 重复的view 是在view没有回收的时候多次放到 view 池中
     */
    public List<SimplePlayView> getAllPlayViews() {
        return allPlayViews;
    }

    public TreeMap<Integer, SimplePlayView> getPlayvewMap() {
        return playvewMap;
    }

    /**
     * Stops the player of every recorded view; with isAll false the views stay recorded so a later
     * call still reaches them, with true both collections are emptied.
     */
    public void release(boolean isAll) {
        for (SimplePlayView simplePlayView : allPlayViews) {
            simplePlayView.releasePlayer();
        }
        if (isAll) {
            allPlayViews.clear();
            playvewMap.clear();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final LitterCoursesResponse.DataBean item) {
        final ImageView cover = helper.getView(R.id.course_cover);
        final View blackBg = helper.getView(R.id.black_popu);
        final TextView applyNumTV = helper.getView(R.id.apply_number);

        // The views are fetched before this check, and on a null item they keep whatever the
        // previous bind left in them.
        if (item == null) {
            LogUtil.d(TAG, " ####   item == null");
            return;
        }
        PicassoHelp.initIconImageNomal(item.getCover(), cover);
        // When the type is 1 the count gets a suffix appended, otherwise the value is shown as it
        // comes.
        applyNumTV.setText(1 == item.getApplyNumNewType() ? item.getApplyNumNew() + "人在学" : item.getApplyNumNew());
        LinearLayout tagsLayout = helper.getView(R.id.tags_layout);
        // Only a single tag is shown, wrapped in a one-element list for a horizontal nested list.
        if (!TextUtils.isEmpty(item.getActivityTag())) {
            tagsLayout.setVisibility(View.VISIBLE);
            RecyclerView recycler = helper.getView(R.id.tags_recycler);
            recycler.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            List<String> list = new ArrayList<>();
            list.add(item.getActivityTag());
            recycler.setAdapter(new JingPinTagsAdapter(list));
        } else {
            tagsLayout.setVisibility(View.GONE);
        }
        helper.setText(R.id.course_title, item.getTitle());
        String classHour = item.getVideoDuration();
        helper.setText(R.id.course_time, classHour + "课时");
        TextView oldPrice = helper.getView(R.id.old_price);
        PriceTextView.setTextPrice("￥" + item.getPrice(), (TextView) helper.getView(R.id.course_price));
        if (!TextUtils.isEmpty(item.getOriginalPrice())) {
            oldPrice.setText("￥" + item.getOriginalPrice());
            oldPrice.setVisibility(View.VISIBLE);
            // The strike-through flag is ORed into the existing paint flags so other paint flags
            // stay set.
            oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            oldPrice.setVisibility(View.GONE);
        }

        final RelativeLayout playLayout = helper.getView(R.id.play_layout);
        final SimplePlayView simplePlayView = helper.getView(R.id.simp_playerview);
        simplePlayView.setPlayBtVisible(false);
        ImageView playBt = helper.getView(R.id.iv_center_play);
        LinearLayout buyBt = helper.getView(R.id.center_right_bt_layout);
        final TextView coverRightBtText = helper.getView(R.id.tv_right_cover_text);
        LinearLayout centerBtLayout = helper.getView(R.id.center_bt_layout);
        LinearLayout centerLeftBtLayout = helper.getView(R.id.center_left_bt_layout);
        // Hidden by default; the no-video branch and the pause and completion callbacks turn it
        // back on.
        centerBtLayout.setVisibility(View.GONE);
        final boolean isAuditions = item.isAuditions();
        if (isAuditions) {
            coverRightBtText.setText("免费试学");
            buyBt.setBackgroundResource(R.drawable.bg_20dp_3073f4);
        } else {
            coverRightBtText.setText("开始学习");
            buyBt.setBackgroundResource(R.drawable.bg_20dp_000000);
        }

        // The player area keeps a fixed ratio to the row width: with a 1080 px screen and
        // R.dimen.dp30 resolving to 90 px, the width is 990 and the height (int)(990 / 1.77) =
        // 559; if the dimension is missing the layout params stay as they were.
        try {
            int playLayouts = (int) (ScreenUtils.getScreenWidth() - mContext.getResources().getDimension(R.dimen.dp30));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playLayout.getLayoutParams();
            layoutParams.height = (int) (playLayouts / 1.77);
            playLayout.setLayoutParams(layoutParams);
        } catch (Resources.NotFoundException ex) {

        }

        // Rows with a cover video open the detail screen at position 0 of that video; rows without
        // one open it for free play, passing whether the course is an audition.
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    if (!TextUtils.isEmpty(item.getCoverVideo())) {
                        CourseInfoActivity.startFromJinPinList(mContext, item.getCourseId(), item.getCoverVideo(), 0);
                    } else {
                        CourseInfoActivity.startForFreePlay(mContext, item.getCourseId(), isAuditions);
                    }
                }
                // Runs for logged-in and logged-out users alike, so any preview stops before the
                // next screen opens.
                release(false);
                uploadMap.clear();
                uploadMap.put("courseId", item.getCourseId());
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "JingPinCourseListActivity", "A-8-E0006", uploadMap, true);
            }
        });

        buyBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    if (!TextUtils.isEmpty(item.getCoverVideo())) {
                        CourseInfoActivity.startFromJinPinList(mContext, item.getCourseId(), item.getCoverVideo(), 0);
                    } else {
                        CourseInfoActivity.startForFreePlay(mContext, item.getCourseId(), isAuditions);
                    }
                }
                release(false);
                uploadMap.clear();
                // The button name reported is the current button text, or a fixed label when that
                // text is empty.
                uploadMap.put(EventParameter.BTNNAME, StringUtil.isEmpty(coverRightBtText.getText().toString()) ? "立即播放" : coverRightBtText.getText().toString());
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "JingPinCourseListActivity", "A-8-E0007", uploadMap, true);
            }
        });
        // Only rows with a cover video get a visible player and register it for later release.
        if (!TextUtils.isEmpty(item.getCoverVideo())) {
            simplePlayView.setVisibility(View.VISIBLE);
            // A later bind at the same position replaces the earlier entry in the map, while the
            // list below keeps both.
            playvewMap.put(helper.getAdapterPosition(), simplePlayView);
            allPlayViews.add(simplePlayView);
            buyBt.setVisibility(View.VISIBLE);
            centerLeftBtLayout.setVisibility(View.VISIBLE);
            playBt.setVisibility(View.VISIBLE);
            blackBg.setVisibility(View.VISIBLE);
            playBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stopping every player first leaves at most one inline preview running at a
                    // time.
                    release(false);
                    simplePlayView.playVedio(item.getCoverVideo());

                    // Two events are sent per tap, a playback event and then a click event, each
                    // with its own freshly cleared parameters.
                    uploadMap.clear();
                    uploadMap.put(EventParameter.PAGEINDEX, "0");
                    uploadMap.put(EventParameter.PLAYTYPE, "1");
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.BANNER, "JinPingViedioView", "", uploadMap, true);

                    uploadMap.clear();
                    uploadMap.put(EventParameter.BTNNAME, "播放");
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "JingPinCourseListActivity", "A-8-E0007", uploadMap, true);
                }
            });
            // Replays the preview like the play button but reports no events.
            centerLeftBtLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    release(false);
                    simplePlayView.playVedio(item.getCoverVideo());
                }
            });
            simplePlayView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtil.d(TAG, "### ");
                    // The current playback position is passed on so the detail screen can continue
                    // from where the preview is.
                    int currentPos = simplePlayView.getCurrentPosition();
                    CourseInfoActivity.startFromJinPinList(mContext, item.getCourseId(), item.getCoverVideo(), currentPos);
                    // Players are left running when BackStayService.NET_WORK_TYPE equals 2,
                    // otherwise all of them are stopped.
                    if (BackStayService.NET_WORK_TYPE != 2) {
                        release(false);
                    }
                }
            });

            // These callbacks keep the overlay views in step with the player of this row.
            simplePlayView.setmCallBack(new SimplePlayView.CallBack() {
                @Override
                public void onStartPlay() {
                    cover.setVisibility(View.GONE);
                    blackBg.setVisibility(View.GONE);
                    centerBtLayout.setVisibility(View.GONE);
                    playBt.setVisibility(View.GONE);
                }

                @Override
                public void onStartPause(boolean isPlaying) {
                    if (isPlaying) {
                        centerBtLayout.setVisibility(View.GONE);
                    } else {
                        centerBtLayout.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onRelease() {
                    cover.setVisibility(View.VISIBLE);
                    blackBg.setVisibility(View.VISIBLE);
                    centerBtLayout.setVisibility(View.GONE);
                    playBt.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPlayCompletion(int currentPosition) {
                    cover.setVisibility(View.VISIBLE);
                    centerBtLayout.setVisibility(View.VISIBLE);
                    playBt.setVisibility(View.GONE);
                    blackBg.setVisibility(View.VISIBLE);
                }

                @Override
                public void onPrepared() {
                }
            });
        } else {
            // Without a cover video the buy button and dark overlay appear only for audition
            // courses, and the left centre button is hidden.
            simplePlayView.setVisibility(View.GONE);
            LogUtil.d(TAG, "### remove view");
            cover.setVisibility(View.VISIBLE);
            playBt.setVisibility(View.GONE);
            if (isAuditions) {
                buyBt.setVisibility(View.VISIBLE);
                blackBg.setVisibility(View.VISIBLE);
            } else {
                buyBt.setVisibility(View.GONE);
                blackBg.setVisibility(View.GONE);
            }
            centerBtLayout.setVisibility(View.VISIBLE);
            centerLeftBtLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returning the position gives every row its own view type, so a view holder is reused only
     * for the same position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
