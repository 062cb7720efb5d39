/*
 * Finds drug stores near the patient that can fill the prescription of one order, and lets the
 * patient jump to a store's shopping app. onResume calls getLocation, and its location callback
 * passes latitude and longitude to getData. That request fills the store list and mOrderMedicines,
 * which the row renderer reads to count and picture each medicine. Tapping a row, its picture
 * strip or its go-shop button opens a confirm dialog; confirming calls buyMedicine, which hands
 * the returned app name and URL to ViewController.showDrugApp. mContinueLocation gates location
 * requests, so a return to the screen does not locate again unless the refresh button reopens the
 * gate.
 */
package com.tw.sylero.ui.patient;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.HorizontalListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.baidu.location.BDLocation;
import com.tw.sylero.R;
import com.tw.sylero.utils.helper.AppDialogHelper;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.drugstore.GetDrugStoreReq;
import com.brabelor.library.model.clinics.drugstore.OrderDrugStoreMedicine;
import com.brabelor.library.model.clinics.medicine.OrderMedicine;
import com.brabelor.library.model.eventbus.MedicalEvent;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.dialog.OrderMedicineDialog;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 就近买药
 */

public class QuickBuyMedicineActivity extends BaseActivity {
    /**
     * View fields are filled by QuickBuyMedicineActivity_ViewBinding from the layout by ID.
     */
    TextView layout_tv_area;
    ImageView layout_img_refresh;
    ListView layout_listview;
    NormalNullDataView layout_null_data_view;
    TextView layout_tv_bottom_tooltip;

