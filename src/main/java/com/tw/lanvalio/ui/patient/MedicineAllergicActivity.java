/*
 * Shows the user's allergic-medicine names as a plain list of strings, lets the user add one
 * through a text dialog and remove one after a bottom-dialog confirmation. process wires the list
 * with pulling disabled and builds the adapter, and requestListData fetches the whole list and
 * replaces the adapter contents. Add and delete each send a one-element list to the server and
 * change the adapter only in the success callback, so the rows change only after the server
 * accepts. Each row's delete icon stores its adapter position as a tag, and the shared delete
 * listener reads that tag to find the item.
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
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.dialog.EditDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 过敏药品列表
 */
public class MedicineAllergicActivity extends BaseListRefreshActivity<String, ListView> {

    @BindView(R.id.layout_listview)
    PullToRefreshListView layoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;
    @BindView(R.id.layout_tv_tooltip)
    TextView layoutTvTooltip;

    private QuickAdapter<String> mAdapter;
    /**
     * One listener is shared by every row. The position comes from the tag written in convert
     * under R.id.OBJ. The cast to ImageView relies on the listener being attached only to
     * item_img_del.
     */
    private View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = StringUtils.SafeInt(v.getTag(R.id.OBJ), 0);
            String item = mAdapter.getItem(position);
            deleteItem((ImageView) v, item);
        }
    };

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_listview;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        //设置标题
        mNormalTitleView.setTitleName(getString(R.string.str_drug_allergic));
        mNormalTitleView.setRightText(getString(R.string.str_add));
        mNormalTitleView.setRightTextClick(v -> addMedicine());

        layoutTvTooltip.setText(getString(R.string.str_medicine_allergic_tooltip));
        layoutTvTooltip.setVisibility(View.VISIBLE);

        layoutNullDataView.setNullDataImage(R.mipmap.null_data);
        layoutNullDataView.setNullDataTitle("暂无药物过敏史");
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        setPullRefreshView(layoutListview, layoutNullDataView);
        // Pull mode is DISABLED, so the user cannot refresh this list by pulling it.
        initListView(1, R.color.transparent, 999, PullToRefreshBase.Mode.DISABLED);
        mAdapter = new QuickAdapter<String>(this, R.layout.item_medicine_allergic) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.item_tv_name, item);

                // The position tag is rewritten on every convert, so a recycled row view carries
                // its current position rather than the one it was created with.
                helper.setTag(R.id.item_img_del, R.id.OBJ, helper.getPosition());
                helper.setOnClickListener(R.id.item_img_del, deleteListener);
            }
        };

        setListViewAdapter(mAdapter);

    }

    @Override
    public void requestListData() {
        ServiceFactory.getInstance().getRxPattientHttp().getMedicineAllergic(0L, new ProgressSubscriber<>(result -> {
            // Clearing before loading makes a repeated request replace the rows instead of
            // appending a second copy.
            mAdapter.clear();
            loadDataList(result);
        }, getErrorListener(), null));
    }

    private void addMedicine(){
        // The dialog's text goes to addData unchanged. The setters below run after show(), and
        // setMaxLeng(15) limits the input length.
        EditDialog editDialog = new EditDialog(this,new EditDialog.IGroupResult(){
            @Override
            public void onDialogResult(String msg) {
                addData(msg);
            }
        });
        editDialog.show();
        editDialog.setTitle("添加过敏药品");
        editDialog.setHintContext(getString(R.string.str_please_input_medicine_allergic));
        editDialog.setMaxLeng(15);
        editDialog.setContent("");
    }

    private void deleteItem(ImageView imageView,String item){
        // The icon switches to its "on" image while the confirmation is open. The last callback
        // puts back the normal image, so the highlight lasts only as long as the dialog.
        imageView.setImageResource(R.mipmap.list_group_delete_on);
        DialogHelper.getInstance().showBottomDialog(this, getString(R.string.str_medicine_allergic_delete_tooltip)
                , getString(R.string.str_confirm_delete), null, which -> {
            deleteData(item);
        }, dialogInterface -> {
            imageView.setImageResource(R.mipmap.list_contact_delete);
        });
    }

    private void addData(String item){
        // The add call takes a list, so the single name is wrapped. On success the null-data view
        // is hidden because the list now has an entry, and the name is appended locally instead of
        // reloading.
        List<String> list = new ArrayList<>();
        list.add(item);
        ServiceFactory.getInstance().getRxPattientHttp().addMedicineAllergic(0L, list, new ProgressSubscriber<>(result -> {
            layoutNullDataView.hideNullDataView();
            mAdapter.add(item);
        }, this));
    }

    private void deleteData(String item){
        // Deletion also sends a one-element list. On success the item is removed locally, and if
        // that empties the adapter, the null-data view is shown again.
        List<String> list = new ArrayList<>();
        list.add(item);
        ServiceFactory.getInstance().getRxPattientHttp().deleteMedicineAllergic(list, new ProgressSubscriber<>(result -> {
            mAdapter.remove(item);
            if (mAdapter.getCount() == 0){
                layoutNullDataView.showNullDataView();
            }
        }, this));
    }
}
