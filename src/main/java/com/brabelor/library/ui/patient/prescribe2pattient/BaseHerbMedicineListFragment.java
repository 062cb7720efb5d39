/*
 * Shows and edits a prescription's herb list as a two-column grid that can be reordered by
 * long-press drag, with a footer that holds an add button and the usage text. On first layout it
 * copies the package info, herb list, save type and flags from a BasePrescribe2PatientActivity
 * host; assigning the host's list means grid edits change that same list. EventBus handlers,
 * registered in onResume and removed in onDestroy, add picked herbs, refresh the usage line and
 * names, and save into MedicineDataHelper. Adding a herb and first showing the page both request
 * stock states over HTTP. Subclasses supply navigation to the add and usage screens, getData
 * numbers herbs by grid order, and submitCheck rejects an empty list or a zero quantity.
 */
package com.brabelor.library.ui.patient.prescribe2pattient;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.other.StringUtils;
import com.ag.http.subscribers.ProgressSubscriber;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.MedicineDrugStoreState;
import com.brabelor.library.model.clinics.MedicineStateReq;
import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.eventbus.HerbalEvent;
import com.brabelor.library.model.eventbus.MedicineEvent;
import com.brabelor.library.model.eventbus.MedicineTempleteEvent;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.brabelor.library.utils.helper.ModelConvertHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：添加草药
 */
public abstract class BaseHerbMedicineListFragment extends BaseFragment {

    protected boolean hasUpdate;

    // 草药服药详情视图
    protected TextView mLayoutTvUsage;
    protected RelativeLayout mLayoutUsage;
    protected TextView mLayoutTvUsageUpdate;

    /**
     * Footer views: the add button and usage row are looked up in initPageView, not by the view
     * binding.
     */
    protected LinearLayout mLayoutAddMedicine;
    /**
     * This field and the next four are assigned by the view binding from the page layout.
     */
    protected RelativeLayout mLayoutDrugList;
    protected ImageView mLayoutImgIconDrug;
    protected TextView mLayoutTvUpdate;
    protected NormalNullDataView mLayoutNullDataView;
    protected SwipeRecyclerView mLayoutRecyclerView;

    /**
     * Adapter built over mDataList, so every change to that list must be followed by a notify
     * call.
     */
    protected CommonAdapter<HerbalMedicineInfo> mGridAdapter;
    /**
     * Stays null until the host supplies it, a usage save event arrives, or the first herb is
     * added.
     */
    protected HerbalMedicinePackageInfo mHerbalMedicinePackageInfo;

    /**
     * Replaced in initPageView by the host's own list when one is present.
     */
    protected List<HerbalMedicineInfo> mDataList = new ArrayList<>();

    /**
     * Outside Medicine_Prescribing, each row also shows its out-of-stock label.
     */
    protected MedicineDataHelper.MedicineSaveType mSaveType = MedicineDataHelper.MedicineSaveType.Medicine_Comment;

    protected boolean mGetMedicineAllListService = true;

