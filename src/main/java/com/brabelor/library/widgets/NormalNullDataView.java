/*
 * A centered empty-state column holding, in order, an image, a gray message that defaults to
 * "暂无数据", a button and a ViewStub for a layout the caller supplies. The whole view starts hidden
 * and appears only through showNullDataView. The image and button also start hidden and appear
 * only once an image resource or button text is set.
 */
package com.brabelor.library.widgets;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 无数据时显示的视图
 */
public class NormalNullDataView extends LinearLayout {

    private ImageView mImgNullData;
    private TextView mTvNullData;
    private Button mBtnNullData;
    private ViewStub mLayoutViewStub;

    public NormalNullDataView(Context context) {
        this(context, null);
    }

    public NormalNullDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        float dp = getResources().getDisplayMetrics().density;
        mImgNullData = new ImageView(context);
        mImgNullData.setVisibility(GONE);
        addView(mImgNullData, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mTvNullData = new TextView(context);
        mTvNullData.setGravity(Gravity.CENTER);
        mTvNullData.setTextColor(Color.GRAY);
        mTvNullData.setPadding(0, (int) (12 * dp), 0, (int) (12 * dp));
        mTvNullData.setText("暂无数据");
        addView(mTvNullData, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mBtnNullData = new Button(context);
        mBtnNullData.setVisibility(GONE);
        addView(mBtnNullData, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mLayoutViewStub = new ViewStub(context);
        addView(mLayoutViewStub, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The view stays invisible until showNullDataView is called, and hideNullDataView returns
        // it to this state.
        setVisibility(GONE);
    }

    /**
     * The stub has no layout resource of its own, so callers must give it one before inflating it.
     * The inflated layout then takes the stub's place below the button.
     */
    public ViewStub getLayoutViewStub() {
        return mLayoutViewStub;
    }

    public void showNullDataView() {
        setVisibility(VISIBLE);
    }

    public void hideNullDataView() {
        setVisibility(GONE);
    }

    public void setNullDataImage(int resId) {
        mImgNullData.setImageResource(resId);
        // A resource id of 0 hides the image, so setNullViewData(title, 0) shows only the text.
        mImgNullData.setVisibility(resId == 0 ? GONE : VISIBLE);
    }

    public void setNullDataTitle(String title) {
        mTvNullData.setText(title);
    }

    /**
     * A string resource id sets the title text; a small plain number (no resource package byte,
     * e.g. 15) is taken as the title's text size in sp.
     */
    public void setNullDataTitle(int resIdOrSize) {
        // For example, 15 >>> 24 is 0, so the title becomes 15sp. An app resource id carries its
        // package in the top byte, so the shift is nonzero and the id is resolved as text. Any
        // negative int also shifts to nonzero and is treated as a resource id.
        if ((resIdOrSize >>> 24) != 0) {
            mTvNullData.setText(resIdOrSize);
        } else {
            mTvNullData.setTextSize(resIdOrSize);
        }
    }

    public void setNullViewData(String title, int imgResId) {
        setNullDataTitle(title);
        setNullDataImage(imgResId);
    }

    public void setNullDataButton(String text, View.OnClickListener listener) {
        mBtnNullData.setText(text);
        mBtnNullData.setOnClickListener(listener);
        // Setting the text and listener also makes the button visible, so no separate
        // showNullDataButton call is needed.
        showNullDataButton();
    }

    public void showNullDataButton() {
        mBtnNullData.setVisibility(VISIBLE);
    }

    public void hideNullDataButton() {
        mBtnNullData.setVisibility(GONE);
    }
}
