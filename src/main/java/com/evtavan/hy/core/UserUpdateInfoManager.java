/*
 * Keeps a list of HttpLocalUpdate records in memory, sends them to the server in batches, and
 * stores any that fail as a JSON string under USER_UPDATE_INFO through SPUtils. Callers add
 * records with setUserUpdateInfo, then call localLiveRoomReport to either save them or send them.
 * localLiveFirstReport resends the stored string and, if that fails, merges it back into memory so
 * that a later save writes both sets together. The list is static, so every use of the lazily
 * created singleton shares it, and the network callbacks change it when they complete.
 */
package com.evtavan.hy.core;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonSuccessCallBack;
import com.evtavan.hy.api.module.HttpLocalUpdate;
import com.evtavan.hy.service.BackService;
import com.evtavan.hy.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UserUpdateInfoManager {

    public final static String USER_UPDATE_INFO = "USER_UPDATE_INFO";
    private static volatile UserUpdateInfoManager sUserUpdateInfo;
    /**
     * Starts empty with room for 16 entries; jsonToList replaces the whole list rather than adding
     * to it.
     */
    private static volatile List<HttpLocalUpdate> mHttpLocalUpdates = new ArrayList<>(16);

    /**
     * Double-checked locking on the class; the volatile field ensures other threads never see a
     * half-built instance.
     */
    public static UserUpdateInfoManager getInstance() {
        if (null == sUserUpdateInfo) {
            synchronized (UserUpdateInfoManager.class) {
                if (null == sUserUpdateInfo) {
                    sUserUpdateInfo = new UserUpdateInfoManager();
                }
            }
        }
        return sUserUpdateInfo;
    }
    /**
     * An empty list serializes to "[]", not to an empty string.
     */
    public String getUserUpdateInfo(){
        Gson gson = new Gson();
        return gson.toJson(mHttpLocalUpdates);
    }
    /**
     * If the JSON fails to parse, the exception is only printed and the previous list stays in
     * place.
     */
    public void jsonToList(String json){
        try{
            mHttpLocalUpdates = new Gson().fromJson(json, new TypeToken<List<HttpLocalUpdate>>() {
            }.getType());
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * An empty stored string means nothing is pending, so no request is made.
     */
    public void localLiveFirstReport(){
        //上报本地保存的缓存数据  首次
        final String localUpdates = (String) SPUtils.get(LiveApplication.getApplication(), UserUpdateInfoManager.USER_UPDATE_INFO, "");
        Log.e(BackService.TAG, "上报本地保存的数据 首次--------------"+localUpdates);
        if(!TextUtils.isEmpty(localUpdates)){
            ApiHelper.httpBatchLocalLiveRoomReport(localUpdates, new JsonSuccessCallBack() {
                @Override
                public void onError() {
                   // A failed send keeps the stored string and also copies its records into
                   // memory, skipping any already present by equals.
                   try{
                       List<HttpLocalUpdate> stored = new Gson().fromJson(localUpdates, new TypeToken<List<HttpLocalUpdate>>() {
                       }.getType());
                       if(stored != null){
                           for(HttpLocalUpdate update : stored){
                               if(!mHttpLocalUpdates.contains(update)){
                                   mHttpLocalUpdates.add(update);
                               }
                           }
                       }
                   }catch(Exception e){
                       e.printStackTrace();
                   }
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    // Only the stored copy is cleared here; the in-memory list is left unchanged.
                    SPUtils.put(LiveApplication.getApplication(), UserUpdateInfoManager.USER_UPDATE_INFO, "");
                }
            });
        }
    }

    /**
     * With isError set, the list is only written to storage; otherwise it is sent, and saved if
     * the send fails.
     */
    public void localLiveRoomReport(boolean isError){
        //保存
        if(mHttpLocalUpdates.size() == 0){
            return;
        }
        if(isError) {
            saveUserUpdateInfo();
        }else{
            // The list is serialized with fastjson here, while saved copies use Gson.
            final String localUpdates = JSON.toJSONString(mHttpLocalUpdates);
            // The snapshot limits removal to what was sent. If A and B are sent and C is added
            // before the reply, success removes A and B and leaves C.
            final List<HttpLocalUpdate> sentUpdates = new ArrayList<>(mHttpLocalUpdates);
            Log.e(BackService.TAG, "上报本地保存的数据 成功后clear--------------"+localUpdates);

            ApiHelper.httpBatchLocalLiveRoomReport(localUpdates, new JsonSuccessCallBack() {
                @Override
                public void onError() {
                    saveUserUpdateInfo();
                }

                @Override
                public void onSuccess(JSONObject jsonObject) {
                    mHttpLocalUpdates.removeAll(sentUpdates);
                    // The stored value is cleared even if records added during the request remain
                    // only in memory.
                    SPUtils.put(LiveApplication.getApplication(), UserUpdateInfoManager.USER_UPDATE_INFO, "");
                }
            });
        }

    }

    public void removeUserUpdateInfo(){
        mHttpLocalUpdates.clear();
        SPUtils.put(LiveApplication.getApplication(), UserUpdateInfoManager.USER_UPDATE_INFO, "");
    }

    /**
     * An empty list returns without writing, so any earlier stored value is kept.
     */
    public void saveUserUpdateInfo(){
        if(mHttpLocalUpdates.size() == 0){
            return;
        }
        Gson gson = new Gson();
        String json = gson.toJson(mHttpLocalUpdates);
        SPUtils.put(LiveApplication.getApplication(), UserUpdateInfoManager.USER_UPDATE_INFO, json);
    }

    public void setUserUpdateInfo(HttpLocalUpdate httpLocalUpdate){
        Log.e(BackService.TAG, "当前保存到本地的数据--------------"+httpLocalUpdate.toString());
        // Duplicates are detected with equals, so adding the same record twice keeps one entry.
        if(!mHttpLocalUpdates.contains(httpLocalUpdate)){
            mHttpLocalUpdates.add(httpLocalUpdate);
        }
    }
}
