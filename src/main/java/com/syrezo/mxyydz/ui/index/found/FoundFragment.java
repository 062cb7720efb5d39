/*
 * Fragment for the discovery tab. It shows a title bar without a left icon and a logo image, and
 * each tappable row opens a screen; the scan row is handed to ViewController instead. The base
 * class drives setup through initPageLayoutId, initPageView, initPageViewListener and process, and
 * the bound view fields are usable only after binding has filled them.
 */
package com.syrezo.mxyydz.ui.index.found;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ag.controls.normalview.NormalTitleView;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.utils.helper.ViewController;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.ui.found.newshare.NewLearningShareActivity;

public class FoundFragment extends BaseFragment
{
    @BindView(R.id.layout_title_view)
    NormalTitleView layout_title_view;
    @BindView(R.id.layout_img_head_new)
    PolygonImageView layout_img_head_new;

    @Override
    protected int initPageLayoutId()
    {
        // The status bar is set here, at layout lookup, and again in onHiddenChanged, so it is
        // reapplied each time the fragment becomes visible, not only when it is first created.
        setStatusBar();
        return R.layout.fragment_found;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        layout_title_view.hideLeftImage();
        layout_title_view.setTitleName(getString(R.string.str_found));
    }

    @Override
    protected void initPageViewListener()
    {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState)
    {
        super.process(savedInstanceState);
        initFound();
    }

    private void initFound() {
        layout_img_head_new.setImageResource(R.mipmap.login_logo);
    }

    @OnClick(R.id.layout_learning_share)
    void learnShare()
    {
        launchActivity(NewLearningShareActivity.class);
    }

    @OnClick(R.id.layout_learn_normal)
    void learnNormal()
    {
        launchActivity(LearningPopularActivity.class);
    }

    @OnClick(R.id.layout_found_collect)
    void collectBox()
    {
        launchActivity(FavoriteListActivity.class);
    }

    @OnClick(R.id.layout_health_shop)
    void healthShop()
    {
        launchActivity(HealthyShopActivity.class);
    }

    @OnClick(R.id.layout_found_scan)
    void foundScan()
    {
        // The scan row passes the fragment itself rather than a fixed activity class, so the
        // helper decides how the scan starts.
        ViewController.scan(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if(!hidden)
        {
            setStatusBar();
        }
    }
}
