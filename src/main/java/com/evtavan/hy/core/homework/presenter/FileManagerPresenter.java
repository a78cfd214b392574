/*
 * Moves homework files between the device and remote storage. downloadFile fetches one remote path
 * into the app's external cache dir under a name derived from its MD5. homeWorkUploadFiles walks a
 * list of paths one at a time: paths that already look remote pass through unchanged, and local
 * files are posted to OSS with a token that is either reused or fetched first. Each success
 * callback starts the next file. Progress lives in fields shared by all these methods and
 * callbacks (curUploadIndex, curUploadRetryTime, downloadUrls, canUpload, mTokenBean). attachView
 * must run before any request, because every outcome is reported through fileManagerView.
 */
package com.evtavan.hy.core.homework.presenter;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.AccountUserNew;
import com.evtavan.hy.api.module.OssTokenInnerBean;
import com.evtavan.hy.api.response.OssTokenResponse;
import com.evtavan.hy.core.homework.view.FileManagerView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.MD5Utils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.config.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;

public class FileManagerPresenter extends BasePresenter {
    /**
     * Set only in attachView and null until then; every download and upload callback dereferences
     * it.
     */
    FileManagerView fileManagerView;

    private AccountUserNew user = null;
    /**
     * Token cached across files and batches, reused by getToken until two seconds before its
     * expire time.
     */
    private OssTokenInnerBean mTokenBean;
    /**
     * While false, homeWorkUploadFiles returns at once. It turns false when a local file starts
     * uploading and back to true on a final success or failure.
     */
    private boolean canUpload = true;
    private Context mContext;

    public FileManagerPresenter(Context context) {
        super(context);
        this.mContext = context;
        // Calendar.MONTH counts from 0, hence the +1. These strings are fixed when the presenter
        // is built and never refreshed.
        today = Calendar.getInstance();

        day = today.get(Calendar.DAY_OF_MONTH) + "";
        month = (today.get(Calendar.MONTH) + 1) + "";
        year = today.get(Calendar.YEAR) + "";

    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        fileManagerView = (FileManagerView) view;
    }