    protected View mFooterView;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_herb_medicine_list;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);

        // Shown first; setNullDataView below hides it again when the list is not empty.
        mLayoutNullDataView.showNullDataView();

        if (getActivity() instanceof BasePrescribe2PatientActivity){

            mHerbalMedicinePackageInfo =  ((BasePrescribe2PatientActivity) getActivity()).mHerbalMedicinePackageInfo;
            mDataList = ((BasePrescribe2PatientActivity) getActivity()).mHerbalMedicineInfos;
            mSaveType = ((BasePrescribe2PatientActivity) getActivity()).mSaveType;
            mGetMedicineAllListService = ((BasePrescribe2PatientActivity) getActivity()).mGetMedicineAllListService;
        }

        // The host may hold a null list; an empty one keeps the adapter and the size checks
        // working.
        if (mDataList == null){

            mDataList = new ArrayList<>();
        }

        // The empty view's stub gets the add layout with the id layout_add_medicine, so its click
        // and the footer button both go through setOnDoubleClickListener to the add screen.
        ViewStub mLayoutViewStub = mLayoutNullDataView.getLayoutViewStub();
        mLayoutViewStub.setLayoutResource(R.layout.layout_add_medicine);
        View mLayoutView = mLayoutViewStub.inflate();

        mLayoutView.findViewById(R.id.layout_add_medicine).setOnClickListener(mDoubleClickListener);
        ((TextView)mLayoutView.findViewById(R.id.layout_tv_add)).setText("添加草药");

        // Inflated without a parent, so its layout params must be set by hand for it to span the
        // grid's width.
        mFooterView = getLayoutInflater().inflate(R.layout.layout_add_herbal_medicine, null, false);
        // 设置宽度充满父布局
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mFooterView.setLayoutParams(layoutParams);

        mLayoutAddMedicine = (LinearLayout) mFooterView.findViewById(R.id.layout_add_medicine);
        mLayoutUsage = (RelativeLayout) mFooterView.findViewById(R.id.item_attr);
        mLayoutTvUsage = (TextView) mFooterView.findViewById(R.id.item_tv_attr);
        mLayoutTvUsageUpdate = (TextView) mFooterView.findViewById(R.id.item_tv_update);

        // The footer is added before the adapter is set.
        mLayoutRecyclerView.addFooterView(mFooterView);

        // Two herbs per row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(mContext, 2);
        mLayoutRecyclerView.setLayoutManager(mLayoutManager);

        setGridAdapter();

        setNullDataView("编辑");

        // Pushes the current herb count to the host's tab 1.
        updateTabCount();

        setUsageView();
    }

    private void setGridAdapter() {

        // convert runs for each bound row and picks the layout from mCanEdit.
        mGridAdapter = new CommonAdapter<HerbalMedicineInfo>(mContext, R.layout.item_herbal_edit, mDataList) {
            @Override
            protected void convert(ViewHolder holder, HerbalMedicineInfo item, int position) {

                // 判断已隐藏名字的Activity,返回不同的名字
                RelativeLayout mContent = holder.getView(R.id.item_content);

                String mMedicineName;
                // The host's mHideMedicineName chooses between the hidden and the real name; other
                // hosts always get the real name.
                if (getActivity() instanceof BasePrescribe2PatientActivity){

                    boolean mHideMedicineName =  ((BasePrescribe2PatientActivity) getActivity()).mHideMedicineName;

                    mMedicineName = mHideMedicineName ? item.getHideName() : item.getName();
                }else{

                    mMedicineName = item.getName();
                }

                // Read-only layout shows name and count plus unit: a dosage number of 12.7 with
                // unit "g" shows "12g", because the cast truncates.
                if (!mCanEdit){

                    mContent.setVisibility(View.INVISIBLE);
                    holder.setText(R.id.item_tv_title_2,mMedicineName);
                    holder.setText(R.id.item_tv_msg_2, String.format(Locale.CHINA,"%d%s",(int)item.getDosageNumber(),item.getDosage()));
                    holder.setVisible(R.id.item_content2,true);
                }else{

                    mContent.setVisibility(View.VISIBLE);
                    holder.setVisible(R.id.item_content2,false);

                    holder.setText(R.id.item_tv_name,mMedicineName);
                    holder.setText(R.id.item_tv_unit,item.getDosage());

                    // 针对非处方笺下，显示当前草药的缺货状态
                    if (mSaveType != MedicineDataHelper.MedicineSaveType.Medicine_Prescribing){

                        // In Medicine_Prescribing mode this call is skipped and the label keeps
                        // the visibility it already had.
                        holder.setVisible(R.id.item_tv_msg,item.stockoutMedicine());
                    }

                    EditText mEditText = (EditText)holder.getView(R.id.item_et_count);
                    // Views are recycled, so the watcher left by an earlier bind must be removed
                    // before setText; otherwise setText would fire it and write this row's count
                    // into the earlier row's herb.
                    Object mOldWatcher = mEditText.getTag(R.id.item_et_count);
                    if (mOldWatcher instanceof TextWatcher) {
                        mEditText.removeTextChangedListener((TextWatcher) mOldWatcher);
                    }
                    // The tag holds the row's layout position at bind time. The watcher updates
                    // the item it was bound with, so it stays correct after a drag.
                    mEditText.setTag(holder.getLayoutPosition());
                    // Resets any red border left by setItemEditRequestFocus or submitCheck.
                    mEditText.setBackgroundResource(R.drawable.corner_border_ccc_layout_white);

                    int mDosageNumber = (int)item.getDosageNumber();
                    // A count of zero or less shows an empty field rather than "0".
                    mEditText.setText(mDosageNumber > 0 ? String.valueOf(mDosageNumber) : "");

                    if (mEditText.hasFocus()) {
                        mEditText.setSelection(mEditText.getText().length());
                    }

                    // 输入框获取焦点时全选内容
                    mEditText.setSelectAllOnFocus(true);

                    // Captures this bind's item, so typing writes straight into the herb object
                    // held in mDataList.
                    TextWatcher mWatcher = new TextWatcher() {
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                            // Text is parsed with SafeInt and a fallback of 0, so a cleared field
                            // sets the count to 0, which submitCheck later rejects.
                            int n = StringUtils.SafeInt(s,0);
                            item.setDosageNumber(n);
                            // Typing clears the red warning border.
                            holder.getView(R.id.item_et_count).setBackgroundResource(R.drawable.corner_border_ccc_layout_white);
                        }

                        public void afterTextChanged(Editable s) {
                        }
                    };
                    mEditText.addTextChangedListener(mWatcher);
                    // Kept under the item_et_count tag key so the next bind of this view can
                    // remove it.
                    mEditText.setTag(R.id.item_et_count, mWatcher);
                    // Returning false leaves focus and keyboard handling to the EditText; only the
                    // cursor is moved to the end.
                    mEditText.setOnTouchListener((view, event) -> {

                        mEditText.setSelection(mEditText.getText().length());
                        return false;
                    });
                    // The position is looked up at click time, so it stays correct after a drag.
                    holder.setOnClickListener(R.id.item_img_del,v -> removeGridData(item,mDataList.indexOf(item)));
                }
            }

            @Override
            public void onViewHolderCreated(ViewHolder holder, View itemView) {
                super.onViewHolderCreated(holder, itemView);

                // AutoUtils.auto adjusts the new item view's dimensions to the screen.
                AutoUtils.auto(itemView);
            }
        };

        mLayoutRecyclerView.setAdapter(mGridAdapter);
        // Long press starts a drag that reorders herbs; swiping is disabled, so onItemDismiss
        // never has work to do.
        mLayoutRecyclerView.setLongPressDragEnabled(true);
        mLayoutRecyclerView.setItemViewSwipeEnabled(false);
        mLayoutRecyclerView.setOnItemMoveListener(new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {

                // Rows of different view types, such as a herb and the footer, are not swapped.
                if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                    return false;
                }

                // Header rows are subtracted to get list indices.
                int fromPosition = srcHolder.getAdapterPosition()
                        - mLayoutRecyclerView.getHeaderCount();
                int toPosition = targetHolder.getAdapterPosition()
                        - mLayoutRecyclerView.getHeaderCount();
                // Adjacent swaps walk the item to its target: moving from 1 to 3 swaps (1,2) then
                // (2,3), so the dragged herb lands at 3 and the two it passed shift up by one.
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mDataList, i,
                                i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mDataList, i,
                                i - 1);
                    }
                }
                mGridAdapter.notifyItemMoved(fromPosition, toPosition);
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            }
        });
    }


    @Override
    protected void initPageViewListener() {
        // Clicks go through mDoubleClickListener, which calls setOnDoubleClickListener.
        super.initPageViewListener();

        mLayoutTvUpdate.setOnClickListener(mDoubleClickListener);
        mLayoutAddMedicine.setOnClickListener(mDoubleClickListener);

        mLayoutTvUsageUpdate.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();

        // Stock states are fetched once, on the first time the page is shown.
        getMedicineStates();
    }

    // 初始化用法用量
    private void setUsageView(){

        // 初始化时可能为空
        if (mHerbalMedicinePackageInfo == null){

            return;
        }

        // The producer from MedicineDataHelper is copied into the package before the usage text is
        // built from it.
        mHerbalMedicinePackageInfo.setMedicineProducerID(MedicineDataHelper.getInstance().mMedicineProducerID);
        mHerbalMedicinePackageInfo.setMedicineProducerName(MedicineDataHelper.getInstance().mMedicineProducerName);
        String  mUsage = ViewAdapterHelper.getMedicineDataArray(mHerbalMedicinePackageInfo);
        // The usage string is rendered as HTML, so markup in it is applied.
        mLayoutTvUsage.setText(Html.fromHtml(String.format("用法用量：%s",mUsage)));
    }

    /**
     * 获取草药库存状态
     */
    private void getMedicineStates() {

        // An empty list sends no request.
        if (mDataList == null || mDataList.size() == 0) {

            return;
        }

        MedicineStateReq req = new MedicineStateReq();
        req.setDrugStore(MedicineDataHelper.getInstance().mDrugStoreData);
        req.setUserNumber(MedicineDataHelper.getInstance().mUserNumber);
        // One request asks for every herb's ID at once.
        List<Long> MedicineIDs = new ArrayList<>();
        for (HerbalMedicineInfo item : mDataList) {

            MedicineIDs.add(item.getMedicineID());
        }
        req.setMedicineIDs(MedicineIDs);

        ServiceFactory.getInstance().getRxMedicineHttp().getMedicineState(req, new ProgressSubscriber<>(list -> {

            if (list == null || list.size() == 0) {

                return;
            }

            // Each herb takes the state of the first returned entry with an equal medicine ID and
            // its row is redrawn; herbs with no match keep their old state.
            for (int n = 0; n < mDataList.size(); n++) {

                HerbalMedicineInfo item = mDataList.get(n);
                for (MedicineDrugStoreState info : list) {

                    if (item.getMedicineID() == info.getMedicineID()) {

                        item.setInventoryState(info.getInventoryState());
                        mDataList.set(n, item);
                        mGridAdapter.notifyItemChanged(n, item);
                        break;
                    }
                }
            }
        }, throwable -> {

        }, mContext));
    }

    // 删除数据
    private void removeGridData(HerbalMedicineInfo item,int position) {

        // The position comes from indexOf at click time, so it points to the herb's current slot.
        mDataList.remove(position);
        mGridAdapter.notifyItemRemoved(position);
        mGridAdapter.notifyDataSetChanged();

        // Shows the empty view once the last herb is removed, and updates the host's tab count.
        setNullDataView("完成");
        updateTabCount();

    }

    /**
     * 设置数据为空时的布局
     */
    private void setNullDataView(String message) {

        // An empty list shows the empty view and hides the edit toggle; otherwise the toggle label
        // follows mCanEdit.
        if (mDataList.size() == 0) {

            mLayoutNullDataView.showNullDataView();
            mLayoutTvUpdate.setVisibility(View.GONE);
        } else {

            mLayoutNullDataView.hideNullDataView();
            mLayoutTvUpdate.setVisibility(View.VISIBLE);
            mLayoutTvUpdate.setText(mCanEdit ? "完成" : "编辑");

        }
    }

    /**
     * 更新对应的tab页上显示的内容
     */
    private void updateTabCount() {

        // Only a BasePrescribe2PatientActivity host receives the count, on tab index 1.
        if (getActivity() instanceof BasePrescribe2PatientActivity){

            ((BasePrescribe2PatientActivity)getActivity()).updateTabCount(1,mDataList.size());
        }
    }

    /**
     * True while quantities can be typed; flipped by the toggle, and forced on by submitCheck.
     */
    protected boolean mCanEdit; // 是否能编辑

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);

        // The footer and empty-view add buttons share the layout_add_medicine id, so both reach
        // the same branch.
        int id = v.getId();
        if (id == R.id.layout_tv_update) {

            mCanEdit = !mCanEdit;
            updateCanEdit();
        } else if (id == R.id.layout_add_medicine) {

            toAddHerbalMedicineActivity();
        } else if (id == R.id.item_tv_update) {

            toHerbalUsageActivity();
        }
    }

    /**
     * A full rebind is needed because convert picks each row's layout from mCanEdit; the usage
     * edit link shows only in edit mode.
     */
    private void updateCanEdit() {

        mLayoutTvUpdate.setText(mCanEdit ? "完成" : "编辑");
        String usageText = mCanEdit ? "编辑" : "";

        mLayoutTvUsageUpdate.setText(usageText);
        mGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs on every return to the page, so the check stops a second registration;
        // removal happens only in onDestroy, so events still arrive while the page is hidden.
        if (!EventBus.getDefault().isRegistered(this)) {

            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    // 草药用法用量
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicineTempleteEvent.HerbalMedicineSaveEvent event) {

        // The saved usage package is read from the shared MedicineDataHelper, not from the event.
        mHerbalMedicinePackageInfo = MedicineDataHelper.getInstance().mHerbalMedicinePackageInfo;
        setUsageView();
    }

    /**
     * 选择了草药，将其添加到处方中
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicineTempleteEvent.HerbalMedicineNameEvent event) {

        if (event == null || event.mMedicineData == null) {

            return;
        }

        // Duplicates are rejected inside addHerbalMedicineInfo.
        addHerbalMedicineInfo(ModelConvertHelper.medicineData2herbalMedicineInfo(event.mMedicineData));

        // The first herb added without a usage package gets a default one, so saveData and getData
        // have a package to fill.
        if (mHerbalMedicinePackageInfo == null){

            mHerbalMedicinePackageInfo = ModelConvertHelper.getDefaultHerbalPackageInfo();
            setUsageView();
        }

        // Shows the edit toggle now that the list is not empty.
        setNullDataView("完成");
    }

    /**
     * 保存处方时，将草药数据存入MedicineDataHelper
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicineEvent.PrescriptionSaveDataEvent event) {

        saveData();
    }

    /**
     * 隐藏名称状态变化时刷新列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicineEvent.MedicineHideNameEvent event) {

        // Redraws each row so the current hide-name flag is applied.
        if (mGridAdapter != null && mGridAdapter.getDatas() != null) {

            for (int n = 0; n < mGridAdapter.getDatas().size(); n++) {
                mGridAdapter.notifyItemChanged(n);
            }
        }
    }

    // 切换草药目录成功后，跳转到添加草药界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(HerbalEvent.HerbalChangeTypeResultEvent event){

        // Opens the add screen only after a successful switch that left a producer ID of zero or
        // more.
        if (event.mSuccess){

            if (MedicineDataHelper.getInstance().mMedicineProducerID >= 0){

                toAddHerbalMedicineActivity();
            }
        }
    }

    /**
     * 添加草药
     */
    private void addHerbalMedicineInfo(HerbalMedicineInfo item) {

        // A herb counts as present if its medicine ID or its name matches: a new herb with a
        // different ID but an existing name is rejected with a toast.
        int position = -1;
        if (mDataList != null && mDataList.size() > 0) {
            for (int n = 0; n < mDataList.size(); n++) {
                HerbalMedicineInfo info = mDataList.get(n);
                if (item.getMedicineID() == (info.getMedicineID()) || item.getName().equals(info.getName())) {

                    position = n;
                    break;
                }
            }
        }
        if (position != -1) {

            toast("草药已存在");
            return;
        }

        if (mDataList == null) {

            mDataList = new ArrayList<>();
        }

        mDataList.add(item);

        // New herbs always go at the end.
        mGridAdapter.notifyItemInserted(mDataList.size() - 1);
        // The empty view is hidden here; the caller's setNullDataView then shows the edit toggle.
        mLayoutNullDataView.hideNullDataView();
        updateTabCount();

        // Stock for the new herb alone is requested.
        MedicineStateReq req = new MedicineStateReq();
        req.setDrugStore(MedicineDataHelper.getInstance().mDrugStoreData);
        req.setUserNumber(MedicineDataHelper.getInstance().mUserNumber);
        List<Long> MedicineIDs = new ArrayList<>();
        MedicineIDs.add(item.getMedicineID());
        req.setMedicineIDs(MedicineIDs);

        ServiceFactory.getInstance().getRxMedicineHttp().getMedicineState(req, new ProgressSubscriber<>(list -> {

            if (list == null || list.size() == 0) {

                return;
            }

            // Only one ID was requested, so the first state returned is taken as this herb's. It
            // is written to the herb's current slot, if it is still in the list.
            item.setInventoryState(list.get(0).getInventoryState());
            // The herb may have moved or been removed while the request ran, so its slot is looked
            // up again.
            int index = mDataList.indexOf(item);
            if (index < 0) {

                return;
            }
            mDataList.set(index,item);
            mGridAdapter.notifyItemChanged(index);

            // Moves focus to the new herb's count field.
            setItemEditRequestFocus(index);
        }, throwable -> {

        }, mContext));
    }

    /**
     * 设置Recycler中EditText焦点
     */
    private void setItemEditRequestFocus(int mDataSize) {

        // Scrolls to mDataSize and uses the attached child at that same index; returns when there
        // are no attached children or no child there.
        if (mLayoutRecyclerView.getChildCount() <= 0) {

            return;
        }

        mLayoutRecyclerView.scrollToPosition(mDataSize);

        View mInnerView = mLayoutRecyclerView.getChildAt(mDataSize);
        if (mInnerView == null) {

            return;
        }
        EditText mEdit = (EditText) mInnerView.findViewById(R.id.item_et_count);
        // The red border marks the field until the user types in it.
        mEdit.setBackgroundResource(R.drawable.corner_border_red_layout_white);
        mEdit.requestFocus();

        if (!TextUtils.isEmpty(mEdit.getText().toString())) {

            mEdit.setSelection(mEdit.getText().toString().length());
        }
    }


    /**
     * Stores the list in the package and the package in MedicineDataHelper; nothing happens while
     * the package is null.
     */
    public void saveData(){

        if (mHerbalMedicinePackageInfo != null && mDataList != null){

            mHerbalMedicinePackageInfo.setHerbalMedicineInfo(mDataList);

            MedicineDataHelper.getInstance().setHerbalMedicinePackageInfo(mHerbalMedicinePackageInfo);
        }
    }

    // 返回带排序序号的草药处方数据
    public HerbalMedicinePackageInfo getData(){

        // Order numbers are 1-based in grid order, so after a drag the herb shown first gets 1;
        // the package is returned even when it is null.
        if (mHerbalMedicinePackageInfo != null && mDataList != null) {
            for (int n = 0; n < mDataList.size(); n++) {

                HerbalMedicineInfo info = mDataList.get(n);
                info.setOrderNumber(n+1);
            }

            mHerbalMedicinePackageInfo.setHerbalMedicineInfo(mDataList);
        }

        return mHerbalMedicinePackageInfo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }



    // 保存check
    public boolean submitCheck(){

        // An empty or null list fails with a prompt to add herbs.
        if (mDataList == null || mDataList.size() == 0){

            toast("请先添加草药");

            return false;
        }

        // Quantities are checked on the herb objects first; only if one is zero or less are the
        // attached fields searched to mark it.
        boolean hasZero = false;
        for (HerbalMedicineInfo item : mDataList){

            if (item.getDosageNumber() <= 0){

                hasZero = true;
                break;
            }
        }

        if (!hasZero){

            return true;
        }
        for (int n = 0; n < mDataList.size(); n++) {

            View view = mLayoutRecyclerView.getChildAt(n);
            if (view != null) {

                EditText mEdit = (EditText) view.findViewById(R.id.item_et_count);

                if (mEdit != null){

                    int mVal = StringUtils.SafeInt(mEdit.getText().toString().trim(),0);
                    if (mVal <= 0) {

                        // Read-only rows hide the count fields, so edit mode is turned on to show
                        // them.
                        if (!mCanEdit){

                            mCanEdit = true;
                            updateCanEdit();
                        }

                        toast("请输入草药数量");
                        // The red border is set 100 ms later so the rebind from updateCanEdit,
                        // which resets each field's background, can run first.
                        mHandler.postDelayed(() -> {
                            mEdit.setBackgroundResource(R.drawable.corner_border_red_layout_white);
                            mEdit.requestFocus();
                        }, 100);

                        return false;
                    }
                }
            }
        }

        // A herb has a zero count but no attached field reads zero, for example when that row is
        // scrolled out of view, so the check still fails.
        toast("请输入草药数量");
        return false;
    }

    // 去添加草药
    protected abstract void toAddHerbalMedicineActivity();

    // 去编辑用法
    protected abstract void toHerbalUsageActivity();

}
