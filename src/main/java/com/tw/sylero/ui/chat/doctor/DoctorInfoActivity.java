/*
 * Shows the profile of a doctor who is a friend of the current user, looked up by the user number
 * passed under "Key_Params". initDoctor first fetches the friend record through NewFriendHelper.
 * Once that record arrives, it stores the record and the doctor's number and starts two requests:
 * one for the doctor's header info, and one for the current user's consultation and renewal
 * records with that doctor. The top menu can delete the friend, after a confirm dialog, or report
 * the doctor. The rows open the summary, partner search, chat, remark editor and the full record
 * list. Most actions return early until mFriendMember is set, and a saved remark sets isUpdate so
 * that going back refreshes the contact list.
 */
package com.tw.sylero.ui.chat.doctor;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.helper.BundleHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyListView;
import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.controls.popupview.ActionItem;
import com.ag.controls.popupview.TitlePopup;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.consultingroom.NewChatActivity;
import com.tw.sylero.ui.patient.MedicalDetailActivity;
import com.tw.sylero.ui.usercenter.SeekServerActivity;
import com.tw.sylero.ui.usercenter.inquiry_form.InquiryRecordTabActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.UserHealthyReq;
import com.brabelor.library.model.clinics.medicine.MedicineDetailReq;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.eventbus.RefreshConversationItemEvent;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.SetFriendParams;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.chat.BaseNewChatActivity;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.usercenter.setting.ComplainReportActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.utils.helper.PopupHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.ChatRecordFileView;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.UserTopView;
import com.brabelor.library.widgets.dialog.EditDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DoctorInfoActivity extends BaseActivity {
    /**
     * 自定义top
     */
    UserTopView layout_top;
    /**
     * 备注
     */
    NormalTextImageRightView layout_remark;
    /**
     * 聊天文件选择视图
     */
    ChatRecordFileView layout_chat_files;
    /**
     * 更多
     */
    View layout_img_menu;
    /**
     * 返回
     */
    ImageView layout_img_back;
    /**
     * 健康档案
     */
    NormalTextImageRightView mLayoutHealthFiles;
    /**
     * 暂无数据view
     */
    NormalNullDataView mLayoutNullDataView;
    /**
     * listView
     */
    MyListView mLayoutListView;
    /**
     * 找搭档
     */
    NormalTextImageRightView mLayoutSeekServer;
    /**
     * 全部就诊记录
     */
    TextView mLayoutTvRecordAll;
    /**
     * 就诊记录
     */
    RelativeLayout mLayoutInquiryRecord;
    /**
     * 发送消息
     */
    NoShadowButton mLayoutSendMessage;
    /**
     * scrollview
     */
    ScrollView mLayoutScrollView;

    /**
     * Set only after a remark is saved on the server, and read in onBackListener to decide whether
     * the contact list needs refreshing.
     */
    private boolean isUpdate;
    //医生账号
    private String userNumber;
    //聊天用户
    private FriendMember mFriendMember;
    //适配器
    private QuickAdapter<UserHealthy> mAdapter;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_doctor_info;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // The top view's height is set before the rest of the setup, and auto-scrolling is turned
        // off so the scroll view does not jump to the bottom when the list fills.
        AppHelper.setUserTopViewHeight(layout_top);//设置height
        AGViewUtil.disableAutoScrollToBottom(mLayoutScrollView);

        // The top view's code image slot is reused as the "more" icon, with the same padding of 8
        // on every side.
        ImageView imageView = layout_top.getLayout_img_code();
        int padding = AutoUtils.getPercentWidthSize(8);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setImageResource(R.mipmap.list_more_right);
        imageView.setVisibility(View.VISIBLE);

        // Each record row is filled by ViewAdapterHelper, and its "more" text opens the same
        // detail screen as tapping the row itself.
        mAdapter = new QuickAdapter<UserHealthy>(mContext, R.layout.item_inquiry_record_image) {
            @Override
            protected void convert(BaseAdapterHelper helper, final UserHealthy item) {
                //添加数据
                ViewAdapterHelper.setInquiryRecordView(helper, item, false);
                //点击事件
                helper.setOnClickListener(R.id.item_tv_more, view -> {
                    showMedicalDetailActivity(item);
                });
                //刷新图片
                ViewAdapterHelper.setInquiryRecordImageViews(helper, item);
            }
        };
        mAdapter.setiAutoView(ViewAdapterHelper.getIAutoView());
        mLayoutListView.setAdapter(mAdapter);
        mLayoutListView.setOnItemClickListener((parent, view, position, id) -> showMedicalDetailActivity(mAdapter.getItem(position)));
        //暂无数据view
        mLayoutNullDataView.setNullDataTitle("暂无诊疗记录");
    }

    /**
     * 跳转诊疗详情
     */
    private void showMedicalDetailActivity(UserHealthy item) {
        MedicineDetailReq medicineDetailReq = new MedicineDetailReq();
        medicineDetailReq.setID(item.getID());
        // A record with no drugstore purchase info sends a buy ID of 0.
        medicineDetailReq.setBuyID(item.getDrugStoreBuyInfo() == null ? 0 : item.getDrugStoreBuyInfo().getID());
        MedicalDetailActivity.showActivity(mContext, medicineDetailReq);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_img_back.setOnClickListener(view -> backActivity());
        // The menu button uses NoDoubleClickListener so that quick repeated taps do not open the
        // popup twice.
        layout_img_menu.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                PopupHelper.getInstance().getDoctorPopupView2(DoctorInfoActivity.this, layout_img_menu, new TitlePopup.OnPopupItemListener() {
                    @Override
                    public void onItemClick(ActionItem item, int position) {
                        // Menu position 0 deletes the doctor and position 1 opens the complaint
                        // screen, which does nothing until the friend record has loaded.
                        switch (position) {
                            case 0:
                                //删除医生
                                deleteDoctor();
                                break;
                            case 1:
                                //投诉举报
                                if (mFriendMember == null) {
                                    break;
                                }
                                launchActivity(ComplainReportActivity.class, ComplainReportActivity.setBundle(String.valueOf(mFriendMember.getFriendUserNumber())));
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
        // Tapping the account area in the top view opens the same summary screen as the health
        // files row.
        layout_top.setAccountViewClick(view -> doctorSumary());
        // These five views share mDoubleClickListener, and setOnDoubleClickListener routes each
        // tap by its view id.
        mLayoutHealthFiles.setOnClickListener(mDoubleClickListener);
        mLayoutSeekServer.setOnClickListener(mDoubleClickListener);
        mLayoutSendMessage.setOnClickListener(mDoubleClickListener);
        layout_remark.setOnClickListener(mDoubleClickListener);
        mLayoutTvRecordAll.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initDoctor();
    }

    /**
     * 设置bundle
     */
    public static Bundle setBundle(String userNo) {
        // Uses the same "Key_Params" key that initDoctor reads from the intent.
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", userNo);
        return bundle;
    }

    /**
     * 初始化医生信息
     */
    private void initDoctor() {
        String userNo = BundleHelper.getBundleString(getIntent(), "Key_Params");
        // A missing or empty number closes the screen before any lookup is made.
        if (TextUtils.isEmpty(userNo)) {
            finishActivity();
            return;
        }
        //查询好友信息
        NewFriendHelper.getInstance().getFriendByServer(this, userNo, member -> {
            if (member == null) {
                return;
            }
            initDoctor(member);
        });
    }

    /**
     * 初始化数据
     */
    private void initDoctor(FriendMember member) {
        // The member is stored first because the callbacks and click handlers below all read
        // mFriendMember and userNumber.
        this.mFriendMember = member;
        layout_chat_files.setChatRecordFileView(member);
        // The doctor number used by the info, delete, remark and summary calls comes from the
        // friend record, not from the intent string.
        userNumber = String.valueOf(mFriendMember.getFriendUserNumber());
        //请求接口
        ServiceFactory.getInstance().getRxDoctorHttp().getDoctorInfo(userNumber, new ProgressSubscriber<DoctorInfo>(info -> {
            if (info == null) {
                return;
            }
            setDoctorViews(info);
        }, this));
        //问诊记录
        initInquiryRecord();
    }

    /**
     * 设置医生信息
     */
    private void setDoctorViews(DoctorInfo info) {
        layout_top.initDoctorInfo(info);
        // The remark comes from the friend record, not from the doctor info response.
        layout_remark.setRightValue(StringUtils.SafeString(mFriendMember.getRemarks()));
    }

    /**
     * 删除医生
     */
    private void deleteDoctor() {
        // delete runs only when the bottom dialog's confirm action is chosen.
        DialogHelper.getInstance().showBottomDialog(this, getString(R.string.str_del_confirm), getString(R.string.str_del_doctor), which -> delete());
    }

    /**
     * 删除好友
     */
    private void delete() {
        //根据医生编号请求删除好友
        ServiceFactory.getInstance().getRxIMFriendHttp().deleteFriend(userNumber, new ProgressSubscriber<>(json -> {
            /**
             * 删除本地好友数据
             */
            NewFriendHelper.getInstance().deleteFriend(mFriendMember);
            // Any open NewChatActivity is closed along with this screen, so no chat with the
            // removed friend stays on the stack.
            ActivityHelper.getInstance().finishActivity(NewChatActivity.class);
            finishActivity();
        }, this));
    }

    /**
     * 初始化就诊记录
     */
    private void initInquiryRecord() {
        UserHealthyReq userHealthyReq = new UserHealthyReq();
        // Asks for the current user's records with this doctor, limited to the two types below, in
        // pages of five.
        userHealthyReq.setUserNumber(DataHelper.getInstance().getUserNumber());
        userHealthyReq.setDoctorUserNumber(mFriendMember.getFriendUserNumber());
        List<String> types = new ArrayList<>();
        types.add("问诊");
        types.add("续方");
        userHealthyReq.setHealthyTypes(types);
        DataPager dataPager = new DataPager();
        dataPager.setPaging(true);
        dataPager.setPageSize(5);
        userHealthyReq.setPager(dataPager);
        ServiceFactory.getInstance().getRxPattientHttp().getListUserHealthy(userHealthyReq, new ProgressSubscriber<CommonPager<UserHealthy>>(response -> {
            // The adapter is cleared before the empty check, so old rows never stay next to the
            // empty view.
            mAdapter.clear();
            if (null == response || null == response.getData() || 0 == response.getData().size()) {
                mLayoutNullDataView.showNullDataView();
                return;
            }
            mLayoutNullDataView.hideNullDataView();
            mAdapter.addAll(response.getData());
        }, error -> mLayoutNullDataView.showNullDataView(), mContext));
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        // The base handler runs first, and then the tap is routed by view id.
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_health_files) {
            doctorSumary();
        } else if (id == R.id.layout_seek_server) {
            seekServer();
        } else if (id == R.id.layout_send_message) {//发起聊天
            sendMessage();
        } else if (id == R.id.layout_remark) {
            remark();
        } else if (id == R.id.layout_tv_record_all) {
            if (mFriendMember == null) {
                return;
            }
            //问诊记录进入
            InquiryRecordTabActivity.showActivity(mContext, mFriendMember.getFriendUserNumber());
        }
    }

    /**
     * 医生简介
     */
    void doctorSumary() {
        // If the friend record has not loaded yet, userNumber is still null and is passed on as
        // null.
        launchActivity(DoctorSummaryActivity.class, DoctorSummaryActivity.setBundle(userNumber));
    }

    /**
     * 寻求服务----找搭档
     */
    void seekServer() {
        if (mFriendMember == null) {
            return;
        }
        SeekServerActivity.showActivity(this, mFriendMember.getFriendUserNumber());
    }

    /**
     * 发起聊天
     */
    void sendMessage() {
        if (mFriendMember == null) {
            return;
        }
        // If a chat with this IM account is already open, ActivityHelper goes back to it instead
        // of opening a second one.
        if (NewChatActivity.getExistActivity(mFriendMember.getIMAccess())) {
            ActivityHelper.getInstance().finishAfterActivity(true, NewChatActivity.class);
            return;
        }
        //销毁最近聊天列表
        ActivityHelper.getInstance().finishActivity(NewChatActivity.class);
        NewChatActivity.showActivity(this, BaseNewChatActivity.NewChatType.SingleChat, mFriendMember.getIMAccess());
    }

    /**
     * 备注修改
     */
    void remark() {
        if (mFriendMember == null) {
            return;
        }
        // The dialog is shown before its limits and content are set: at most 7 characters, and
        // empty input is allowed so a remark can be cleared.
        EditDialog dialog = new EditDialog(this, content -> setRemark(content));
        dialog.show();
        dialog.setMaxLeng(7);
        dialog.setTitle(getString(R.string.str_remark));
        dialog.setContent(StringUtils.SafeString(mFriendMember.getRemarks()));
        dialog.setCanIsNull(true);
    }

    /**
     * 根据服务器设置备注信息
     */
    private void setRemark(String remark) {
        /**
         * 改备注
         */
        SetFriendParams setFriendParams = new SetFriendParams();
        setFriendParams.setRemarks(remark);
        // The friend is identified by userNumber, which was set from the friend record in
        // initDoctor.
        setFriendParams.setFriendUserNumber(userNumber);
        ServiceFactory.getInstance().getRxIMFriendHttp().setFriendToGroup(setFriendParams, new ProgressSubscriber<>(json -> {
            //重新设置备注信息
            layout_remark.setRightValue(remark);
            mFriendMember.setRemarks(remark);
            isUpdate = true;
            NewFriendHelper.getInstance().updateFriendMember(mFriendMember);
            layout_top.setUserNickName(mFriendMember.getIMAccess());
            //发送RefreshConversationItemEvent,改备注
            EventBus.getDefault().post(new RefreshConversationItemEvent(FriendType.Doctor, mFriendMember.getIMAccess()));
        }, this));
    }

    /**
     * 启动当前Activity
     */
    public static void showActivity(Activity activity, String userNo) {
        // The activity starts with request code 1, and setBundle's extras are passed to AGActivity
        // under "Key_Bundle".
        AGActivity.showActivityForResult(activity, DoctorInfoActivity.class, 1, "Key_Bundle", setBundle(userNo));
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        //刷新通讯录界面
        if (isUpdate) {
            NewFriendHelper.getInstance().updateContactListFragmentUI(FriendType.Doctor);
        }
    }

    @Override
    protected void setStatusBar() {
        // A translucent status bar lets the custom top view extend beneath it, which is why its
        // height is adjusted in initPageView.
        setStatusBarTranslucent();
    }

}
