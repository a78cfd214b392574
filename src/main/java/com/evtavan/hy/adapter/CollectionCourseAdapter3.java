/*
 * Binds a user's favourites into rows with one layout per item kind. Each item carries a
 * collection record and a parsed message JSON, and either may be null. convert first wires the
 * delete button to the callback and shows the saved time. It then switches on the row's view type.
 * Message kinds fill their view from the JSON and open a detail screen that gets the record's raw
 * message content. Course rows are filled from the record's own fields and open the course page.
 */
package com.evtavan.hy.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.CollectionCourseBeanItem;
import com.evtavan.hy.api.response.CollectionCourseListResponse;
import com.evtavan.hy.customview.PriceTextView;
import com.evtavan.hy.domain.CollectionMultipleItem;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.util.DateUtils;
import com.evtavan.hy.util.DensityUtil;
import com.netease.nim.uikit.business.session.activity.MsgAudioDetailActivity;
import com.netease.nim.uikit.business.session.activity.MsgFileDetailActivity;
import com.netease.nim.uikit.business.session.activity.MsgIVideoDetailActivity;
import com.netease.nim.uikit.business.session.activity.MsgImgDetailActivity;
import com.netease.nim.uikit.business.session.activity.MsgLinkDetailActivity;
import com.netease.nim.uikit.business.session.activity.MsgTextDetailActivity;
import com.netease.nim.uikit.business.session.activity.MsgTzDetailActivity;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.util.file.FileUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.util.FileIcons;

import java.util.List;

/**
 * 收藏消息展示
 */
public class CollectionCourseAdapter3 extends BaseMultiItemQuickAdapter<CollectionCourseBeanItem, BaseViewHolder> {

    /**
     * Receives the record id when delete is tapped; if it is null, convert attaches no delete
     * listener.
     */
    public CallBack mCallBack;

    /**
     * Turns a duration in milliseconds into a label with two leading spaces; integer division
     * drops any part under a second. Example: 75000 ms gives 75 s, which is over 60, so "
     * 1'15\""; 60000 ms gives 60, not over 60, so "  60\"".
     */
    private String getTime(int timeLength) {
        int len = timeLength / 1000;
        if (len > 60) {
            return "  " + (len / 60) + "'" + (len % 60) + "\"";
        } else {
            return "  " + (len) + "\"";
        }
    }


    /**
     * 同一个layout可以为不同的条目类型，也可以为不同的layout
     *
     * @param data
     */
    public CollectionCourseAdapter3(List<CollectionCourseBeanItem> data, CallBack callBack) {
        // The callback is stored before any binding, so every convert call sees the value given
        // here.
        super(data);
        mCallBack = callBack;
        // Each item type must be registered here or the base adapter has no layout for it. LINK
        // reuses the text layout and T_ZAI reuses the image layout, which is why those cases find
        // text_main and img.
        addItemType(CollectionMultipleItem.COURSE, R.layout.item_my_colection_course);
        addItemType(CollectionMultipleItem.TEXT, R.layout.item_my_colection_text);
        addItemType(CollectionMultipleItem.IMG, R.layout.item_my_colection_img);
        addItemType(CollectionMultipleItem.VOICE, R.layout.item_my_colection_voice);
        addItemType(CollectionMultipleItem.VIDEO, R.layout.item_my_colection_vedio);
        addItemType(CollectionMultipleItem.FILE, R.layout.item_my_colection_file);
        addItemType(CollectionMultipleItem.LINK, R.layout.item_my_colection_text);
        addItemType(CollectionMultipleItem.T_ZAI, R.layout.item_my_colection_img);
    }

