/*
 * Shows one column's articles as tabs. The column read from the intent under "Key_Object" supplies
 * the title and the parent ID for a child-column request. Each returned child becomes an
 * ArticlePopularListFragment tab behind a leading tab with ID 0. setBundle builds the extras this
 * screen reads. Without that extra the screen closes before any request, and subclasses decide how
 * an article opens.
 */
package com.brabelor.library.ui.found.popular;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.brabelor.library.model.learning.ColumnSubscribeInfo;
import com.brabelor.library.model.learning.LearningPopularInfo;
import com.brabelor.library.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePopularListActivity extends BaseActivity {
  RelativeLayout layout_tab_view;
  TabLayout tabs;
  CustomViewPager pager;

  private ColumnSubscribeInfo mSubscribeInfo;
  private List<String> titleArray;
  private AGFragmentPagerAdapter mAdapter;

  @Override protected int initPageLayoutID() {
    return R.layout.activity_article_list;
  }

  @Override protected void initPageView() {
    super.initPageView();
  }

  @Override protected void initPageViewListener() {
    super.initPageViewListener();
  }

  @SuppressWarnings("unchecked") @Override
  protected void process(Bundle savedInstanceState) {
    super.process(savedInstanceState);
    // Reads the same key that setBundle writes.
    mSubscribeInfo = (ColumnSubscribeInfo) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
    if (mSubscribeInfo == null) {
      finishActivity();
      // Returning here keeps getColumnData from running with a null mSubscribeInfo.
      return;
    }
    mNormalTitleView.setTitleName(mSubscribeInfo.getColumnName());
    getColumnData();
  }

  /**
   * @param info 传一个栏目过去
   */
  public static Bundle setBundle(ColumnSubscribeInfo info) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("Key_Object", info);
    return bundle;
  }

  /**
   * Needs titleArray, which is set only after the child-column request returns. Stops at the last
   * tab.
   */
  void clickRight() {
    if (pager.getCurrentItem() < titleArray.size() - 1) {
      pager.setCurrentItem(pager.getCurrentItem() + 1, true);
    }
  }

  abstract public void showArticleDetail(LearningPopularInfo article);

  @SuppressWarnings("unchecked") private void getColumnData() {
    ServiceFactory.getInstance()
        .getRxFoundHttp()
        .getChildColumn(mSubscribeInfo.getColumnID(),
            new ProgressSubscriber<List<ColumnChildInfo>>(list -> {
              List<ColumnChildInfo> listTemp = new ArrayList<>();
              // The leading tab is added even when no children come back. The strip is then hidden
              // and the pager holds that single page.
              listTemp.add(new ColumnChildInfo(0L, "全部"));
              if (list == null || list.size() == 0) {
                layout_tab_view.setVisibility(View.GONE);
              } else {
                listTemp.addAll(list);
                layout_tab_view.setVisibility(View.VISIBLE);
              }
              setTabPager(listTemp);
            }));
  }

  /**
   * 设置viewpager
   */
  private void setTabPager(List<ColumnChildInfo> listTitle) {
    titleArray = new ArrayList<>();
    List<Fragment> listFragment = new ArrayList<>();
    for (ColumnChildInfo info : listTitle) {
      titleArray.add(info.getColumnName());
      listFragment.add(ArticlePopularListFragment.getInstance(info.getColumnID()));
    }
    mAdapter = new AGFragmentPagerAdapter(getSupportFragmentManager(), listFragment, titleArray);
    pager.setPagingEnabled(true);
    // Keeps every tab's fragment loaded, so moving between tabs does not recreate them.
    pager.setOffscreenPageLimit(listFragment.size());
    pager.setAdapter(mAdapter);
    tabs.setupWithViewPager(pager);
  }
}
