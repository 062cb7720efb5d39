package com.brabelor.library.widgets.popupwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 长按弹出的横向菜单
 */
public class PopupList {

    public interface PopupListListener {
        /**
         * @param anchorView 弹出菜单所属的视图
         * @param itemView   被点击的菜单项
         * @param position   菜单项位置
         */
        void onPopupListClick(View anchorView, View itemView, int position);
    }

    private Context mContext;
    private View mAnchorView;
    private List<String> mItems;
    private PopupListListener mListener;
    private View mIndicatorView;
    private float mRawX;
    private float mRawY;
    private PopupWindow mPopupWindow;

    public void init(Context context, View anchorView, List<String> items, PopupListListener listener) {
        mContext = context;
        mAnchorView = anchorView;
        mItems = items;
        mListener = listener;
    }

    public void setIndicatorView(View indicatorView) {
        mIndicatorView = indicatorView;
    }

    public void setRawXY(float rawX, float rawY) {
        mRawX = rawX;
        mRawY = rawY;
    }

    public int dp2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 向下的实心三角形。 */
    public View getDefaultIndicatorView(int width, int height, int color) {
        View indicator = new View(mContext) {
            private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            protected void onDraw(Canvas canvas) {
                Path path = new Path();
                path.moveTo(0, 0);
                path.lineTo(getWidth(), 0);
                path.lineTo(getWidth() / 2f, getHeight());
                path.close();
                mPaint.setColor(color);
                canvas.drawPath(path, mPaint);
            }
        };
        indicator.setLayoutParams(new LinearLayout.LayoutParams(width, height));
        return indicator;
    }

    public void showPopupListWindow() {
        if (mContext == null || mItems == null || mItems.isEmpty()) return;
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout bar = new LinearLayout(mContext);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.DKGRAY);
        background.setCornerRadius(dp2px(5));
        bar.setBackground(background);
        for (int i = 0; i < mItems.size(); i++) {
            final int position = i;
            TextView item = new TextView(mContext);
            item.setText(mItems.get(i));
            item.setTextColor(Color.WHITE);
            item.setTextSize(14);
            item.setPadding(dp2px(12), dp2px(8), dp2px(12), dp2px(8));
            item.setOnClickListener(v -> {
                mPopupWindow.dismiss();
                if (mListener != null) mListener.onPopupListClick(mAnchorView, v, position);
            });
            bar.addView(item);
        }
        root.addView(bar);
        if (mIndicatorView != null) {
            if (mIndicatorView.getParent() instanceof ViewGroup) ((ViewGroup) mIndicatorView.getParent()).removeView(mIndicatorView);
            root.addView(mIndicatorView);
        }
        mPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        int x = (int) Math.max(0, Math.min(mRawX - root.getMeasuredWidth() / 2f, screenWidth - root.getMeasuredWidth()));
        int y = (int) Math.max(0, mRawY - root.getMeasuredHeight());
        mPopupWindow.showAtLocation(mAnchorView, Gravity.TOP | Gravity.START, x, y);
    }
}
