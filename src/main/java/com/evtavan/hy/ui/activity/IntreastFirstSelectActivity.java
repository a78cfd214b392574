package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavan.hy.api.module.HomeInterentBean;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.core.category.presenter.QueryInterentPresenter;
import com.evtavan.hy.core.category.view.QueryCateView;
import com.evtavan.hy.ui.fragment.InterestSelectFragment;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.TempData;
import com.evtavan.hy.util.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.Category;
import com.renlerio.common.domain.IniterentSecend;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * First-time interest selection in steps, one step per top-level category; the last step saves
 * the chosen interests (at most 10) to the server.
 */
public class IntreastFirstSelectActivity extends BaseActivity {
    private List<HomeInterentBean.CategoryListBean> mAllInterent = new ArrayList<>();
    private final List<List<IniterentSecend>> mSteps = new ArrayList<>();
    private int mStep = -1;
    private boolean mStartType;
    private TextView mCount;
    private FrameLayout mContainer;

    /** fromTask: opened from a points task (the fragment then shows the points tip). */
    public static void start(Context context, boolean fromTask) {
        context.startActivity(new Intent(context, IntreastFirstSelectActivity.class).putExtra("startType", fromTask));
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void init() {
        mStartType = getIntent().getBooleanExtra("startType", false);
        if (TempData.MY_INTEREST_LIST != null) mAllInterent = new ArrayList<>(TempData.MY_INTEREST_LIST);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mCount = new TextView(this);
        int pad = (int) (15 * getResources().getDisplayMetrics().density);
        mCount.setPadding(pad, pad, pad, pad);
        root.addView(mCount);
        mContainer = new FrameLayout(this);
        mContainer.setId(View.generateViewId());
        root.addView(mContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        updateCount();
        QueryInterentPresenter presenter = new QueryInterentPresenter(this);
        presenter.attachView(new QueryCateView() {
            @Override
            public void netError() {
                UIUtils.showNetErorrToast();
            }

            @Override
            public void systemError() {
                UIUtils.showSystemErorrToast();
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
                    List<Category> top = new Gson().fromJson(data.getJSONObject("data").getJSONArray("categorys").toString(),
                            new TypeToken<ArrayList<Category>>() {
                            }.getType());
                    buildSteps(top);
                    startNext();
                } catch (Exception e) {
                    UIUtils.showSystemErorrToast();
                }
            }

            @Override
            public void queryCateFailed(String msg) {
                UIUtils.showToast(msg);
            }
        });
        presenter.getCate();
    }

    private boolean selected(String id) {
        for (HomeInterentBean.CategoryListBean b : mAllInterent) {
            if (b.getId() != null && b.getId().equals(id)) return true;
        }
        return false;
    }

    private void buildSteps(List<Category> top) {
        mSteps.clear();
        for (Category c : top) {
            if (c.getCategorys() == null || c.getCategorys().isEmpty()) continue;
            List<IniterentSecend> seconds = new ArrayList<>();
            for (Category second : c.getCategorys()) {
                IniterentSecend s = new IniterentSecend(second);
                List<IniterentSecend> thirds = new ArrayList<>();
                if (second.getCategorys() != null) {
                    for (Category third : second.getCategorys()) {
                        IniterentSecend t = new IniterentSecend(third);
                        t.setParent(s);
                        t.setClick(selected(t.getId()));
                        thirds.add(t);
                    }
                }
                s.setChilds(thirds);
                s.setClick(selected(s.getId()));
                seconds.add(s);
            }
            mSteps.add(seconds);
        }
    }

    public List<HomeInterentBean.CategoryListBean> getmAllInterent() {
        return mAllInterent;
    }

    public int getSelectNum() {
        return mAllInterent.size();
    }

    public boolean getStartType() {
        return mStartType;
    }

    public void updateCount() {
        mCount.setText("已选择 " + getSelectNum() + "/10 个兴趣");
    }

    /** Shows the next step; after the last one nothing changes. */
    public void startNext() {
        if (mStep + 1 >= mSteps.size()) return;
        mStep++;
        InterestSelectFragment f = InterestSelectFragment.start();
        f.setDatas(mSteps.get(mStep), mStep == mSteps.size() - 1);
        getSupportFragmentManager().beginTransaction().replace(mContainer.getId(), f).commitAllowingStateLoss();
    }

    /**
     * Sends the chosen interests to the server and keeps them locally; false when nothing was
     * chosen (nothing is sent then).
     */
    public boolean saveSelect() {
        if (mAllInterent.isEmpty()) return false;
        JSONArray ids = new JSONArray();
        for (HomeInterentBean.CategoryListBean b : mAllInterent) ids.put(b.getId());
        final List<HomeInterentBean.CategoryListBean> chosen = new ArrayList<>(mAllInterent);
        OkHttpUtils.postString().url(Constant.setUserCates + "?terminalType=2&token=" + SPUtils.getToken())
                .mediaType(MediaType.parse("application/json; charset=utf-8")).content(ids.toString()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        UIUtils.showNetErorrToast();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        TempData.MY_INTEREST_LIST = chosen;
                        SPUtils.saveConfigBoolean("has_set_intrest", true);
                    }
                });
        MainActivity.start(this);
        return true;
    }
}
