/*
 * Lets the user pick who handles a remote prescription request passed in by the caller. The
 * candidates are fetched from the server and split by their online flag into two lists. Tapping a
 * row's button submits the request for that person. The request's order type chooses doctor or
 * pharmacist wording in setDoctorTitleView and is checked again when rows are drawn. Keyword,
 * department ID and order type together form each fetch, so search, department choice and cancel
 * all refresh through initServerData. A successful submit posts an event, opens a chat with the
 * chosen person and closes this screen.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.KeyboardUtils;
import com.ag.common.pattern.KeywordUtil;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.prescription.LicensedScopeRes;
import com.brabelor.library.model.prescription.OrderDoctorListReq;
import com.brabelor.library.model.prescription.OrderDoctorListRes;
import com.brabelor.library.model.prescription.PrescriptionEvent;
import com.brabelor.library.model.remote_prescribing.CommitRemotePrescribingReq;
import com.brabelor.library.rxjava.model.OrderDoctorInfo;
import com.brabelor.library.ui.chat.BaseNewChatActivity;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class ChoicePrescribtionDoctorActivity extends BaseActivity {

    TextView mLayoutTvOnline;
    MyListView mLayoutListViewOnline;
    TextView mLayoutTvOffline;
    MyListView mLayoutListViewOffline;
    ScrollView mLayoutScrollView;
    LinearLayout mLayoutAllDepartment;
    RelativeLayout mLayoutInfoView;
    TextView mLayoutTvDepartment;
    EditText mLayoutEtContent;
    RoundTextView mLayoutTvCancel;
    RelativeLayout mLayoutSearch;
    ImageView mLayoutImgDel;
    NormalNullDataView mLayoutNullDataView;
    /**
     * Request received from the caller. Its doctor user number is overwritten each time a person
     * is chosen, and commitPrescribing sends the whole object.
     */
    private CommitRemotePrescribingReq mPrescriptionReq;
    private QuickAdapter<OrderDoctorListRes> mOnlineAdapter;
    private QuickAdapter<OrderDoctorListRes> mOfflineAdapter;
    /**
     * Department filter for the fetch. It starts at 0, is set from the department picker's result,
     * and is reset to 0 by a keyword search.
     */
    private long mLicensedScopeID;
    /**
     * Role word used in the count headers, the toast and the search prompt. It stays 医生 for order
     * type 4 and becomes 药师 for any other type.
     */
    private String mDoctorTip = "医生";


    /**
     * Starts this screen for result with request code 1, storing the request as a parcelable under
     * Key_Object inside a bundle passed as Key_Bundle. initPageView looks it up again by
     * Key_Object.
     */
    public static void showActivity(Activity from, CommitRemotePrescribingReq prescribingReq) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", prescribingReq);
        AGActivity.showActivityForResult(from, ChoicePrescribtionDoctorActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_choice_prescribtion_doctor;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mPrescriptionReq = (CommitRemotePrescribingReq) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // Without the request the screen can build neither a fetch nor a submit, so a missing
        // extra stops the activity at once with an exception.
        if (mPrescriptionReq == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
        AGViewUtil.disableAutoScrollToBottom(mLayoutScrollView);
        mLayoutNullDataView.setNullDataImage(R.mipmap.pharmacy_video_search_null);
        setDoctorTitleView();
        //设置适配器
        mOnlineAdapter = new QuickAdapter<OrderDoctorListRes>(mContext, R.layout.item_prescribtion_doctor) {
            @Override
            protected void convert(BaseAdapterHelper helper, OrderDoctorListRes item) {
                initViewAdapter(helper, item);
            }
        };
        mOnlineAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListViewOnline.setAdapter(mOnlineAdapter);
        // Tapping a row opens the person's detail screen, while the row's button submits directly
        // (see initViewAdapter).
        mLayoutListViewOnline.setOnItemClickListener((view, v, position, id) -> showVisitDoctorActivity(mOnlineAdapter.getItem(position)));
        //设置适配器
        mOfflineAdapter = new QuickAdapter<OrderDoctorListRes>(mContext, R.layout.item_prescribtion_doctor) {
            @Override
            protected void convert(BaseAdapterHelper helper, OrderDoctorListRes item) {
                initViewAdapter(helper, item);
            }
        };
        mOfflineAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListViewOffline.setAdapter(mOfflineAdapter);
        mLayoutListViewOffline.setOnItemClickListener((view, v, position, id) -> showVisitDoctorActivity(mOfflineAdapter.getItem(position)));
    }

    /**
     * Order type 4 keeps the doctor texts and the department filter. Every other type switches to
     * pharmacist texts and hides the department filter. Cancelling a search calls this again to
     * restore the title that the search box blanked.
     */
    private void setDoctorTitleView() {
        if (mPrescriptionReq.getOrderType() == 4) {
            mNormalTitleView.setTitleName("选择开方医生");
            mLayoutNullDataView.setNullDataTitle("暂无相关医生");
        } else {
            mDoctorTip = "药师";
            mNormalTitleView.setTitleName("选择审方药师");
            mLayoutNullDataView.setNullDataTitle("暂无相关药师");
            mLayoutEtContent.setHint("输入药师姓名");
            mLayoutAllDepartment.setVisibility(View.GONE);
        }
    }

    /**
     * 显示医生信息界面
     */
    private void showVisitDoctorActivity(OrderDoctorListRes orderDoctorListRes) {
        // The user number is stored on the request before the detail screen opens with request
        // code 11. When that screen returns result 118 with an entry, onActivityResult submits
        // that entry.
        mPrescriptionReq.setDoctorUserNumber(orderDoctorListRes.getDoctor().getUserNumber());
        VisitDoctorInfoActivity.showActivity(mContext,
                11,
                orderDoctorListRes,
                mPrescriptionReq.getOrderType() == 4 ? "请他开处方" : "请他审处方");
    }

    /**
     * Fills one row. The name is highlighted wherever it matches the current search keyword. The
     * clinic label is hidden first and shown only for type 4 rows that have a clinic name, so a
     * row view reused from an earlier item does not keep the old label.
     */
    private void initViewAdapter(BaseAdapterHelper helper, OrderDoctorListRes orderDoctorListRes) {
        OrderDoctorInfo doctor = orderDoctorListRes.getDoctor();
        //设置头像
        ImageHelper.setHeadImage(doctor.getHeadPortrait(), helper.getView(R.id.item_img));
        //设置姓名
        TextView tvName = helper.getView(R.id.item_tv_name);
        tvName.setText(KeywordUtil.matcherSearchTitle(getResources().getColor(
                R.color.color_main_theme), doctor.getTrueName(),
                mLayoutEtContent.getText().toString().trim()),
                TextView.BufferType.SPANNABLE);
        //设置门店
        helper.setVisible(R.id.item_tv_clinicname, false);
        if (mPrescriptionReq.getOrderType() == 4) {
            // The count goes into HTML through %d so that only the number is coloured. For
            // example, a count of 3 reads 待开处方:3张 with the 3 in green.
            helper.setText(R.id.item_tv_number, Html.fromHtml(String.format(Locale.CHINA, "待开处方:<font color='#46c01b'>%d</font>张", orderDoctorListRes.getLineCount())));
            helper.setText(R.id.item_tv_ok, "请他开处方");
            //设置职称
            helper.setText(R.id.item_tv_department, doctor.getProfessionalTitles());
            //设置执业范围
            helper.setText(R.id.item_tv_msg, doctor.getLicensedScope());
            //显示门店
            if (!TextUtils.isEmpty(orderDoctorListRes.getGrassrootsClinicName())) {
                helper.getView(R.id.item_tv_clinicname).setVisibility(View.VISIBLE);
                helper.setText(R.id.item_tv_clinicname, orderDoctorListRes.getGrassrootsClinicName());
            }
        } else {
            // Other order types show the pending-review count and hide the title and scope rows.
            helper.setText(R.id.item_tv_number, Html.fromHtml(String.format(Locale.CHINA, "待审处方:<font color='#46c01b'>%d</font>张", orderDoctorListRes.getLineCount())));
            helper.setText(R.id.item_tv_ok, "请他审处方");
            //设置职称
            helper.setVisible(R.id.item_tv_department, false);
            //设置执业范围
            helper.setVisible(R.id.item_tv_msg, false);
        }
        // The row button skips the detail screen and submits the request for this entry at once.
        helper.setOnClickListener(R.id.item_tv_ok, view -> {
            commitPrescribing(orderDoctorListRes);
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Clicks on the department, cancel and delete views all go through mDoubleClickListener
        // and arrive in setOnDoubleClickListener.
        mLayoutAllDepartment.setOnClickListener(mDoubleClickListener);
        // 显示搜索框
        mNormalTitleView.setRightImage(R.mipmap.navigationbar_search_w, view -> {
            mNormalTitleView.setTitleName("");
            mNormalTitleView.setRightImage(R.color.transparent);
            // 显示搜索框
            mLayoutSearch.setVisibility(View.VISIBLE);
            mLayoutEtContent.requestFocus();
        });
        mLayoutTvCancel.setOnClickListener(mDoubleClickListener);
        mLayoutImgDel.setOnClickListener(mDoubleClickListener);
        //设置编辑事件
        mLayoutEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The delete icon shows only while there is text. The cancel button reads 搜索 when
                // there is text and 取消 when empty, matching the branch in
                // setOnDoubleClickListener.
                mLayoutImgDel.setVisibility(!TextUtils.isEmpty(charSequence) ? View.VISIBLE : View.GONE);
                if (!TextUtils.isEmpty(charSequence)) {
                    mLayoutTvCancel.setText("搜索");
                } else {
                    mLayoutTvCancel.setText("取消");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mLayoutEtContent.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mLayoutEtContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the keyboard's search action and a hardware Enter key start a search. The
                // return value of getSearchContent tells the editor whether the action was
                // handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    return getSearchContent();
                }
                return false;
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The first fetch runs with an empty keyword and department 0.
        initServerData();
    }

    /**
     * Builds every fetch from the current state: the department ID, the trimmed text of the search
     * box, and the order type as a string.
     */
    private void initServerData() {
        OrderDoctorListReq orderDoctorListReq = new OrderDoctorListReq();
        orderDoctorListReq.setLicensedScopeID(mLicensedScopeID);
        orderDoctorListReq.setKeyWord(mLayoutEtContent.getText().toString().trim());
        orderDoctorListReq.setOrderType(String.valueOf(mPrescriptionReq.getOrderType()));
        ServiceFactory.getInstance().getPrescriptionHttp().getDoctorList(orderDoctorListReq,
                new ProgressSubscriber<>(orderDoctorListRes -> {

                    // The screen is reset first, so nothing from the previous result remains
                    // whether the reply is empty or not.
                    mLayoutTvOnline.setText(String.format(Locale.CHINA, "%d位%s在线", 0, mDoctorTip));
                    mOnlineAdapter.clear();
                    mLayoutTvOffline.setVisibility(View.GONE);
                    mOfflineAdapter.clear();
                    //判断是否存在数据
                    if (orderDoctorListRes == null || orderDoctorListRes.size() == 0) {
                        mLayoutNullDataView.showNullDataView();
                        return;
                    }
                    mLayoutNullDataView.hideNullDataView();

                    List<OrderDoctorListRes> onlineList = new ArrayList<>();
                    List<OrderDoctorListRes> offlineList = new ArrayList<>();
                    for (OrderDoctorListRes item : orderDoctorListRes) {
                        // Entries whose online flag is 1 go to the online list, and any other
                        // value counts as offline.
                        if (item.getOnline() == 1) {
                            onlineList.add(item);
                        } else {
                            offlineList.add(item);
                        }
                    }

                    mLayoutTvOnline.setVisibility(View.VISIBLE);
                    mOnlineAdapter.clear();
                    if (onlineList.size() > 0) {
                        mLayoutTvOnline.setVisibility(View.VISIBLE);
                        mLayoutTvOnline.setText(String.format(Locale.CHINA, "%d位%s在线", onlineList.size(), mDoctorTip));
                        mOnlineAdapter.addAll(onlineList);
                    }

                    mOfflineAdapter.clear();
                    mLayoutTvOffline.setVisibility(View.GONE);
                    if (offlineList.size() > 0) {
                        // When nobody is online, the offline count is written into the online
                        // header and the offline header stays hidden. With 0 online and 3 offline
                        // there is one header, 3位医生离线. With 2 online and 3 offline there are two
                        // headers, 2位医生在线 and 3位医生离线.
                        if (onlineList.size() == 0) {
                            //没有在线的医生
                            mLayoutTvOffline.setVisibility(View.GONE);
                            mLayoutTvOnline.setText(String.format(Locale.CHINA, "%d位%s离线", offlineList.size(), mDoctorTip));
                        } else {
                            mLayoutTvOffline.setVisibility(View.VISIBLE);
                            mLayoutTvOffline.setText(String.format(Locale.CHINA, "%d位%s离线", offlineList.size(), mDoctorTip));
                        }
                        mOfflineAdapter.addAll(offlineList);
                    }
                }, throwable -> {
                    // On failure the lists and header are reset as for an empty result, and the
                    // empty-data view is made visible through its visibility flag.
                    mLayoutTvOnline.setText(String.format(Locale.CHINA, "%d位%s在线", 0, mDoctorTip));
                    mOnlineAdapter.clear();
                    mLayoutTvOffline.setVisibility(View.GONE);
                    mOfflineAdapter.clear();
                    mLayoutNullDataView.setVisibility(View.VISIBLE);
                }, mContext));
    }

    /**
     * An empty keyword only shows a toast and returns true, so the editor action counts as
     * handled. A real keyword hides the keyboard, resets the department filter to 0 with the label
     * 全部科室, refetches and returns false.
     */
    private synchronized boolean getSearchContent() {
        if (TextUtils.isEmpty(mLayoutEtContent.getText().toString().trim())) {
            toast(String.format("请输入%s姓名", mDoctorTip));
            return true;
        }
        KeyboardUtils.hideKeyboard(mContext, mLayoutEtContent);
        mLicensedScopeID = 0;
        mLayoutTvDepartment.setText("全部科室");
        initServerData();
        return false;
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        // Dispatches by view id the clicks routed through mDoubleClickListener.
        int id = view.getId();
        if (id == R.id.layout_all_department) {
            showAllDepartment();
        } else if (id == R.id.layout_tv_cancel) {
            // With text, the cancel button acts as search. When empty, it closes the search: it
            // restores the role title and the search icon, hides the box and the keyboard, and
            // refetches with no keyword.
            if (!TextUtils.isEmpty(mLayoutEtContent.getText().toString().trim())) {
                getSearchContent();
            } else {
                setDoctorTitleView();
                mNormalTitleView.setRightImage(R.mipmap.navigationbar_search_w);
                mLayoutSearch.setVisibility(View.GONE);
                KeyboardUtils.hideKeyboard(mContext);
                initServerData();
            }
        } else if (id == R.id.layout_img_del) {
            // Clearing the text fires the watcher, which hides this icon and sets the button back
            // to 取消. The list is not refetched until the user searches or cancels.
            mLayoutEtContent.setText("");
        }
    }

    /**
     * 分科室显示
     */
    private void showAllDepartment() {
        // Opens the department picker with request code 2 and the order type as a string. Its
        // answer arrives in onActivityResult.
        ChoiceDoctorDepartmentActivity.showActivity(mContext, 2, mPrescriptionReq.getOrderType() + "");
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 118 is acted on. A missing intent or a missing Key_Object entry leaves
        // the filter unchanged.
        if (requestCode == 2 && (resultCode == 118)) {
            if (data == null) {
                return;
            }
            LicensedScopeRes licensedScopeRes = data.getParcelableExtra("Key_Object");
            if (licensedScopeRes == null) {
                return;
            }
            // The chosen department becomes the filter and the label, then the list reloads, still
            // using the keyword in the box.
            mLicensedScopeID = licensedScopeRes.getID();
            mLayoutTvDepartment.setText(licensedScopeRes.getName());
            initServerData();
        } else if (requestCode == 11 && (resultCode == 118)) {
            if (data == null) {
                return;
            }
            // An entry returned from the detail screen is submitted as if its row button had been
            // tapped.
            OrderDoctorListRes orderDoctorInfo = data.getParcelableExtra("Key_Object");
            commitPrescribing(orderDoctorInfo);
        }
    }

    /**
     * Sends the request with the chosen person's user number. Only on success does the follow-up
     * run: the event is posted on the default EventBus, a single chat opens with the person's IM
     * access, and this screen finishes.
     */
    private void commitPrescribing(OrderDoctorListRes orderDoctorInfo) {
        //向服务器请求开处方
        mPrescriptionReq.setDoctorUserNumber(orderDoctorInfo.getDoctor().getUserNumber());
        ServiceFactory.getInstance().getPrescriptionHttp().commitRemotePrescribing(mPrescriptionReq, new ProgressSubscriber<>(commonJsonAGResponse -> {
            //发送请求开处方成功广播
            EventBus.getDefault().post(new PrescriptionEvent.PrescriptionCommitSuccessEvent());

            NewChatActivity.showActivity(mContext, BaseNewChatActivity.NewChatType.SingleChat, orderDoctorInfo.getDoctor().getIMAccess());
            finishActivity();
        }, mContext));
    }
}
