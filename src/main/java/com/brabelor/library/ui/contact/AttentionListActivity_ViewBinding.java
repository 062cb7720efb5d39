/*
 * Finds AttentionListActivity's list, add button and empty view by id, wires the button's clicks
 * to addAttention, and clears all of it on unbind.
 */
package com.brabelor.library.ui.contact;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ag.controls.swipelistview.SwipeMenuListView;
import com.brabelor.library.R;
import com.brabelor.library.widgets.NormalNullDataView;

/**
 * A {@link Unbinder} for AttentionListActivity
 */
public class AttentionListActivity_ViewBinding implements Unbinder {

    private AttentionListActivity target;

    private View layoutBtnAddAttentionView;

    /**
     * Searches for the ids under the window's decor view.
     */
    public AttentionListActivity_ViewBinding(AttentionListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AttentionListActivity_ViewBinding(final AttentionListActivity target, View source) {
        this.target = target;

        target.layout_listview = Utils.findRequiredViewAsType(source, R.id.layout_listview, "field 'layout_listview'", SwipeMenuListView.class);
        View view;
        // The view is also kept in a field so unbind can remove its click listener.
        view = Utils.findRequiredView(source, R.id.layout_btn_add_attention, "field 'layout_btn_add_attention' and method 'addAttention'");
        target.layout_btn_add_attention = Utils.castView(view, R.id.layout_btn_add_attention, "field 'layout_btn_add_attention'", Button.class);
        layoutBtnAddAttentionView = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap calls addAttention once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.addAttention();
            }
        });
        target.layout_null_data_view = Utils.findRequiredViewAsType(source, R.id.layout_null_data_view, "field 'layout_null_data_view'", NormalNullDataView.class);
    }

    @Override
    public void unbind() {
        AttentionListActivity target = this.target;
        // A second unbind throws, since the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.layout_listview = null;
        target.layout_btn_add_attention = null;
        target.layout_null_data_view = null;

        layoutBtnAddAttentionView.setOnClickListener(null);
        layoutBtnAddAttentionView = null;
    }
}
