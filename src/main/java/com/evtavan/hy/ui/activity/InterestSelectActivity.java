/*
 * Lets the user pick up to six second-level course categories and submit them. init starts a
 * chain: the category presenter returns the tree, which is parsed into allCategoryList, and only
 * then is the interest presenter queried, so the user's saved interests are always matched against
 * a loaded tree. Those interests seed mSelectedCateIds and mOldSelectedSet, mark matching children
 * as clicked and set mSelectedCount before the adapter is built. Taps keep the count, the id set
 * and the button label in step. Confirming posts the ids; a status of "0" stores the selection
 * through EditKeeper and ResultKeeper, posts sticky events and closes with RESULT_OK.
 */
package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.adapter.InterentGuideSelectAdapter;
import com.evtavan.hy.adapter.InterentSelectAdapter;
import com.evtavan.hy.api.module.HomeInterentBean;
import com.evtavan.hy.api.response.HomeHeadDataResponse;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.category.presenter.QueryInterentPresenter;
import com.evtavan.hy.core.category.view.QueryCateView;
import com.evtavan.hy.core.interent.presenter.AllInterentNewPresenter;
import com.evtavan.hy.core.main.presenter.HomeInterentPresenter;
import com.evtavan.hy.core.main.view.HomeInterentView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.dialog.SelectBlueDialog;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.model.AppThirdCountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.GsonUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.TempData;
import com.evtavan.hy.util.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.Category;
import com.renlerio.common.domain.IniterentSecend;
import com.renlerio.common.domain.ViewType;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.renlerio.common.eventBus.MessageEventHold;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The onSelectInterent callbacks are implemented with empty bodies; taps on the list are handled
 * by the click listener that initAdapter installs.
 */
public class InterestSelectActivity extends BaseStatus2Activity implements InterentSelectAdapter.onSelectInterent {

    @BindView(R.id.tv_title)
    TextView              tvTitle;
    @BindView(R.id.rv_interest)
    RecyclerView          rvInterest;
    @BindView(R.id.tv_select_ok)
    TextView              tvSelectOk;
    @BindView(R.id.title_bottom_line)
    public View           bottomLine;
    /**
     * Two-level tree: each top entry's getCategorys() holds the selectable children, whose click
     * flags mirror mSelectedCateIds. The whole list is replaced when the category query succeeds.
     */
    public List<Category> allCategoryList = new ArrayList<>();

    private QueryInterentPresenter mQueryCatePresenter;

    private HomeInterentPresenter mHomeInterentPresenter;
    private InterentGuideSelectAdapter mInterentSelectAdapter;
    private String mInterType;
    /**
     * Rebuilt from the tree on every exit call as the snapshot handed to the keepers.
     */
    private List<IniterentSecend>  mIntentBeans;

    /**
     * Ids of the currently selected children and the source for what is submitted and saved.
     * Because it is a set, adding an id twice has no effect.
     */
    private HashSet<String>    mSelectedCateIds = new HashSet<>();
    /**
     * Either the server's interest list or the locally cached one, depending on isDefault; it is
     * only read by initInterentData.
     */
    private List<HomeInterentBean.CategoryListBean> mAllInterent;
    private AllInterentNewPresenter mAllInterentNewPresenter;
    /**
     * Number of clicked children in the tree, checked against the cap of 6 by isAddCountValid and
     * shown by updateCount.
     */
    private int mSelectedCount = 0;
    public static final String KEY_INTEREST_USER_REAL_SELECT    = "interest_use_real_select";
    public static final String KEY_INTEREST_FIRST_SELECT = "interest_first_select";
    public static final String KEY_INTEREST_FIRST_SELECT_CATE = "interest_first_select_cate";

    /**
     * EditKeeper keys for the in-progress edit and the time it was saved.
     */
    private static final String KEY_INTEREST_SELECT_TIME = "KEY_INTEREST_SELECT_TIME";
    private static final String KEY_INTEREST_SELECT      = "KEY_INTEREST_SELECT";

