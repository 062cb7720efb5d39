/*
 * Shows one user's weekly consultation schedule as a list of days, together with the fee settings.
 * process calls initInquiry, which reads the user number from the intent and closes the screen
 * when it is missing. Otherwise it builds the day adapter and starts three requests, for the title
 * name, the schedule and the fees. Each row is drawn expanded or collapsed by comparing its day
 * with mExpandWeekOfDay, which starts at today and changes on tap. The schedule and fee replies
 * fill the adapter and the text views when they arrive.
 */
package com.tw.sylero.ui.usercenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.DaySetHourInfo;
import com.brabelor.library.model.clinics.DaySetInfo;
import com.brabelor.library.model.clinics.MoneySetInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class InquirySettingActivity extends BaseActivity {
    @BindView(R.id.layout_listview_everyday)
    ListView layout_listview_everyday;
    @BindView(R.id.layout_tv_money)
    TextView layout_tv_money;
    @BindView(R.id.layout_tv_default_time)
    TextView layout_tv_default_time;
    @BindView(R.id.layout_tv_image_text)
    TextView layout_tv_image_text;
    @BindView(R.id.layout_tv_video)
    TextView layout_tv_video;
    @BindView(R.id.layout_tv_minute_money_toolip)
    TextView layout_tv_minute_money_toolip;
    private QuickAdapter<DaySetInfo> mAdapter;
    /**
     * Identifies whose settings are shown; it is read once from the intent and sent with both
     * requests.
     */
    private long mUserNumber;
    /**
     * Day number of the expanded row; it stays -1 until initInquiry sets it to today.
     */
    private int mExpandWeekOfDay = -1;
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
     * The "Key_Params" key here must match the one initInquiry reads back.
     */
    public static Bundle setBundle(long userNumber) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", userNumber);
        return bundle;
    }

    public static void showActivity(Activity activity, long userNumber) {
        AGActivity.showActivityForResult(activity, InquirySettingActivity.class, 1, "Key_Bundle",
                setBundle(userNumber));
    }

    private void initInquiry() {
        mUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        // A missing key yields the default 0, so an absent or non-positive number closes the
        // screen before any request is made.
        if (mUserNumber <= 0) finishActivity();
        else {
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives Sunday
            // 0, Monday 1 and Saturday 6; this value is compared directly with each item's
            // getDayOfWeek().
            mExpandWeekOfDay = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1; // 获取今天是周几,周日是1，周一是2。。。

            mAdapter = new QuickAdapter<DaySetInfo>(this, R.layout.item_eveyday) {
                @Override
                protected void convert(BaseAdapterHelper helper, DaySetInfo item) {
                    // A matching row gets the gray background and shows its detail area; every
                    // other row is white with the detail hidden.
                    if (item.getDayOfWeek() == mExpandWeekOfDay) {
                        helper.setBackgroundColor(R.id.item_layout, InquirySettingActivity.this.getResources().getColor(R.color.color_bg_thin_gray));
                        helper.setVisible(R.id.item_detail, true);
                    } else {
                        helper.setBackgroundColor(R.id.item_layout, InquirySettingActivity.this.getResources().getColor(R.color.white));
                        helper.setVisible(R.id.item_detail, false);
                    }

                    helper.setText(R.id.item_tv_week, DataHelper.getInstance().getDayOfWeek(item.getDayOfWeek()));

                    // A day with zero or negative hours, or one marked unavailable, shows slashes
                    // and the no-consultation text instead of its figures.
                    if (item.getHours() <= 0 || !item.isAvailable()) {
                        helper.setText(R.id.item_tv_hour, "/");
                        helper.setText(R.id.item_tv_count, "/");
                        helper.setText(R.id.item_tv_work_time, "已设置这天不接诊");
                    } else {
                        // Uses one decimal place, so 7.5 hours shows as 7.5 followed by the hour
                        // unit.
                        helper.setText(R.id.item_tv_hour, String.format(Locale.CHINA, "%.1f小时", item.getHours()));
                        helper.setText(R.id.item_tv_count, String.valueOf(item.getPersonals()));
                        List<String> timeStr = new ArrayList<>();
                        // Lists only available slots, so two slots of 08:00-12:00 and 14:00-18:00
                        // become one comma-joined string; if no slot is available, the not-set
                        // text is shown instead.
                        for (DaySetHourInfo hourInfo : item.getDaySetHours()) {
                            if (hourInfo.isAvailable()) {
                                timeStr.add(String.format("%s-%s", DateUtil.formatHourMinuteString(hourInfo.getBeginTime(), "HH:mm"),
                                        DateUtil.formatHourMinuteString(hourInfo.getEndTime(), "HH:mm")));
                            }
                        }
                        if (timeStr.size() == 0) {
                            helper.setText(R.id.item_tv_work_time, "未设置接诊时段");
                        } else {
                            helper.setText(R.id.item_tv_work_time, StringUtils.listToString(timeStr, ","));
                        }
                    }
                }
            };
            mAdapter.setiAutoView(iAutoView);
            layout_listview_everyday.setAdapter(mAdapter);
            // Tapping a row makes its day the expanded one and redraws the list, so the previously
            // expanded row collapses.
            layout_listview_everyday.setOnItemClickListener((parent, view, position, id) -> {
                DaySetInfo info = mAdapter.getItem(position);
                mExpandWeekOfDay = info.getDayOfWeek();
                mAdapter.notifyDataSetChanged();
            });
            // 设置标题名
            NewFriendHelper.getInstance().getFriendByLocalOrServer(mUserNumber, friendMember -> mNormalTitleView.setTitleName(AppHelper.getShowName(friendMember)));
            // 设置每天接诊数据
            initClinicsData();
            // 设置费用设置
            initClinicsMoneyData(null);
        }
    }

    // 设置每天接诊数据
    private void initClinicsData() {
        ServiceFactory.getInstance().getRxCLinicsHttp().getClinics(mUserNumber, new ProgressSubscriber<List<DaySetInfo>>(result -> {
            // A null or empty reply leaves the list as it was.
            if (result != null && result.size() > 0) {
                // 数据重排序
                mAdapter.clear();
                // Moves the first day returned to the end, so a reply ordered A, B, …, G is shown
                // as B, …, G, A; the reply list itself is changed in place.
                DaySetInfo monday = result.get(0);
                result.remove(monday);
                result.add(monday);
                mAdapter.addAll(result);
            }
        }, this));
    }

    // 设置费用数据
    private void initClinicsMoneyData(Context context) {
        // The progress subscriber gets the context argument, which initInquiry passes as null,
        // whereas the schedule request passes this activity.
        ServiceFactory.getInstance().getRxCLinicsHttp().getClinicsMoney(mUserNumber, new ProgressSubscriber<>(result -> {
            if (result != null) {
                // A null reply leaves the fee views unchanged.
                mMoneySetInfo = result;
                setClinicsMoneyView(result);
            }
        }, context));
    }

    // 设置问诊费用显示
    private void setClinicsMoneyView(MoneySetInfo moneySetInfo) {

        // getDefaultTime() is a whole number of minutes used in both the charge notice and the
        // default-time label; for example, 5 gives 5 followed by the minute text.
        String str = String.format(Locale.CHINA, "%d分钟后收费", moneySetInfo.getDefaultTime());
        layout_tv_minute_money_toolip.setText(str);
        // Uses two decimal places after the yuan sign, so 30 shows as ￥30.00.
        layout_tv_money.setText(String.format(Locale.CHINA, "￥%.2f", moneySetInfo.getDefaultMoney()));

        layout_tv_default_time.setText(String.format(Locale.CHINA, "%d分钟",moneySetInfo.getDefaultTime()));
        // Each per-minute price passes through cutAfterDotZero before the yuan sign and the
        // per-minute suffix are added.
        layout_tv_image_text.setText(String.format("￥%s/分钟", StringUtils.cutAfterDotZero(moneySetInfo.getImageTextMinuteMoney())));
        layout_tv_video.setText(String.format("￥%s/分钟", StringUtils.cutAfterDotZero(moneySetInfo.getVideoMinuteMoney())));
    }

}
