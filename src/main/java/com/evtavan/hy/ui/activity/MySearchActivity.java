/*
 * Drives a search screen. At creation it requests the keyword list from Constant.queryAllKey
 * twice: once in full to fill dbData for suggestions, and once capped at ten to build the
 * hot-keyword row. It also restores up to four recent searches saved with SPUtils under "history".
 * Input from SearchView filters dbData into the suggestion and result lists, and each search moves
 * its text to the front of the recent list. String events from EventBus delete recent entries,
 * show the finish layout or run a search, and onDestroy writes the recent list back.
 */
package com.evtavan.hy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtavan.hy.R;
import com.evtavan.hy.adapter.CurriculumPullToRefreshAdapter;
import com.evtavan.hy.adapter.HistroyAdapter;
import com.evtavan.hy.adapter.MainGridAdapter;
import com.evtavan.hy.adapter.SearchAdapter;
import com.evtavan.hy.base.BaseCoursesActivity;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.ui.NoScrollGridView;
import com.evtavan.hy.ui.SearchBean;
import com.evtavan.hy.ui.SearchView;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.CourseKey;
import com.renlerio.common.domain.Curriculum;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Usage : 搜索界面
 */
public class MySearchActivity extends BaseCoursesActivity implements SearchView.SearchViewListener {
    private CurriculumPullToRefreshAdapter pullToRefreshAdapter;


    private static String TAG = MySearchActivity.class.getSimpleName();

    //搜索框部分
    private SearchView searchView;
    /**
     * Keyword beans appended asynchronously by getDbData; both filter methods read it, so until
     * the response arrives they match nothing.
     */
    private List<SearchBean> dbData;
    private List<SearchBean> resultData;
    private ArrayAdapter<String> autoCompleteAdapter;
    /**
     * Wrapped by autoCompleteAdapter and refilled in place, so the adapter keeps seeing the same
     * list object.
     */
    private List<String> autoCompleteData;
    private SearchAdapter resultAdapter;

