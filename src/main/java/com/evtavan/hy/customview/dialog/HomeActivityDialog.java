/*
 * Shows a full-width promotional popup whose image comes from the first entry of a list of
 * activity beans. onCreate sizes the window and the cover image, then initView wires the clicks
 * and starts the image load. initView depends on mImageView having been assigned first. Tapping
 * the image opens the entry's jump target, dismisses, and then calls onClickDismiss. The close
 * icon dismisses without calling it.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.HomeActivityDialogBean;
import com.evtavan.hy.util.Utils;

import java.util.List;

public class HomeActivityDialog extends Dialog {
    private List<HomeActivityDialogBean> mActivityDialogBeans;
    private View.OnClickListener onPositiveClickListener;
    private View.OnClickListener onNegateClickListener;
    private ImageView mImageView;

    public HomeActivityDialog(Context context, List<HomeActivityDialogBean> activityDialogBeans) {
        super(context);
        this.mActivityDialogBeans = activityDialogBeans;
    }

    private void initImg() {
        // Only the first bean is used. An empty list leaves the image blank, and any exception
        // raised while building the load request is swallowed.
        try{
            if(mActivityDialogBeans.size()>0) {
                Glide.with(getContext())
                        .load(mActivityDialogBeans.get(0).getImgUrl())
                        .apply(new RequestOptions().format(DecodeFormat.PREFER_ARGB_8888))
                        .into(mImageView);
            }
        }catch (Exception e){

        }
    }

    private void initView() {
        ImageView ivClose = (ImageView) findViewById(R.id.iv_close);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty list, the click only dismisses.
                if(mActivityDialogBeans.size()>0){
                    HomeActivityDialogBean bean=mActivityDialogBeans.get(0);
                    Utils.jumpTypeToActivity(bean.getJumpType(),bean.getJumpUrl(), getContext(),3);
                }
                dismiss();
                onClickDismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        initImg();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_activity);
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();//设置宽度
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        mImageView=(ImageView)findViewById(R.id.iv_cover);
        ViewGroup.LayoutParams layoutParams=mImageView.getLayoutParams();
        layoutParams.width=display.getWidth();
        // Image height is 96% of the screen width, truncated: 1080 → 1036.8 → 1036 pixels.
        layoutParams.height= (int) (display.getWidth()*0.96);
        mImageView.setLayoutParams(layoutParams);
        initView();
    }

    /**
     * Called after dismiss, and only from the cover-image click. It is empty here so a subclass
     * can override it to react.
     */
    public void onClickDismiss(){}

}
