/*
 * Lists nearby stores and lets the user mark or unmark each one as a favorite. On start it first
 * fetches the saved favorite IDs, then starts a location lookup, and the location callback loads
 * stores near that point into the list. mCollectionIDs is shared by the row renderer, the favorite
 * toggles and the result from the favorites screen, and every change to it is followed by a list
 * redraw. The refresh icon animates from each lookup until its location arrives.
 */
package com.tw.lanvalio.ui.index.found;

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
import com.ag.common.http.model.CommonJson;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.baidu.location.BDLocation;
import com.tw.lanvalio.R;
import com.tw.lanvalio.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.CollectShopResult;
import com.brabelor.library.model.clinics.drugstore.DrugStoreInfo;
import com.brabelor.library.model.drugstore.DrugStoreCollection;
import com.brabelor.library.model.drugstore.DrugStoreRes;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.ArrayList;
import java.util.List;

public class HealthyShopActivity extends BaseActivity
{
    @BindView(R.id.layout_img_refresh)
    ImageView layout_img_refresh;
    @BindView(R.id.layout_tv_area)
    TextView layout_tv_area;
    @BindView(R.id.layout_listView)
    ListView layout_listView;
    @BindView(R.id.layout_no_data)
    NormalNullDataView layout_no_data;

    private BaiduMapHelper baiduMapHelper;//百度地图
    private QuickAdapter<DrugStoreInfo> mAdapter;
    /**
     * IDs of stores the user has saved; each row checks this list to choose its favorite icon,
     * text and color.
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

        // The title bar's right text opens the saved stores screen, which can report stores
        // removed there through onActivityResult.
        mNormalTitleView.setRightTextClick((view) -> launchActivity(CollectShopsActivity.class));
        // NoDoubleClickListener stops quick repeated taps from starting several location lookups
        // at once.
        layout_img_refresh.setOnClickListener(new NoDoubleClickListener()
        {
            @Override
            public void onNoDoubleClick(View view)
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
            protected void convert(BaseAdapterHelper helper, final DrugStoreInfo item)
            {
                helper.setImageUrl(R.id.item_img, item.getFaceImage());
                helper.setText(R.id.item_tv_name, item.getName());
                helper.setText(R.id.item_tv_address, item.getAddress());
                helper.setText(R.id.item_tv_distance,  ViewController.getDistanceFormat(item.getDistance()));

                TextView item_tv_collect = helper.getView(R.id.item_tv_collect);
                ImageView item_img_collect = helper.getView(R.id.item_img_collect);
                // The state is read when the row is bound, so the click handler below acts on what
                // the row shows; notifyDataSetChanged rebinds rows after the list changes.
                boolean hasCollect = mCollectionIDs != null && mCollectionIDs.contains(item.getID());
                int textColor = getResources().getColor(hasCollect ? R.color.color_red : R.color.color_font_light_gray);
                int image = hasCollect ? R.mipmap.share_fav_on : R.mipmap.share_fav;
                item_img_collect.setImageResource(image);
                item_tv_collect.setTextColor(textColor);
                item_tv_collect.setText(hasCollect ? "已收藏" : "收藏");

                // A tap on a saved store removes it and a tap on an unsaved one adds it, each
                // through the server first.
                helper.setOnClickListener(R.id.item_collect, (v) ->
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
        // A tap on a row, outside its favorite area, passes the store's app name, URL and name to
        // ViewController.showDrugApp.
        layout_listView.setOnItemClickListener((adapterView, view, position, l) ->
        {
            DrugStoreInfo item = mAdapter.getItem(position);
            ViewController.showDrugApp(HealthyShopActivity.this, item.getAPPName(), item.getURL(), item.getName());
        });

        // Only favorites are requested here; the location lookup starts from that request's
        // success callback, so rows are first drawn with the saved IDs already known.
        getCollectionIDs();
    }

    private void getLocation()
    {
        showAnimation();

        // The map helper is created lazily on the first lookup and reused for refreshes until the
        // activity is destroyed.
        if (baiduMapHelper == null)
        {
            initLocation();
        }

        baiduMapHelper.start();
    }

    /**
     * Set by showAnimation and stopped when a location arrives; the null check in the callback
     * covers a location delivered with no animation running.
     */
    private AnimationDrawable refreshAnimation = null;

