/*
 * Lets the user keep a list of diseases, stored as WithHelp user labels, through a pull-to-refresh
 * list with add and delete. process hands the list and empty view to the base class and installs a
 * row adapter. requestListData fetches the labels, clears the adapter and passes the result to
 * loadDataList. The title's right text opens an input dialog whose text addData posts and then
 * reloads through loadFirstData. Each row's delete icon carries its position as a tag; the shared
 * deleteListener reads it, asks for confirmation, and deleteData removes the row locally once the
 * server succeeds.
 */
package com.tw.lanvalio.ui.patient;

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
import com.tw.lanvalio.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.LabelType;
import com.brabelor.library.model.usercenter.UserLabel;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.dialog.EditDialog;

/**
 * 同病相助界面
 */
public class WithHelpActivity extends BaseListRefreshActivity<UserLabel, ListView> {
    @BindView(R.id.layout_tv_tooltip)
    TextView layoutTvTooltip;

    @BindView(R.id.layout_listview)
    PullToRefreshListView layoutListview;

    @BindView(R.id.layout_null_data_view)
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
        mNormalTitleView.setRightTextClick(v -> {
            addMedicine();
        });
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
        initListView(1, R.color.transparent, 999, PullToRefreshBase.Mode.PULL_FROM_START);
        mAdapter = new QuickAdapter<UserLabel>(this, R.layout.item_medicine_allergic) {
            @Override
            protected void convert(BaseAdapterHelper helper, UserLabel item) {
                helper.setText(R.id.item_tv_name, item.getName());
                // The row position is stored on the delete icon at bind time, and deleteListener
                // reads it back to find the item.
                helper.setTag(R.id.item_img_del, R.id.OBJ, helper.getPosition());
                helper.setOnClickListener(R.id.item_img_del, deleteListener);
            }
        };
        setListViewAdapter(mAdapter);
    }

    @Override
    public void requestListData() {
        // Clearing first makes every refresh replace the list instead of appending to it.
        ServiceFactory.getInstance().getRxUserHttp().getUserLabelList(LabelType.WithHelp, new ProgressSubscriber<>(result -> {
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
        // Disease names are limited to 15 characters by the input dialog.
        editDialog.setMaxLeng(15);
        editDialog.setContent("");
    }

    private View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tag that cannot be read as an int falls back to position 0.
            int pos = StringUtils.SafeInt(v.getTag(R.id.OBJ), 0);
            UserLabel item = mAdapter.getItem(pos);
            deleteItem((ImageView) v, item);
        }
    };

    private void deleteItem(ImageView v, final UserLabel item) {
        // The icon switches to its highlighted image while the confirm dialog is open; the second
        // callback restores the normal image.
        v.setImageResource(R.mipmap.list_group_delete_on);
        DialogHelper.getInstance().showBottomDialog(this, "删除后该疾病相关的好友将不能搜索到您", getString(R.string.str_confirm_delete), null, whichButton -> {
            deleteData(item);
        }, dialog -> {
            v.setImageResource(R.mipmap.list_contact_delete);
        });
    }

    private void addData(String result) {
        UserLabel userLabel = new UserLabel();
        userLabel.setLabelType(LabelType.WithHelp.getType());
        userLabel.setName(result);
        // After a successful add the whole list is fetched again rather than the new label being
        // inserted locally.
        ServiceFactory.getInstance().getRxUserHttp().addUserLabel(userLabel, new ProgressSubscriber<>(result1 -> {
            loadFirstData();
        }, this));
    }

    private void deleteData(final UserLabel result) {
        ServiceFactory.getInstance().getRxUserHttp().deleteUserLabel(result.getID(), new ProgressSubscriber<>(result1 -> {
            // The row is removed only after the server confirms the delete, and the empty view
            // appears when the last row goes.
            mAdapter.remove(result);
            if (mAdapter.getCount() == 0) {
                layoutNullDataView.showNullDataView();
            }
        }, this));
    }
}
