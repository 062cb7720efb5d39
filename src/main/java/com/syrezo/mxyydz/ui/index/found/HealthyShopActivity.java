/*
 * Lists nearby drug stores and lets the user mark or unmark each one as collected. On start it
 * loads the collected store IDs, then requests a location through BaiduMapHelper. The location
 * callback names the area and fetches the store list for those coordinates. mCollectionIDs is the
 * shared state: every row's collect icon, colour and label come from it, and add, delete and
 * returned activity results edit it and then redraw the list.
 */
package com.syrezo.mxyydz.ui.index.found;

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
import com.baidu.location.Poi;
import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.CollectShopResult;
import com.brabelor.library.model.clinics.drugstore.DrugStoreInfo;
import com.brabelor.library.model.drugstore.DrugStoreRes;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.ArrayList;
import java.util.List;

public class HealthyShopActivity extends BaseActivity
{
    @BindView(R.id.layout_no_data)
    NormalNullDataView layout_no_data;
    @BindView(R.id.layout_tv_area)
    TextView layout_tv_area;
    @BindView(R.id.layout_img_refresh)
    ImageView layout_img_refresh;
    @BindView(R.id.layout_listView)
    ListView layout_listView;
    private BaiduMapHelper baiduMapHelper;
    private AnimationDrawable refreshAnimation = null;
    private QuickAdapter<DrugStoreInfo> mAdapter;

    /**
     * Starts empty so that rows render as not collected, and add and remove work, until the server
     * list replaces it.
     */
    private List<Long> mCollectionIDs = new ArrayList<>();

    @Override
    protected int initPageLayoutID()
    {
        return R.layout.activity_healthy_shop;
    }

    @Override
    protected void initPageView()
    {
        super.initPageView();
    }

