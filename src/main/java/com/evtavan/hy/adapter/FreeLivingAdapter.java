/*
 * Binds free live-class cards and routes taps to the live room, to login or to course details. The
 * live step string decides which status block, label and time row are visible, with "1" treated as
 * live now. Start and end times and the date come from numeric strings formatted through
 * DateUtils. The host activity must be set with setmActivity before a logged-out user taps a live
 * card, because login is started from it.
 */
package com.evtavan.hy.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.FreeLivingListData;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.model.ThirdOneCountEnum;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.FreeLivingListActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.ToLivingUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;

import java.util.List;

public class FreeLivingAdapter extends BaseQuickAdapter<FreeLivingListData.ResultsBean, BaseViewHolder> {

    private FreeLivingListActivity mActivity;

    public FreeLivingAdapter(List<FreeLivingListData.ResultsBean> data) {
        super(R.layout.item_living_free, data);
    }

    public void setmActivity(FreeLivingListActivity mActivity){
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(BaseViewHolder helper, FreeLivingListData.ResultsBean item) {

        View headLayout = helper.getView(R.id.gap_view);
        // The spacer is shown only on the first row, giving the list a top gap without a separate
        // header.
        if(helper.getAdapterPosition() == 0){
            headLayout.setVisibility(View.VISIBLE);
        }else{
            headLayout.setVisibility(View.GONE);
        }
        TextView living_title = helper.getView(R.id.tv_live_title);
        TextView chapterNameTxt = helper.getView(R.id.local_text);
        living_title.setText(item.getTitle());
        ((TextView) helper.getView(R.id.tv_live_chapter)).setText(item.getChapterName());
        if(TextUtils.isEmpty(item.getChapterName())){
            chapterNameTxt.setVisibility(View.GONE);
        }else {
            chapterNameTxt.setVisibility(View.VISIBLE);
        }
        ((TextView) helper.getView(R.id.tv_live_teacher)).setText(item.getTeacherName());
        TextView date = helper.getView(R.id.living_date);
        TextView time = helper.getView(R.id.living_time);
        LinearLayout timeLlayout = helper.getView(R.id.time_layout);
        TextView courseStatus = helper.getView(R.id.tv_course_status);
        ImageView mCourseTeacherIcon = helper.getView(R.id.iv_course_teacher);
        ImageView liveCover = helper.getView(R.id.iv_cover);
        LinearLayout llLiveStatus = helper.getView(R.id.ll_live_status);
        LinearLayout llStartTime = helper.getView(R.id.ll_start_time);
        // Step "1" shows the live status block and tag. Step "2" shows the start-time block
        // labelled "即将直播". Every other value, including null, shows "待更新" and hides the time row.
        if ("1".equals(item.getLiveStep())) {
            llLiveStatus.setVisibility(View.VISIBLE);
            llStartTime.setVisibility(View.GONE);
            timeLlayout.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.living_tag, true);
        } else if ("2".equals(item.getLiveStep())) {
            llLiveStatus.setVisibility(View.GONE);
            llStartTime.setVisibility(View.VISIBLE);
            courseStatus.setText("即将直播");
            timeLlayout.setVisibility(View.VISIBLE);
            helper.setVisible(R.id.living_tag, false);
        } else {
            llLiveStatus.setVisibility(View.GONE);
            llStartTime.setVisibility(View.VISIBLE);
            courseStatus.setText("待更新");
            timeLlayout.setVisibility(View.GONE);
            helper.setVisible(R.id.living_tag, false);
        }
        TextView tvApply = helper.getView(R.id.tv_apply);
        // When the count type is 1, the value is followed by "人在学", for example "120" becomes
        // "120人在学"; otherwise the raw string is shown as it is.
        tvApply.setText(1==item.getApplyNumNewType()?item.getApplyNumNew() + "人在学":item.getApplyNumNew());

        PicassoHelp.initBannerImage(item.getCover(), liveCover, 5);
        // If any of the three values is null or not a number, the exception is dropped and both
        // texts are cleared on this bind.
        try {
            String startTime = DateUtils.formatHours(Long.parseLong(item.getLiveStartTime()));
            String endTime = DateUtils.formatHours(Long.parseLong(item.getLiveEndTime()));
            String dateS = DateUtils.formatMounth(Long.parseLong(item.getLiveDate()));
            LogUtil.d(TAG, "########## startTime =" + startTime + "   dateS =" + dateS + "   endTimeS =" + endTime);
            time.setText(startTime + "-" + endTime);
            date.setText(dateS);
        } catch (Exception e) {
            time.setText("");
            date.setText("");
        }
        if (!TextUtils.isEmpty(item.getTeacherIcon())) {
            mCourseTeacherIcon.setVisibility(View.VISIBLE);
            // The teacher avatar is center-cropped, then cropped to a circle, and is not written
            // to the disk cache.
            RequestOptions requestOptions = RequestOptions.circleCropTransform();
            RequestOptions baseRequestOptions = new RequestOptions()
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .apply(requestOptions);
            Glide
                    .with(UIUtils.getContext())
                    .load(Utils.getImgUrl(item.getTeacherIcon()) + "?x-oss-process=image/resize,h_40")
                    .apply(baseRequestOptions)
                    .into(mCourseTeacherIcon);
        } else {
            mCourseTeacherIcon.setVisibility(View.GONE);
        }
        helper.getView(R.id.mian_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap is counted before branching, so every card tap is recorded whatever
                // screen it leads to.
                CountUtils.addAppCount(mContext, ThirdOneCountEnum.T20026);
                // Logged-out users tapping a live card go through login with the course id.
                // Non-live cards open course details whether or not the user is logged in.
                if (!SPUtils.getIsLogin()){//没有登录的话要进行登录，否则走正常的流程
                    if ("1".equals(item.getLiveStep())) {
                        LoginMainActivity.startLive(mActivity, item.getCourseId());
                    }else{
                        CourseInfoActivity.start(mContext, item.getCourseId());
                    }
                }else{
                    if ("1".equals(item.getLiveStep())) {
                        // Logged-in users tapping a live card go straight to the live room, with
                        // an empty string as the second argument.
                        new ToLivingUtils(mContext).toLivingRoom(item.getCourseId(),"");
                    }else{
                        CourseInfoActivity.start(mContext, item.getCourseId());
                    }
                }
            }
        });
    }
}
