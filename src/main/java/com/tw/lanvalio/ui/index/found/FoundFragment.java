/*
 * Builds the discovery tab: it sets up the title bar and header image and sends taps on its
 * entries to other screens or to the scanner. The status bar is set both when the layout is
 * requested and whenever the fragment is shown again, so it stays right when tabs switch back to
 * it.
 */
package com.tw.lanvalio.ui.index.found;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ag.controls.normalview.NormalTitleView;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.tw.lanvalio.R;
import com.tw.lanvalio.utils.helper.ViewController;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.ui.found.newshare.NewLearningShareActivity;

public class FoundFragment extends BaseFragment
{
    @BindView(R.id.layout_title_view)
    NormalTitleView layout_title_view;
    @BindView(R.id.layout_img_head_new)
    PolygonImageView layout_img_head_new;

    /***************************************
     * 获取控制器布局
     *
     * @return 控制器布局
     ***************************************/
    @Override
    protected int initPageLayoutId()
    {
        // Called here because the base class asks for the layout id before the page is built, so
        // the status bar is set up before the first draw.
        setStatusBar();
        return R.layout.fragment_found;
    }

    /***************************************
     * 初始化页面布局
     *
     * @param rootView
     ***************************************/
    @Override
    protected void initPageView(View rootView)
    {
        super.initPageView(rootView);

        // The tab sits at the top level, so the left (back) image in the title bar is hidden.
        layout_title_view.hideLeftImage();
        layout_title_view.setTitleName(getString(R.string.str_found));
    }

    /***************************************
     * 初始化页面监听
     ***************************************/
    @Override
    protected void initPageViewListener()
    {
        super.initPageViewListener();
    }

    /***************************************
     * 初始化页面数据
     *
     * @param savedInstanceState
     ***************************************/
    @Override
    protected void process(Bundle savedInstanceState)
    {
        super.process(savedInstanceState);

        initFound();
    }

    private void initFound()
    {
        // The header image is a fixed app resource, not loaded from the network.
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
        // Scanning is handed to the ViewController helper with this fragment as the caller, rather
        // than opening a fixed activity like the other entries.
        ViewController.scan(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);

        // A hidden-to-shown switch between tabs does not recreate the fragment, so the status bar
        // set in initPageLayoutId must be applied again here; nothing happens when the fragment
        // becomes hidden.
        if (!hidden)
        {
            setStatusBar();
        }
    }
}
