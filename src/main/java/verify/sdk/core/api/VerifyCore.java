/*
 * Drives the SDK's network calls: initialization, access-token retrieval, a page-view (pv) report
 * and debug log upload, each posted to a path under UrlProvider.getBaseUrl(1). init and
 * getAccessToken read request parameters from ParamsManager on a new thread and forward the
 * outcome to the caller's callback. On success or failure, each then tries to start the pv report.
 * A class-wide flag, checked and set under the class lock, keeps startPvIfNeeded from starting a
 * second pv while one is pending or after one has succeeded.
 */
package verify.sdk.core.api;

import java.util.HashMap;

import verify.sdk.tools.helper.ApiHelper2;
import verify.sdk.core.net.HttpClient;
import verify.sdk.core.support.ErrorHelper;
import verify.sdk.core.support.ResponseHolder;
import verify.sdk.core.log.Logger;
import verify.sdk.core.model.ApiError;

public class VerifyCore {
    private ApiHelper2 apiHelper;
    /**
     * Static, so all VerifyCore instances share it. It is set under the class lock in
     * startPvIfNeeded and cleared from the pv failure callback on another thread, hence volatile.
     */
    private static volatile boolean pvInProgress;

    public VerifyCore() {

        this.apiHelper = new ApiHelper2();
    }

