/*
 * Shows a pull-to-refresh list of follow-up visits. Each row shows the doctor's avatar, the visit
 * time, and the doctor's name joined to a note. process sets up the list, the adapter and the row
 * click, and requestListData fetches a page through getDataPager() and passes the rows to
 * loadDataList. Tapping a row passes the doctor number to ViewController.
 */
package com.syrezo.mxyydz.ui.patient;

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
import com.ag.http.subscribers.ProgressSubscriber;
import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.VisitAgain;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.NormalNullDataView;

/**
 * 再次就诊
 */
public class FurtherPlanActivity extends BaseListRefreshActivity<VisitAgain,ListView> {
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
        // Sets the image and title of the empty-data view that setPullRefreshView pairs with the
        // list in process.
        layoutNullDataView.setNullDataImage(R.mipmap.null_data);
        layoutNullDataView.setNullDataTitle(getString(R.string.str_null_data));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Hands the list and the empty-data view to the base class. The adapter and click listener
        // set below go onto this same list.
        setPullRefreshView(layoutListview,layoutNullDataView);

        initListView(1,20);
        mAdapter = new QuickAdapter<VisitAgain>(this,R.layout.item_further_plan) {
            @Override
            protected void convert(BaseAdapterHelper helper, VisitAgain item) {
                PolygonImageView item_img_head = helper.getView(R.id.item_img_head);


               // The avatar view is tagged with the item it currently shows, because the doctor
               // lookup may answer after the view has been recycled for another row.
               item_img_head.setTag(R.id.item_img_head, item);
               NewFriendHelper.getInstance().getFriendByLocalOrServer(item.getDoctorNumber(),
                       member -> {
                           // Draws only if the view still belongs to this item. Example: a view
                           // reused for item B before item A's lookup returns carries tag B, so
                           // A's picture is skipped. The check uses ==, so only the same item
                           // object matches.
                           if (item_img_head.getTag(R.id.item_img_head) == item) {
                               ImageHelper.setHeadImage(member.getHeadPortrait(),item_img_head);
                           }
                       });

                helper.setText(R.id.item_tv_title, DateUtil.formatDateString(item.getVisitTime(), "yyyy\u5e74MM\u6708dd\u65e5 HH:mm"));
                // An empty doctor name drops the prefix: name X with explain Y gives "X:Y", while
                // an empty name gives just "Y".
                helper.setText(R.id.item_tv_content, String.format("%s%s", TextUtils.isEmpty(item.getDoctorTrueName()) ? "" :
                        item.getDoctorTrueName() + ":", StringUtils.SafeString(item.getExplain())));
            }
        };

        setListViewAdapter(mAdapter, (parent, view, position, id) -> {
            // The item is taken by adapter position. Its doctor number goes to ViewController with
            // the Search source value and a null last argument.
            VisitAgain item = mAdapter.getItem(position);
            ViewController.showMessageAvatarClick(this,item.getDoctorNumber(), FriendSourceType.Search.getTypeValue(),null);

        });

    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);

    }

    @Override
    public void requestListData() {
        // A successful response always reaches loadDataList, with null when the response itself is
        // null. Failures go to getErrorListener().
        ServiceFactory.getInstance().getRxPattientHttp().getVisitAgain(getDataPager(), 0L, new ProgressSubscriber<>(result -> loadDataList(result == null ? null : result.getData()), getErrorListener(), null));

    }

    public static void showActivity(Activity activity){
        // Opens this screen for a result with request code 1.
        AGActivity.showActivityForResult(activity, FurtherPlanActivity.class, 1);

    }
}
