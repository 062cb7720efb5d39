/*
 * Sets up the consultation-record screen on top of the base record activity. It supplies four
 * tabs, each a DiagnoseRecordFragment filtered by a state string, their titles in the same order,
 * and a search action that opens SearchDiagnoseActivity.
 */
package com.tw.sylero.ui.usercenter.diagnose;

import android.support.v4.app.Fragment;

import com.tw.sylero.R;
import com.brabelor.library.ui.usercenter.orders.BaseDiagnoseRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class DiagnoseRecordActivity extends BaseDiagnoseRecordActivity {

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName("咨询记录");
        mNormalTitleView.setRightImage(R.mipmap.navigationbar_menu_w);
    }

    @Override
    public void launchSearchDialogActivity() {
        launchActivity(SearchDiagnoseActivity.class);
    }

    @Override
    public List<Fragment> getFragmentList() {
        // Fragments and titles are matched by index, so both lists must keep the same order and
        // length. The first tab gets an empty state and is paired with the str_all title.
        List<Fragment> list = new ArrayList<>();
        list.add(DiagnoseRecordFragment.newInstance(""));
        list.add(DiagnoseRecordFragment.newInstance("待完成"));
        list.add(DiagnoseRecordFragment.newInstance("已完成"));
        list.add(DiagnoseRecordFragment.newInstance("已退款"));
        return list;
    }

    @Override
    public List<String> getFragmentTitles() {
        List<String> list = new ArrayList<>();
        list.add(getString(R.string.str_all));
        list.add("待完成");
        list.add("已完成");
        list.add("已退款");
        return list;
    }
}
