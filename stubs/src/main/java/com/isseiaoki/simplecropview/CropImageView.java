// Stand-in for SimpleCropView's CropImageView: an ImageView showing the image fitted in the view with
// a crop frame of the chosen ratio (movable, resizable by its corners) and a shaded outside;
// getCroppedBitmap cuts the frame's area out of the image (round for CIRCLE).
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum CropMode {
        RATIO_FIT_IMAGE(0), RATIO_4_3(1), RATIO_3_4(2), RATIO_1_1(3), RATIO_16_9(4), RATIO_9_16(5),
        RATIO_FREE(6), RATIO_CUSTOM(7), CIRCLE(8);
        private final int id;

        CropMode(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }

    public enum ShowMode {
        SHOW_ALWAYS, SHOW_ON_TOUCH, NOT_SHOW
    }

    private static final int NONE = 0, MOVE = 1, LEFT_TOP = 2, RIGHT_TOP = 3, LEFT_BOTTOM = 4, RIGHT_BOTTOM = 5;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mImageRect = new RectF();
    private RectF mFrameRect;
    private CropMode mCropMode = CropMode.RATIO_1_1;
    private ShowMode mGuideShowMode = ShowMode.SHOW_ALWAYS;
    private int mCustomRatioX = 1, mCustomRatioY = 1;
    private int mOverlayColor = 0xAA1C1C1C, mFrameColor = 0xFFFFFFFF, mHandleColor = 0xFFFFFFFF, mGuideColor = 0xBBFFFFFF;
    private float mHandleSize, mGuideStrokeWeight, mMinFrameSize;
    private int mTouchArea = NONE;
    private float mLastX, mLastY;
    private boolean mTouching;

    public CropImageView(Context context) {
        this(context, null);
    }

    /**
     * This stub reads none of the view's custom XML attributes, so crop settings given in a layout
     * have no effect and only the setters change them, whereas SimpleCropView reads those
     * attributes in its constructor.
     */
    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        mHandleSize = dp(14);
        mGuideStrokeWeight = dp(1);
        mMinFrameSize = dp(50);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setCropMode(CropMode mode) {
        mCropMode = mode;
        mFrameRect = null;
        invalidate();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        mCustomRatioX = ratioX;
        mCustomRatioY = ratioY;
        if (mCropMode == CropMode.RATIO_CUSTOM) {
            mFrameRect = null;
            invalidate();
        }
    }

    public void setMinFrameSizeInDp(int minDp) {
        mMinFrameSize = dp(minDp);
    }

    public void setMinFrameSizeInPx(int minPx) {
        mMinFrameSize = minPx;
    }

    public void setOverlayColor(int color) {
        mOverlayColor = color;
        invalidate();
    }

    public void setFrameColor(int color) {
        mFrameColor = color;
        invalidate();
    }

    public void setHandleColor(int color) {
        mHandleColor = color;
        invalidate();
    }

    public void setHandleSizeInDp(int sizeDp) {
        mHandleSize = dp(sizeDp);
        invalidate();
    }

    public void setGuideColor(int color) {
        mGuideColor = color;
        invalidate();
    }

    public void setGuideStrokeWeightInDp(int weightDp) {
        mGuideStrokeWeight = dp(weightDp);
        invalidate();
    }

    public void setGuideShowMode(ShowMode mode) {
        mGuideShowMode = mode;
        invalidate();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        mFrameRect = null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mFrameRect = null;
    }

    /** Width / height of the frame for the current mode. */
    private float ratio() {
        switch (mCropMode) {
            case RATIO_4_3: return 4f / 3;
            case RATIO_3_4: return 3f / 4;
            case RATIO_16_9: return 16f / 9;
            case RATIO_9_16: return 9f / 16;
            case RATIO_CUSTOM: return (float) mCustomRatioX / mCustomRatioY;
            case RATIO_1_1:
            case CIRCLE: return 1;
            default: return mImageRect.width() / mImageRect.height();
        }
    }

    private boolean ensureFrame() {
        Drawable d = getDrawable();
        if (d == null || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return false;
        }
        if (mFrameRect == null) {
            mImageRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            getImageMatrix().mapRect(mImageRect);
            mImageRect.offset(getPaddingLeft(), getPaddingTop());
            float r = ratio(), w = mImageRect.width(), h = w / r;
            if (h > mImageRect.height()) {
                h = mImageRect.height();
                w = h * r;
            }
            mFrameRect = new RectF(mImageRect.centerX() - w / 2, mImageRect.centerY() - h / 2,
                    mImageRect.centerX() + w / 2, mImageRect.centerY() + h / 2);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!ensureFrame()) {
            return;
        }
        mPath.reset();
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(mImageRect, Path.Direction.CW);
        if (mCropMode == CropMode.CIRCLE) {
            mPath.addOval(mFrameRect, Path.Direction.CW);
        } else {
            mPath.addRect(mFrameRect, Path.Direction.CW);
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mOverlayColor);
        canvas.drawPath(mPath, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1));
        mPaint.setColor(mFrameColor);
        canvas.drawRect(mFrameRect, mPaint);
        if (mGuideShowMode == ShowMode.SHOW_ALWAYS || (mGuideShowMode == ShowMode.SHOW_ON_TOUCH && mTouching)) {
            mPaint.setColor(mGuideColor);
            mPaint.setStrokeWidth(mGuideStrokeWeight);
            for (int i = 1; i < 3; i++) {
                float x = mFrameRect.left + mFrameRect.width() * i / 3, y = mFrameRect.top + mFrameRect.height() * i / 3;
                canvas.drawLine(x, mFrameRect.top, x, mFrameRect.bottom, mPaint);
                canvas.drawLine(mFrameRect.left, y, mFrameRect.right, y, mPaint);
            }
        }
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mHandleColor);
        float r = mHandleSize / 2;
        canvas.drawCircle(mFrameRect.left, mFrameRect.top, r, mPaint);
        canvas.drawCircle(mFrameRect.right, mFrameRect.top, r, mPaint);
        canvas.drawCircle(mFrameRect.left, mFrameRect.bottom, r, mPaint);
        canvas.drawCircle(mFrameRect.right, mFrameRect.bottom, r, mPaint);
    }

    private boolean near(float x, float y, float px, float py) {
        return Math.abs(x - px) <= mHandleSize && Math.abs(y - py) <= mHandleSize;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!ensureFrame()) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouching = true;
                mLastX = x;
                mLastY = y;
                RectF f = mFrameRect;
                mTouchArea = near(x, y, f.left, f.top) ? LEFT_TOP : near(x, y, f.right, f.top) ? RIGHT_TOP
                        : near(x, y, f.left, f.bottom) ? LEFT_BOTTOM : near(x, y, f.right, f.bottom) ? RIGHT_BOTTOM
                        : f.contains(x, y) ? MOVE : NONE;
                getParent().requestDisallowInterceptTouchEvent(mTouchArea != NONE);
                invalidate();
                return mTouchArea != NONE;
            case MotionEvent.ACTION_MOVE:
                if (mTouchArea == MOVE) {
                    float dx = Math.max(mImageRect.left - mFrameRect.left, Math.min(x - mLastX, mImageRect.right - mFrameRect.right));
                    float dy = Math.max(mImageRect.top - mFrameRect.top, Math.min(y - mLastY, mImageRect.bottom - mFrameRect.bottom));
                    mFrameRect.offset(dx, dy);
                } else if (mTouchArea != NONE) {
                    resizeTo(x, y);
                }
                mLastX = x;
                mLastY = y;
                invalidate();
                return true;
            default:
                mTouching = false;
                mTouchArea = NONE;
                invalidate();
                return true;
        }
    }

    /** Moves the touched corner to (x, y), keeping the ratio unless free, within the image. */
    private void resizeTo(float x, float y) {
        boolean left = mTouchArea == LEFT_TOP || mTouchArea == LEFT_BOTTOM;
        boolean top = mTouchArea == LEFT_TOP || mTouchArea == RIGHT_TOP;
        float ax = left ? mFrameRect.right : mFrameRect.left, ay = top ? mFrameRect.bottom : mFrameRect.top;
        float maxW = left ? ax - mImageRect.left : mImageRect.right - ax;
        float maxH = top ? ay - mImageRect.top : mImageRect.bottom - ay;
        float w = Math.min(Math.max(Math.abs(x - ax), mMinFrameSize), maxW);
        float h = Math.min(Math.max(Math.abs(y - ay), mMinFrameSize), maxH);
        if (mCropMode != CropMode.RATIO_FREE) {
            float r = ratio();
            if (w / r > maxH) {
                w = maxH * r;
            }
            h = w / r;
        }
        mFrameRect.set(left ? ax - w : ax, top ? ay - h : ay, left ? ax : ax + w, top ? ay : ay + h);
    }

    /**
     * The part of the image inside the frame, at the image's own resolution; null without an image.
     */
    public Bitmap getCroppedBitmap() {
        Drawable d = getDrawable();
        if (d == null || !ensureFrame()) {
            return null;
        }
        Bitmap source;
        if (d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap() != null) {
            source = ((BitmapDrawable) d).getBitmap();
        } else {
            source = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(source);
            d.setBounds(0, 0, c.getWidth(), c.getHeight());
            d.draw(c);
        }
        RectF r = new RectF(mFrameRect);
        r.offset(-getPaddingLeft(), -getPaddingTop());
        Matrix inverse = new Matrix();
        getImageMatrix().invert(inverse);
        inverse.mapRect(r);
        float sx = (float) source.getWidth() / d.getIntrinsicWidth(), sy = (float) source.getHeight() / d.getIntrinsicHeight();
        int left = Math.max(0, Math.round(r.left * sx)), top = Math.max(0, Math.round(r.top * sy));
        int width = Math.min(source.getWidth() - left, Math.round(r.width() * sx));
        int height = Math.min(source.getHeight() - top, Math.round(r.height() * sy));
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap cropped = Bitmap.createBitmap(source, left, top, width, height);
        if (mCropMode != CropMode.CIRCLE) {
            return cropped;
        }
        Bitmap circle = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, width, height), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return circle;
    }
}
