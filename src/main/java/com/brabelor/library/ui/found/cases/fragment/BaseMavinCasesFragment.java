/*
 * Lists one user's cases in a plain ListView, filtered by subscription type and state from the
 * fragment arguments, and requests the first page of ten as soon as it is processed. It keeps its
 * own page counter: each successful getServiceData call appends the page and advances the counter,
 * so a later call fetches the next page. A result from a tapped case replaces that row; subclasses
 * decide what a click opens.
 */
package com.brabelor.library.ui.found.cases.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.cases.CaseRequestParams;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.zhy.autolayout.utils.AutoUtils;

/**
 * Description：马文病例列表
 */
public abstract class BaseMavinCasesFragment extends BaseFragment {

    @BindView(R.id.layout_listview)
    ListView layout_listview;

    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layout_null_data_view;

    protected int mClickPosition;
    private long mUserNumber;
    private int subscribeType = SubscribeType.All.getType();
    private String mCaseState;
    private QuickAdapter<CaseInfo> mAdapter;
    /**
     * Next page to request, starting at 1 and advanced only when a response arrives.
     */
    private int mPageIndex = 1;
    private long lastID;

    @Override
    protected int initPageLayoutId() {
        return R.layout.layout_listview;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        // User number 0 is sent when the argument is absent.
        mUserNumber = BundleHelper.getBundleLong(getArguments(), "Key_Params", 0);
        subscribeType = BundleHelper.getBundleInt(getArguments(), "Key_1", SubscribeType.All.getType());
        mCaseState = BundleHelper.getBundleString(getArguments(), "Key_2");
        String nullDataTipText = BundleHelper.getBundleString(getArguments(), "Key_3");
        // Image and title are replaced only when a tip text is given; otherwise the empty view
        // keeps its defaults.
        if (!TextUtils.isEmpty(nullDataTipText)) {
            layout_null_data_view.setNullDataImage(R.mipmap.null_data);
            layout_null_data_view.setNullDataTitle(nullDataTipText);
        }
        layout_listview.setDivider(getResources().getDrawable(R.color.color_bg_thin_gray));
        // Divider height is 12 design units scaled to the screen width.
        layout_listview.setDividerHeight(AutoUtils.getPercentWidthSize(12));
        mAdapter = new QuickAdapter<CaseInfo>(getActivity(), R.layout.item_case_demo) {
            @Override
            protected void convert(BaseAdapterHelper helper, CaseInfo item) {
                // Rows hide the user block and show the count block; the helper gets false here,
                // unlike the case demo list.
                helper.setVisible(R.id.item_user_info, false);
                helper.setVisible(R.id.item_count_data, true);
                ViewAdapterHelper.setCaseDemoItemView(helper, item, false);
            }
        };
        mAdapter.setiAutoView(iAutoView);
        layout_listview.setAdapter(mAdapter);
        layout_listview.setOnItemClickListener((parent, view1, position, id) -> {
            mClickPosition = position;
            onCaseItemClick(mAdapter.getItem(position));
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        getServiceData();
    }


    /**
     * 获取服务器的数据
     */
    public void getServiceData() {
        CaseRequestParams caseRequestParams = new CaseRequestParams();
        // Each request asks for 10 items from page mPageIndex.
        caseRequestParams.setPager(new DataPager(true, mPageIndex, 10, 0));
        caseRequestParams.setUserNumber(String.valueOf(mUserNumber));
        caseRequestParams.setState(mCaseState);
        caseRequestParams.setSubscribe(subscribeType);
        // Collection is fixed to All, so this list is not limited to collected cases.
        caseRequestParams.setCollection(SubscribeType.All.getType());
        ServiceFactory.getInstance().getRxCaseHttp().getCaseList(caseRequestParams, new ProgressSubscriber<>(pager -> {
            // The counter advances even on an empty page; for example, the first response moves it
            // from 1 to 2.
            mPageIndex++;
            // The empty view is hidden and shown again only if the adapter still has no rows, so
            // an empty later page keeps earlier rows visible.
            layout_null_data_view.hideNullDataView();
            if (pager != null && pager.getData() != null && pager.getData().size() > 0) {
                mAdapter.addAll(pager.getData());
            }
            if (mAdapter.getCount() == 0) {
                layout_null_data_view.showNullDataView();
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 118 && data != null) {
            CaseInfo mCaseInfo = data.getParcelableExtra("Key_Object");
            if (mCaseInfo != null) {
                // Here the returned case always replaces the row; it is never removed.
                mAdapter.set(mClickPosition, mCaseInfo);
                getActivity().setResult(resultCode);
            }
        }
    }

    /**
     * 病例item点击事件
     */
    public abstract void onCaseItemClick(CaseInfo item);


}
