/*
 * Edits a list of drug-allergy names in one of two modes chosen by the passed params. In local
 * mode the list starts from the params' data, every add and delete changes only the adapter, and
 * pressing back posts the final list over EventBus. In remote mode the list is loaded from the
 * server, and each add or delete is sent first, with the adapter changed only when that call
 * succeeds. New names are always inserted at the top, and the empty-data view is toggled as the
 * list gains its first item or loses its last.
 */
package com.tw.sylero.ui.patient;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.medicine.MedicineAllergicEvent;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.dialog.EditDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MedicineAllergicActivity extends BaseListRefreshActivity<String, ListView> {

    @BindView(R.id.layout_listview)
    PullToRefreshListView layoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;
    @BindView(R.id.layout_tv_tooltip)
    TextView layoutTvTooltip;

    private QuickAdapter<String> mAdapter;

    /**
     * When the intent carries no params, initPageView substitutes a default instance, so this
     * field is never null after that point.
     */
    private MedicineAllergicEvent.MedicineAllergicParams mAllergicParams;

    public static void showActivity(Activity activity, MedicineAllergicEvent.MedicineAllergicParams allergicParams) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Params", allergicParams);
        // The params travel as a Parcelable under "Key_Params" inside the "Key_Bundle" bundle,
        // which initPageView reads back.
        AGActivity.showActivityForResult(activity, MedicineAllergicActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_listview;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mAllergicParams = (MedicineAllergicEvent.MedicineAllergicParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Params", getClass());
        if (mAllergicParams == null) mAllergicParams = new MedicineAllergicEvent.MedicineAllergicParams();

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
        initListView(1, R.color.transparent, 999, PullToRefreshBase.Mode.PULL_FROM_START);

        mAdapter = new QuickAdapter<String>(MedicineAllergicActivity.this, R.layout.item_medicine_allergic) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                helper.setText(R.id.item_tv_name, item);
                // The row position is stored as a tag under R.id.OBJ, so the shared deleteListener
                // can find which item's delete icon was tapped.
                helper.setTag(R.id.item_img_del, R.id.OBJ, helper.getPosition());
                helper.setOnClickListener(R.id.item_img_del, deleteListener);
            }
        };

        // The flag is true only in remote mode. Local mode then fills the adapter directly from
        // mAllergicParams.mData.
        setListViewAdapter(mAdapter, !mAllergicParams.isLocal, null);

        if (mAllergicParams.isLocal) {
            mAdapter.clear();
            loadDataList(mAllergicParams.mData);
        }
    }

    @Override
    public void requestListData() {
        // Local mode never calls the server, so pull-to-refresh has nothing to fetch.
        if (mAllergicParams.isLocal) return;

        ServiceFactory.getInstance().getRxPattientHttp().getMedicineAllergic(0, new ProgressSubscriber<>(res -> {
            // The adapter is cleared before loading, so a refresh replaces the list instead of
            // appending to it.
            mAdapter.clear();
            loadDataList(res);
        }, getErrorListener(), null));
    }

    private void addMedicine() {
        EditDialog mEditDialog = new EditDialog(MedicineAllergicActivity.this, new EditDialog.IGroupResult() {
            @Override
            public void onDialogResult(String result) {
                addData(result);
            }
        });
        mEditDialog.show();
        mEditDialog.setTitle("添加过敏药品");
        mEditDialog.setHintContext(getString(R.string.str_please_input_medicine_allergic));
        // Input is limited to 15 characters.
        mEditDialog.setMaxLeng(15);
        mEditDialog.setContent("");
    }

    private void addData(String addData) {
        if (mAllergicParams.isLocal) {
            layoutNullDataView.hideNullDataView();
            // Inserting at index 0 puts the newest entry at the top. The empty view is hidden
            // first because the list can no longer be empty.
            mAdapter.add(addData, 0);
            return;
        }
        List<String> datas = new ArrayList<>();
        datas.add(addData);
        // The single name is sent as a one-element list together with the params' user number. The
        // row appears only after the server confirms.
        ServiceFactory.getInstance().getRxPattientHttp().addMedicineAllergic(mAllergicParams.mUserNumber, datas, new ProgressSubscriber<>(commonJson -> {
            layoutNullDataView.hideNullDataView();
            mAdapter.add(addData, 0);
        }, MedicineAllergicActivity.this));
    }

    private View.OnClickListener deleteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The position comes from the tag set in convert, and falls back to 0 when the tag
            // cannot be read as an int.
            int position = StringUtils.SafeInt(v.getTag(R.id.OBJ), 0);
            String item = mAdapter.getItem(position);
            deleteItem((ImageView) v, item);
        }
    };

    private void deleteItem(ImageView item_img_del, String item) {
        // The icon switches to its active image while the bottom dialog is open. Cancelling
        // restores it, and confirming deletes the item.
        item_img_del.setImageResource(R.mipmap.list_group_delete_on);
        DialogHelper.getInstance().showBottomDialog(MedicineAllergicActivity.this, getString(R.string.str_medicine_allergic_delete_tooltip), getString(R.string.str_confirm_delete), null, quit -> {
            deleteData(item);
        }, cancel -> item_img_del.setImageResource(R.mipmap.list_contact_delete));
    }

    private void deleteData(String item) {
        if (mAllergicParams.isLocal) {
            mAdapter.remove(item);
            // Removing the last entry shows the empty-data view again.
            if (mAdapter.getCount() == 0)
                layoutNullDataView.showNullDataView();
            return;
        }
        List<String> datas = new ArrayList<>();
        datas.add(item);
        ServiceFactory.getInstance().getRxPattientHttp().deleteMedicineAllergic(datas, new ProgressSubscriber<>(commonJson -> {
            mAdapter.remove(item);
            if (mAdapter.getCount() == 0)
                layoutNullDataView.showNullDataView();
        }, MedicineAllergicActivity.this));
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // super runs before the event is posted. In local mode the adapter's current list is sent
        // so the opener can take the edited entries.
        if (mAllergicParams.isLocal) {
            List<String> data = mAdapter.getData();
            EventBus.getDefault().post(new MedicineAllergicEvent.MedicineAllergicListEvent(data));
        }
    }
}
