/*
 * Shows a grid of image paths or URLs, backed by a QuickAdapter of strings in which an empty
 * string marks the add-photo cell, kept at the front or end according to mAddLast. init reads XML
 * attributes, creates the MyGridView child and installs the adapter. setPhotoGridView then sets
 * columns, spacing, item height and the limit, and inserts the add cell, so it should run before
 * photos are added. addPhotos and deletePhoto keep the photo count within mMaxPhotoSize, dropping
 * the add cell when the limit is reached and restoring it after deletions. Taps report free slots
 * to IPhotoGridViewListener or open ShowBigImageActivity.
 */
package com.brabelor.library.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.brabelor.library.R;
import com.brabelor.library.modules.album.ShowBigImageActivity;
import com.brabelor.library.modules.album.ShowImageParams;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.AppHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PhotoGridView extends RelativeLayout {

    private Context mContext;
    /**
     * The only child view. It is created in code rather than inflated, and its item clicks go to
     * itemClickListener.
     */
    private MyGridView mGridView;

    // 单个图片展示时展示的列数
    private int mNumberColumn = 4;
    // 单个图片之间的间距
    private float mItemSpacing = 12;
    // Item间的空隙总和
    private float mBlankSpacingSum = mNumberColumn * (mItemSpacing - 1);
    // 最多可选择的图片数量
    private int mMaxPhotoSize = 8;
    // 图片的高度
    private float mItemHeight = 0;
    // 是否可以添加图片
    private boolean mCanAdd = true;
    // 添加按钮是否放在最后一个
    private boolean mAddLast;
    // 点击删除叉时是否直接移除图片
    private boolean mOnceDelete;
    // 是否显示删除叉
    private boolean mShowDelete = false;
    // 添加按钮图标
    private Drawable mAddIcon;
    // 图片点击查看后修改返回时的RequestCode
    private int mRequestCode = 1;

    /**
     * Each entry is a local path or a URL, except empty strings, which render as the add cell.
     * hasNullPhoto, getPhotoList and the click handler all rely on that marker.
     */
    private QuickAdapter<String> mAdapter;
    /**
     * Optional; each callback is null-checked before use.
     */
    private IPhotoGridViewListener iPhotoGridViewListener;

    public PhotoGridView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public PhotoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PhotoGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {

        // Attributes fall back to the field initializers. For example, the blank spacing sum
        // defaults to 4 * (12 - 1) = 44, computed from the initial column and spacing values, not
        // from any attribute values read here.
        this.mContext = context;

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PhotoGridView, defStyle, 0);
        mNumberColumn = a.getInteger(R.styleable.PhotoGridView_pgv_numberColumn, mNumberColumn);
        mItemSpacing = a.getDimension(R.styleable.PhotoGridView_pgv_itemSpacing, mItemSpacing);
        mBlankSpacingSum = a.getDimension(R.styleable.PhotoGridView_pgv_blankSpacingSum, mBlankSpacingSum);
        mMaxPhotoSize = a.getInteger(R.styleable.PhotoGridView_pgv_maxPhotoSize, mMaxPhotoSize);
        mAddLast = a.getBoolean(R.styleable.PhotoGridView_pgv_addLast, mAddLast);
        mOnceDelete = a.getBoolean(R.styleable.PhotoGridView_pgv_onceDelete, mOnceDelete);
        mAddIcon = a.getDrawable(com.ag.controls.R.styleable.PhotoGridView_photoAddIcon);
        a.recycle();

        // Without an icon attribute, the library's photo_add image is used.
        if (mAddIcon == null) {
            mAddIcon = getResources().getDrawable(R.mipmap.photo_add);
        }

        mGridView = new MyGridView(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mGridView.setLayoutParams(layoutParams);
        // GridView spacing takes whole pixels, so the dimension is rounded: 12.6 becomes 13.
        mGridView.setHorizontalSpacing(Math.round(mItemSpacing));
        mGridView.setVerticalSpacing(Math.round(mItemSpacing));

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The cell height is the width each column would get: the screen width less the total
        // spacing, split evenly. For example, 1080 px wide, 44 px of spacing and 4 columns give
        // (1080 - 44) / 4 = 259 px.
        mItemHeight = (metrics.widthPixels - mBlankSpacingSum) / mNumberColumn;

        addView(mGridView);
        // The adapter must exist before setPhotoGridView, which registers a view hook on it and
        // may insert the add cell.
        initPhotoGridView();
    }

    private void initPhotoGridView() {
        // A transparent selector suppresses the default pressed highlight on cells.
        mGridView.setSelector(android.R.color.transparent);
        mAdapter = new QuickAdapter<String>(mContext, R.layout.item_photo) {
            @Override
            protected void convert(BaseAdapterHelper helper, final String item) {
                // A non-empty item is a photo, so the add icon is hidden and the photo container
                // shown.
                if (!TextUtils.isEmpty(item)) {
                    helper.setVisible(R.id.item_img_add, false)
                            .setVisible(R.id.item_photo, true);
                    if (item.startsWith("http://")) {
                        helper.setImageUrl(R.id.item_img, AppHelper.getServerImageParam100(item));
                    } else {
                        helper.setImageUrl(R.id.item_img, AppHelper.getLocalImageParam(item));
                    }
                    // The delete cross is shown only when adding is allowed and
                    // setShowDelete(true) was called before this cell was bound. With mOnceDelete
                    // the photo is removed here before the listener hears of it; otherwise only
                    // the listener is told.
                    if (mCanAdd && mShowDelete) {
                        helper.setVisible(R.id.item_img_del, true)
                                .setOnClickListener(R.id.item_img_del, view -> {
                                    if (mOnceDelete) {
                                        deletePhoto(item);
                                    }
                                    if (null != iPhotoGridViewListener) {
                                        iPhotoGridViewListener.onDelete(item);
                                    }
                                });
                    }
                } else {
                    helper.setVisible(R.id.item_img_add, true)
                            .setVisible(R.id.item_photo, false);
                    // An empty item is the add cell, drawn with mAddIcon.
                    helper.setImageDrawable(R.id.item_img_add, mAddIcon);
                }
            }
        };
        mGridView.setAdapter(mAdapter);
        // itemClickListener is a field initializer, so it is already assigned when the constructor
        // reaches this line.
        mGridView.setOnItemClickListener(itemClickListener);
    }

    /**
     * 删除图片
     *
     * @param photo 需要删除图片的url
     */
    public void deletePhoto(String photo) {
        // Wraps the single path in a list so both overloads share one removal path.
        List<String> strList = new ArrayList<>();
        strList.add(photo);
        deletePhoto(strList);
    }

    /**
     * 删除图片
     *
     * @param strList 需要删除的图片列表
     */
    public void deletePhoto(List<String> strList) {
        // A null or empty list changes nothing. After removal, if adding is allowed and the add
        // cell was dropped at the limit, it comes back at the end or front per mAddLast. For
        // example, with a limit of 8, deleting one of 8 photos leaves 7 photos plus the add cell.
        if (null != strList && strList.size() != 0) {
            mAdapter.remove(strList);
            if (mCanAdd && !hasNullPhoto()) {
                addNullPhoto(mAddLast ? mAdapter.getCount() : 0);
            }
        }
    }

    /**
     * 重置图片列表
     */
    public void resetPhotoData() {
        // Only a non-empty adapter is cleared. Afterwards one add cell is inserted when adding is
        // allowed, at index 0, which is also the last index of the otherwise empty list.
        if (null != mAdapter && mAdapter.getCount() != 0) {
            mAdapter.clear();
            if (mCanAdd) {
                addNullPhoto(0);
            }
        }
    }

    /**
     * 删除添加按钮
     */
    public void removeNullPhoto() {
        if (null != mAdapter && mAdapter.getCount() != 0) {
            // Removes the item at the end where the add cell is kept: index 0, or the last index
            // when mAddLast is set. The removed item is not checked for being empty.
            if (!mAddLast) {
                mAdapter.remove(0);
            } else {
                mAdapter.remove(mAdapter.getCount() - 1);
            }
        }
    }

    /**
     * 添加空图片
     *
     * @param position 位置
     */
    private void addNullPhoto(int position) {
        mAdapter.add("", position);
    }

    private boolean hasNullPhoto() {
        // Scans for any empty entry, which is the add cell.
        for (int i = 0; i < mAdapter.getCount(); i++) {
            if (TextUtils.isEmpty(mAdapter.getItem(i))) return true;
        }
        return false;
    }

    /**
     * 添加图片
     *
     * @param photo 需要添加的图片
     */
    public void addPhoto(String photo) {
        // Null or empty paths are ignored, so they cannot appear as an extra add cell.
        if (TextUtils.isEmpty(photo)) return;
        List<String> strList = new ArrayList<>();
        strList.add(photo);
        addPhotos(strList);
    }

    /**
     * 添加图片
     *
     * @param stringList 需要添加的图片列表
     */
    public void addPhotos(List<String> stringList) {
        if (null == stringList || stringList.size() == 0) return;
        // With adding disabled there is no add cell and no limit check, so the photos are simply
        // appended.
        if (!mCanAdd) {
            mAdapter.addAll(stringList);
        } else if (stringList.size() + mAdapter.getCount() - (hasNullPhoto() ? 1 : 0) > mMaxPhotoSize) {
            BaseApplication.getInstance().toast(String.format(Locale.CHINA, "最多添加%d图片", mMaxPhotoSize));
        } else {
            if (!mAddLast) {// 添加按钮放最前面
                // This test includes the add cell. With 3 items, 5 new photos make 8, so they are
                // appended after the leading add cell. 6 new photos make 9, so the add cell is
                // removed first and the grid ends full with 8 photos.
                if (mAdapter.getCount() + stringList.size() <= mMaxPhotoSize) {// 图片未超限，直接添加
                    mAdapter.addAll(stringList);
                } else {// 超限，删除添加按钮然后添加图片
                    mAdapter.remove(0);
                    mAdapter.addAll(stringList);
                }
            } else {// 添加按钮放最后面
                if (mAdapter.getCount() + stringList.size() <= mMaxPhotoSize) {// 图片未超限，插入到添加按钮之前
                    // Inserts before the last index, where the add cell sits when mAddLast is set.
                    mAdapter.addAll(stringList, mAdapter.getCount() - 1);
                } else {// 超限，删除添加按钮然后添加图片
                    // At the limit, the trailing add cell is removed and the photos are appended,
                    // so no add cell remains.
                    mAdapter.remove(mAdapter.getCount() - 1);
                    mAdapter.addAll(stringList);
                }
            }
        }
    }

    /**
     * 设置相关参数（添加按钮放最前面，点击删除叉时不直接移除图片）
     *
     * @param columnCount   每行显示的列数
     * @param itemSpacingDp 单个图片间的间距
     * @param totalSpacing  图片间距和
     * @param photoSize     最多可添加图片数量
     */
    public void setPhotoGridView(int columnCount, int itemSpacingDp, int totalSpacing, int photoSize) {
        // Shortcut that puts the add cell first and leaves deletion to the listener. mCanAdd keeps
        // its current value.
        setPhotoGridView(columnCount, itemSpacingDp, totalSpacing, photoSize, false, false);
    }

    /**
     * 设置相关参数（添加按钮放最前面，点击删除叉时不直接移除图片）
     *
     * @param columnCount   每行显示的列数
     * @param itemSpacingDp 单个图片间的间距
     * @param totalSpacing  图片间距和
     * @param photoSize     最多可添加图片数量
     * @param canAdd        是否可以添加图片
     */
    public void setPhotoGridView(int columnCount, int itemSpacingDp, int totalSpacing, int photoSize, boolean canAdd) {
        // mCanAdd is set before delegating because the six-argument form reads it to decide
        // whether to insert the add cell.
        mCanAdd = canAdd;
        setPhotoGridView(columnCount, itemSpacingDp, totalSpacing, photoSize, false, false);
    }

    /**
     * 设置相关参数
     *
     * @param columnCount   每行显示的列数
     * @param itemSpacingDp 单个图片间的间距
     * @param totalSpacing  图片间距和
     * @param photoSize     最多可添加图片数量
     * @param addLast       添加按钮是否放在最后一个
     * @param onceDelete    点击删除叉时是否直接移除图片
     */
    public void setPhotoGridView(int columnCount, int itemSpacingDp, int totalSpacing, int photoSize,
                                 boolean addLast, boolean onceDelete) {
        this.mNumberColumn = columnCount;
        // Spacing arguments are converted from dp to pixels. ScreenUtils then derives the item
        // height from the total spacing and the column count.
        this.mItemSpacing = ScreenUtils.dip2px(mContext, itemSpacingDp);
        this.mBlankSpacingSum = ScreenUtils.dip2px(mContext, totalSpacing);
        this.mItemHeight = ScreenUtils.getItemHeight(mContext, mBlankSpacingSum, mNumberColumn, 1, 1);
        this.mMaxPhotoSize = photoSize;
        this.mAddLast = addLast;
        this.mOnceDelete = onceDelete;
        this.mGridView.setNumColumns(mNumberColumn);
        this.mGridView.setVerticalSpacing(Math.round(mItemSpacing));
        this.mGridView.setHorizontalSpacing(Math.round(mItemSpacing));
        // Installs a hook on the adapter that scales a cell view with AutoUtils and forces its
        // height to mItemHeight, rounded to whole pixels.
        this.mAdapter.setiAutoView(new QuickAdapter.IAutoView() {
            @Override
            public void onAutoView(View view) {
                AutoUtils.auto(view);
                view.getLayoutParams().height = Math.round(mItemHeight);
            }
        });
        if (mCanAdd) {
            // The add cell is inserted at index 0 on each call, regardless of mAddLast. With an
            // empty adapter, that index is also the end.
            addNullPhoto(0);
        }
    }

    /**
     * 设置点击事件
     *
     * @param iPhotoGridViewListener 点击事件
     */
    public void setIPhotoGridViewListener(IPhotoGridViewListener iPhotoGridViewListener) {
        this.iPhotoGridViewListener = iPhotoGridViewListener;
    }

    /**
     * 获取图片列表
     *
     * @return 图片列表
     */
    public ArrayList<String> getPhotoList() {
        // Returns null, not an empty list, when the adapter holds nothing. When it holds only the
        // add cell, the result is an empty list, because empty entries are skipped.
        if (null == mAdapter || mAdapter.getCount() == 0) return null;
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            String photo = mAdapter.getItem(i);
            if (!TextUtils.isEmpty(photo)) {
                list.add(photo);
            }
        }
        return list;
    }

    /**
     * 设置是否显示删除按钮
     *
     * @param show 是否显示
     */
    public void setShowDelete(boolean show) {
        // Read when cells are bound, so it affects only cells drawn after the call.
        this.mShowDelete = show;
    }

    /**
     * 设置图片修改请求码
     *
     * @param requestCode 图片修改后返回的请求码
     */
    public void setRequestCode(int requestCode) {
        // Passed to ShowBigImageActivity.showActivity when a photo is opened.
        this.mRequestCode = requestCode;
    }

    /**
     * 内容点击监听
     */
    private AdapterView.OnItemClickListener itemClickListener = (parent, view, position, id) -> {
        String item = mAdapter.getItem(position);
        if (TextUtils.isEmpty(item)) {// 添加图片
            // Add-cell taps report how many photos may still be chosen. The + 1 discounts the add
            // cell counted in getCount: a limit of 8 with two photos plus the add cell gives 8 - 3
            // + 1 = 6.
            int count = mMaxPhotoSize - mAdapter.getCount() + 1;// 可选图片数量
            // Zero or fewer free slots show a toast and skip the listener.
            if (count <= 0) {
                BaseApplication.getInstance().toast("不能再选择图片");
                return;
            }
            if (null != iPhotoGridViewListener) {
                iPhotoGridViewListener.onAdd(count);
            }
        } else {
            // The listener is told first, then the viewer opens whether or not a listener is set.
            if (null != iPhotoGridViewListener) {
                iPhotoGridViewListener.onSelect(item);
            }
            ShowImageParams params = new ShowImageParams();
            params.setShowList(getPhotoList());
            // 添加按钮在最前面时，position需要减去添加按钮所占的一位
            int currentPosition = (mCanAdd && !mAddLast && TextUtils.isEmpty(mAdapter.getItem(0))) ? position - 1 : position;
            params.setCurrentPosition(currentPosition);
            params.setShowDeleteButton(true);
            // The cast requires an Activity context. mRequestCode and the tapped view are passed
            // along with the parameters.
            ShowBigImageActivity.showActivity((Activity) mContext, mRequestCode, view, params);
        }
    };

    /** 监听 **/
    public interface IPhotoGridViewListener {
        /**
         * 添加图片
         */
        void onAdd(int count);

        /**
         * 选择图片
         */
        void onSelect(String imageUrl);

        /**
         * 删除图片
         */
        void onDelete(String imageUrl);
    }
}
