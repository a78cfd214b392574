/*
 * Drives a chat-style guide questionnaire in which question bubbles and answer blocks alternate.
 * Answer blocks (type 2) hold a nested single-choice list; choosing an answer in the last block
 * takes the next question from originData and appends its titles and its answer block. When no
 * questions remain, onInviteCourseListener fires once. The course-time block (type 4) reports the
 * chosen time through onInviteCourseSelectListener and keeps its label in stringTime, which later
 * type 5 text shows in place of "{}". The submit button (type 6) is reported as a child click.
 * setOriginData must be called before any answer is chosen.
 */
package com.evtavan.hy.adapter;

import android.text.Html;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.customview.SpacesItemDecoration;
import com.evtavan.hy.domain.AnswerListData;
import com.evtavan.hy.domain.GetQuestionData;
import com.evtavan.hy.domain.GuideMultipleItem;
import com.evtavan.hy.domain.InviteCourseTimeData;
import com.evtavan.hy.domain.InviteCourseTimeQuestionData;
import com.evtavan.hy.domain.QuestionListData;
import com.evtavan.hy.domain.SubmitStringData;
import com.evtavan.hy.domain.WorkByTypeData;
import com.evtavan.hy.util.SPUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.List;

public class UserBasicInfoAdapter extends BaseMultiItemQuickAdapter<GuideMultipleItem, BaseViewHolder> {
    private GuideOptionsAdapter               mChildAdapter  = new GuideOptionsAdapter();
    private final RecyclerView.RecycledViewPool     mViewPool      = new RecyclerView.RecycledViewPool();
    /**
     * One shared decoration gives 10dp spacing to every nested answer list.
     */
    private final        SpacesItemDecoration         mItemDecoration = new SpacesItemDecoration(DensityUtil.dp2px(10));
    /**
     * Queue of questions not yet shown; they are taken from the front, one per answered last
     * block.
     */
    List<GetQuestionData> originData;
    /**
     * Ensures onInviteCourseListener fires only once after the queue runs out; setFirst(true)
     * allows it to fire again.
     */
    private              boolean                         isFirst         = true;
    private              InviteCourseListener            listener;
    private              boolean                         isRemove;
    /**
     * Label of the last chosen course time, or an empty string after "暂不预约" was chosen; type 5
     * rows insert it into their text.
     */
    private              String                          stringTime;

    public UserBasicInfoAdapter(List<GuideMultipleItem> data) {
        super(data);
        // Types 1, 3 and 5 use the left question bubble, 2 and 4 the right answer layout, and 6
        // the submit button; each item's type must be one of these numbers.
        addItemType(1, R.layout.layout_left_question_item);
        addItemType(2, R.layout.layout_right_answer_item);
        addItemType(3, R.layout.layout_left_question_item);
        addItemType(4, R.layout.layout_right_answer_item);
        addItemType(5, R.layout.layout_left_question_item);
        addItemType(6, R.layout.layout_guide_submit);
    }

    public InviteCourseListener getListener() {
        return listener;
    }

    public interface InviteCourseListener {
        void onInviteCourseListener();

        void onInviteCourseSelectListener(long time);
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return super.getRecyclerView();
    }

