/*
 * Shows a pull-to-refresh list of follow-up visits, each row with the doctor's avatar, the visit
 * time, and the doctor's name followed by the explanation; tapping a row opens that doctor through
 * ViewController. The inherited list base class drives paging. process wires up the list and the
 * empty view, sets paging to (1, 20) and installs the adapter, and requestListData fetches a page
 * and hands its data to loadDataList.
 */
package com.tw.lanvalio.ui.patient;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ListView;

import butterknife.BindView;

import com.ag.common.date.DateUtil;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.tw.lanvalio.R;
import com.tw.lanvalio.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.VisitAgain;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.NormalNullDataView;

/**
 * <p>Title: (复诊计划)</p>
 */
public class FurtherPlanActivity extends BaseListRefreshActivity<VisitAgain, ListView> {
    @BindView(R.id.layout_listview)
    PullToRefreshListView layoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_listview;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_further_plan));
        layoutNullDataView.setNullDataImage(R.mipmap.null_data);
        layoutNullDataView.setNullDataTitle(getString(R.string.str_null_data));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle bundle) {
        super.process(bundle);
        setPullRefreshView(layoutListview, layoutNullDataView);
        initListView(1, 20);
        // Binds one row; the avatar loads asynchronously, while the text fields are set at once.
        mAdapter = new QuickAdapter<VisitAgain>(this, R.layout.item_further_plan) {
            @Override
            protected void convert(BaseAdapterHelper helper, VisitAgain item) {
                PolygonImageView item_img_head = (PolygonImageView) helper.getView(R.id.item_img_head);
                // The item is stored as a tag so the callback can check that the recycled row
                // still shows the same visit; without the check, a late reply could paint another
                // row's avatar.
                item_img_head.setTag(R.id.item_img_head, item);
                NewFriendHelper.getInstance().getFriendByLocalOrServer(item.getDoctorNumber(), member -> {
                    if (item_img_head.getTag(R.id.item_img_head) == item) {
                        ImageHelper.setHeadImage(member.getHeadPortrait(), item_img_head);
                    }
                });
                // The pattern gives year, month and day, each followed by its Chinese unit
                // character, then 24-hour time.
                helper.setText(R.id.item_tv_title, DateUtil.formatDateString(item.getVisitTime(), "yyyy年MM月dd日 HH:mm"));
                // The name and a colon are prefixed only when the name is non-empty: name "A" with
                // explanation "x" gives "A:x", and an empty name gives just "x".
                helper.setText(R.id.item_tv_content, String.format("%s%s", TextUtils.isEmpty(item.getDoctorTrueName()) ? "" : item.getDoctorTrueName() + ":", StringUtils.SafeString(item.getExplain())));
            }
        };
        setListViewAdapter(mAdapter, (parent, view, position, id) -> {
            VisitAgain item = mAdapter.getItem(position);
            // Tapping a row opens the doctor by number with the Search source type and a null
            // final argument.
            ViewController.showMessageAvatarClick(FurtherPlanActivity.this, item.getDoctorNumber(), FriendSourceType.Search.getTypeValue(), null);
        });
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
    }

    @Override
    public void requestListData() {
        // Errors go to the base error listener; a null result passes null to loadDataList.
        ServiceFactory.getInstance().getRxPattientHttp().getVisitAgain(getDataPager(), 0L,
                new ProgressSubscriber<CommonPager<VisitAgain>>(result -> {
                    loadDataList(result == null ? null : result.getData());
                }, getErrorListener(), null));
    }

    /**
     * Opened with request code 1.
     */
    public static void showActivity(Activity context) {
        AGActivity.showActivityForResult(context, FurtherPlanActivity.class, 1);
    }
}