    public void downloadFile(String downloadPath) {

        if (TextUtils.isEmpty(downloadPath)) {
            return;
        }
        // The cache file name takes its suffix from the last dot, so a path without one in its
        // file part is rejected here.
        if (downloadPath.lastIndexOf(".") <= downloadPath.lastIndexOf("/")) {
            ToastUtils.showShort("文件下载地址不包含后缀名!");
            return;
        }

        String url;
        if (!downloadPath.startsWith("homework") && downloadPath.startsWith("http")) {
            url = downloadPath;
        } else {
            url = "https://res.cdn.example/" + downloadPath;
        }

        if (url.startsWith(mDirPrefix) ||
                !url.startsWith("http"))
            url = "https://res.cdn.example/" + url;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//判断SD卡是否挂载

            // Everything after the URL's last dot becomes the cache file's extension, so
            // ".../b.pdf" gives "pdf".
            String suffixName = url.substring(url.lastIndexOf(".") + 1);

            // The name is hashed from the original downloadPath rather than the built URL, so the
            // same path always maps to the same cache file and a repeat download writes over it.
            String md5Name = MD5Utils.getStringMD5(downloadPath);


            String newFileName = md5Name + "." + suffixName;
            LogUtil.d("##### md5Name =" + md5Name);
            LogUtil.d("#### newFileName =" + newFileName);

            OkHttpUtils.get()
                    .url(url)
                    .build()
                    .execute(new FileCallBack(mContext.getExternalCacheDir().getAbsolutePath(), newFileName) {
                        @Override
                        public void inProgress(float progress, long total, int id) {
                            LogUtil.d("## progress =" + progress + "  id =" + id);
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                            // An unknown host is treated as a network error and anything else as a
                            // system error. The false flag marks these as download failures, while
                            // the upload paths pass true.
                            if (e instanceof UnknownHostException) {
                                fileManagerView.netError(false, "");
                            } else
                                fileManagerView.systemError(false, "");
                        }

                        @Override
                        public void onResponse(File response, int id) {
                            fileManagerView.onDownloadSuccess(response.getAbsolutePath());
                        }
                    });

        } else {
            UIUtils.showToast("没有sdcard，请安装上再试");
        }

    }

    /**
     * With curUploadRetryTime starting at 1, uploadRetry allows two retries: 1 goes to 2, 2 goes
     * to 3, then 3 < 3 fails. The counter is reset only in initParam, so those two retries are
     * shared by every file in a batch.
     */
    private final int MAX_RETRY_TIME = 3;
    private int curUploadRetryTime = 1;
    /**
     * Sent as dirPrefix when requesting a token. Paths starting with it are treated as already
     * uploaded, and downloadFile also checks URLs against it. setmDirPrefix changes it.
     */
    private String mDirPrefix = "homework";
    private List<String> mUpLoadFilePaths;

    /**
     * Only the first file is started here; the following files are chained from the success
     * callbacks. A null or empty list is just logged, and the view gets no callback.
     */
    public void homeWorkUploadFiles(List<String> filePaths) {
        if (!canUpload) return;
        initParam();
        mUpLoadFilePaths = filePaths;
        if (mUpLoadFilePaths != null && mUpLoadFilePaths.size() > 0) {
            String filePath = mUpLoadFilePaths.get(curUploadIndex);
            homeWorkInnerUploadFile(filePath);
        } else {
            LogUtil.e("上传的路径为空");
        }
    }

    private Calendar today;
    private String month, year, day;

    /**
     * Returns the cached token when it is still valid; otherwise it starts an asynchronous token
     * request and returns null. In that case the upload of file continues from onSuccess. expire
     * is in seconds: with expire "100" the token counts as valid while the clock reads below 98000
     * ms. An unparsable expire is swallowed and leads to a fresh request.
     */
    private OssTokenInnerBean getToken(final File file) {

        if (mTokenBean != null && !TextUtils.isEmpty(mTokenBean.getExpire())) {
            try {
                long expire = Long.parseLong(mTokenBean.getExpire());
                if (System.currentTimeMillis() < expire * 1000 - 2000) {
                    return mTokenBean;
                } else {
                    LogUtil.d("getToken token is expired!!!!");
                }
            } catch (Exception e) {

            }

        }
        // Clears the stale token so that a later failed request cannot leave it to be reused.
        mTokenBean = null;


        Map<String, String> params = new HashMap<>();
        params.put("dirPrefix", mDirPrefix);
        params.put("token", SPUtils.getToken());


        OkHttpUtils.get()
                .headers(ApiBase.getAccountHeader())
                .url(Constant.getUploadToken)
                .params(params)
                .build()
                .connTimeOut(30000)
                .writeTimeOut(30000)
                .readTimeOut(30000)
                .execute(new EntityCallBack<OssTokenResponse>(OssTokenResponse.class) {

                    @Override
                    public void onNetworkError() {
                        // The whole current file is restarted while retries remain. Only when they
                        // are exhausted is the error reported and uploading re-enabled.
                        if (!uploadRetry()) {
                            fileManagerView.netError(true, "获取token网络异常");
                            canUpload = true;
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, OssTokenResponse response) {
                        if (!uploadRetry()) {
                            if (e instanceof UnknownHostException) {
                                if (response == null)
                                    fileManagerView.netError(true, "token_netError");
                                else
                                    fileManagerView.netError(true, "token_netError" + response.getMsg());
                            } else {

                                if (response == null)
                                    fileManagerView.systemError(true, "token_systemError");
                                else
                                    fileManagerView.systemError(true, "token_systemError" + response.getMsg());
                            }
                            canUpload = true;

                        }

                    }


                    @Override
                    public void onOtherStatus(String status, OssTokenResponse response) {
                        if (response == null)
                            ToastUtils.showShort("系统异常status:" + status);
                        else ToastUtils.showShort(response.getMsg());
                        canUpload = true;
                    }

                    @Override
                    public void onSuccess(OssTokenResponse response) {
                        if (response.getData() != null && response.getData().getOssToken() != null) {
                            LogUtil.d("#### " + response.getData().getOssToken().getAccessid());
                            mTokenBean = response.getData().getOssToken();
                            mTokenBean.setGetTime(System.currentTimeMillis());
                            // Uploads the same file that triggered the token request, using the
                            // freshly stored token.
                            uploadFile(mTokenBean.getAccessid(), "200", mTokenBean.getSignature(), mTokenBean.getPolicy(), file, mTokenBean.getHost());
                        } else {
                            //系统异常
                            fileManagerView.getUploadTokenFail("token为null");
                            canUpload = true;
                        }
                    }
                });
        return null;
    }

    /**
     * Re-runs homeWorkInnerUploadFile for the file at curUploadIndex, which includes the token
     * check again. It returns false once retries are used up or the index has passed the end of
     * the list, and the caller then reports the failure itself.
     */
    private boolean uploadRetry() {
        if (curUploadRetryTime < MAX_RETRY_TIME) {
            curUploadRetryTime++;
            if (curUploadIndex < mUpLoadFilePaths.size()) {
                String filePath = mUpLoadFilePaths.get(curUploadIndex);
                homeWorkInnerUploadFile(filePath);
                return true;
            }
        }
        return false;
    }

    /**
     * Position in mUpLoadFilePaths of the file now being handled; it only moves forward after that
     * file succeeds.
     */
    private int curUploadIndex;
    /**
     * One entry per input path, in input order: the OSS key for a local file, or the original
     * string for a passed-through path. This same list object goes to onUploadSuccess and is
     * cleared by the next initParam.
     */
    private List<String> downloadUrls = new ArrayList<>();

    private void initParam() {
        curUploadRetryTime = 1;
        curUploadIndex = 0;
        downloadUrls.clear();
    }

    private void homeWorkInnerUploadFile(String filePath) {

        // An empty path or a missing file reports systemError and ends the batch, with no retry,
        // leaving canUpload true.
        canUpload = true;
        if (TextUtils.isEmpty(filePath)) {
            LogUtil.e("上传文件名为空");
            fileManagerView.systemError(true, "上传文件名为空");
            return;
        }

        // Paths that already point at remote storage count as uploaded without a request. For
        // example, ["homework/a.jpg", "/sdcard/b.jpg"] records the first as is and uploads only
        // the second.
        if (filePath.startsWith("/aftersale") ||
                filePath.startsWith(mDirPrefix) ||
                filePath.startsWith("http")) {
            curUploadIndex++;
            downloadUrls.add(filePath);
            LogUtil.d("##### 上传第 " + curUploadIndex + " 个文件 成功");
            if (curUploadIndex < mUpLoadFilePaths.size()) {
                homeWorkInnerUploadFile(mUpLoadFilePaths.get(curUploadIndex));
            } else {
                fileManagerView.onUploadSuccess(downloadUrls);
            }

            return;
        }
        final File file = new File(filePath);
        if (!file.exists()) {
            LogUtil.e("上传文件不存在");
            fileManagerView.systemError(true, "上传文件不存在");
            return;
        }
        canUpload = false;

        // A cached token uploads right away; a null result means uploadFile will be called later
        // from the token callback.
        OssTokenInnerBean homeWorkOSSTokenBean = getToken(file);
        if (homeWorkOSSTokenBean != null) {
            uploadFile(homeWorkOSSTokenBean.getAccessid(), "200", homeWorkOSSTokenBean.getSignature(), homeWorkOSSTokenBean.getPolicy(), file, homeWorkOSSTokenBean.getHost());
        }
    }


    /**
     * Affects only downloads and uploads started after the call.
     */
    public void setmDirPrefix(String mDirPrefix) {
        this.mDirPrefix = mDirPrefix;
    }


    private void uploadFile(final String accessId, final String successActionStatus,
                            final String signature, final String policy,final File file,final String host) {
        final String key;
        // A random 32-character hex name keeps files that share a name from overwriting each
        // other. For example, dir "hw" with "photo.JPG" gives "hw/<uuid>.JPG".
        String uuid = UUID.randomUUID().toString().replaceAll("-", "");
        String fileName = file.getName();
        // A file name without a dot gets an empty suffix.
        String suffix = fileName.lastIndexOf(".") == -1 ? "" : fileName.substring(fileName.lastIndexOf("."));

        // Reads dir from mTokenBean rather than a parameter; both callers run only once mTokenBean
        // has been set.
        key = mTokenBean.getDir() + "/" + uuid + suffix;


        LogUtil.d("homeWorkInnerUploadFile", "#### homeWorkInnerUploadFile key =" + key);

        Map<String, String> params = new HashMap<>();
        // These are the OSS form-upload fields; "200" asks the server to answer a successful
        // upload with status 200.
        params.put("OSSAccessKeyId", accessId);
        params.put("success_action_status", successActionStatus);
        params.put("signature", signature);
        params.put("policy", policy);
        params.put("key", key);

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "multipart/form-data;");

        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .addFile("file", fileName, file)
                .url(host).headers(headers);

        postFormBuilder.params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void inProgress(float progress, long total, int id) {

                        LogUtil.d(" ### progress =" + progress
                                + "  total =" + total
                                + "  id =" + id);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                        // A failed post restarts the current file while retries remain; otherwise
                        // the error is reported and uploading is re-enabled.
                        if (!uploadRetry()) {
                            if (e instanceof UnknownHostException) {
                                fileManagerView.netError(true, "oss文件上传-网络异常" + e.getMessage());
                            } else {

                                fileManagerView.systemError(true, "oss文件上传-系统异常" + e.getMessage());
                            }
                            canUpload = true;
                        }

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        curUploadIndex++;
                        // Stores the object key, not a full URL, then either moves on to the next
                        // file or reports the finished list.
                        downloadUrls.add(key);
                        LogUtil.d("##### 上传第 " + curUploadIndex + " 个文件 成功");
                        if (curUploadIndex < mUpLoadFilePaths.size()) {
                            homeWorkInnerUploadFile(mUpLoadFilePaths.get(curUploadIndex));
                        } else {
                            fileManagerView.onUploadSuccess(downloadUrls);
                            canUpload = true;
                        }
                    }
                });

    }
}
