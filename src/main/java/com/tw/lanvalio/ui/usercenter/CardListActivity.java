/*
 * Shows a paged, pull-to-refresh list of doctor business cards that others have recommended to the
 * user. `process` sets up the refresh view, the padding and a `QuickAdapter` that draws each card.
 * Paging and loading go through `requestListData`, which hands each page to `loadDataList`.
 * Tapping a card looks up the doctor locally or on the server and opens a full profile or a short
 * one. The close icon asks for confirmation, deletes the card on the server, and removes it from
 * the adapter.
 */
package com.tw.lanvalio.ui.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.other.StringUtils;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.tw.lanvalio.R;
import com.tw.lanvalio.ui.chat.doctor.DoctorInfoActivity;
import com.tw.lanvalio.ui.chat.doctor.DoctorSimpleActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.model.im_friend.UserCardForCarder;
import com.brabelor.library.model.usercenter.UserCardInfo;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子名片包
 */

public class CardListActivity extends BaseListRefreshActivity<UserCardInfo, ListView> {
    @BindView(R.id.layout_tv_tooltip)
    TextView layoutTvTooltip;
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
        mNormalTitleView.setTitleName(getString(R.string.str_card_box));
        layoutNullDataView.setNullDataImage(R.mipmap.null_data);
        layoutNullDataView.setNullDataTitle(getString(R.string.str_null_card));
        // The tooltip bar is visible only on this page, while the shared layout is reused
        // elsewhere.
        layoutTvTooltip.setVisibility(View.VISIBLE);
        layoutTvTooltip.setText(getString(R.string.str_card_box_tooltip));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The null-data view registered here is the same one `deleteCard` shows when the last card
        // is removed.
        setPullRefreshView(layoutListview, layoutNullDataView);
        initListView(16, 20);
        // 16 dp is turned into pixels for the current screen density and used for both padding
        // sides.
        int padding = ScreenUtils.dip2px(this, 16);
        setListViewPadding(padding, padding);
        mAdapter = new QuickAdapter<UserCardInfo>(this,
                R.layout.item_cardbox) {
            @Override
            protected void convert(BaseAdapterHelper helper, UserCardInfo item) {
                // The title names the sender with the same name fallback as `getName`.
                helper.setText(R.id.item_tv_title, String.format("%s 推荐", getName(item.getSender())));
                UserCardForCarder carder = item.getCarder();
                PolygonImageView item_img_head = helper.getView(R.id.item_img_head);
                // `getCarder()` is used without a null check, so every card must carry a carder.
                ImageHelper.setHeadImage(carder.getHeadPortrait(), item_img_head);

                // A name with an empty title, for example, gives "Li | " once `SafeString` has
                // handled a null title.
                helper.setText(R.id.item_tv_name, String.format("%s | %s", getName(carder), StringUtils.SafeString(carder.getProfessionalTitles())));
                helper.setText(R.id.item_tv_hospital, carder.getLicensedPlace());
                helper.setText(R.id.item_tv_room, carder.getLicensedScope());
                // The listener is set again each time the row is drawn, so a recycled row always
                // deletes the card it is showing now.
                helper.setOnClickListener(R.id.item_img_close, view -> {
                    deleteCard(item);
                });
            }
        };
        setListViewAdapter(mAdapter, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position is used directly as the adapter index.
                UserCardInfo card = mAdapter.getItem(position);
                long userNumber = card.getCarder().getUserNumber();
                //展示医生信息
                NewFriendHelper.getInstance().getFriendByLocalOrServer(userNumber, newFriendDetail -> {
                    // A friend with a group ID above 0 opens the full profile through its IM
                    // access. A missing friend or a group ID of 0 opens the short profile with a
                    // "recommended by" source text.
                    if (null != newFriendDetail && newFriendDetail.getGroupID() > 0) {
                        DoctorInfoActivity.showActivity(ActivityHelper.getInstance().getLastActivity(), newFriendDetail.getIMAccess());
                    } else {
                        DoctorSimpleActivity.showActivity(ActivityHelper.getInstance().getLastActivity(), userNumber, String.format(FriendSourceType.WhoRecommend.getTypeValue(), AppHelper.getShowName(newFriendDetail)));
                    }
                });
            }
        });
    }

    @Override
    public void requestListData() {
        ServiceFactory.getInstance().getRxIMFriendHttp()
                .getCard(getDataPager(),
                        new ProgressSubscriber<>(commonPager -> {
                            // A null pager is passed on as a null list, so the base class decides
                            // how to show an empty page.
                            loadDataList(commonPager == null ? null : commonPager.getData());
                        }, getErrorListener(), null));
    }

    //删除名片
    private void deleteCard(UserCardInfo userCardInfo) {
        DialogHelper.getInstance().showBottomDialog(this,
                "您确定要删除该医生名片吗？",
                "确定删除",
                index -> {
                    // The delete call takes a list of IDs; here it holds just the one card.
                    List<Long> ids = new ArrayList<>();
                    ids.add(userCardInfo.getID());
                    ServiceFactory.getInstance().getRxIMFriendHttp()
                            .deleteCard(ids,
                                    new ProgressSubscriber<>(result ->
                                    {
                                        // The card leaves the list only after the server confirms
                                        // the delete. The empty view appears when the count drops
                                        // to 0.
                                        mAdapter.remove(userCardInfo);
                                        if (mAdapter.getCount() == 0)
                                            layoutNullDataView.showNullDataView();
                                    }));
                });
    }

    /**
     * Uses the true name, then the nickname, then the user number. If both names are empty, user
     * 1001 shows as "1001".
     */
    private String getName(UserCardForCarder item) {
        return !TextUtils.isEmpty(item.getTrueName()) ? item.getTrueName() :
                (!TextUtils.isEmpty(item.getNiceName()) ? item.getNiceName() : String.valueOf(item.getUserNumber()));
    }
}