    private void initLocation()
    {
        baiduMapHelper = new BaiduMapHelper();
        baiduMapHelper.initialize(this, CoorType.BD09LL, (BDLocation location) ->
        {
            if (refreshAnimation != null) refreshAnimation.stop();
            // The location description is a fallback; when points of interest are present, the
            // name of the first one replaces it.
            layout_tv_area.setText(StringUtils.SafeString(location.getLocationDescribe()));
            if (location.getPoiList() != null && location.getPoiList().size() > 0)
            {
                layout_tv_area.setText(location.getPoiList().get(0).getName());
            }
            getData(location.getLatitude(), location.getLongitude());
        });
    }

    private void getData(double lat, double lng)
    {
        ServiceFactory.getInstance().getRxShopHttp().getDrugStoreList(lat, lng, 0, 0, new ProgressSubscriber<>((DrugStoreRes result) ->
        {
            // The list is cleared before either branch, so an empty or failed result leaves no
            // stale stores behind the no-data view.
            mAdapter.clear();
            if (result == null || result.getData() == null || result.getData().size() == 0)
            {
                layout_no_data.showNullDataView();
            }
            else
            {
                layout_no_data.hideNullDataView();
                mAdapter.addAll(result.getData());
            }
        }, this));
    }

    private void showAnimation()
    {
        layout_img_refresh.setImageResource(R.drawable.refresh);
        // The cast only works if the refresh drawable is an animation list; any other drawable
        // type throws ClassCastException here.
        refreshAnimation = (AnimationDrawable) layout_img_refresh.getDrawable();
        refreshAnimation.start();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The map helper exists only after the first lookup, hence the null check.
        if (baiduMapHelper != null) baiduMapHelper.destroy();
    }

    private void getCollectionIDs()
    {
        ServiceFactory.getInstance().getRxShopHttp().getCollectionIDs(new ProgressSubscriber<>((DrugStoreCollection result) ->
        {
            if (result != null && result.getDrugStoreIDs() != null)
            {
                // A null result keeps the existing empty list, so rows still render as not saved.
                mCollectionIDs = result.getDrugStoreIDs();
            }
            // Runs even when the server returned no favorites, so the store list still loads.
            getLocation();
        }, this));
    }

    private void addCollection(DrugStoreInfo item)
    {
        List<Long> ids = new ArrayList<>();
        ids.add(item.getID());
        ServiceFactory.getInstance().getRxShopHttp().addCollection(ids, new ProgressSubscriber<>((CommonJson result) ->
        {
            // The local list changes only after the server call succeeds, so the icons never show
            // a favorite the server did not accept.
            mCollectionIDs.add(item.getID());
            mAdapter.notifyDataSetChanged();
        }, this));
    }

    private void deleteCollection(DrugStoreInfo item)
    {
        List<Long> ids = new ArrayList<>();
        ids.add(item.getID());
        ServiceFactory.getInstance().getRxShopHttp().deleteCollection(ids, new ProgressSubscriber<>((CommonJson result) ->
        {
            // Long.valueOf makes this call List.remove(Object), which removes by value; the same
            // boxing is used on the IDs below.
            mCollectionIDs.remove(Long.valueOf(item.getID()));
            mAdapter.notifyDataSetChanged();
        }, this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 118 with an Intent carrying the "Key_Params" parcel is handled; each ID
        // in it is removed from the local favorites, then rows are redrawn.
        if (resultCode == 118 && data != null)
        {
            CollectShopResult collectShopResult = data.getParcelableExtra("Key_Params");
            if (collectShopResult != null && collectShopResult.mCollectionIDs != null && collectShopResult.mCollectionIDs.size() != 0)
            {
                for (long id : collectShopResult.mCollectionIDs)
                {
                    mCollectionIDs.remove(Long.valueOf(id));
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }
}
