/*
 * Runs a paged doctor search filtered by area and keyword in a pull-to-refresh list. process calls
 * initDoctor, which sets up the list, the adapter and the row click. requestListData builds each
 * page request from the current pager, the last id of the chosen area ids and the keyword, and
 * passes the data to loadDataList. Choosing an area or entering a non-empty keyword stores it in a
 * field and calls loadFirstData, so both filters apply together on the next load. Tapping a row
 * looks the doctor up locally or on the server, then opens the full profile for an existing friend
 * or the simple page otherwise.
 */
package com.tw.lanvalio.ui.chat.friend;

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
import com.tw.lanvalio.R;
import com.tw.lanvalio.ui.chat.doctor.DoctorInfoActivity;
import com.tw.lanvalio.ui.chat.doctor.DoctorSimpleActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.AreaHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.popupwindow.AreaPopupWindow;
import com.brabelor.library.widgets.popupwindow.SearchPopup;

public class SearchDoctorActivity extends BaseListRefreshActivity<DoctorInfo, ListView> {

    @BindView(R.id.layout_tv_area_title)
    TextView layout_tv_area_title;
    @BindView(R.id.layout_img_area)
    ImageView layout_img_area;
    @BindView(R.id.layout_tv_school_search_title)
    TextView layout_tv_school_search_title;
    @BindView(R.id.layout_doctor_area)
    ImageView layout_school_area;
    @BindView(R.id.layout_buttons)
    RelativeLayout layout_buttons;
    @BindView(R.id.layout_listview)
    PullToRefreshListView layoutListview;
    @BindView(R.id.layout_null_data_view)
    NormalNullDataView layoutNullDataView;
    @BindView(R.id.layout_popwindow)
    View layout_popwindow;

    private SearchPopup searchPopup;
    /**
     * Area ids string from the area popup; it stays null until an area is picked.
     */
    private String checkAddressIds;
    /**
     * Starts empty, so requests made before any keyword is entered carry no keyword; it is
     * replaced only by non-empty input.
     */
    private String searchContent = "";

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
        // Only the last id in the chosen ids string is sent, taken by AppHelper.getLastAddressID.
        // With no area chosen, the id is an empty string.
        String lastAddressId = TextUtils.isEmpty(checkAddressIds) ? "" : String.valueOf(AppHelper.getLastAddressID(checkAddressIds));

        ServiceFactory.getInstance().getRxUserHttp().searchDoctor(getDataPager(), lastAddressId, searchContent, new ProgressSubscriber<>(result->{
            // A null response is passed on as a null list; otherwise the response's data list is
            // passed.
            loadDataList(result == null ? null : result.getData());
        }, getErrorListener(), null));
    }

    @Override
    public long getLastItemID(DoctorInfo obj) {
        // Each doctor's user number serves as its item id for the list base class.
        return obj.getUserNumber();
    }

    private void initDoctor(){
        setPullRefreshView(layoutListview, layoutNullDataView);
        initListView(1, 20);

        mAdapter = new QuickAdapter<DoctorInfo>(this, R.layout.item_attention) {
            @Override
            protected void convert(BaseAdapterHelper helper, DoctorInfo item) {
                PolygonImageView item_img_head = helper.getView(R.id.item_img_head);
                ImageHelper.setHeadImage(item.getHeadPortrait(), item_img_head);

                helper.setText(R.id.item_tv_name, AppHelper.getShowName(item));
                // The subtitle joins licensed place and licensed scope with one space.
                helper.setText(R.id.item_tv_msg, String.format("%s %s", item.getLicensedPlace(), item.getLicensedScope()));
            }
        };

        setListViewAdapter(mAdapter, false, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The user number is read from the adapter before the asynchronous lookup and
                // captured for the callback.
                long userNumber = mAdapter.getItem(position).getUserNumber();
                NewFriendHelper.getInstance().getFriendByLocalOrServer(userNumber, result -> {
                    // A group id above zero counts as an existing friend. Both branches launch
                    // from the activity ActivityHelper reports as last, not from this instance.
                    if(result != null && result.getGroupID() > 0L) {
                       //判断是否已是好友
                        DoctorInfoActivity.showActivity(ActivityHelper.getInstance().getLastActivity(), result.getIMAccess());
                    }else{
                        DoctorSimpleActivity.showActivity(ActivityHelper.getInstance().getLastActivity(), userNumber
                                , FriendSourceType.Search.getTypeValue());
                    }
                });
            }
        });
    }

    @OnClick(R.id.layout_area)
    void clickArea(){
        // Closes the keyword popup and resets its header before the area dialog opens.
        hideDoctorContent();

        AreaHelper.getInstance().showAreaDialog(SearchDoctorActivity.this, layout_popwindow, mDialog, new AreaPopupWindow.IAreaListener() {
            @Override
            public void onResult(String address, String addressIds) {
                // The new ids replace the old ones and the keyword is kept, so the reload applies
                // both filters.
                checkAddressIds = addressIds;

                loadFirstData();
            }
        });
    }

    @OnClick(R.id.layout_doctor_search)
    void searchDoctor(){
        // The popup is built once and reused. Its dismiss listener resets the header styling
        // however the popup closes.
        if(searchPopup == null){
            searchPopup = new SearchPopup(this, getString(R.string.str_search_doctor_tooltip));
            searchPopup.setISearchPopupListener((content)->{
                getSearchContent(content);
            });

            searchPopup.setOnDismissListener(()->{
                hideDoctorContent();
            });
        }

        // A second tap on the header while the popup is open closes it instead of showing it
        // again.
        if(searchPopup.isShowing()){
            hideDoctorContent();
        }else{
            showDoctorContent();
            searchPopup.showPopupWindow(layout_buttons);
        }
    }


    /**
     * Works whether the popup is null, hidden or showing, and always restores the inactive header
     * color and arrow.
     */
    private void hideDoctorContent(){
        if(searchPopup != null && searchPopup.isShowing()){
            searchPopup.dismiss();
        }
        layout_tv_school_search_title.setTextColor(getResources().getColor(R.color.color_font_dark_gray));
        layout_school_area.setImageResource(R.mipmap.list_slide_down);
    }

    private void showDoctorContent(){
        layout_tv_school_search_title.setTextColor(getResources().getColor(R.color.color_main_theme));
        layout_school_area.setImageResource(R.mipmap.list_slide_down_on);
    }

    private void getSearchContent(String content){
        // Empty input shows the prompt and leaves the previous keyword and list unchanged.
        if(TextUtils.isEmpty(content)){
            toast(getString(R.string.str_search_doctor_tooltip));
        }else{
            hideDoctorContent();
            searchContent = content;

            loadFirstData();
        }
    }

}
