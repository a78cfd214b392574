/*
 * Shows a full-width confirmation dialog for signing up to a course. It fills in the title, a
 * struck-through original price, the cover image and a lesson-count line from constructor
 * arguments, and picks a header image by user type. The "think again" button only logs a click
 * with the course id and dismisses. The confirm button logs a click event chosen by user type and
 * then calls ApiHelper.receiveCourse. Only onSuccess with status "0" opens CourseInfoActivity; a
 * network error, an error response or another status shows a failure toast. A non-zero status
 * inside onSuccess shows the server's msg instead. Every path dismisses the dialog.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventParameter;
import com.evtavan.hy.util.analysis.constant.EventType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class NewPersonSignUpCourseDialog extends Dialog {

    /**
     * corverUrl is the cover image URL; userType selects the header image and the analytics event,
     * and is also sent to the server as "type".
     */
    public NewPersonSignUpCourseDialog(Context context, String videoDuration,
                                       String title, String markingPrice,
                                       String corverUrl, int userType,
                                       String courseId) {
        super(context);

        this.mContext = context;
        this.mVideoDuration = videoDuration;
        this.mTitle = title;
        this.mPrice = markingPrice;
        this.mCoverUrl = corverUrl;
        this.mUserType = userType;
        this.mCourseId=courseId;
    }

    private int dialogType = 1;
    private Context mContext;
    private ImageView mainImg;

    private String mVideoDuration;
    private String mTitle;
    private String mPrice;
    private String mCoverUrl;
    /**
     * Only the value 1 is tested; any other value, not just 2, takes the else branches.
     */
    private int mUserType;//1,c端，2 b端
    private String mCourseId;


    /**
     * Reads views from dialog_new_person_sign_up, so it must run after setContentView.
     */
    private void initView() {

        View exitBtn = findViewById(R.id.iv_exit);

        ImageView coverImg = (ImageView) findViewById(R.id.iv_cover);
        ImageView titleImage = (ImageView) findViewById(R.id.top_title_img);

        TextView courseDesc = (TextView) findViewById(R.id.course_desc);
        TextView title = (TextView) findViewById(R.id.tv_title);
        TextView price = (TextView) findViewById(R.id.tv_old_price);
        TextView thinkAgainBtn = findViewById(R.id.tv_think_again);
        TextView sureBtn = findViewById(R.id.tv_sure);

        title.setText(mTitle);

        // For example, a duration of "12" gives "12课时"; the check further down hides this line
        // when the duration is empty or "0".
        courseDesc.setText(mVideoDuration + "课时");
        //划线
        price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);


        // Paint.setFlags above replaces every existing flag, which is why ANTI_ALIAS_FLAG is ORed
        // in next to the strike-through; the price gets a yuan prefix, so "99" becomes "¥99".
        price.setText("¥" + mPrice);

        PicassoHelp.initDefaultImage(mCoverUrl, coverImg);


        // The user type picks one of two header images.
        if (mUserType == 1) {
            titleImage.setImageResource(R.mipmap.sure_sign_up_str);
        } else {
            titleImage.setImageResource(R.mipmap.sure_sign_up_str_b);
        }

        // StringUtil.isEmpty covers a missing duration and the "0" test covers a zero count, so
        // the lesson line shows only for a real duration.
        if (StringUtil.isEmpty(mVideoDuration) || "0".equals(mVideoDuration))
            courseDesc.setVisibility(View.GONE);
        else
            courseDesc.setVisibility(View.VISIBLE);


        exitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NewPersonSignUpCourseDialog.this.dismiss();
            }
        });

        thinkAgainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Map<String, Object> params = new HashMap<>();
                // Sent with the analytics event so the dismissal can be tied to the course.
                params.put(EventParameter.COURSE_ID, mCourseId);

                TanZhouAppDataAPI.sharedInstance(mContext)
                        .trackEvent(EventType.CLICK, "NewPersonFeeFightActivity",
                                "A-H0003-E0012", params, true);

                NewPersonSignUpCourseDialog.this.dismiss();
            }
        });

        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // This map goes to the server; paramss below is a separate map used only for
                // analytics, keyed course_id.
                Map<String, String> params = new HashMap<>();

                // Concatenating with an empty string turns the int into text, e.g. 2 becomes "2".
                params.put("type", "" + mUserType);
                params.put("courseId", mCourseId);


                Map<String, Object> paramss = new HashMap<>();
                paramss.put("course_id", mCourseId);


                // The same click is logged under a different event code for user type 1 than for
                // every other type.
                if (mUserType == 1) {
                    TanZhouAppDataAPI.sharedInstance(mContext)
                            .trackEvent(EventType.CLICK, "NewPersonFeeFightActivity",
                                    "A-H0003-E0011", paramss, "", true);
                } else {
                    TanZhouAppDataAPI.sharedInstance(mContext)
                            .trackEvent(EventType.CLICK, "NewPersonFeeFightActivity",
                                    "A-H0003-E0013", paramss, "", true);

                }

                // Three of the four callbacks end the same way, with a failure toast and dismiss;
                // only onSuccess looks at the response body.
                ApiHelper.receiveCourse(params, new JsonCallBack() {
                    @Override
                    public void onNetworkError() {
                        ToastUtils.showShort("领取失败");
                        NewPersonSignUpCourseDialog.this.dismiss();
                    }

                    @Override
                    public void onError(Call call, Exception e, JSONObject response) {
                        ToastUtils.showShort("领取失败");
                        NewPersonSignUpCourseDialog.this.dismiss();
                    }

                    @Override
                    public void onOtherStatus(String status, JSONObject response) {
                        ToastUtils.showShort("领取失败");
                        NewPersonSignUpCourseDialog.this.dismiss();
                    }

                    @Override
                    public void onSuccess(JSONObject response) {
                        String status = response.optString("status");
                        String msg = response.optString("msg");
                        // Success needs status "0" as a string; optString yields "" when status is
                        // absent, which falls to the msg toast.
                        if ("0".equals(status)) {
                            NewPersonSignUpCourseDialog.this.dismiss();
                            // The course page opens with the same course id and user type, after
                            // this dialog has been dismissed.
                            CourseInfoActivity.startFromNewPerson(mContext, mCourseId, mUserType, "");

                        } else {
                            ToastUtils.showShort(msg);
                            NewPersonSignUpCourseDialog.this.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * The window gets the full display width and wraps its content height; a transparent
     * background replaces the default dialog frame so only the layout's own shapes show.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_person_sign_up);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        initView();
    }

}
