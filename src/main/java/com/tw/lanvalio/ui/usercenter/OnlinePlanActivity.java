/*
 * Shows one user's weekly online times as a pull-to-refresh list with one row per day. The user
 * number arrives in the launch bundle under "Key_Params", and initPageView reads it and finishes
 * the page when it is missing or not positive. Otherwise initPageView shows a fixed tooltip, sets
 * the title, wires the list and null-data views, and installs an adapter that renders each
 * DaySetInfo. requestListData fetches the day list for mUserNumber, moves the first entry to the
 * end, and replaces the adapter contents. Each row shows the day name on the left and the
 * available hour ranges on the right.
 */
package com.tw.lanvalio.ui.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.tw.lanvalio.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.DaySetHourInfo;
import com.brabelor.library.model.clinics.DaySetInfo;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * describe：在线时间安排
 */

public class OnlinePlanActivity extends BaseListRefreshActivity<DaySetInfo, ListView> {
  @BindView(R.id.layout_listview)
  PullToRefreshListView mLayoutListview;
  @BindView(R.id.layout_null_data_view)
  NormalNullDataView mLayoutNullDataView;
  @BindView(R.id.layout_tv_tooltip)
  TextView mLayoutTvTooltip;

  /**
   * Set only in initPageView, and requestListData sends it as the query key, so it must be
   * positive before any request.
   */
  private long mUserNumber;//用户编号

  /**
   * The key "Key_Params" must match the one initPageView reads, or the page sees 0 and closes.
   */
  public static Bundle setBundle(long userNumber){
    Bundle bundle = new Bundle();
    bundle.putLong("Key_Params",userNumber);
    return bundle;
  }
  public static void showActivity(Activity activity,long userNumber){
    AGActivity.showActivityForResult(activity, OnlinePlanActivity.class,1,"Key_Bundle",setBundle(userNumber));
  }

  @Override
  protected int initPageLayoutID() {
    return R.layout.activity_pull_listview;
  }

  @Override
  protected void initPageView() {
    super.initPageView();
    // The default 0 stands for an absent value, which the check below rejects.
    mUserNumber = BundleHelper.getBundleLong(getIntent(),"Key_Params",0);
    if (mUserNumber<=0){
      finishActivity();
      // Returning right after finishing skips all view and adapter setup for an invalid user
      // number.
      return;
    }
    mLayoutTvTooltip.setVisibility(View.VISIBLE);
    mLayoutTvTooltip.setText("由于医生需要照看病人、进行手术等，在线时间仅供参考，敬请谅解");
    mNormalTitleView.setTitleName(getString(R.string.str_online_plan));
    setPullRefreshView(mLayoutListview,mLayoutNullDataView);
    initListView(2, R.color.transparent,20, PullToRefreshBase.Mode.PULL_FROM_START);
    mAdapter = new QuickAdapter<DaySetInfo>(this,R.layout.item_charge_setting) {
      @Override
      protected void convert(BaseAdapterHelper helper, DaySetInfo item) {
        NormalTextImageRightView view = helper.getView(R.id.item_layout);
        view.hideRightIcon();
        view.setLeftTitle(DataHelper.getInstance().getDayOfWeek(item.getDayOfWeek()));
        List<String> timeStr = new ArrayList<>();
        // Only hours flagged as available are listed, each as begin-end in "HH:mm" form, so two
        // available slots become two entries such as "09:00-12:00" and "14:00-18:00".
        for (DaySetHourInfo hourInfo : item.getDaySetHours()) {
          if (hourInfo.isAvailable()) {
            timeStr.add(String.format("%s-%s",
                    DateUtil.formatHourMinuteString(hourInfo.getBeginTime(), "HH:mm"),
                    DateUtil.formatHourMinuteString(hourInfo.getEndTime(), "HH:mm")));
          }
        }
        // A day with no available hours shows the placeholder text, whether its hour list is empty
        // or every hour is unavailable.
        if (timeStr.size() == 0) {
          view.setRightValue("未安排在线时间");
        } else {
          // The ranges are joined with ",", so the two slots above read as one line,
          // "09:00-12:00,14:00-18:00".
          view.setRightValue(StringUtils.listToString(timeStr, ","));
        }
      }
    };
    setListViewAdapter(mAdapter);
  }

  @Override
  protected void initPageViewListener() {
    super.initPageViewListener();
  }

  @Override
  protected void process(Bundle savedInstanceState) {
    super.process(savedInstanceState);
  }

  @Override
  public void requestListData() {
    ServiceFactory.getInstance().getRxCLinicsHttp()
        .getClinics(mUserNumber, new ProgressSubscriber<>(result -> {
          // A null or empty result leaves the adapter untouched, so rows from an earlier load stay
          // on screen.
          if (result != null && result.size() > 0) {
            // Clearing first makes a refresh replace the rows rather than append duplicates.
            mAdapter.clear();
            // move the first day to the end of the list
            DaySetInfo monday = result.get(0);
            // remove(Object) drops the first equal element, which is the one just taken from index
            // 0, and add appends it, so for example [d0, d1, … d6] becomes [d1, … d6, d0], and a
            // single-item list is unchanged.
            result.remove(monday);
            result.add(monday);
            mAdapter.addAll(result);
          }
        },getErrorListener(),null));
  }
}
