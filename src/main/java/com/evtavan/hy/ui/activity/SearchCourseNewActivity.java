/*
 * Runs the course search screen: a search box, a row of saved search history, a row of hot
 * keywords fetched from the server and, for logged-in users, a horizontal row of interest
 * categories. Searching from the box or by tapping a tag goes through onSearch, which first
 * records the keyword in the "searchhistory" preference and then opens the scrolling result
 * screen. onResume rebuilds the history row from that preference, so new entries appear on return.
 * Hot keywords come from one GET request made in init. The interest row is built by setInterest,
 * and its data can be replaced when the interest picker returns with request code 1001.
 */
package com.evtavan.hy.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.HomeBottomAdapter;
import com.evtavan.hy.api.module.CourseFilterSearchParams;
import com.evtavan.hy.api.module.HomeInterentBean;
import com.evtavan.hy.api.response.HomeHeadDataResponse;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.core.main.presenter.HomeInterentPresenter;
import com.evtavan.hy.core.main.view.HomeInterentView;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.ui.SearchView;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.TempData;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.CourseKey;
import com.renlerio.common.domain.ViewType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Implements SearchView.SearchViewListener, so the search box reports submitted text through
 * onSearch and text changes through onRefreshAutoComplete.
 */
public class SearchCourseNewActivity extends BaseActivity implements SearchView.SearchViewListener {