    @Override
    protected void convert(BaseViewHolder holder, CollectionCourseBeanItem item) {
        // Both values may be null; each case below checks the one it reads before touching it.
        CollectionCourseListResponse.CollectionItem collectionItem = item.getCollectionBean();
        JSONObject messageContent = item.getMessageObject();
        // 分别对应条目的类型
        View ll_content_top = holder.getView(R.id.ll_content_top);
        View btnDelete = holder.getView(R.id.btnDelete);
        // The delete listener is attached only when both the record and the callback exist; the
        // toast shows after the callback returns.
        if (collectionItem != null) {
            if (mCallBack != null) {
                btnDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCallBack.onItemDelete(collectionItem.getId());
                        ToastUtils.showShort("取消收藏点击");
                    }
                });
            }
        }
        // A missing record yields 0, so no time label is written for it.
        long createTime = collectionItem != null ? collectionItem.getUpdateTime() : 0;
        if (createTime > 0) {
            holder.setText(R.id.collecion_time, "收藏于 " + TimeUtil.getFavoriteCollectTime(createTime));
        }
        // The view type comes from the item's type through the layouts registered in the
        // constructor; unknown types fall to default and only the delete and time parts are bound.
        switch (holder.getItemViewType()) {
            case CollectionMultipleItem.TEXT:
                // TEXT clears the row's click listener before binding, so the row has no listener
                // when the content is empty.
                ll_content_top.setOnClickListener(null);
                if (messageContent != null) {
                    String textMeassage = messageContent.getString("content");
                    if (!TextUtils.isEmpty(textMeassage)) {
                        // Renders emoji and @ tags from the text into text_main, with images
                        // aligned to the text bottom.
                        MoonUtil.identifyFaceExpressionAndATags(mContext, (TextView) holder.getView(R.id.text_main), textMeassage, ImageSpan.ALIGN_BOTTOM);
                        ll_content_top.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 跳转文本消息
                                MsgTextDetailActivity.startActivity(mContext, collectionItem.getMessageContent(), collectionItem.getUpdateTime());
                            }
                        });
                    }
                }
                break;
            case CollectionMultipleItem.LINK:
                if (messageContent != null) {
                    String linkMessage = messageContent.getString("content");
                    if (!TextUtils.isEmpty(linkMessage)) {
                        // Link content is parsed as HTML, so markup in it is rendered rather than
                        // shown literally.
                        holder.setText(R.id.text_main, Html.fromHtml(linkMessage));
                        ll_content_top.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 跳转链接消息
                                MsgLinkDetailActivity.startActivity(mContext, collectionItem.getMessageContent(), collectionItem.getUpdateTime());
                            }
                        });
                    }
                }
                break;
            case CollectionMultipleItem.IMG:
                if (messageContent != null) {
                    // Image rows show the "thumbUrl" thumbnail; an empty value leaves the view and
                    // the click unbound.
                    String imageMessae = messageContent.getString("thumbUrl");
                    if (!TextUtils.isEmpty(imageMessae)) {
                        PicassoHelp.initIconImageNomal(imageMessae, (ImageView) holder.getView(R.id.img));
                        ll_content_top.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 跳转图片消息
                                MsgImgDetailActivity.startActivity(mContext, collectionItem.getMessageContent(), collectionItem.getUpdateTime());
                            }
                        });
                    }
                }
                break;
            case CollectionMultipleItem.T_ZAI:
                if (messageContent != null) {
                    // T_ZAI reads "url" rather than "thumbUrl" and loads it with Glide, showing
                    // the load_img placeholder until the image arrives.
                    String imageUrl = messageContent.getString("url");
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageView imageView = holder.getView(R.id.img);
                        Glide.with(mContext).load(imageUrl).apply(new RequestOptions().placeholder(R.mipmap.load_img)).into(imageView);
                        ll_content_top.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MsgTzDetailActivity.startActivity(mContext, collectionItem.getMessageContent(), collectionItem.getUpdateTime());
                            }
                        });
                    }
                }
                break;
            case CollectionMultipleItem.VOICE:
                if (messageContent != null) {
                    // getIntValue gives 0 for a missing key, so a voice row without duration shows
                    // "  0\"" and still opens the detail.
                    int duretion = messageContent.getIntValue("duration");
                    holder.setText(R.id.message_item_audio_duration, getTime(duretion));
                    ll_content_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 跳转语音消息
                            MsgAudioDetailActivity.startActivity(mContext, collectionItem.getMessageContent(), collectionItem.getUpdateTime());
                        }
                    });
                }
                break;
            case CollectionMultipleItem.VIDEO:
                if (messageContent != null) {
                    // Video rows bind only when a thumbnail URL exists; without it the row gets no
                    // click handler here.
                    String thumbUrl = messageContent.getString("thumbUrl");
                    if (!TextUtils.isEmpty(thumbUrl)) {
                        PicassoHelp.initIconImage(thumbUrl, (ImageView) holder.getView(R.id.video_img), 0);
                        ll_content_top.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 跳转视频消息
                                MsgIVideoDetailActivity.startActivity(mContext, collectionItem.getMessageContent(), collectionItem.getUpdateTime());
                            }
                        });
                    }
                }
                break;
            case CollectionMultipleItem.FILE:

                if (messageContent != null) {
                    // The file icon is picked from the display name through FileIcons, and the
                    // byte size is formatted by FileUtil. Unlike the other detail screens, the
                    // file detail gets only the message content, not the time.
                    ImageView imageView = (ImageView) holder.getView(R.id.file_icon);
                    String file_name = messageContent.getString("displayName");
                    int sizeCount = messageContent.getIntValue("size");
                    imageView.setImageResource(FileIcons.smallIcon(file_name));
                    holder.setText(R.id.file_name, file_name);
                    holder.setText(R.id.file_size, "" + FileUtil.formatFileSize(sizeCount));
                    ll_content_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // 跳转文件消息
                            MsgFileDetailActivity.startActivity(mContext, collectionItem.getMessageContent());
                        }
                    });
                }

                break;
            // Course rows read from the collection record, not the JSON, and bind the same layout
            // and rules as CollectionCourselistAdapter2.
            case CollectionMultipleItem.COURSE:
                //跳转到课程详情
                if (collectionItem != null) {
                    PicassoHelp.initIconImage(collectionItem.getCover(), (ImageView) holder.getView(R.id.iv_cover), DensityUtil.dip2px(mContext, 1));
                    TextView tv_free = holder.getView(R.id.tv_free);
                    TextView course_time = holder.getView(R.id.course_time);
                    LinearLayout ll_live_tag = holder.getView(R.id.ll_live_tag);
                    // Decides time_layout's visibility after the branches below; only the
                    // non-"6101" branch with an empty formatted time sets it to true.
                    boolean timeLayoutGone = false;
                    View time_layout = holder.getView(R.id.time_layout);
                    ll_content_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CourseInfoActivity.start(mContext, collectionItem.getCourseId());
                        }
                    });
                    // Example: method "8010" with status "6101" shows the live tag and hides
                    // course_time. "8010" with any other status shows the next start time as
                    // "MM.dd/HH:mm". Any other method shows the video duration.
                    if ("8010".equals(collectionItem.getTeachingMethod())) {
                        //直播课
                        if ("6101".equals(collectionItem.getLiveStatus())) {
                            ll_live_tag.setVisibility(View.VISIBLE);
                            course_time.setVisibility(View.GONE);
                            timeLayoutGone = false;
                        } else {
                            ll_live_tag.setVisibility(View.GONE);
                            course_time.setVisibility(View.VISIBLE);
                            String stringTime = DateUtils.stampToDate(collectionItem.getNextStartTime() + "", "MM.dd/HH:mm");
                            if (TextUtils.isEmpty(stringTime)) {
                                timeLayoutGone = true;
                            } else {
                                time_layout.setVisibility(View.VISIBLE);
                                course_time.setText(stringTime);
                                timeLayoutGone = false;
                            }
                        }
                    } else {
                        ll_live_tag.setVisibility(View.GONE);
                        course_time.setVisibility(View.VISIBLE);
                        // The duration value is shown as is, followed by "课时".
                        course_time.setText(collectionItem.getVideoDuration() + "课时");
                        timeLayoutGone = false;
                    }
                    if (timeLayoutGone) {
                        time_layout.setVisibility(View.GONE);
                    } else {
                        time_layout.setVisibility(View.VISIBLE);
                    }
                    View price_layout = holder.getView(R.id.price_layout);
                    holder.setText(R.id.tv_title, collectionItem.getTitle());
                    // When applyNumNewType is 1 the count gets "人在学" appended; otherwise the raw
                    // applyNumNew value is shown.
                    holder.setText(R.id.tv_apply, 1 == collectionItem.getApplyNumNewType() ? (collectionItem.getApplyNumNew() + "人在学") : collectionItem.getApplyNumNew());
                    // The free label needs both type "5311" and payType "0"; any other pair shows
                    // the price behind a "￥" prefix.
                    if ("5311".equals(collectionItem.getType()) && "0".equals(collectionItem.getPayType())) {
                        tv_free.setVisibility(View.VISIBLE);
                        price_layout.setVisibility(View.GONE);
                        tv_free.setText("免费");
                    } else {
                        price_layout.setVisibility(View.VISIBLE);
                        tv_free.setVisibility(View.GONE);
                        PriceTextView.setTextPrice("￥" + collectionItem.getPrice(), holder.getView(R.id.tv_price));
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Implemented by the screen that owns the list; it receives the collection record id, not a
     * list position.
     */
    public interface CallBack {
        void onItemDelete(String messageId);

    }
}