    public void setOnInviteCourseListener(InviteCourseListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, GuideMultipleItem item) {
        // Every case also checks the item's class, so an item whose type number does not match its
        // class binds nothing beyond the bare layout.
        switch (helper.getItemViewType()) {
            case 1:
                if (item instanceof QuestionListData) {
                    QuestionListData workByTypeData = (QuestionListData) item;
                    // 题目
                    helper.setText(R.id.tv_question, workByTypeData.getName());
                }
                break;
            case 2:
                if (item instanceof GetQuestionData) {
                    String url = SPUtils.getIcon();
                    // The stored user icon may be a relative path; such a path is prefixed with
                    // the resource host. The stored value must not be null here.
                    if (!url.startsWith("http")) {
                        url = "https://res.courses.example/" + url;
                    }
                    Glide.with(mContext).load(url)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .into((RoundedImageView) helper.getView(R.id.image));
                    GetQuestionData data = (GetQuestionData) item;
                    RecyclerView rvListChild = helper.getView(R.id.rv_list);
                    // A fresh child adapter is built on each bind and filled from the question's
                    // answer list; the chosen state lives in the AnswerListData objects, so it
                    // survives rebinding.
                    GuideOptionsAdapter adapter = new GuideOptionsAdapter();
                    if (ObjectUtils.isEmpty(adapter.getData()))
                        adapter.setNewData(data.getAnswerList());
                    rvListChild.setAdapter(adapter);
                    // The decoration is added only if the list has none, so a recycled row does
                    // not stack extra spacing.
                    if (rvListChild.getItemDecorationCount() <= 0) {
                        rvListChild.addItemDecoration(mItemDecoration);
                    }
                    LinearLayoutManager lm = new LinearLayoutManager(mContext);
                    rvListChild.setLayoutManager(lm);
                    rvListChild.setItemAnimator(null);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        AnswerListData answer = adapter.getData().get(position);
                        // 如果已经选过了就不再响应该选项了
                        if (answer.isSelect()) {
                            return;
                        }
                        // The answer was unselected, so toggling makes it selected and the branch
                        // below always runs.
                        answer.setSelect(!answer.isSelect());
                        if (answer.isSelect()) {
                            // 当此问题的答案列表中产生 添加的问题列表，就设置此
                            data.setSelectId(answer);
                            // 选中后判断 数据中是否有其它已选中的 数据
                            List<AnswerListData> dataList = adapter.getData();
                            // At most one other answer can already be selected, so clearing the
                            // first one found and stopping keeps exactly one choice.
                            for (int i = 0; i < dataList.size(); i++) {
                                if (i == position) continue;
                                AnswerListData answerListData = dataList.get(i);
                                if (answerListData.isSelect()) {
                                    // 如果选中了就把此数据改成未选中，因为每个问卷问题只能选一个答案
                                    answerListData.setSelect(false);
                                    break;
                                }
                            }
                            // The check comes after the choice has already been recorded, so a
                            // missing setOriginData call fails with the new selection in place.
                            if (originData == null) {
                                throw new NullPointerException("Please call UserBasicInfoAdapter#setOriginData Method first");
                            }
                            // 添加新的问题
                            addDataOrNoThing(data.getId(), helper.getAdapterPosition());
                        }
                        // Rebinds the child list so that both the newly chosen and the cleared
                        // answer redraw.
                        adapter.notifyDataSetChanged();
                    });
                }
                break;
            case 3:
                if (item instanceof InviteCourseTimeQuestionData) {
                    InviteCourseTimeQuestionData workByTypeData = (InviteCourseTimeQuestionData) item;
                    // 题目
                    helper.setText(R.id.tv_question, workByTypeData.getQuestion());
                }
                break;
            case 4:
                if (item instanceof InviteCourseTimeData) {
                    String url = SPUtils.getIcon();
                    if (!url.startsWith("http")) {
                        url = "https://res.courses.example/" + url;
                    }
                    Glide.with(mContext).load(url)
                            .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                            .into((RoundedImageView) helper.getView(R.id.image));
                    InviteCourseTimeData data = (InviteCourseTimeData) item;
                    RecyclerView rvListChild = helper.getView(R.id.rv_list);
                    GuideOptionsTimeAdapter adapter = new GuideOptionsTimeAdapter();
                    // The list starts with today's time slots; tomorrow's slots are added only on
                    // request.
                    if (ObjectUtils.isEmpty(adapter.getData()))
                        adapter.setNewData(data.getToday());
                    rvListChild.setAdapter(adapter);
                    if (rvListChild.getItemDecorationCount() <= 0) {
                        rvListChild.addItemDecoration(mItemDecoration);
                    }
                    rvListChild.setItemAnimator(null);
                    LinearLayoutManager lm = new LinearLayoutManager(mContext);
                    rvListChild.setLayoutManager(lm);
                    adapter.setOnItemClickListener((adapter1, view, position) -> {
                        InviteCourseTimeData.CourseTimeData answer = adapter.getData().get(position);
                        // The "看看明天" label row adds tomorrow's slots in front of itself and then
                        // becomes a "暂不预约" option. For example, with [9:00, 10:00, label] and two
                        // slots for tomorrow, the list becomes [9:00, 10:00, t1, t2, label], and
                        // the label at index 4 is renamed and redrawn.
                        if (answer.isLabel() && answer.getStringTime().equals("看看明天")) {
                            adapter.addData(adapter.getData().size() - 1, data.getTomorrow());
                            answer.setStringTime("暂不预约");
                            adapter.notifyItemChanged(adapter.getData().size() - 1);
                            return;
                        }
                        // 如果已经选过了就不再响应该选项了
                        if (answer.isSelect()) {
                            return;
                        }
                        answer.setSelect(!answer.isSelect());
                        if (answer.isSelect()) {
                            // 选中后判断 数据中是否有其它已选中的 数据
                            List<InviteCourseTimeData.CourseTimeData> dataList = adapter.getData();
                            for (int i = 0; i < dataList.size(); i++) {
                                if (i == position) continue;
                                InviteCourseTimeData.CourseTimeData answerListData = dataList.get(i);
                                if (answerListData.isSelect()) {
                                    // 如果选中了就把此数据改成未选中，因为每个问卷问题只能选一个答案
                                    answerListData.setSelect(false);
                                    break;
                                }
                            }
                            // Both the report and the stringTime update happen only while a
                            // listener is set.
                            if (listener != null) {
                                // Choosing "暂不预约" reports time 0 and clears the label shown in
                                // type 5 text.
                                if (answer.getStringTime().equals("暂不预约")) {
                                    listener.onInviteCourseSelectListener(0);
                                    stringTime = "";
                                } else {
                                    listener.onInviteCourseSelectListener(answer.getLongTime());
                                    stringTime = answer.getStringTime();
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                    });
                }
                break;
            case 5:
                if (item instanceof WorkByTypeData) {
                    WorkByTypeData workByTypeData = (WorkByTypeData) item;
                    // 题目
                    String pagerwork = workByTypeData.getPagerwork();
                    // "{}" is replaced with stringTime in a colored font tag and the result is
                    // parsed as HTML; for example "时间{}" with "周一 10:00" renders the time in
                    // #4D3BF5.
                    if (pagerwork.contains("{}")) {
                        helper.setText(R.id.tv_question, Html.fromHtml(pagerwork.replace("{}", "<font color=\"#4D3BF5\"> " + stringTime + "</font> ")));
                    } else {
                        helper.setText(R.id.tv_question, pagerwork);
                    }
                }
                break;
            case 6:
                if (item instanceof SubmitStringData) {
                    SubmitStringData submitStringData = (SubmitStringData) item;
                    helper.setText(R.id.btn_submit, submitStringData.getLabel());
                    // The click is routed to the adapter's item-child click listener, which
                    // receives the button id.
                    helper.addOnClickListener(R.id.btn_submit);
                }
                break;
        }
    }

    /**
     * 回答某个问题后判断后面是否还有问题，有就添加下一个问题
     *
     * @param position
     */
    private void addDataOrNoThing(int parentPosition, int position) {
        // 1、不是最后一项时不添加新数据
        if (getItemCount() - 1 > position) {
            return;
        }
        // 2、在这里取第一个数据！
        if (originData.size() > 0) {
            // The next question is removed from originData, so the caller's list shrinks as well.
            GetQuestionData getQuestionData = originData.remove(0);
            // Index of the last row before appending. For example, with 5 rows this is 4, and a
            // question with two titles inserts 3 rows starting at index 5.
            int itemCount = getItemCount() - 1;
            for (String title : getQuestionData.getQuestionList()) {
                // Each title becomes a type 1 bubble carrying the question's id, followed by the
                // question itself as its answer block.
                getData().add(new QuestionListData(title, getQuestionData.getId()));
            }
            getData().add(getQuestionData);
            notifyItemRangeInserted(itemCount + 1, getQuestionData.getQuestionList().size() + 1);
            getRecyclerView().smoothScrollToPosition(getItemCount());
            // The previously last row, the block just answered, is rebound as well.
            notifyItemChanged(itemCount);
        } else {
            // Once the queue is empty, the course invite step is triggered on the first such
            // answer only.
            if (isFirst) {
                isFirst = false;
                if (listener != null) {
                    listener.onInviteCourseListener();
                }
            }
        }
    }

    /**
     * The list is stored as given, not copied, and addDataOrNoThing removes entries from it.
     */
    public void setOriginData(List<GetQuestionData> originData) {
        this.originData = originData;
    }
}
