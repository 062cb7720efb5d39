/*
 * Paged doctor search with two filters, an area from a popup and a free-text query, each kept in a
 * field that requestListData sends with every page request. Picking an area or submitting
 * non-empty text stores that filter and calls loadFirstData so paging restarts. Rows show head
 * image, display name, and licensed place and scope. Tapping a row looks the doctor up locally or
 * on the server, then opens the full info page for a grouped friend or the simple profile
 * otherwise. The search popup is built once and toggled from the header, which is restyled by
 * showDoctorContent and hideDoctorContent.
 */
package com.tw.sylero.ui.chat.friend;

import android.app.Activity;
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
import butterknife.ButterKnife;

import com.ag.common.helper.ActivityHelper;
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

import java.util.ArrayList;

/**
 * 描述　搜索医生
 */

public class SearchDoctorActivity extends BaseListRefreshActivity<DoctorInfo, ListView> {
    @BindView(R.id.layout_tv_area_title)
    TextView layout_tv_area_title;
    @BindView(R.id.layout_img_area)
    ImageView layout_img_area;


    @BindView(R.id.layout_tv_school_search_title)
    TextView layout_tv_school_search_title;

    /**
     * Bound to R.id.layout_doctor_area despite its name; it is the search tab's arrow icon that
     * the show and hide methods swap.
     */
    @BindView(R.id.layout_doctor_area)
    ImageView layout_school_area;
    @BindView(R.id.layout_buttons)
    RelativeLayout layout_buttons;

    /**
     * Anchor view handed to the area dialog.
     */
    @BindView(R.id.layout_popwindow)
    View layout_popwindow;

    @BindView(R.id.layout_listview)
    PullToRefreshListView layoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;
    @BindView(R.id.layout_area)
    RelativeLayout mLayoutArea;
    @BindView(R.id.layout_doctor_search)
    RelativeLayout mLayoutDoctorSearch;

    // region 变量

    private SearchPopup searchPopup;   //搜索医生

    /**
     * Full id string from the area popup; it stays null until an area is picked, and only the last
     * id is sent.
     */
    private String checkAddressIds;
    /**
     * Starts empty so the first load searches with no text; it is replaced only by non-empty
     * input.
     */
    private String searchContent = "";

