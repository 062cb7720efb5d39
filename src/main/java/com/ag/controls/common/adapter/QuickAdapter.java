/*
 * Base adapter that keeps its items in an in-memory list and inflates or reuses one row layout per
 * position through BaseAdapterHelper. Each row is then handed to convert for binding. Every
 * mutator edits the list and then calls notifyDataSetChanged, so attached views refresh.
 */
package com.ag.controls.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用列表适配器：每一项加载同一个布局，由子类在 convert 中绑定数据。
 * 新加载的项视图先交给 IAutoView（如按屏幕宽度缩放）。
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    /**
     * 新项视图创建后的处理
     */
    public interface IAutoView {
        void onAutoView(View itemView);
    }

    protected final Context context;
    protected final int layoutResId;
    /**
     * getData returns this same list, so edits made through it are not announced until
     * notifyDataSetChanged is called.
     */
    protected final List<T> data = new ArrayList<>();
    protected IAutoView iAutoView;

    public QuickAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    protected abstract void convert(BaseAdapterHelper helper, T item);

    public void setiAutoView(IAutoView iAutoView) {
        this.iAutoView = iAutoView;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        // Positions at or past the end yield null rather than an exception.
        return position >= data.size() ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes when items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, layoutResId, position);
        // The helper's root differs from convertView only when a new row was inflated, so
        // IAutoView runs once per row and not on reuse.
        if (helper.getView() != convertView && iAutoView != null) {
            iAutoView.onAutoView(helper.getView());
        }
        convert(helper, getItem(position));
        return helper.getView();
    }

    public List<T> getData() {
        return data;
    }

    public void add(T elem) {
        data.add(elem);
        notifyDataSetChanged();
    }

    public void add(T elem, int position) {
        data.add(position, elem);
        notifyDataSetChanged();
    }

    public void addAll(List<T> elems) {
        if (elems != null) {
            data.addAll(elems);
        }
        // Notifies even when elems is null.
        notifyDataSetChanged();
    }

    public void addAll(List<T> elems, int position) {
        if (elems != null) {
            data.addAll(position, elems);
        }
        notifyDataSetChanged();
    }

    public void set(int index, T elem) {
        data.set(index, elem);
        notifyDataSetChanged();
    }

    public void remove(T elem) {
        data.remove(elem);
        notifyDataSetChanged();
    }

    public void remove(int index) {
        data.remove(index);
        notifyDataSetChanged();
    }

    public void remove(List<T> elems) {
        data.removeAll(elems);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }
}
