/*
 * Shows the user's box of recommended doctor cards as a paged pull-to-refresh list. process
 * registers the list and empty-state views with the base class, builds an adapter that fills each
 * row from the sender and the card holder, and sets the row click handling. requestListData,
 * overridden from the base class, fetches a page and hands its items to loadDataList. Tapping a
 * row looks the card holder up as a friend and opens either a full or a simple doctor page. The
 * close icon asks for confirmation, deletes the card on the server, and removes it from the
 * adapter, showing the empty view when none remain.
 */
package com.tw.sylero.ui.usercenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.other.StringUtils;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.doctor.DoctorInfoActivity;
import com.tw.sylero.ui.chat.doctor.DoctorSimpleActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.model.im_friend.FriendMember;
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

public class CardListActivity extends BaseListRefreshActivity<UserCardInfo, ListView> {
    TextView layoutTvTooltip;
    PullToRefreshListView layoutListview;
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
        // The tooltip line is made visible explicitly and filled with the card box hint.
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
        // Registers the bound list and empty-state view with the base class before the list is
        // configured below.
        setPullRefreshView(layoutListview,layoutNullDataView);
        initListView(16,20);
        // Converts 16 dp to pixels for this screen's density, e.g. 32 px at density 2.0, and uses
        // it for both padding arguments.
        int padding16 = ScreenUtils.dip2px(CardListActivity.this,16);
        setListViewPadding(padding16,padding16);
        mAdapter = new QuickAdapter<UserCardInfo>(this, R.layout.item_cardbox) {
            @Override
            protected void convert(BaseAdapterHelper helper, final UserCardInfo item) {
                // The row title is the sender's name from getName, followed by a fixed
                // recommendation suffix.
                helper.setText(R.id.item_tv_title,String.format("%s 推荐",getName(item.getSender())));
                UserCardForCarder temp = item.getCarder();
                PolygonImageView itemImgHead = helper.getView(R.id.item_img_head);
                ImageHelper.setHeadImage(temp.getHeadPortrait(),itemImgHead);
                // The name line joins the holder's name and professional title with " | ", and the
                // title goes through SafeString first.
                helper.setText(R.id.item_tv_name,String.format("%s | %s",getName(temp), StringUtils.SafeString(temp.getProfessionalTitles())));
                helper.setText(R.id.item_tv_hospital,temp.getLicensedPlace());
                helper.setText(R.id.item_tv_room,temp.getLicensedScope());
                // A fresh listener is set on every convert, so a recycled row always deletes the
                // item it currently shows.
                helper.setOnClickListener(R.id.item_img_close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteCard(item);
                    }
                });
            }
        };
        setListViewAdapter(mAdapter, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The lookup uses the card holder's user number, not the sender's.
                final long userNumber = mAdapter.getItem(i).getCarder().getUserNumber();
                // The friend may come from the local store or the server, and the callback may
                // receive null, which the check below handles.
                NewFriendHelper.getInstance().getFriendByLocalOrServer(userNumber,
                        (FriendMember friendForSimple) -> {
                            // Only a found friend whose group id is above zero opens
                            // DoctorInfoActivity with its IM access value. Otherwise
                            // DoctorSimpleActivity opens with a who-recommended source text built
                            // from the friend's show name, and the friend may be null on that
                            // path.
                            if (friendForSimple != null && friendForSimple.getGroupID() > 0) {
                                DoctorInfoActivity.showActivity(ActivityHelper.getInstance().getLastActivity(),friendForSimple.getIMAccess());
                            } else {
                                DoctorSimpleActivity.showActivity(ActivityHelper.getInstance().getLastActivity(),userNumber,
                                        String.format(FriendSourceType.WhoRecommend.getTypeValue(), AppHelper.getShowName(friendForSimple)));
                            }
                        });
            }
        });
    }

    @Override
    public void requestListData() {
        // getDataPager supplies the current paging state; a null response passes null on to
        // loadDataList.
        ServiceFactory.getInstance().getRxIMFriendHttp().getCard(getDataPager(),
                new ProgressSubscriber<CommonPager<UserCardInfo>>(data -> loadDataList(data == null ? null : data.getData()),
                        getErrorListener(), null));
    }
    /**
     * The request is sent only from the bottom dialog's confirm callback. The server call takes a
     * list, so the single card id is wrapped in a one-element list.
     */
    private void deleteCard(final UserCardInfo item){
        DialogHelper.getInstance().showBottomDialog(this, "您确定要删除该医生名片吗？", "确定删除",
                dialogResult -> {
                    List<Long> ids = new ArrayList<>();
                    ids.add(item.getID());
                    ServiceFactory.getInstance().getRxIMFriendHttp().deleteCard(ids, new ProgressSubscriber<CommonJson>
                            (data -> {
                                // The item is removed locally only on the success callback and no
                                // reload follows, so the empty view must be shown here when the
                                // last card goes.
                                mAdapter.remove(item);
                                if(mAdapter.getCount() == 0){
                                    layoutNullDataView.showNullDataView();
                                }
                            }));
                });
    }
    /**
     * Prefers the true name, then the nickname, then the user number as text, and empty strings
     * count as missing. For example, an empty true name and an empty nickname with user number
     * 10025 give "10025".
     */
    private String getName(UserCardForCarder temp){
        if(!TextUtils.isEmpty(temp.getTrueName())){
            return temp.getTrueName();
        }
        if(!TextUtils.isEmpty(temp.getNiceName())){
            return temp.getNiceName();
        }
        return String.valueOf(temp.getUserNumber());
    }
}
