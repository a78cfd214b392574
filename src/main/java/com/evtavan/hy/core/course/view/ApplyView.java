/*
 * Callback contract for an apply request, reporting the raw JSONObject on success or a ViewType
 * value on failure.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import org.json.JSONObject;

public interface ApplyView extends BaseView {

    /**
     * 申请视频祖册成功
     */
    void applySuccess(JSONObject jsonObject);

    /**
     * 申请视频祖册失败
     */
    void applyFailed(ViewType hyException);
}
