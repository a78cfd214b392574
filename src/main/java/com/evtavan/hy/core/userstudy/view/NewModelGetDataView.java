/*
 * Callbacks a view implements to receive the results of three requests: action data, dialog
 * details and pages. Each request has a success method that carries the parsed response and a fail
 * method that carries a message and a code.
 */
package com.evtavan.hy.core.userstudy.view;

import com.evtavan.hy.api.response.NewModeGetRequestingPagesResponse;
import com.evtavan.hy.api.response.NewModelActionDataResponse;
import com.evtavan.hy.api.response.NewModelDialogDetailResponse;
import com.evtavan.hy.api.response.NewYunYINImgDialogDetailResponse;
import com.evtavan.hy.mvp.BaseView;

public interface NewModelGetDataView extends BaseView {
    void onGetActionDataFail(String msg,String code);
    void onGetActionDataSuccess(NewModelActionDataResponse.ActionDataBean actionData);
    //正常流程的句子详情和单词详情 getDialogDetail
    void onGetDialogDetailSuccess(NewModelDialogDetailResponse newModelDialogDetailResponse, NewModelActionDataResponse.ContentBean contentBean);
    /**
     * An image-based alternative to the dialog detail success callback, paired with the same kind
     * of content bean.
     */
    void onGetDialogImgSimpleDetailSuccess(NewYunYINImgDialogDetailResponse newModelDialogDetailResponse, NewModelActionDataResponse.ContentBean contentBean);
    void onGetDialogDetailFail(String msg,String code);

    void onGetPagesFail(String msg,String code);
    void onGetPagesSuccess(NewModeGetRequestingPagesResponse newModeGetPagesResponse);
}
