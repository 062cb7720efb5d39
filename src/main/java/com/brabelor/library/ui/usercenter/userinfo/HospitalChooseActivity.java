/*
 * Lets the user pick a work unit from a paged, server-searched list and hands the pick back to the
 * launching activity as a result. Each list request combines the current text filter
 * (searchContent) and area filter (checkAddressIds). The search popup and the area dialog each
 * reset the list through loadFirstData when their value changes. Tapping a row, or receiving
 * result code 111 from a started activity, ends in backResult, which returns the unit plus the
 * area ids with result code 111. An optional correction button opens SchoolRecoveryActivity with
 * the label 单位.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.SearchRequestParam;
import com.brabelor.library.model.usercenter.WorkInfo;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.AreaHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.popupwindow.SearchPopup;

public class HospitalChooseActivity extends BaseListRefreshActivity<WorkInfo, ListView> {

    PullToRefreshListView layoutListview;
    NormalNullDataView layoutNullDataView;
    View layout_area;
    ImageView layout_img_area;
    TextView layout_tv_area_title;
    View layout_school_search;
    TextView layout_tv_school_search_title;
    ImageView layout_school_area;
    RelativeLayout layout_buttons;
    View layout_popwindow;

    /**
     * Name filter sent with every list request; it stays empty until a non-empty search is
     * submitted.
     */
    private String searchContent = "";
    private SearchPopup searchPopup;
    /**
     * Area ids used as the area filter and also returned with the result; null until an area is
     * chosen, a row is tapped or a code-111 result arrives.
     */
    private String checkAddressIds;

    /**
     * 此页面启动
     */
    public static void showActivity(Activity activity, int requestCode, boolean isShowCorrect) {
        //构造所需要传递的数据
        Bundle bundle = new Bundle();
        // Controls both the correction button and the longer empty-list hint; initPageView reads
        // it back under the same key and defaults to true when it is absent.
        bundle.putBoolean("Key_Object", isShowCorrect);
        AGActivity.showActivityForResult(activity, HospitalChooseActivity.class, requestCode, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_school_choose;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_work_choose));

        boolean isShowCorrect = BundleHelper.getBundleBoolean(getIntent(), "Key_Object", true);
        //判断是否显示纠错
        if (isShowCorrect){
            mNormalTitleView.setRightText("纠错", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SchoolRecoveryActivity.showActivity(HospitalChooseActivity.this, "单位");
                }
            });
        }

        layout_tv_school_search_title.setText(getString(R.string.str_work_search));

        layoutNullDataView.setNullDataImage(R.mipmap.null_data);
        // The empty-state hint only points to the correction button when that button is actually
        // shown.
        if (isShowCorrect)
            layoutNullDataView.setNullDataTitle("很抱歉，没有查找到相关单位\n请点击右上角帮助我们纠错\n我们会尽快完善相关信息");
        else
            layoutNullDataView.setNullDataTitle("很抱歉，没有查找到相关单位");

    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_area.setOnClickListener(mDoubleClickListener);
        layout_school_search.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initSchool();
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
    }

    @Override
    public void requestListData() {
        //构造筛选条件对象
        SearchRequestParam requestParam=new SearchRequestParam();
        requestParam.setPager(getDataPager());
        requestParam.setName(searchContent);
        // The area filter sent is whatever AppHelper.getLastAddressID returns for the stored ids,
        // which may still be null here.
        requestParam.setArea(AppHelper.getLastAddressID(checkAddressIds));
        // A null pager is passed on as a null list, so loadDataList runs for every successful
        // response, even one without a pager.
        ServiceFactory.getInstance().getRxDoctorHttp().getWorkSearchList(requestParam,
                new ProgressSubscriber<>(pager -> loadDataList(pager == null ? null : pager.getData()),
                        getErrorListener(), null));
    }

    /**
     * 初始化数据
     */
    private void initSchool(){
        setPullRefreshView(layoutListview, layoutNullDataView);
        initListView(1, 20);

        // Each row shows only the unit name.
        mAdapter = new QuickAdapter<WorkInfo>(this, R.layout.item_school_work) {
            @Override
            protected void convert(BaseAdapterHelper helper, WorkInfo item) {
                helper.setText(R.id.item_tv_name, item.getName());
            }
        };

        setListViewAdapter(mAdapter, false, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                WorkInfo workInfo = mAdapter.getItem(position);
                // The tapped row's own areas replace any area filter chosen earlier, so the
                // returned ids belong to the chosen unit.
                checkAddressIds = mAdapter.getItem(position).getAreas();
                backResult(workInfo);
            }
        });
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        // Dispatches by view id: the area bar opens the area dialog and the search bar toggles the
        // search popup; any other id does nothing here.
        if (id == R.id.layout_area) {
            clickArea();
        } else if (id == R.id.layout_school_search) {
            clickWork();
        }
    }

    /**
     * 选择地区
     */
    void clickArea() {
        // The search popup is closed and the search bar restyled first, so only one chooser is
        // open at a time.
        hideWorkContent();
        //地区选择
        AreaHelper.getInstance().showAreaDialog(HospitalChooseActivity.this, layout_popwindow, mDialog, 1, (areaName, areaIds) -> {
            // A new area keeps the current search text; only the area filter changes before the
            // list reloads from the start.
            checkAddressIds=areaIds;
            loadFirstData();
        });
    }

    /**
     * 单位模糊搜索
     */
    void clickWork(){
        // The popup is built once and reused, so its listeners are attached only on first use.
        if (searchPopup==null){
            searchPopup=new SearchPopup(this,getString(R.string.str_input_work_name));
            searchPopup.setISearchPopupListener(content -> getSearchContent(content));

            // Every dismissal restores the search bar's normal colour and arrow.
            searchPopup.setOnDismissListener(() -> hideWorkContent());
        }
        // A second tap on the search bar closes an open popup instead of reopening it.
        if (searchPopup.isShowing()){
            hideWorkContent();
        }else{
            showWorkContent();
            searchPopup.showPopupWindow(layout_buttons);
        }
    }

    /**
     * 当前界面内容隐藏
     */
    private void hideWorkContent(){
        if (searchPopup!=null&&searchPopup.isShowing())
            searchPopup.dismiss();
        layout_tv_school_search_title.setTextColor(getResources().getColor(R.color.color_font_dark_gray));
        layout_school_area.setImageResource(R.mipmap.list_slide_down);
    }

    private void showWorkContent(){
        layout_tv_school_search_title.setTextColor(getResources().getColor(R.color.color_main_theme));
        layout_school_area.setImageResource(R.mipmap.list_slide_down_on);
    }

    /**
     * 获取搜索的内容
     */
    private void getSearchContent(String text){
        // Empty input shows a prompt and leaves the previous filter and the open popup as they
        // were.
        if (TextUtils.isEmpty(text)){
            toast(getString(R.string.str_input_work_name));
            return;
        }
        hideWorkContent();
        searchContent=text;
        loadFirstData();
    }

    /**
     * 返回内容
     */
    private void backResult(WorkInfo work){
        Intent intent = new Intent();
        intent.putExtra("data", work);
        intent.putExtra("ids",checkAddressIds);
        // 111 is the code this screen returns for a pick; onActivityResult below accepts the same
        // code from screens it starts.
        setResult(111, intent);
        finishActivity();
    }

    /**
     * 获取返回值
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A code-111 result with non-empty data and ids strings becomes a WorkInfo holding only
        // the name, which is passed straight back to this screen's caller; any other result is
        // ignored.
        if (resultCode == 111) {
            if (data == null) return;
            final String work = data.getStringExtra("data");
            String ids = data.getStringExtra("ids");
            if (TextUtils.isEmpty(work) || TextUtils.isEmpty(ids)) return;
            checkAddressIds=ids;
            WorkInfo workInfo = new WorkInfo();
            workInfo.setName(work);
            backResult(workInfo);
        }
    }
}