    /**
     * ResultKeeper keys for the ordered result list and the time it was saved.
     */
    private static final String KEY_INTEREST_RESULT_TIME = "KEY_INTEREST_RESULT_TIME";
    private static final String KEY_INTEREST_RESULT      = "KEY_INTEREST_RESULT";

    public static final String KEY_INTEREST_CATE_OF_SYSTEM = "key_interest_cate_of_system";
    /**
     * Ids the user already had when the page opened; ResultKeeper uses them to put new picks ahead
     * of old ones.
     */
    private Set<String> mOldSelectedSet = new HashSet<>();

    /**
     * While true, back navigation closes the page without the keep-edit dialog.
     */
    private boolean isInitState = true;

    /**
     * Both launchers put the page type under the "TYPE" extra, which getInterType maps to a module
     * label for analytics. This one lets the caller receive RESULT_OK after a successful save.
     */
    public static void startForResult(Activity activity, String type, int requestCode) {
        Intent it = new Intent();
        it.putExtra("TYPE", type);
        it.setClass(activity, InterestSelectActivity.class);
        activity.startActivityForResult(it, requestCode);
    }

    public static void start(Context context, String type) {
        Intent it = new Intent();
        it.putExtra("TYPE", type);
        it.setClass(context, InterestSelectActivity.class);
        context.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handlers through the generated
        // InterestSelectActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interest_select;
    }

    @Override
    public void init() {
        tvTitle.setText("\u611f\u5174\u8da3\u7684\u8bfe\u7a0b");
        rvInterest.setLayoutManager(new LinearLayoutManager(mContext));
        bottomLine.setVisibility(View.GONE);
        // Must run before getUpData, which reads mInterType for its analytics event.
        getInterType();
        mQueryCatePresenter = new QueryInterentPresenter(mContext);
        mQueryCatePresenter.attachView(mQueryCateView);
        // Starts the load chain. The interest presenter is attached just after this call but is
        // only queried from queryCateSuccess.
        mQueryCatePresenter.getCate();
        mHomeInterentPresenter = new HomeInterentPresenter(this);
        mHomeInterentPresenter.attachView(mHomeInterentView);
    }