    /**
     * Returns at once, because the request is issued from a freshly started thread rather than the
     * caller's. Unlike getAccessToken and pv, it posts getInitParams instead of getParams.
     */
    public void init(final Callback2<HashMap> callback) {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        HashMap initParams = ParamsManager.getInstance().getInitParams();

                        Logger.getInstance().info("[SecVerify][%s][%s] ==>%s", "VerifyCore", "init", "start init with params" + apiHelper.toJson(initParams));

                        String url = UrlProvider.getBaseUrl(1) + "api/initSec";

                        HttpClient.getInstance(false).post(
                                initParams,
                                url,
                                new HttpClient.HttpCallback<HashMap>() {
                                    @Override
                                    public void onSuccess(HashMap response) {

                                        callback.onSuccess(response);
                                        startPvIfNeeded();
                                    }

                                    @Override
                                    public void onFailure(ApiError error) {
                                        Logger.getInstance().error(error, "[SecVerify][%s][%s] ==>%s", new Object[]{"VerifyCore", "init", "Init failed: " + ErrorHelper.describe(error)});
                                        callback.onFailure(error);
                                        // After the caller is told of the failure, the error is
                                        // also sent to ErrorReporter under the action "init", with
                                        // the code and message extracted from the ApiError.
                                        ErrorReporter.getInstance().report("init", true, ErrorHelper.getErrorCode(error), ErrorHelper.getErrorMessage(error));
                                        // A pv attempt follows both outcomes, so the page view is
                                        // reported even when init fails.
                                        startPvIfNeeded();
                                    }
                                }
                        );
                    }
                }
        ).start();
    }

    /**
     * Follows the same flow as init, but posts the general parameters to the token endpoint and
     * hands back only the response's token field.
     */
    public void getAccessToken(final Callback2<String> callback) {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        HashMap params = ParamsManager.getInstance().getParams();

                        Logger.getInstance().info("[SecVerify][%s][%s] ==>%s", "VerifyCore", "getAccessToken", "start Get token with params" + apiHelper.toJson(params));

                        String url = UrlProvider.getBaseUrl(1) + "api/token/get";

                        Logger.getInstance().info("[SecVerify][%s][%s] ==>%s", "VerifyCore", "getAccessToken", "url: " + url);

                        HttpClient.getInstance(false).post(
                                params,
                                url,
                                new HttpClient.HttpCallback<HashMap>() {
                                    @Override
                                    public void onSuccess(HashMap response) {
                                        Logger.getInstance().info("[SecVerify][%s][%s] ==>%s", "VerifyCore", "getAccessToken", "Get token success");

                                        // If the response has no "token" key, the callback
                                        // receives null. A value that is not a String throws
                                        // ClassCastException here, before the callback is called.
                                        String token = (String) response.get("token");
                                        callback.onSuccess(token);
                                        startPvIfNeeded();
                                    }

                                    @Override
                                    public void onFailure(ApiError error) {
                                        // Failure logging and reporting use the action name
                                        // "getToken", not the method name.
                                        Logger.getInstance().error(error, "[SecVerify][%s][%s] ==>%s", new Object[]{"VerifyCore", "getToken", "Get token failed: " + ErrorHelper.describe(error)});
                                        callback.onFailure(error);
                                        ErrorReporter.getInstance().report("getToken", true, ErrorHelper.getErrorCode(error), ErrorHelper.getErrorMessage(error));
                                        startPvIfNeeded();
                                    }
                                }
                        );
                    }
                }
        ).start();
    }

    /**
     * Can be reached from several completions at once. The class lock makes the check-and-set of
     * pvInProgress atomic, so two racing completions start only one pv. ParamsManager can also
     * veto the report through shouldSkipPv.
     */
    private void startPvIfNeeded() {
        synchronized (VerifyCore.class) {
            if (!pvInProgress && !ParamsManager.getInstance().shouldSkipPv()) {
                pvInProgress = true;
                pv();
            }
        }
    }

    /**
     * Public and unguarded, so a direct call bypasses the pvInProgress check that startPvIfNeeded
     * applies.
     */
    public void pv() {
        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        HashMap params = ParamsManager.getInstance().getParams();

                        Logger.getInstance().info("[SecVerify][%s][%s] ==>%s", "VerifyCore", "pv", "start pv with params" + apiHelper.toJson(params));

                        String url = UrlProvider.getBaseUrl(1) + "api/pv";

                        HttpClient.getInstance(false).post(params, url, true,
                                new HttpClient.HttpCallback<HashMap>() {
                                    @Override
                                    public void onSuccess(HashMap response) {
                                        // pvInProgress stays true after success, so
                                        // startPvIfNeeded starts no further pv for the rest of the
                                        // process.
                                        Logger.getInstance().info("[SecVerify][%s][%s] ==>%s", "VerifyCore", "pv", "pv success: ");
                                    }

                                    @Override
                                    public void onFailure(ApiError error) {
                                        Logger.getInstance().error(error, "[SecVerify][%s][%s] ==>%s", new Object[]{"VerifyCore", "pv", "pv failed: " + ErrorHelper.describe(error)});
                                        // Clearing the flag lets the next init or token completion
                                        // try the pv report again.
                                        pvInProgress = false;
                                    }
                                }
                        );
                    }
                }
        ).start();
    }

    /**
     * Does nothing unless Constants.DEBUG is set. The post is made from the caller's thread, and
     * the outcome is left in ResponseHolder instead of being returned: null after a successful
     * upload, or the entries parsed from the request's "list" parameter after a failure.
     */
    public void logCollect(String action, boolean success, String errorCode, String errorMsg) {
        if (Constants.DEBUG) {
            HashMap params = ParamsManager.getInstance().buildLogParams(action, success, errorCode, errorMsg);

            Logger.getInstance().info("[SecVerify][%s][%s] ==>%s", "VerifyCore", "logCollect", "start logCollect with params" + apiHelper.toJson(params));

            String url = UrlProvider.getBaseUrl(1) + "api/log";

            HttpClient.getInstance(false).post(params, url, true,
                    new HttpClient.HttpCallback<HashMap>() {
                        @Override
                        public void onSuccess(HashMap response) {
                            Logger.getInstance().info("[SecVerify][%s][%s] ==>%s", "VerifyCore", "log", "log success");
                            ResponseHolder.set(null);
                        }

                        @Override
                        public void onFailure(ApiError error) {
                            Logger.getInstance().error(error, "[SecVerify][%s][%s] ==>%s", new Object[]{"VerifyCore", "log", "log failed: " + ErrorHelper.describe(error)});
                            // keep the unsent log list
                            try {
                                // Rebuilds the entries with apiHelper.fromJson. Any Throwable from
                                // that is caught, logged and leaves the holder null, so it never
                                // escapes the HTTP callback.
                                ResponseHolder.set(apiHelper.fromJson(params.get("list")));
                            } catch (Throwable value) {
                                ResponseHolder.set(null);
                                Logger.getInstance().error(value, "[SecVerify][%s][%s] ==>%s", new Object[]{"VerifyCore", "log", "get log list fail "});
                            }
                        }
                    }
            );
        }
    }
}
