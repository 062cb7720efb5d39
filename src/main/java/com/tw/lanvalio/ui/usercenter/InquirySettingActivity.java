/*
 * Shows one doctor's consultation settings: a row for each weekday with hours, visitor count and
 * time slots, plus the default free time and the prices. `initInquiry` reads the user number,
 * closes the page if it is 0 or less, builds the weekday adapter, sets the title from the friend's
 * display name, and makes two independent requests. The clinic request fills the list and the
 * money request fills the price labels. `mExpandWeekOfDay`, shared by the adapter and the click
 * handler, makes one row at a time show its details.
 */
package com.tw.lanvalio.ui.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.date.DateUtil;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.tw.lanvalio.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.DaySetHourInfo;
import com.brabelor.library.model.clinics.DaySetInfo;
import com.brabelor.library.model.clinics.MoneySetInfo;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.BundleHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * description:问诊设置
 */

public class InquirySettingActivity extends BaseActivity {
    @BindView(R.id.layout_tv_minute_money_toolip)
    TextView layout_tv_minute_money_toolip;
    @BindView(R.id.layout_tv_money)
    TextView layout_tv_money;
    @BindView(R.id.layout_tv_default_time)
    TextView layout_tv_default_time;
    @BindView(R.id.layout_tv_image_text)
    TextView layout_tv_image_text;
    @BindView(R.id.layout_tv_video)
    TextView layout_tv_video;
    @BindView(R.id.layout_listview_everyday)
    ListView layout_listview_everyday;

    private long mUserNumber;
    /**
     * -1 until `initInquiry` sets it, so no row is expanded before that.
     */
    private int mExpandWeekOfDay = -1;

