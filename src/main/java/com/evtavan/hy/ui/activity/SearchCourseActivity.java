/*
 * Runs the course search screen. It shows past search terms as collapsible tags, fills one
 * RecyclerView with interest-category courses and hot recommended categories, and opens the result
 * screen for a query. init picks the interest categories and starts both the interest and the
 * hot-category requests. The two callbacks share fields, so whichever one finds the other's data
 * already stored builds the combined list. Search history lives in preferences as one comma-joined
 * string: onSearch prepends to it, onResume reads it back into the tag layout, and
 * setHistoryHeight switches that layout between one line and full height.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.SearchNewAdapter;
import com.evtavan.hy.adapter.SearchSingleAdapter;
import com.evtavan.hy.api.module.CourseFilterSearchParams;
import com.evtavan.hy.api.module.HomeInterentBean;
import com.evtavan.hy.api.response.HotRecommendCateResponse;
import com.evtavan.hy.api.response.SearchMyInterestSubCourseResponse;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.core.main.presenter.QueryHotRecommendPresenter;
import com.evtavan.hy.core.main.presenter.SearchMyInterestCourseListPresenter;
import com.evtavan.hy.core.main.view.HotReccomendCateView;
import com.evtavan.hy.core.main.view.SearchMyInterestCourseView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.ui.SearchView;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.TempData;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.barlibrary.ImmersionBar;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.CourseKey;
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
 * Implements SearchView.SearchViewListener, so a submit from the search box arrives in onSearch.
 */
