/*
 * Shows search results as a RecyclerView of sections, one row per result category, where each row
 * is a SearchAdapterHolder with its own ListView. Callers register a QuickAdapter and click
 * listeners per category with setViewHolderAdapter, then supply lists with addData or appendData.
 * keyList fixes the row order and dataMap holds each category's items. getItemViewType gives each
 * category key its own view type, onCreateViewHolder builds a titled holder wired to that
 * category's model, and onBindViewHolder hands the category's list to the holder. The model and
 * the show-more flag are read only when a holder is created, so set them before the rows first
 * appear.
 */
package com.brabelor.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.ag.controls.common.adapter.QuickAdapter;
import com.brabelor.library.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Maps a category key to its result list; getItemCount counts entries here, so it must stay in
     * step with keyList.
     */
    private Map<String, List<?>> dataMap;
    /**
     * Row order: position i in the RecyclerView shows the category at keyList.get(i).
     */
    private List<String> keyList;
    private Map<String, SearchAdapterHolders.SearchAdapterModel<?>> adapterModelMap;
    /**
     * Grows as new keys appear and is never cleared, so a key keeps the same view type across
     * clearData and clear.
     */
    private final List<String> viewTypeKeys = new ArrayList<>();
    public int colorId;
    public String mKeyword;

    /**
     * Copied into each holder in onCreateViewHolder; when false, a holder shows only the first
     * item of its list.
     */
    private boolean mShowMoreData = true;//是否只展示一条数据，或者是全部展示，默认全部展示。

    private SearchAdapter() {
    }

    public SearchAdapter(Context mContext) {
        this.mContext = mContext;
        dataMap = new HashMap<>();
        keyList = new ArrayList();
        adapterModelMap = new HashMap<>();
        colorId = mContext.getResources().getColor(R.color.color_main_theme);
    }

    /**
     * Drops data, row order and registered models without notifying the RecyclerView; afterwards
     * categories have no model until setViewHolderAdapter is called again.
     */
    public void clearData() {
        if (dataMap != null) dataMap.clear();
        if (adapterModelMap != null) adapterModelMap.clear();
        if (keyList != null) keyList.clear();
    }

    public void setKeyWord(String keyword) {
        this.mKeyword = keyword;
    }

    /**
     * Replaces a category's list and moves its key to the end of keyList, so re-adding changes row
     * order: with [Key_Doctor, Case], addData(Key_Doctor, x) gives [Case, Key_Doctor]. Does not
     * notify the RecyclerView.
     */
    public void addData(SearchAdapterHolders.SearchAdapterType key, List<?> data) {

        if (dataMap.containsKey(key.getType())) {
            dataMap.remove(key.getType());
        }
        if (keyList.contains(key.getType())) {
            keyList.remove(key.getType());
        }
        keyList.add(key.getType());
        dataMap.put(key.getType(), data);
    }

    /**
     * Keeps the category's position and extends its stored list in place, so the list object first
     * passed in grows too; a new key goes to the end.
     */
    @SuppressWarnings("unchecked")
    public <T> void appendData(SearchAdapterHolders.SearchAdapterType key, List<T> data) {

        if (!keyList.contains(key.getType())) {
            keyList.add(key.getType());
        }
        if (dataMap.containsKey(key.getType())) {
            List dataList = dataMap.get(key.getType());
            dataList.addAll(data);
            dataMap.put(key.getType(), dataList);
        } else {
            dataMap.put(key.getType(), data);
        }
    }

    /**
     * Returns 0 for a category that has no list yet.
     */
    public int getDataCount(SearchAdapterHolders.SearchAdapterType key) {
        return dataMap.get(key.getType()) == null ? 0 : dataMap.get(key.getType()).size();
    }

    @SuppressWarnings("unchecked")
    private <T> SearchAdapterHolders.SearchAdapterModel<T> getAdapterModel(String key) {
        return (SearchAdapterHolders.SearchAdapterModel<T>) adapterModelMap.get(key);
    }

    /**
     * Without a more-click listener, addHoldData never shows the title's 'view more' (查看更多) link
     * for this category.
     */
    public <T> void setViewHolderAdapter(SearchAdapterHolders.SearchAdapterType key, QuickAdapter<T> mQuickAdapter, SearchAdapterHolders.SearchAdapterHolder.OnSearchItemClick<T> mSearchItemClick) {
        adapterModelMap.put(key.getType(), new SearchAdapterHolders.SearchAdapterModel<T>(mQuickAdapter, mSearchItemClick));
    }

    public <T> void setViewHolderAdapter(SearchAdapterHolders.SearchAdapterType key, QuickAdapter<T> mQuickAdapter, SearchAdapterHolders.SearchAdapterHolder.OnSearchItemClick<T> mSearchItemClick, View.OnClickListener mMoreClickListener) {
        adapterModelMap.put(key.getType(), new SearchAdapterHolders.SearchAdapterModel<T>(mQuickAdapter, mSearchItemClick, mMoreClickListener));
    }

    /**
     * Unlike clearData, keeps the registered models so the same QuickAdapters serve the next
     * search, empties each of them so stale items vanish, and notifies the RecyclerView.
     */
    public void clear() {
        if (dataMap != null) {
            dataMap.clear();
        }
        if (keyList != null) {
            keyList.clear();
        }
        if (adapterModelMap != null) {
            Iterator<String> it = adapterModelMap.keySet().iterator();
            while (it.hasNext()) {
                String tvKey = it.next();
                SearchAdapterHolders.SearchAdapterModel<?> searchAdapterModel = adapterModelMap.get(tvKey);
                if (searchAdapterModel != null && searchAdapterModel.mAdapter != null) {
                    searchAdapterModel.mAdapter.clear();
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setShowMoreData(boolean isShowMoreData) {
        this.mShowMoreData = isShowMoreData;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Position maps straight to keyList; the holder refills its shared adapter with this
        // category's list.
        String key = keyList.get(i);
        setHolderData((SearchAdapterHolders.SearchAdapterHolder<?>) holder, dataMap.get(key));
    }

    /**
     * Every section key is its own view type, so onCreateViewHolder finds the section through
     * viewType and a holder is never reused for another section.
     */
    @Override
    public int getItemViewType(int position) {
        String key = keyList.get(position);
        // A key not seen before gets the next index: keys Key_Doctor then Case get types 0 and 1,
        // and a later Audio gets 2.
        int type = viewTypeKeys.indexOf(key);
        if (type < 0) {
            viewTypeKeys.add(key);
            type = viewTypeKeys.size() - 1;
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the index into viewTypeKeys.
        String key = viewTypeKeys.get(viewType);
        // Each branch builds the same holder type; the branches differ only in title text (doctor,
        // patient, expert, case, or a string resource), in whether 'view more' is preset, and the
        // Key_Diagnose and Key_Article branches set no title.
        if (key.equals(SearchAdapterHolders.SearchAdapterType.Key_Doctor.getType())) {
            SearchAdapterHolders.SearchAdapterHolder<?> holder = new SearchAdapterHolders.SearchAdapterHolder(parent);
            holder.setTitle("医生");
            holder.setShowMoreData(mShowMoreData);
            holder.setSearchAdapterModel(getAdapterModel(key));
            return holder;
        } else if (key.equals(SearchAdapterHolders.SearchAdapterType.Key_Suffer.getType())) {
            SearchAdapterHolders.SearchAdapterHolder<?> holder = new SearchAdapterHolders.SearchAdapterHolder(parent);
            holder.setTitle("患者");
            holder.setShowMoreData(mShowMoreData);
            holder.setSearchAdapterModel(getAdapterModel(key));
            return holder;
        } else if (key.equals(SearchAdapterHolders.SearchAdapterType.Key_Diagnose.getType())) {
            SearchAdapterHolders.SearchAdapterHolder<?> holder = new SearchAdapterHolders.SearchAdapterHolder(parent);
            holder.setShowMoreData(mShowMoreData);
            holder.setSearchAdapterModel(getAdapterModel(key));
            return holder;
        } else if (key.equals(SearchAdapterHolders.SearchAdapterType.Key_Article.getType())) {
            SearchAdapterHolders.SearchAdapterHolder<?> holder = new SearchAdapterHolders.SearchAdapterHolder(parent);
            holder.setShowMoreData(mShowMoreData);
            holder.setSearchAdapterModel(getAdapterModel(key));
            return holder;
        } else if (key.equals(SearchAdapterHolders.SearchAdapterType.Mavin.getType())) {
            SearchAdapterHolders.SearchAdapterHolder<?> holder = new SearchAdapterHolders.SearchAdapterHolder(parent);
            holder.setTitle("专家");
            holder.setShowMoreData(mShowMoreData);
            // Presets 'view more', though addHoldData overwrites it from the list size and the
            // model's listener.
            holder.setRightValue("查看更多");
            holder.setSearchAdapterModel(getAdapterModel(key));
            return holder;
        } else if (key.equals(SearchAdapterHolders.SearchAdapterType.Case.getType())) {
            SearchAdapterHolders.SearchAdapterHolder<?> holder = new SearchAdapterHolders.SearchAdapterHolder(parent);
            holder.setTitle("病例");
            holder.setShowMoreData(mShowMoreData);
            holder.setRightValue("查看更多");
            holder.setSearchAdapterModel(getAdapterModel(key));
            return holder;
        } else if (key.equals(SearchAdapterHolders.SearchAdapterType.Audio.getType())) {
            SearchAdapterHolders.SearchAdapterHolder<?> holder = new SearchAdapterHolders.SearchAdapterHolder(parent);
            holder.setTitle(mContext.getString(R.string.str_popuplar_learning));
            holder.setShowMoreData(mShowMoreData);
            holder.setRightValue("查看更多");
            holder.setSearchAdapterModel(getAdapterModel(key));
            return holder;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Counts categories, not items, because each row is a whole section.
        return dataMap == null ? 0 : dataMap.size();
    }

    @SuppressWarnings("unchecked")
    private void setHolderData(SearchAdapterHolders.SearchAdapterHolder holder, List<?> list) {
        if (list == null || list.size() == 0) return;
        holder.addHoldData(list);
    }
}
