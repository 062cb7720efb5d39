/*
 * Screen of one doctor's treatment records, split into three tabs. showActivity passes the doctor
 * number in a bundle, initPageView reads it back and sets the title, and process builds one
 * fragment per tab from that number. The fragments and titles are attached to a pager that the tab
 * strip follows.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.tw.sylero.R;
import com.brabelor.library.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 诊疗记录
 */
public class InquiryRecordTabActivity extends BaseActivity {


  protected TabLayout tabs;
  protected CustomViewPager pager;
  /**
   * Read with a default of 0, so a launch without the bundle shows records for doctor 0.
   */
  private long mDoctorUserNumber;
  private AGFragmentPagerAdapter mAdapter;

  public static void showActivity(Activity activity, long doctorUserNumber) {
    Bundle params = new Bundle();
    params.putLong("Key_Params", doctorUserNumber);
    // Started for a result with request code 1, so the caller's onActivityResult sees code 1 when
    // this screen closes.
    AGActivity.showActivityForResult(activity, InquiryRecordTabActivity.class, 1, "Key_Bundle", params);
  }

  @Override
  protected int initPageLayoutID() {
    return R.layout.activity_inquiry_record_tab;
  }

  @Override
  protected void initPageView() {
    super.initPageView();
    mDoctorUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
    mNormalTitleView.setTitleName("诊疗记录");
  }

  @Override
  protected void initPageViewListener() {
    super.initPageViewListener();
  }

  @Override
  protected void process(Bundle savedInstanceState) {
    super.process(savedInstanceState);

    // Fragments and titles are matched by index, so adding a tab means adding to both lists at the
    // same position.
    List<Fragment> fragments = new ArrayList<>();
    fragments.add(InquiryRecordFragment.newInstance("问诊", mDoctorUserNumber));
    fragments.add(InquiryRecordFragment.newInstance("续方", mDoctorUserNumber));
    fragments.add(InquiryRecordImageTextFragment.newInstance(mDoctorUserNumber));
    List<String> titles = new ArrayList<>();
    titles.add("问诊");
    titles.add("续方");
    titles.add("图文");
    mAdapter = new AGFragmentPagerAdapter(getSupportFragmentManager(), fragments, titles);
    // Paging is turned off on the custom pager, and switching is driven from the tab strip linked
    // below.
    pager.setPagingEnabled(false);
    // The limit equals the tab count (3), so all three fragments stay alive and keep their loaded
    // lists when tabs change.
    pager.setOffscreenPageLimit(fragments.size());
    pager.setAdapter(mAdapter);
    tabs.setupWithViewPager(pager);
  }

}
