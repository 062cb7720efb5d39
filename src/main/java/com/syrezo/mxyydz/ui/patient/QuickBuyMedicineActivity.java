/*
 * Shows the drug stores near the user that can supply the medicines of one order, and lets the
 * user go on to a store's shopping app. showActivity packs the order ID and a second ID into the
 * intent. initView reads them back, builds the store list and starts locating. getLocation asks
 * for fine-location permission and starts the Baidu locator, whose callback names the area and
 * calls getData with the coordinates. getData fills the store list and mOrderMedicines, which the
 * recipe button, each row's count text and its thumbnail lookup all read. Tapping a store opens a
 * confirm dialog, and OK calls buyMedicine.
 */
package com.syrezo.mxyydz.ui.patient;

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
import com.ag.common.helper.BundleHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.HorizontalListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.utils.helper.ViewController;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.drugstore.GetDrugStoreReq;
import com.brabelor.library.model.clinics.drugstore.OrderDrugStoreMedicine;
import com.brabelor.library.model.clinics.drugstore.OrderDrugStoreResult;
import com.brabelor.library.model.clinics.medicine.OrderMedicine;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.brabelor.library.widgets.dialog.OrderMedicineDialog;

import java.util.List;
import java.util.Locale;

public class QuickBuyMedicineActivity extends BaseActivity {

    @BindView(R.id.layout_tv_area)
    TextView layout_tv_area;
    @BindView(R.id.layout_img_refresh)
    ImageView layout_img_refresh;
    @BindView(R.id.layout_listview)
    ListView layout_listview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layout_null_data_view;

    /**
     * Created in initLocation, or again by getLocation if still null; released in onDestroy.
     */
    private BaiduMapHelper baiduMapHelper;
    /**
     * Kept across denials so that repeated refusals reuse one dialog instead of stacking new ones.
     */
    ConfirmDialog mLocationDialog = null;

    private QuickAdapter<OrderDrugStoreMedicine> mAdapter;
    private int mItemHeight;