    @Override
    protected void initPageViewListener()
    {
        super.initPageViewListener();
        mNormalTitleView.setRightTextClick(view ->
        {
            launchActivity(CollectShopsActivity.class);
        });
        layout_img_refresh.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            public void onNoDoubleClick(View v)
            {
                getLocation();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState)
    {
        super.process(savedInstanceState);
        mAdapter = new QuickAdapter<DrugStoreInfo>(this, R.layout.item_healthy_shop)
        {
            @Override
            protected void convert(BaseAdapterHelper helper, DrugStoreInfo item)
            {
                helper.setImageUrl(R.id.item_img, item.getFaceImage());
                helper.setText(R.id.item_tv_name, item.getName());
                helper.setText(R.id.item_tv_address, item.getAddress());
                helper.setText(R.id.item_tv_distance, ViewController.getDistanceFormat(item.getDistance()));

                TextView item_tv_collect = helper.getView(R.id.item_tv_collect);
                ImageView item_img_collect = helper.getView(R.id.item_img_collect);

                // hasCollect is fixed when the row is bound, and the collect click below toggles
                // according to it. Only after the server call succeeds does notifyDataSetChanged
                // rebind the row with the new state, so a second tap before then sends the same
                // request again.
                boolean hasCollect = mCollectionIDs != null && mCollectionIDs.contains(item.getID());
                int textColor = getResources().getColor(hasCollect ? R.color.color_red : R.color.color_font_light_gray);
                int resID = hasCollect ? R.mipmap.share_fav_on : R.mipmap.share_fav;

                item_img_collect.setImageResource(resID);
                item_tv_collect.setTextColor(textColor);
                item_tv_collect.setText(hasCollect ? "已收藏" : "收藏");

                helper.setOnClickListener(R.id.item_collect, view ->
                {
                    if (hasCollect)
                    {
                        deleteCollection(item);
                    }
                    else
                    {
                        addCollection(item);
                    }
                });
            }
        };
        mAdapter.setiAutoView(iAutoView);
        layout_listView.setAdapter(mAdapter);
        layout_listView.setOnItemClickListener((adapterView, view, i, l) ->
        {
            DrugStoreInfo shopInfo = mAdapter.getItem(i);
            ViewController.showDrugApp(HealthyShopActivity.this, shopInfo.getAPPName(), shopInfo.getURL(), shopInfo.getName());
        });
        // Collection IDs are fetched before the location, so the first store list already shows
        // which stores are collected. The location lookup starts from that callback even when the
        // result holds no IDs.
        getCollectionIDs();
    }

    private void getLocation()
    {
        showAnimation();
        // The helper is created once and reused, so later refreshes only call start again;
        // onDestroy releases it.
        if (baiduMapHelper == null)
        {
            initLocation();
        }
        baiduMapHelper.start();
    }

    private void initLocation()
    {
        baiduMapHelper = new BaiduMapHelper();
        baiduMapHelper.initialize(this, CoorType.BD09LL, bdLocation ->
        {
            if (refreshAnimation != null)
            {
                refreshAnimation.stop();
            }

            // The location description is shown first and then replaced by the first nearby POI
            // name when the POI list is non-empty. For example, with three POIs, the first one's
            // name is shown.
            layout_tv_area.setText(StringUtils.SafeString(bdLocation.getLocationDescribe()));
            if (bdLocation.getPoiList() != null && bdLocation.getPoiList().size() > 0)
            {
                Poi poi = bdLocation.getPoiList().get(0);
                layout_tv_area.setText(poi.getName());
            }

            getData(bdLocation.getLatitude(), bdLocation.getLongitude());
        });
    }

    private void getData(double lat, double lng)
    {
        ServiceFactory.getInstance().getRxShopHttp().getDrugStoreList(lat, lng, 0, 0, new ProgressSubscriber<DrugStoreRes>((drugStoreRes) ->
        {
            // The adapter is cleared before the response is checked, so a null or empty response
            // shows the no-data view over an empty list, never the previous stores.
            mAdapter.clear();
            if (drugStoreRes != null && drugStoreRes.getData() != null && drugStoreRes.getData().size() != 0)
            {
                layout_no_data.hideNullDataView();
                mAdapter.addAll(drugStoreRes.getData());
            }
            else
            {
                layout_no_data.showNullDataView();
            }
        }, this));
    }

    private void showAnimation()
    {
        layout_img_refresh.setImageResource(R.drawable.refresh);
        // The cast requires R.drawable.refresh to be an animation drawable, otherwise it throws
        // ClassCastException.
        refreshAnimation = (AnimationDrawable) layout_img_refresh.getDrawable();
        refreshAnimation.start();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (baiduMapHelper != null)
        {
            baiduMapHelper.destroy();
        }
    }

    private void getCollectionIDs()
    {
        ServiceFactory.getInstance().getRxShopHttp().getCollectionIDs(new ProgressSubscriber<>((result) ->
        {
            if (result != null && result.getDrugStoreIDs() != null)
            {
                // A null result or null ID list keeps the current list instead of storing null,
                // which the add and remove handlers would not survive.
                mCollectionIDs = result.getDrugStoreIDs();
            }
            getLocation();
        }, this));
    }

    private void addCollection(DrugStoreInfo shopInfo)
    {
        List<Long> ids = new ArrayList<>();
        ids.add(shopInfo.getID());
        ServiceFactory.getInstance().getRxShopHttp().addCollection(ids, new ProgressSubscriber<>((result) ->
        {
            // The ID is added locally only after the server call succeeds, so the icon changes
            // only then.
            mCollectionIDs.add(shopInfo.getID());
            mAdapter.notifyDataSetChanged();
        }, this));
    }

    private void deleteCollection(DrugStoreInfo shopInfo)
    {
        List<Long> ids = new ArrayList<>();
        ids.add(shopInfo.getID());
        ServiceFactory.getInstance().getRxShopHttp().deleteCollection(ids, new ProgressSubscriber<>((result) ->
        {
            // Long.valueOf makes this remove(Object), which drops the first element equal to the
            // ID; if the ID appears twice, for example [5, 5], one copy remains.
            mCollectionIDs.remove(Long.valueOf(shopInfo.getID()));
            mAdapter.notifyDataSetChanged();
        }, this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 118 with data is handled. Each returned ID is removed from the
        // collected set, and the list is redrawn only when at least one ID came back.
        if (resultCode == 118 && data != null)
        {
            CollectShopResult result = data.getParcelableExtra("Key_Params");
            if (result != null && result.mCollectionIDs != null && result.mCollectionIDs.size() != 0)
            {
                for (long id : result.mCollectionIDs)
                {
                    mCollectionIDs.remove(Long.valueOf(id));
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
