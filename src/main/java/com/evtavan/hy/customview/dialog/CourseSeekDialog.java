/*
 * Shows a full-width contact sheet pinned to the bottom of the screen with the QQ number and phone
 * number of the CourseBean passed in. Tapping a row opens a QQ chat or places a call, records a
 * usage count under the same enum with a type label, and closes the sheet. The close icon only
 * dismisses. The bean is read in onCreate, so it must be non-null when the dialog is first shown.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtavan.hy.R;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.SystemUtil;

public class CourseSeekDialog extends Dialog {
    private CourseBean mCourseInfo;
    public CourseSeekDialog(Context context, CourseBean orderInfo) {
        super(context);
        this.mCourseInfo=orderInfo;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course_seek);
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();//设置宽度
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        // A transparent window background leaves only the area drawn by the layout visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        LinearLayout llQQ=(LinearLayout)findViewById(R.id.ll_qq);
        LinearLayout llCall=(LinearLayout)findViewById(R.id.ll_call);
        TextView tvQQ=(TextView)findViewById(R.id.tv_qq);
        ImageView ivClose=(ImageView)findViewById(R.id.iv_close);
        TextView tvPhone= findViewById(R.id.tv_phone);

        tvQQ.setText(mCourseInfo.getQq());
        tvPhone.setText(mCourseInfo.getPhone());

        // INVISIBLE rather than GONE keeps the empty row's space, so the other row stays in place.
        if(TextUtils.isEmpty(mCourseInfo.getPhone())){
            llCall.setVisibility(View.INVISIBLE);
        }
        if(TextUtils.isEmpty(mCourseInfo.getQq())){
            llQQ.setVisibility(View.INVISIBLE);
        }
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        llQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // The QQ number is appended to the URI as it is, without encoding.
                    String   qq    =   "mqqwpa://im/chat?chat_type=wpa&uin="+mCourseInfo.getQq();//uin是发送过去的qq号码
                    // If no installed app handles the URI, startActivity throws. The catch then
                    // shows a toast asking whether QQ is installed, and the count and the dismiss
                    // below are skipped.
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW ,  Uri.parse(qq)));
                    CountUtils.addAppCount(getContext(), AppCountEnum.C10032,"type","QQ");
                    dismiss();
                }catch (Exception e){
                    Toast.makeText(getContext(),"你是否安装了QQ?",Toast.LENGTH_SHORT).show();
                }

            }
        });

        llCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCourseInfo!=null){
                    CountUtils.addAppCount(getContext(), AppCountEnum.C10032,"type","电话");
                    SystemUtil.call(mCourseInfo.getPhone(),getContext());
                }
                // Dismisses whether or not the call was placed.
                dismiss();
            }
        });

    }
}