public class SearchCourseActivity extends BaseActivity implements SearchView.SearchViewListener {
    private static final String TAG = "SearchCourseActivity";
    @BindView(R.id.main_search_layout)
    SearchView main_search_layout;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.tf_history)
    TagFlowLayout tf_history;
    @BindView(R.id.title_layout)
    LinearLayout singleTitleLayout;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    @BindView(R.id.iv_show_more)
    ImageView ivShowMore;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.no_search_layout)
    LinearLayout noSeachLayout;
    @BindView(R.id.recycler)
    RecyclerView mRecyclerView;
    /**
     * Null until the hot-category callback fills it with category names; the interest callback
     * treats a non-empty list as the sign that hot data is ready.
     */
    private List<String> fromHotCates;
    private String fromHint;

    /**
     * Replaced with the keyword list parsed in initHostRec.
     */
    private List<CourseKey> hotTabsList = new ArrayList<>();
    /**
     * Rebuilt from preferences by initHistoryTags; its positions match the tags in tf_history, so
     * the tag click listener indexes it by position.
     */
    private List<CourseKey> historyTabsList = new ArrayList<>();
    /**
     * Pixel height of one row of history tags, set in init from a dimension resource. It is used
     * both as the collapsed height and as the base of the "more than one row" test. It is static,
     * so every instance shares the last value set.
     */
    private static int SINGLE_LINE_HEIGHT;
    /**
     * Set to true only by initMutiListDatas; it decides the RecyclerView orientation and which
     * callback installs the adapter.
     */
    private boolean mShowMutiList = false;

    private ImmersionBar mImmersionBar;
    private List<HotRecommendCateResponse.CateSimpleBean> mHotDatas;
    private List<SearchMyInterestSubCourseResponse.Result> mMutiDatas;
    /**
     * Three states: null means the show-more icon has not been judged yet; true or false records
     * the last decision made in setHistoryHeight.
     */
    private Boolean showShowMoreIrror = null;
    private SearchMyInterestCourseListPresenter myInterestCourseListPresenter;
    private QueryHotRecommendPresenter queryHotRecommendPresenter;
    /**
     * Maps interest category id to name for SearchNewAdapter; refilled on each initMutiListDatas
     * call.
     */
    private Map<String, String> cateIdNameMap = new HashMap<>();

    /**
     * Callbacks for the interest-course request; both paths dismiss the progress dialog shown in
     * initMutiListDatas.
     */
    private SearchMyInterestCourseView searchMyInterestCourseView = new SearchMyInterestCourseView() {
        @Override
        public void failed(String code, String str) {
            progressDialog.dismiss();
            ToastUtils.showShort(str);
        }

        @Override
        public void success(List<SearchMyInterestSubCourseResponse.Result> result) {
            progressDialog.dismiss();
            mMutiDatas = result;
            // Builds the combined list only if the hot categories have already arrived; otherwise
            // the hot callback builds it when it finds mMutiDatas set.
            if (fromHotCates != null) {
                if (fromHotCates != null && fromHotCates.size() > 0) {
                    showMutiList();
                }
            }
        }
    };

    /**
     * Callbacks for the hot recommended categories; the result is stored so a later interest
     * response can show it too.
     */
    private HotReccomendCateView hotReccomendCateView = new HotReccomendCateView() {
        @Override
        public void failed(String code, String str) {
            ToastUtils.showShort(str);
        }

        @Override
        public void success(List<HotRecommendCateResponse.CateSimpleBean> result) {

            // Assigning a fresh list here is what marks the hot data as present for the interest
            // callback.
            fromHotCates = new ArrayList<>();
            for (int i = 0; i < result.size(); i++) {
                HotRecommendCateResponse.CateSimpleBean data = result.get(i);
                fromHotCates.add(data.getName());
            }
            mHotDatas = result;
            // Without interest categories the RecyclerView is vertical, and the hot categories
            // alone go into a SearchSingleAdapter.
            if (!mShowMutiList) {//兴趣标签为空时，推荐标签显示在第一条。
                if (result != null) {
                    SearchSingleAdapter singleAdapter = new SearchSingleAdapter(SearchCourseActivity.this, result);
                    mRecyclerView.setAdapter(singleAdapter);

                }
            } else {//兴趣列表标签显示在第一条
                // Interest mode waits for both responses; if the interest list is still missing,
                // the interest callback builds the list later.
                if (mMutiDatas != null) {
                    showMutiList();
                }
            }

        }
    };

    /**
     * Saving an empty string sends initHistoryTags into its empty branch, which hides the history
     * block and shows the no-search layout.
     */
    private void clearHistoryTags() {
        SPUtils.saveString("searchhistory", "");
        initHistoryTags();
    }

    /**
     * Splits the stored history string on commas into tags and shows them, or shows the no-search
     * layout when nothing is stored.
     */
    private void initHistoryTags() {
        String searchhistory = SPUtils.getString("searchhistory");
        if (!StringUtil.isEmpty(searchhistory)) {
            String[] tags = searchhistory.split(",");
            historyTabsList = new ArrayList<>();
            for (String tag : tags) {
                // Empty pieces come from the leading comma of the first save (",java") and are
                // skipped so no blank tag appears.
                if (!tag.equals("")) {
                    CourseKey courseKey = new CourseKey();
                    courseKey.setName(tag);
                    historyTabsList.add(courseKey);
                }
            }
            tf_history.setAdapter(new TagAdapter<CourseKey>(historyTabsList) {
                @Override
                public View getView(FlowLayout parent, int position, CourseKey o) {
                    View itemView = View.inflate(mContext,
                            R.layout.search_item_history, null);
                    TextView tvTagName = itemView.findViewById(R.id.tv_tag);
                    tvTagName.setText(o.getName());
                    return itemView;
                }
            });
            // Starts collapsed to one line and lets setHistoryHeight judge whether the show-more
            // icon is needed; it runs on a later main-thread turn, after the adapter is set.
            setHistoryHeight(false, true, 0);
            tf_history.setVisibility(View.VISIBLE);
            rl_search.setVisibility(View.VISIBLE);
            rlContent.setVisibility(View.VISIBLE);
            noSeachLayout.setVisibility(View.GONE);
        } else {
            rlContent.setVisibility(View.GONE);
            noSeachLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fetches up to 10 search keywords with a GET request; on success they replace hotTabsList.
     */
    private void initHostRec() {
        Map<String, String> params = new HashMap<>();
        params.put("limit", "10");
        params.put("terminalType", "2");
        OkHttpUtils.get()
                .url(Constant.getKeywords)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // An unknown host is shown as a network error; any other failure is shown
                        // as a system error and reported with the request parameters.
                        if (e instanceof UnknownHostException) {
                            UIUtils.showNetErorrToast();
                        } else {
                            UIUtils.showSystemErorrToast();
                            LogManager.reportSystemError(params, e
                                    , Constant.queryAllKey);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            String status = obj.optString("status");
                            // Status "0" means success: data.keywords is parsed by Gson into
                            // CourseKey objects. Any other status shows the server's msg and is
                            // reported as a data error.
                            if ("0".equals(status)) {
                                JSONObject jsonObject = obj.getJSONObject("data");
                                String result = jsonObject.getJSONArray("keywords").toString();
                                Gson gson = new Gson();
                                hotTabsList = gson.fromJson(result, new TypeToken<ArrayList<CourseKey>>() {
                                }.getType());
                            } else {
                                String message = obj.optString("msg");
                                UIUtils.showToast(message);
                                LogManager.reportDataError(params, response
                                        , Constant.queryAllKey);
                            }

                        } catch (Exception e) {
                            LogManager.reportSystemError(params, e
                                    , Constant.queryAllKey);
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_course_new;
    }

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SearchCourseActivity.class);
        context.startActivity(intent);
    }

    /**
     * 多条标签数据
     * @param datas
     */
    private void initMutiListDatas(List<HomeInterentBean.CategoryListBean> datas) {
        // The flag is set before the request so that init's later initRecycleView call picks the
        // horizontal layout. The category ids are joined with commas, so ids "3" and "7" become
        // "3,7"; an empty or null list sends "".
        mShowMutiList = true;
        cateIdNameMap.clear();
        String prams = "";
        if (datas != null && datas.size() > 0) {
            for (int i = 0; i < datas.size(); i++) {
                HomeInterentBean.CategoryListBean categoryListBean = datas.get(i);
                cateIdNameMap.put(categoryListBean.getId(), categoryListBean.getName());
                if (i == 0) {
                    prams = prams + categoryListBean.getId();
                } else {
                    prams = prams + "," + categoryListBean.getId();
                }
            }
        }
        LogUtil.d("##", "### prams =" + prams);
        // The dialog stays up until one of the interest callbacks dismisses it.
        progressDialog.show();
        myInterestCourseListPresenter.queryInterestSubCourse(prams);
    }

    /**
     * Single mode is a vertical list under a visible title; multi mode is a horizontal list with
     * the title hidden.
     */
    private void initRecycleView(boolean isSingle) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        if (isSingle) {
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mRecyclerView.setLayoutManager(layoutManager);
            // The cast assumes the RecyclerView's parent is a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
            layoutParams.leftMargin = DensityUtil.dip2px(this, 11);
            layoutParams.rightMargin = DensityUtil.dip2px(this, 11);
            // Fixed height of ten times the dp36 dimension plus dp20; if those resolve to 72 px
            // and 40 px, the list is 760 px tall.
            layoutParams.height = (int) (mContext.getResources().getDimension(R.dimen.dp36) * 10) +
                    (int)  mContext.getResources().getDimension(R.dimen.dp20);
            mRecyclerView.setLayoutParams(layoutParams);
            mRecyclerView.setBackgroundResource(R.mipmap.bg_search_page_item_list);
            singleTitleLayout.setVisibility(View.VISIBLE);
        } else {
            singleTitleLayout.setVisibility(View.GONE);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);

        }

    }

    @Override
    public void init() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(false)
                .statusBarColor(R.color.transparent)
                .init();
        // Must be set before any setHistoryHeight runnable runs, because both the collapsed height
        // and the icon threshold use it.
        SINGLE_LINE_HEIGHT = (int) getResources().getDimension(R.dimen.dp38);
        myInterestCourseListPresenter = new SearchMyInterestCourseListPresenter(this);
        myInterestCourseListPresenter.attachView(searchMyInterestCourseView);


        fromHint = getIntent().getStringExtra("hint");
        if (!TextUtils.isEmpty(fromHint)) {
            main_search_layout.setHint(fromHint);
            // Tag 1 tells onSearch that the hint came from the caller and may stand in for an
            // empty query; tag 0 means only typed text is searched.
            main_search_layout.setTag(1);//标示 搜索热词的 搜索
        } else {
            main_search_layout.setHint("搜索感兴趣的课程");
            main_search_layout.setTag(0);//标示 Edittext输入的 搜索
        }
        //init multi search List Data
        if (SPUtils.getIsLogin() && SPUtils.getConfigBoolean("has_set_intrest", false)
                && TempData.MY_INTEREST_LIST != null && TempData.MY_INTEREST_LIST.size() > 0) {
            // Logged in with interests set and a cached list: search by those categories. Logged
            // in without them, no interest request is sent and the screen stays in single-list
            // mode.
            initMutiListDatas(TempData.MY_INTEREST_LIST);
        } else if (!SPUtils.getIsLogin()){//未登录状态
            // 显示本地选择 的兴趣标签
           List<HomeInterentBean.CategoryListBean> localInterestCate = TempData.getLocalInterestCate();
            // Logged out: local picks come first, then the system defaults; if both are empty the
            // screen stays in single-list mode.
            if (localInterestCate != null && localInterestCate.size() > 0) {
                initMutiListDatas(localInterestCate);
            } else {
                //显示系统默认的兴趣标签
                List<HomeInterentBean.CategoryListBean> sysTemInterestCate = TempData.getSysTemInterestCate();
                if (sysTemInterestCate != null && sysTemInterestCate.size() > 0) {
                    initMutiListDatas(sysTemInterestCate);
                }
            }
        }
        // Runs after the category choice so the layout matches mShowMutiList.
        initRecycleView(!mShowMutiList);
        queryHotRecommendPresenter = new QueryHotRecommendPresenter(this);
        queryHotRecommendPresenter.attachView(hotReccomendCateView);
        // The hot-category request starts after the interest request, but either response may
        // arrive first; the shared fields handle both orders.
        queryHotRecommendPresenter.getRecommendCategory();

        main_search_layout.setSearchViewListener(this);
        initHostRec();
        tf_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // A history tag click runs the same path as a typed search, then records the click
                // with both analytics helpers.
                String name = historyTabsList.get(position).getName();
                onSearch(name);
                Map<String, Object> map = new HashMap<>();
                map.put("name", name);
                TanZhouAppDataAPI.sharedInstance(SearchCourseActivity.this).trackEvent(EventType.CLICK, TAG, "A-4-E0001", map, "", true);
                CountUtils.addAppCount(SearchCourseActivity.this, AppCountEnum.C10006, "name",name);
                return false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.iv_delete, R.id.iv_show_more})
    public void onDelete(View v) {
        // Both icons are bound to this one handler, which branches on the clicked view's id.
        switch (v.getId()) {
            case R.id.iv_delete:
                clearHistoryTags();
                break;
            case R.id.iv_show_more:
                // The tag holds the current expanded state and stays null until a setHistoryHeight
                // runnable has run, so an earlier click does nothing; otherwise each click flips
                // between full height and one line.
                if (tf_history.getTag() != null) {
                    boolean tag = (boolean) tf_history.getTag();
                    boolean isShowTotalList = !tag;
                    if (isShowTotalList) {//判断是显示所有数据 还是 一行数据
                        setHistoryHeight(true, false, 0);
                    } else {
                        setHistoryHeight(false, false, 0);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Expands the history to full height and re-judges the icon 800 ms after pausing.
        setHistoryHeight(true, true, 800);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Records a screen-start analytics event each time the activity comes back from being
        // stopped.
        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, TAG, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads history on every resume, so a term saved by onSearch before the result screen
        // opened is listed when the user comes back.
        initHistoryTags();
    }

    // 当搜索框 内容改变时，触发该方法
    @Override
    public void onRefreshAutoComplete(String text) {
    }

    // 点击搜索键时edit text触发的方法
    @Override
    public void onSearch(String text) {
        // Empty input with tag 1 searches for the caller's hint instead.
        if (TextUtils.isEmpty(text) && main_search_layout.getTag() != null &&
                1 == (int)main_search_layout.getTag()) {
            text = main_search_layout.getHint();
        }
        if(!TextUtils.isEmpty(text)) {
            // The term is saved before the result screen starts, and the input is cleared
            // afterwards; empty text only shows a toast.
            saveHistoryTag(text);
            sendRequest(text);
            main_search_layout.getEtInput().getText().clear();
        }else{
            ToastUtils.showShort("请输入搜索关键字");
        }
    }

    /**
     * 保存搜索过的Tag
     *
     * @param tag
     */
    private void saveHistoryTag(String tag) {
        // The new term is prepended to the comma-joined string. Example: the first save of "java"
        // stores ",java"; saving "python" next splits that into ["", "java"], finds no match and
        // stores "python,,java".
        String searchhistory = SPUtils.getString("searchhistory");
        if (!StringUtil.isEmpty(searchhistory)) {
            String[] tags = searchhistory.split(",");
            for (String str : tags) {
                // A term already in history returns early, so it keeps its position and is not
                // moved to the front.
                if (str.equals(tag)) {
                    return;
                }
            }
            // Five or more pieces (empty ones included) drop the text after the last comma. For
            // example, "c,go,python,,java" loses ",java", and saving "rust" then gives
            // "rust,c,go,python,".
            if (tags.length >= 5) {
                searchhistory = searchhistory.substring(0, searchhistory.lastIndexOf(","));
            }
            searchhistory = tag + "," + searchhistory;
        } else {
            searchhistory = ("," + tag);
        }
        SPUtils.saveString("searchhistory", searchhistory);
    }

    /**
     * 发请求
     *
     * @param text
     */
    private void sendRequest(String text) {
        // Opens SearchScrollResultActivity with only the keyword set in the filter parameters.
        CourseFilterSearchParams params = new CourseFilterSearchParams(null, text);
        SearchScrollResultActivity.start(mContext, params);
    }

    /**
     * @param isMaxLine true 为展示所有 false为只显示一行数据
     */
    private void setHistoryHeight(boolean isMaxLine, boolean isShowMore, int delayMillis) {
        // Works inside a posted runnable, after the given delay. It skips everything if the
        // activity is finishing, and any exception inside is swallowed.
        tf_history.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    LogUtil.d(TAG, " isFinishing");
                } else {
                    try {
                        ivShowMore.setImageResource(isMaxLine ? R.mipmap.icon_show_less : R.mipmap.icon_show_more);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tf_history.getLayoutParams();
                        // The measured height comes from the last layout pass, before this call
                        // changes the height, so it reflects how many rows the tags needed.
                        int originHeight = tf_history.getMeasuredHeight();
                        LogUtil.d("##", "### originHeight =" + originHeight);


                        //根据 历史tag标签的数据量 判断是否显示图标 显示两个状态
                        if (isShowMore) {
                            // With five or more tags the icon is always shown, whatever the
                            // measured height.
                            if (historyTabsList.size() >= 5) {
                                //tab数据多余 5个时，默认就是多行 显示所有tab数据  然后显示图标
                                ivShowMore.setVisibility(View.VISIBLE);
                                showShowMoreIrror = true;
                            } else {
                                if (showShowMoreIrror == null){
                                    //首次使用时，根据tag 标签的实际高度 动态展示其是否显示 显示更多 图标
                                    if (originHeight > SINGLE_LINE_HEIGHT + 10) {
                                        ivShowMore.setVisibility(View.VISIBLE);
                                        showShowMoreIrror = true;
                                    } else {
                                        ivShowMore.setVisibility(View.INVISIBLE);
                                        showShowMoreIrror = false;
                                    }
                                } else if (showShowMoreIrror != null && tf_history.getTag() != null &&
                                        (boolean) tf_history.getTag() && originHeight <= SINGLE_LINE_HEIGHT + 10) {
                                    // 当使用了删除按钮时，默认显示的是多行，点删除数据后，如果tag的标签行数不足两行，隐藏图标
                                    ivShowMore.setVisibility(View.INVISIBLE);
                                    showShowMoreIrror = false;
                                } else {
                                    ivShowMore.setVisibility(View.VISIBLE);
                                    showShowMoreIrror = true;
                                }

                            }
                        }

                        if (isMaxLine) {
                            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            layoutParams.height = SINGLE_LINE_HEIGHT;
                        }
                        tf_history.setLayoutParams(layoutParams);
                        // Records the new state for onDelete's toggle and for the expanded check
                        // above.
                        tf_history.setTag(isMaxLine);
                    } catch (Exception e) {

                    }
                }
            }
        }, delayMillis);
    }

    /**
     * Puts a header entry carrying the hot categories at the front of mMutiDatas itself, then
     * gives the list and the id-name map to a new SearchNewAdapter.
     */
    private void showMutiList() {
        SearchMyInterestSubCourseResponse.Result result = new SearchMyInterestSubCourseResponse.Result();
        result.setHotCateList(mHotDatas);
        mMutiDatas.add(0, result);
        SearchNewAdapter searchNewAdapter = new SearchNewAdapter(this, mMutiDatas, cateIdNameMap);
        mRecyclerView.setAdapter(searchNewAdapter);
    }

    /**
     * Passes the hint that init shows in the search box and marks as usable for empty searches;
     * the list goes in as the "hot" extra.
     */
    public static void start(Context context, String hint, ArrayList<String> hotList) {
        Intent intent = new Intent();
        intent.putExtra("hint", hint);
        intent.putStringArrayListExtra("hot", hotList);
        intent.setClass(context, SearchCourseActivity.class);
        context.startActivity(intent);
    }
}
