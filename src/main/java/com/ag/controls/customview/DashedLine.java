/*
 * Draws one grey dashed line through the middle of the view, along its longer side, with dash
 * lengths scaled by screen density.
 */
package com.ag.controls.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 虚线：宽大于高时画横线，否则画竖线
 */
public class DashedLine extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public DashedLine(Context context) {
        this(context, null);
    }

    public DashedLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(0xFFCCCCCC);
        // The line is at least one pixel wide even on low-density screens; dashes are 4dp on and
        // 3dp off.
        mPaint.setStrokeWidth(Math.max(1, density));
        mPaint.setPathEffect(new DashPathEffect(new float[]{4 * density, 3 * density}, 0));
        // Renders through a software layer instead of the hardware pipeline.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPath.reset();
        // A square view counts as wide and gets a horizontal line; for a 200x4 view the line runs
        // at y = 2.
        if (getWidth() >= getHeight()) {
            mPath.moveTo(0, getHeight() / 2f);
            mPath.lineTo(getWidth(), getHeight() / 2f);
        } else {
            mPath.moveTo(getWidth() / 2f, 0);
            mPath.lineTo(getWidth() / 2f, getHeight());
        }
        canvas.drawPath(mPath, mPaint);
    }
}
