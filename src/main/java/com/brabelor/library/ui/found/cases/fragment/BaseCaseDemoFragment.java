/*
 * Shows a paged, pull-to-refresh list of cases whose request parameters come from the fragment
 * arguments, with a drop-down filter of case tags. Tags are fetched on the first filter tap and
 * cached. Picking one stores it and reloads from the first page, and requestListData turns the
 * stored tag into the column id sent with each page request. Item clicks record the position so a
 * result returned later can update or remove that row; subclasses decide what a click opens.
 */
package com.brabelor.library.ui.found.cases.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.cases.CaseRequestParams;
import com.brabelor.library.model.cases.CaseTagReq;
import com.brabelor.library.model.cases.CaseUseType;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.brabelor.library.ui.common.BaseListRefreshFragment;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.popupwindow.CaseFilterPopup;

import java.util.List;

/**
 * Description：病例列表
 */
public abstract class BaseCaseDemoFragment extends BaseListRefreshFragment<CaseInfo, ListView> {

    @BindView(R.id.layout_filter)
    protected NormalTextImageRightView layout_filter;

    @BindView(R.id.layout_null_data_view)
    protected NormalNullDataView layout_null_data_view;

    @BindView(R.id.layout_line)
    View layout_line;

    @BindView(R.id.layout_listview)
    PullToRefreshListView layout_listview;
    /**
     * 病例类型
     */
    protected List<ColumnChildInfo> columnChildInfos;
    /**
     * Rebuilt on every filter tap so it holds the current tag list and the last selection.
     */
    private CaseFilterPopup mCaseFilterPopup;
    /**
     * Tag last picked in the filter; while null, an empty column id is sent.
     */
    protected ColumnChildInfo mUnitData;
    protected CaseRequestParams mCaseRequestParams;
    protected boolean mPagerFirstLoad;
    /**
     * Adapter position of the last tapped item, used by onActivityResult to find the row to
     * replace or remove.
     */
    private int mClickPosition;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_case_demo;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_filter.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Highlights the label while the popup is open; the popup's dismiss listener
                // restores the gray color.
                layout_filter.setRightTextColor(getResources().getColor(R.color.color_main_theme));
                // Tags come from the server only while the cache is empty; later taps reuse the
                // cached list.
                if (columnChildInfos == null) {
                    CaseTagReq caseTagReq = new CaseTagReq();
                    caseTagReq.setColumnID(0);
                    caseTagReq.setUseType(CaseUseType.CaseTag.getType());
                    caseTagReq.setAddAll(true);
                    ServiceFactory.getInstance().getRxCaseHttp().getCaseTag(caseTagReq, new ProgressSubscriber<>(columnChildInfos -> {
                        // The lambda parameter shadows the field, so the qualified this is needed
                        // to store the result.
                        BaseCaseDemoFragment.this.columnChildInfos = columnChildInfos;
                        initTypePopupWindw();
                        mCaseFilterPopup.showAsDropDown(layout_line);
                    }, getActivity()));
                } else {
                    initTypePopupWindw();
                    mCaseFilterPopup.showAsDropDown(layout_line);
                }
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // When the parameters are missing, a toast is shown and the rest of this setup is skipped.
        mCaseRequestParams = BundleHelper.getBundleParcelable(getArguments(), "Key_Object", getClass());
        if (mCaseRequestParams == null) {
            toast("请求参数有误");
            return;
        }
        // A non-empty tooltip from the parameters wins; otherwise the default text is used.
        layout_null_data_view.setNullDataTitle(TextUtils.isEmpty(mCaseRequestParams.getNullTooltip()) ? "暂无病例" : mCaseRequestParams.getNullTooltip());
        if (mCaseRequestParams.getCollection() == SubscribeType.Subscribed.getType()) {
            layout_filter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();
        mPagerFirstLoad = true;
        setPullRefreshView(layout_listview, layout_null_data_view);
        initListView(12, 20);
        mAdapter = new QuickAdapter<CaseInfo>(getContext(), R.layout.item_case_demo) {
            @Override
            protected void convert(BaseAdapterHelper helper, CaseInfo mCaseInfo) {
                ViewAdapterHelper.setCaseDemoItemView(helper, mCaseInfo, true);
            }
        };
        setListViewAdapter(mAdapter, (parent, view, position, id) -> {
            mClickPosition = position;
            onCaseDemoItemClick(mAdapter.getItem(position));
        });
    }

    /**
     * 病例item点击事件
     */
    protected abstract void onCaseDemoItemClick(CaseInfo mCaseInfo);

    /**
     * 初始化PopupWindow窗口
     */
    private void initTypePopupWindw() {
        mCaseFilterPopup = new CaseFilterPopup(getActivity(), columnChildInfos);
        mCaseFilterPopup.setITypeSelectListener(unitData -> {
            mCaseFilterPopup.clearData();
            mUnitData = unitData;
            // The picked tag must have at least one child. The label shows that first child's
            // name, or the parent's name when the child's column id is 0.
            ColumnChildInfo columnChildInfo = unitData.getChildren().get(0);
            if (columnChildInfo.getColumnID() == 0) {
                layout_filter.setRightValue(unitData.getColumnName());
            } else {
                layout_filter.setRightValue(columnChildInfo.getColumnName());
            }
            // Picking a tag restarts paging from the first page with the new filter.
            loadFirstData();
        });
        // Marks the previous pick as checked in the newly built popup.
        mCaseFilterPopup.setCheckData(mUnitData);
        mCaseFilterPopup.setOnDismissListener(() -> layout_filter.setRightTextColor(getResources().getColor(R.color.color_font_dark_gray)));
    }

    @Override
    public void requestListData() {
        // The pager is taken from the base class on every call so each request asks for the
        // current page.
        mCaseRequestParams.setPager(getDataPager());
        // With no pick the column id is empty; otherwise it is the tag's id, replaced by its first
        // child's id when that is positive. Example: tag 5 with first child 12 sends "12"; with
        // first child 0 it sends "5".
        String columnTagID = "";
        if (mUnitData != null) {
            columnTagID = String.valueOf(mUnitData.getColumnID());
            if (mUnitData.getChildren() != null && mUnitData.getChildren().size() > 0) {
                long columnID = mUnitData.getChildren().get(0).getColumnID();
                if (columnID > 0) {
                    columnTagID = String.valueOf(columnID);
                }
            }
        }
        mCaseRequestParams.setColumnID(columnTagID);
        // A null pager passes null to loadDataList; failures go to the base class's error
        // listener.
        ServiceFactory.getInstance().getRxCaseHttp().getCaseList(mCaseRequestParams, new ProgressSubscriber<>(pager -> loadDataList(pager == null ? null : pager.getData()), getErrorListener(), null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == 118 && intent != null) {
            CaseInfo mCaseInfo = intent.getParcelableExtra("Key_Object");
            if (mCaseInfo != null) {
                // In a collection list, a case that comes back uncollected is removed and the
                // empty view shown if no rows remain; otherwise the row is replaced.
                if (!mCaseInfo.getStatisticData().getHandles().isCollection() && mCaseRequestParams.getCollection() == SubscribeType.Subscribed.getType()) {
                    mAdapter.remove(mClickPosition);
                    if (mAdapter.getCount() == 0) {
                        layout_null_data_view.showNullDataView();
                    }
                } else {
                    mAdapter.set(mClickPosition, mCaseInfo);
                }
                // Passes result code 118 on to the host activity.
                getActivity().setResult(resultCode);
            }
        }
    }
}