    /**
     * Callbacks for the category-tree request. Network and system failures show the matching
     * status view, and the cache callbacks do nothing.
     */
    QueryCateView mQueryCateView = new QueryCateView() {
        @Override
        public void netError() {
            showStatusView(LoadEnum.NET);
        }

        @Override
        public void systemError() {
            showStatusView(LoadEnum.SYSTEM);
        }

        @Override
        public void readCacheSusccess(JSONObject data) {

        }

        @Override
        public void readCacheFaild() {

        }

        @Override
        public void queryCateSuccess(JSONObject data) {
            try {
                // Expects a response shaped like {"data":{"categorys":[...]}}.
                JSONObject dataInfo =  data.getJSONObject("data");
                JSONArray categorysArr = dataInfo.getJSONArray("categorys");
                String string = categorysArr.toString();
                Gson gson = new Gson();
                // The anonymous TypeToken keeps the generic element type, so Gson builds Category
                // objects together with their nested children.
                allCategoryList = gson.fromJson(string, new TypeToken<ArrayList<Category>>() {
                }.getType());
                // The second request is chained here so that interest ids can be matched against a
                // loaded tree. A parse exception is only printed, which leaves the page without an
                // adapter.
                mHomeInterentPresenter.queryHomeInterent();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void queryCateFailed(String msg) {
            // A failed query shows the system status view and also toasts the server's message.
            showStatusView(LoadEnum.SYSTEM);
            UIUtils.showToast(msg);
        }
    };


    HomeInterentView mHomeInterentView = new HomeInterentView() {
        @Override
        public void success(HomeInterentBean info) {
            // Only an explicit isDefault of "false" means the server list is the user's own
            // choice; that list is then also cached in TempData. Any other value, including empty,
            // falls back to the locally stored list.
            if(!TextUtils.isEmpty(info.getIsDefault())&&"false".equals(info.getIsDefault())){
                mAllInterent = info.getCategoryList();
                TempData.MY_INTEREST_LIST = info.getCategoryList();
            } else{
                mAllInterent = TempData.getLocalInterestCate();
                // With no local list either, the page starts with nothing selected and confirm
                // disabled; updateCount enables it once a pick is made.
                if(mAllInterent == null){
                    mAllInterent = new ArrayList<HomeInterentBean.CategoryListBean>();
                    tvSelectOk.setEnabled(false);
                }
            }
            initInterentData();
            hideStatusView();
        }

        @Override
        public void failed(ViewType state) {

        }

    };

    @Override
    public void onReloadData() {

    }

    /**
     * Maps the "TYPE" extra from start or startForResult to a module label. "0" and any unknown
     * value share the same default label.
     */
    private void getInterType() {
        String type = getIntent().getStringExtra("TYPE");
        LogUtil.d("", "getInterType type =" + type);
        switch (type) {
            case "0":
                mInterType = "\u9996\u9875";
                break;
            case "1":
                mInterType = "\u6211\u7684";
                break;
            case "2":
                mInterType = "\u641c\u7d22";
                break;
            case "3":
                mInterType = "\u4e2a\u4eba\u4e2d\u5fc3";
                break;
            default:
                mInterType = "\u9996\u9875";
                break;
        }
    }

    /**
     * Called only from initInterentData, so the adapter receives a tree whose click flags are
     * already set.
     */
    private void initAdapter() {
        mInterentSelectAdapter = new InterentGuideSelectAdapter(this, allCategoryList);
        mInterentSelectAdapter.setFormPage(1);
        mInterentSelectAdapter.setOnItemClickListenerClickListener(new InterentGuideSelectAdapter.OnItemClickListenerClickListener() {
            @Override
            public void onItemCourseClick(int position, Category category, int subPosition) {
                String id = category.getId();
                // Deselecting always succeeds. Selecting is allowed only while the total stays
                // within 6: with 6 already selected, a tap shows the limit toast and changes
                // nothing.
                if (category.isClick()) {
                    category.setClick(false);
                    mSelectedCount--;
                    mSelectedCateIds.remove(id);
                    mInterentSelectAdapter.notifyDataSetChanged();
                } else {
                    if (isAddCountValid(1)) {
                        mSelectedCateIds.add(id);
                        mSelectedCount++;
                        category.setClick(true);
                        mInterentSelectAdapter.notifyDataSetChanged();
                    } else {
                    showCountAlert();
                    }
                }

                // Runs after every tap to refresh the label and to enable confirm only when at
                // least one item is selected.
                updateCount();
            }
        });
        rvInterest.setAdapter(mInterentSelectAdapter);
    }

    /**
     * Adds the user's interest ids to both the working set and the old set, then recounts from the
     * tree. Ids that are not in the tree stay in mSelectedCateIds and are submitted, but they are
     * not counted, so mSelectedCount can be lower than the size of the set.
     */
    private void initInterentData() {
        for (HomeInterentBean.CategoryListBean bean : mAllInterent) {
            mSelectedCateIds.add(bean.getId());
            mOldSelectedSet.add(bean.getId());
        }

        // Reset because the count is rebuilt from the tree's click flags.
        mSelectedCount = 0;
        for (int i=0;i<allCategoryList.size();i++) {
            List<Category> categorys = allCategoryList.get(i).getCategorys();
            for (int j = 0;j<categorys.size();j++) {
                Category category = categorys.get(j);
                if (mSelectedCateIds.contains(category.getId())) {
                    category.setClick(true);
                    mSelectedCount++;
                }
            }
        }
        updateCount();
        initAdapter();
    }

    /**
     * Wired by the generated ViewBinding. The back arrow finishes directly, without the keep-edit
     * dialog.
     */
    @OnClick({ R.id.iv_back, R.id.tv_select_ok })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select_ok:
                getUpData();
                break;
        }
    }

