/*
 * Lists one user's cases in one state, loading pages from the server as the list is refreshed.
 * setBundle encodes the state as its type string along with the user number; initPageView decodes
 * them from the Intent, sets a state-specific empty-list message and title, and wires the adapter
 * and row click handler. requestListData then builds the request from the current pager, user
 * number and state, and hands the returned page to loadDataList. A result code from a launched
 * screen can trigger a reload from the first page.
 */
package com.tw.sylero.ui.cases.ui;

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
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.cases.CaseRequestParams;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.enums.CasesState;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;

public class CaseStatesActivity extends BaseListRefreshActivity<CaseInfo, SwipeMenuListView> {

    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;
    @BindView(R.id.layout_tooltip)
    RelativeLayout layout_tooltip;
    @BindView(R.id.layout_listview)
    PullToRefreshSwipeListView layout_listview;

    private CasesState mCasesState;
    private long mUserNumber;

    public static Bundle setBundle(CasesState casesState, long userNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", casesState.getType());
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

        // The state travels as a string and is mapped back to the enum by AppHelper; the user
        // number falls back to 0 when the extra is absent.
        mCasesState = AppHelper.getCasesState(BundleHelper.getBundleString(getIntent(), "Key_Params"));
        mUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_1", 0);

        // Each state gets its own empty-list message; only the Authing state also reveals the
        // tooltip layout, and a state outside these five keeps the view's default message.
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

        mNormalTitleView.setTitleName(mCasesState.getType());

        setPullRefreshView(layout_listview, layoutNullDataView);
        initListView(12, 20);

        mAdapter = new QuickAdapter<CaseInfo>(this, R.layout.item_case_demo) {
            @Override
            protected void convert(BaseAdapterHelper helper, CaseInfo item) {
                // The count row is shown only for Reported and Published cases; because visibility
                // is set on every bind, a reused row never keeps the setting from an earlier item.
                helper.setVisible(R.id.item_count_data, mCasesState == CasesState.Reported || mCasesState == CasesState.Published);
                ViewAdapterHelper.setCaseDemoItemView(helper, item, false);
            }
        };

        // Tapping a row opens the detail screen for the case at that adapter position, identified
        // by its ID.
        setListViewAdapter(mAdapter, (parent, view, position, id) -> CaseDemoDetailActivity.showActivity(CaseStatesActivity.this, mAdapter.getItem(position).getID()));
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
        CaseRequestParams caseRequestParams = new CaseRequestParams();
        caseRequestParams.setPager(getDataPager());
        // The number is sent as text, so the default 0 becomes "0".
        caseRequestParams.setUserNumber(String.valueOf(mUserNumber));
        caseRequestParams.setState(mCasesState.getType());
        // Both the subscribe and collection fields use the All type, leaving user number and state
        // as the filters this request sets explicitly.
        caseRequestParams.setSubscribe(SubscribeType.All.getType());
        caseRequestParams.setCollection(SubscribeType.All.getType());
        // A null page is passed on as null rather than dereferenced, so loadDataList receives
        // either the page's data or null; failures go to the base class's error listener.
        ServiceFactory.getInstance().getRxCaseHttp().getCaseList(caseRequestParams,
                new ProgressSubscriber<CommonPager<CaseInfo>>(commonPager -> loadDataList(commonPager == null ? null : commonPager.getData()), getErrorListener(), null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 118 asks for the list to be reloaded
        if (resultCode == 118) {
            loadFirstData();
        }
    }

}
