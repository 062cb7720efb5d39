/*
 * Lists one user's cases in a single state, with pull-to-refresh. setBundle packs the state's type
 * string and the user number. initPageView turns them back into mCasesState and mUserNumber, sets
 * the empty-list text for that state and builds the adapter. requestListData sends the current
 * pager, user number and state to the case service and hands the returned page data to
 * loadDataList. Returning to this screen with result code 118 reloads the list from the first
 * page.
 */
package com.syrezo.mxyydz.ui.cases.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.syrezo.mxyydz.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.cases.CaseRequestParams;
import com.brabelor.library.model.enums.CasesState;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;

public class CaseStatesActivity extends BaseListRefreshActivity<CaseInfo, SwipeMenuListView> {
    /**
     * Rebuilt from the bundle's state string. It drives the empty-list text, the title, whether
     * the count area is shown and the request's state filter.
     */
    private CasesState mCasesState;
    /**
     * Read from "Key_1" with a default of 0 when the bundle has no value.
     */
    private long mUserNumber;

    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;
    @BindView(R.id.layout_tooltip)
    RelativeLayout layout_tooltip;
    @BindView(R.id.layout_listview)
    PullToRefreshSwipeListView layout_listview;

    public static Bundle setBundle(CasesState state, long userNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", state.getType());
        bundle.putLong("Key_1", userNumber);
        return bundle;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_case_states;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // The bundle carries the state as its type string, so it is mapped back to the enum here.
        mCasesState = AppHelper.getCasesState(BundleHelper.getBundleString(getIntent(), "Key_Params"));
        mUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_1", 0);

        // Each state gets its own empty-list message. Only Authing also makes the tooltip layout
        // visible; in every other state it keeps its layout-defined visibility.
        if (mCasesState == CasesState.Draft) {
            layoutNullDataView.setNullDataTitle("暂无内容");
        } else if (mCasesState == CasesState.Authing) {
            layoutNullDataView.setNullDataTitle("暂无审核中的病例");
            layout_tooltip.setVisibility(View.VISIBLE);
        } else if (mCasesState == CasesState.WaitReport) {
            layoutNullDataView.setNullDataTitle("暂无待发布的病例");
        } else if (mCasesState == CasesState.Reported) {
            layoutNullDataView.setNullDataTitle("暂未发布任何病例");
        } else if (mCasesState == CasesState.Published) {
            layoutNullDataView.setNullDataTitle("暂无发表过的病例");
        }

        // The page title is the state's type string, which is the same value sent as the request's
        // state filter.
        mNormalTitleView.setTitleName(mCasesState.getType());
        setPullRefreshView(layout_listview, layoutNullDataView);
        initListView(12, 20);
        mAdapter = new QuickAdapter<CaseInfo>(this, R.layout.item_case_demo) {
            @Override
            protected void convert(BaseAdapterHelper helper, CaseInfo item) {
                // The count area appears only for Reported and Published cases.
                helper.setVisible(R.id.item_count_data, mCasesState == CasesState.Reported || mCasesState == CasesState.Published);
                ViewAdapterHelper.setCaseDemoItemView(helper, item, false);
            }
        };
        // Tapping a row opens the detail page for that row's case by its ID.
        setListViewAdapter(mAdapter, (parent, view, position, id) -> {
            CaseInfo caseInfo = mAdapter.getItem(position);
            CaseDemoDetailActivity.showActivity(CaseStatesActivity.this, caseInfo.getID());
        });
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
        // Fresh params are built on each call. getDataPager decides which page is fetched.
        // Subscribe and collection are both set to All, so only the user number and the state
        // narrow the list.
        CaseRequestParams params = new CaseRequestParams();
        params.setPager(getDataPager());
        params.setUserNumber(String.valueOf(mUserNumber));
        params.setState(mCasesState.getType());
        params.setSubscribe(SubscribeType.All.getType());
        params.setCollection(SubscribeType.All.getType());
        ServiceFactory.getInstance().getRxCaseHttp().getCaseList(params, new ProgressSubscriber<>(pager -> {
            // A null pager is passed on as a null list instead of being dereferenced.
            loadDataList(pager == null ? null : pager.getData());
        }, getErrorListener(), null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 118 triggers a reload from the first page. Any other result leaves the
        // list as it is.
        if (resultCode == 118) {
            loadFirstData();
        }
    }
}
