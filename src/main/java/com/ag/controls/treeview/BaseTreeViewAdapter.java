/*
 * Expandable-list adapter base that keeps the TreeView it serves. Subclasses must fill the pinned
 * group header, which TreeView requests after layout and on scroll.
 */
package com.ag.controls.treeview;

import android.view.View;
import android.widget.BaseExpandableListAdapter;

/**
 * TreeView 的分组适配器：除分组 / 子项外，还负责刷新固定在顶部的分组头（updateHeader）
 */
public abstract class BaseTreeViewAdapter extends BaseExpandableListAdapter {
    protected final TreeView mTreeView;

    public BaseTreeViewAdapter(TreeView treeView) {
        this.mTreeView = treeView;
    }

    /**
     * 用当前顶部分组的数据刷新顶部分组头
     *
     * @param alpha 头部透明度（0 到 1）
     */
    public abstract void updateHeader(View header, int groupPosition, int childPosition, int alpha);
}
