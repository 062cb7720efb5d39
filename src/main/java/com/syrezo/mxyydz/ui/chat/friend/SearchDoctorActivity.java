/*
 * Lists doctors from a paged server search, which the user narrows by area and by keyword. The
 * area picker and the search popup both store a filter and call loadFirstData, which leads to
 * requestListData sending the current checkAddressIds and searchContent. Both filters persist, so
 * a new keyword keeps the chosen area and a new area keeps the keyword. Tapping a doctor looks the
 * user up and opens the full doctor screen or a simple profile.
 */
package com.syrezo.mxyydz.ui.chat.friend;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ag.common.helper.ActivityHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.ui.chat.doctor.DoctorInfoActivity;
import com.syrezo.mxyydz.ui.chat.doctor.DoctorSimpleActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.AreaHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.popupwindow.AreaPopupWindow;
import com.brabelor.library.widgets.popupwindow.SearchPopup;

public class SearchDoctorActivity extends BaseListRefreshActivity<DoctorInfo, ListView> {
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_search_doctor;
    }

    @BindView(R.id.layout_tv_area_title)
    TextView layout_tv_area_title;

    @BindView(R.id.layout_img_area)
    ImageView layout_img_area;

    @BindView(R.id.layout_tv_school_search_title)
    TextView layout_tv_school_search_title;

    /**
     * Bound to R.id.layout_doctor_area; this is the arrow icon that showDoctorContent and
     * hideDoctorContent swap.
     */
    @BindView(R.id.layout_doctor_area)
    ImageView layout_school_area;

    @BindView(R.id.layout_buttons)
    RelativeLayout layout_buttons;

    @BindView(R.id.layout_popwindow)
    View layout_popwindow;

    @BindView(R.id.layout_listview)
    PullToRefreshListView layoutListview;

    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;

    private SearchPopup searchPopup;

    /**
     * Area ids from the last area pick; stays null until the user chooses an area, and
     * requestListData uses only the last id from it.
     */
    private String checkAddressIds;

    // 当前的搜索内容
    private String searchContent = "";

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_search_doctor2));
        layoutNullDataView.setNullDataImage(R.mipmap.null_data);
        layoutNullDataView.setNullDataTitle(getString(R.string.str_null_data_search_doctor));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initDoctor();
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
    }

    @Override
    public void requestListData() {
        // 获取最后一个请求到的区县id
        String lastAddressId = TextUtils.isEmpty(checkAddressIds) ? "" : String.valueOf(AppHelper.getLastAddressID(checkAddressIds));
        // With no area picked the area id sent is an empty string, and with no search yet the
        // keyword is also empty, so the first load has no filters; a null response body is passed
        // on as a null list.
        ServiceFactory.getInstance().getRxUserHttp()
                .searchDoctor(getDataPager(), lastAddressId, searchContent, new ProgressSubscriber<>(result -> loadDataList(result == null ? null : result.getData()), getErrorListener(), null));
    }

    @Override
    public long getLastItemID(DoctorInfo obj) {
        // The user number is the key that identifies each doctor item to the base list class.
        return obj.getUserNumber();
    }

    private void initDoctor() {
        setPullRefreshView(layoutListview, layoutNullDataView);
        initListView(1, 20);
        // Each row shows the head image, the display name from AppHelper, and the licensed place
        // and scope separated by one space.
        mAdapter = new QuickAdapter<DoctorInfo>(this, R.layout.item_attention) {
            @Override
            protected void convert(BaseAdapterHelper helper, DoctorInfo item) {
                PolygonImageView item_img_head = helper.getView(R.id.item_img_head);
                ImageHelper.setHeadImage(item.getHeadPortrait(), item_img_head);
                helper.setText(R.id.item_tv_name, AppHelper.getShowName(item));
                helper.setText(R.id.item_tv_msg, String.format("%s %s", item.getLicensedPlace(), item.getLicensedScope()));
            }
        };
        setListViewAdapter(mAdapter, false, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                long userNumber = mAdapter.getItem(position).getUserNumber();
                // The lookup checks local data first and then the server, and its callback starts
                // the next screen from whichever activity is on top at that time.
                NewFriendHelper.getInstance().getFriendByLocalOrServer(userNumber, result -> {
                    // A group ID above zero opens DoctorInfoActivity by IM account; a null result
                    // or a group ID of zero or less opens DoctorSimpleActivity by user number,
                    // with Search as the source.
                    if (result != null && result.getGroupID() > 0) {
                        DoctorInfoActivity.showActivity(ActivityHelper.getInstance().getLastActivity(), result.getIMAccess());
                    } else {
                        DoctorSimpleActivity.showActivity(ActivityHelper.getInstance().getLastActivity(), userNumber, FriendSourceType.Search.getTypeValue());
                    }
                });
            }
        });
    }

    //region 区域选择
    @OnClick(R.id.layout_area)
    void clickArea() {
        // The keyword popup is closed first so it is not showing at the same time as the area
        // picker.
        hideDoctorContent();
        AreaHelper.getInstance().showAreaDialog(this, layout_popwindow, mDialog, new AreaPopupWindow.IAreaListener() {
            @Override
            public void onResult(String address, String addressIds) {
                // A new area restarts the list from its first page, and the current keyword stays
                // in effect.
                checkAddressIds = addressIds;
                loadFirstData();
            }
        });
    }
    //endregion

    /**
     * 搜索医生
     */
    @OnClick(R.id.layout_doctor_search)
    void searchDoctor() {
        // The popup is built once and reused; its listeners are attached only at that time.
        if (searchPopup == null) {
            searchPopup = new SearchPopup(SearchDoctorActivity.this, getString(R.string.str_search_doctor_tooltip));
            // 监听结果返回
            searchPopup.setISearchPopupListener(content -> getSearchContent(content));
            // 监听弹窗消失
            searchPopup.setOnDismissListener(() -> hideDoctorContent());
        }
        // The same button toggles the popup: it hides it when showing and otherwise highlights the
        // title and opens it below layout_buttons.
        if (searchPopup.isShowing()) {
            hideDoctorContent();
        } else {
            showDoctorContent();
            searchPopup.showPopupWindow(layout_buttons);
        }
    }

    /**
     * 隐藏医生的内容
     */
    private void hideDoctorContent() {
        // Because the popup's dismiss listener calls back into this method, the isShowing check
        // keeps that second call from dismissing again.
        if (searchPopup != null && searchPopup.isShowing()) {
            searchPopup.dismiss();
        }
        layout_tv_school_search_title.setTextColor(getResources().getColor(R.color.color_font_dark_gray));
        layout_school_area.setImageResource(R.mipmap.list_slide_down);
    }

    /**
     * 展示医生的内容
     */
    private void showDoctorContent() {
        layout_tv_school_search_title.setTextColor(getResources().getColor(R.color.color_main_theme));
        layout_school_area.setImageResource(R.mipmap.list_slide_down_on);
    }

    /**
     * 获取搜索
     */
    private void getSearchContent(String content) {
        // An empty keyword shows the hint and returns, so the previous searchContent and the popup
        // stay as they were.
        if (TextUtils.isEmpty(content)) {
            toast(getString(R.string.str_search_doctor_tooltip));
            return;
        }
        // 隐藏搜索框
        hideDoctorContent();
        // 给赋值
        searchContent = content;
        // 加载
        loadFirstData();
    }
}
