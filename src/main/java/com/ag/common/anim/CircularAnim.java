/*
 * Plays a circular reveal of a full-window cover view from a trigger view, calls the caller back,
 * and then fades the cover out and removes it. init sets static durations and the cover resource,
 * which every later go reads. fullActivity creates a FullActivityBuilder, and go runs the
 * animation. The listener runs either at once, when there is nothing to reveal from, or when the
 * reveal ends.
 */
package com.ag.common.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 圆形扩散动画：从点击的控件处铺满整个页面后再打开新页面
 */
public class CircularAnim {
    /**
     * Defaults used until init replaces them; go reads them when it runs, so a change also affects
     * builders created earlier.
     */
    private static long sPerfectMills = 618;
    private static long sFullActivityMills = 700;
    private static int sColorOrImageRes = android.R.color.white;

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    /**
     * @param perfectMills      扩散动画时长（毫秒）
     * @param fullActivityMills 铺满后淡出的时长（毫秒）
     * @param colorOrImageRes   铺满页面所用的颜色或图片资源
     */
    public static void init(long perfectMills, long fullActivityMills, int colorOrImageRes) {
        sPerfectMills = perfectMills;
        sFullActivityMills = fullActivityMills;
        sColorOrImageRes = colorOrImageRes;
    }

    public static FullActivityBuilder fullActivity(Activity activity, View triggerView) {
        return new FullActivityBuilder(activity, triggerView);
    }

    public static class FullActivityBuilder {
        private final Activity mActivity;
        private final View mTriggerView;

        FullActivityBuilder(Activity activity, View triggerView) {
            this.mActivity = activity;
            this.mTriggerView = triggerView;
        }

        public void go(final OnAnimationEndListener listener) {
            final ViewGroup decorView = (ViewGroup) mActivity.getWindow().getDecorView();
            // An unattached trigger or an unlaid window (width 0) gives no usable coordinates, so
            // the listener runs immediately and nothing is drawn.
            if (mTriggerView == null || !mTriggerView.isAttachedToWindow() || decorView.getWidth() == 0) {
                listener.onAnimationEnd();
                return;
            }
            int[] location = new int[2];
            mTriggerView.getLocationInWindow(location);
            // The reveal centre is the trigger's centre in window coordinates; e.g. a 100x60 view
            // at (40, 300) gives (90, 330).
            int cx = location[0] + mTriggerView.getWidth() / 2;
            int cy = location[1] + mTriggerView.getHeight() / 2;
            int w = decorView.getWidth();
            int h = decorView.getHeight();
            // The radius reaches the farthest window corner, so the circle covers the whole
            // window; e.g. centre (90, 330) in a 1080x1920 window gives hypot(990, 1590) ≈ 1873.
            float finalRadius = (float) Math.hypot(Math.max(cx, w - cx), Math.max(cy, h - cy));

            final ImageView cover = new ImageView(mActivity);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cover.setImageResource(sColorOrImageRes);
            // Added last to the decor view at the exact window size, so it draws over every other
            // view.
            decorView.addView(cover, new ViewGroup.LayoutParams(w, h));

            // The circle starts at half the trigger's shorter side, so it begins at about the
            // trigger's size rather than from a point.
            Animator anim = ViewAnimationUtils.createCircularReveal(cover, cx, cy, Math.min(mTriggerView.getWidth(), mTriggerView.getHeight()) / 2f, finalRadius);
            anim.setDuration(sPerfectMills);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The caller's callback runs before the fade starts, so the next screen can
                    // open while the cover still hides the change.
                    listener.onAnimationEnd();
                    // 新页面打开后淡出并移除覆盖层
                    cover.animate().alpha(0f).setStartDelay(100).setDuration(sFullActivityMills)
                            .withEndAction(() -> decorView.removeView(cover)).start();
                }
            });
            anim.start();
        }
    }
}
