/*
 * Builds one section of a case detail screen in code. The section has a title row with a colored
 * bar, a bold title and an initially hidden tooltip mark, then a content text, then a horizontally
 * scrolling strip of 80dp thumbnails. setData fills the title, content and thumbnails, and tapping
 * a thumbnail opens the full-size viewer on the same image list at that index. The other setters
 * only style or wire up the child views created here.
 */
package com.brabelor.library.widgets;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brabelor.library.modules.album.ShowBigImageActivity;
import com.brabelor.library.modules.album.ShowImageParams;
import com.brabelor.library.utils.helper.ImageHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 病例详情的一段：左侧色条 + 标题（可带提示按钮）、正文和图片，点图看大图。
 */
public class NormalCaseItemView extends LinearLayout {

    private final View mLine;
    private final TextView mTvTitle;
    private final TextView mTvTooltip;
    private final TextView mTvContent;
    private final LinearLayout mLayoutImages;

    public NormalCaseItemView(Context context) {
        this(context, null);
    }

    public NormalCaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Sizes are written in dp, multiplied by density and truncated to whole pixels; at density
        // 2, the 15dp side padding becomes 30px.
        float dp = getResources().getDisplayMetrics().density;
        setPadding((int) (15 * dp), (int) (10 * dp), (int) (15 * dp), (int) (10 * dp));
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        mLine = new View(context);
        LayoutParams lineParams = new LayoutParams((int) (3 * dp), (int) (15 * dp));
        lineParams.rightMargin = (int) (8 * dp);
        titleRow.addView(mLine, lineParams);
        mTvTitle = new TextView(context);
        mTvTitle.setTypeface(Typeface.DEFAULT_BOLD);
        titleRow.addView(mTvTitle);
        mTvTooltip = new TextView(context);
        mTvTooltip.setText(" ⓘ");
        mTvTooltip.setVisibility(GONE);
        titleRow.addView(mTvTooltip);
        addView(titleRow);
        mTvContent = new TextView(context);
        mTvContent.setPadding(0, (int) (8 * dp), 0, (int) (8 * dp));
        addView(mTvContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        HorizontalScrollView scrollView = new HorizontalScrollView(context);
        mLayoutImages = new LinearLayout(context);
        scrollView.addView(mLayoutImages);
        addView(scrollView);
    }

    /** @param colorRes 色条的颜色资源 */
    public void setLineColor(int colorRes) {
        // The id is used as the bar's background resource, whereas setContentTextColor takes a
        // color value.
        mLine.setBackgroundResource(colorRes);
    }

    public void setData(String title, String content, List<String> images) {
        mTvTitle.setText(title);
        mTvContent.setText(content);
        // Clearing first keeps repeated setData calls from stacking thumbnails. With null images
        // the method stops here, leaving the title and content set and the strip empty.
        mLayoutImages.removeAllViews();
        if (images == null) return;
        float dp = getResources().getDisplayMetrics().density;
        // Every thumbnail's click handler receives this copy, so later changes to the caller's
        // list do not alter what the viewer shows.
        ArrayList<String> list = new ArrayList<>(images);
        for (int i = 0; i < list.size(); i++) {
            // Each click handler keeps its own final index; with three images, tapping the second
            // opens the viewer at position 1.
            final int position = i;
            ImageView img = new ImageView(getContext());
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams((int) (80 * dp), (int) (80 * dp));
            params.rightMargin = (int) (6 * dp);
            mLayoutImages.addView(img, params);
            ImageHelper.loadImage(list.get(i), img);
            img.setOnClickListener(v -> {
                // The viewer is started from an Activity, so when the view's context is not one,
                // the tap does nothing.
                if (getContext() instanceof Activity) {
                    ShowBigImageActivity.showActivity((Activity) getContext(), v, new ShowImageParams(list, position));
                }
            });
        }
    }

    public void setContentTextColor(int color) {
        mTvContent.setTextColor(color);
    }

    public void setContentClick(View.OnClickListener listener) {
        mTvContent.setOnClickListener(listener);
    }

    /**
     * The tooltip mark starts hidden. This shows it and sets its click handler, and nothing here
     * hides it again.
     */
    public void showTooltip(View.OnClickListener listener) {
        mTvTooltip.setVisibility(VISIBLE);
        mTvTooltip.setOnClickListener(listener);
    }
}
