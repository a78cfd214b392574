/*
 * Tab title showing a time formatted as HH:mm in GMT+8, a status text and a marker image (irror).
 * A caller first calls textShow with the time and a type; type 1 sets mIsLing and switches to a
 * larger, tighter layout, while other types restore the sizes captured from the inflated layout.
 * onSelected and onDeselected then choose background and text colours from mIsLing, so textShow
 * must run before them for the colours to match the mode. The view's own bounds serve as its
 * content bounds.
 */
package com.evtavan.hy.customview.scollTab.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.BrandTextView;
import com.evtavan.hy.customview.scollTab.model.IMeasurablePagerTitleView;
import com.evtavan.hy.util.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

public class MiaoShaPagerTitleView extends LinearLayout implements IMeasurablePagerTitleView {

    protected int mSelectedColor;
    protected int mNormalColor;
    private BrandTextView time;
    private TextView desc;
    private ImageView irror;

    private Context mContext;
    private SimpleDateFormat formatter;
    private int mPosition = 0;
    private LinearLayout layout;
    /**
     * True only after textShow with type 1; it decides the layout values in textShow and the
     * colours in both selection callbacks.
     */
    private boolean mIsLing = false;
    /**
     * These plain values are captured from the inflated layout in init so textShow can restore
     * them after a type-1 call.
     */
    private float mPlainTimeSize;
    private int[] mPlainTimePadding;
    private Typeface mPlainDescTypeface;
    private int mPlainDescTopMargin;


    public MiaoShaPagerTitleView(Context context,int position) {
        super(context, null);
        // Must be set before init, which shows irror only for position 0.
        mPosition = position;
        init(context);
    }

    private void init(Context context) {
        //设定当前VIEW的触控属性
        setClickable(true);//视图的显示和点击属性
        setFocusable(true);//视图的焦点属性

        mContext = context;
        LayoutInflater
                .from(context)
                .inflate(R.layout.item_miao_sha_title, this);
        //时间显示
        time = findViewById(R.id.time);
        time.setTextStyle(2);
        desc = findViewById(R.id.desc);
        layout = findViewById(R.id.layout);
        irror = findViewById(R.id.iv_irror);
        mPlainTimeSize = time.getTextSize();
        mPlainTimePadding = new int[]{time.getPaddingLeft(), time.getPaddingTop(),
                time.getPaddingRight(), time.getPaddingBottom()};
        mPlainDescTypeface = desc.getTypeface();
        // The cast needs desc's parent in item_miao_sha_title to be a LinearLayout; otherwise init
        // throws ClassCastException.
        mPlainDescTopMargin = ((LayoutParams) desc.getLayoutParams()).topMargin;
        //时间显示格式
        formatter = new SimpleDateFormat("HH:mm");
        // Times are formatted in GMT+8 whatever the device zone: epoch millisecond 0 shows as
        // 08:00.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+8"));

        // Only the first title starts with its marker shown; INVISIBLE on the others keeps their
        // space in the layout.
        if (mPosition == 0) {
            irror.setVisibility(VISIBLE);
        }else {
            irror.setVisibility(INVISIBLE);
        }
    }

    /**
     * Sets the time and status text for a type: 1, 2 and 3 each set their own desc text, and any
     * other type leaves desc unchanged but still reformats the time and takes the plain layout.
     * Colours are not touched here.
     */
    public void textShow(long time, int type) {
        // Reset first so a title given a new type drops out of type-1 mode.
        mIsLing = false;
        if (type == 1) {
            desc.setText("限时秒杀中");
            mIsLing = true;
        }else if (type == 2){
            desc.setText("即将开始");
        }else if (type == 3){
            desc.setText("明日准点开始");
        }
        this.time.setText(formatter.format(time));
        if (mIsLing) {
            // Type 1 enlarges the time to 17sp and gives it 10px of bottom padding.
            this.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            this.time.setPadding(0,0,0,10);
            desc.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            LayoutParams params = (LayoutParams) desc.getLayoutParams();
            // The negated dip2px result is a negative top margin, which moves desc up by about 5dp
            // worth of pixels.
            params.topMargin = DensityUtil.dip2px(mContext, 5) * -1;
            desc.setLayoutParams(params);

            irror.setImageResource(R.mipmap.icon_red_sanjiao);

        }else {
            // getTextSize returned pixels, so the saved size is restored with COMPLEX_UNIT_PX
            // rather than SP.
            this.time.setTextSize(TypedValue.COMPLEX_UNIT_PX, mPlainTimeSize);
            this.time.setPadding(mPlainTimePadding[0], mPlainTimePadding[1],
                    mPlainTimePadding[2], mPlainTimePadding[3]);
            desc.setTypeface(mPlainDescTypeface);
            LayoutParams params = (LayoutParams) desc.getLayoutParams();
            params.topMargin = mPlainDescTopMargin;
            desc.setLayoutParams(params);
            irror.setImageResource(R.mipmap.icon_red_orange);
            // This hides the marker even on position 0; onSelected shows it again.
            irror.setVisibility(INVISIBLE);
        }
    }

    /**
     * Bounds are the whole view's edges relative to its parent.
     */
    @Override
    public int getContentBottom() {
        return getBottom();
    }

    @Override
    public int getContentLeft() {
        return getLeft();
    }

    @Override
    public int getContentRight() {
        return getRight();
    }

    @Override
    public int getContentTop() {
        return getTop();
    }

    @Override
    public void onSelected(int index, int totalCount) {
        System.out.println("#### onSelected index ="+index);
        // Type-1 titles turn white on the origin_5dp background when selected; others use
        // miaosha_red text on red_low_5dp.
        if (mIsLing) {
            layout.setBackgroundResource(R.drawable.origin_5dp_bg);
            time.setTextColor(mContext.getResources().getColor(R.color.white));
            desc.setTextColor(mContext.getResources().getColor(R.color.white));
        }else {
            time.setTextColor(mContext.getResources().getColor(R.color.miaosha_red));
            desc.setTextColor(mContext.getResources().getColor(R.color.miaosha_red));
            layout.setBackgroundResource(R.drawable.red_low_5dp_bg);
        }
        irror.setVisibility(VISIBLE);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        System.out.println("#### onDeselected index ="+index);
        // Deselection uses the same bordered white background in both modes; only the text colours
        // differ.
        layout.setBackgroundResource(R.drawable.white_5dp_bg_border);
        irror.setVisibility(INVISIBLE);

        if (mIsLing) {
            time.setTextColor(mContext.getResources().getColor(R.color.miaosha_red));
            desc.setTextColor(mContext.getResources().getColor(R.color.miaosha_red));
        }else {
            time.setTextColor(mContext.getResources().getColor(R.color.get_text));
            desc.setTextColor(mContext.getResources().getColor(R.color.gray_a1a1a3));
        }
    }

    /**
     * No scroll-progress effect: the look changes only through onSelected and onDeselected.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public int getNormalColor() {
        return mNormalColor;
    }

    public void setNormalColor(int normalColor) {
        mNormalColor = normalColor;
    }

}
