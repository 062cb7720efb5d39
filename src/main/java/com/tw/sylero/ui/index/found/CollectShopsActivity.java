/*
 * Lists the user's favourite drug stores for the current position: it locates the device, requests
 * the favourites for those coordinates and shows each one with its distance. process sets up the
 * adapter and starts the first location. The refresh icon repeats the same path: getLocation, then
 * the location callback, then getData. Every row shows the collected state, and its collect button
 * removes the favourite on the server, drops the row and records its ID. On back, the removed IDs
 * go to the caller as result 118 so it can update its own list.
 */
package com.tw.sylero.ui.index.found;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.baidumap.BaiduMapHelper;
import com.ag.baidumap.CoorType;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.CollectShopRes;
import com.brabelor.library.model.clinics.drugstore.DrugStoreInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的药店
 */
public class CollectShopsActivity extends BaseActivity {
    @BindView(R.id.layout_no_data)
    NormalNullDataView layout_no_data;
    @BindView(R.id.layout_tv_area)
    TextView layout_tv_area;
    @BindView(R.id.layout_img_refresh)
    ImageView layout_img_refresh;
    @BindView(R.id.layout_listView)
    ListView layout_listView;

    /**
     * Holds the rows from the last successful getData; it is cleared and refilled on each load.
     */
    private QuickAdapter<DrugStoreInfo> mAdapter;
    private BaiduMapHelper baiduMapHelper;
    /**
     * Grows by one per successful removal and is never cleared here, so a refresh keeps earlier
     * removals; repeated IDs are not filtered.
     */
    private List<Long> mCollectionIDs = new ArrayList<>(); //已取消收藏的药店ID
    /**
     * Set by showAnimation; the location callback checks it for null before stopping it.
     */
    private AnimationDrawable refreshAnimation = null;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_healthy_shop;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName("我的收藏");
        layout_no_data.setNullDataTitle("暂无收藏药店");
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mNormalTitleView.setRightText(null);
        // Refresh reruns the whole chain: locate the device, then reload the list for the new
        // position.
        layout_img_refresh.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                getLocation();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        mAdapter = new QuickAdapter<DrugStoreInfo>(this, R.layout.item_healthy_shop) {
            @Override
            protected void convert(BaseAdapterHelper helper, DrugStoreInfo item) {
                helper.setImageUrl(R.id.item_img, item.getFaceImage());
                helper.setText(R.id.item_tv_name, item.getName());
                helper.setText(R.id.item_tv_address, item.getAddress());
                helper.setText(R.id.item_tv_distance, ViewController.getDistanceFormat(item.getDistance()));
                TextView item_tv_collect = helper.getView(R.id.item_tv_collect);
                ImageView item_img_collect = helper.getView(R.id.item_img_collect);
                // The list only holds favourites, so each row is drawn in the collected state
                // without reading any flag from the item.
                item_img_collect.setImageResource(R.mipmap.share_fav_on);
                item_tv_collect.setTextColor(getResources().getColor(R.color.color_red));
                item_tv_collect.setText("已收藏");
                // The listener captures this row's item, so the server removal and the later
                // mAdapter.remove act on the same object.
                helper.setOnClickListener(R.id.item_collect, v -> CollectShopsActivity.this.deleteCollection(item));
            }
        };
        mAdapter.setiAutoView(iAutoView);
        layout_listView.setAdapter(mAdapter);
        // Tapping a row opens the store through ViewController.showDrugApp with the store's app
        // name, URL and name.
        layout_listView.setOnItemClickListener((adapterView, view, i, l) -> {
            DrugStoreInfo drugStoreInfo = mAdapter.getItem(i);
            ViewController.showDrugApp(CollectShopsActivity.this, drugStoreInfo.getAPPName(), drugStoreInfo.getURL(), drugStoreInfo.getName());
        });
        getLocation();
    }

    private void getLocation() {
        showAnimation();
        // The helper is created once, on first use; later refreshes only restart it with the same
        // callback.
        if (baiduMapHelper == null) {
            initLocation();
        }
        baiduMapHelper.start();
    }

    private void initLocation() {
        baiduMapHelper = new BaiduMapHelper();
        // The callback receives each fix in BD09LL coordinates. It stops the spinner, labels the
        // area and loads data, so every fix triggers a new list request.
        baiduMapHelper.initialize(this, CoorType.BD09LL, location -> {
            if (refreshAnimation != null) {
                refreshAnimation.stop();
            }
            layout_tv_area.setText(StringUtils.SafeString(location.getLocationDescribe()));
            // When a nearby POI exists, the first one's name replaces the location description set
            // just above; otherwise the description, passed through StringUtils.SafeString, stays.
            if (location.getPoiList() != null && location.getPoiList().size() > 0) {
                layout_tv_area.setText(location.getPoiList().get(0).getName());
            }
            getData(location.getLatitude(), location.getLongitude());
        });
    }

    private void getData(double Latitude, double Longitude) {
        ServiceFactory.getInstance().getRxShopHttp().getCollectionList(Latitude, Longitude, new ProgressSubscriber<>(res -> {
                    // Old rows are cleared before either branch, so a null or empty reply shows
                    // the empty-state view instead of stale rows.
                    mAdapter.clear();
                    if (res == null || res.getData() == null || res.getData().size() == 0) {
                        layout_no_data.showNullDataView();
                    } else {
                        layout_no_data.hideNullDataView();
                        mAdapter.addAll(res.getData());
                    }
                }
                , this));
    }

    private void showAnimation() {
        layout_img_refresh.setImageResource(R.drawable.refresh);
        // The cast requires R.drawable.refresh to be an AnimationDrawable; it is set again on each
        // call, so start begins a new run.
        refreshAnimation = (AnimationDrawable) layout_img_refresh.getDrawable();
        refreshAnimation.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper exists only after the first getLocation, so the check covers a screen
        // destroyed before that.
        if (baiduMapHelper != null) {
            baiduMapHelper.destroy();
        }
    }

    /**
     * 取消收藏
     */
    private void deleteCollection(DrugStoreInfo item) {
        // The server call takes a list, so the single ID is wrapped; local state changes only
        // after it succeeds.
        List<Long> ids = new ArrayList<>();
        ids.add(item.getID());
        ServiceFactory.getInstance().getRxShopHttp().deleteCollection(ids, new ProgressSubscriber<>(map -> {
                    mCollectionIDs.add(item.getID());
                    mAdapter.remove(item);
                    // Removing the last row switches to the empty-state view titled in
                    // initPageView.
                    if (mAdapter.getCount() <= 0) {
                        layout_no_data.showNullDataView();
                    }
                }
                , CollectShopsActivity.this));
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // The result is set on every back press; with no removals it carries an empty ID list.
        Intent data = new Intent();
        CollectShopRes res = new CollectShopRes();
        res.mCollectionIDs = mCollectionIDs;
        data.putExtra("Key_Params", res);
        setResult(118, data);
    }
}
