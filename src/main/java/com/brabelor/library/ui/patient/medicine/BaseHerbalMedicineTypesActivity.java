/*
 * Lets the user pick the producer for a herbal prescription: either all producers (choice 1) or
 * one producer from a list loaded from the server (choice 2). The chosen ID lives in
 * mMedicineProducerID, which is seeded from and written back to the MedicineDataHelper singleton.
 * In it, 0 means all producers and a positive value means one producer. Each user selection goes
 * through setChoiceProducer, enables the next button and sets hasUpdate, while subclasses
 * implement submit. The page closes through backData, which stores the choice and posts a true
 * HerbalChangeTypeResultEvent, or through finishActivity calls that store nothing.
 */
package com.brabelor.library.ui.patient.medicine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.clinics.medicine.MedicineProducerInfo;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.eventbus.HerbalEvent;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseHerbalMedicineTypesActivity extends BaseActivity{
    /**
     * The choice 1 row (image, label, tooltip, container) stands for all producers and the choice
     * 2 row for a single producer. BaseHerbalMedicineTypesActivity_ViewBinding fills these fields
     * by resource ID.
     */
    @BindView(R.id.layout_img_choice_1)
    ImageView mLayoutImgChoice1;
    @BindView(R.id.layout_tv_choice_1)
    TextView mLayoutTvChoice1;
    @BindView(R.id.layout_tv_choice_1_tooltip)
    TextView mLayoutTvChoice1Tooltip;
    @BindView(R.id.layout_choice_1)
    RelativeLayout mLayoutChoice1;
    @BindView(R.id.layout_img_choice_2)
    ImageView mLayoutImgChoice2;
    @BindView(R.id.layout_tv_choice_2)
    TextView mLayoutTvChoice2;
    @BindView(R.id.layout_tv_choice_2_tooltip)
    TextView mLayoutTvChoice2Tooltip;
    @BindView(R.id.layout_choice_2)
    RelativeLayout mLayoutChoice2;
    @BindView(R.id.layout_listView)
    MyListView mLayoutListView;
    @BindView(R.id.layout_tv_next)
    RoundTextView mLayoutTvNext;
    @BindView(R.id.layout_buttons)
    RelativeLayout mLayoutButtons;
    @BindView(R.id.layout_scrollView)
    ScrollView mLayoutScrollView;

    /**
     * Shows each producer's name with a checkbox that is on only for the row whose ID equals
     * mMedicineProducerID; initData fills it.
     */
    protected QuickAdapter<MedicineProducerInfo> mAdapter;

    /**
     * A negative value read at entry applies no choice, hides the list and leaves the next button
     * disabled.
     */
    protected long mMedicineProducerID;//厂家ID
    /**
     * Set together with the ID when a specific producer is chosen, and reset to null by
     * setChoiceProducer(0); backData copies it to MedicineDataHelper.
     */
    protected String mMedicineProducerName;//厂家名（修改后会更新处理）

    /**
     * Read from the "Key_Object" intent extra in initPageView; it is protected, so subclasses can
     * read it.
     */
    protected HerbalMedicinePackageInfo mHerbalMedicinePackageInfo;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_herbal_medicine_types;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mHerbalMedicinePackageInfo = (HerbalMedicinePackageInfo) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        setBackFinish(false);
        //获取厂家ID
        mMedicineProducerID = MedicineDataHelper.getInstance().mMedicineProducerID;
        //处理ListView
        mAdapter = new QuickAdapter<MedicineProducerInfo>(mContext, R.layout.item_choice_herbal_type) {
            @Override
            protected void convert(BaseAdapterHelper helper, MedicineProducerInfo item) {
                helper.setText(R.id.item_tv_msg, item.getName());
                // The unchecked image is set on every bind because ListView reuses row views;
                // without this reset, a reused row could keep the checked image of the producer it
                // showed before.
                helper.setImageResource(R.id.item_chk, R.drawable.list_checkbox_off);
                // Each bind compares the row ID with the current selection, so after
                // setChoiceProducer calls notifyDataSetChanged only the newly chosen row shows as
                // checked.
                if (item.getID() == mMedicineProducerID){
                    helper.setImageResource(R.id.item_chk, R.drawable.list_checkbox_on);
                }
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListView.setAdapter(mAdapter);
        // Row taps go through setCheckedItem, which ignores a tap on the row that is already
        // selected.
        mLayoutListView.setOnItemClickListener((parent, view, position, id) ->{
            setCheckedItem(position);
        });
        //防止进入的时候页面定位到最下方
        AGViewUtil.disableAutoScrollToBottom(mLayoutScrollView);

        // The page starts with the button disabled and the list hidden; only a stored ID of 0 or
        // more applies a choice and shows the list. The button stays disabled until the user
        // changes the selection. Example: a stored ID of 12 checks choice 2, shows the list, and
        // marks row 12 once the data arrives.
        setButtonEnable(false);
        mLayoutListView.setVisibility(View.GONE);
        if (mMedicineProducerID >= 0){
            setChoiceProducer(mMedicineProducerID);
            mLayoutListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        //处理点击事件
        mLayoutChoice1.setOnClickListener(v ->{
            setChoice1();
        });
        mLayoutChoice2.setOnClickListener(v ->{
            setChoice2();
        });
        // Uses the inherited mDoubleClickListener; the setOnDoubleClickListener override below
        // reacts to this button's ID.
        mLayoutTvNext.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // initData writes into mAdapter, which initPageView creates.
        super.process(savedInstanceState);
        //获取数据
        initData();
    }

    //---------------------------------1、请求数据--------------------------------------
    private void initData() {
        // A default DataPager is sent as the request. Only a non-null, non-empty list replaces the
        // adapter rows; a null or empty result leaves the rows already shown. clear comes before
        // addAll so that a repeated load does not duplicate rows.
        DataPager reqaData = new DataPager();
        ServiceFactory.getInstance().getRxMedicineHttp().getMedicineProducers(reqaData,
                new ProgressSubscriber<>(data -> {
                    if (data != null && data.getData() != null && data.getData().size() != 0) {
                        //数据处理
                        mAdapter.clear();
                        mAdapter.addAll(data.getData());
                    }
                }, mContext));
    }

    //-------------------------------2、按钮处理-----------------------------------------
    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // Only the next button submits; other views that reach this callback get only the base
        // handling.
        if (v.getId() == R.id.layout_tv_next) {
            submit();
        }
    }

    //-------------------------------3、界面处理-----------------------------------------
    /**
     * 选择全部厂家
     */
    private void setChoice1() {
        // ID 0 means all producers, so setChoiceProducer(0) also clears the producer name and the
        // list is hidden because no single producer applies. Setting hasUpdate makes a later back
        // press ask whether to save.
        setChoiceProducer(0);
        mLayoutListView.setVisibility(View.GONE);
        setButtonEnable(true);
        hasUpdate = true;
    }

    /**
     * 选择指定厂家
     */
    private void setChoice2() {
        //判断选择状态
        if (mMedicineProducerID > 0){
            // If a specific producer is already chosen, tapping choice 2 again keeps that producer
            // instead of jumping back to the first row.
            return;
        }
        //获取第一个厂家ID
        long firstId = mAdapter.getCount() > 0 ? mAdapter.getItem(0).getID() : 0;
        // An empty list, or a first row with ID 0, leaves the selection and the button unchanged.
        // Example: with rows [12 "A", 7 "B"] and current ID 0, this selects 12, sets the name to
        // "A", shows the list and enables the button.
        if (firstId == 0){
            return;
        }
        //设置厂家名
        mMedicineProducerName = mAdapter.getItem(0).getName();
        //判断选择状态
        setChoiceProducer(firstId);
        mLayoutListView.setVisibility(View.VISIBLE);
        setButtonEnable(true);
        hasUpdate = true;
    }

    /**
     * 设置选择的对象内容
     * @param position：位置
     */
    private void setCheckedItem(int position) {
        //内容选择
        MedicineProducerInfo item = mAdapter.getItem(position);
        // Re-tapping the selected row returns early, so it neither enables the button nor sets
        // hasUpdate.
        if (item.getID() == mMedicineProducerID){
            //重复选择的时候不处理
            return;
        }
        // The name is stored before setChoiceProducer, which clears it only for ID 0.
        mMedicineProducerName = item.getName();
        setChoiceProducer(item.getID());
        setButtonEnable(true);
        hasUpdate = true;
    }

    /**
     * 设置对象选择的状态
     * @param producerID：厂家ID
     */
    private void setChoiceProducer(long producerID){
        // The ID is stored before the list refresh so that convert compares rows against the new
        // value. The two top checkbox images then show whether all producers (0) or a specific
        // producer is chosen.
        mMedicineProducerID = producerID;
        mAdapter.notifyDataSetChanged();
        if (mMedicineProducerID == 0){
            //清除厂家名
            mMedicineProducerName = null;
            mLayoutImgChoice1.setImageResource(R.drawable.list_checkbox_on);
            mLayoutImgChoice2.setImageResource(R.drawable.list_checkbox_off);
        }else {
            mLayoutImgChoice1.setImageResource(R.drawable.list_checkbox_off);
            mLayoutImgChoice2.setImageResource(R.drawable.list_checkbox_on);
        }
    }
    /**
     * 设置按钮的显示状态
     * @param enable：高亮显示/禁用显示
     */
    private void setButtonEnable(boolean enable) {
        mLayoutTvNext.setEnabled(enable);
        // RoundTextView takes its background from its delegate, so the color is changed there: the
        // theme color when enabled, thin gray when disabled.
        mLayoutTvNext.getDelegate().setBackgroundColor(getResources().getColor(enable ? R.color.color_main_theme : R.color.color_font_thin_gray));
    }

    //----------------------------------3、结果处理------------------------------
    /**
     * 子类实现提交：保存对应数据
     */
    protected abstract void submit();

    /**
     * 结果返回：通知上一页进行处理
     */
    protected void backData(){
        // The helper is written before the event is posted, so a receiver that reads
        // MedicineDataHelper when it gets the true result sees the new ID and name.
        MedicineDataHelper.getInstance().setMedicineProducerID(mMedicineProducerID);
        MedicineDataHelper.getInstance().setMedicineProducerName(mMedicineProducerName);
        EventBus.getDefault().post(new HerbalEvent.HerbalChangeTypeResultEvent(true));
        finishActivity();
    }

    /**
     * 重写返回处理：提示是否修改的信息
     */
    @Override
    public void onBackListener() {
        super.onBackListener();
        // If nothing changed since entry, back closes the page at once and posts a false result.
        if (!hasUpdate){
            EventBus.getDefault().post(new HerbalEvent.HerbalChangeTypeResultEvent(false));
            finishActivity();
            return;
        }
        // Otherwise a confirm dialog offers to save. The save choice runs submit, which decides
        // whether and how the page finishes. The other choice posts a false result and finishes
        // without storing anything.
        DialogHelper.getInstance().showConfirmDialog(mContext, "当前页面有修改，是否保存？",
                "", "保存", "不保存", getResources().getColor(R.color.color_font_dark_gray),
                new ConfirmDialog.IConfirmDialog() {
                    @Override
                    public void onCancelClick() {
                        //取消：不保存，直接退出
                        EventBus.getDefault().post(new HerbalEvent.HerbalChangeTypeResultEvent(false));
                        finishActivity();
                    }

                    @Override
                    public void onOKClick() {
                        //保存进行提交
                        submit();
                    }
                });
    }


    //------------------------------------------------------4、消息处理------------------------------------------------------
    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs each time the page returns to the foreground, and EventBus throws when the
        // same subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The page unregisters only on destroy, so it still receives events while another page is
        // in front of it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 消息处理
     * @param event：消息对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(HerbalEvent.HerbalSpecReplaceEvent event){
        //是否选择了对象
        if (!event.mSuccess){
            //取消不处理
            finishActivity();
            // A failed or cancelled replace closes the page without calling backData, so
            // MedicineDataHelper keeps its previous values and no result event is posted. A
            // HerbalChangeTypeEvent, handled below, always calls backData.
            return;
        }
        //结果返回
        backData();
    }

    /**
     * 消息处理：设置厂家的消息返回处理
     * @param event：消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(HerbalEvent.HerbalChangeTypeEvent event){
        //结果返回
        backData();
    }

    /**
     * Handled like HerbalSpecReplaceEvent: only a successful clear stores the choice and posts the
     * result. All three handlers run on the main thread, where their view and finish calls run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(HerbalEvent.HerbalChangeTypeClearEvent event){
        //是否选择了对象
        if (!event.mSuccess){
            //取消不处理
            finishActivity();
            return;
        }
        //结果返回
        backData();
    }
}
