/*
 * Lists nearby pharmacies that can supply the medicines of one order, and starts a purchase at the
 * one the user picks. process calls initView, which reads the order and health IDs from the
 * intent, builds the list adapter, sets up the Baidu location helper and asks for location
 * permission. Each location fix stops the refresh animation, shows the area name and passes the
 * coordinates to getData. getData replaces the list contents and stores the order's medicine list
 * in mOrderMedicines, which the row adapters and the recipe button both read. Tapping a row, its
 * image strip or its shop button opens a confirm dialog whose OK button calls buyMedicine.
 */
package com.tw.lanvalio.ui.patient;

import android.Manifest;
import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.baidumap.BaiduMapHelper;
import com.ag.baidumap.CoorType;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.HorizontalListView;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.tw.lanvalio.R;
import com.tw.lanvalio.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.drugstore.GetDrugStoreReq;
import com.brabelor.library.model.clinics.drugstore.OrderDrugStoreMedicine;
import com.brabelor.library.model.clinics.medicine.OrderMedicine;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.BundleHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.dialog.OrderMedicineDialog;

import java.util.List;
import java.util.Locale;

public class QuickBuyMedicineActivity extends BaseActivity {

    /********************* View ***************/
    @BindView(R.id.layout_tv_area)
    TextView layout_tv_area;

    @BindView(R.id.layout_img_refresh)
    ImageView layout_img_refresh;

    @BindView(R.id.layout_listview)
    ListView layout_listview;

    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layout_null_data_view;

