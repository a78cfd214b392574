/*
 * Downloads a document from a URL passed in the intent and shows it inside an embedded reader
 * view. init reads the "url" extra, derives a file name from it and adds the reader to the
 * rl_layout container. It then starts an HTTP GET whose callback writes the body to an sgkt folder
 * on external storage. On success the saved path goes to displayOfficeFile, which prepares a temp
 * folder and opens the file by its extension. A second route through the system DownloadManager
 * saves into the public Downloads folder and logs progress whenever the downloads provider reports
 * a change. fileName is shared by all of these and is set in init before any download starts.
 */
package com.evtavan.hy.ui.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.tencent.smtt.sdk.TbsReaderView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

public class SecondActivity extends BaseStatus2Activity implements TbsReaderView.ReaderCallback {

    private TbsReaderView mtbsReaderView;
    private DownloadObserver mDownloadObserver;
    private DownloadManager mDownloadManager;
    private long mRequestId;
    private String fileName;
    private String filePath;

    /**
     * Callers pass the document URL, which init later reads back under the "url" key.
     */
    public static void start(Context context,String url) {
        Intent intent = new Intent(context, SecondActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }


    /**
     * Runs after a successful download with the saved file's path. This parameter shadows the
     * field of the same name, which holds the URL.
     */
    private void displayOfficeFile(String filePath){
        Log.e("TAG","displayOfficeFile！！！！！");
        File file = new File("/storage/emulated/0/"+"TbsReaderTemp");
        if (!file.exists()){
            Log.d("TAG","准备创建/storage/emulated/0/TbsReaderTemp！！");
            boolean creat = file.mkdir();
            if (!creat){
                Log.e("TAG","创建/storage/emulated/0/TbsReaderTemp失败！！！！！");
            }
        }
        // Checked after the temp folder is prepared, so a closing activity never reaches the
        // reader.
        if (isFinishing()) {
            return;
        }
        Bundle localBundle = new Bundle();
        // Used only to pick the file type. Because fileName is appended last, the type is
        // fileName's extension, e.g. "report.docx" gives "docx".
        String filePath1 = filePath + fileName;
        // The reader gets the saved file's path and a temp folder under external storage.
        localBundle.putString("filePath", new File(filePath).toString());
        localBundle.putString("tempPath", Environment.getExternalStorageDirectory()+"/"+"TbsReaderTemp");
        try {
            // openFile runs only when the reader accepts the file type. Any exception is printed
            // and nothing is shown.
            boolean result  = mtbsReaderView.preOpen(getFileType(new File(filePath1).toString()), false);
            if (result){
                Log.e("TAG","openFile(bundle)！！！！！");
                mtbsReaderView.openFile(localBundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the text after the last dot, or an empty string for empty input or when there is no
     * dot, e.g. "a.b.pdf" gives "pdf".
     */
    private String getFileType(String fileUrl){
        if (TextUtils.isEmpty(fileUrl)){
            return "";
        }
        int lastIndex = fileUrl.lastIndexOf('.');
        if (lastIndex > -1) {
            return fileUrl.substring(lastIndex + 1);
        } else {
            return "";
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mDownloadObserver!=null)
            mDownloadObserver = null;
        if(mDownloadManager!=null){
            mDownloadManager.remove();
            mDownloadManager = null;
        }
        // The reader is stopped after the download references are dropped.
        mtbsReaderView.onStop();
    }

    /**
     * The same folder and name that startDownload writes to.
     */
    private File getLocalFile() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+"/testdownload/", fileName);
    }

    private boolean isLocalExist(){
        return getLocalFile().exists();
    }
    /**
     * Receives the HTTP response body, saved as name under fileCacheDir.
     */
    private class MyFileCallBack extends FileCallBack {

        private String downUrl;

        public MyFileCallBack(String fileCacheDir, String name, String url) {
            super(fileCacheDir, name);
            this.downUrl = url;
        }

        /**
         * On failure only a short toast is shown, and the reader stays empty.
         */
        @Override
        public void onError(Call call, Exception e, int id) {
            //下载失败处理
            LogUtil.d("MyFileCallBack download  onError type =");
            Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
        }

        /**
         * On success the saved file's path is handed to displayOfficeFile.
         */
        @Override
        public void onResponse(File file, int id) {
            //下载成功处理逻辑
            displayOfficeFile(file.getPath());
        }
    }

    @Override
    public void init() {
        // The URL extra also serves as the download address.
        filePath = getIntent().getStringExtra("url");
        fileName = parseName(filePath);

        // This activity is the reader's callback target.
        mtbsReaderView = new TbsReaderView(this,this);
        FrameLayout rl_layout = (FrameLayout) findViewById(R.id.rl_layout);
        rl_layout.addView(mtbsReaderView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // Saved under sgkt on external storage, using the name parsed above.
        MyFileCallBack myFileCallBack = new MyFileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath() + "/sgkt", fileName, filePath);

        OkHttpUtils
                .get()//
                .url(filePath)//
                .build()//
                .execute(myFileCallBack);
        if (fileName.contains(".xlsx")) {
            String filePrefix = fileName.substring(0, fileName.indexOf("."));
        }

    }
    private void startDownload() {
        // The observer watches the whole downloads provider subtree, so a change to any download
        // triggers a status query.
        mDownloadObserver = new DownloadObserver(new Handler());
        getContentResolver().registerContentObserver(Uri.parse("content://downloads/my_downloads"), true, mDownloadObserver);
        mDownloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(filePath));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS + "/testdownload/", fileName);//设置保存路径, 这里是保存在 外部存储 Environment.DIRECTORY_DOWNLOADS 的Download文件夹
        request.allowScanningByMediaScanner();//允许媒体扫描，根据下载的文件类型被加入相册，音乐等媒体库
        // With the notification hidden, progress appears only in the log written by
        // queryDownloadStatus.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        // queryDownloadStatus filters on the id returned here.
        mRequestId = mDownloadManager.enqueue(request);
    }
    private void queryDownloadStatus() {
        // Looks up only the request enqueued by startDownload and logs bytes so far, total bytes
        // and status. The cursor is closed even if a column lookup throws.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(mRequestId);
        Cursor cursor = null;
        try {
            cursor = mDownloadManager.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                int currentBytes = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));//已下载的字节数
                int totalBytes = cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));//总需下载的字节数
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));//状态所在的列索引
                Log.i("downloadUpdate: ", currentBytes + " "
                        + totalBytes + " " + status);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    private class DownloadObserver extends ContentObserver {

        private DownloadObserver(Handler handler) {
            super(handler);

        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            Log.i("downloadUpdate: ", "onChange(boolean selfChange, Uri uri)");
            queryDownloadStatus();
        }
    }
    /**
     * 解析文件名
     */
    private String parseName(String uri) {
        // Drops any query string, then keeps the text after the last slash, so
        // ".../docs/a.pdf?v=2" gives "a.pdf".
        String fileName = null;
        try {
            String path = uri.indexOf('?') >= 0 ? uri.substring(0, uri.indexOf('?')) : uri;
            fileName = path.substring(path.lastIndexOf("/") + 1);
        } finally {
            // A URL ending in a slash gives an empty name, which is replaced by the current time
            // in milliseconds. A null uri still throws after this runs.
            if (TextUtils.isEmpty(fileName)) {
                fileName = String.valueOf(System.currentTimeMillis());
            }
        }
        return fileName;
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o2) {

    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_second;
    }

    @Override
    public void onReloadData() {

    }

    /**
     * Returns the text after the last dot. With no dot, lastIndexOf gives -1, so the whole name
     * comes back.
     */
    private String parseFormat(String fileName) {
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

}
