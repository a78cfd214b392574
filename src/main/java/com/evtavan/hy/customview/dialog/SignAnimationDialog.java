/*
 * Shows the day's points, and the week's points when given, with a Lottie animation, then closes
 * itself two seconds after show. Before closing, it notifies the optional callback. The handler is
 * created in onCreate, used by show to post the delayed close, and cleared when the window
 * detaches.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.evtavan.hy.R;
import com.evtavan.hy.util.Utils;

public class SignAnimationDialog extends Dialog {

    public SignAnimationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
    /**
     * Created in onCreate; since super.show() runs onCreate on the first show, it exists by the
     * time show posts to it.
     */
    private Handler handler ;
    private CallBack mCallBack;

    private String weekIntegral;
    private String dayIntegral;

    /**
     * Only this constructor sets the point strings; the themed one leaves them unset.
     */
    public SignAnimationDialog(Context context, String dayIntegral,String weekIntegral) {
        super(context);

        this.dayIntegral = dayIntegral;
        this.weekIntegral = weekIntegral;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_sign_animation);
        handler= new Handler();
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = d.getWidth();
        getWindow().setAttributes(p);
        // The transparent background lets the layout's own shape show instead of the default
        // dialog frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setCanceledOnTouchOutside(false);

        TextView tv_sign_score = findViewById(R.id.tv_sign_score);
        TextView tv_week_sign_score = findViewById(R.id.tv_week_sign_score);
        LinearLayout week_jifen_layout = findViewById(R.id.week_jifen_layout);
        tv_sign_score.setText("+"+ Utils.getIntFromString(dayIntegral));

        // The weekly row is shown only for a non-empty weekIntegral, so passing null or "" hides
        // it.
        if(!TextUtils.isEmpty(weekIntegral)){
            week_jifen_layout.setVisibility(View.VISIBLE);
            tv_week_sign_score.setText("+"+ Utils.getIntFromString(weekIntegral));
        }else {
            week_jifen_layout.setVisibility(View.GONE);
        }

        LottieAnimationView scoreAnimation = findViewById(R.id.score_animation);
        scoreAnimation.setImageAssetsFolder("score");
        scoreAnimation.setAnimation("get_score.json");
        scoreAnimation.setRepeatMode(LottieDrawable.RESTART);

    }

    public void setCallBack(CallBack callBack){
        this.mCallBack=callBack;
    }

    @Override
    public void show() {
        super.show();
        // close automatically once the animation has played
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(mCallBack!=null){
                    mCallBack.onDismiss();
                }
                dismiss();
            }
        },2000);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping all pending messages stops the delayed close from firing after the window has
        // gone.
        if(handler!=null){
            handler.removeCallbacksAndMessages(null);
        }
    }

    public interface CallBack{
        void onDismiss();
    }
}