    /**
     * Cap of six picks. With 5 selected, adding 1 gives 6 and is allowed; with 6 selected, adding
     * 1 gives 7 and is refused.
     */
    private boolean isAddCountValid(int addCount) {
        return mSelectedCount + addCount <= 6;
    }

    /**
     * Posts the id JSON as a raw JSON body, with the token in the query string. The progress
     * dialog is shown before the request and dismissed on both the error path and the response
     * path.
     */
    private void setInterest(String interestIds) {
        String token = SPUtils.getToken();
        String url = Constant.setUserCates + "?terminalType=2&token=" + token;
        String jsonString = "{\n" +
                "\"data\": " + interestIds +
                "}";

        progressDialog.show();
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(interestIds)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // UnknownHostException is reported as a network failure and any other failure as a
                // server error.
                if (e instanceof UnknownHostException) {
                    UIUtils.showNetErorrToast();
                } else {
                    UIUtils.showSystemErorrToast();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    progressDialog.dismiss();
                    JSONObject jsonMap = new JSONObject(response);
                    String stateCode = jsonMap.optString("status");
                    // Only status "0" counts as success. Any other status shows the server's msg
                    // and leaves the page open.
                    if ("0".equals(stateCode)) {
                        UIUtils.showToast("设置成功");
                        // Posted as sticky, so subscribers that register later still receive it.
                        EventBus.getDefault().postSticky(new MessageEventHold(new JSONObject(), EventConstant.INTEGRAL_NEW));
                        //保存列表
                        List<HomeInterentBean.CategoryListBean> interentList = new ArrayList<>();
                        // Rebuilds the cached interest list in tree order from the selected ids,
                        // keeping only ids that exist in the tree.
                        for (int i=0; i < allCategoryList.size(); i++) {
                            List<Category> categorys = allCategoryList.get(i).getCategorys();
                            for (int j = 0;j<categorys.size();j++) {
                                Category category = categorys.get(j);
                                if (mSelectedCateIds.contains(category.getId())) {
                                        interentList.add(new HomeInterentBean.CategoryListBean(category.getId(),category.getName()));
                                }
                            }
                        }
                        TempData.MY_INTEREST_LIST = interentList;
                        // The "has_set_intrest" flag records that the user has set interests at
                        // least once.
                        SPUtils.saveConfigBoolean("has_set_intrest",true);
                        // exit(1) saves both the edit and the ordered result, then returns
                        // RESULT_OK to the caller.
                        exit(1);
                    } else {
                        UIUtils.showToast(jsonMap.optString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    UIUtils.showToast("设置失败");
                }
            }
        });
    }

    private void saveCourse(int position, String id, int classifyId, int orderId) {

    }

    /**
     * Asks whether to keep the edit. Keep calls exit(0), which saves the edit with its timestamp
     * cleared; discard calls exit(2), which saves nothing. Both choices then leave the page.
     */
    private void showExitAlert() {
        final SelectBlueDialog customDialog = new SelectBlueDialog(mContext, R.style.CustomDialog);
        customDialog.setContent("保留此次编辑？");
        customDialog.setSureText("保留", ContextCompat.getColor(this, R.color.blue1));
        customDialog.setCancleText("不保留",ContextCompat.getColor(this,R.color.cateTextColor));
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit(2);
                customDialog.dismiss();
            }
        });
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit(0);
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    private void showCountAlert() {
        Toast.makeText(this, "只能选择6个兴趣哦~", Toast.LENGTH_LONG).show();
    }

    private void updateCount() {
        // The label ends with the count over the cap, for example 3 selected gives 3/6.
        tvSelectOk.setText("选好了" + String.format("%d/6", mSelectedCount));
        tvSelectOk.setEnabled(mSelectedCount > 0 ? true : false);
    }

    /**
     * Guards against more than six picks, then sends the selected ids and records two analytics
     * events.
     */
    public void getUpData() {
        if (mSelectedCount > 6) {
            showCountAlert();
            return;
        }

        CountUtils.addAppCount(this, AppThirdCountEnum.T10042);
        // The body has the shape {"twoLevelCateList":[ids]}; building it as a map makes Gson write
        // the list under that key.
        Map params = new HashMap<>();
        //{"twoLevelCateList":[1056,2]}
        List<Integer> cateList = new ArrayList<>();
        params.put("twoLevelCateList", cateList);

        // Follows set iteration order, so the list order does not depend on the order of taps. An
        // id that does not parse as an integer is sent as 0.
        for (String idStr : mSelectedCateIds) {
            int i = 0;
            try {
                i = Integer.parseInt(idStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            cateList.add(i);
        }
        // The request starts before the analytics event, which records the same JSON as its name
        // along with the module label from getInterType.
        String json = new Gson().toJson(params);
        setInterest(json);

        Map<String, String> m = new HashMap<>(16);
        m.put("module", mInterType);
        m.put("name", json);
        CountUtils.addAppCount(this, AppCountEnum.C10059, m);
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
    }

    /**
     * Plain back navigation while in the initial state or with nothing selected; otherwise the
     * keep-edit dialog decides.
     */
    @Override
    public void onBackPressed() {
        if (isInitState) {
            super.onBackPressed();
            return;
        }
        // 点击返回操作
        if (mSelectedCount == 0) {
            super.onBackPressed();
            return;
        }
        showExitAlert();
    }

    /**
     * The save value selects what is kept. 0 keeps the edit only, with its timestamp set to -1. 1
     * keeps the edit with the current time, stores the ordered result, posts SHOW_LABEL and sets
     * RESULT_OK. Any other value keeps nothing. Every case ends in super.onBackPressed, which
     * skips this class's dialog logic.
     */
    private void exit(int save) {
        // The edit and the result are stored from the tree's current selection.
        mIntentBeans = new ArrayList<>();
        for (Category parent : allCategoryList) {
            List<IniterentSecend> childs = new ArrayList<>();
            for (Category category : parent.getCategorys()) {
                IniterentSecend child = new IniterentSecend(category);
                // Each child's click flag comes from the id set rather than from the Category
                // objects, so the snapshot matches what was submitted.
                child.setClick(mSelectedCateIds.contains(category.getId()));
                childs.add(child);
            }
            IniterentSecend bean = new IniterentSecend(parent);
            bean.setChilds(childs);
            mIntentBeans.add(bean);
        }
        if (save == 0) {
            new EditKeeper().save(InterestSelectActivity.this, mIntentBeans, false);
        } else if (save == 1) {
            new EditKeeper().save(InterestSelectActivity.this, mIntentBeans, true);
            ResultKeeper.save(InterestSelectActivity.this, mOldSelectedSet, mIntentBeans);
        }

        if (save == 1) {
            EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.SHOW_LABEL));
            // Only the successful-save path sets a result; closing through the dialog returns the
            // default result.
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Stores the selected child ids as a JSON string array together with a timestamp.
     */
    private class EditKeeper {
        @Nullable
        public List<String> get(Context context) {
            // Returns null when a positive timestamp is more than 15 seconds old, when nothing is
            // stored, or when parsing fails. For example, an edit saved at time t and read at
            // t+16000 ms gives null. A timestamp of -1, as written by exit(0), skips the age
            // check, so that edit never expires.
            long persistTime = 15 * 1000;
            long time = SPUtils.getLong(context, KEY_INTEREST_SELECT_TIME, -1);
            if (time > 0 && System.currentTimeMillis() - time > persistTime) {
                //超过保存时间
                return null;
            }

            String value = SPUtils.getString(KEY_INTEREST_SELECT, "");
            if (TextUtils.isEmpty(value)) {
                return null;
            }

            try {
                return GsonUtil.fromJsonArray(value, String.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public void save(@NonNull Context context, List<IniterentSecend> interents, boolean save) {
            List<String> secendIds = new ArrayList<>();
            if (interents != null) {
                for (IniterentSecend bean : interents) {
                    List<IniterentSecend> childs = bean.getChilds();
                    if (childs != null) {
                        for (IniterentSecend group : childs) {
                            if (group.isClick()) {
                                secendIds.add(group.getId());
                            }
                        }
                    }
                }
            }

            // An empty selection stores an empty string, which get then returns as null rather
            // than as an empty list.
            String json = "";
            if (!secendIds.isEmpty()) {
                json = GsonUtil.beanToString(secendIds);
            }

            SPUtils.saveString(KEY_INTEREST_SELECT, json);
            if (save) {
                SPUtils.putLong(context, KEY_INTEREST_SELECT_TIME, System.currentTimeMillis());
            } else {
                SPUtils.putLong(context, KEY_INTEREST_SELECT_TIME, -1);
            }
        }

    }

    /**
     * Keeps the ordered list of selected children, each with id and name. It is public and static
     * so other screens can read it without an instance of this activity.
     */
    public static class ResultKeeper {
        private ResultKeeper() {
        }

        @Nullable
        public static List<HomeHeadDataResponse.Categorys> get(Context context) {
            String value = SPUtils.getString(KEY_INTEREST_RESULT, "");
            if (TextUtils.isEmpty(value)) {
                return null;
            }

            List<HomeHeadDataResponse.Categorys> categories;
            try {
                categories = GsonUtil.fromJsonArray(value, HomeHeadDataResponse.Categorys.class);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            long persistTime = 15 * 1000;
            long time = SPUtils.getLong(context, KEY_INTEREST_RESULT_TIME, 0);
            if (System.currentTimeMillis() - time > persistTime) {
                //超过保存时间
                SPUtils.saveString(KEY_INTEREST_RESULT, "");
            }

            return categories;
        }

        public static void save(Context context, Set<String> oldCateId, List<IniterentSecend> interents) {
            // parentReserve receives each parent once, when its first selected child is found;
            // childReserve receives every selected child in tree order.
            ArrayList<HomeHeadDataResponse.Categorys> parentReserve = new ArrayList<>();
            List<HomeHeadDataResponse.Categorys> childReserve = new ArrayList<>();
            if (interents != null) {
                for (IniterentSecend parent : interents) {
                    boolean parentHasAdd = false;
                    List<IniterentSecend> childs = parent.getChilds();
                    for (IniterentSecend child : childs) {
                        if (child.isClick()) {
                            if (!parentHasAdd) {
                                parentHasAdd = true;
                                addCategory(parentReserve, parent);
                            }

                            addCategory(childReserve, child);
                        }
                    }
                }
            }
            //sort: newly selected first, previously selected after
            List<HomeHeadDataResponse.Categorys> list = new ArrayList<>();
            for (HomeHeadDataResponse.Categorys bean : childReserve) {
                if (!oldCateId.contains(bean.getCateId())) {
                    list.add(bean);
                }
            }

            // Example: with old ids {1} and selected children 1 and 2 in tree order, the stored
            // list is [2, 1].
            for (HomeHeadDataResponse.Categorys bean : childReserve) {
                if (oldCateId.contains(bean.getCateId())) {
                    list.add(bean);
                }
            }

            String json = GsonUtil.beanToString(list);
            SPUtils.saveString(KEY_INTEREST_RESULT, json);
            // The timestamp lets get expire the stored list 15 seconds after this save.
            SPUtils.putLong(context, KEY_INTEREST_RESULT_TIME, System.currentTimeMillis());
        }

        /**
         * Copies only the name and the id, so parents and children produce entries of the same
         * shape.
         */
        private static void addCategory(List<HomeHeadDataResponse.Categorys> reserve, IniterentSecend child) {
            HomeHeadDataResponse.Categorys category = new HomeHeadDataResponse.Categorys();
            category.setCateName(child.getName());
            category.setCateId(child.getId());
            reserve.add(category);
        }
    }

    /**
     * List taps reach the listener set in initAdapter, so this callback and onThirdClick do
     * nothing.
     */
    @Override
    public void onSecondClick(IniterentSecend secend) {
    }

    @Override
    public void onThirdClick(IniterentSecend secend) {

    }
}
