/*
 * Variant of ApplyView whose success method also passes a String alongside the JSONObject, while
 * failure still reports a ViewType.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import org.json.JSONObject;

public interface ApplyView2 extends BaseView {

    /**
     * 申请视频祖册成功
     */
    void applySuccess(JSONObject jsonObject,String str);

    /**
     * 申请视频祖册失败
     */
    void applyFailed(ViewType hyException);
}
