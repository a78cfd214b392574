/*
 * Lets the user choose up to five interest categories and submit them. init first queries the
 * categories already chosen into selectMap. Only from that callback does it load the full category
 * tree, from a cache or the server, so each tag can be prechecked against selectMap. Each
 * top-level category that has subcategories becomes a titled tag group added to llRootView, and
 * checked tags, whether prechecked or clicked, are collected in allTags. Pressing tv_next posts
 * their cateIds. On a confirmed result the joined titles are saved as "labels", a sticky
 * SHOW_LABEL event is posted and the screen closes.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatusActivity;
import com.evtavan.hy.customview.TagListView;
import com.evtavan.hy.customview.TagView;
import com.evtavan.hy.customview.TitleTagListView;
import com.evtavan.hy.domain.Tag;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.manager.CacheManager;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlerio.common.manager.HintManager;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.Category;
import com.renlerio.common.domain.ViewType;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class InterestActivity extends BaseStatusActivity {
    @BindView(R.id.ll_root_view)
    public LinearLayout llRootView;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_next)
    public TextView tvNext;
    /**
     * Category list parsed from the latest response; both initSelect and initView(String)
     * overwrite it.
     */
    private List<Category> list;
    /**
     * Tags currently checked, in the order they were prechecked or clicked; that order sets the
     * order of the cateIds sent and the labels saved, and the click listener refuses a sixth.
     */
    private List<Tag> allTags;
    //所有选中标签的标题，以逗号分隔
    private String labels;
    /**
     * Maps each previously chosen category id to its name; setUpData prechecks a tag when its
     * cateId has a non-null entry here.
     */
    private Map<String, String> selectMap = new HashMap<>();

    /**
     * Opens the screen from any Context without extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, InterestActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_interest;
    }

    /**
     * Only tv_next is routed here, and it submits the current selection.
     */
    @Override
    @OnClick({
            R.id.tv_next
    })
    public void click(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                complete();
                break;
        }
    }

    /**
     * initView must run first because it creates allTags, which setUpData fills with prechecked
     * tags once initSelect's callback leads to initData.
     */
    @Override
    public void init() {
        initView();
        initSelect();
    }

    private void initView() {
        allTags = new ArrayList<>();
        tvTitle.setText("类目设置");
        tvNext.setVisibility(View.VISIBLE);
        tvNext.setTextColor(ContextCompat.getColor(mContext, R.color.blue_sg));
    }

    //把选中标签的 cateId 用逗号拼接成字符串，同时把标签标题拼接到 labels
    private String cateIdToString() {
        String result = "";
        labels = "";
        for (Tag tag : allTags) {
            result += tag.getCateId() + ",";
            labels += tag.getTitle() + ",";
        }
        // Each substring drops the trailing comma, so cateIds 3 and 7 become "3,7," and then
        // "3,7". With an empty allTags the strings are empty and substring(0, -1) throws, so this
        // may only be called with at least one tag.
        labels = labels.substring(0, labels.length() - 1);
        return result.substring(0, result.length() - 1);
    }

    /**
     * labels is set here, by cateIdToString or reset to empty, so the value saved on success
     * matches the cateIds that were sent.
     */
    private void complete() {
        final Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getToken());
        if (allTags.size() == 0) {
            labels = "";
        }
        // The size check keeps cateIdToString from running on an empty list; an empty cateIds
        // string is sent instead.
        params.put("cateIds", allTags.size() == 0 ? "" : cateIdToString());
        params.put("terminalType", "2");
        OkHttpUtils.post().url(Constant.setInterestCate)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // An unresolved host only shows a network toast; any other error is also reported
                // with the request params.
                if (e instanceof UnknownHostException) {
                    UIUtils.showNetErorrToast();
                } else {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportSystemError(params, e, Constant.setInterestCate);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    if ("0".equals(status)) {
                        // labels is stored only when data.result confirms the setting.
                        JSONObject data = jsonObject.getJSONObject("data");
                        String result = data.optString("result");
                        if ("1".equals(result)) {
                            SPUtils.saveString("labels", labels);
                            new AlertDialog.Builder(InterestActivity.this)
                                    .setMessage("设置成功")
                                    .setCancelable(false)
                                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // Posted as sticky so a subscriber that registers
                                            // after this screen finishes still receives
                                            // SHOW_LABEL.
                                            EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.SHOW_LABEL));
                                            finish();
                                        }
                                    }).show();
                        } else {
                            UIUtils.showToast("设置失败");
                        }
                    } else if ("6101".equals(status)) {
                        // Status 6101 logs the user out instead of showing any error.
                        SystemHelp.logout(mContext);
                    } else {
                        UIUtils.showToast("设置失败");
                        LogManager.reportDataError(params, response, Constant.setInterestCate);
                        showLayout(ViewType.SYSTEM_ERROR, llRootView);
                        UIUtils.showToast(jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    // Malformed JSON or a missing data object ends up here and is reported
                    // together with the raw response.
                    UIUtils.showToast("设置失败");
                    LogManager.reportExceptionError(params, response, e, Constant.setInterestCate);
                    showLayout(ViewType.SYSTEM_ERROR, llRootView);
                }
            }
        });
    }

    //获取已选择类目
    private void initSelect() {
        final Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        OkHttpUtils.post().url(Constant.queryIntrestCate)
                .params(params)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (e instanceof UnknownHostException) {
                    UIUtils.showNetErorrToast();
                } else {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportSystemError(params, e, Constant.queryIntrestCate);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    if ("0".equals(status)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONArray array = data.getJSONArray("list");
                        String json = array.toString();
                        Gson gson = new Gson();
                        list = gson.fromJson(json, new TypeToken<ArrayList<Category>>() {
                        }.getType());
                        // Only ids and names are kept; the map is filled before initData runs, so
                        // setUpData can see it.
                        for (Category subCategory : list) {
                            selectMap.put(subCategory.getId(), subCategory.getName());
                        }
                    } else if ("6101".equals(status)) {
                        SystemHelp.logout(mContext);
                    } else {
                        LogManager.reportDataError(params, response, Constant.queryIntrestCate);
                        showLayout(ViewType.SYSTEM_ERROR, llRootView);
                        UIUtils.showToast(jsonObject.optString("msg"));
                    }
                    // initData runs after a status 0 response and after any other status, and also
                    // from the catch below, so the groups are built even if the earlier choice
                    // could not be read; onError does not call it.
                    initData();
                } catch (Exception e) {
                    initData();
                    LogManager.reportExceptionError(params, response, e, Constant.queryIntrestCate);
                    showLayout(ViewType.SYSTEM_ERROR, llRootView);
                }

            }
        });
    }

    /**
     * A cached queryCate response is rendered directly and no request is made; otherwise the
     * response is fetched and rendered.
     */
    private void initData() {
        String queryCateCache = CacheManager.getCache("queryCate");
        if (queryCateCache != null) {
            initView(queryCateCache);
            return;
        }
        OkHttpUtils.post().url(Constant.queryCate)
                .addParams("terminalType", "2")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (e instanceof UnknownHostException) {
                    showLayout(ViewType.SYSTEM_ERROR, llRootView);
                } else {
                    showLayout(ViewType.SYSTEM_ERROR, llRootView, HintManager.SYSTEM_ERROR);
                    // This call has no request params, so an empty map is reported.
                    LogManager.reportSystemError(new HashMap<String, String>(), e, Constant.queryCate);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    if ("0".equals(status)) {
                        initView(response);
                        // Only a status 0 response is cached, for 48 hours in milliseconds (48 *
                        // 60 * 60 * 1000 = 172,800,000).
                        CacheManager.setCache("queryCate", response, 48 * 60 * 60 * 1000L);
                    } else if ("6101".equals(status)) {
                        SystemHelp.logout(mContext);
                    } else {
                        LogManager.reportDataError(new HashMap<String, String>(), response, Constant.queryCate);
                        showLayout(ViewType.SYSTEM_ERROR, llRootView);
                        UIUtils.showToast(jsonObject.optString("msg"));
                    }
                } catch (Exception e) {
                    LogManager.reportExceptionError(new HashMap<String, String>(), response, e, Constant.queryCate);
                    showLayout(ViewType.SYSTEM_ERROR, llRootView);
                }
            }
        });
    }

    /**
     * Adds one titled tag group per top-level category. Categories with no subcategories are
     * skipped. A parse failure stops building, is reported, shows the error layout and keeps the
     * groups already added.
     */
    private void initView(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            JSONObject data = jsonObject.getJSONObject("data");
            JSONArray array = data.getJSONArray("list");
            String json = array.toString();
            Gson gson = new Gson();
            list = gson.fromJson(json, new TypeToken<ArrayList<Category>>() {
            }.getType());
            for (Category category : list) {

                // Fresh lists for each group; setUpData appends one Tag per subcategory to
                // tagList.
                List<Category> categories = new ArrayList<>();
                ArrayList<Tag> tagList = new ArrayList<>();
                if (category.getCategorys().size() == 0)
                    continue;
                for (Category subCategory : category.getCategorys()) {
                    categories.add(subCategory);
                }
                setUpData(categories, tagList);
                TitleTagListView titleTagListView = new TitleTagListView(mContext);
                TagListView lvTag = titleTagListView.getLvTag();
                TextView tvHead = titleTagListView.getTvHead();
                tvHead.setText(category.getName());
                lvTag.setTags(tagList, true);
                // The branches read the view's state after the click: an unchecked view removes
                // the tag, and a checked one is added unless five are already held. In that case
                // the check is reverted and a toast is shown.
                titleTagListView.getLvTag().setOnTagClickListener(new TagListView.OnTagClickListener() {
                    @Override
                    public void onTagClick(TagView tagView, Tag tag) {
                        //监听标签点击
                        if (!tagView.isChecked()) {
                            allTags.remove(tag);
                        } else if (allTags.size() >= 5) {
                            // Reverting the check keeps the view in step with allTags, which stays
                            // at five.
                            tagView.setChecked(false);
                            UIUtils.showToast("只能选择5个标签");
                        } else {
                            allTags.add(tag);
                        }
                    }
                });
                // Groups are appended in category order after whatever llRootView already holds.
                llRootView.addView(titleTagListView);
            }

        } catch (Exception e) {
            LogManager.reportExceptionError(new HashMap<String, String>(), response, e, Constant.queryCate);
            showLayout(ViewType.SYSTEM_ERROR, llRootView);
        }
    }

    /**
     * Turns each subcategory into a Tag whose id is its index in this group, so ids restart at 0
     * in every group while cateId keeps the category id. A prechecked tag is the same object in
     * both tags and allTags.
     */
    private void setUpData(List<Category> categoryList, List<Tag> tags) {
        for (int i = 0; i < categoryList.size(); i++) {
            Category taggroup = categoryList.get(i);
            Tag tag = new Tag();
            tag.setId(i);
            tag.setCateId(taggroup.getId());  //获取CateId
            tag.setTitle(taggroup.getName());
            if (selectMap.get(tag.getCateId()) == null) {
                tag.setChecked(false);
            } else {
                tag.setChecked(true);
                allTags.add(tag);
            }
            tags.add(tag);
        }
    }
}
