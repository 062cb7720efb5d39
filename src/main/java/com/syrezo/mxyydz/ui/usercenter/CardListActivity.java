/*
 * Shows a pull-to-refresh list of doctor cards that other users recommended to the current user.
 * Each page is fetched from the IM friend service through requestListData and handed to the base
 * list class. Each row shows who recommended the card and the doctor's name, title, place and
 * scope. Tapping a row opens either the full doctor page or a simple doctor page, depending on a
 * friend lookup. Tapping a row's close icon deletes that card after the user confirms.
 */
package com.syrezo.mxyydz.ui.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.ag.http.subscribers.ProgressSubscriber;
import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.ui.chat.doctor.DoctorInfoActivity;
import com.syrezo.mxyydz.ui.chat.doctor.DoctorSimpleActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.model.im_friend.UserCardForCarder;
import com.brabelor.library.model.usercenter.UserCardInfo;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :卡包
 */

public class CardListActivity extends BaseListRefreshActivity<UserCardInfo, ListView> {

    @BindView(R.id.layout_listview)
    PullToRefreshListView layoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;
    @BindView(R.id.layout_tv_tooltip)
    TextView layoutTvTooltip;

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

        // The tooltip is hidden in the shared list layout by default, so this screen turns it on.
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

        // The list and the empty-data view must be registered with the base class before the list
        // is set up and data is loaded.
        setPullRefreshView(layoutListview, layoutNullDataView);
        initListView(16, 20);
        // The 16 dp value is converted to pixels and used for both list padding arguments.
        int padding = ScreenUtils.dip2px(this, 16);
        setListViewPadding(padding, padding);
        mAdapter = new QuickAdapter<UserCardInfo>(this, R.layout.item_cardbox) {
            @Override
            protected void convert(BaseAdapterHelper helper, UserCardInfo item) {

                // The row title is the sender's display name from getName, followed by a fixed
                // recommendation suffix.
                helper.setText(R.id.item_tv_title, String.format("%s 推荐", getName(item.getSender())));

                UserCardForCarder carder = item.getCarder();

                PolygonImageView item_img_head = (PolygonImageView) helper.getView(R.id.item_img_head);
                ImageHelper.setHeadImage(carder.getHeadPortrait(), item_img_head);

                // Combines the doctor's name and professional title with a separator. SafeString
                // is applied to the title.
                helper.setText(R.id.item_tv_name, String.format("%s | %s", getName(carder), StringUtils.SafeString(carder.getProfessionalTitles
                        ())));
                helper.setText(R.id.item_tv_hospital, carder.getLicensedPlace());
                helper.setText(R.id.item_tv_room, carder.getLicensedScope());

                // The close icon deletes only this row's card, after the confirmation dialog in
                // deleteCard.
                helper.setOnClickListener(R.id.item_img_close, view -> {
                    deleteCard(item);
                });
            }
        };
        setListViewAdapter(mAdapter, (parent, view, position, id) -> {

            UserCardInfo cardInfo = (UserCardInfo) mAdapter.getItem(position);
            long userNumber = cardInfo.getCarder().getUserNumber();
            // The friend is looked up locally or on the server. A result with a group ID above 0
            // opens the full doctor page with its IM access value. Any other result, including
            // null, opens the simple page, labelled as a recommendation with the result's show
            // name.
            NewFriendHelper.getInstance().getFriendByLocalOrServer(userNumber, result -> {
                if (result != null && result.getGroupID() > 0) {
                    // The next screen is launched from ActivityHelper's last activity rather than
                    // from this activity instance.
                    DoctorInfoActivity.showActivity(ActivityHelper.getInstance().getLastActivity(), result.getIMAccess());
                } else {
                    DoctorSimpleActivity.showActivity(ActivityHelper.getInstance().getLastActivity
                            (), userNumber, String.format(FriendSourceType.WhoRecommend.getTypeValue(), AppHelper.getShowName(result)));
                }
            });
        });
    }

    @Override
    public void requestListData() {
        // Requests the page described by getDataPager. Errors go to the base class's error
        // listener.
        ServiceFactory.getInstance().getRxIMFriendHttp().getCard(getDataPager(), new ProgressSubscriber<>(result -> {
            CommonPager<UserCardInfo> pager = null;
            // A null response passes a null pager to loadDataList, leaving the empty-data handling
            // to the base class.
            if (result != null) {
                pager = result.getData();
            }
            loadDataList(pager);
        }, getErrorListener(), null));
    }

    private void deleteCard(UserCardInfo cardInfo) {
        // Nothing is deleted until the user confirms in the bottom dialog.
        DialogHelper.getInstance().showBottomDialog(this, "您确定要删除该医生名片吗？", "确定删除", view -> {

            // The delete service takes a list of IDs, so the single card ID is wrapped in a
            // one-element list.
            List<Long> ids = new ArrayList<>();
            ids.add(cardInfo.getID());
            ServiceFactory.getInstance().getRxIMFriendHttp().deleteCard(ids, new ProgressSubscriber<>(result -> {

                // On success, the card is removed from the adapter locally with no reload. When
                // the last card goes, the empty-data view is shown.
                mAdapter.remove(cardInfo);
                if (mAdapter.getCount() == 0) {
                    layoutNullDataView.showNullDataView();
                }
            }));
        });
    }

    /**
     * Picks the first non-empty name: true name, then nickname, then the user number as text. For
     * example, if both names are empty and the user number is 1001, the result is "1001".
     */
    private String getName(UserCardForCarder item) {
        if (!TextUtils.isEmpty(item.getTrueName())) {
            return item.getTrueName();
        }
        if (!TextUtils.isEmpty(item.getNiceName())) {
            return item.getNiceName();
        }
        return String.valueOf(item.getUserNumber());
    }
}
