/*
 * Shows a page with a single rounded text button, which ButterKnife binds and which is given a
 * green background when the page view is built.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.brabelor.library.ui.common.BaseActivity;

public class SearchNoResultActivity extends BaseActivity {

  @BindView(R.id.layout_tv_repeat_search)
  RoundTextView tvRepeatSearch;

  @Override
  protected int initPageLayoutID() {
    return R.layout.activity_search_noresult;
  }

  @Override
  protected void initPageView() {
    super.initPageView();
    // Binding has to happen before the next line, because that line dereferences tvRepeatSearch,
    // which stays null until it is bound.
    ButterKnife.bind(this);

    tvRepeatSearch.getDelegate().setBackgroundColor(mContext.getResources().getColor(R.color.green));
  }

  public void repeatSearch(View view) {
  }
}
