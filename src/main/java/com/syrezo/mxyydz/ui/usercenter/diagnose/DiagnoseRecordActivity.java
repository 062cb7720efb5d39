/*
 * Hosts the order record screen. It holds a two-tab pager, one DiagnoseRecordFragment for all
 * orders and one for the WaitDo state, plus a search icon in the title bar that opens
 * SearchDiagnoseActivity. Tabs line up with their titles because fragments and titles are added in
 * the same order. When a launched page returns result code 118 or 299, only the fragment on the
 * current tab reloads.
 */
package com.syrezo.mxyydz.ui.usercenter.diagnose;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.syrezo.mxyydz.R;
import com.brabelor.library.model.enums.OrderState;
import com.brabelor.library.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DiagnoseRecordActivity extends BaseActivity {


    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.pager)
    CustomViewPager pager;


    AGFragmentPagerAdapter mAdapter ;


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
        // 医生订单
        initDiagnoseViews();
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);

    }
    // 初始化订单记录页签
    private void initDiagnoseViews() {

        // Index 0 is All and index 1 is WaitDo; titleArray below must follow the same order.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(DiagnoseRecordFragment.newInstance(OrderState.All));
        fragmentList.add(DiagnoseRecordFragment.newInstance(OrderState.WaitDo));

        List<String> titleArray = new ArrayList<>();
        titleArray.add(getString(R.string.str_all));
        titleArray.add(getString(R.string.str_pay_wait));

        mAdapter = new AGFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, titleArray);
        pager.setPagingEnabled(false);
        // An offscreen limit equal to the page count, 2, keeps both fragments alive, so switching
        // tabs does not recreate them or drop their loaded lists.
        pager.setOffscreenPageLimit(fragmentList.size());
        pager.setAdapter(mAdapter);
        tabs.setupWithViewPager(pager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == 118 || resultCode == 299){
            refreshFragment();
        }
    }

    private void refreshFragment(){
        // Gets the fragment for the current tab from the adapter; finishUpdate ends the update
        // that instantiateItem opened.
        Object fragment = mAdapter.instantiateItem(pager, pager.getCurrentItem());
        mAdapter.finishUpdate(pager);
        // The instanceof check also fails on null, so nothing is refreshed when no fragment comes
        // back.
        if(fragment instanceof DiagnoseRecordFragment){
            ((DiagnoseRecordFragment) fragment).refreshView();
        }
    }

}
