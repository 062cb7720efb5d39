/*
 * Connects FoundFragment to its inflated views in the ButterKnife binding style: the constructor
 * fills the two view fields and attaches a click listener to each of five entries that calls the
 * matching fragment method. It keeps each clicked view so that unbind can detach the listeners and
 * clear every reference. The constructor must run after the layout is inflated, and unbind may run
 * only once.
 */
package com.tw.lanvalio.ui.index.found;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTitleView;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.tw.lanvalio.R;

public class FoundFragment_ViewBinding implements Unbinder
{
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private FoundFragment target;

    /**
     * These views are kept only so unbind can remove their listeners later.
     */
    private View learningShareView;
    private View learnNormalView;
    private View collectBoxView;
    private View healthShopView;
    private View foundScanView;

    @UiThread
    public FoundFragment_ViewBinding(final FoundFragment target, View source)
    {
        this.target = target;

        View view;
        // Throws if the id is missing or the view has another type, so a layout change fails at
        // bind time instead of as a later null dereference.
        target.layout_title_view = Utils.findRequiredViewAsType(source, R.id.layout_title_view, "field 'layout_title_view'", NormalTitleView.class);
        target.layout_img_head_new= Utils.findRequiredViewAsType(source, R.id.layout_img_head_new, "field 'layout_img_head_new'", PolygonImageView.class);

        view = Utils.findRequiredView(source, R.id.layout_learning_share, "method 'learnShare'");
        learningShareView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before the next frame, so a
        // double tap launches the screen only once.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.learnShare();
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_learn_normal, "method 'learnNormal'");
        learnNormalView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.learnNormal();
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_found_collect, "method 'collectBox'");
        collectBoxView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.collectBox();
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_health_shop, "method 'healthShop'");
        healthShopView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.healthShop();
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_found_scan, "method 'foundScan'");
        foundScanView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.foundScan();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind()
    {
        FoundFragment target = this.target;
        // Guards against a second unbind; after the first one every field here is null.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        this.target = null;

        target.layout_title_view = null;
        target.layout_img_head_new = null;

        // Detaching each listener releases the anonymous class that captured the fragment, so the
        // view tree no longer keeps the fragment alive.
        learningShareView.setOnClickListener(null);
        learningShareView = null;
        learnNormalView.setOnClickListener(null);
        learnNormalView = null;
        collectBoxView.setOnClickListener(null);
        collectBoxView = null;
        healthShopView.setOnClickListener(null);
        healthShopView = null;
        foundScanView.setOnClickListener(null);
        foundScanView = null;
    }
}