    /*********************Data***************/
    private long mOrderID;
    /**
     * Read from the intent under "Key_1"; in this class it only takes part in the early-exit check
     * in initView.
     */
    private long mUseHealthyID;
    /**
     * Medicines of the order as returned by the last non-empty getData result; stays null until
     * then, and the row count text, the image lookup and the recipe button all treat null as
     * empty.
     */
    private List<OrderMedicine> mOrderMedicines;
    private int mItemHeight;
    private QuickAdapter<OrderDrugStoreMedicine> mAdapter;
    private BaiduMapHelper baiduMapHelper;
    /**
     * One dialog instance reused for every permission refusal, so repeated refusals do not create
     * new dialogs.
     */
    ConfirmDialog mLocationDialog = null;//定位提示对话框
    /**
     * Null until the first permission grant; kept so the location callback can stop the animation
     * that getLocation started.
     */
    private AnimationDrawable refreshAnimation = null;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_quick_buy_medicine;
    }

    /**
     * 初始化Views
     */
    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_quick_buy_medicine));
        // The recipe button does nothing until a search has returned medicines for the order.
        mNormalTitleView.setRightText(getString(R.string.str_recipe), v -> {
            if (mOrderMedicines == null || mOrderMedicines.size() == 0)
                return;
            new OrderMedicineDialog(this).addData(mOrderMedicines).build().show();
        });
        layout_null_data_view.setNullViewData("暂时搜索不到\n附近药店的网上商城", R.mipmap.null_data);
        // Refreshing repeats the whole permission request and location fix, which in turn triggers
        // a new getData.
        layout_img_refresh.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getLocation();
            }
        });
    }

    /**
     * 初始化listener
     */
    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    /**
     * 逻辑执行
     */
    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initView();
    }

    /**
     * 生成当前页面需要的bundle信息
     */
    public static Bundle setBundle(long orderID, long useHealthyID) {
        Bundle mBundle = new Bundle();
        mBundle.putLong("Key_Params", orderID);
        mBundle.putLong("Key_1", useHealthyID);
        return mBundle;
    }

    /**
     * 显示当前Activity
     */
    public static void showActivity(Activity activity, long orderID, long useHealthyID) {
        // Opened for a result with request code 1, with the bundle stored under "Key_Bundle".
        AGActivity.showActivityForResult(activity, QuickBuyMedicineActivity.class, 1, "Key_Bundle", setBundle(orderID, useHealthyID));
    }

    private void initView() {
        mOrderID = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        mUseHealthyID = BundleHelper.getBundleLong(getIntent(), "Key_1", 0);
        // The page closes only when both IDs are missing or non-positive; for example, order ID 0
        // with health ID 5 stays open, and getData then sends order ID 0.
        if (mOrderID <= 0 && mUseHealthyID <= 0) {
            finishActivity();
            return;
        }
        float allWidth = ScreenUtils.dip2px(this, 52);
        mItemHeight = ScreenUtils.getItemHeight(this, allWidth, 5, 1, 1f);
        mAdapter = new QuickAdapter<OrderDrugStoreMedicine>(this, R.layout.item_drug_store) {
            @Override
            protected void convert(BaseAdapterHelper helper, OrderDrugStoreMedicine item) {
                helper.setImageUrl(R.id.item_icon, item.getDrugStore().getFaceImage());
                helper.setText(R.id.item_tv_name, item.getDrugStore().getName());
                helper.setText(R.id.item_tv_address, String.format("%s(距离%s)", item.getDrugStore().getAddress(), ViewController.getDistanceFormat(item.getDistance())));
                // Shows how many of the order's medicines this store can supply against the order
                // total; for example, a store with 3 of 5 reads 3 and 5, and the total reads 0
                // while mOrderMedicines is still null.
                helper.setText(R.id.item_tv_count, String.format(Locale.CHINA, "可供购%d种产品（共%d种产品）", item.getMedicineCount(),
                        mOrderMedicines == null ? 0 : mOrderMedicines.size()));
                HorizontalListView item_listView = helper.getView(R.id.item_listView);
                // The item is looked up by the row's position when the click happens, not captured
                // at bind time, so a recycled row opens the store it currently shows.
                helper.setOnClickListener(R.id.item_tv_go_shop, view -> {
                    showDrugStoreDialog(mAdapter.getItem(helper.getPosition()));
                });
                // Stores with no medicine IDs get no image strip; recycled rows must reset
                // visibility both ways.
                if (item.getMedicineIDs() == null || item.getMedicineIDs().size() == 0) {
                    item_listView.setVisibility(View.GONE);
                } else {
                    item_listView.setVisibility(View.VISIBLE);
                    item_listView.setOnClickListener(v -> {
                        showDrugStoreDialog(mAdapter.getItem(helper.getPosition()));
                    });
                    // A fresh inner adapter is built on every bind; each medicine ID is resolved
                    // against mOrderMedicines, and an ID not found there gets an empty image URL.
                    QuickAdapter<Long> drugAdapter = new QuickAdapter<Long>(QuickBuyMedicineActivity.this, R.layout.item_drug_image) {
                        @Override
                        protected void convert(BaseAdapterHelper helper, Long item) {
                            OrderMedicine orderMedicine = getOrderMedicine(item);
                            helper.setImageUrl(R.id.item_img, orderMedicine == null ? "" : orderMedicine.getFaceImage());
                        }
                    };
                    drugAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
                    item_listView.setAdapter(drugAdapter);
                    drugAdapter.addAll(item.getMedicineIDs());
                }
            }
        };
        mAdapter.setiAutoView(iAutoView);
        layout_listview.setAdapter(mAdapter);
        layout_listview.setOnItemClickListener((parent, view, position, id) -> {
            showDrugStoreDialog(mAdapter.getItem(position));
        });
        // initLocation must run before getLocation so that the helper exists when start is called;
        // getLocation also recreates it if it is null.
        initLocation();
        getLocation();
    }

    private void initLocation() {
        baiduMapHelper = new BaiduMapHelper();
        // The callback runs for each fix in BD09LL coordinates, which is why getData declares the
        // Baidu map type.
        baiduMapHelper.initialize(this, CoorType.BD09LL, location -> {
            if (refreshAnimation != null)
                refreshAnimation.stop();
            layout_tv_area.setText(StringUtils.SafeString(location.getLocationDescribe()));
            // The first POI name, when present, replaces the location description just set.
            if (location.getPoiList() != null && location.getPoiList().size() > 0) {
                layout_tv_area.setText(location.getPoiList().get(0).getName());
            }
            getData(location.getLatitude(), location.getLongitude());
        });
    }

    private void getLocation() {
        RxPermissions mRxPermissions = new RxPermissions(this);
        // If permission is refused, no location is requested and only the tooltip dialog appears.
        mRxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION).subscribe(granted -> {
            if (granted) {
                // The animation starts before the location request and is stopped only inside the
                // location callback.
                showAnimation();
                if (baiduMapHelper == null) {
                    initLocation();
                }
                baiduMapHelper.start();
            } else {
                showLocationTooltipDialog();
            }
        });

    }

    private void showLocationTooltipDialog() {

        if (mLocationDialog == null) {
            mLocationDialog = new ConfirmDialog(mContext, null);
        }
        // The dialog's texts are set only when it is not already visible, so a second refusal
        // while it is open changes nothing.
        if (!mLocationDialog.isShowing()) {
            mLocationDialog.show();
            mLocationDialog.setTitle("提示");
            mLocationDialog.setMsg("无法获取您的位置信息。请在手机系统的设置中开启位置信息权限。");
            mLocationDialog.setMsgGravity(Gravity.CENTER_HORIZONTAL);
            mLocationDialog.setCancelText(null);
            mLocationDialog.setOKText(getString(R.string.str_ok));
        }

    }

    private void getData(double latitude, double lontitude) {
        GetDrugStoreReq getDrugStoreReq = new GetDrugStoreReq();
        getDrugStoreReq.setOrderID(mOrderID);
        getDrugStoreReq.setLat(latitude);
        getDrugStoreReq.setLng(lontitude);
        getDrugStoreReq.setMapType("百度");//默认使用百度地图坐标系
        ServiceFactory.getInstance().getRxMedicineHttp().getDrugStore(getDrugStoreReq, new ProgressSubscriber<>(result -> {
            // The list is cleared on success and on error alike, so stores from an earlier
            // location never stay visible.
            mAdapter.clear();
            if (result == null || result.getOrderDrugStoreMedicineList() == null || result.getOrderDrugStoreMedicineList().size() == 0) {
                layout_null_data_view.showNullDataView();
            } else {
                layout_null_data_view.hideNullDataView();
                // mOrderMedicines changes only on a non-empty result, so an empty result keeps the
                // previous medicine list for the recipe button.
                mOrderMedicines = result.getMedicineList();
                mAdapter.addAll(result.getOrderDrugStoreMedicineList());
            }
        }, errorMsg -> {
            mAdapter.clear();
            layout_null_data_view.showNullDataView();
        }, this));
    }

    /**
     * Linear search that returns the first medicine with a matching ID, or null when the list is
     * unset or has no match.
     */
    private OrderMedicine getOrderMedicine(long medicineID) {
        if (mOrderMedicines != null) {
            for (OrderMedicine item : mOrderMedicines) {
                if (item.getMedicineID() == medicineID) {
                    return item;
                }
            }
        }
        return null;
    }

    private void buyMedicine(final OrderDrugStoreMedicine item) {
        // Sends the order ID, the chosen store's ID and that store's medicine IDs; the result is
        // acted on only when both the app name and the URL are non-empty, and otherwise nothing
        // visible happens.
        ServiceFactory.getInstance().getRxMedicineHttp().buyMedicine(mOrderID, item.getDrugStore().getID(), item.getMedicineIDs(),
                new ProgressSubscriber<>(result -> {
                    if (result != null && !TextUtils.isEmpty(result.getAPPName()) && !TextUtils.isEmpty(result.getURL())) {
                        ViewController.showDrugApp(this, result.getAPPName(), result.getURL(), item.getDrugStore().getName());
                    }
                }, this));
    }

    private void showDrugStoreDialog(final OrderDrugStoreMedicine item) {
        // A new dialog is built on every tap; cancelling simply closes it, and only OK sends the
        // purchase request.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onOKClick() {
                buyMedicine(item);
            }
        });
        confirmDialog.show();
        confirmDialog.setTitle(item.getDrugStore().getName());
        confirmDialog.setMsg("您即将进入上述药店选购药品");
        confirmDialog.setOKText("前往购药");
        confirmDialog.setCancelText("我再看看");
        confirmDialog.setButtonTextColor(getResources().getColor(R.color.color_black));
        confirmDialog.setMsgTextColor(getResources().getColor(R.color.color_black));
        confirmDialog.setTitleTextColor(getResources().getColor(R.color.color_bg_yellow));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location helper exists only after initLocation, so it is released only when it was
        // created.
        if (baiduMapHelper != null)
            baiduMapHelper.destroy();
    }

    private void showAnimation() {
        layout_img_refresh.setImageResource(R.drawable.refresh);
        // The drawable set from R.drawable.refresh is cast to AnimationDrawable, so that resource
        // must be an animation list.
        refreshAnimation = (AnimationDrawable) layout_img_refresh.getDrawable();
        refreshAnimation.start();
    }
}
