/*
 * Base favorites screen that, once set up, requests the child columns of parent ID 0. It builds
 * one ArticleFavoriteListFragment tab per column, behind a leading tab with column ID 0.
 * titleArray and mAdapter are set only when that request returns, so clickRight and
 * onActivityResult rely on it having completed. Subclasses decide how a chosen favorite is shown.
 */
package com.brabelor.library.ui.found.popular;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;

import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.learning.ArticleFavoriteInfo;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.brabelor.library.model.learning.ColumnSubscribeInfo;
import com.brabelor.library.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFavoriteListActivity extends BaseActivity {
  RelativeLayout layout_tab_view;
  TabLayout tabs;
  CustomViewPager pager;

  /**
   * Holds one title per pager page, in the same order as the fragments, and its size bounds
   * clickRight.
   */
  private List<String> titleArray;
  private AGFragmentPagerAdapter mAdapter;

  @Override protected int initPageLayoutID() {
    return R.layout.activity_article_list;
  }

  @Override protected void initPageView() {
    super.initPageView();
    mNormalTitleView.setTitleName(getString(R.string.str_collect_box));
  }

  @Override protected void initPageViewListener() {
    super.initPageViewListener();
  }

  @Override protected void process(Bundle savedInstanceState) {
    super.process(savedInstanceState);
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
   * Moves one page right with animation and stops at the last tab. With 3 tabs, index 2 is not
   * advanced.
   */
  void clickRight() {
    if (pager.getCurrentItem() < titleArray.size() - 1) {
      pager.setCurrentItem(pager.getCurrentItem() + 1, true);
    }
  }

  abstract public void showArticleDetail(ArticleFavoriteInfo info);

  /**
   * The leading tab is always added, so the pager has at least one page even when the server
   * returns null or an empty list. In that case the tab strip is hidden.
   */
  @SuppressWarnings("unchecked") private void getColumnData() {
    ServiceFactory.getInstance()
        .getRxFoundHttp()
        .getChildColumn(0, new ProgressSubscriber<List<ColumnChildInfo>>(list -> {
          List<ColumnChildInfo> listTemp = new ArrayList<>();
          ColumnChildInfo allInfo = new ColumnChildInfo();
          allInfo.setColumnID(0L);
          allInfo.setColumnName("全部");
          listTemp.add(allInfo);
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
      listFragment.add(ArticleFavoriteListFragment.getInstance(info.getColumnID()));
    }
    mAdapter =
        new AGFragmentPagerAdapter(getSupportFragmentManager(), listFragment, titleArray);
    pager.setPagingEnabled(true);
    // The limit equals the page count, so every tab's fragment stays loaded while switching. With
    // 4 tabs the limit is 4.
    pager.setOffscreenPageLimit(listFragment.size());
    pager.setAdapter(mAdapter);
    tabs.setupWithViewPager(pager);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the result code is checked here, whatever the request code was.
    if (resultCode == 140) {
      //刷新当前页列表
      ArticleFavoriteListFragment fragment =
          (ArticleFavoriteListFragment) mAdapter.instantiateItem(pager, pager.getCurrentItem());
      mAdapter.finishUpdate(pager);
      fragment.refreshListView();
    }
  }
}
