/*
 * Shows an editable list of patent-medicine entries that is shared with the host
 * BasePrescribe2PatientActivity; users can change quantities, delete entries, and open the add or
 * usage screens that subclasses supply. initPageView wires up the empty view, the footer, the
 * swipe menu and the adapter, and onPageFirstVisible then asks the server for stock states and
 * marks out-of-stock rows. Changes made on other screens arrive as EventBus events, which replace
 * or append entries by ID. Every change goes through mDataList so that the adapter, the tab count
 * and the empty view stay in step, and deletions are also passed to MedicineDataHelper under the
 * current save type.
 */
package com.brabelor.library.ui.patient.prescribe2pattient;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.other.StringUtils;
import com.ag.common.screen.ScreenUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.MedicineDrugStoreState;
import com.brabelor.library.model.clinics.MedicineStateReq;
import com.brabelor.library.model.clinics.drugstore.DrugStoreData;
import com.brabelor.library.model.clinics.medicine.AddMedicineEvent;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.eventbus.MedicineEvent;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.dialog.UpdateCountDialog;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 * Description: 中成药添加答题或添加处方 <br>
 */
public abstract class BasePatentMedicineListFragment extends BaseFragment {

    @BindView(R.id.layout_img_icon_drug)
    ImageView mLayoutImgIconDrug;
    @BindView(R.id.layout_tv_update)
    TextView mLayoutTvUpdate;
    @BindView(R.id.layout_drug_list)
    RelativeLayout mLayoutDrugList;
    @BindView(R.id.layout_recyclerView)
    SwipeRecyclerView mLayoutRecyclerView;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;
    /**
     * When the page is hosted by BasePrescribe2PatientActivity, initPageView replaces this with
     * the activity's own list, so additions and deletions here change that list directly. The
     * adapter keeps this same reference, so the field must not be reassigned after the adapter is
     * built.
     */
    private List<MedicineData> mDataList = new ArrayList<>();
    /**
     * Edit mode: when true, each row shows its delete button, the quantity block is hidden and the
     * swipe delete menu is turned off.
     */
    private boolean mCanEdit;
    private CommonAdapter<MedicineData> mAdapter;
    /**
     * Set when a deletion is confirmed; nothing in this class reads it.
     */
    private boolean hasUpdate;//页面有更新

