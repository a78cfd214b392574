/*
 * Shows a full-width bottom sheet offering contact by the course package's QQ number. The number
 * comes from mCourseInfo.getQqs(), fills the text view and decides whether the QQ row is visible.
 * The call row is always hidden. Tapping the QQ row opens a chat URI through an ACTION_VIEW
 * intent, records a count event and dismisses the sheet. If no app can take the intent, the sheet
 * shows a toast and stays open.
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
import com.evtavan.hy.api.module.VideoPackageInfo;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.util.CountUtils;

public class VideoPackageSeekDialog extends Dialog {

    /**
     * Must be non-null, because onCreate reads getQqs() from it without a check.
     */
    private VideoPackageInfo.CoursePackageBean mCourseInfo;

    public VideoPackageSeekDialog(Context context, VideoPackageInfo.CoursePackageBean courseInfo) {
        super(context);
        this.mCourseInfo = courseInfo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course_seek);

        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参值
        // Only the width is stretched to the screen, so the height stays whatever the layout
        // needs.
        p.width = d.getWidth(); // 宽度设置为屏幕
        getWindow().setAttributes(p);     //设置生效
        // Gravity.BOTTOM together with the transparent background makes the dialog sit on the
        // lower edge like a sheet.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        LinearLayout ll_qq = findViewById(R.id.ll_qq);
        LinearLayout ll_call = findViewById(R.id.ll_call);
        TextView mQq = findViewById(R.id.tv_qq);
        ImageView close = findViewById(R.id.iv_close);
        TextView mPhone = findViewById(R.id.tv_phone);
        mQq.setText(mCourseInfo.getQqs());

        // INVISIBLE keeps the row's space in the layout, so hiding it does not shift the other
        // views.
        ll_call.setVisibility(View.INVISIBLE);
        // An empty or null number hides the QQ row, so the click handler below cannot be reached
        // with an empty uin.
        if(TextUtils.isEmpty(mCourseInfo.getQqs())){
            ll_qq.setVisibility(View.INVISIBLE);
        }

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


        ll_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + mCourseInfo.getQqs();
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    // The count is recorded only after startActivity returns. If it throws, the
                    // count and the dismiss are both skipped.
                    CountUtils.addAppCount(getContext(), AppCountEnum.C10032,"type","QQ");
                    dismiss();
                } catch (Exception e) {
                    // This message is reached when startActivity throws, such as
                    // ActivityNotFoundException when no installed app handles the scheme.
                    Toast.makeText(getContext(),"你是否安装了QQ?",Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


}
