/*
 * Shows a pull-to-refresh list of VisitAgain records, fetched page by page through the patient
 * HTTP service. process hands the list and the empty-data view to the base list class, builds a
 * row adapter and sets a row click that opens the doctor's profile with the Search source type.
 * requestListData is the fetch hook and passes each page's data, or null, to loadDataList. Each
 * row shows the visit time at once; the doctor's avatar, display name and any explanation appear
 * once the doctor lookup answers.
 */
package com.tw.sylero.ui.patient;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ListView;

import com.ag.common.date.DateUtil;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.VisitAgain;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.NormalNullDataView;

//我的转诊
public class FurtherPlanActivity extends BaseListRefreshActivity<VisitAgain, ListView> {

    PullToRefreshListView layoutListview;
    NormalNullDataView layoutNullDataView;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_listview;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // The title and the empty-state image and text are set here; the list itself is wired
        // later, in process.
        mNormalTitleView.setTitleName(getString(R.string.str_further_plan));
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
        // The list and the empty-data view go to the base class before the adapter is built and
        // attached.
        setPullRefreshView(layoutListview, layoutNullDataView);
        initListView(1, 20);
        mAdapter = new QuickAdapter<VisitAgain>(this, R.layout.item_further_plan) {
            @Override
            protected void convert(BaseAdapterHelper helper, VisitAgain item) {
                // The view is taken before the lookup so the callback writes into this row's image
                // view.
                PolygonImageView headImage = (PolygonImageView) helper.getView(R.id.item_img_head);
                //个人信息栏显示
                // The lookup answers later: by then a recycled row may show another plan, which
                // keeps its own doctor and text.
                helper.getView().setTag(R.id.OBJ, item);
                NewFriendHelper.getInstance().getFriendByLocalOrServer(item.getDoctorNumber(), (model) -> {
                    // The comparison is by reference, so rebinding the row to any other object,
                    // even an equal one, drops this result.
                    if (helper.getView().getTag(R.id.OBJ) != item) return;
                    ImageHelper.setHeadImage(model.getHeadPortrait(), headImage);
                    // When the explanation is empty the content is the display name alone;
                    // otherwise it is the name, a colon and the explanation, so name N with
                    // explanation E reads N:E.
                    helper.setText(R.id.item_tv_content, String.format("%s%s", AppHelper.getShowName(model), TextUtils.isEmpty(item.getExplain()) ? "" : (":" + item.getExplain())));
                });
                helper.setText(R.id.item_tv_title, DateUtil.formatDateString(item.getVisitTime(), "yyyy年MM月dd日 HH:mm"));
            }
        };
        // Looks up the item at the clicked position and opens that doctor's profile with the
        // Search source type.
        setListViewAdapter(mAdapter, (parent, view, position, id) -> ViewController.showMessageAvatarClick(FurtherPlanActivity.this, mAdapter.getItem(position).getDoctorNumber(), FriendSourceType.Search.getTypeValue(), null));
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
    }

    @Override
    public void requestListData() {
        // A null pager becomes null data instead of being dereferenced, so loadDataList receives
        // either the page's data or null; failures go to the base class's error listener.
        ServiceFactory.getInstance().getRxPattientHttp().getVisitAgain(getDataPager(), 0L, new ProgressSubscriber<>(pager -> loadDataList(pager == null ? null : pager.getData()), getErrorListener(), null));
    }


    public static void showActivity(Activity activity) {
        // The activity opens with request code 1, so the caller's onActivityResult sees its
        // results under that code.
        AGActivity.showActivityForResult(activity, FurtherPlanActivity.class, 1);
    }
}