    private QuickAdapter<DaySetInfo> mAdapter;
    /**
     * Stores the last price settings received; it is assigned only on a non-null result.
     */
    private MoneySetInfo mMoneySetInfo;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_inquiry_setting;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initInquiry();
    }

    /**
     * The key written here must match the one `initInquiry` reads.
     */
    public static Bundle setBundle(long userNumber) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", userNumber);
        return bundle;
    }

    public static void showActivity(Activity activity, long userNumber) {
        // Starts the page for a result with request code 1.
        AGActivity.showActivityForResult(activity, InquirySettingActivity.class, 1, "Key_Bundle", setBundle(userNumber));
    }

    private void initInquiry() {
        mUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        // A missing number reads as 0 and closes the page before any request is sent.
        if (mUserNumber <= 0) finishActivity();
        else {
            // `DAY_OF_WEEK` runs from 1 (Sunday) to 7 (Saturday), so this gives 0 to 6; Wednesday,
            // for example, gives 3. Today's row is expanded only if `getDayOfWeek` uses the same
            // numbering.
            mExpandWeekOfDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
            //初始化每天的信息
            mAdapter = new QuickAdapter<DaySetInfo>(this, R.layout.item_eveyday) {
                @Override
                protected void convert(BaseAdapterHelper helper, DaySetInfo item) {
                    // Both branches set the background and the visibility, because rows are
                    // recycled and keep their last state otherwise.
                    if (item.getDayOfWeek() == mExpandWeekOfDay) {
                        helper.setBackgroundColor(R.id.item_layout,getResources().getColor(R.color.color_bg_thin_gray));
                        helper.setVisible(R.id.item_detail, true);
                    } else {
                        helper.setBackgroundColor(R.id.item_layout,getResources().getColor(R.color.white));
                        helper.setVisible(R.id.item_detail, false);
                    }
                    helper.setText(R.id.item_tv_week, DataHelper.getInstance().getDayOfWeek(item.getDayOfWeek()));
                    // A day with 0 hours, or one that is marked unavailable, shows "/" in both
                    // columns, whatever its time slots are.
                    if (item.getHours() <= 0 || !item.isAvailable()) {
                        helper.setText(R.id.item_tv_hour, "/");
                        helper.setText(R.id.item_tv_count, "/");
                        helper.setText(R.id.item_tv_work_time, "已设置这天不接诊");
                    } else {
                        // One decimal is kept; for example, 2.5 hours shows as "2.5小时".
                        helper.setText(R.id.item_tv_hour, String.format(Locale.CHINA, "%.1f小时", item.getHours()));
                        helper.setText(R.id.item_tv_count, String.valueOf(item.getPersonals()));
                        List<String> timeStr = new ArrayList<>();
                        // Unavailable slots are skipped, and the rest are joined with commas as
                        // "HH:mm-HH:mm".
                        for (DaySetHourInfo info : item.getDaySetHours()) {
                            if (!info.isAvailable()) continue;
                            timeStr.add(String.format("%s-%s", DateUtil.formatHourMinuteString(info.getBeginTime(), "HH:mm"),
                                    DateUtil.formatHourMinuteString(info.getEndTime(), "HH:mm")));
                        }
                        // If all slots are unavailable, the row says that no slots are set, even
                        // though its hours are above 0.
                        if (timeStr.size() == 0) helper.setText(R.id.item_tv_work_time, "未设置接诊时段");
                        else helper.setText(R.id.item_tv_work_time, StringUtils.listToString(timeStr, ","));
                    }
                }
            };
            mAdapter.setiAutoView(iAutoView);
            layout_listview_everyday.setAdapter(mAdapter);
            layout_listview_everyday.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DaySetInfo daySetInfo = mAdapter.getItem(position);
                    // Tapping a row expands it. `notifyDataSetChanged` redraws every row, so the
                    // row that was expanded before collapses.
                    mExpandWeekOfDay = daySetInfo.getDayOfWeek();
                    mAdapter.notifyDataSetChanged();
                }
            });

            // The title stays empty until the friend lookup returns.
            NewFriendHelper.getInstance().getFriendByLocalOrServer(mUserNumber, newFriendDetail -> {
                mNormalTitleView.setTitleName(AppHelper.getShowName(newFriendDetail));
            });
            // The two requests run independently, and either one may finish first.
            initClinicsData();
            initClinicsMoneyData(null);
        }
    }

    private void initClinicsData() {
        ServiceFactory.getInstance().getRxCLinicsHttp()
                .getClinics(mUserNumber, new ProgressSubscriber<>(result -> {
                    // An empty or null result keeps whatever the list already shows.
                    if (result == null || result.size() <= 0) return;
                    mAdapter.clear();
                    // Moves the first entry to the end; for example, [A, B, C] becomes [B, C, A].
                    // This changes the list the callback received.
                    DaySetInfo today = result.get(0);
                    result.remove(today);
                    result.add(today);
                    mAdapter.addAll(result);
                }, this));
    }

    /**
     * The context is handed to the `ProgressSubscriber`. `initInquiry` passes null here, while
     * `initClinicsData` passes the activity.
     */
    private void initClinicsMoneyData(Context context) {
        ServiceFactory.getInstance().getRxCLinicsHttp()
                .getClinicsMoney(mUserNumber, new ProgressSubscriber<>(result -> {
                            if (result == null) return;
                            this.mMoneySetInfo = result;
                            setClinicsMoneyView(result);
                        }
                        , context));
    }

    private void setClinicsMoneyView(MoneySetInfo result) {
        // The default time feeds both the tooltip and the time label. For example, 5 gives
        // "5分钟后收费" and "5分钟", and a default of 10 gives "￥10.00".
        layout_tv_minute_money_toolip.setText(String.format(Locale.CHINA, "%d分钟后收费", result.getDefaultTime()));
        layout_tv_money.setText(String.format(Locale.CHINA, "￥%.2f", result.getDefaultMoney()));
        layout_tv_default_time.setText(String.format(Locale.CHINA, "%d分钟", result.getDefaultTime()));
        // The per-minute prices for image-text and video are shaped by `cutAfterDotZero` before
        // "￥…/分钟" is added around them.
        layout_tv_image_text.setText(String.format("￥%s/分钟", StringUtils.cutAfterDotZero(result.getImageTextMinuteMoney())));
        layout_tv_video.setText(String.format("￥%s/分钟", StringUtils.cutAfterDotZero(result.getVideoMinuteMoney())));
    }
}
