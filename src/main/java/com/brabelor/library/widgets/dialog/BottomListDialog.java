/*
 * Bottom sheet that lists column items, keeps one pending selection and has a confirm icon in the
 * title bar. onCreate anchors the window to the bottom at full width and content height, then
 * initDialog creates the adapter and listeners; addData and setDialogTitle rely on that having
 * run. Tapping a row moves the tick to it. Only the confirm icon reports the chosen item to
 * IBottomListResult and closes the dialog.
 */
package com.brabelor.library.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.normalview.NormalTitleView;
import com.brabelor.library.R;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.List;

/**
 * 描述：底部列表弹框
 */
public class BottomListDialog extends Dialog {

    ListView mLayoutListView;
    NormalTitleView mLayoutTitleView;

    private Context mContext;
    private QuickAdapter<ColumnChildInfo> mAdapter;
    /**
     * Pending selection, set by row taps and read by both the row renderer and the confirm icon;
     * it stays null until the first tap.
     */
    private ColumnChildInfo mColumnChildInfo;
    private IBottomListResult iListResult;

    public BottomListDialog(Context context) {
        super(context, R.style.DialogBottomStyle);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_bottom_list);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        //强制宽高
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // -1 is MATCH_PARENT for the width and -2 is WRAP_CONTENT for the height, so the sheet
        // spans the screen and grows with the list.
        lp.width = -1;
        lp.height = -2;

        getWindow().setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initDialog();
    }

    private void initDialog() {
        // The confirm icon always dismisses, but it reports only when an item is selected and a
        // listener is set.
        mLayoutTitleView.setRightImage(R.mipmap.list_ticked_gray, view -> {
            if (mColumnChildInfo != null && iListResult != null) {
                iListResult.onResult(mColumnChildInfo);
            }
            dismiss();
        });
        mAdapter = new QuickAdapter<ColumnChildInfo>(mContext, R.layout.item_column_checked) {
            @Override
            protected void convert(BaseAdapterHelper helper, ColumnChildInfo item) {
                helper.setText(R.id.item_tv_name, item.getColumnName());
                // Hides the tick first, because recycled rows would otherwise keep a tick from an
                // earlier item. It is shown again only for the item whose column ID equals the
                // selection.
                helper.setVisible(R.id.item_img_ok, false);
                if (mColumnChildInfo != null && mColumnChildInfo.getColumnID() == item.getColumnID()) {
                    helper.setVisible(R.id.item_img_ok, true);
                }
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListView.setAdapter(mAdapter);
        mLayoutListView.setOnItemClickListener((parent, view, position, id) -> {
            ColumnChildInfo columnChildInfo = mAdapter.getItem(position);
            // Re-tapping the selected row is ignored. Any other row becomes the selection, and the
            // whole list is redrawn so the tick moves.
            if (mColumnChildInfo != null && mColumnChildInfo.getColumnID() == columnChildInfo.getColumnID()) {
                return;
            }
            mColumnChildInfo = columnChildInfo;
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Null or empty lists are ignored. Otherwise the items go to the adapter, which exists only
     * after onCreate, so call this after the dialog is shown.
     */
    public void addData(List<ColumnChildInfo> columnList) {
        if (columnList == null || columnList.size() == 0) {
            return;
        }
        mAdapter.addAll(columnList);
    }

    /**
     * Before onCreate the title view is not bound yet, so the title is silently dropped.
     */
    public void setDialogTitle(String title) {
        if (mLayoutTitleView != null) {
            mLayoutTitleView.setTitleName(title);
        }
    }

    public void setiListResult(IBottomListResult iListResult) {
        this.iListResult = iListResult;
    }

    public interface IBottomListResult {

        /**
         * 结果
         *
         * @param columnChildInfo 选中的项
         */
        void onResult(ColumnChildInfo columnChildInfo);
    }

}
