/*
 * Shows a read-only weekly list of one user's online time slots, with pull-down refresh. The
 * caller passes the user number through setBundle or showActivity, and initPageView reads it back.
 * A non-positive number ends the page. Otherwise initPageView shows the tooltip and title, sets up
 * the pull list and installs an adapter that shows each day's available slots. requestListData
 * fetches the week for mUserNumber, moves the first day to the end and refills that adapter, so it
 * relies on both fields being set in initPageView first.
 */
package com.tw.sylero.ui.usercenter;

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
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.DaySetHourInfo;
import com.brabelor.library.model.clinics.DaySetInfo;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * Read-only weekly list of a user's online time slots, with pull-to-refresh.
 */
public class OnlinePlanActivity extends BaseListRefreshActivity<DaySetInfo, ListView> {
    @BindView(R.id.layout_listview)
    PullToRefreshListView mLayoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView mLayoutNullDataView;
    @BindView(R.id.layout_tv_tooltip)
    TextView mLayoutTvTooltip;
    /**
     * Set once in initPageView. It stays 0 when the extra is missing, which finishes the page.
     */
    private long mUserNumber;

    public static Bundle setBundle(long userNumber) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", userNumber);
        return bundle;
    }

    /**
     * Opens the page for a result with request code 1, nesting the user bundle under "Key_Bundle".
     */
    public static void showActivity(Activity activity, long userNumber) {
        AGActivity.showActivityForResult(activity, OnlinePlanActivity.class, 1, "Key_Bundle",
                setBundle(userNumber));
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_listview;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        // The key must match the one written by setBundle.
        mUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        // A missing or non-positive user number finishes the page, and the list is never set up.
        if (mUserNumber <= 0) finishActivity();
        else {
            // 用来显示tooltip
            mLayoutTvTooltip.setVisibility(View.VISIBLE);
            mLayoutTvTooltip.setText("由于医生需要照看病人、进行手术等，在线时间仅供参考，敬请谅解");

            mNormalTitleView.setTitleName(getString(R.string.str_online_plan));
            setPullRefreshView(mLayoutListview, mLayoutNullDataView);
            // PULL_FROM_START allows only the pull-down gesture at the top of the list, so there
            // is no pull-up loading.
            initListView(2, R.color.transparent, 20, PullToRefreshBase.Mode.PULL_FROM_START);

            mAdapter = new QuickAdapter<DaySetInfo>(this, R.layout.item_charge_setting) {
                @Override
                protected void convert(BaseAdapterHelper helper, DaySetInfo item) {
                    // The item_layout view in item_charge_setting must be a
                    // NormalTextImageRightView, or this assignment throws a ClassCastException.
                    NormalTextImageRightView view = helper.getView(R.id.item_layout);
                    // Rows are not tappable actions here, so the right arrow is hidden.
                    view.hideRightIcon();
                    view.setLeftTitle(DataHelper.getInstance().getDayOfWeek(item.getDayOfWeek()));
                    List<String> timeStr = new ArrayList<>();
                    // Unlike InquirySettingActivity, the day's own availability and hours are not
                    // checked here. Only slot availability decides what is shown.
                    for (DaySetHourInfo hourInfo : item.getDaySetHours()) {
                        if (hourInfo.isAvailable()) {
                            // Available slots are joined by commas, e.g.
                            // "09:00-11:30,15:00-17:00".
                            timeStr.add(String.format("%s-%s", DateUtil.formatHourMinuteString(hourInfo.getBeginTime(), "HH:mm"),
                                    DateUtil.formatHourMinuteString(hourInfo.getEndTime(), "HH:mm")));
                        }
                    }
                    // This covers both an empty slot list and a list where every slot is
                    // unavailable.
                    if (timeStr.size() == 0) {
                        view.setRightValue("未安排在线时间");
                    } else {
                        view.setRightValue(StringUtils.listToString(timeStr, ","));
                    }
                }
            };
            // This fills the inherited mAdapter field that requestListData later clears and
            // refills.
            setListViewAdapter(mAdapter);
        }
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
        // Each refresh fetches the whole week again, and a non-empty result replaces every row.
        // Errors go to the base class's error listener instead of being handled here.
        ServiceFactory.getInstance().getRxCLinicsHttp().getClinics(mUserNumber, new ProgressSubscriber<List<DaySetInfo>>(result -> {
            // A null or empty result keeps the rows already shown.
            if (result != null && result.size() > 0) {
                // 数据重排序
                mAdapter.clear();
                // The first entry moves to the end, e.g. [A,B,…,G] becomes [B,…,G,A]. The list
                // must be mutable.
                DaySetInfo monday = result.get(0);
                // Removing by object takes out the first matching entry, which is index 0 here, so
                // the order of the other six is kept.
                result.remove(monday);
                result.add(monday);
                mAdapter.addAll(result);
            }
        }, getErrorListener(), null));
    }

}