    //搜索历史部分
    private ListView lvHis;
    /**
     * Two rows once loaded: row 0 holds the recent searches and row 1 the hot keyword names. It
     * stays null until the hot-keyword response calls initHisData, which is why several methods
     * check it.
     */
    private ArrayList<ArrayList<String>> mHisDatas;
    private HistroyAdapter histroyAdapter;
    //主界面区
    NoScrollGridView mainGridView;
    private MainGridAdapter mainGridAdapter;
    private List<String> hintData;
    private EditText mResultText;
    private static int DEFAULT_HINT_SIZE = 5;
    /**
     * Caps how many suggestions getAutoCompleteData collects; it is static, so setHintSize changes
     * it for every instance.
     */
    private static int hintSize = DEFAULT_HINT_SIZE;
    Button finishbtn;
    LinearLayout finishll;
    private List<CourseKey> hostRec;
    private ArrayList<String> hostStr;
    private List<Curriculum> list;
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.search_activity;
    }

    private Bundle bundle;
    @Override
    public void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before initViews, because getAutoCompleteData creates
        // autoCompleteAdapter and initViews hands that adapter to the SearchView; in the other
        // order the view would get null.
        initData();
        initViews();
        // Registration comes last because the subscriber is sticky: a stored event is delivered on
        // register, and handling it touches finishll and searchView, which initViews has just set.
        EventBus.getDefault().register(this);
    }

    /**
     * 初始化搜索界面显示的内容
     */
    private void initData() {
        getDbData();
        //获取提示信息
        getAutoCompleteData(null);
        //获取搜索结果
        getResultData(null);
        // This request's response handler is the only caller of initHisData, so an error or a
        // non-"0" status leaves mHisDatas null and the history views without adapters.
        initHostRec();
    }
    private void initHisData(){
        //获取历史记录数据
        String string = SPUtils.getString("history", "no,no,no,no");
        String[] s = string.split(",");
        mHisDatas = new ArrayList<>();
        // Builds exactly two rows. hisDataItem starts as a new list and is never null, so both
        // rows are added, and row 1 stays empty when hostStr is null.
        for(int x=0 ; x<2 ; x ++){
            ArrayList<String> hisDataItem = new ArrayList<>();
            if (x ==0){

                for(int i = 0 ; i<s.length;i++){
                    if (!"no".equals(s[i])){
                        hisDataItem.add(s[i]);
                    }
                }
            }else{
                if (hostStr!=null){
                    hisDataItem = hostStr;
                }
            }
            if (hisDataItem!=null){
                mHisDatas.add(hisDataItem);
            }
        }
        //关联数据，设置给mainGridView
        mainGridAdapter = new MainGridAdapter(this, mHisDatas.get(0));
        mainGridView.setAdapter(mainGridAdapter);
        histroyAdapter = new HistroyAdapter(this, mHisDatas);
        lvHis.setAdapter(histroyAdapter);
        lvHis.setDivider(null);
    }
    private void initHostRec(){
        Map<String, String> params = new HashMap<>();
        // limit 10 caps the hot keywords; getDbData calls the same endpoint without a limit.
        params.put("limit", "10");
        params.put("terminalType", "2");
        OkHttpUtils.get().url(Constant.queryAllKey).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // An unknown host is shown as a network error and not reported; any other failure
                // gets a system toast and is logged with the request params.
                if (e instanceof UnknownHostException) {
                    UIUtils.showNetErorrToast();
                } else {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportSystemError(params, e, Constant.queryAllKey);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    // Only status "0" counts as success; otherwise the server's msg is shown and
                    // the raw response reported.
                    if ("0".equals(object.optString("status"))) {
                        JSONObject dataObject = object.getJSONObject("data");
                        JSONArray urlArray = dataObject.getJSONArray("keyWordList");
                        String s = urlArray.toString();
                        Gson gson = new Gson();
                        hostRec = gson.fromJson(s, new TypeToken<ArrayList<CourseKey>>() {
                        }.getType());
                        ArrayList<String> hostStrings = new ArrayList<>();
                        if (hostRec.size() >0){
                            for(int i = 0 ; i < hostRec.size() ; i ++){
                                hostStrings.add(hostRec.get(i).getName());
                            }
                        }
                        hostStr = hostStrings;
                        // Runs after hostStr is set so that row 1 is filled.
                        initHisData();
                    } else {
                        UIUtils.showToast(object.optString("msg"));
                        LogManager.reportDataError(params, response, Constant.queryAllKey);
                    }
                } catch (Exception e) {
                    // A malformed response is reported here but shows no toast.
                    LogManager.reportSystemError(params, e, Constant.queryAllKey);
                }
            }
        });
    }
    /**
     * 初始化搜索框相关View
     */
    private void initViews() {
        finishll = findViewById(R.id.ll_main);
        finishbtn = findViewById(R.id.main_fhbtn);
        //历史搜索
        mainGridView = findViewById(R.id.main_gv);
        //历史搜索结果
        lvHis = (ListView) findViewById(R.id.main_lv_search_his);
        //搜索控件
        searchView = (SearchView) findViewById(R.id.main_search_layout);
        searchView.setSearchViewListener(this);

        /**
         * 设置搜索框
         */
        //设置数据适配器
        searchView.setAutoCompleteAdapter(autoCompleteAdapter);
        // Hides the finish layout; a "finish" event shows it again.
        finishbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishll.setVisibility(View.GONE);
            }
        });
    }

    public static void setHintSize(int paramHintSize) {
        hintSize = paramHintSize;
    }

    /**
     * 获得自动补全数据
     */
    private void getAutoCompleteData(String paramString) {
        //初始化自动补全显示的数据集
        if (autoCompleteData == null) {
            autoCompleteData = new ArrayList<String>(hintSize);
        } else {
            autoCompleteData.clear();
            String temp;
            int recordSize = 0;
            // Stops after hintSize matches, taken in dbData order; e.g. hintSize 5, titles "java
            // basics", "java web", "python" and input " java " give the two java titles.
            for (int i = 0; i < dbData.size() && recordSize < hintSize; i++) {
                temp = dbData.get(i).title;
                // Case-sensitive substring match on the trimmed input; input of only spaces trims
                // to empty and matches every title up to the cap.
                if (temp.contains(paramString.trim())) {
                    autoCompleteData.add(temp);
                    recordSize++;
                }
            }
        }
        //为自动补全准备数据
        if (autoCompleteAdapter == null) {
            autoCompleteAdapter = new ArrayAdapter<String>(this, R.layout.auto_item, autoCompleteData);
        } else {
            autoCompleteAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 从服务器获取搜索关键词数据
     */
    private void getDbData() {
        // A fresh list each call, which the response then appends to.
        dbData = new ArrayList<SearchBean>(100);
        Map<String, String> params = new HashMap<>();
        params.put("terminalType", "2");
        OkHttpUtils.get().url(Constant.queryAllKey).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (e instanceof UnknownHostException) {
                    UIUtils.showNetErorrToast();
                } else {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportSystemError(params, e, Constant.queryAllKey);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject object = new JSONObject(response);
                    if ("0".equals(object.optString("status"))) {
                        JSONObject dataObject = object.getJSONObject("data");
                        JSONArray urlArray = dataObject.getJSONArray("keyWordList");
                        String s = urlArray.toString();
                        Gson gson = new Gson();
                        List<CourseKey> stringlist;
                        stringlist = gson.fromJson(s, new TypeToken<ArrayList<CourseKey>>() {
                        }.getType());
                        for (int i = 0; i < stringlist.size(); i++) {
                            // Each keyword becomes a bean with the launcher icon, a fixed
                            // description and a string built from its index: i = 3 gives 3*20+2,
                            // so "62".
                            dbData.add(new SearchBean(R.mipmap.ic_launcher,
                                    stringlist.get(i).getName(), "Android自定义view——自定义搜索view",
                                    i * 20 + 2 + ""));
                        }
                    } else {
                        // Unlike initHostRec, a non-"0" status shows a generic system toast
                        // instead of the server's msg.
                        UIUtils.showSystemErorrToast();
                        LogManager.reportDataError(params, response, Constant.queryAllKey);
                    }
                } catch (Exception e) {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportSystemError(params, e, Constant.queryAllKey);
                }
            }
        });

    }

    /**
     * 根据输入的关键字，获得搜索结果
     */
    private void getResultData(String paramString) {
        //初始化搜索结果的数据集
        if (resultData == null) {
            resultData = new ArrayList<SearchBean>();
        } else {
            resultData.clear();
            String temp;
            // Keeps every bean whose title contains the trimmed input, with no cap.
            for (int i = 0; i < dbData.size(); i++) {
                temp = dbData.get(i).title;
                if (temp.contains(paramString.trim())) {
                    resultData.add(dbData.get(i));
                }
            }
        }
        //为搜索结果准备数据
        if (resultAdapter == null) {
            // Built once over resultData, then only notified after each refill.
            resultAdapter = new SearchAdapter(this, resultData, R.layout.item_bean_list);
        } else {
            resultAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 注销 EventBus 并保存搜索历史
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Null when the hot-keyword request never succeeded; nothing is then written and the
        // stored history stays as it was.
        if (mHisDatas!=null){
            int size = mHisDatas.get(0).size();
            // Pads row 0 with "no" up to four entries so the join can read indices 0 to 3; e.g.
            // ["a","b"] is saved as "a,b,no,no".
            for (int x = size ; x < 4 ; x++){
                mHisDatas.get(0).add(x , "no");
            }
            SPUtils.saveString("history",mHisDatas.get(0).get(0)+","+mHisDatas.get(0).get(1)+","+mHisDatas.get(0).get(2)+","+mHisDatas.get(0).get(3));
        }
        super.onDestroy();
    }

    /**
     * Handled on the main thread because it changes views.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String msgs) { // 接收消息
        // Deletion events that arrive before the history is loaded are dropped.
        if (mHisDatas == null && msgs.matches("[0-3]#biedazi")) {
            return;
        }
        // "N#biedazi" for N from 0 to 3 removes entry N of the recent searches; e.g. "1#biedazi"
        // on ["a","b","c"] leaves ["a","c"].
        if ("0#biedazi".equals(msgs)) {
            mHisDatas.get(0).remove(0);
            mainGridAdapter.notifyDataSetChanged();
        } else if ("1#biedazi".equals(msgs)) {
            mHisDatas.get(0).remove(1);
            mainGridAdapter.notifyDataSetChanged();
        } else if ("2#biedazi".equals(msgs)) {
            mHisDatas.get(0).remove(2);
            mainGridAdapter.notifyDataSetChanged();
        } else if ("3#biedazi".equals(msgs)) {
            mHisDatas.get(0).remove(3);
            mainGridAdapter.notifyDataSetChanged();
        } else if ("finish".equals(msgs)) {
            finishll.setVisibility(View.VISIBLE);
        }
        else {
            // Any other string is treated as a query: it is put in the input with the caret at its
            // end and searched as if submitted.
            searchView.etInput.setText(msgs);
            searchView.etInput.setSelection(msgs.length());
            onSearch(msgs);
        }
    }

    @Override
    public void onRefreshAutoComplete(String text) {
        //显示搜索历史
        lvHis.setVisibility(View.VISIBLE);//显示
        getAutoCompleteData(text);
    }

    @Override
    public void onSearch(String text) {
        sendRequest(text);
        lvHis.setVisibility(View.GONE);
        if (mHisDatas!=null){
            // Moves text to the front and removes an earlier copy so it appears once; e.g.
            // searching "c" on ["a","b","c"] gives ["c","a","b"].
            if (!mHisDatas.get(0).contains(text)) {
                mHisDatas.get(0).add(0, text);
            }else {
                mHisDatas.get(0).remove(text);
                mHisDatas.get(0).add(0, text);
            }
            // Trims back to four after an insert: ["a","b","c","d"] plus "e" becomes
            // ["e","a","b","c","d"], and then the last entry is dropped.
            if (mHisDatas.get(0).size() >= 5) {
                mHisDatas.get(0).remove(mHisDatas.get(0).size()-1);
            }
        }
        searchView.lvTips.setVisibility(View.GONE);

        // Both adapters are null until initHisData has run.
        if (histroyAdapter!=null){
            histroyAdapter.notifyDataSetChanged();
        }
        if (mainGridAdapter!=null){
            mainGridAdapter.notifyDataSetChanged();
        }

    }

    private void sendRequest(String paramString) {

    }
}
