/*
 * Upload outcome callbacks: success hands back a URL string, failure carries no data.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.mvp.BaseView;

public interface  UpLoadImageView extends BaseView {
    void upLoadSuccess(String url);
    void upLoadFailed();
}
