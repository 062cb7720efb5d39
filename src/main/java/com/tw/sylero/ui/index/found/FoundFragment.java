/*
 * Home page of the discovery tab: a title bar, a logo image and five entry rows, each of which
 * opens another screen or starts a scan. Click handlers are bound by ButterKnife from the @OnClick
 * ids. The status bar is applied when the layout id is requested, and again whenever the fragment
 * is shown after being hidden.
 */
package com.tw.sylero.ui.index.found;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.ag.controls.normalview.NormalTitleView;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.tw.sylero.R;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.ui.found.newshare.NewLearningShareActivity;

/**
 * 首页--发现模块
 */

public class FoundFragment extends BaseFragment {
    @BindView(R.id.layout_title_view)
    NormalTitleView layout_title_view;
    @BindView(R.id.layout_img_head_new)
    PolygonImageView layout_img_head_new;

    @Override
    protected int initPageLayoutId() {
        setStatusBar();
        return R.layout.fragment_found;
    }

    @Override
    protected void initPageView(View v) {
        super.initPageView(v);
        layout_title_view.hideLeftImage();
        layout_title_view.setTitleName(getString(R.string.str_found));
    }

    /**
     * 初始化视图控件监听
     */
    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initFound();
    }

    private void initFound() {
        // The header image is always the login logo; nothing here loads user data.
        layout_img_head_new.setImageResource(R.mipmap.login_logo);
    }

    @OnClick(R.id.layout_learning_share)
    void learnShare() {
        launchActivity(NewLearningShareActivity.class);
    }

    @OnClick(R.id.layout_learn_normal)
    void learnNormal() {
        launchActivity(LearningPopularActivity.class);
    }

    @OnClick(R.id.layout_found_collect)
    void collectBox() {
        launchActivity(FavoriteListActivity.class);
    }

    @OnClick(R.id.layout_health_shop)
   void healthShop() {
        launchActivity(HealthyShopActivity.class);
    }

    @OnClick(R.id.layout_found_scan)
    void foundScan() {
        ViewController.scan(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged fires when the fragment is shown or hidden without being recreated, so
        // the status bar is reapplied only when it becomes visible again.
        if (!hidden) {
            setStatusBar();
        }
    }
}