    // endregion

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_search_doctor;
    }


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
        setCheckConnectNetwork(false);
        mLayoutArea.setOnClickListener(mDoubleClickListener);
        mLayoutDoctorSearch.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initDoctor();
    }

    @Override
    protected void performHandleMessage(Message message) {
        super.performHandleMessage(message);
    }

    // region 数据

    @Override
    public void requestListData() {
        // A null or empty id string sends "" as the area filter; otherwise the single id from
        // getLastAddressID goes out as text.
        String addressIDs = TextUtils.isEmpty(checkAddressIds) ? "" : String.valueOf(AppHelper.getLastAddressID(checkAddressIds));
        CommonPager<DoctorInfo> commonPager = getDataPager();
        ServiceFactory.getInstance().getRxUserHttp()
                .searchDoctor(commonPager, addressIDs, searchContent, new ProgressSubscriber<>(data -> {
                    // A null response gives loadDataList a null list; failures go to
                    // getErrorListener instead of this lambda.
                    ArrayList<DoctorInfo> doctorInfos = data == null ? null : data.getData();
                    loadDataList(doctorInfos);
                }, getErrorListener(), null));
    }

    @Override
    public long getLastItemID(DoctorInfo doctorInfo) {
        // Paging keys on the user number of the last row.
        return doctorInfo.getUserNumber();
    }

    // endregion

    //region 初始化数据

    private void initDoctor() {
        setPullRefreshView(layoutListview, layoutNullDataView);
        initListView(1, 20);
        mAdapter = new QuickAdapter<DoctorInfo>(this, R.layout.item_attention) {
            @Override
            protected void convert(BaseAdapterHelper helper, DoctorInfo item) {
                PolygonImageView itemImgHead = helper.getView(R.id.item_img_head);
                ImageHelper.setHeadImage(item.getHeadPortrait(), itemImgHead);
                helper.setText(R.id.item_tv_name, AppHelper.getShowName(item));
                StringBuilder sb = new StringBuilder();
                String licensedPlace = item.getLicensedPlace();
                String licensedScope = item.getLicensedScope();
                // Both values go through %s with one space between them, so a missing scope prints
                // "null", e.g. place "A" and null scope show "A null".
                sb.append(String.format("%s %s", licensedPlace, licensedScope));
                helper.setText(R.id.item_tv_msg, sb.toString());
            }
        };
        setListViewAdapter(mAdapter, false, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DoctorInfo doctorInfo = (DoctorInfo) mAdapter.getItem(position);
                long userNumber = doctorInfo.getUserNumber();
                // Screens open from ActivityHelper's last activity, not this. A doctor with
                // groupID above 0 opens the info page by IM account; a null result or groupID of 0
                // or less opens the simple page with the Search source.
                NewFriendHelper.getInstance().getFriendByLocalOrServer(userNumber, doctor -> {
                    if (doctor != null && doctor.getGroupID() > 0) {
                        String imAccess = doctor.getIMAccess();
                        DoctorInfoActivity.showActivity(ActivityHelper.getInstance().getLastActivity(), imAccess);
                    } else {
                        Activity lastActivity = ActivityHelper.getInstance().getLastActivity();
                        DoctorSimpleActivity.showActivity(lastActivity, userNumber, FriendSourceType.Search.getTypeValue());
                    }
                });
            }
        });
    }

    // endregion

    //region 点击事件

    @Override
    public void setOnDoubleClickListener(View view) {
        // Both header views share mDoubleClickListener from initPageViewListener, so they are told
        // apart here by view id.
        super.setOnDoubleClickListener(view);
        int viewId = view.getId();
        if (viewId == R.id.layout_area) {
            clickArea();
        } else if (viewId == R.id.layout_doctor_search) {
            searchDoctor();
        }
    }

    /**
     * 点击地区
     */
    void clickArea() {
        // Closes the search popup first so it is never open together with the area dialog.
        hideDoctorContent();
        AreaHelper.getInstance().showAreaDialog(this, layout_popwindow, mDialog, new AreaPopupWindow.IAreaListener() {
            @Override
            public void onResult(String address, String addressIDs) {
                // The search text is kept, so area and text filters combine when paging restarts
                // from the first page.
                checkAddressIds = addressIDs;
                loadFirstData();
            }
        });
    }

    /**
     * 点击搜索医生
     */
    void searchDoctor() {
        // Built lazily on first use, and its listeners are attached only then, so later taps reuse
        // the same popup.
        if (searchPopup == null) {
            searchPopup = new SearchPopup(this, getString(R.string.str_search_doctor_tooltip));
            searchPopup.setISearchPopupListener(searchStr -> {
                getSearchContent(searchStr);
            });
            searchPopup.setOnDismissListener(() -> {
                hideDoctorContent();
            });
        }
        // A tap while the popup is open closes it, so the header acts as a toggle.
        if (searchPopup.isShowing()) {
            hideDoctorContent();
        } else {
            showDoctorContent();
            searchPopup.showPopupWindow(layout_buttons);
        }
    }

    /**
     * The isShowing check makes a repeat call harmless, such as the one from the popup's dismiss
     * listener.
     */
    private void hideDoctorContent() {
        if (searchPopup != null && searchPopup.isShowing()) {
            searchPopup.dismiss();
        }
        layout_tv_school_search_title.setTextColor(getResources().getColor(R.color.color_font_dark_gray));
        layout_school_area.setImageResource(R.mipmap.list_slide_down);
    }

    private void showDoctorContent() {
        layout_tv_school_search_title.setTextColor(getResources().getColor(R.color.color_main_theme));
        layout_school_area.setImageResource(R.mipmap.list_slide_down_on);
    }

    /**
     * 获取搜索内容
     */
    private void getSearchContent(String searchStr) {
        // Empty input keeps the old query and repeats the hint as a toast.
        if (TextUtils.isEmpty(searchStr)) {
            toast(getString(R.string.str_search_doctor_tooltip));
        } else {
            hideDoctorContent();
            searchContent = searchStr;
            loadFirstData();
        }
    }

    // endregion

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through SearchDoctorActivity_ViewBinding against this
        // activity's decor view.
        ButterKnife.bind(this);
    }
}
