/*
 * Callback contract for a complaint task: loading reports the task info or a ViewType failure, and
 * refund cancellation reports its own success or a message.
 */
package com.evtavan.hy.core.order.view;

import com.evtavan.hy.api.module.ComplaintTaskData;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface QueryComplaintView extends BaseView{
    void Success(ComplaintTaskData.complaintTaskInfo data);
    void Failed(ViewType type);
    void cancelRefundSuccess();//取消退款成功
    void cancelRefundFile(String msg);
}
