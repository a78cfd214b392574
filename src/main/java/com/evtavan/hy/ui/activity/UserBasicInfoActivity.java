/*
 * Runs a guided questionnaire with nine questions and a final step whose answers are bookable
 * times. Each of the nine questions has its own answer list. Tapping an answer marks it selected,
 * reveals the next question's left and right panels, and scrolls to the bottom. After the ninth
 * question, the final block appears instead. That block's answer list is built from today's and
 * tomorrow's times, which getYuYueTimes fetches into todaysLong and tomorrow. The presenter that
 * init creates is used by onResume, so init must run before the first onResume. The presenter also
 * fills descBeansList once, the first time it succeeds.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.FirstAnswerAdapter;
import com.evtavan.hy.adapter.FirstAnswerForLastAdapter;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.api.response.YinDaoAnswerBean;
import com.evtavan.hy.api.response.YinTiMuBean;
import com.evtavan.hy.api.response.YingDaoLastQuestionDescResponse;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.core.category.presenter.YingDaoQuestionListPresenter;
import com.evtavan.hy.core.category.view.YingDaoQuestionListView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.ViewGroupListView;
import com.evtavan.hy.util.DateUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

//完善基础认知
public class UserBasicInfoActivity extends BaseActivity implements FirstAnswerForLastAdapter.CallBack {
    /**
     * Log tag used with LogUtil in the submit and time-fetch callbacks.
     */
    private static final String TAG="UserBasicInfoActivity";
    //每道题的答案列表
    @BindView(R.id.rv_0)
    ViewGroupListView rv_0;
    @BindView(R.id.rv_1)
    ViewGroupListView rv_1;
    @BindView(R.id.rv_2)
    ViewGroupListView rv_2;
    @BindView(R.id.rv_3)
    ViewGroupListView rv_3;
    @BindView(R.id.rv_4)
    ViewGroupListView rv_4;
    @BindView(R.id.rv_5)
    ViewGroupListView rv_5;
    @BindView(R.id.rv_6)
    ViewGroupListView rv_6;
    @BindView(R.id.rv_7)
    ViewGroupListView rv_7;
    @BindView(R.id.rv_8)
    ViewGroupListView rv_8;
    @BindView(R.id.rv_last)
    ViewGroupListView rv_last;

    //左边每道题的handler
    @BindView(R.id.ll_content_left_0)
    LinearLayout ll_content_left_0;
    @BindView(R.id.ll_content_left_1)
    LinearLayout ll_content_left_1;
    @BindView(R.id.ll_content_left_2)
    LinearLayout ll_content_left_2;
    @BindView(R.id.ll_content_left_3)
    LinearLayout ll_content_left_3;
    @BindView(R.id.ll_content_left_4)
    LinearLayout ll_content_left_4;
    @BindView(R.id.ll_content_left_5)
    LinearLayout ll_content_left_5;
    @BindView(R.id.ll_content_left_6)
    LinearLayout ll_content_left_6;
    @BindView(R.id.ll_content_left_7)
    LinearLayout ll_content_left_7;
    @BindView(R.id.ll_content_left_8)
    LinearLayout ll_content_left_8;
    @BindView(R.id.ll_content_left_last)
    LinearLayout ll_content_left_last;

    //右边每道题的handler
    @BindView(R.id.ll_content_right_0)
    LinearLayout ll_content_right_0;
    @BindView(R.id.ll_content_right_1)
    LinearLayout ll_content_right_1;
    @BindView(R.id.ll_content_right_2)
    LinearLayout ll_content_right_2;
    @BindView(R.id.ll_content_right_3)
    LinearLayout ll_content_right_3;
    @BindView(R.id.ll_content_right_4)
    LinearLayout ll_content_right_4;
    @BindView(R.id.ll_content_right_5)
    LinearLayout ll_content_right_5;
    @BindView(R.id.ll_content_right_6)
    LinearLayout ll_content_right_6;
    @BindView(R.id.ll_content_right_7)
    LinearLayout ll_content_right_7;
    @BindView(R.id.ll_content_right_8)
    LinearLayout ll_content_right_8;
    @BindView(R.id.ll_content_right_last)
    LinearLayout ll_content_right_last;

    @BindView(R.id.tv_next)
    TextView tv_next;

    @BindView(R.id.tv_timu_desc0)
    TextView tvTiMuDesc0;
    @BindView(R.id.tv_timu_desc1)
    TextView tvTiMuDesc1;
    @BindView(R.id.tv_timu_desc2)
    TextView tvTiMuDesc2;
    @BindView(R.id.tv_timu_desc3)
    TextView tvTiMuDesc3;
    @BindView(R.id.tv_timu_desc4)
    TextView tvTiMuDesc4;

    @BindView(R.id.tv_timu_desc5)
    TextView tvTiMuDesc5;
    @BindView(R.id.tv_timu_desc6)
    TextView tvTiMuDesc6;
    @BindView(R.id.tv_timu_desc7)
    TextView tvTiMuDesc7;
    @BindView(R.id.tv_timu_desc8)
    TextView tvTiMuDesc8;

    private FirstAnswerForLastAdapter lastAnswerAdapter;

    @BindView(R.id.iv_right_1)
    ImageView iv_right_1;
    @BindView(R.id.iv_right_2)
    ImageView iv_right_2;
    @BindView(R.id.iv_right_3)
    ImageView iv_right_3;
    @BindView(R.id.iv_right_4)
    ImageView iv_right_4;

    boolean click=false;
    /**
     * Holds the answer lists of questions 0 to 8; rv_last is not in it. Index i here, in
     * contentList and in contentList1 all refer to the same question, so the reveal logic in init
     * depends on the three lists having the same order and length.
     */
    private List<ViewGroupListView> btList;
    //题目下的答案list
    private List<View> contentList;
    //显示的答案list
    private List<View> contentList1;

    /**
     * Looked up by id in init rather than bound; it is scrolled to the bottom whenever a hidden
     * panel is made visible.
     */
    private ScrollView mScrollView;

    private YingDaoQuestionListPresenter listPresenter;
    /**
     * Stays null until the presenter reports a successful description load, and onResume requests
     * the descriptions only while it is null.
     */
    private List<YingDaoLastQuestionDescResponse.LastQuestionDescBean> descBeansList;


    //获取明天和今天可预约的课程数据
    private void getYuYueTimes(){
        // The request for bookable times is sent with an empty parameter map.
        HashMap<String, String> map = new HashMap<>();
        ApiHelper.yueKeTimes(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                System.out.println("#### onNetworkError ");
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                System.out.println("#### onError ="+e.getMessage());
            }

            @Override
            public void onOtherStatus(String errCode, JSONObject response) {
                System.out.println("#### onOtherStatus  status ="+errCode);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The three failure callbacks above only print to standard output. A success
                // response without a data object is ignored, so the lists and adapter keep their
                // previous contents.
                if(response!=null && response.optJSONObject("data")!=null){
                    try {
                        // Both lists are cleared before refilling, so a refetch from onResume
                        // replaces the old times instead of appending to them.
                        todaysLong.clear();
                        tomorrow.clear();
                        // optJSONArray yields null when a key is missing, and the length checks
                        // below handle that. A non-numeric element makes getLong throw, and the
                        // empty catch then leaves the lists partly filled.
                        JSONArray jsonArrayToday=response.optJSONObject("data").optJSONArray("today");
                        JSONArray jsonArrayTomorrow=response.optJSONObject("data").optJSONArray("tomorrow");

                        if(jsonArrayToday!=null && jsonArrayToday.length()>0){
                            for(int i=0;i<jsonArrayToday.length();i++){
                                todaysLong.add(jsonArrayToday.getLong(i));
                            }
                        }

                        if(jsonArrayTomorrow!=null && jsonArrayTomorrow.length()>0){
                            for(int i=0;i<jsonArrayTomorrow.length();i++){
                                tomorrow.add(jsonArrayTomorrow.getLong(i));
                            }
                        }

                        // When neither day has times, this shows an empty list and returns, so
                        // lastAnswerAdapter keeps its previous value or stays null.
                        if(todaysLong.size()!=0 || tomorrow.size()!=0){
                            List<YinDaoAnswerBean> answerBeansList=new ArrayList<>();
                            List<YinDaoAnswerBean> answerBeansListTomorrow=new ArrayList<>();
                            if (tomorrow.size()>0){

                                for(Long t:tomorrow){
                                    YinDaoAnswerBean bean=new YinDaoAnswerBean();
                                    // Every tomorrow entry gets the same id "id", unlike today's
                                    // entries, which get index-based ids.
                                    bean.setId("id");
                                    bean.setName("明天"+DateUtils.formatHourMinute(t));
                                    answerBeansListTomorrow.add(bean);
                                }
                            }


                            if(todaysLong.size()>0){
                                // Today's entries get ids "0", "1", and so on in server order. For
                                // example, two today times plus one tomorrow time yields ids "0"
                                // and "1", followed by the "10000" entry added below.
                                int index=0;
                                for(Long t:todaysLong){
                                    YinDaoAnswerBean bean=new YinDaoAnswerBean();
                                    bean.setId(index+"");
                                    bean.setName("今天"+DateUtils.formatHourMinute(t));
                                    index++;
                                    answerBeansList.add(bean);
                                }

                                if(answerBeansListTomorrow.size()>0){
                                    YinDaoAnswerBean bean1=new YinDaoAnswerBean();
                                    // The "10000" row is appended only when tomorrow has times.
                                    // The tomorrow entries themselves are not added to this list;
                                    // they go to the adapter separately as its second list.
                                    bean1.setId("10000");
                                    bean1.setName("看看明天");
                                    answerBeansList.add(bean1);
                                }

                                //聊天下的答案的recyclerView
                                lastAnswerAdapter = new FirstAnswerForLastAdapter(UserBasicInfoActivity.this, answerBeansList,answerBeansListTomorrow,UserBasicInfoActivity.this);

                                rv_last.setAdapter(lastAnswerAdapter);
                            }else{
                                if(answerBeansListTomorrow.size()>0){

                                    // With only tomorrow's times, the adapter receives the
                                    // tomorrow list as its main list and null as its second list,
                                    // so no "10000" row exists in this case.
                                    answerBeansList.addAll(answerBeansListTomorrow);
                                    lastAnswerAdapter = new FirstAnswerForLastAdapter(UserBasicInfoActivity.this, answerBeansListTomorrow,null,UserBasicInfoActivity.this);

                                    rv_last.setAdapter(lastAnswerAdapter);
                                }

                            }


                        }else{
                            rv_last.setAdapter(new FirstAnswerForLastAdapter(UserBasicInfoActivity.this, new ArrayList<YinDaoAnswerBean>(),null,UserBasicInfoActivity.this));
                            return;
                        }

                    }catch (Exception e){

                    }
                    // This runs after the try block whether or not it threw, but the early return
                    // above skips it when both lists are empty.
                    LogUtil.d(TAG,"### size ="+tomorrow.size());
                }
            }
        });
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_user_basic_info;
    }


    private void setCover(ImageView imageView,String divcover) {

        // Logs a fixed message regardless of which image view is passed.
        LogUtil.d("setOnClickListener","setCover_rv_"+1);

        // Loads the image URL or path into the view cropped to a circle, showing the placeholder
        // until the load completes.
        Glide.with(this)
                .load(divcover)
                .circleCrop()
                .placeholder(R.mipmap.a_activity_bottom_img)
                .into(imageView);
    }

    /**
     * Uses an explicit intent with no extras. Started from a non-Activity context, Android
     * requires FLAG_ACTIVITY_NEW_TASK, which this intent does not set.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, UserBasicInfoActivity.class);
        context.startActivity(intent);
    }


    public void initCover(){

    }

    @Override
    public void onClick() {

    }

    /**
     * These lists hold the numeric times from the server that DateUtils.formatHourMinute turns
     * into labels; only getYuYueTimes writes to them.
     */
    private List<Long> todaysLong=new ArrayList<>();
    private List<Long> tomorrow=new ArrayList<>();
    @Override
    public void init() {
        // The presenter is created and its view callbacks attached here; onResume dereferences
        // listPresenter, so it fails if init has not run first.
        listPresenter=new YingDaoQuestionListPresenter(this);
        listPresenter.attachView(yingDaoQuestionListView);

        mScrollView = (ScrollView) findViewById(R.id.main_scroll);
        btList = new ArrayList<>();
        btList.add(rv_0);
        btList.add(rv_1);
        btList.add(rv_2);
        btList.add(rv_3);
        btList.add(rv_4);
        btList.add(rv_5);
        btList.add(rv_6);
        btList.add(rv_7);
        btList.add(rv_8);


        contentList = new ArrayList<>();
        contentList.add(ll_content_left_0);
        contentList.add(ll_content_left_1);
        contentList.add(ll_content_left_2);
        contentList.add(ll_content_left_3);
        contentList.add(ll_content_left_4);
        contentList.add(ll_content_left_5);
        contentList.add(ll_content_left_6);
        contentList.add(ll_content_left_7);
        contentList.add(ll_content_left_8);

        contentList1 = new ArrayList<>();
        contentList1.add(ll_content_right_0);
        contentList1.add(ll_content_right_1);
        contentList1.add(ll_content_right_2);
        contentList1.add(ll_content_right_3);
        contentList1.add(ll_content_right_4);
        contentList1.add(ll_content_right_5);
        contentList1.add(ll_content_right_6);
        contentList1.add(ll_content_right_7);
        contentList1.add(ll_content_right_8);




        // One list of four placeholder answers, with ids "0" to "3" and names "答案 1" to "答案 4", is
        // shared by all nine adapters. Selection is set on each adapter instance separately.
        final List<YinDaoAnswerBean> answerBeansList=new ArrayList<>();
        for (int i =0;i<4;i++){
            YinDaoAnswerBean bean=new YinDaoAnswerBean();
            bean.setId(i+"");
            bean.setName("答案 "+(i+1));
            answerBeansList.add(bean);
        }

        //第一道
        FirstAnswerAdapter adapter0 = new FirstAnswerAdapter(this, answerBeansList);
        //第二道
        FirstAnswerAdapter adapter1 = new FirstAnswerAdapter(this, answerBeansList);
        //第三道
        FirstAnswerAdapter adapter2 = new FirstAnswerAdapter(this, answerBeansList);
        //第四道
        FirstAnswerAdapter adapter3 = new FirstAnswerAdapter(this, answerBeansList);
        //第五道
        FirstAnswerAdapter adapter4 = new FirstAnswerAdapter(this, answerBeansList);
        //第六道
        FirstAnswerAdapter adapter5 = new FirstAnswerAdapter(this, answerBeansList);
        //第七道
        FirstAnswerAdapter adapter6 = new FirstAnswerAdapter(this, answerBeansList);
        //第八道
        FirstAnswerAdapter adapter7 = new FirstAnswerAdapter(this, answerBeansList);
        //第九道
        FirstAnswerAdapter adapter8 = new FirstAnswerAdapter(this, answerBeansList);

        rv_0.setAdapter(adapter0);
        rv_1.setAdapter(adapter1);
        rv_2.setAdapter(adapter2);
        rv_3.setAdapter(adapter3);
        rv_4.setAdapter(adapter4);
        rv_5.setAdapter(adapter5);
        rv_6.setAdapter(adapter6);
        rv_7.setAdapter(adapter7);
        rv_8.setAdapter(adapter8);

        // j is copied into a final local so each listener knows which question it belongs to.
        for (int i = 0; i < btList.size(); i++) {
            final ViewGroupListView item = btList.get(i);
            final int j = i;
            item.setOnItemClickListener(new ViewGroupListView.OnItemClickListener() {
                @Override
                public void onItemClick(View convertView, View m, int position) {

                    // This check only prints a message and does not change the flow.
                    if(convertView==rv_4){
                        System.out.println("###### onItemClick last");
                    }

                    FirstAnswerAdapter firstAnswerAdapter= (FirstAnswerAdapter) item.getAdapter();
                    // The selected id is the tapped position as a string, which matches the
                    // placeholder ids "0" to "3".
                    firstAnswerAdapter.setmSelectedId(position+"");


                    //显示下一道题
                    int k = j + 1;


                    // For example, tapping an answer in question 3 (j = 2) gives k = 3 and reveals
                    // panel 3 if it is still GONE. Re-answering an earlier question whose
                    // successor is already visible changes the selection without scrolling.
                    if (k < btList.size()) {
                        if (contentList.get(k).getVisibility() == View.GONE) {
                            contentList.get(k).setVisibility(View.VISIBLE);
                            contentList1.get(k).setVisibility(View.VISIBLE);
                            // The scroll is posted so it runs after the newly visible panels are
                            // laid out; an immediate fullScroll would stop at the old bottom.
                            mScrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    // 此方法是滚动到底部的方法
                                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            });
                        }

                    }


                    // This branch is reached only from the ninth question (j = 8, k = 9), and it
                    // reveals the final booking block once.
                    if (k >= btList.size()) {

                        if (ll_content_left_last.getVisibility() == View.GONE) {


                            ll_content_left_last.setVisibility(View.VISIBLE);
                            ll_content_right_last.setVisibility(View.VISIBLE);
                            mScrollView.post(new Runnable() {
                                @Override
                                public void run() {
                                    // 此方法是滚动到底部的方法
                                    mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
                                }
                            });

                        }

                    }


                }
            });
        }


        // The initCover call has an empty body, so it does nothing.
        initCover();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before getYuYueTimes, because its callback sets the adapter on
        // rv_last. This first fetch is the one that can create lastAnswerAdapter.
        ButterKnife.bind(this);
        getYuYueTimes();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The refetch is skipped while lastAnswerAdapter is still null. It stays null until a
        // response containing times has arrived, so an onResume right after onCreate normally adds
        // no second request.
        if(lastAnswerAdapter!=null){
            getYuYueTimes();
        }
        // The question list is requested on every resume, but its success and failure callbacks
        // below do nothing with the result.
        listPresenter.yinDaoQuestionsList();

        if(descBeansList == null){
            listPresenter.yinDaoAnswersDesc();
        }
    }

    /**
     * The request counts as successful only when the response's data field is boolean true.
     * Network errors, error responses, other statuses and a false data field all show the same
     * failure toast.
     */
    private void yinDaoQuestionsSubmit(String questionId, String answer) {
        HashMap<String, String> map = new HashMap<>();
        ApiHelper.yinDaoQuestionsSubmit(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                ToastUtils.showShort("提交答案失败");
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                ToastUtils.showShort("提交答案失败");
            }

            @Override
            public void onOtherStatus(String errCode, JSONObject response) {
                ToastUtils.showShort("提交答案失败");
            }

            @Override
            public void onSuccess(JSONObject response) {
                boolean b = false;
                if (response != null) {
                    // optBoolean returns false when data is missing or not a boolean, and that
                    // case is treated as a failed submit.
                    b = response.optBoolean("data");
                }
                if (b) {
                    LogUtil.d(TAG,"submit success!!");
                } else {
                    ToastUtils.showShort("提交答案失败");
                }
            }
        });
    }

    /**
     * Receives the presenter's results; only the description-success callback keeps any state.
     */
    private YingDaoQuestionListView yingDaoQuestionListView =new YingDaoQuestionListView() {

        @Override
        public void onQuestListSuccess(List<YinTiMuBean> list) {

        }

        @Override
        public void onQuestListFail(int code, String msg) {

        }

        @Override
        public void onQuestLastDescSuccess(List<YingDaoLastQuestionDescResponse.LastQuestionDescBean> list) {
            // Storing a non-null list stops later resumes from requesting the descriptions again;
            // a null list here keeps the request repeating.
            descBeansList=list;


        }

        @Override
        public void onQuestLastDescFail(int code, String msg) {

        }
    };

    /**
     * Callback from FirstAnswerForLastAdapter for the "show more" action; its body is empty, so
     * tapping it changes nothing on this screen.
     */
    @Override
    public void onShowMoreClick() {
    }

    private void showLastAndToChatsButtom(){

    }
}
