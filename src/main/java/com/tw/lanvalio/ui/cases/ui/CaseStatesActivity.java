/*
 * Pull-to-refresh list of one user's cases in one state. setBundle packs the state's string type
 * under Key_Params and the user number under Key_1. initPageView decodes them, picks the
 * empty-list title and sets up the list and adapter. requestListData fetches one page from the
 * case service for that state and user and hands the rows to loadDataList. Tapping a row opens
 * case detail, and a child result code of 118 reloads from the first page.
 */
package com.tw.lanvalio.ui.cases.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.tw.lanvalio.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.cases.CaseRequestParams;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.enums.CasesState;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.BundleHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;

public class CaseStatesActivity extends BaseListRefreshActivity<CaseInfo, SwipeMenuListView> {

    @BindView(R.id.layout_listview)
    PullToRefreshSwipeListView layout_listview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;
    @BindView(R.id.layout_tooltip)
    RelativeLayout layout_tooltip;

    /**
     * Set once in initPageView; read by the adapter's convert and by every requestListData call.
     */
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

        mCasesState = AppHelper.getCasesState(BundleHelper.getBundleString(getIntent(), "Key_Params"));
        // Falls back to 0 when Key_1 is absent, and 0 is then sent as the user number.
        mUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_1", 0);

        // Each of the five states gets its own empty-list title, and only Authing also reveals the
        // tooltip bar. Any other state keeps the view's default title.
        if (mCasesState == CasesState.Draft){
            layoutNullDataView.setNullDataTitle("暂无内容");
        }else if (mCasesState == CasesState.Authing){
            layoutNullDataView.setNullDataTitle("暂无审核中的病例");
            layout_tooltip.setVisibility(View.VISIBLE);
        }else if (mCasesState == CasesState.WaitReport){
            layoutNullDataView.setNullDataTitle("暂无待发布的病例");
        }else if (mCasesState == CasesState.Reported){
            layoutNullDataView.setNullDataTitle("暂未发布任何病例");
        }else if (mCasesState == CasesState.Published){
            layoutNullDataView.setNullDataTitle("暂无发表过的病例");
        }
        // The page title is the state's type string itself.
        mNormalTitleView.setTitleName(mCasesState.getType());
        setPullRefreshView(layout_listview, layoutNullDataView);
        initListView(12, 20);

        mAdapter = new QuickAdapter<CaseInfo>(this, R.layout.item_case_demo) {
            @Override
            protected void convert(BaseAdapterHelper helper, CaseInfo item) {
                // Passes a boolean for every row rather than only hiding, so a reused row view
                // never keeps the previous row's visibility. The count area shows only for
                // Reported or Published.
                helper.setVisible(R.id.item_count_data,mCasesState == CasesState.Reported || mCasesState == CasesState.Published);
                ViewAdapterHelper.setCaseDemoItemView(helper, item,false);
            }
        };
        // The row tap opens detail with request code 1, and its result comes back through
        // onActivityResult.
        setListViewAdapter(mAdapter, (parent, view, position, id) -> {
            CaseInfo caseInfo = mAdapter.getItem(position);
            CaseDemoDetailActivity.showActivity(this, caseInfo.getID());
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
        CaseRequestParams requestParams = new CaseRequestParams();
        // getDataPager supplies the page to fetch, so refresh and load-more share this method.
        requestParams.setPager(getDataPager());
        // The user number is sent as a string. Subscribe and collection are both All, so only
        // state and user narrow the query.
        requestParams.setUserNumber(String.valueOf(mUserNumber));
        requestParams.setState(mCasesState.getType());
        requestParams.setSubscribe(SubscribeType.All.getType());
        requestParams.setCollection(SubscribeType.All.getType());
        ServiceFactory.getInstance().getRxCaseHttp().getCaseList(requestParams, new ProgressSubscriber<CommonPager<CaseInfo>>(result -> {
            // A null result becomes a null list passed to loadDataList instead of being
            // dereferenced.
            loadDataList(result == null ? null : result.getData());
        }, getErrorListener(), null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 118 triggers loadFirstData; any other result leaves the current list
        // untouched.
        if (resultCode == 118) {
            loadFirstData();
        }
    }
}