    /**
     * Passed to the usage screen and to MedicineDataHelper on deletion; Medicine_Prescribing also
     * keeps the out-of-stock marker hidden.
     */
    protected MedicineDataHelper.MedicineSaveType mSaveType = MedicineDataHelper.MedicineSaveType.Medicine_Comment;
    /**
     * Copied from the host activity; nothing in this class reads it.
     */
    protected boolean mGetMedicineAllListService = true;
    /**
     * Footer row holding a second add button, so adding is still reachable below a non-empty list;
     * the empty view's copy serves an empty list.
     */
    View mFooterView;//列表底部添加添加药品按钮
    LinearLayout mLayoutAddMedicine;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_patent_medicine_list;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);

        // Under any other host, the defaults above stay in place and the list starts empty.
        if (getActivity() instanceof BasePrescribe2PatientActivity) {
            BasePrescribe2PatientActivity activity = (BasePrescribe2PatientActivity) getActivity();
            mDataList = activity.mMedicineData;
            mSaveType = activity.mSaveType;
            mGetMedicineAllListService = activity.mGetMedicineAllListService;
        }
        // The empty view's stub is filled with the same add-medicine layout and shown at once;
        // setNullDataView at the end of this method hides it again if the list already has items.
        ViewStub stub = mLayoutNullDataView.getLayoutViewStub();
        stub.setLayoutResource(R.layout.layout_add_medicine);
        stub.inflate().findViewById(R.id.layout_add_medicine).setOnClickListener(mDoubleClickListener);
        mLayoutNullDataView.showNullDataView();

        mFooterView = getLayoutInflater().inflate(R.layout.layout_add_medicine, null, false);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFooterView.setLayoutParams(params);
        mLayoutAddMedicine = mFooterView.findViewById(R.id.layout_add_medicine);
        mLayoutRecyclerView.addFooterView(mFooterView);

        mLayoutRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mLayoutRecyclerView.addItemDecoration(new DefaultItemDecoration(ContextCompat.getColor(mContext, R.color.color_bg_thin_gray)));
        mLayoutRecyclerView.setOnItemMenuClickListener(mItemMenuClickListener);
        mLayoutRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

        // Each bind captures data, holder and position in its click lambdas, so those captured
        // values are only current until the row is bound again.
        mAdapter = new CommonAdapter<MedicineData>(mContext, R.layout.item_medicine_recommend, mDataList) {
            @Override
            protected void convert(ViewHolder holder, MedicineData data, int position) {
                // Items whose form is "附加" get a placeholder image and a count instead of specs,
                // and outside prescribing mode they always show the out-of-stock marker.
                boolean isAdditional = !TextUtils.isEmpty(data.getMedicineForm()) && data.getMedicineForm().equals("附加");
                if (isAdditional) {
                    ImageHelper.loadImage("", (ImageView) holder.getView(R.id.item_img), R.mipmap.drug_customize_bgc);
                } else {
                    ImageHelper.loadImage(data.getFaceImage(), (ImageView) holder.getView(R.id.item_img));//药品图片
                }

                boolean hideMedicineName = false;
                // Read on every bind rather than cached, so a MedicineHideNameEvent can refresh
                // titles simply by rebinding rows.
                if (getActivity() instanceof BasePrescribe2PatientActivity) {
                    BasePrescribe2PatientActivity activity = (BasePrescribe2PatientActivity) getActivity();
                    hideMedicineName = activity.mHideMedicineName;
                }

                //药品名称
                TextView itemTvTitle = holder.getView(R.id.item_tv_title);
                if (!hideMedicineName) {
                    String productName = "";
                    if (!TextUtils.isEmpty(data.getProductName())) {
                        productName = "[" + data.getProductName() + "]";
                    }
                    // Produces, for example, Name<font color='#999999'>[Product]</font>; with no
                    // product name the grey part is empty.
                    String html = String.format("%s<font color='#999999'>%s</font>", data.getName(), productName);
                    itemTvTitle.setText(Html.fromHtml(html));
                } else {
                    itemTvTitle.setText(data.getHideName());
                }

                if (!TextUtils.isEmpty(data.getMedicineForm()) && data.getMedicineForm().equals("附加")) {
                    holder.setText(R.id.item_tv_explain, String.format(Locale.CHINA, "数量：%d", data.getQuantity()));
                } else {
                    holder.setText(R.id.item_tv_explain, String.format(Locale.CHINA, "规格：%s", StringUtils.SafeString(data.getNorms())));
                }


                String medicineDataString = ViewAdapterHelper.getMedicineDataArray(data);
                TextView itemTvAttr = holder.getView(R.id.item_tv_attr);
                itemTvAttr.setText(Html.fromHtml(String.format("<font color='#000000'>用法用量：</font>%s", medicineDataString)));
                // The edit block shows outside edit mode and the delete button shows inside it, so
                // exactly one of the two is visible.
                holder.setVisible(R.id.layout_edit, !mCanEdit);

                holder.setText(R.id.item_tv_count, String.valueOf(data.getQuantity()));
                holder.setOnClickListener(R.id.item_tv_sub, view -> {
                    int count = data.getQuantity();
                    // The minus and plus buttons keep the quantity between 1 and 999: at 1 minus
                    // only shows a toast, and at 999 plus does the same. The new value is written
                    // onto the MedicineData object held in the list itself.
                    if (count <= 1) {
                        toast("最低数量需要1件");
                        return;
                    }
                    count -= 1;
                    data.setQuantity(count);
                    holder.setText(R.id.item_tv_count, String.valueOf(count));
                });
                holder.setOnClickListener(R.id.item_tv_add, view -> {
                    int count = data.getQuantity();
                    if (count >= 999) {
                        toast("最高数量为999件");
                        return;
                    }
                    count += 1;
                    data.setQuantity(count);
                    holder.setText(R.id.item_tv_count, String.valueOf(count));
                });

                holder.setOnClickListener(R.id.item_tv_count, view -> {
                    UpdateCountDialog dialog = new UpdateCountDialog(mContext);
                    dialog.setResultListener(input -> {
                        // The dialog text is converted with StringUtils.SafeInt using 0 as the
                        // fallback and stored straight on the item; setMaxValue below gives the
                        // dialog the same 999 ceiling used by the plus button.
                        int inputCount = StringUtils.SafeInt(input, 0);
                        data.setQuantity(inputCount);
                        holder.setText(R.id.item_tv_count, String.valueOf(inputCount));
                    });
                    dialog.show();
                    dialog.setCountTitle("修改药品数量");
                    dialog.setInputType(InputType.TYPE_CLASS_NUMBER);
                    dialog.setEditContent(String.valueOf(data.getQuantity()));
                    dialog.setMaxValue(999);
                });
                holder.setVisible(R.id.item_tv_delete, mCanEdit);
                holder.setOnClickListener(R.id.item_tv_delete, view -> deleteItem(position));

                // Cleared first because holders are recycled and may still show a previous row's
                // marker; the prescribing-mode return below leaves it hidden.
                holder.setVisible(R.id.item_img_oos, false);
                if (mSaveType == MedicineDataHelper.MedicineSaveType.Medicine_Prescribing) {
                    return;
                }

                if (isAdditional) {
                    holder.setVisible(R.id.item_img_oos, true);
                    holder.setImageResource(R.id.item_img_oos, R.mipmap.prescription_oos);
                    return;
                }

                //根据药房过滤
                DrugStoreData drugStoreData = MedicineDataHelper.getInstance().mDrugStoreData;
                if (drugStoreData != null) {
                    if (TextUtils.isEmpty(drugStoreData.getMode()) || !(drugStoreData.getMode().equals("系统推荐药房"))) {
                        //判断中成药是否缺货
                        String inventoryState = data.getInventoryState();
                        holder.setImageResource(R.id.item_img_oos, R.mipmap.prescription_oos);
                        holder.setVisible(R.id.item_img_oos, AppHelper.stockoutMedicine(inventoryState));
                    }
                }
            }

            @Override
            public void onViewHolderCreated(ViewHolder holder, View itemView) {
                super.onViewHolderCreated(holder, itemView);
                // Scales each newly created row with AutoUtils.
                AutoUtils.auto(itemView);
            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the usage screen for the tapped entry, passing the current save type.
                MedicineData data = mDataList.get(position);
                showMedicineUsageActivity(data, mSaveType);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mLayoutRecyclerView.setAdapter(mAdapter);
        // Picks the empty view or the list, and sets the edit-toggle label, for the starting data.
        setNullDataView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutTvUpdate.setOnClickListener(mDoubleClickListener);
        // The footer's add button is wired here because initPageView created it; the empty view's
        // copy was wired inside initPageView.
        mLayoutAddMedicine.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle bundle) {
        super.process(bundle);
    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();
        //获取中成药的缺货
        getMedicineStates();
    }

    /**
     * 获取中成药缺货状态
     */
    private void getMedicineStates() {
        // An empty list sends no request.
        if (mDataList == null || mDataList.size() == 0) {
            return;
        }

        MedicineStateReq req = new MedicineStateReq();
        req.setDrugStore(MedicineDataHelper.getInstance().mDrugStoreData);
        req.setUserNumber(MedicineDataHelper.getInstance().mUserNumber);
        // For example, entries with IDs 5 and 8 send [5, 8] together with the selected drug store
        // and user number.
        List<Long> medicineIDs = new ArrayList<>();
        for (MedicineData data : mDataList) {
            medicineIDs.add(data.getID());
        }
        req.setMedicineIDs(medicineIDs);
        ServiceFactory.getInstance().getRxMedicineHttp().getMedicineState(req,
                new ProgressSubscriber<>(states -> {
                    if (states != null && states.size() != 0) {
                        // For each entry, the first state with a matching medicine ID is copied
                        // onto it and only that row is refreshed. Entries with no matching state
                        // keep their old value, and the empty error handler leaves all states as
                        // they were.
                        for (int i = 0; i < mDataList.size(); i++) {
                            MedicineData data = mDataList.get(i);
                            for (MedicineDrugStoreState drugStoreState : states) {
                                if (data.getID() == drugStoreState.getMedicineID()) {
                                    data.setInventoryState(drugStoreState.getInventoryState());
                                    mDataList.set(i, data);
                                    mAdapter.notifyItemChanged(i, data);
                                    break;
                                }
                            }
                        }
                    }
                },
                        error -> {
                        },
                        mContext));
    }

    private SwipeMenuCreator mSwipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int position) {
            // 70 dp converted to pixels for the width of the delete button.
            int width = ScreenUtils.dip2px(mContext, 70f);

            // 各种文字和图标属性设置。
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackground(R.color.color_red)
                    .setText("删除") // 文字，还可以设置文字颜色，大小等。。
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // Every row gets the same single right-side delete action, which
            // mItemMenuClickListener sends to deleteItem.
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    private OnItemMenuClickListener mItemMenuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int position) {
            // Closes the swiped menu before asking for confirmation.
            menuBridge.closeMenu();
            deleteItem(position);
        }
    };

    /**
     * Asks for confirmation in a bottom dialog. On confirm it removes the entry at position from
     * the shared list, refreshes the empty view and tab count, and has MedicineDataHelper drop the
     * entry's ID under mSaveType.
     */
    private void deleteItem(int position) {
        DialogHelper.getInstance().showBottomDialog(mContext, "确定删除该药品吗？", "确定删除", view -> {
            MedicineData medicineData = mDataList.get(position);
            mDataList.remove(position);
            mAdapter.notifyItemRemoved(position);
            setNullDataView();
            updateTabCount();
            MedicineDataHelper.getInstance().removeMedicineData(mSaveType, medicineData.getID());
            hasUpdate = true;
            // Rebinds every row after notifyItemRemoved because the bound delete lambdas captured
            // their positions. For example, deleting index 1 of three rows would otherwise leave
            // the former index-2 row still deleting index 2.
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * 设置空数据视图
     */
    private void setNullDataView() {
        // An empty list blanks the edit-toggle text, leaving nothing to tap; otherwise the label
        // reflects the current edit mode.
        if (mDataList.size() == 0) {
            mLayoutNullDataView.showNullDataView();
            mLayoutTvUpdate.setText("");
        } else {
            mLayoutNullDataView.hideNullDataView();
            mLayoutTvUpdate.setText(mCanEdit ? "完成" : "编辑");
        }
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        int id = view.getId();
        if (id == R.id.layout_tv_update) {
            // Edit mode cannot be entered while the list has no entries.
            if (mDataList.size() == 0) {
                return;
            }
            mCanEdit = !mCanEdit;
            mLayoutTvUpdate.setText(mCanEdit ? "完成" : "编辑");
            mAdapter.notifyDataSetChanged();
            // Swipe deletion is off while the inline delete buttons are shown, and comes back on
            // when edit mode is left.
            mLayoutRecyclerView.setSwipeItemMenuEnabled(!mCanEdit);
        } else if (id == R.id.layout_add_medicine) {
            toAddMedicineActivity();
        }
    }

    /**
     * 添加药品跳转
     */
    protected abstract void toAddMedicineActivity();

    /**
     * 用法用量
     */
    protected abstract void showMedicineUsageActivity(MedicineData item, MedicineDataHelper.MedicineSaveType saveType);

    /**
     * 更新Tab数量显示
     */
    private void updateTabCount() {
        if (getActivity() instanceof BasePrescribe2PatientActivity) {
            BasePrescribe2PatientActivity activity = (BasePrescribe2PatientActivity) getActivity();
            // Tab 0 receives the current entry count after each add or delete.
            activity.updateTabCount(0, mDataList.size());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs repeatedly and EventBus rejects registering the same subscriber twice,
        // hence the check. The fragment stays registered until onDestroy, so events also arrive
        // while another screen is in front.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 回调保存列表
     */
    public void saveData() {
    }

    /**
     * 获取本页面使用的中成药列表
     */
    public List<MedicineData> getDataList() {
        // Returns the live list field itself, so callers see, and can change, what this page
        // shows.
        return mDataList;
    }

    /**
     * Matches by ID: a known entry is replaced in place and refreshed, and an unknown one is
     * appended. For example, with IDs [5, 8], an event for 8 replaces index 1, while an event for
     * 9 is inserted at index 2 and also updates the empty view and tab count.
     */
    private void updateDataList(MedicineData medicineData) {
        int position = -1;
        if (mDataList != null && mDataList.size() > 0) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).getID() == medicineData.getID()) {
                    position = i;
                    break;
                }
            }
        }

        if (position == -1) {
            mDataList.add(medicineData);
            mAdapter.notifyItemInserted(mDataList.size() - 1);
            setNullDataView();
            updateTabCount();
        } else {
            mDataList.set(position, medicineData);
            mAdapter.notifyItemChanged(position);
        }

    }

    /**
     * 添加药品回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(AddMedicineEvent event) {
        // Events without medicine data are dropped; new medicines and usage changes share the same
        // update path.
        if (event.mMedicineData != null) {
            updateDataList(event.mMedicineData);
        }
    }

    /**
     * 药品用法用量更改
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicineEvent.MedicineUpdateEvent event) {
        if (event.mMedicineData != null) {
            updateDataList(event.mMedicineData);
        }
    }


    /**
     * 回调保存列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicineEvent.PrescriptionSaveDataEvent event) {
        // Forwards to saveData, which does nothing in this class, so the event only has an effect
        // in a subclass that overrides it.
        saveData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicineEvent.MedicineHideNameEvent event) {
        // Rebinds each row so that convert reads the host's hide-name flag again and switches
        // between full and hidden names.
        if (mAdapter != null && mAdapter.getDatas() != null) {
            for (int i=0; i<mAdapter.getDatas().size(); i++) {
                mAdapter.notifyItemChanged(i);
            }
        }
    }
}
