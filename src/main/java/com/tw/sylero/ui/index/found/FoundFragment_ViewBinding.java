/*
 * Binds FoundFragment's title bar and header image fields and wires its five entry rows to the
 * fragment's click methods. Each row view is kept in its own field so that unbind can remove its
 * listener later. Clicks go through ButterKnife's DebouncingOnClickListener, which drops rapid
 * repeat taps before calling the fragment method. unbind may run only once: it clears the fields,
 * detaches every listener and drops the view references.
 */
package com.tw.sylero.ui.index.found;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ag.controls.normalview.NormalTitleView;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.tw.sylero.R;

public class FoundFragment_ViewBinding implements Unbinder {
    private FoundFragment target;

    private View view2131428209;
    private View view2131428207;
    private View view2131428060;
    private View view2131428083;
    private View view2131428061;

    /**
     * target is final because each anonymous listener below calls back into it.
     */
    public FoundFragment_ViewBinding(final FoundFragment target, View source) {
        this.target = target;

        // One local is reused for each lookup; findRequiredView throws, naming the method, if a
        // row id is missing from the layout.
        View view;
        target.layout_title_view = Utils.findRequiredViewAsType(source, R.id.layout_title_view, "field 'layout_title_view'", NormalTitleView.class);
        target.layout_img_head_new = Utils.findRequiredViewAsType(source, R.id.layout_img_head_new, "field 'layout_img_head_new'", PolygonImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_learning_share, "method 'learnShare'");
        // Keeping the view lets unbind detach this listener; the same pattern repeats for the four
        // rows below.
        view2131428209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.learnShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_learn_normal, "method 'learnNormal'");
        view2131428207 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.learnNormal();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_found_collect, "method 'collectBox'");
        view2131428060 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.collectBox();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_health_shop, "method 'healthShop'");
        view2131428083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.healthShop();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_found_scan, "method 'foundScan'");
        view2131428061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.foundScan();
            }
        });
    }

    @Override
    public void unbind() {
        FoundFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw instead of touching cleared fields.
        this.target = null;

        target.layout_title_view = null;
        target.layout_img_head_new = null;

        // Listeners are removed before the view references are dropped, because each listener
        // still points at the fragment.
        view2131428209.setOnClickListener(null);
        view2131428209 = null;
        view2131428207.setOnClickListener(null);
        view2131428207 = null;
        view2131428060.setOnClickListener(null);
        view2131428060 = null;
        view2131428083.setOnClickListener(null);
        view2131428083 = null;
        view2131428061.setOnClickListener(null);
        view2131428061 = null;
    }
}
