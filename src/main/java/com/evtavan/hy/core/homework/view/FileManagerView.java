/*
 * Callbacks a view implements to receive uploaded URLs, a downloaded local path, an upload-token
 * failure, or network and system errors.
 */
package com.evtavan.hy.core.homework.view;

import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface FileManagerView extends BaseView {

    void onUploadSuccess(List<String> urls);

    void onDownloadSuccess(String loaclPath);

    void getUploadTokenFail(String msg);

    void netError(boolean isFirstLoad, String msg);

    void systemError(boolean isFirstLoad, String msg);
}
