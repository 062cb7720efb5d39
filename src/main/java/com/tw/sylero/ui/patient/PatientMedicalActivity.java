/*
 * Hosts the prescription record list in a single-page pager and offers a title-bar menu for health
 * settings, bulk management and clearing all records. process builds the pager with one
 * PrescriptRecordFragment, and the menu acts on whichever fragment the pager currently shows.
 * Clearing all asks for confirmation, then calls the server. On success it posts an EventBus event
 * so subscribers can drop their records.
 */
package com.tw.sylero.ui.patient;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ag.common.http.model.CommonJson;
import com.ag.common.other.AGActivity;
import com.ag.controls.popupview.ActionItem;
import com.ag.controls.popupview.TitlePopup;
import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.eventbus.PrescriptRecordEvent;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.PopupHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * describe:药方
 */
public class PatientMedicalActivity extends BaseActivity {
  /**
   * Assigned by PatientMedicalActivity_ViewBinding; hidden in initPageView because the pager holds
   * just one page.
   */
  TabLayout tabs;
  CustomViewPager pager;

  private AGFragmentPagerAdapter mAdapter;

  public static void showActivity(Activity activity) {
    AGActivity.showActivityForResult(activity, PatientMedicalActivity.class, 1);
  }

  @Override
  protected int initPageLayoutID() {
    return R.layout.activity_prescript_record;
  }

  @Override
  protected void initPageView() {
    super.initPageView();

    tabs.setVisibility(View.GONE);
    mNormalTitleView.setTitleName("药方记录");
    mNormalTitleView.setRightImage(R.mipmap.navigationbar_menu_w, view -> {
      TitlePopup titlePopup = PopupHelper.getInstance().getTitlePopup(mContext, 120, 20, 15, R.mipmap
          .more_tri_b, R.color.color_popup_black, new ActionItem[]{new ActionItem(mContext, "健康设置", R.mipmap
          .health_set), new ActionItem(mContext, "批量管理", R.mipmap.record_delete_white), new ActionItem(mContext, "一键清空", R.mipmap
          .record_all_delete_white)});
      titlePopup.setOnPopupItemListener((item, i) -> {
        // Menu indexes follow the ActionItem array order: 0 is health settings, 1 is bulk
        // management and 2 is clear all.
        if (i == 1) {
          // mAdapter is only set in process, so this relies on process having run before any menu
          // tap. The instanceof check keeps other fragment types from being cast.
          Fragment fragment = mAdapter.getItem(pager.getCurrentItem());
          if (fragment instanceof PrescriptRecordFragment) {
            PrescriptRecordFragment prescriptRecordFragment = (PrescriptRecordFragment) fragment;
            // With an empty list, bulk management is refused with a toast instead of showing the
            // manage view.
            if (prescriptRecordFragment.getCount() <= 0) {
              toast("暂无药方记录可删除");
            } else {
              prescriptRecordFragment.hideMoreManageView();
            }
          }
        } else if (i == 2) {
          deleteAll();
        } else if (i == 0) {
          launchActivity(HealthySetActivity.class);
        }
      });
      titlePopup.show(view);
    });
  }

  @Override
  protected void initPageViewListener() {
    super.initPageViewListener();
  }

  @Override
  protected void process(Bundle savedInstanceState) {
    super.process(savedInstanceState);

    List<Fragment> mFragmentList = new ArrayList<>();
    List<String> mTitleList = new ArrayList<>();
    PrescriptRecordFragment mPrescriptRecordFragment = PrescriptRecordFragment.newInstance("");
    mFragmentList.add(mPrescriptRecordFragment);
    mTitleList.add("全部");

    mAdapter = new AGFragmentPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);

    // Swiping is turned off and the offscreen limit equals the page count, so every page (here
    // just one) stays alive.
    pager.setPagingEnabled(false);
    pager.setOffscreenPageLimit(mFragmentList.size());
    pager.setAdapter(mAdapter);
    tabs.setupWithViewPager(pager);
  }

  private void deleteAll() {
    DialogHelper.getInstance().showConfirmDialog(mContext, "是否要一键清空全部记录？", "", "是", "否", 0, new ConfirmDialog
        .IConfirmDialog() {
      @Override
      public void onOKClick() {
        // Nothing is deleted locally here. The PrescriptRecordDeleteAllEvent, posted after a
        // successful reply, is what lets subscribers clear their lists. Cancelling does nothing.
        ServiceFactory.getInstance().getRxPattientHttp().delAllUserHealthy(new ProgressSubscriber<CommonJson>(model -> EventBus
            .getDefault().post(new PrescriptRecordEvent.PrescriptRecordDeleteAllEvent()), mContext));
      }

      @Override
      public void onCancelClick() {

      }
    });

  }
}
