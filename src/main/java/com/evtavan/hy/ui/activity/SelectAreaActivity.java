/*
 * Shows a list of phone area codes and returns the tapped code to the caller. The list is kept in
 * SPUtils as JSON together with a summary hash. init shows any cached list at once, then asks the
 * server for the current summary and data address. Only when the summary differs from the cached
 * one is the data fetched and saved with the new summary. It is shown only if no list was on
 * screen yet, so a refreshed cache appears on the next opening. A tap returns the code under
 * "natianal" with result code 10.
 */
package com.evtavan.hy.ui.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.evtavan.hy.R;
import com.evtavan.hy.adapter.ListViewAreaAdapter;
import com.evtavan.hy.area.AreaCode;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlerio.common.config.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class SelectAreaActivity extends BaseActivity {

    @BindView(R.id.lv_area)
    ListView lv_area;
    /**
     * Preference key for the summary of the cached list.
     */
    String AREA_CODE = "areacode";//请求区号Md5
    String areaCodeMd5 = "";
    /**
     * Preference key for the cached list JSON.
     */
    String AREA_CODE_DATA = "areacodedata";//区号数据
    String areaCodeMd5Data = "";
    /**
     * Replaced by parseData. The item listener reads it at tap time, so it always uses the latest
     * parsed list.
     */
    ArrayList<AreaCode> list = new ArrayList<>();
    private ListViewAreaAdapter listViewAreaAdapter;
    private void getAreaCode() {
        // No query parameters are sent.
        HashMap<String, String> params = new HashMap<>(16);
        OkHttpUtils.get()
                .url(Constant.getAreaCode)
                .addHeader("terminalType", "2")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    // Network errors are ignored in both requests, and the screen keeps whatever
                    // it already showed.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Both values come from the "data" object. If that object is absent,
                            // getJSONObject throws and the catch below handles it.
                            String md5 = jsonObject.getJSONObject("data").optString("summary");
                            String url = jsonObject.getJSONObject("data").optString("url");
                            // With no cached summary, the default empty value differs from any
                            // non-empty server summary, so the data is fetched.
                            if (!areaCodeMd5.equals(md5)) {
                                getAreaCodeData(url, md5);
                            }
                        } catch (Exception e2) {
                            // The error toast appears only when no list is on screen. A cached
                            // list is left as it is.
                            if (listViewAreaAdapter == null)
                                UIUtils.showSystemErorrToast();
                        }
                    }
                });
    }
    /**
     * 获取区号数据
     */
    private void getAreaCodeData(String url, final String md5) {
        // Fetches the full zone list from the address the summary call returned.
        OkHttpUtils
                .get()
                .url(url)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A missing "zoneList" gives null here, and the toString below throws
                            // into the catch.
                            JSONArray areaCodeArray = jsonObject.optJSONArray("zoneList");
                            // The data and its summary are saved together, so the next init
                            // compares against this summary.
                            SPUtils.saveConfigString(AREA_CODE_DATA, areaCodeArray.toString());
                            SPUtils.saveConfigString(AREA_CODE, md5);
                            // When a cached list is already shown, the new data is only saved and
                            // appears on the next opening.
                            if (listViewAreaAdapter == null)
                                parseData(areaCodeArray.toString());
                        } catch (Exception e) {
                            if (listViewAreaAdapter == null)
                                UIUtils.showSystemErorrToast();
                        }
                    }
                });
    }
    private void parseData(String result) {
        // Replaces list with the parsed entries and builds a fresh adapter. A non-null adapter is
        // what marks a list as being on screen.
        list = new Gson().fromJson(result, new TypeToken<ArrayList<AreaCode>>() {
        }.getType());
        listViewAreaAdapter = new ListViewAreaAdapter(mContext, list, R.layout.area_item);
        lv_area.setAdapter(listViewAreaAdapter);
    }


    @Override
    public void init() {
        // Color 0 is fully transparent, so the window draws no background of its own.
        ColorDrawable cd = new ColorDrawable(0);
        getWindow().setBackgroundDrawable(cd);
        areaCodeMd5Data = SPUtils.getConfigString(AREA_CODE_DATA, "");
        areaCodeMd5 = SPUtils.getConfigString(AREA_CODE, "");
        // Without cached data, only the network result can fill the list.
        if (StringUtil.isNull(areaCodeMd5Data))
            getAreaCode();
        else {
            // Cached data is shown first, and the server is still asked whether it has changed.
            parseData(areaCodeMd5Data);
            getAreaCode();
        }
        lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int posetion, long id) {
                Intent intent = new Intent();
                // Sends the tapped entry's code back with result code 10 and closes the screen.
                intent.putExtra("natianal", list.get(posetion).getCode());
                ((SelectAreaActivity) mContext).setResult(10, intent);
                ((SelectAreaActivity) mContext).finish();
            }
        });
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_select_area;
    }

}
