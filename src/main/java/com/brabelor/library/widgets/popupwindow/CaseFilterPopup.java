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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 病例标签筛选：左列为一级标签，右列为所选标签的子标签。点子标签后回调一个
 * ColumnChildInfo（一级标签的 ID、名称，Children 只含所选子标签），并关闭窗口。
 */
public class CaseFilterPopup extends FixNPopupWindow {

    public interface ITypeSelectListener {
        void onTypeSelect(ColumnChildInfo unitData);
    }

    private final Context mContext;
    private final List<ColumnChildInfo> mData;
    private final LinearLayout mLayoutParents;
    private final LinearLayout mLayoutChildren;
    private ITypeSelectListener mITypeSelectListener;
    private int mParentIndex;
    private long mCheckedParentID = -1;
    private long mCheckedChildID = -1;

    public CaseFilterPopup(Context context, List<ColumnChildInfo> data) {
        super(new LinearLayout(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mContext = context;
        mData = data == null ? new ArrayList<>() : data;
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = (LinearLayout) getContentView();
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0x66000000);
        LinearLayout lists = new LinearLayout(context);
        lists.setBackgroundColor(Color.WHITE);
        mLayoutParents = new LinearLayout(context);
        mLayoutParents.setOrientation(LinearLayout.VERTICAL);
        mLayoutParents.setBackgroundColor(0xFFF5F5F5);
        ScrollView parentScroll = new ScrollView(context);
        parentScroll.addView(mLayoutParents);
        lists.addView(parentScroll, new LinearLayout.LayoutParams(0, (int) (320 * dp), 1));
        mLayoutChildren = new LinearLayout(context);
        mLayoutChildren.setOrientation(LinearLayout.VERTICAL);
        ScrollView childScroll = new ScrollView(context);
        childScroll.addView(mLayoutChildren);
        lists.addView(childScroll, new LinearLayout.LayoutParams(0, (int) (320 * dp), 2));
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View shade = new View(context);
        shade.setOnClickListener(v -> dismiss());
        root.addView(shade, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        refresh();
    }

    public void setITypeSelectListener(ITypeSelectListener listener) {
        mITypeSelectListener = listener;
    }

    /** 清除选中状态。 */
    public void clearData() {
        mCheckedParentID = -1;
        mCheckedChildID = -1;
        refresh();
    }

    /** 恢复上次的选择（null 表示未选）。 */
    public void setCheckData(ColumnChildInfo checkData) {
        if (checkData == null) {
            clearData();
            return;
        }
        mCheckedParentID = checkData.getColumnID();
        List<ColumnChildInfo> children = checkData.getChildren();
        mCheckedChildID = children == null || children.isEmpty() ? -1 : children.get(0).getColumnID();
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).getColumnID() == mCheckedParentID) mParentIndex = i;
        }
        refresh();
    }

    private void refresh() {
        mLayoutParents.removeAllViews();
        mLayoutChildren.removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            final int index = i;
            ColumnChildInfo parent = mData.get(i);
            TextView item = newItem(parent.getColumnName(), index == mParentIndex, parent.getColumnID() == mCheckedParentID);
            item.setBackgroundColor(index == mParentIndex ? Color.WHITE : Color.TRANSPARENT);
            item.setOnClickListener(v -> {
                mParentIndex = index;
                refresh();
            });
            mLayoutParents.addView(item);
        }
        if (mParentIndex >= mData.size()) return;
        ColumnChildInfo parent = mData.get(mParentIndex);
        List<ColumnChildInfo> children = parent.getChildren() == null ? Collections.emptyList() : parent.getChildren();
        for (ColumnChildInfo child : children) {
            boolean checked = parent.getColumnID() == mCheckedParentID && child.getColumnID() == mCheckedChildID;
            TextView item = newItem(child.getColumnName(), false, checked);
            item.setOnClickListener(v -> {
                ColumnChildInfo unitData = new ColumnChildInfo(parent.getColumnID(), parent.getColumnName());
                List<ColumnChildInfo> selected = new ArrayList<>();
                selected.add(child);
                unitData.setChildren(selected);
                mCheckedParentID = parent.getColumnID();
                mCheckedChildID = child.getColumnID();
                dismiss();
                if (mITypeSelectListener != null) mITypeSelectListener.onTypeSelect(unitData);
            });
            mLayoutChildren.addView(item);
        }
    }

    private TextView newItem(String text, boolean bold, boolean checked) {
        float dp = mContext.getResources().getDisplayMetrics().density;
        TextView item = new TextView(mContext);
        item.setText(text);
        item.setPadding((int) (15 * dp), (int) (12 * dp), (int) (15 * dp), (int) (12 * dp));
        item.setTextColor(checked ? mContext.getResources().getColor(R.color.color_main_theme)
                : mContext.getResources().getColor(R.color.color_font_dark_gray));
        item.getPaint().setFakeBoldText(bold);
        return item;
    }
}
