/*
 * Binds the three views used by GuideImagesDialog2 into its package-visible fields by resource id,
 * and clears them on unbind. Each lookup is required, so a missing id or wrong view type fails
 * during binding.
 */
package com.brabelor.library.widgets.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;

public class GuideImagesDialog2_ViewBinding implements Unbinder {
    private GuideImagesDialog2 target;

    public GuideImagesDialog2_ViewBinding(GuideImagesDialog2 target) {
        // Uses the window's decor view as the root, so it must run after setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public GuideImagesDialog2_ViewBinding(GuideImagesDialog2 target, View source) {
        this.target = target;

        target.mLayoutTvSkip = Utils.findRequiredViewAsType(source, R.id.layout_tv_skip, "field 'mLayoutTvSkip'", RoundTextView.class);
        target.mLayoutTvStart = Utils.findRequiredViewAsType(source, R.id.layout_tv_start, "field 'mLayoutTvStart'", RoundTextView.class);
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner_guide_background, "field 'mBanner'", BGABanner.class);
    }

    @Override
    public void unbind() {
        GuideImagesDialog2 target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutTvSkip = null;
        target.mLayoutTvStart = null;
        target.mBanner = null;
    }
}
