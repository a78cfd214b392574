/*
 * Process-wide lazy holder for three shared objects: a MyApiService proxy built on
 * Constant.selfUrl, a second proxy built on Constant.openUrl, and an RxCache. Each is created on
 * first request with double-checked locking on the class object, so concurrent callers end up with
 * the same instance. The volatile fields make the fully built object visible to threads that skip
 * the lock. All three share one class monitor, so first-time builds of different objects wait on
 * each other.
 */
package com.evtavan.hy.retrofit.net;

import android.content.Context;

import com.evtavan.hy.retrofit.common.MyAppApi;
import com.renlerio.common.config.Constant;
import com.zchu.rxcache.RxCache;
import com.zchu.rxcache.diskconverter.GsonDiskConverter;

import java.io.File;

public class RetrofitHelper{

    private static volatile MyApiService mOpenApiService;
    private static volatile MyApiService mMyApiService;
    private static volatile RxCache rxCache;
    public RetrofitHelper(){
    }

    public static MyApiService getApiService() {

        if (null == mMyApiService) {
            synchronized (RetrofitHelper.class) {
                if (null == mMyApiService) {
                    // Every later call returns this same proxy, so the base URL is read only once.
                    mMyApiService = MyAppApi.getApiService(MyApiService.class, Constant.selfUrl);
                }
            }
        }
        return mMyApiService;
    }

    public static MyApiService getOpenService(){
        if (mOpenApiService == null){
            synchronized (RetrofitHelper.class){
                if (mOpenApiService == null){
                    // Same interface as getApiService but a separate proxy with its own Retrofit
                    // instance and base URL.
                    mOpenApiService = MyAppApi.getApiService(MyApiService.class, Constant.openUrl);
                }
            }
        }
        return mOpenApiService;
    }

    /**
     * The context is used only on the first call, to find the cache directory. Later calls return
     * the existing cache whatever context they pass.
     */
    public static RxCache getRxcache(Context context) {
        if (rxCache == null) {
            synchronized (RetrofitHelper.class) {
                if (rxCache == null) {
                    // Data is stored under a "data-cache" folder in the app cache directory.
                    // Memory is capped at 2 * 1024 * 1024 = 2,097,152 bytes and disk at 20,971,520
                    // bytes; the L makes the disk cap a long.
                    rxCache = new RxCache.Builder()
                            .appVersion(1)
                            .diskDir(new File(context.getCacheDir().getPath() + File.separator + "data-cache"))
                            .diskConverter(new GsonDiskConverter())
                            .memoryMax(2 * 1024 * 1024)
                            .diskMax(20 * 1024 * 1024L)
                            .build();
                }
            }
        }
        return rxCache;
    }

}
