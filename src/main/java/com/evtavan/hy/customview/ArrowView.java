/*
 * Draws a filled downward-pointing triangle sized to the view, with its top edge along the full
 * width and its tip at the bottom centre, in the blue1 colour resource.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.View;

import com.evtavan.hy.R;

public class ArrowView extends View {
    private Context mContext = null;

    public ArrowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() / 2, getHeight());
        path.lineTo(0, 0);
        // The shape's standard size equals the view size, so the path is drawn unscaled; a new
        // path and drawable are built on every draw pass.
        ShapeDrawable mDrawable = new ShapeDrawable(new PathShape(path, getWidth(), getHeight()));
        mDrawable.getPaint().setColor(mContext.getResources().getColor(R.color.blue1));
        mDrawable.setBounds(0, 0, getWidth(), getHeight());
        mDrawable.draw(canvas);
        super.onDraw(canvas);
    }
}
