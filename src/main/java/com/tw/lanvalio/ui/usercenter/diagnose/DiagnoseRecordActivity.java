/*
 * Hosts two order-record tabs, one for all orders and one for WaitDo orders. Each tab is a
 * DiagnoseRecordFragment in a ViewPager linked to a TabLayout. The title bar's search icon opens
 * SearchDiagnoseActivity. When a child screen returns result code 118 or 299, only the fragment on
 * the currently shown tab reloads its first page.
 */
package com.tw.lanvalio.ui.usercenter.diagnose;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.tw.lanvalio.R;
import com.brabelor.library.model.enums.OrderState;
import com.brabelor.library.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: order record overview
 */
public class DiagnoseRecordActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    CustomViewPager pager;

    AGFragmentPagerAdapter mAdapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_diagnose_record;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        mNormalTitleView.setTitleName(getString(R.string.str_order_record));
        mNormalTitleView.setRightImage(R.mipmap.navigationbar_search_big, v -> {
            launchActivity(SearchDiagnoseActivity.class);
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        initDiagnoseViews();

    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
    }

    private void initDiagnoseViews() {
        List<Fragment> pageList = new ArrayList<>();
        // Fragment order must match the title list below: index 0 is All and index 1 is WaitDo.
        pageList.add(DiagnoseRecordFragment.newInstance(OrderState.All));
        pageList.add(DiagnoseRecordFragment.newInstance(OrderState.WaitDo));

        List<String> pageTitleList = new ArrayList<>();
        pageTitleList.add(getString(R.string.str_all));
        pageTitleList.add(getString(R.string.str_pay_wait));
        mAdapter = new AGFragmentPagerAdapter(getSupportFragmentManager(), pageList, pageTitleList);
        // Swiping between pages is turned off, so only the tabs change pages.
        pager.setPagingEnabled(false);
        // The offscreen limit equals the page count (2), so both fragments stay alive while the
        // other tab is shown.
        pager.setOffscreenPageLimit(pageList.size());
        pager.setAdapter(mAdapter);
        tabs.setupWithViewPager(pager);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //Reload the list when an order state has changed
        if (resultCode == 118||
        resultCode==299) {
            refreshFragment();
        }
    }

    private void refreshFragment() {
        // Gets the fragment at the current tab from the adapter, then calls finishUpdate, the call
        // a pager adapter expects after instantiateItem. The refresh runs only when the result is
        // a DiagnoseRecordFragment.
        Object fragment = mAdapter.instantiateItem(pager, pager.getCurrentItem());
        mAdapter.finishUpdate(pager);
        if (fragment instanceof DiagnoseRecordFragment) {
            ((DiagnoseRecordFragment) fragment).refreshView();
        }
    }


}
