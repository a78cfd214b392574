/*
 * Drives the after-sale screen: each public method builds a string parameter map, sends it through
 * ApiHelper and turns the callback into calls on the attached PutAfterSaleView. Two methods load
 * data: the stored after-sale info of a complaint task, and course info for a refund. Two methods
 * submit forms, a new request and an edit, and both report the resulting complaintTaskId and
 * groupId. The callbacks use the view field that only attachView sets, so attachView must run
 * before any request is sent. All methods except qryApplyForCourse add the stored token from
 * SPUtils, read at the moment of the call.
 */
package com.evtavan.hy.core.order.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.api.module.CompileComplaintData;
import com.evtavan.hy.api.response.CompileComplaintResponse;
import com.evtavan.hy.api.response.QryApplyForCourseResponse;
import com.evtavan.hy.core.order.view.PutAfterSaleView;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SVProgressHUD;
import com.evtavan.hy.util.UIUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class PutAfterSalePresenter extends BasePresenter {

    /**
     * Typed copy of the attached view. It is set only by attachView and stays null until then.
     */
    PutAfterSaleView putAfterSaleView;

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast requires the attached view to implement PutAfterSaleView; any other BaseView
        // fails here with ClassCastException.
        this.putAfterSaleView = (PutAfterSaleView) view;
    }

    public PutAfterSalePresenter(Context context) {
        super(context);
    }

    /**
     * 编辑投诉任务
     */
    public void compileComplaintTask(String complaintTaskId) {
        // Loads the stored after-sale data for one complaint task through qryApplyAfterSaleInfo
        // and hands the parsed CompileComplaintData to the view unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("complaintTaskId", complaintTaskId);
        params.put("token", SPUtils.getToken());
        ApiHelper.qryApplyAfterSaleInfo(params, new EntityCallBack<CompileComplaintResponse>(CompileComplaintResponse.class) {
            @Override
            public void onSuccess(CompileComplaintResponse response) {
                CompileComplaintData data = response.getData();
                putAfterSaleView.Success(data);
            }

            @Override
            public void onOtherStatus(String s, CompileComplaintResponse compileComplaintResponse) {
                // Status 6101 calls SystemHelp.logout, and the view is still told Failed
                // afterwards; any other non-success status only reports Failed.
                if ("6101".equals(s)) {
                    SystemHelp.logout(mContext);
                }
                putAfterSaleView.Failed();
            }

            @Override
            public void onError(Call call, Exception e, CompileComplaintResponse compileComplaintResponse) {
                putAfterSaleView.Failed();
            }

            @Override
            public void onNetworkError() {
                // Only the network case shows a progress-HUD error; a request error reaches the
                // view with no message to the user.
                SVProgressHUD.showErrorWithStatus(mContext, mContext.getString(R.string.error_network));
                putAfterSaleView.Failed();
            }
        });
    }

    /**
     * 编辑申请售后
     */
    public void modifyApplyAfterSale(String complaintTaskId, String complaintContent,
                                     String voucherUrl, String contactInformation, String contactContent, String userName) {
        // Sends the edited fields for an existing complaint task. Success uses the same
        // Success(complaintTaskId, groupId) callback as putAfterSale, so the view handles both
        // kinds of submission alike.
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getToken());
        params.put("complaintTaskId", complaintTaskId);
        params.put("complaintContent", complaintContent);
        params.put("voucherUrl", voucherUrl);
        params.put("contactInformation", contactInformation);
        params.put("contactContent", contactContent);
        params.put("userName", userName);
        ApiHelper.modifyApplyAfterSaleInfo(params, new JsonCallBack() {
            @Override
            public void onSuccess(JSONObject object) {
                try {
                    // If the response has no data object, optJSONObject returns null and the next
                    // optString throws NullPointerException; the catch turns that into Failed plus
                    // the system-error toast.
                    JSONObject obj = object.optJSONObject("data");
                    String complaintTaskId = obj.optString("complaintTaskId");
                    String groupId = obj.optString("groupId");
                    putAfterSaleView.Success(complaintTaskId, groupId);
                } catch (Exception e) {
                    putAfterSaleView.Failed();
                    ToastUtils.showShort(R.string.error_system);
                }
            }

            @Override
            public void onOtherStatus(String s, JSONObject o) {
                putAfterSaleView.Failed();
                // Failed is reported first. A toast follows only when a body exists: the server
                // msg if it is non-empty, else the generic system error. With a null body the user
                // sees no message.
                if (o != null) {
                    String msg = o.optString("msg");
                    if (!TextUtils.isEmpty(msg)) {
                        UIUtils.showToast(msg);
                    } else {
                        ToastUtils.showShort(R.string.error_system);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, JSONObject o) {
                ToastUtils.showShort(R.string.error_system);
                putAfterSaleView.Failed();
            }

            @Override
            public void onNetworkError() {
                ToastUtils.showShort(R.string.error_network);
                putAfterSaleView.Failed();
            }
        });
    }

    /**
     * 申请换班和申请退款
     *
     * @param orderId           订单Id
     * @param orderNo           订单编号
     * @param studentReason     学生申请原因
     * @param complaintType     投诉类型
     * @param complaintContent  用户申请内容
     * @param voucherUrl        凭证图片
     * @param contactInformation 联系人
     * @param contactContent    联系人电话
     * @param userName          本人姓名
     */
    public void putAfterSale(String orderId, String orderNo, String studentReason, String complaintType,
                             String courseJsonString,
                             String complaintContent, String voucherUrl, String contactInformation,
                             String contactContent, String userName) {
        // Submits a new class-change or refund request. courseJsonString is passed through as an
        // already-serialized string, and sourceType is always sent as 0.
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getToken());
        params.put("orderId", orderId);
        params.put("orderNo", orderNo);
        params.put("complaintContent", complaintContent);
        params.put("voucherUrl", voucherUrl);
        params.put("contactInformation", contactInformation);
        params.put("contactContent", contactContent);
        params.put("userName", userName);
        params.put("studentReasonType", studentReason);
        params.put("complaintType", complaintType);
        params.put("courseJsonString", courseJsonString);
        params.put("sourceType", "0");
        ApiHelper.putAfterSale(params, new JsonCallBack() {
            @Override
            public void onSuccess(JSONObject object) {
                try {
                    JSONObject obj = object.optJSONObject("data");
                    String complaintTaskId = obj.optString("complaintTaskId");
                    String groupId = obj.optString("groupId");
                    putAfterSaleView.Success(complaintTaskId, groupId);
                } catch (Exception e) {
                    putAfterSaleView.Failed();
                    ToastUtils.showShort(R.string.error_system);
                }
            }

            @Override
            public void onOtherStatus(String s, JSONObject o) {
                // Status 10001 is handled like success when the body carries data. For example,
                // data {complaintTaskId: "12", groupId: "g1"} yields Success("12", "g1"). A null
                // body or missing data falls back to Failed plus the system-error toast.
                if ("10001".equals(s)) {
                    JSONObject obj = o == null ? null : o.optJSONObject("data");
                    if (obj == null) {
                        putAfterSaleView.Failed();
                        ToastUtils.showShort(R.string.error_system);
                        return;
                    }
                    String complaintTaskId = obj.optString("complaintTaskId");
                    String groupId = obj.optString("groupId");
                    putAfterSaleView.Success(complaintTaskId, groupId);
                } else {
                    // Any other status is handled as in modifyApplyAfterSale: Failed first, then
                    // the server msg or the generic error as a toast when a body exists.
                    putAfterSaleView.Failed();
                    if (o != null) {
                        String msg = o.optString("msg");
                        if (!TextUtils.isEmpty(msg)) {
                            UIUtils.showToast(msg);
                        } else {
                            ToastUtils.showShort(R.string.error_system);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, JSONObject o) {
                ToastUtils.showShort(R.string.error_system);
                putAfterSaleView.Failed();
            }

            @Override
            public void onNetworkError() {
                ToastUtils.showShort(R.string.error_network);
                putAfterSaleView.Failed();
            }
        });
    }

    /**
     * 获取申请退款信息
     */
    public void qryApplyForCourse(String orderId) {
        // Fetches course info for a refund by orderId only, with no token. The view hears only
        // about success; on every failure path a toast is shown and the view is not called.
        Map<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        ApiHelper.qryApplyForCourse(params, new EntityCallBack<QryApplyForCourseResponse>(QryApplyForCourseResponse.class) {
            @Override
            public void onSuccess(QryApplyForCourseResponse response) {
                putAfterSaleView.Success(response);
            }

            @Override
            public void onOtherStatus(String s, QryApplyForCourseResponse rep) {
                if (rep != null) {
                    // A body whose msg is null produces no toast at all.
                    if (rep.getMsg() != null) {
                        ToastUtils.showShort(rep.getMsg());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, QryApplyForCourseResponse rep) {
                ToastUtils.showShort("获取数据失败");
            }

            @Override
            public void onNetworkError() {
                ToastUtils.showShort("网络异常,请检查网络");
            }
        });
    }
}
