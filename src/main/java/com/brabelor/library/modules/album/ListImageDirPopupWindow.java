/*
 * Shows a popup listing image folders and reports the tapped one through OnImageDirSelected. The
 * constructor uses the given content view, finds a ListView inside it or adds one, and binds a
 * DirAdapter over the folder list. Rows are built in code as an image plus a "name（count）" label.
 * The list is held by reference, so the caller's list and the popup share it.
 */
package com.brabelor.library.modules.album;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brabelor.library.utils.helper.ImageHelper;

import java.util.List;
import java.util.Locale;

/**
 * 相册文件夹列表弹窗
 */
public class ListImageDirPopupWindow extends PopupWindow {

    public interface OnImageDirSelected {
        void selected(ImageFolder folder);
    }

    private final Context mContext;
    private final List<ImageFolder> mDatas;
    private OnImageDirSelected mImageDirSelected;

    public ListImageDirPopupWindow(Context context, int width, int height, List<ImageFolder> datas, View convertView) {
        // true makes the popup focusable, so it takes key and touch focus while shown.
        super(convertView, width, height, true);
        mContext = context;
        mDatas = datas;
        // A background, even a transparent one, lets outside touches and the back key dismiss the
        // popup on older platform versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setTouchable(true);
        setOutsideTouchable(true);
        ListView listView = findListView(convertView);
        // With no ListView in the content view, a white one is made at 60% of the screen height (a
        // 1920 px screen gives 1152 px) and added to the group, or it becomes the whole content
        // when the view is not a group.
        if (listView == null) {
            listView = new ListView(context);
            listView.setBackgroundColor(Color.WHITE);
            if (convertView instanceof ViewGroup) {
                ((ViewGroup) convertView).addView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        (int) (context.getResources().getDisplayMetrics().heightPixels * 0.6f)));
            } else {
                setContentView(listView);
            }
        }
        listView.setAdapter(new DirAdapter());
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // position indexes mDatas directly, matching the adapter; nothing happens when no
            // listener is set.
            if (mImageDirSelected != null) mImageDirSelected.selected(mDatas.get(position));
        });
    }

    /**
     * Depth-first search returning the first ListView in child order, the view itself included.
     */
    private static ListView findListView(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findListView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public void setOnImageDirSelected(OnImageDirSelected imageDirSelected) {
        mImageDirSelected = imageDirSelected;
    }

    private class DirAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list shows as empty.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public ImageFolder getItem(int position) {
            return mDatas.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Sizes are in dp scaled by density: at density 3.0, 60 dp is 180 px and 10 dp of
            // padding is 30 px.
            float dp = mContext.getResources().getDisplayMetrics().density;
            LinearLayout row;
            // Recycled rows are reused as they are; only fresh rows get the image view at index 0
            // and the text view at index 1 that the code below relies on.
            if (convertView instanceof LinearLayout) {
                row = (LinearLayout) convertView;
            } else {
                row = new LinearLayout(mContext);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setPadding((int) (10 * dp), (int) (8 * dp), (int) (10 * dp), (int) (8 * dp));
                ImageView img = new ImageView(mContext);
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                row.addView(img, new LinearLayout.LayoutParams((int) (60 * dp), (int) (60 * dp)));
                TextView name = new TextView(mContext);
                name.setPadding((int) (10 * dp), 0, 0, 0);
                row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            ImageFolder folder = getItem(position);
            ImageView img = (ImageView) row.getChildAt(0);
            // The label reads, for example, "Camera（12）", with full-width brackets, and
            // Locale.CHINA fixes the digit format.
            if (folder.getFirstImagePath() != null) ImageHelper.setImageLocal(folder.getFirstImagePath(), img);
            ((TextView) row.getChildAt(1)).setText(String.format(Locale.CHINA, "%s（%d）", folder.getName(), folder.getCount()));
            return row;
        }
    }
}
