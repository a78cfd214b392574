/*
 * A dropdown popup that offers three text options, which all share one click listener supplied by
 * the caller. setSelection marks one option as current by turning it blue and bold and turning the
 * others grey and normal.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtavan.hy.R;

public class CollectionSelectPopuWindow extends PopupWindow {


    private View conentView;
    private TextView tv_all;
    private TextView tv_course;
    private TextView tv_message;
    private Context mContext;


    /**
     * The same listener is attached to all three options, so the caller must tell them apart by
     * view id.
     */
    public CollectionSelectPopuWindow(Context context, View.OnClickListener itemsOnClick) {
        super();
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the popup's size comes only from the WRAP_CONTENT width
        // and height set below.
        conentView = inflater.inflate(R.layout.collection_select_puou, null);
        mContext = context;
        tv_all = conentView.findViewById(R.id.tv_all);
        tv_course = conentView.findViewById(R.id.tv_course);
        tv_message = conentView.findViewById(R.id.tv_message);
        tv_all.setOnClickListener(itemsOnClick);
        tv_course.setOnClickListener(itemsOnClick);
        tv_message.setOnClickListener(itemsOnClick);



        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置弹出窗体可点击
        this.setFocusable(true);
        // With the transparent background drawable set below, a touch outside the popup dismisses
        // it.
        this.setOutsideTouchable(true);

        // 刷新状态
        this.update();

        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

    /**
     * Position 0 highlights tv_all, 1 highlights tv_message and 2 highlights tv_course; any other
     * value leaves the styles as they were.
     */
    public void setSelection(int position){

        if(tv_all==null)
            return;
        if(position==0){
            tv_all.setTextColor(mContext.getResources().getColor(R.color.blue3073F4));
            tv_all.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_message.setTextColor(mContext.getResources().getColor(R.color.gray_545c6a));
            tv_message.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_course.setTextColor(mContext.getResources().getColor(R.color.gray_545c6a));
            tv_course.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        }else  if(position==1){
            tv_all.setTextColor(mContext.getResources().getColor(R.color.gray_545c6a));
            tv_all.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_message.setTextColor(mContext.getResources().getColor(R.color.blue3073F4));
            tv_message.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_course.setTextColor(mContext.getResources().getColor(R.color.gray_545c6a));
            tv_course.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }else  if(position==2){
            tv_all.setTextColor(mContext.getResources().getColor(R.color.gray_545c6a));
            tv_all.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_message.setTextColor(mContext.getResources().getColor(R.color.gray_545c6a));
            tv_message.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_course.setTextColor(mContext.getResources().getColor(R.color.blue3073F4));
            tv_course.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }


    }

}
