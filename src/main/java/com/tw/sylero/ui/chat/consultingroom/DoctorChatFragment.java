/*
 * Runs the chat screen for a friend whose type is Doctor, layering paid clinic consultation rules
 * over the base clinic chat. initMessageList resolves the friend first, and only then does
 * initClinicsParams fetch the clinic service state and the blacklist status, since both requests
 * read the friend's user number. Each state response loads the HTML banner, sets the image limit
 * and the pre-send notice, then re-fetches the chat package list. Image/text, video and phone
 * actions check the state's usable-service flags and fall through to showBuyDialog, which either
 * requests service, opens SeekServerActivity or asks first. The state is fetched again after
 * package chat events, payment success and every message sent to the server.
 */
package com.tw.sylero.ui.chat.consultingroom;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.other.NetworkStateUtils;
import com.ag.controls.navigationview.NavigationInfo;
import com.ag.http.subscribers.ProgressSubscriber;
import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.friend.ChoiceDoctorFriendsActivity;
import com.tw.sylero.ui.usercenter.SeekServerActivity;
import com.tw.sylero.utils.helper.AppDialogHelper;
import com.tw.sylero.utils.helper.ExpandMessageHelper;
import com.tw.sylero.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.ChatPackageInfoForCanUseService;
import com.brabelor.library.model.clinics.ClinicsStateReq;
import com.brabelor.library.model.clinics.ClinicsStateRes;
import com.brabelor.library.model.clinics_free.ChatPackageRes;
import com.brabelor.library.model.clinics_free.ClinicsChatPackageBuyReq;
import com.brabelor.library.model.clinics_free.ClinicsChatPackageRes;
import com.brabelor.library.model.clinics_free.ClinicsFreeRequestServeReq;
import com.brabelor.library.model.clinics_free.ClinicsPackageType;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.model.eventbus.ClinicsPackageChatEvent;
import com.brabelor.library.model.eventbus.SeekServerPaySuccessEvent;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.inquiry_form.CheckIsFillinInquiryReq;
import com.brabelor.library.model.usercenter.AddMapPointReq;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.ui.chat.BaseClinicsChatFragment;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoctorChatFragment extends BaseClinicsChatFragment {

    /**
     * Guards getLocationData; it starts true so the first call runs and is cleared on entry, so
     * repeated resumes do not prompt again until onLocationOpen sets it back to true.
     */
    private boolean mContinueLocation = true;

    /**
     * Stores the IM account in the fragment arguments under "userId".
     */
    public static DoctorChatFragment newInstance(String imAccess) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", imAccess);
        DoctorChatFragment fragment = new DoctorChatFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //是否进入黑名单
    protected boolean isInBlack;

    /**
     * Package list from getClinicsChatList; it stays null until that response arrives, and
     * onExpandImageTextClick and isBuyServer treat null as nothing loaded or bought.
     */
    protected ClinicsChatPackageRes mClinicsChatPackageRes;
    /**
     * Last clinic state, set in initWebViewTop; buyClinicsServer returns early while it is null.
     */
    private ClinicsStateRes mClinicsStateRes;
    /**
     * Resolved chat partner; every request here reads its user number, so it must be set by
     * initMessageList before those calls.
     */
    protected FriendMember mFriendMember;
    /**
     * Becomes true only after the inquiry check request succeeds, so sendInquiryForm stops issuing
     * it after one success.
     */
    private boolean mHadSendInquiryForm;

    @Override
    protected void initCustomerView(View mRootView) {
        super.initCustomerView(mRootView);

        topTitleView.hideBottomLine();
        topTitleView.setTitleColor(getResources().getColor(android.R.color.white));
        topTitleView.setRightImage(R.mipmap.login_user_w);
        // The back arrow only acts when the host is NewChatActivity.
        topTitleView.setLeftImageClick(view -> {
            if (getActivity() instanceof NewChatActivity) {
                ((NewChatActivity) getActivity()).backActivity();
            }
        });

        registerNormalMenuItems();

        initWebView();
        // JavaScript bridge handler for the banner page: it opens the service purchase screen for
        // this friend.
        layoutWebView.registerHandler("YSS_Native_ClinicsChatPackageBuy", (data, function) -> {
            SeekServerActivity.showActivity(DoctorChatFragment.this, mFriendMember.getFriendUserNumber());
            ClinicsChatPackageBuyReq entity = new Gson().fromJson(data, ClinicsChatPackageBuyReq.class);
        });
        // Every tap on the input box calls sendInquiryForm, which does its own once-only check.
        inputMenu.setOnEditTextClickListener(() -> {
            sendInquiryForm();
        });
    }

    @Override
    protected void initChatParams() {
        super.initChatParams();
    }

    @Override
    protected void initMessageList() {
        // A null friend shows a data error and finishes the activity; otherwise the field is
        // assigned before initClinicsParams because both of its requests read the friend's user
        // number.
        NewFriendHelper.getInstance().getFriendByLocalOrServer(getToChatUsername(), mFriendMember -> {
            if (mFriendMember == null) {
                toast(getString(R.string.str_data_error));
                ActivityHelper.getInstance().finishActivity();
                return;
            }
            this.mFriendMember = mFriendMember;
            topTitleView.setTitleName(AppHelper.getShowName(this.mFriendMember));
            initConversationAndMessages();
            initClinicsParams();
        });
    }

    /**
     * The two requests run in parallel, so the order of their callbacks varies; either way a
     * blacklisted user ends with the notice disabled, because initTextSendBeforeNotice reads
     * isInBlack and getBlackInFriend calls it with false.
     */
    protected void initClinicsParams() {
        getClinicsState();
        getBlackInFriend();
    }

    @Override
    protected EMMessage.ChatType setChatType() {
        return EMMessage.ChatType.Chat;
    }

    @Override
    protected void onRightImageClick() {
        // Blacklisted users get a tooltip instead of the friend's profile.
        if (mFriendMember == null) return;
        if (isInBlack) {
            DialogHelper.showVoiceAndVideoByTooltip(getActivity(), "医生把你加入了黑名单\n不能使用此功能");
            return;
        }
        onMessageAvatarClick(mFriendMember.getIMAccess());
    }

    @Override
    protected void onMessageAvatarClick(String imAccess) {
        ViewController.showMessageAvatarClick(getActivity(), imAccess, FriendSourceType.Search.getTypeValue(), null);
    }

    @Override
    protected void onMessageCardClick(String data, IMPushInfo imPushInfo) {
        ExpandMessageHelper.jumpByIMPushInfo(mFriendMember.getFriendUserNumber(), imPushInfo, false);
    }

    /**
     * 支持私信的暂时就是图片文本
     */
    @Override
    protected void onExpandImageTextClick(int position) {
        // Ignored until the package list has loaded; positions 1 and 4 need the text service flag
        // and, when it is off, go to the image/voice purchase flow instead of the base handler.
        if (mClinicsChatPackageRes == null) return;
        if (position == 1 || position == 4) {
            if (!mClinicsStateRes.getCanUseService().isText()) {
                showBuyDialog(ClinicsPackageType.ImageVoice, true);
                return;
            }
        }
        super.onExpandImageTextClick(position);
    }

    @Override
    protected void onExpandItemClick(int position) {
        // Checked before any purchase flow starts.
        if (!NetworkStateUtils.isConnected(mContext)) {
            toast(getString(R.string.str_interrupt_error));
            return;
        }
        // Position 2 maps to Phone and any other position to Video, so position 3 opens the video
        // flow.
        ClinicsPackageType type = ClinicsPackageType.Video;
        if (position == 2) {
            type = ClinicsPackageType.Phone;
        }
        buyClinicsServer(type);
    }

    /**
     * 获取诊所的状态
     */
    private synchronized void getClinicsState() {
        ClinicsStateReq req = new ClinicsStateReq();
        req.setUserNumber(mFriendMember.getFriendUserNumber());
        ServiceFactory.getInstance().getRxClinicsFreeHttp().getClinicsServiceState(req, new ProgressSubscriber<>(res -> {
            if (res == null) return;
            initWebViewTop(res);
        }));
    }

    private void initWebViewTop(ClinicsStateRes clinicsStateRes) {
        // Stores the state, shows the top layout and renders its title as HTML with an empty base
        // URL; the text count becomes the image-per-send limit and the package list is fetched
        // last, so it refreshes after every state refresh.
        mClinicsStateRes = clinicsStateRes;
        layout_person_top.setVisibility(View.VISIBLE);
        layoutWebView.loadDataWithBaseURL("", mClinicsStateRes.getTitle(), "text/html; charset=UTF-8", null, null);
        mMaxImageCountBySend = mClinicsStateRes.getTextCount();
        initTextSendBeforeNotice(mClinicsStateRes.getCanUseService().isText());

        getClinicsChatList();
    }

    protected void initTextSendBeforeNotice(boolean isText) {
        // When blacklisted the notice is forced off whatever isText says; its action toasts the
        // rejection, or else routes through onExpandImageTextClick(1) so the purchase check still
        // applies.
        setTooltipBeforeSendMessage(isInBlack ? false : isText, () -> {
            if (isInBlack) {
                toast("由于对方设置，消息已被拒收。");
                return;
            }
            onExpandImageTextClick(1);
        });
    }

    /**
     * 获取聊天套餐
     */
    protected void getClinicsChatList() {
        // A null response keeps the previous package list.
        ServiceFactory.getInstance().getRxClinicsFreeHttp().getClinicsChatList(
                mFriendMember.getFriendUserNumber(), new ProgressSubscriber<>(res -> {
                    if (res == null) return;
                    mClinicsChatPackageRes = res;
                }));
    }

    protected void buyClinicsServer(ClinicsPackageType type) {
        if (mClinicsStateRes == null) return;
        ChatPackageInfoForCanUseService canUseService = mClinicsStateRes.getCanUseService();
        if (canUseService == null) return;
        // Phone reads the voice flag, Video the video flag and ImageVoice the text flag; any other
        // type stays false and goes to the buy dialog.
        boolean canDirectServer = false;
        if (type == ClinicsPackageType.Phone) {
            canDirectServer = canUseService.isVoice();
        } else if (type == ClinicsPackageType.Video) {
            canDirectServer = canUseService.isVideo();
        } else if (type == ClinicsPackageType.ImageVoice) {
            canDirectServer = canUseService.isText();
        }
        if (!canDirectServer) {
            showBuyDialog(type, true);
        } else {
            requestClinicsServer(type);
        }
    }

    /**
     * 是否已购买服务
     */
    protected boolean isBuyServer(ClinicsPackageType type) {
        // A bought entry in the day list counts as bought for every type; for example one bought
        // day package returns true even when the video package itself is not bought. Otherwise the
        // type's own package decides.
        if (mClinicsChatPackageRes == null) return false;
        if (mClinicsChatPackageRes.getDayList() != null && mClinicsChatPackageRes.getDayList().size() > 0) {
            for (ChatPackageRes res : mClinicsChatPackageRes.getDayList()) {
                if (res.isBuy()) {
                    return true;
                }
            }
        }
        ChatPackageRes res = getChatPackageRes(type);
        if (res != null) return res.isBuy();
        return false;
    }

    protected ChatPackageRes getChatPackageRes(ClinicsPackageType type) {
        // ImageVoice maps to the text package, Phone to voice and Video to video; other types or
        // an unloaded list give null.
        if (mClinicsChatPackageRes == null) return null;
        if (type == ClinicsPackageType.ImageVoice) {
            return mClinicsChatPackageRes.getText();
        } else if (type == ClinicsPackageType.Phone) {
            return mClinicsChatPackageRes.getVoice();
        } else if (type == ClinicsPackageType.Video) {
            return mClinicsChatPackageRes.getVideo();
        }
        return null;
    }

    protected void showBuyDialog(ClinicsPackageType type, boolean needDialog) {
        // Already bought means the service is requested directly; a missing package for the type
        // does nothing.
        if (isBuyServer(type)) {
            requestClinicsServer(type);
            return;
        }
        ChatPackageRes chatPackageRes = getChatPackageRes(type);
        if (chatPackageRes == null) return;
        // With needDialog false or a package whose state is true, the purchase screen opens with
        // that package; otherwise the dialog below offers to open it with no package so another
        // service can be chosen.
        if (!needDialog || chatPackageRes.isState()) {
            SeekServerActivity.showActivity(this, mFriendMember.getFriendUserNumber(), chatPackageRes);
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                SeekServerActivity.showActivity(DoctorChatFragment.this, mFriendMember.getFriendUserNumber(), null);
            }

            @Override
            public void onCancelClick() {
            }
        });
        dialog.show();
        // The title names the package the doctor has not opened.
        dialog.setTitle(String.format("医生尚未开放%s付费咨询服务。是否购买其他服务？", chatPackageRes.getName()));
        dialog.setTitleGravity(Gravity.LEFT);
        dialog.setMsg(null);
        dialog.setCancelText("取消");
        dialog.setOKText("前往购买");
        dialog.setButtonTextColor(getResources().getColor(R.color.color_font_dark_gray),
                getResources().getColor(R.color.color_main_theme));
    }

    protected void requestClinicsServer(ClinicsPackageType type) {
        // Only Video and Phone send a serve request, with the type's numeric value; ImageVoice
        // does nothing here and the response is ignored.
        if ((type == ClinicsPackageType.Video) ||
                type == ClinicsPackageType.Phone) {
            ClinicsFreeRequestServeReq req = new ClinicsFreeRequestServeReq();
            req.setUserNumber(mFriendMember.getFriendUserNumber());
            req.setPackageType(type.getType());
            ServiceFactory.getInstance().getRxClinicsFreeHttp().requestServeClinicsChat(req, new ProgressSubscriber<>(json -> {
            }, mContext));
        }
    }

    /**
     * 判断是否进入黑名单
     */
    private void getBlackInFriend() {
        // A null response leaves isInBlack unchanged; only a true result refreshes the notice.
        ServiceFactory.getInstance().getRxIMFriendHttp().blackInFriend(mFriendMember.getFriendUserNumber(), new ProgressSubscriber<>((friend) -> {
            if(friend == null) return;
            isInBlack = friend.isBlack();
            if (isInBlack) {
                initTextSendBeforeNotice(false);
            }
        }));
    }

    @Override
    protected void shareToFriends() {
        // Friend picker opens with request code 99.
        launchActivity(ChoiceDoctorFriendsActivity.class, 99);
    }

    @Override
    protected List<NavigationInfo> getBottomNavigationMenus() {
        List<NavigationInfo> infos = new ArrayList<>();
        // Each item uses the same icon for both of its states.
        infos.add(new NavigationInfo("删除", R.mipmap.message_msgboxbar_del, R.mipmap.message_msgboxbar_del));
        infos.add(new NavigationInfo("加入快捷回复", R.mipmap.message_msgboxbar_quick, R.mipmap.message_msgboxbar_quick));
        return infos;
    }

    /**
     * 收到诊所包本发送的消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshClinicsPackageChat(ClinicsPackageChatEvent event) {
        String fromIMAccess = event.fromIMAccess;
        // Only events from this chat's IM account, compared ignoring case, trigger a state
        // refresh.
        if (event == null || TextUtils.isEmpty(fromIMAccess) || !fromIMAccess.equalsIgnoreCase(getToChatUsername())) {
            return;
        }
        getClinicsState();
    }

    /**
     * 支付成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(SeekServerPaySuccessEvent eventInfo) {
        // Any payment success refreshes this chat's state, whichever chat it came from.
        getClinicsState();
    }

    @Override
    protected void doBeforeRefreshMessage() {
        super.doBeforeRefreshMessage();
        // Each message refresh also reports the send to the server, whose reply triggers a state
        // refresh.
        sendMessage2Server();
    }

    /**
     * 发送消息到服务器
     */
    protected synchronized void sendMessage2Server() {
        ServiceFactory.getInstance().getRxClinicsFreeHttp()
                .chatSendClinics(mFriendMember.getFriendUserNumber(), new ProgressSubscriber<>(res -> {
                    getClinicsState();
                }));
    }

    public synchronized void getLocationData() {
        if (!this.mContinueLocation) return;
        this.mContinueLocation = false;
        // Called from NewChatActivity.onResume; ignoring the prompt or getting a fix keeps the
        // flag false, while opening location settings sets it true so the next resume tries again.
        AppDialogHelper.getInstance().isLocationEnable(mContext, new AppDialogHelper.ILocationGrantedListener() {
            @Override
            public void onLocationIgore() {
                mContinueLocation = false;
            }

            @Override
            public void onLocationOpen() {
                mContinueLocation = true;
            }

            @Override
            public void onGrantedResult(BDLocation location) {
                mContinueLocation = false;
                AddMapPointReq req = new AddMapPointReq();
                req.setLat(location.getLatitude());
                req.setLng(location.getLongitude());
                // The point is tagged with source "聊天" and the friend's user number as the source
                // ID.
                req.setSourceType("聊天");
                req.setSourceID(mFriendMember.getFriendUserNumber());
                req.setAddress(location.getAddrStr());
                // Area name joins province, city and district with commas, e.g. "P,C,D".
                req.setAreasName(location.getAddress().province + "," + location.getAddress().city + "," +
                        location.getAddress().district);
                ServiceFactory.getInstance().getRxCommonHttp().addMapPoint(req, new ProgressSubscriber<>(res -> {
                }));
            }

            @Override
            public void onGrantedPre() {

            }
        });
    }

    /**
     * 是否要发送问诊单
     */
    private void sendInquiryForm() {
        // Skipped once sent or while the friend is unknown; the check runs from the friend to the
        // current user, and since the flag is set only on success a failed request is retried on
        // the next tap.
        if (mHadSendInquiryForm || mFriendMember == null) {
            return;
        }
        CheckIsFillinInquiryReq req = new CheckIsFillinInquiryReq();
        req.setFromUserNumber(mFriendMember.getFriendUserNumber());
        req.setToUserNumber(DataHelper.getInstance().getUserNumber());
        ServiceFactory.getInstance().getRxPattientHttp().checkIsFillinInquiry(req, new ProgressSubscriber<>(res -> {
            mHadSendInquiryForm = true;
        }, mContext));
    }
}
