package com.evtavan.hy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evtavan.hy.domain.Tag;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapping row layout of tag views; a tap toggles a tag (when checkable) and reports it.
 */
public class TagListView extends ViewGroup {
    public interface OnTagClickListener {
        void onTagClick(TagView tagView, Tag tag);
    }

    private final List<Tag> mTags = new ArrayList<>();
    private OnTagClickListener mListener;
    private final int mSpace;

    public TagListView(Context context) {
        this(context, null);
    }

    public TagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mSpace = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        mListener = listener;
    }

    public List<Tag> getTags() {
        return mTags;
    }

    public void setTags(List<? extends Tag> tags, boolean checkable) {
        removeAllViews();
        mTags.clear();
        if (tags == null) return;
        for (final Tag tag : tags) {
            mTags.add(tag);
            final TagView tv = new TagView(getContext());
            tv.setText(tag.getTitle());
            tv.setChecked(tag.isChecked());
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (checkable) {
                        tv.setChecked(!tv.isChecked());
                        tag.setChecked(tv.isChecked());
                    }
                    if (mListener != null) mListener.onTagClick(tv, tag);
                    tag.setChecked(tv.isChecked());
                }
            });
            addView(tv);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + c.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowH + mSpace;
                rowH = 0;
            }
            x += c.getMeasuredWidth() + mSpace;
            rowH = Math.max(rowH, c.getMeasuredHeight());
        }
        int h = y + rowH + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (x > 0 && x + c.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowH + mSpace;
                rowH = 0;
            }
            int left = getPaddingLeft() + x, top = getPaddingTop() + y;
            c.layout(left, top, left + c.getMeasuredWidth(), top + c.getMeasuredHeight());
            x += c.getMeasuredWidth() + mSpace;
            rowH = Math.max(rowH, c.getMeasuredHeight());
        }
    }
}
