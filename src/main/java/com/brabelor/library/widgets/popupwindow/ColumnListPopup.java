package com.brabelor.library.widgets.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.brabelor.library.R;
import com.brabelor.library.model.learning.ColumnChildInfo;

import java.util.List;

/**
 * 栏目列表：所选栏目高亮，点一项后回调它并关闭窗口。
 */
public class ColumnListPopup extends FixNPopupWindow {

    public interface IColumnListListener {
        void onColumnSelect(ColumnChildInfo columnInfo);
    }

    private final Context mContext;
    private final List<ColumnChildInfo> mData;
    private final LinearLayout mLayoutItems;
    private IColumnListListener mColumnListListener;
    private long mColumnID;

    public ColumnListPopup(Context context, List<ColumnChildInfo> data) {
        super(new LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mContext = context;
        mData = data;
        LinearLayout root = (LinearLayout) getContentView();
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0x66000000);
        mLayoutItems = new LinearLayout(context);
        mLayoutItems.setOrientation(LinearLayout.VERTICAL);
        mLayoutItems.setBackgroundColor(Color.WHITE);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(mLayoutItems);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View shade = new View(context);
        shade.setOnClickListener(v -> dismiss());
        root.addView(shade, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        refresh();
    }

    public void setColumnListListener(IColumnListListener listener) {
        mColumnListListener = listener;
    }

    public void setColumnID(long columnID) {
        mColumnID = columnID;
        refresh();
    }

    private void refresh() {
        mLayoutItems.removeAllViews();
        float dp = mContext.getResources().getDisplayMetrics().density;
        for (ColumnChildInfo info : mData) {
            TextView item = new TextView(mContext);
            item.setText(info.getColumnName());
            item.setPadding((int) (15 * dp), (int) (12 * dp), (int) (15 * dp), (int) (12 * dp));
            item.setTextColor(mContext.getResources().getColor(info.getColumnID() == mColumnID
                    ? R.color.color_main_theme : R.color.color_font_dark_gray));
            item.setOnClickListener(v -> {
                setColumnID(info.getColumnID());
                dismiss();
                if (mColumnListListener != null) mColumnListListener.onColumnSelect(info);
            });
            mLayoutItems.addView(item);
        }
    }
}
