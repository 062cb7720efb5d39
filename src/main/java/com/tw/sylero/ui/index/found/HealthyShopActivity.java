/*
 * Shows nearby drug stores and lets the user mark or unmark each one as collected. Startup is
 * chained: process builds the list adapter and fetches the collected store IDs, that callback
 * starts location, and each location fix fetches the store list for those coordinates.
 * mCollectionIDs is the shared state that each row reads to draw its collected mark. Add, delete
 * and the result from the collection page all change that list and then redraw the adapter. The
 * refresh button repeats the location-then-list step without fetching the IDs again.
 */
package com.tw.sylero.ui.index.found;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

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

public class HealthyShopActivity extends BaseActivity {

    /**
     * The four view fields are filled by HealthyShopActivity_ViewBinding and cleared when it is
     * unbound.
     */
    ListView layout_listView;
    NormalNullDataView layout_no_data;

    TextView layout_tv_area;
    ImageView layout_img_refresh;

    private QuickAdapter<DrugStoreInfo> mAdapter;
    private BaiduMapHelper baiduMapHelper;

    /**
     * Starts empty, so rows render as uncollected until the server list arrives; afterwards the
     * server list replaces it.
     */
    private List<Long> mCollectionIDs = new ArrayList<>();

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_healthy_shop;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mNormalTitleView.setRightTextClick(v->{
            launchActivity(CollectShopsActivity.class);
        });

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
                TextView tv_collect = helper.getView(R.id.item_tv_collect);
                ImageView img_collect = helper.getView(R.id.item_img_collect);
                boolean isCollection = false;
                // Each row checks membership on every bind, so calling notifyDataSetChanged after
                // any change to mCollectionIDs is enough to refresh all marks.
                if (mCollectionIDs != null && mCollectionIDs.contains(item.getID())) {
                    isCollection = true;
                }
                int colorID = getResources().getColor(isCollection ? R.color.color_red : R.color.color_font_light_gray);
                img_collect.setImageResource(isCollection ? R.mipmap.share_fav_on : R.mipmap.share_fav);
                tv_collect.setTextColor(colorID);
                tv_collect.setText(isCollection ? "已收藏" : "收藏");
                // The lambda needs an effectively final copy because isCollection is reassigned
                // above; the state is captured at bind time, so a tap deletes if the row was drawn
                // as collected and adds otherwise.
                boolean finalIsCollection = isCollection;
                helper.setOnClickListener(R.id.item_collect, v->{
                    if (finalIsCollection) {
                        deleteCollection(item);
                    } else {
                        addCollection(item);
                    }
                });
            }
        };
        mAdapter.setiAutoView(iAutoView);
        layout_listView.setAdapter(mAdapter);

        // A tap on a row opens the store through the drug-app helper, using the store's app name,
        // URL and name at that position.
        layout_listView.setOnItemClickListener((parent, view, position, id) -> {
            DrugStoreInfo drugStoreInfo = mAdapter.getItem(position);
            ViewController.showDrugApp(this,drugStoreInfo.getAPPName(),drugStoreInfo.getURL(),drugStoreInfo.getName());
        });

        // The IDs are fetched before the store list so that the first rows already show their
        // collected state; getLocation runs from this request's callback.
        getCollectionIDs();
    }

    /**
     * The collection page can return result code 118 with a CollectShopRes under Key_Params; the
     * IDs it lists are dropped locally without another server call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Drop the IDs that were removed on the collection page
        if (resultCode == 118 && data != null){
            CollectShopRes mCollectShopRes = data.getParcelableExtra("Key_Params");
            if (mCollectShopRes != null && mCollectShopRes.mCollectionIDs != null && mCollectShopRes.mCollectionIDs.size() != 0){
                for (long collectionID : mCollectShopRes.mCollectionIDs){
                    mCollectionIDs.remove(collectionID);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void getLocation(){
        showAnimation();
        // The map helper is created on the first call and reused, so later refreshes only call
        // start again.
        if (baiduMapHelper == null){
            initLocation();
        }
        baiduMapHelper.start();
    }
    private void initLocation(){
        baiduMapHelper = new BaiduMapHelper();
        // Each fix stops the spinner, sets the area label and reloads the list. The label first
        // gets the location description, then the first POI name overrides it when the POI list is
        // not empty.
        baiduMapHelper.initialize(this, CoorType.BD09LL, location -> {
            if (refreshAnimation != null){
                refreshAnimation.stop();
            }
            layout_tv_area.setText(StringUtils.SafeString(location.getLocationDescribe()));
            if (location.getPoiList() != null && location.getPoiList().size() > 0){
                layout_tv_area.setText(location.getPoiList().get(0).getName());
            }
            getData(location.getLatitude(),location.getLongitude());
        });
    }

    private void getData(double latitude, double longitude) {
        ServiceFactory.getInstance().getRxShopHttp().getDrugStoreList(latitude, longitude, 0, 0, new ProgressSubscriber<>(mResData -> {
            // Clearing first means a null or empty response leaves no stale rows behind the
            // empty-data view.
            mAdapter.clear();
            if (mResData == null || mResData.getData() == null || mResData.getData().size() == 0){
                layout_no_data.showNullDataView();
            }else {
                layout_no_data.hideNullDataView();
                mAdapter.addAll(mResData.getData());
            }
        },this));
    }

    /**
     * Stays null until the first showAnimation, which is why the location callback checks it
     * before stopping.
     */
    private AnimationDrawable refreshAnimation = null;

    private void showAnimation() {
        layout_img_refresh.setImageResource(R.drawable.refresh);
        // The cast needs R.drawable.refresh to be an animation-list drawable.
        refreshAnimation = (AnimationDrawable) layout_img_refresh.getDrawable();
        refreshAnimation.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper exists only if getLocation has run at least once.
        if (baiduMapHelper != null){
            baiduMapHelper.destroy();
        }
    }

    private void getCollectionIDs(){
        ServiceFactory.getInstance().getRxShopHttp().getCollectionIDs(new ProgressSubscriber<>(result -> {
            if (result != null && result.getDrugStoreIDs() != null){
                // A null result or ID list keeps the current list, and location starts either way.
                mCollectionIDs = result.getDrugStoreIDs();
            }
            getLocation();
        },this));
    }

    private void addCollection(final DrugStoreInfo drugStoreInfo){
        // The server call takes a list, so the single store ID is wrapped; the local list and the
        // row change only in the success callback.
        List<Long> ids = new ArrayList<>();
        ids.add(drugStoreInfo.getID());
        ServiceFactory.getInstance().getRxShopHttp().addCollection(ids,new ProgressSubscriber<>(result -> {
            mCollectionIDs.add(drugStoreInfo.getID());
            mAdapter.notifyDataSetChanged();
        },this));
    }

    private void deleteCollection(final DrugStoreInfo drugStoreInfo){
        List<Long> ids = new ArrayList<>();
        ids.add(drugStoreInfo.getID());
        ServiceFactory.getInstance().getRxShopHttp().deleteCollection(ids,new ProgressSubscriber<>(result -> {
            mCollectionIDs.remove(drugStoreInfo.getID());
            mAdapter.notifyDataSetChanged();
        },this));
    }
}
