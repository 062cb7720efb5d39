/*
 * Manages the user's labels of type LabelType.WithHelp, disease names shown in a pull-to-refresh
 * list. requestListData loads the labels into mAdapter. The title's add button opens an EditDialog
 * whose text goes to addData, which saves a new label and reloads the list from the start. Each
 * row's delete icon stores its row position as a tag; deleteListener reads it back, deleteItem
 * asks for confirmation in a bottom dialog, and deleteData removes the label on the server and
 * then from the adapter.
 */
package com.tw.sylero.ui.patient;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.LabelType;
import com.brabelor.library.model.usercenter.UserLabel;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.dialog.EditDialog;

/**
 * 疾病互助
 */

public class WithHelpActivity extends BaseListRefreshActivity<UserLabel, ListView> {
    TextView layoutTvTooltip;
    PullToRefreshListView layoutListview;
    NormalNullDataView layoutNullDataView;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_listview;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_with_help));
        mNormalTitleView.setRightText(getString(R.string.str_add));
        mNormalTitleView.setRightTextClick(view -> {
            addMedicine();
        });
        layoutTvTooltip.setText("您可以设置疾病让医生和其他好友找到您，您也可以通过搜索疾病找到相关好友，形成互助圈子。");
        layoutTvTooltip.setVisibility(View.VISIBLE);
        layoutNullDataView.setNullDataImage(R.mipmap.null_data);
        layoutNullDataView.setNullDataTitle("暂无相关疾病");
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Hands the pull list and the empty-state view to the base class before the list is
        // configured and the adapter is set.
        setPullRefreshView(layoutListview, layoutNullDataView);
        initListView(1, R.color.transparent,999, PullToRefreshBase.Mode.PULL_FROM_START);
        mAdapter = new QuickAdapter<UserLabel>(this, R.layout.item_medicine_allergic) {
            @Override
            protected void convert(BaseAdapterHelper helper, UserLabel response) {
                helper.setText(R.id.item_tv_name,response.getName());
                // Stores the row position on the delete icon so the shared deleteListener knows
                // which label was tapped.
                helper.setTag(com.brabelor.library.R.id.item_img_del, com.brabelor.library.R.id.OBJ,helper.getPosition());//设置当前点击的位置
                helper.setOnClickListener(com.brabelor.library.R.id.item_img_del,deleteListener);
            }
        };
        setListViewAdapter(mAdapter);
    }

    @Override
    public void requestListData() {
        ServiceFactory.getInstance().getRxUserHttp().getUserLabelList(LabelType.WithHelp,
                new ProgressSubscriber<>(medicines -> {
                    // Clears the adapter first so that rows from an earlier load are not kept
                    // beside the new list.
                    mAdapter.clear();
                    loadDataList(medicines);
                }, getErrorListener(),null));
    }

    /**
     * 添加疾病
     */
    private void addMedicine() {
        EditDialog dialog=new EditDialog(this, new EditDialog.IGroupResult() {
            @Override
            public void onDialogResult(String name) {
                addData(name);
            }
        });
        dialog.show();
        dialog.setTitle("添加疾病");
        dialog.setHintContext("请输入疾病名称");
        // Limits the disease name to 15 characters and opens with an empty field.
        dialog.setMaxLeng(15);
        dialog.setContent("");
    }
    //删除
    private View.OnClickListener deleteListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads the position stored in convert, with 0 as the fallback value.
            int position= StringUtils.SafeInt(v.getTag(R.id.OBJ),0);
            UserLabel mData= mAdapter.getItem(position);
            deleteItem((ImageView) v,mData);
        }
    };
    private void deleteItem(ImageView item_img_del, UserLabel mData) {
        // Shows the pressed icon while the confirm dialog is open; the cancel callback restores
        // the normal icon.
        item_img_del.setImageResource(R.mipmap.list_group_delete_on);
        DialogHelper.getInstance().showBottomDialog(this,
                "删除后该疾病相关的好友将不能搜索到您",
                getString(R.string.str_confirm_delete),
                null,
                dialog -> deleteData(mData),
                dialog -> item_img_del.setImageResource(R.mipmap.list_contact_delete));
    }
    /**
     * 添加数据
     * @param itemData 疾病名称
     * */
    private void addData(String itemData) {
        UserLabel label=new UserLabel();
        label.setLabelType(LabelType.WithHelp.getType());
        label.setName(itemData);
        ServiceFactory.getInstance().getRxUserHttp().addUserLabel(label, new ProgressSubscriber<>(json -> {
                // Reloads from the first page instead of inserting the label locally, so the list
                // shows the server's copy of the new label.
                loadFirstData();
        }, this));
    }
    /**
     * 删除数据
     * @param item 要删除的疾病
     * */
    private void deleteData(UserLabel item) {
        ServiceFactory.getInstance().getRxUserHttp().deleteUserLabel(item.getID(),new ProgressSubscriber<>(medicines -> {
                // Removes the label locally only after the server replies, and shows the empty
                // view once the last one is gone.
                mAdapter.remove(item);
                if(mAdapter.getCount()==0)
                    layoutNullDataView.showNullDataView();
        }, this));
    }
}
