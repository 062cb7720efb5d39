/*
 * Wraps one inflated list row, caching its child views by id so repeated binding skips
 * findViewById, and offers chained setters that each return the helper. QuickAdapter obtains a
 * helper through get, which either inflates a new row or recovers the helper stored in a recycled
 * row's tag and updates its position. Callers then chain setters such as setText or setImageUrl.
 * Image loading goes through the Universal Image Loader singleton, but only when it has been
 * initialized.
 */
package com.ag.controls.common.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ag.controls.customview.NetImageParam;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 列表项视图助手：缓存一项布局中的子视图，并提供常用的赋值方法。
 * 由 QuickAdapter 创建并保存在项视图的 tag 中，视图复用时一并复用。
 */
public class BaseAdapterHelper {
    /**
     * Child views keyed by view id, filled lazily by getView(int). They stay valid for the row's
     * lifetime because the same helper always stays with the same row view.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final Context context;
    private final View convertView;
    private int position;

    private BaseAdapterHelper(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.position = position;
        // Inflated with attachToRoot false, so the parent's layout params apply but the list, not
        // inflate, attaches the row.
        this.convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Storing the helper in the tag is what lets get recognise a recycled row later.
        convertView.setTag(this);
    }

    /**
     * 取得一项的助手：没有可复用的视图时加载布局，否则复用其助手并更新位置
     */
    static BaseAdapterHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A recycled view whose tag holds something else is not reused; a fresh row is inflated
        // instead.
        if (convertView == null || !(convertView.getTag() instanceof BaseAdapterHelper)) {
            return new BaseAdapterHelper(context, parent, layoutId, position);
        }
        BaseAdapterHelper helper = (BaseAdapterHelper) convertView.getTag();
        // Only the position changes on reuse; the cached child views still belong to this row.
        helper.position = position;
        return helper;
    }

    public int getPosition() {
        return position;
    }

    /**
     * 项的根视图
     */
    public View getView() {
        return convertView;
    }

    /**
     * Looks each id up once and caches the result. The cast is unchecked, so asking for the wrong
     * view type fails with ClassCastException where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseAdapterHelper setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseAdapterHelper setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    public BaseAdapterHelper setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public BaseAdapterHelper setBackgroundRes(int viewId, int backgroundRes) {
        getView(viewId).setBackgroundResource(backgroundRes);
        return this;
    }

    public BaseAdapterHelper setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    public BaseAdapterHelper setImageDrawable(int viewId, Drawable drawable) {
        ImageView view = getView(viewId);
        view.setImageDrawable(drawable);
        return this;
    }

    public BaseAdapterHelper setImageColorFilter(int viewId, int color) {
        ImageView view = getView(viewId);
        view.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return this;
    }

    /**
     * 加载图片：参数为地址字符串或 NetImageParam（根地址 + 图片地址，加载中与失败时显示默认图）
     */
    public BaseAdapterHelper setImageUrl(int viewId, Object image) {
        ImageView view = getView(viewId);
        String url;
        int defaultImg = 0;
        int loadingImg = 0;
        if (image instanceof NetImageParam) {
            NetImageParam param = (NetImageParam) image;
            url = param.getUrl();
            defaultImg = param.getDefaultImg();
            loadingImg = param.getDefaultLoadBG();
        } else {
            url = image == null ? null : image.toString();
        }
        // Without an initialized loader nothing is fetched: the default image is shown when one is
        // set, otherwise the view keeps whatever it already displays.
        if (!ImageLoader.getInstance().isInited()) {
            if (defaultImg != 0) {
                view.setImageResource(defaultImg);
            }
            return this;
        }
        // A zero resource id leaves that placeholder unset, so a plain address string gets no
        // loading or fallback image. A NetImageParam with no image address yields a null url,
        // which shows defaultImg through the empty-uri option.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(loadingImg).showImageForEmptyUri(defaultImg).showImageOnFail(defaultImg)
                .cacheInMemory(true).cacheOnDisk(true).build();
        ImageLoader.getInstance().displayImage(url, view, options);
        return this;
    }

    public BaseAdapterHelper setVisible(int viewId, boolean visible) {
        // Hidden views use GONE, so they take no space in the row.
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public BaseAdapterHelper setTag(int viewId, int key, Object tag) {
        getView(viewId).setTag(key, tag);
        return this;
    }

    public BaseAdapterHelper setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    public BaseAdapterHelper setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
        getView(viewId).setOnLongClickListener(listener);
        return this;
    }
}
