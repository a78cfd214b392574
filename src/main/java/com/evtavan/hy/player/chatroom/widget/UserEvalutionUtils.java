/*
 * Shows a dialog that asks the user to score each rule item of an evaluation and add a comment,
 * then posts the result to the server. showEvaluation checks its inputs and the Activity.
 * showEvaluationInternal then builds the dialog and adds one row per rule item through
 * buildEvalutionItem. Each row's tag carries its rule bean, and the row's rating bar writes the
 * chosen score into that bean. The submit button reads those scores back from the rows, refuses to
 * send while any row is unrated, and joins ids and scores with arrayToString. The caller's
 * UserEvalutionCallback hears onCompleted after a successful save, or onCancelled when the dialog
 * closes any other way.
 */
package com.evtavan.hy.player.chatroom.widget;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.BaseResponse;
import com.evtavan.hy.api.response.VideoEvalutionResponse;
import com.evtavan.hy.polyv.utils.PolyvKeyBoardUtils;
import com.evtavan.hy.polyv.widget.VideoEvalutionRatingBar;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class UserEvalutionUtils {
    /**
     * Receives the outcome of one dialog. completed is set just before the dialog is dismissed
     * after a successful save, so the dismiss listener can tell a save from a cancel. Nothing in
     * this class ever clears completed.
     */
    public static class UserEvalutionCallback {
        boolean completed = false;

        public void onCancelled() {
        }

        public void onCompleted() {
        }

    }

    /**
     * Joins the values with commas and no trailing separator, e.g. {12, 7, 30} gives "12,7,30".
     * Null or empty input gives an empty string. The last comma is dropped by cutting one
     * character off the built text, which relies on the length check above guaranteeing at least
     * one value.
     */
    private static String arrayToString(int[] data) {
        if (data == null || data.length == 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            sb.append(String.valueOf(data[i]));
            sb.append(",");
        }
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Inflates one rating row for a rule item and wires its rating bar to write the chosen score
     * back into the bean. It stores the bean as the row's tag so the submit handler can find it.
     */
    private static void buildEvalutionItem(LayoutInflater inflater, LinearLayout layoutEvalutionItems, VideoEvalutionResponse.DataBean.ScoringRuleItemBean bean) {
        // -1 marks the item as unrated. Resetting it here means a score chosen in an earlier
        // dialog for the same bean is not sent again unless it is re-selected.
        bean.setSelecteScore(-1);
        final View item = inflater.inflate(R.layout.layout_evaluation_dialog_item, layoutEvalutionItems, false);
        final TextView tvEvalutionName = item.findViewById(R.id.tv_evalution_name);
        TextView tvEvalutionHint = item.findViewById(R.id.tv_evalution_name_place);
        tvEvalutionName.setText(bean.getRuleItemName());
        tvEvalutionHint.setText(bean.getRuleItemName());
        final TextView tvRating = item.findViewById(R.id.tv_rating);
        final VideoEvalutionRatingBar ratingBar = item.findViewById(R.id.rating_bar);
        ratingBar.setOnStarChangeListener(new VideoEvalutionRatingBar.OnStarChangeListener() {
            @Override
            public void OnStarChanged(float ratingCount, int smoothCount) {
                // Choosing any rating clears the missing-score error the submit handler may have
                // shown for this row.
                item.findViewById(R.id.layout_rating_error).setVisibility(View.GONE);
                item.findViewById(R.id.view_margin).setVisibility(View.VISIBLE);
                // mark every item with selecteScore
                bean.setSelecteScore(smoothCount + 1);
                // smoothCount is zero-based, so 0 to 4 map to scores 1 to 5 and to the five
                // labels; e.g. the third star gives smoothCount 2 and score 3. Any other value
                // leaves the label unchanged.
                switch (smoothCount) {
                    case 0:
                        tvRating.setText("非常不满意");
                        break;
                    case 1:
                        tvRating.setText("不满意");
                        break;
                    case 2:
                        tvRating.setText("一般");
                        break;
                    case 3:
                        tvRating.setText("满意");
                        break;
                    case 4:
                        tvRating.setText("非常满意");
                        break;
                    default:
                        break;
                }
            }
        });
        // The submit handler casts this tag back to ScoringRuleItemBean, so every tagged child of
        // layoutEvalutionItems must carry that type.
        item.setTag(bean);
        layoutEvalutionItems.addView(item);
    }

    /**
     * Returns without a dialog when chapterId, the evaluation data or the context is null, when
     * the context is not an Activity, or when that Activity is finishing. A Dialog needs a live
     * Activity window. The callback is not invoked in any of these cases.
     */
    public static void showEvaluation(Context context, boolean live, final String chapterId, final String courseId, final String classId, VideoEvalutionResponse.DataBean evalutionBean, boolean landScape, final UserEvalutionCallback callback) {
        if (chapterId == null) {
            return;
        }
        if (evalutionBean == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing()) {
            return;
        }
        showEvaluationInternal(activity, live, chapterId, courseId, classId, evalutionBean, landScape, callback);
    }

    private static void showEvaluationInternal(@NonNull final Activity context, final boolean live, final String chapterId, final String courseId, final String classId, final VideoEvalutionResponse.DataBean evalutionBean, boolean landScape, final UserEvalutionCallback callback) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view;
        if (landScape) {
            view = inflater.inflate(R.layout.layout_evaluation_dialog_land, null);
        } else {
            view = inflater.inflate(R.layout.layout_evaluation_dialog, null);
        }
        final Dialog dialog = new Dialog(context, R.style.common_dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);

        // Portrait mode makes the dialog span the full screen width and slide in at the bottom.
        // Landscape keeps whatever size and position the layout and dialog style give.
        if (!landScape) {
            // setContentView has already attached the view, which is why it has layout params to
            // change here.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
            view.setLayoutParams(layoutParams);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.formButtomAnimation);// 添加动画
            }
        }
        // Fires on every dismissal, including the one after a successful save. The completed flag
        // keeps that case from being reported as a cancel.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (callback != null && !callback.completed) {
                    callback.onCancelled();
                }
            }
        });
        dialog.show();

        final LinearLayout layoutEvalutionItems = view.findViewById(R.id.layout_evalution_items);
        // A null rule list yields a dialog with no rows. Submit then passes the check and sends
        // empty id and score strings.
        List<VideoEvalutionResponse.DataBean.ScoringRuleItemBean> ratingRule = evalutionBean.getScoringRuleItem();
        if (ratingRule != null) {
            for (int i = 0; i < ratingRule.size(); i++) {
                buildEvalutionItem(inflater, layoutEvalutionItems, ratingRule.get(i));
            }
        }

        if (!landScape) {
            // Tapping the background view closes the dialog, which counts as a cancel through the
            // dismiss listener.
            View ivBackground = view.findViewById(R.id.iv_background);
            if (ivBackground != null) {
                ivBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                });
            }
            // A no-op listener makes the container clickable, so it consumes taps on itself
            // instead of letting them reach views beneath it, such as the background.
            View layoutContainer = view.findViewById(R.id.layout_container);
            if (layoutContainer != null) {
                layoutContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            }
        }

        view.findViewById(R.id.iv_evalution_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        final TextView tvEvaluationLimit = view.findViewById(R.id.tv_evaluation_limit);
        final EditText etEvaluation = view.findViewById(R.id.et_evaluation);
        etEvaluation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the current length against 60, e.g. "12/60". The count is only displayed
                // here.
                tvEvaluationLimit.setText(String.format("%d/60", editable.length()));
            }
        });

        // Validates every row, then posts the scores. The evaluation dialog stays open until the
        // server confirms success.
        view.findViewById(R.id.btn_evaluation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // check that every item has been rated
                int childCount = layoutEvalutionItems.getChildCount();
                // The arrays are indexed by child position, so ruleItemIds[i] and scores[i] belong
                // to the same row. An untagged child leaves 0 in both.
                int[] ruleItemIds = new int[childCount];
                int[] scores = new int[childCount];
                boolean allPass = true;
                for (int i = 0; i < childCount; i++) {
                    View item = layoutEvalutionItems.getChildAt(i);
                    Object tag = item.getTag();
                    if (tag != null) {
                        VideoEvalutionResponse.DataBean.ScoringRuleItemBean bean = (VideoEvalutionResponse.DataBean.ScoringRuleItemBean) tag;
                        ruleItemIds[i] = bean.getId();
                        scores[i] = bean.getSelecteScore();
                        // A negative score means the row was never rated. Every row is still
                        // checked, so each missing one shows its own error before the handler
                        // returns.
                        if (scores[i] < 0) {
                            allPass = false;
                            item.findViewById(R.id.layout_rating_error).setVisibility(View.VISIBLE);
                            item.findViewById(R.id.view_margin).setVisibility(View.GONE);
                            TextView tvRatingError = item.findViewById(R.id.tv_rating_error);
                            tvRatingError.setText("请对" + bean.getRuleItemName() + "评分");
                        } else {
                            item.findViewById(R.id.layout_rating_error).setVisibility(View.GONE);
                            item.findViewById(R.id.view_margin).setVisibility(View.VISIBLE);
                        }
                    }
                }
                if (!allPass) {
                    return;
                }

                //submit
                String evalution = etEvaluation.getText().toString();
                // Offline submission is rejected before the progress dialog appears, leaving the
                // evaluation dialog open with its entries.
                if (!NetworkUtil.isNetAvailable(context)) {
                    ToastUtils.showShort("网络不佳，请检查");
                    return;
                }
                final ProgressDialog progressDialog = new ProgressDialog(context);
                progressDialog.setMessage("正在加载...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();

                // Ids and scores go out as parallel comma lists. For example, ids "4,9" with
                // scores "5,3" means rule item 4 got 5 and item 9 got 3.
                final Map<String, String> params = new HashMap<>(16);
                params.put("courseChapterId", chapterId);
                params.put("comment", evalution);
                params.put("ruleItemIds", arrayToString(ruleItemIds));
                params.put("scores", arrayToString(scores));
                params.put("ruleId", String.valueOf(evalutionBean.getId()));
                // Each callback dismisses the progress dialog. Only onSuccess closes the
                // evaluation dialog, so after any failure the user can submit again.
                ApiHelper.saveUserVideoEvalution(params, new EntityCallBack<BaseResponse>(BaseResponse.class) {
                    @Override
                    public void onNetworkError() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ToastUtils.showShort("评分失败~请换个网络重新尝试");
                    }

                    @Override
                    public void onError(Call call, Exception e, BaseResponse baseResponse) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ToastUtils.showShort("评分失败~请换个网络重新尝试");
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        ToastUtils.showShort("提交成功，谢谢参与");
                        if (callback != null) {
                            // Set before dismiss so the dismiss listener sees completed and skips
                            // onCancelled. Reversing these steps would report both outcomes.
                            callback.completed = true;
                            callback.onCompleted();
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        // live picks which completion event is reported: code 3 for live, 6
                        // otherwise.
                        if (live) {
                            VideoEventReporter.liveEvaluted(courseId);
                        } else {
                            VideoEventReporter.eventEvaluted(courseId);
                        }
                    }

                    @Override
                    public void onOtherStatus(String errorCode, BaseResponse baseResponse) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // The server's message is shown when present; otherwise the generic
                        // failure text is used.
                        if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getMsg())) {
                            ToastUtils.showShort(baseResponse.getMsg());
                        } else {
                            ToastUtils.showShort("评分失败~请换个网络重新尝试");
                        }
                    }
                });
                // Runs right after saveUserVideoEvalution returns, so the keyboard closes whatever
                // the outcome of the request.
                PolyvKeyBoardUtils.closeKeybord(etEvaluation, context);
            }
        });

        dialog.show();
    }
}
