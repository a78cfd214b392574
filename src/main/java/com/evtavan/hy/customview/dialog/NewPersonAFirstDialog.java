/*
 * Shows a full-width promotional image chosen by dialogType. Tapping the image opens the fee-fight
 * screen with the same type, records a click event and dismisses. The exit icon only dismisses.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.evtavan.hy.R;
import com.evtavan.hy.ui.activity.NewPersonFeeFightActivity;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;

public class NewPersonAFirstDialog extends Dialog {


    private Context mContext;
    private ImageView mainImg;
    /**
     * The default of 1 is always replaced by the constructor argument.
     */
    private int dialogType = 1;
    /**
     * @param dialogType  1 显示 new_person_a，其余显示 new_person_b
     */
    public NewPersonAFirstDialog(Context context,int dialogType) {
        super(context);
        this.mContext = context;
        this.dialogType = dialogType;
    }

    /**
     * Wires only the exit icon, which closes without tracking or navigation.
     */
    private void initView() {
        findViewById(R.id.iv_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_person_fuli_a);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        /* 设置对话框的大小 */
        lp.width = display.getWidth();
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mainImg = (ImageView) findViewById(R.id.mian_img);
        // Only the exact value 1 selects new_person_a; every other value, including 0 or
        // negatives, selects new_person_b.
        if(dialogType == 1){
            mainImg.setImageResource(R.mipmap.new_person_a);
        }else{
            mainImg.setImageResource(R.mipmap.new_person_b);
        }
        mainImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same dialogType is forwarded so the opened screen receives the type that
                // picked the image. The event is tracked after starting the screen and before
                // dismissing.
                NewPersonFeeFightActivity.start(mContext,dialogType);
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK,
                        "HomeFragment", "A-1-E0046");
                dismiss();
            }
        });

        initView();
    }

}
