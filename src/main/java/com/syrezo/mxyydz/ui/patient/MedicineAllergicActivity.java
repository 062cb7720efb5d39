/*
 * Shows the patient's list of drug-allergy names and lets the user add or remove entries, each
 * change going to the server before the list on screen is touched. process wires the pull-refresh
 * list to an adapter of plain strings, and requestListData fetches the whole list with id 0 and
 * replaces the adapter contents. The title's right text opens an input dialog whose result goes
 * through addData. Each row's delete icon carries its position as a tag, which deleteListener
 * reads to pick the item, confirm in a bottom dialog and call deleteData. Add and delete both send
 * a one-element list and change the adapter only in the success callback.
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
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.dialog.EditDialog;

import java.util.ArrayList;
import java.util.List;

public class MedicineAllergicActivity extends BaseListRefreshActivity<String, ListView> {


    @BindView(R.id.layout_tv_tooltip)
    TextView layoutTvTooltip;
    @BindView(R.id.layout_listview)
    PullToRefreshListView layoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;
    /**
     * Holds the names shown; it is filled by requestListData and then changed in place by addData
     * and deleteData, so the screen follows the server without fetching again.
     */
    private QuickAdapter<String> mAdapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_listview;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_drug_allergic));
        mNormalTitleView.setRightText(getString(R.string.str_add));
        mNormalTitleView.setRightTextClick(v -> addMedicine());
        layoutTvTooltip.setText(getString(R.string.str_medicine_allergic_tooltip));
        layoutTvTooltip.setVisibility(View.VISIBLE);
        layoutNullDataView.setNullDataImage(R.mipmap.null_data);
        // Shown by the null-data view when the list is empty; deleteData shows it again after the
        // last removal, and addData hides it.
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
        // Refresh by pulling is disabled here, so the list is loaded only through requestListData.
        initListView(1, R.color.transparent, 999, PullToRefreshBase.Mode.DISABLED);
        mAdapter=new QuickAdapter<String>(this, R.layout.item_medicine_allergic) {
            @Override
            protected void convert(BaseAdapterHelper helper, String s) {
                helper.setText(R.id.item_tv_name,s);
                // Stores the row's adapter position on the delete icon under R.id.OBJ; row views
                // are reused, so the tag is rewritten on every bind, and deleteListener reads it
                // back to find the item.
                helper.setTag(R.id.item_img_del, R.id.OBJ,helper.getPosition());
                helper.setOnClickListener(R.id.item_img_del,deleteListener);
            }
        };
        setListViewAdapter(mAdapter);
    }

    @Override
    public void requestListData() {
        ServiceFactory.getInstance().getRxPattientHttp().getMedicineAllergic(0L, new ProgressSubscriber<>(result -> {
            // Clearing before loading makes a repeated request replace the old entries instead of
            // appending to them.
            mAdapter.clear();
            loadDataList(result);
        },getErrorListener(),null));
    }

    private void addMedicine(){
        EditDialog editDialog=new EditDialog(this, new EditDialog.IGroupResult() {
            @Override
            public void onDialogResult(String str) {
                addData(str);
            }
        });
        editDialog.show();
        // The dialog is set up after show(): the entry is capped at 15 characters and starts
        // empty.
        editDialog.setTitle("添加过敏药品");
        editDialog.setHintContext(getString(R.string.str_please_input_medicine_allergic));
        editDialog.setMaxLeng(15);
        editDialog.setContent("");
    }

    private View.OnClickListener deleteListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reads back the position stored in convert, with 0 given to SafeInt as the default.
            int pos=StringUtils.SafeInt(v.getTag(R.id.OBJ),0);
            String item=mAdapter.getItem(pos);
            deleteItem((ImageView) v,item);
        }
    };

    private void deleteItem(final ImageView v,final String item){
        // Switches the icon to its pressed image while the confirm dialog is open; the last
        // callback puts back the normal icon.
        v.setImageResource(R.mipmap.list_group_delete_on);
        DialogHelper.getInstance().showBottomDialog(this, getString(R.string.str_medicine_allergic_delete_tooltip),
                getString(R.string.str_confirm_delete), null, which -> deleteData(item),
                dialog -> v.setImageResource(R.mipmap.list_contact_delete));
    }

    /**
     * Wraps the single new name in a list; only on success is the null-data view hidden and the
     * name appended, so a failed call leaves the list unchanged.
     */
    private void addData(final String item){
        List<String> list=new ArrayList<>();
        list.add(item);
        ServiceFactory.getInstance().getRxPattientHttp().addMedicineAllergic(0L, list, new ProgressSubscriber<>(result -> {
            layoutNullDataView.hideNullDataView();
            mAdapter.add(item);
        },this));
    }

    /**
     * The row is removed only after the server confirms, and remove is given the string, not the
     * position; once the count reaches 0 the null-data view is shown again.
     */
    private void deleteData(final String item){
        List<String> list=new ArrayList<>();
        list.add(item);
        ServiceFactory.getInstance().getRxPattientHttp().deleteMedicineAllergic(list, new ProgressSubscriber<>(result -> {
            mAdapter.remove(item);
            if(mAdapter.getCount()==0)layoutNullDataView.showNullDataView();
        },this));
    }
}
