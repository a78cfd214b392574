/*
 * Callback contract for a progress query that delivers a TiaoZhanBean on success or a status and
 * message on failure.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.api.response.NewPersonTiaoZhanProgressResponse;
import com.evtavan.hy.mvp.BaseView;

public interface NewPersonTiaoZhanView extends BaseView {

    void newPersonTiaoZhanSuccess(NewPersonTiaoZhanProgressResponse.TiaoZhanBean data);
    void newPersonTiaoZhanFailed(String status, String msg);
}
