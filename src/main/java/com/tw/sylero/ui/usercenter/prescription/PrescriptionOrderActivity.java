/*
 * Shows prescription order records in three tabs: pending, completed and cancelled. Each tab is a
 * PrescriptionOrderListFragment, with titles in the same order. The right title icon opens a
 * date-range dialog, and the chosen range is passed through loadByDate only to the fragment on the
 * tab currently shown.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.support.v4.app.Fragment;

import com.tw.sylero.R;
import com.brabelor.library.ui.common.BaseTabLayoutActivity;
import com.brabelor.library.widgets.dialog.DateChoice2Dialog;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionOrderActivity extends BaseTabLayoutActivity {

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName("订单记录");
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mNormalTitleView.setRightImage(R.mipmap.pharmacy_remote_time, view ->
                new DateChoice2Dialog(mContext, (beginTime, endTime) -> {
                    // The fragment is found by the pager's current position, so tabs not on screen
                    // keep their previous range.
                    Fragment fragment = mAdapter.getItem(pager.getCurrentItem());
                    if (fragment != null && fragment instanceof PrescriptionOrderListFragment) {
                        ((PrescriptionOrderListFragment) fragment).loadByDate(beginTime, endTime);
                    }
                }).show());
    }

    @Override
    protected List<Fragment> getFragmentList() {
        List<Fragment> mFragmentList = new ArrayList<>();
        // Each fragment receives its tab's status label. This list's order must match the titles
        // below.
        mFragmentList.add(PrescriptionOrderListFragment.newInstance("待完成"));
        mFragmentList.add(PrescriptionOrderListFragment.newInstance("已完成"));
        mFragmentList.add(PrescriptionOrderListFragment.newInstance("已取消"));
        return mFragmentList;
    }

    @Override
    protected List<String> getFragmentTitles() {
        // Three titles in the same order and count as the fragments, so title index i labels
        // fragment i.
        List<String> mListTitles = new ArrayList<>();
        mListTitles.add("待完成");
        mListTitles.add("已完成");
        mListTitles.add("已取消");
        return mListTitles;
    }

}
