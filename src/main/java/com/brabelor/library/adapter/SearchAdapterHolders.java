/*
 * Provides the row type, the per-category configuration and the category keys that SearchAdapter
 * uses. SearchAdapterHolder inflates a title bar above a ListView. setSearchAdapterModel attaches
 * a SearchAdapterModel's QuickAdapter and listeners to that ListView, and addHoldData then refills
 * the adapter and decides whether the title offers a 'view more' link. SearchAdapterType supplies
 * the string keys under which SearchAdapter stores its maps.
 */
package com.brabelor.library.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.brabelor.library.R;

import java.util.List;

public class SearchAdapterHolders {

    /**
     * One search category: a title view plus a ListView showing the items through a QuickAdapter
     * shared with its SearchAdapterModel.
     */
    public static class SearchAdapterHolder<T> extends RecyclerView.ViewHolder {

        NormalTextImageRightView item_tv_title;
        ListView item_listView;
        SearchAdapterModel<T> mAdapterModel;
        boolean mShowMoreData = true;

        QuickAdapter<T> mAdapter;

        SearchAdapterHolder(View itemView) {
            super(itemView);
            item_tv_title = (NormalTextImageRightView) itemView.findViewById(R.id.item_tv_title);
            item_listView = (ListView) itemView.findViewById(R.id.item_listView);
            // Sets the divider height to 12dp, converted to pixels for the current screen.
            item_listView.setDividerHeight(ScreenUtils.dip2px(itemView.getContext(), 12));
            item_tv_title.setRightBackground(R.color.white);
        }

        public SearchAdapterHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_title_list, parent, false));
        }

        public void setTitle(String title) {
            item_tv_title.setLeftTitle(title);
            item_tv_title.setVisibility(View.VISIBLE);
        }

        public void setRightValue(String typeName) {
            item_tv_title.setRightValue(typeName);
            item_tv_title.setRightImageIcon(R.mipmap.list_more_right);
        }

        public void setShowMoreData(boolean isShowMoreData) {
            this.mShowMoreData = isShowMoreData;
        }

        /**
         * A null model is ignored, leaving the ListView without an adapter or click handling. The
         * item-click lambda reads mAdapter at click time and passes the item at that position to
         * OnSearchItemClick.
         */
        public void setSearchAdapterModel(SearchAdapterModel<T> mAdapterModel) {
            if (mAdapterModel == null) return;
            this.mAdapterModel = mAdapterModel;
            if (this.mAdapterModel.mOnItemClickListener != null) {
                item_listView.setOnItemClickListener((parent, view, position, id) -> SearchAdapterHolder.this.mAdapterModel.mOnItemClickListener.onItemClick(mAdapter.getItem(position)));
            }
            if (this.mAdapterModel.mAdapter != null) {
                mAdapter = this.mAdapterModel.mAdapter;
                item_listView.setAdapter(mAdapter);
            }
        }

        /**
         * Replaces the adapter's items with list. 'View more' (查看更多) and its arrow appear only for
         * two or more items when the model has a more-click listener, which then goes on the
         * title; otherwise the text and icon are cleared and the title loses its listener.
         */
        public void addHoldData(List<T> list) {
            mAdapter.clear();
            if (list.size() > 1) {
                if (mAdapterModel == null || mAdapterModel.mOnClickListener != null) {
                    item_tv_title.setRightValue("查看更多");
                    item_tv_title.setRightImageIcon(R.mipmap.list_more_right);
                    if (mAdapterModel != null && mAdapterModel.mOnClickListener != null) {
                        item_tv_title.setOnClickListener(mAdapterModel.mOnClickListener);
                    }
                } else {
                    item_tv_title.setRightValue("");
                    item_tv_title.setRightImageIcon(R.color.transparent);
                    item_tv_title.setOnClickListener(null);
                }
            } else {
                item_tv_title.setRightValue("");
                item_tv_title.setRightImageIcon(R.color.transparent);
                item_tv_title.setOnClickListener(null);
            }
            // Example: three items with mShowMoreData false show only the first, yet the title can
            // still offer 'view more', because that check used the full size.
            if (mShowMoreData) {
                mAdapter.addAll(list);
            } else {
                mAdapter.addAll(list.subList(0, 1));//只保留第一条数据……
            }
        }

        public interface OnSearchItemClick<T> {
            void onItemClick(T t);
        }
    }

    /**
     * Bundles a category's item adapter, its per-item callback and an optional title click
     * listener; the two-argument constructor leaves the listener null.
     */
    public static class SearchAdapterModel<T> {

        public QuickAdapter<T> mAdapter;
        public SearchAdapterHolder.OnSearchItemClick<T> mOnItemClickListener;
        public View.OnClickListener mOnClickListener;

        private SearchAdapterModel() {
        }

        public SearchAdapterModel(QuickAdapter<T> mQuickAdapter, SearchAdapterHolder.OnSearchItemClick<T> mSearchItemClick) {
            this(mQuickAdapter, mSearchItemClick, null);
        }

        public SearchAdapterModel(QuickAdapter<T> mQuickAdapter, SearchAdapterHolder.OnSearchItemClick<T> mSearchItemClick, View.OnClickListener mMoreClickListener) {
            this.mAdapter = mQuickAdapter;
            this.mOnItemClickListener = mSearchItemClick;
            this.mOnClickListener = mMoreClickListener;
        }
    }

    /**
     * Each constant's type string equals its name and serves as the map key in SearchAdapter.
     */
    public enum SearchAdapterType {
        Key_Suffer("Key_Suffer"),
        Key_Doctor("Key_Doctor"),
        Key_Diagnose("Key_Diagnose"),
        Key_Article("Key_Article"),
        Mavin("Mavin"),
        Case("Case"),
        Audio("Audio"),
        Advert("Advert");
        String type;

        SearchAdapterType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

}
