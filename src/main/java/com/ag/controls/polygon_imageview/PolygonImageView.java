/*
 * Clips an image view to a circle or a regular polygon centred in the view. Before each draw,
 * onDraw rebuilds the clip path from the current size and vertex count, then lets the normal image
 * drawing run inside that clip.
 */
package com.ag.controls.polygon_imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 多边形头像：把图片裁成正多边形（顶点数小于 3 时为圆形，默认圆形）
 */
public class PolygonImageView extends ImageView {
    private final Path mPath = new Path();
    /**
     * Any value below 3, including the default 0, gives a circle.
     */
    private int mVertices;

    public PolygonImageView(Context context) {
        this(context, null);
    }

    public PolygonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centre-crop fills the whole square or rectangle, so the clipped shape has no empty
        // corners.
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius is half the shorter side, so the shape fits inside the view and is centred on
        // the longer side.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
        mPath.reset();
        if (mVertices < 3) {
            mPath.addCircle(cx, cy, r, Path.Direction.CW);
        } else {
            for (int i = 0; i < mVertices; i++) {
                // The first angle is -π/2, which puts vertex 0 straight above the centre; with 4
                // vertices they fall at top, right, bottom and left, forming a diamond.
                double a = -Math.PI / 2 + 2 * Math.PI * i / mVertices;
                float x = cx + (float) (r * Math.cos(a)), y = cy + (float) (r * Math.sin(a));
                if (i == 0) {
                    mPath.moveTo(x, y);
                } else {
                    mPath.lineTo(x, y);
                }
            }
            mPath.close();
        }
        // Saving and restoring keeps the clip limited to the image drawing, so later drawing on
        // this canvas is not clipped.
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