    @BindView(R.id.main_search_layout)
    SearchView main_search_layout;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.tf_history)
    TagFlowLayout tf_history;
    @BindView(R.id.tf_hot)
    TagFlowLayout tf_hot;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.rv_xq)
    RecyclerView rvXq;
    @BindView(R.id.tv_xq_hint)
    TextView tvXqHint;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    @BindView(R.id.tv_home_hint)
    TextView tvHomeHint;

    private long lastTime;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SearchCourseActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        // setInterest binds the interest row from TempData first; the presenter's success callback
        // (mHomeInterentView) binds it again from the server's list.
        HomeInterentPresenter mHomeInterentPresenter = new HomeInterentPresenter(this);
        // The view is attached before the query, so the presenter has a target for success or
        // failed.
        mHomeInterentPresenter.attachView(mHomeInterentView);
        mHomeInterentPresenter.queryHomeInterent();
        initSearchView();

        // Hot keywords are requested once, here; the history row is not built in init but in
        // onResume.
        initHostRec();
        tf_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Reads historyTabsList by tag position. initHistoryTags assigns this field and
                // builds the adapter from the same list, so positions line up with the tags shown.
                String name = historyTabsList.get(position).getName();
                onSearch(name);
                CountUtils.addAppCount(SearchCourseNewActivity.this, AppCountEnum.C10006,"name",name);
                return false;
            }
        });
        tf_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Same pattern as the history row: hotTabsList and the tf_hot adapter are replaced
                // together in onResponse, so the position indexes the list that was bound.
                String keyword = hotTabsList.get(position).getKeyword();
                onSearch(hotTabsList.get(position).getKeyword());
                CountUtils.addAppCount(SearchCourseNewActivity.this, AppCountEnum.C10004,"name",keyword);
                return false;
            }
        });
        setInterest(TempData.MY_INTEREST_LIST);
    }

    private void initSearchView() {
        main_search_layout.setSearchViewListener(this);

    }


    /**
     * Both lists start empty, and no hot tags are bound until a successful response replaces
     * hotTabsList.
     */
    private List<CourseKey> hotTabsList=new ArrayList<>();
    private List<CourseKey> historyTabsList=new ArrayList<>();
    private void initHostRec(){
        final Map<String, String> params = new HashMap<>();
        params.put("limit", "10");
        params.put("terminalType", "2");
        OkHttpUtils
                .get()
                .url(Constant.getKeywords)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // UnknownHostException, which means the host name could not be resolved,
                        // only shows a network toast. Any other failure shows a system error toast
                        // and is reported with the request params.
                        if (e instanceof UnknownHostException) {
                            UIUtils.showNetErorrToast();
                        } else {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportSystemError(params,e,Constant.queryAllKey);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject object = new JSONObject(response);
                            String status = object.optString("status");
                            // Only status "0" counts as success; any other status shows the
                            // server's msg and reports the raw response. A parse failure, such as
                            // a missing data or keywords field, falls to the catch and is only
                            // reported, which leaves any earlier hot tags in place.
                            if ("0".equals(status)) {
                                JSONObject dataObject = object.getJSONObject("data");
                                String keywords = dataObject.getJSONArray("keywords").toString();
                                Gson gson = new Gson();
                                // Gson maps each object in the keywords array to a CourseKey; the
                                // tag text comes from its keyword, not its name.
                                hotTabsList = gson.fromJson(keywords,new TypeToken<ArrayList<CourseKey>>() {}.getType());
                                tf_hot.setAdapter(new TagAdapter<CourseKey>(hotTabsList) {
                                    @Override
                                    public View getView(FlowLayout parent, int position, CourseKey t) {
                                        //Bind the search_item layout to the tag of each hot search
                                        View view = View.inflate(mContext, R.layout.search_item, null);
                                        TextView tp = view.findViewById(R.id.tv_tag);
                                        tp.setText(t.getKeyword());
                                        return view;
                                    }
                                });
                            } else {
                                UIUtils.showToast(object.optString("msg"));
                                LogManager.reportDataError(params,response,Constant.queryAllKey);
                            }
                        } catch (Exception e) {
                            LogManager.reportSystemError(params,e,Constant.queryAllKey);
                        }

                    }
                });
    }

    /**
     * Clear the cache
     */
    private void clearHistoryTags() {
        // Storing an empty string and rebuilding takes the else branch of initHistoryTags, which
        // hides both the history row and rl_search.
        SPUtils.saveString("searchhistory", "");
        initHistoryTags();
    }

    /**
     * init History Tags
     */
    private void initHistoryTags() {
        String history = SPUtils.getString("searchhistory");
        if (!StringUtil.isEmpty(history)) {
            // Without a limit, split drops trailing empty pieces, and the loop skips empty ones,
            // so the leading comma written by saveHistoryTag never becomes a tag. Example: "b,,a"
            // splits into b, "", a and yields the tags b and a.
            String[] historys = history.split(",");
            historyTabsList = new ArrayList<CourseKey>();
            for (String key : historys) {
                if (!key.equals("")) {
                    CourseKey courseKey = new CourseKey();
                    courseKey.setName(key);
                    historyTabsList.add(courseKey);
                }
            }
            // A new adapter is set on each call, so the row matches the preference as read at this
            // moment.
            tf_history.setAdapter(new TagAdapter<CourseKey>(historyTabsList) {
                @Override
                public View getView(FlowLayout parent, int position, CourseKey t) {
                    //Bind the search_item layout to the tag of each history search
                    View view = View.inflate(mContext, R.layout.search_item, null);
                    TextView tp = (TextView) view.findViewById(R.id.tv_tag);
                    tp.setText(t.getName());
                    return view;
                }
            });
            // The row and its container are shown only when a non-empty history string is stored.
            tf_history.setVisibility(View.VISIBLE);
            rl_search.setVisibility(View.VISIBLE);
        } else {
            rl_search.setVisibility(View.GONE);
            tf_history.setVisibility(View.GONE);
        }
    }

    /**
     * To cache search keywords, duplicate=no; with five stored entries the last one is dropped
     *
     * @param keyword
     */
    private void saveHistoryTag(String keyword) {
        // Entries are stored newest first, separated by commas. The first save writes ",a", which
        // split with limit -1 turns into two pieces. Later saves prepend: "b,,a", "c,b,,a",
        // "d,c,b,,a". At five pieces, the text after the last comma is cut off before prepending,
        // so saving e gives "e,d,c,b," and then f gives "f,e,d,c,b". The stored string never holds
        // more than five pieces.
        String searchKeyWord = SPUtils.getString("searchhistory");
        if (!StringUtil.isEmpty(searchKeyWord)) {
            String[] histories = searchKeyWord.split(",", -1);
            for (String key : histories) {
                // A keyword that is already stored returns here without moving to the front. While
                // an empty piece exists, an empty keyword matches it and is not saved.
                if (key.equals(keyword)) {
                    return;
                }
            }
            if (histories.length >= 5) {
                String history = searchKeyWord.substring(0, searchKeyWord.lastIndexOf(","));
                SPUtils.saveString("searchhistory", keyword + "," + history);
            } else {
                SPUtils.saveString("searchhistory", keyword + "," + searchKeyWord);
            }
        } else {
            SPUtils.saveString("searchhistory", "," + keyword);
        }
    }

    private void sendRequest(String courseName) {
        // Only the course name is set in the params (the first argument is null) before the
        // scrolling result screen opens.
        CourseFilterSearchParams param = new CourseFilterSearchParams(null, courseName);
        SearchScrollResultActivity.start(mContext, param);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_course;
    }

    @Override
    public void onSearch(String result) {
        // History is saved before navigating, so the keyword is already in the preference when
        // onResume rebuilds the row on return.
        saveHistoryTag(result);
        sendRequest(result);

    }

    @Override
    public void onRefreshAutoComplete(String text) {

    }


    /**
     * One handler serves four views and chooses its action by the clicked id.
     */
    @OnClick({R.id.iv_delete,R.id.layout_change,R.id.iv_change,R.id.iv_close})
    public void onDelete(View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                clearHistoryTags();
                break;
            case R.id.iv_change:
            case R.id.layout_change:
                // Picking interests needs a login; otherwise the login screen opens and no result
                // comes back to onActivityResult. 1001 is the request code checked there.
                if (SPUtils.getIsLogin()) {
                    InterestSelectActivity.startForResult(SearchCourseNewActivity.this,"2", 1001);
                    //Statistics
                    CountUtils.addAppCount(SearchCourseNewActivity.this, AppCountEnum.C10058,"module","搜索");

                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK,"SearchCourseActivity","A-1-E0015");
                } else {
                    LoginMainActivity.start(mContext);
                }

                break;
            case R.id.iv_close:
                // Writes the current hintMd5 value to the config key "hintmd5".
                SPUtils.saveConfigString("hintmd5", hintMd5);
                break;
        }
    }
    @SuppressLint("WrongConstant")
    private void setInterest(List<HomeInterentBean.CategoryListBean> categoryList) {
        // Logged-out users get no interest row, even when data is passed in.
        if(!SPUtils.getIsLogin()){
            return;
        }
        if(categoryList!=null&&categoryList.size()>0){
            // Copies the name and id of each entry into the Categorys type that HomeBottomAdapter
            // takes.
            final List<HomeHeadDataResponse.Categorys> categorys = new ArrayList<>();
            for (int i = 0; i < categoryList.size(); i++) {
                HomeHeadDataResponse.Categorys categorys2 = new HomeHeadDataResponse.Categorys();
                categorys2.setCateName(categoryList.get(i).getName());
                categorys2.setCateId(categoryList.get(i).getId());
                categorys.add(categorys2);
            }
            // Reached only when categoryList is non-empty, and each entry adds one category,
            // so this check never returns here.
            if(categorys.isEmpty()){
                return;
            }
            // Each call installs a fresh layout manager and adapter, so the server's list replaces
            // the one bound from TempData.
            rvXq.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,false));
            BaseQuickAdapter adapter = new HomeBottomAdapter(categorys);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the adapter's current data, which setNewData may have replaced, and
                    // guards against positions beyond it.
                    if(position < adapter.getData().size()){
                        HomeHeadDataResponse.Categorys mycategorys = (HomeHeadDataResponse.Categorys) adapter.getItem(position);
                        CountUtils.addAppCount(SearchCourseNewActivity.this, AppCountEnum.C10005,"name",mycategorys.getCateName());
                        // Category id "0" opens the classification screen; any other id opens the
                        // course list filtered by that id.
                        if ("0".equals(mycategorys.getCateId())) {
                            CourseClassifyActivity.start(mContext);;
                        } else {
                            CourseFilterSearchParams params = new CourseFilterSearchParams();
                            params.setCateId(mycategorys.getCateId());
                            NewAllCoursesActivity.start(SearchCourseNewActivity.this.mContext, params);
                        }
                    }
                }
            });
            rvXq.setAdapter(adapter);
            // Once data is bound, the hint text is hidden and the list is shown.
            tvXqHint.setVisibility(View.GONE);
            rvXq.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Refreshes the interest list after the interest selection returns.
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, or with a code other than RESULT_OK, leave the interest row
        // as it is.
        if(requestCode == 1001&& resultCode == Activity.RESULT_OK){//resultcode This value equals -1
            final List<HomeHeadDataResponse.Categorys> categorys = InterestSelectActivity.ResultKeeper.get(this);
            //set interest data for recyclerView display.
            if(rvXq != null && rvXq.getAdapter() != null && rvXq.getAdapter() instanceof BaseQuickAdapter){
                BaseQuickAdapter adapter = (BaseQuickAdapter) rvXq.getAdapter();
                adapter.setNewData(categorys);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The search box is cleared every time the screen starts, including when coming back from
        // the result screen.
        main_search_layout.setEtInput("");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when the activity comes back from the stopped state, so this records
        // returns to the screen, not its first launch.
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN,"SearchCourseActivity",true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // History is rebuilt every time the screen resumes, which picks up keywords saved by
        // onSearch.
        initHistoryTags();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    String hintMd5 = "";
    String oldHintMd5 = "";
    String currentMd5 = "";

    /**
     * The callback target for the interest presenter. failed does nothing, so the row keeps
     * whatever setInterest last bound.
     */
    HomeInterentView mHomeInterentView = new HomeInterentView() {

        @Override
        public void success(HomeInterentBean result) {
            // Nothing is built when the server returns no categories.
            setInterest(result.getCategoryList());
        }

        @Override
        public void failed(ViewType viewType) {
        }

    };
}