    /**
     * mOrderID goes into both the store query and the purchase request; mUseHealthyID is only read
     * in initView's exit check.
     */
    private long mOrderID, mUseHealthyID;
    /**
     * Null until the first showAnimation call; the location callback stops it once a fix arrives.
     */
    private AnimationDrawable refreshAnimation = null;
    /**
     * The order's full medicine list, set from the last non-empty store result and null before
     * that; an empty or failed result leaves the previous list in place.
     */
    private List<OrderMedicine> mOrderMedicines;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_quick_buy_medicine;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_quick_buy_medicine));
        // Before any store data has arrived the list is null, so the recipe button does nothing.
        mNormalTitleView.setRightText(getString(R.string.str_recipe), v -> {
            if (mOrderMedicines != null && mOrderMedicines.size() != 0) {
                new OrderMedicineDialog(QuickBuyMedicineActivity.this)
                        .addData(mOrderMedicines)
                        .build().show();
            }
        });
        layout_null_data_view.setNullViewData("暂时搜索不到\n附近药店的网上商城", R.mipmap.null_data);
        // A tap repeats the whole permission check and location run, which refreshes the store
        // list.
        layout_img_refresh.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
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
     * These keys must match the ones initView reads: "Key_Params" holds the order ID and "Key_1"
     * holds the second ID.
     */
    public static Bundle setBundle(long orderID, long useHealthyID) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", orderID);
        bundle.putLong("Key_1", useHealthyID);
        return bundle;
    }

    public static void showActivity(Activity activity, long orderID, long useHealthyID) {
        // Started for a result with request code 1, with the bundle stored under "Key_Bundle".
        AGActivity.showActivityForResult(activity, QuickBuyMedicineActivity.class, 1, "Key_Bundle", setBundle(orderID, useHealthyID));
    }


    private void initView() {
        mOrderID = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        mUseHealthyID = BundleHelper.getBundleLong(getIntent(), "Key_1", 0);
        // Leaves only when both IDs are missing or non-positive; with order ID 0 and second ID 7
        // the page stays open and queries with order ID 0.
        if (mOrderID <= 0 && mUseHealthyID <= 0) {
            finishActivity();
            return;
        }
        float overWidth = ScreenUtils.dip2px(this, 52f);
        mItemHeight = ScreenUtils.getItemHeight(this, overWidth, 5, 1f, 1f);

        mAdapter = new QuickAdapter<OrderDrugStoreMedicine>(this, R.layout.item_drug_store) {
            @Override
            protected void convert(BaseAdapterHelper helper, OrderDrugStoreMedicine item) {
                helper.setImageUrl(R.id.item_icon, item.getDrugStore().getFaceImage());
                helper.setText(R.id.item_tv_name, item.getDrugStore().getName());
                // Store address followed by the distance, which ViewController.getDistanceFormat
                // formats.
                helper.setText(R.id.item_tv_address, String.format("%s(距离%s)", item.getDrugStore().getAddress(), ViewController.getDistanceFormat(item.getDistance())));
                // Stores the order can use against the order's total: a store that supplies 3 of 5
                // medicines shows 3 and 5, and the total is 0 while mOrderMedicines is null.
                helper.setText(R.id.item_tv_count, String.format(Locale.CHINA, "可供购%d种产品（共%d种产品）",
                        item.getMedicineCount(), mOrderMedicines == null ? 0 : mOrderMedicines.size()));
                HorizontalListView item_listView = (HorizontalListView) helper.getView(R.id.item_listView);
                // The store is looked up from the row's position when the click happens, so a
                // recycled row opens the store it currently shows.
                helper.setOnClickListener(R.id.item_tv_go_shop, view -> showDrugStoreDialog(mAdapter.getItem(helper.getPosition())));

                // A store with no matching medicine IDs gets no thumbnail strip.
                if (item.getMedicineIDs() == null || item.getMedicineIDs().size() == 0) {
                    item_listView.setVisibility(View.GONE);
                } else {
                    item_listView.setVisibility(View.VISIBLE);
                    // Taps on the strip open the same dialog as taps on the row.
                    item_listView.setOnClickListener(v -> showDrugStoreDialog(mAdapter.getItem(helper.getPosition())));

                    // A new thumbnail adapter for each bind; each medicine ID is matched through
                    // getOrderMedicine, and an empty URL is used when no medicine matches.
                    QuickAdapter<Long> drugAdapter = new QuickAdapter<Long>(QuickBuyMedicineActivity.this, R.layout.item_drug_image) {
                        @Override
                        protected void convert(BaseAdapterHelper helper, Long item) {
                            OrderMedicine medicine = getOrderMedicine(item);
                            helper.setImageUrl(R.id.item_img, medicine == null ? "" : medicine.getFaceImage());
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
        // Row taps, the go-shop button and the thumbnail strip all lead to showDrugStoreDialog.
        layout_listview.setOnItemClickListener((parent, view, position, id) -> showDrugStoreDialog(mAdapter.getItem(position)));
        // initLocation must run before getLocation so that the helper exists when start() is
        // called.
        initLocation();
        getLocation();
    }

    private void initLocation() {
        baiduMapHelper = new BaiduMapHelper();
        // BD09LL coordinates match the "百度" map type that getData sends with them.
        baiduMapHelper.initialize(this, CoorType.BD09LL, location -> {
            if (refreshAnimation != null)
                refreshAnimation.stop();

            // The location description is shown first and is replaced by the first nearby POI name
            // when there is one.
            layout_tv_area.setText(StringUtils.SafeString(location.getLocationDescribe()));
            if (location.getPoiList() != null && location.getPoiList().size() > 0) {
                layout_tv_area.setText(location.getPoiList().get(0).getName());
            }
            getData(location.getLatitude(), location.getLongitude());
        });
    }

    /**
     * 获取定位信息
     */
    private void getLocation() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions
                .request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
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

    /**
     * 获取地址获取提示
     */
    private void showLocationTooltipDialog() {
        if (mLocationDialog == null) {
            mLocationDialog = new ConfirmDialog(mContext, null);
        }
        // Text and buttons are set only when the dialog is newly shown; a null cancel text is
        // passed so only OK remains.
        if (!mLocationDialog.isShowing()) {
            mLocationDialog.show();
            mLocationDialog.setTitle("提示");
            mLocationDialog.setMsg("无法获取您的位置信息。请在手机系统的设置中开启位置信息权限。");
            mLocationDialog.setMsgGravity(Gravity.CENTER_HORIZONTAL);
            mLocationDialog.setCancelText(null);
            mLocationDialog.setOKText(getString(R.string.str_ok));
        }
    }

    /**
     * Queries stores for the order at the given point. On success the adapter is always cleared
     * first, and a null or empty store list shows the empty view. On a network error the list is
     * also cleared and the empty view shown.
     */
    private void getData(double lat, double lng) {
        GetDrugStoreReq req = new GetDrugStoreReq();
        req.setOrderID(mOrderID);
        req.setLat(lat);
        req.setLng(lng);
        req.setMapType("百度");
        ServiceFactory.getInstance().getRxMedicineHttp().getDrugStore(req, new ProgressSubscriber<OrderDrugStoreResult>(result -> {
            mAdapter.clear();
            if (result == null || result.getOrderDrugStoreMedicineList() == null || result.getOrderDrugStoreMedicineList().size() == 0) {
                layout_null_data_view.showNullDataView();
            } else {
                layout_null_data_view.hideNullDataView();
                mOrderMedicines = result.getMedicineList();
                mAdapter.addAll(result.getOrderDrugStoreMedicineList());
            }
        }, errorMsg -> {
            mAdapter.clear();
            layout_null_data_view.showNullDataView();
        }, this));
    }

    /**
     * Linear search by medicine ID over mOrderMedicines; returns null when the list is unset or no
     * ID matches. It runs once per thumbnail.
     */
    private OrderMedicine getOrderMedicine(long id) {
        if (mOrderMedicines == null) {
            return null;
        }
        for (OrderMedicine medicine : mOrderMedicines) {
            if (medicine.getMedicineID() == id) {
                return medicine;
            }
        }
        return null;
    }

    /**
     * Sends the order ID, the store's ID and the store's medicine IDs. The shopping app opens only
     * when the reply has both an app name and a URL, and otherwise nothing visible happens.
     */
    private void buyMedicine(OrderDrugStoreMedicine storeMedicine) {
        ServiceFactory.getInstance().getRxMedicineHttp()
                .buyMedicine(mOrderID, storeMedicine.getDrugStore().getID(), storeMedicine.getMedicineIDs(),
                        new ProgressSubscriber<>(result -> {
                            if (result != null && !TextUtils.isEmpty(result.getAPPName()) && !TextUtils.isEmpty(result.getURL())) {
                                ViewController.showDrugApp(this, result.getAPPName(), result.getURL(), storeMedicine.getDrugStore().getName());
                            }
                        }, QuickBuyMedicineActivity.this));
    }

    //药店点击选项弹出Dialog
    private void showDrugStoreDialog(OrderDrugStoreMedicine storeMedicine) {
        // Cancel only closes the dialog; OK starts the purchase for this store.
        ConfirmDialog confirmDialog = new ConfirmDialog(this, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onOKClick() {
                buyMedicine(storeMedicine);
            }
        });
        confirmDialog.show();
        // Title, texts and colours are applied after show().
        confirmDialog.setTitle(storeMedicine.getDrugStore().getName());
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
        // The helper can be null when initView finished early, before initLocation ran.
        if (baiduMapHelper != null) {
            baiduMapHelper.destroy();
        }
    }

    //开始动画
    private void showAnimation() {
        // R.drawable.refresh must be an animation drawable, or the cast on the next line throws
        // ClassCastException.
        layout_img_refresh.setImageResource(R.drawable.refresh);
        refreshAnimation = (AnimationDrawable) layout_img_refresh.getDrawable();
        refreshAnimation.start();
    }
}