    private QuickAdapter<OrderDrugStoreMedicine> mAdapter;
    private int mItemHeight;
    /**
     * Gate for getLocation: true lets the next call run, each call closes it at once, and only the
     * refresh button or the location-open callback sets it back to true.
     */
    private boolean mContinueLocation=true;
    /**
     * Holds the most recently shown store dialog so buyMedicine can dismiss it after a usable
     * reply; replaced on every showDrugStoreDialog call.
     */
    ConfirmDialog drugStoreDialog=null;
    private long mOrderID;
    private long mUseHealthyID;
    /**
     * Prescription medicines from the last getData response; null until data arrives and reset to
     * null at the start of every response.
     */
    private List<OrderMedicine> mOrderMedicines;
    /**
     * Set only from a response that has stores, so an empty result keeps the previous value.
     */
    private boolean mMedicineHide;//是否隐藏药店的药品图片列表
    /**
     * Started by showAnimation and stopped only when a location result arrives.
     */
    private AnimationDrawable refreshAnimation = null;
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_quick_buy_medicine;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_quick_buy_medicine));
        // The right title button opens the prescription dialog and does nothing while no
        // prescription has loaded.
        mNormalTitleView.setRightText(getString(R.string.str_recipe), v -> {
            if(mOrderMedicines==null||mOrderMedicines.size()==0)
                return;
            new OrderMedicineDialog(this).addData(mOrderMedicines).build().show();
        });
        layout_null_data_view.setNullViewData("暂时搜索不到\n附近药店的网上商城",R.mipmap.null_data);
        layout_img_refresh.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Reopens the gate first, because getLocation returns at once while
                // mContinueLocation is false.
                mContinueLocation=true;
                getLocation();
            }
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initView();
    }
    /**
     * These keys must match the ones initView reads back: "Key_Params" carries the order ID and
     * "Key_1" the health ID.
     */
    public static Bundle setBundle(long orderID, long useHealthyID) {
        Bundle mBundle = new Bundle();
        mBundle.putLong("Key_Params", orderID);
        mBundle.putLong("Key_1", useHealthyID);
        return mBundle;
    }
    public static void showActivity(Activity activity, long orderID, long useHealthyID) {
        AGActivity.showActivityForResult(activity, QuickBuyMedicineActivity.class,
                1,
                "Key_Bundle", setBundle(orderID,useHealthyID));
    }
    private void initView() {
        mOrderID= BundleHelper.getBundleLong(getIntent(),"Key_Params",0);
        mUseHealthyID= BundleHelper.getBundleLong(getIntent(),"Key_1",0);
        // At least one ID must be positive: order 0 with health ID 7 continues, while 0 and 0
        // closes the screen before any adapter is built.
        if(mOrderID<=0&&mUseHealthyID<=0){
            finishActivity();
            return;
        }

        mItemHeight= ScreenUtils.getItemHeight(this,ScreenUtils.dip2px(this,52),5,1,1);

        // Each row shows one store, and its medicine picture strip gets a fresh nested adapter
        // every time the row is bound.
        mAdapter=new QuickAdapter<OrderDrugStoreMedicine>(this, R.layout.item_drug_store) {
            @Override
            protected void convert(BaseAdapterHelper helper, OrderDrugStoreMedicine response) {
                helper.setImageUrl(R.id.item_icon,response.getDrugStore().getFaceImage());
                helper.setText(R.id.item_tv_name,response.getDrugStore().getName());
                helper.setText(R.id.item_tv_address,String.format("%s(距离%s)",response.getDrugStore().getAddress(), ViewController.getDistanceFormat(response.getDistance())));
                // Example: a prescription of 5 medicines and a store offering 3 renders
                // 共5种产品(可供购3种产品）; the first number falls back to 0 before mOrderMedicines loads.
                helper.setText(R.id.item_tv_count,String.format(Locale.CHINA,"共%d种产品(可供购%d种产品）",mOrderMedicines==null?0:mOrderMedicines.size(),response.getMedicineCount()));
                HorizontalListView mListView=helper.getView(R.id.item_listView);

                helper.setOnClickListener(R.id.item_tv_go_shop, view -> {
                    // Looks the store up by the row's position when clicked, not by the response
                    // captured at bind time.
                    showDrugStoreDialog(mAdapter.getItem(helper.getPosition()));
                });
                // The tooltip shows on the last row only: with 4 stores at positions 0 to 3, only
                // position 3 shows it.
                helper.setVisible(R.id.item_tv_tooltip,helper.getPosition()==mAdapter.getCount()-1);
                // The strip is hidden when the store lists no medicine IDs or when the response
                // asked for medicines to be hidden.
                if(response.getMedicineIDs()==null||response.getMedicineIDs().size()==0||mMedicineHide)
                    mListView.setVisibility(View.GONE);
                else{
                    mListView.setVisibility(View.VISIBLE);
                    mListView.setOnClickListener(v -> {
                        showDrugStoreDialog(mAdapter.getItem(helper.getPosition()));
                    });
                    QuickAdapter<Long> mImageAdapter=new QuickAdapter<Long>(QuickBuyMedicineActivity.this,R.layout.item_drug_image) {
                        @Override
                        protected void convert(BaseAdapterHelper helper, Long item) {
                            // Maps each store medicine ID to its prescription entry; an ID with no
                            // match gets an empty image URL.
                            OrderMedicine mOrderMedicine=getOrderMedicine(item);
                            helper.setImageUrl(R.id.item_img,mOrderMedicine==null?"":mOrderMedicine.getFaceImage());
                        }
                    };
                    mImageAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
                    mListView.setAdapter(mImageAdapter);
                    mImageAdapter.addAll(response.getMedicineIDs());
                }
            }
        };
        mAdapter.setiAutoView(iAutoView);
        layout_listview.setAdapter(mAdapter);
        layout_listview.setOnItemClickListener((parent, view, position, id) -> {
            showDrugStoreDialog(mAdapter.getItem(position));
        });
    }
    /**
     * 获取位置
     */
    private void getLocation(){
        if(!mContinueLocation)
            return;
        // Closed before the permission check, so further onResume calls while a request is under
        // way return without starting another.
        mContinueLocation=false;
        AppDialogHelper.getInstance().isLocationEnable(mContext, new AppDialogHelper.ILocationGrantedListener() {
            @Override
            public void onGrantedPre() {
                showAnimation();
            }

            @Override
            public void onLocationIgore() {
                mContinueLocation=false;//若忽略则不再获取地址
            }

            @Override
            public void onLocationOpen() {
                mContinueLocation=true;
            }

            @Override
            public void onGrantedResult(BDLocation bdLocation) {
                if (refreshAnimation != null) {
                    refreshAnimation.stop();
                }
                // Shows the location description first, then replaces it with the name of the
                // first nearby POI when the result has one.
                layout_tv_area.setText(StringUtils.SafeString(bdLocation.getLocationDescribe()));
                if (bdLocation.getPoiList() != null && bdLocation.getPoiList().size() > 0) {
                    layout_tv_area.setText(bdLocation.getPoiList().get(0).getName());
                }
                // Closes the gate again, so later resumes keep the current list until refresh is
                // tapped.
                mContinueLocation=false;
                getData(bdLocation.getLatitude(),bdLocation.getLongitude());
            }
        });
    }

    /**
     * 获取就近药店数据
     * */
    private void getData(double lat, double lng) {
        // The request carries the order ID and the coordinates, labelled with the Baidu map type
        // to match the BDLocation they come from.
        GetDrugStoreReq req=new GetDrugStoreReq();
        req.setOrderID(mOrderID);
        req.setLat(lat);
        req.setLng(lng);
        req.setMapType("百度");
        ServiceFactory.getInstance().getRxMedicineHttp().getDrugStore(req
                , new ProgressSubscriber<>(result -> {
                    // Old rows and the prescription are dropped before the result is checked, so
                    // an empty result never shows stale stores.
                    mAdapter.clear();
                    mOrderMedicines=null;
                    if(result==null||result.getOrderDrugStoreMedicineList()==null||result.getOrderDrugStoreMedicineList().size()==0) {
                        mAdapter.clear();
                        layout_null_data_view.showNullDataView();
                    }
                    else{
                        // mMedicineHide and mOrderMedicines are set before addAll because the row
                        // renderer reads both as rows are drawn.
                        mMedicineHide=result.isMedicineHide();
                        layout_null_data_view.hideNullDataView();
                        mOrderMedicines=result.getMedicineList();
                        mAdapter.addAll(result.getOrderDrugStoreMedicineList());
                        // Posts a MedicalRefreshEvent for this order so subscribers reload, then
                        // closes the screen even though rows were just added.
                        if(!TextUtils.isEmpty(result.getOrderState())&&result.getOrderState().equals("已提交")){//购药已提交
                            EventBus.getDefault().post(new MedicalEvent.MedicalRefreshEvent(mOrderID));
                            finishActivity();
                        }

                    }

        }, throwable -> {
            // A failed request is shown the same way as an empty result.
            mAdapter.clear();
            layout_null_data_view.showNullDataView();
        },this));
    }
    /**
     * 从外面数据中得到处方的某个药品
     * @param medicineID 药品ID
     * */
    private OrderMedicine getOrderMedicine(long medicineID){
        // Linear search that returns the first medicine with the given ID, or null when the list
        // has not loaded or no ID matches.
        if(mOrderMedicines==null)
            return  null;
        for (OrderMedicine medicine:mOrderMedicines) {
            if(medicine.getMedicineID()==medicineID)
                return medicine;
        }
        return  null;
    }
    private void buyMedicine(OrderDrugStoreMedicine medicine) {
        // Sends the order ID, the store's ID and the store's medicine IDs.
        ServiceFactory.getInstance().getRxMedicineHttp().buyMedicine(mOrderID,medicine.getDrugStore().getID(),medicine.getMedicineIDs(), new ProgressSubscriber<>(param -> {
                // Without both an app name and a URL the call ends silently and the confirm dialog
                // stays open.
                if(param==null||TextUtils.isEmpty(param.getAPPName())||TextUtils.isEmpty(param.getURL()))
                    return;
                if(drugStoreDialog!=null)
                    drugStoreDialog.dismiss();
                ViewController.showDrugApp(QuickBuyMedicineActivity.this,param.getAPPName(),param.getURL(),medicine.getDrugStore().getName());
        }, this));
    }
    /**
     * 显示购药弹窗
     * */
    private void showDrugStoreDialog(OrderDrugStoreMedicine storeMedicine) {
        // A new dialog is built for each tap, and it replaces the one held in drugStoreDialog.
        drugStoreDialog=new ConfirmDialog(QuickBuyMedicineActivity.this, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                buyMedicine(storeMedicine);
            }

            @Override
            public void onCancelClick() {

            }
        });
        drugStoreDialog.show();
        drugStoreDialog.setTitle(storeMedicine.getDrugStore().getName());
        drugStoreDialog.setMsg("您即将进入上述药店选购药品");
        drugStoreDialog.setOKText("前往购药");
        drugStoreDialog.setCancelText("我再看看");
        drugStoreDialog.setButtonTextColor(getResources().getColor(R.color.color_black));
        drugStoreDialog.setMsgTextColor(getResources().getColor(R.color.color_black));
        drugStoreDialog.setTitleTextColor(getResources().getColor(R.color.color_bg_yellow));
        drugStoreDialog.setBackCancel(false);
        // OK does not close the dialog here; buyMedicine dismisses it once a usable app name and
        // URL arrive.
        drugStoreDialog.setOkDismiss(false);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells AppDialogHelper to tear down location when the screen is destroyed.
        AppDialogHelper.getInstance().destroyLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, but the gate lets it proceed only on first entry, after refresh or
        // after the location-open callback.
        getLocation();
    }
    private void showAnimation() {
        layout_img_refresh.setImageResource(R.drawable.refresh);
        // The cast needs R.drawable.refresh to be an animation drawable; any other drawable type
        // throws ClassCastException.
        refreshAnimation = (AnimationDrawable) layout_img_refresh.getDrawable();
        refreshAnimation.start();
    }
}
