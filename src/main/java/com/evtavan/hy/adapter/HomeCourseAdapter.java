/*
 * Binds a course entity into a list row in one of two styles chosen at construction. The default
 * style fills two info lines from the update count, next start time, class status and learner
 * count, branching on teaching method and course type codes. The live style shows the price or
 * "free" and the sign-up count. After either style, the type badge and the pair of icons are set
 * from teaching method and course type by the same rules.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.StringUtil;
import com.renlerio.common.domain.Courses;

import java.util.List;

public class HomeCourseAdapter extends BaseQuickAdapter<Courses, BaseViewHolder> {

    /**
     * Values for styleType; any other value leaves both info lines as the recycled row had them.
     */
    public static final int default_style = 0;
    public static final int live_style = 1;
    /**
     * Set in the constructor and read by convert for each row; it is public, so a later change
     * affects only rows bound after it.
     */
    public int styleType = default_style;


    public HomeCourseAdapter(Context mContext, List<Courses> mlist, int styleType) {
        super(R.layout.course_list_item, mlist);
        this.mContext = mContext;
        this.styleType = styleType;
    }

    @Override
    protected void convert(BaseViewHolder holder, Courses bean) {
        PicassoHelp.initDefaultImage(bean.getCover(), (ImageView) holder.getView(R.id.iv_course_cover));
        holder.setText(R.id.tv_course_title, bean.getTitle());
        TextView typeTv = holder.getView(R.id.tv_type);
        ImageView iv_icon1 = holder.getView(R.id.iv_icon1);
        ImageView iv_icon2 = holder.getView(R.id.iv_icon2);
        TextView tvTypeIcon = holder.getView(R.id.tv_type_icon);
        String courseType = bean.getCourseType();
        switch (styleType) {
            case default_style:
                holder.setText(R.id.tv_first, "更新了" + bean.getChapterNum() + "节");
                // When present, nextStartTime must be a millisecond count in text form, or
                // Long.valueOf throws. The last three characters of the formatted time are cut,
                // which removes the seconds under the library's default pattern.
                if (!TextUtils.isEmpty(bean.getNextStartTime())) {
                    String time = TimeUtils.millis2String(Long.valueOf(bean.getNextStartTime()));
                    holder.setText(R.id.tv_second, time.substring(0, time.length() - 3) + "开课");
                } else {
                    holder.setText(R.id.tv_second, "");
                }
                // For teaching method 8010, the lines set just above are overwritten for course
                // types 5310 and 5311; other course types keep them.
                if ("8010".equals(bean.getTeachingMethod())) {
                    if ("6101".equals(bean.getLiveStatus())) {
                        holder.getView(R.id.iv_live).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.iv_live).setVisibility(View.GONE);
                    }

                    if ("5310".equals(courseType)) {
                        String classStatus = bean.getClassStatus();
                        // A switch on a null String throws NullPointerException, so a missing
                        // class status becomes "" and falls to the default case.
                        if (classStatus == null){
                           classStatus = "";
                        }
                        String f = "";
                        String s = "";
                        String chapterNum = bean.getChapterNum();
                        switch (classStatus) {
                            // Status "0" shows period and chapter count, e.g. period 3 with 5
                            // chapters gives "3期  更新了5节". Status "3" and unknown statuses show
                            // 待分班, and "4" shows 权限到期. Every status but "0" uses 时间待定 as the
                            // second line.
                            case "0": {
                                f = bean.getPeriod() + "期  " + "更新了" + chapterNum + "节";
                                if (!StringUtil.isEmpty("" + bean.getNextStartTime())) {
                                    s = DateUtils.stampToDate("" + bean.getNextStartTime()) + "开课";
                                } else {
                                    s = "时间待定";
                                }
                                break;
                            }
                            case "3": {
                                f = "待分班";
                                s = "时间待定";
                                break;
                            }
                            case "4": {
                                f = "权限到期";
                                s = "时间待定";
                                break;
                            }
                            default:
                                f = "待分班";
                                s = "时间待定";
                                break;
                        }
                        holder.setText(R.id.tv_first, f);
                        holder.setText(R.id.tv_second, s);

                    }
                    if ("5311".equals(courseType)) {
                        holder.setText(R.id.tv_first, "更新了" + bean.getChapterNum() + "节");
                        if (StringUtil.isEmpty("" + bean.getNextStartTime())) {
                            holder.setText(R.id.tv_second, "时间待定");
                        } else {
                            holder.setText(R.id.tv_second, DateUtils.stampToDate("" + bean.getNextStartTime()) + "开课");
                        }
                    }
                }
                if ("8011".equals(bean.getTeachingMethod())) {
                    holder.getView(R.id.iv_live).setVisibility(View.GONE);
                    holder.setText(R.id.tv_first, "更新了" + bean.getChapterNum() + "节");
                    // With applyNumNewType 1 the count gets the " 人在学" suffix; any other type
                    // shows applyNumNew unchanged.
                    holder.setText(R.id.tv_second, 1 == bean.getApplyNumNewType() ? bean.getApplyNumNew() + " 人在学" : bean.getApplyNumNew());
                }
                break;
            case live_style:
                TextView tvFirst = holder.getView(R.id.tv_first);
                // Course type 5310 shows ¥ and the price in red; every other type is shown as free
                // in green.
                if ("5310".equals(courseType)) {
                    tvFirst.setText("¥" + bean.getPrice());
                    tvFirst.setTextColor(ContextCompat.getColor(mContext, R.color.icon_red));
                } else {
                    tvFirst.setText("免费");
                    tvFirst.setTextColor(ContextCompat.getColor(mContext, R.color.green));
                }
                holder.setText(R.id.tv_second, 1 == bean.getApplyNumNewType() ? bean.getApplyNumNew() + "人报名" : bean.getApplyNumNew());
                break;
            default:
                break;
        }

        // Only teaching method 8011 gets the blue 视频课 badge; all other methods, unknown ones
        // included, get the red 直播课 badge.
        if ("8011".equals(bean.getTeachingMethod())) {
            tvTypeIcon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.video_type_blue_bg));
            tvTypeIcon.setText("视频课");
        } else {
            tvTypeIcon.setBackground(ContextCompat.getDrawable(mContext, R.drawable.video_type_red_bg));
            tvTypeIcon.setText("直播课");
        }


        // Course type 5310 is labelled VIP课 with the vip icon pair; any other type is labelled 公开课
        // with the gkk pair.
        if ("5310".equals(courseType)) {
            iv_icon1.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.vip_1));
            iv_icon2.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.vip_2));
            typeTv.setText("VIP课");
        } else {
            iv_icon1.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.gkk_1));
            iv_icon2.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.gkk_2));
            typeTv.setText("公开课");
        }

    }


}
