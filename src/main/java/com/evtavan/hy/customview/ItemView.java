/*
 * Row view with a left and a right text label, filled from the leftDesc and rightDesc XML
 * attributes or from the setters. Each setter ignores input that StringUtil.isEmpty rejects, so a
 * label keeps its previous text. The getters return the last accepted value, or an empty string if
 * none was ever given.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evtavan.hy.R;
import com.evtavan.hy.util.StringUtil;

public class ItemView extends LinearLayout {
    private Context mContext;

    private TextView mTvLeftText, mTvRightText;
    private View mView, mRootView;
    private String mLeftDesc = "";
    private String mRightDesc = "";

    /**
     * Both shorter constructors chain to the three-argument one, so initView runs exactly once on
     * every creation path.
     */
    public ItemView(Context context) {
        this(context, null);
    }

    public ItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        mContext = context;
        // Attaching to this makes the returned view the ItemView itself, so the findViewById calls
        // search the freshly inflated children.
        mView = LayoutInflater.from(context).inflate(R.layout.item_custom_view, this, true);
        mRootView = mView.findViewById(R.id.item_view);
        mTvLeftText = mView.findViewById(R.id.tv_left_text);
        mTvRightText = mView.findViewById(R.id.tv_right_text);
        // With null attrs, as from the one-argument constructor, both strings read as null and the
        // setters keep the empty defaults. The array is recycled once both values are read.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.ItemCustomView);

        setLeftDesc(typedArray.getString(R.styleable.ItemCustomView_leftDesc));
        setRightDesc(typedArray.getString(R.styleable.ItemCustomView_rightDesc));

        typedArray.recycle();

    }


    public String getLeftDesc() {
        return mLeftDesc;
    }

    public String getRightDesc() {
        return mRightDesc;
    }

    public void setLeftDesc(String desc) {
        if (!StringUtil.isEmpty(desc)) {
            mLeftDesc = desc;
            mTvLeftText.setText(desc);
        }
    }

    public void setRightDesc(String desc) {
        if (!StringUtil.isEmpty(desc)) {
            mRightDesc = desc;
            mTvRightText.setText(desc);
        }
    }
}
