/*
 * Lists the user's disease labels of the WithHelp type and lets the user add and delete them. The
 * list base class calls requestListData to load data, and process sets up the pull-to-refresh list
 * and row adapter. Adding goes from an edit dialog to addUserLabel and then reloads the whole
 * list. Deleting starts from a row's icon, asks for confirmation in a bottom dialog, then calls
 * deleteUserLabel and removes the row locally.
 */
package com.syrezo.mxyydz.ui.patient;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.syrezo.mxyydz.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.LabelType;
import com.brabelor.library.model.usercenter.UserLabel;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.dialog.EditDialog;

public class WithHelpActivity extends BaseListRefreshActivity<UserLabel, ListView> {

    @BindView(R.id.layout_tv_tooltip)
    TextView layoutTvTooltip;
    @BindView(R.id.layout_listview)
    PullToRefreshListView layoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;

    /**
     * One listener serves every row; it reads the row position stored under R.id.OBJ, and a
     * missing tag falls back to position 0.
     */
    private View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int pos = StringUtils.SafeInt(v.getTag(R.id.OBJ), 0);
            UserLabel item = mAdapter.getItem(pos);
            WithHelpActivity.this.deleteItem((ImageView) v, item);
        }
    };

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_listview;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_with_help));
        mNormalTitleView.setRightText(getString(R.string.str_add));
        // Opens the dialog for entering a new disease name.
        mNormalTitleView.setRightTextClick(v -> addMedicine());
        layoutTvTooltip.setText("您可以设置疾病让医生和其他好友找到您，您也可以通过搜索疾病找到相关好友，形成互助圈子。");
        layoutTvTooltip.setVisibility(View.VISIBLE);
        layoutNullDataView.setNullDataImage(R.mipmap.null_data);
        layoutNullDataView.setNullDataTitle("暂无同病相助");
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        setPullRefreshView(layoutListview, layoutNullDataView);
        // Pull to refresh works from the top of the list only.
        initListView(1, R.color.transparent, 999, PullToRefreshBase.Mode.PULL_FROM_START);

        //绑定Adapter
        mAdapter = new QuickAdapter<UserLabel>(this, R.layout.item_medicine_allergic) {
            @Override
            protected void convert(BaseAdapterHelper helper, UserLabel item) {
                helper.setText(R.id.item_tv_name, item.getName());
                // The position is stored on the delete icon so that the shared deleteListener
                // knows which item was tapped.
                helper.setTag(R.id.item_img_del, R.id.OBJ, helper.getPosition());
                helper.setOnClickListener(R.id.item_img_del, deleteListener);
            }
        };
        setListViewAdapter(mAdapter);
    }

    @Override
    public void requestListData() {
        ServiceFactory.getInstance().getRxUserHttp().getUserLabelList(
                LabelType.WithHelp, new ProgressSubscriber<>(result -> {
                    // Cleared first so that a refresh replaces the rows instead of appending to
                    // them.
                    mAdapter.clear();
                    loadDataList(result);
                }, getErrorListener(), null));
    }

    private void addMedicine() {
        EditDialog editDialog = new EditDialog(this, new EditDialog.IGroupResult() {
            @Override
            public void onDialogResult(String result) {
                addData(result);
            }
        });
        editDialog.show();
        editDialog.setTitle("添加疾病");
        editDialog.setHintContext("请输入疾病名称");
        // Names longer than 15 characters are not accepted by the dialog.
        editDialog.setMaxLeng(15);
        editDialog.setContent("");
    }

    //删除项目
    private void deleteItem(ImageView v, UserLabel item) {
        // The icon shows its pressed state while the bottom dialog is open; confirming deletes the
        // item, and closing the dialog restores the normal icon.
        v.setImageResource(R.mipmap.list_group_delete_on);
        DialogHelper.getInstance().showBottomDialog(this,
                "删除后该疾病相关的好友将不能搜索到您",
                getString(R.string.str_confirm_delete), null,
                which -> deleteData(item),
                dialog -> v.setImageResource(R.mipmap.list_contact_delete));
    }

    //添加数据
    private void addData(String item) {
        UserLabel userLabel = new UserLabel();
        userLabel.setLabelType(LabelType.WithHelp.getType());
        userLabel.setName(item);
        // After a successful add the whole list is reloaded from the first page instead of the new
        // label being inserted locally.
        ServiceFactory.getInstance().getRxUserHttp().addUserLabel(userLabel,
                new ProgressSubscriber<>(result -> loadFirstData(), this));
    }

    //删除数据
    private void deleteData(UserLabel item) {
        // The local row is removed only after the server confirms, and the empty view appears when
        // the last label is gone.
        ServiceFactory.getInstance().getRxUserHttp().deleteUserLabel(item.getID(), new ProgressSubscriber<>(result -> {
            mAdapter.remove(item);
            if (mAdapter.getCount() == 0) {
                layoutNullDataView.showNullDataView();
            }
        }, this));
    }
}
