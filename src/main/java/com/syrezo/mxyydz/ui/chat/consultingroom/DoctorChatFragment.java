/*
 * Runs a one-to-one chat with a doctor and adds paid-consultation rules on top of the base clinics
 * chat. Once the base view is built, initMessageList resolves the peer as a FriendMember, and only
 * after that does it load the conversation and start two server queries: consultation state and
 * blacklist status. The consultation state sets the banner in layout_person_top and then fetches
 * the purchased-package list. The consultation state, the package list and isInBlack together
 * decide whether sending text is allowed or leads to a purchase screen, and whether voice or video
 * requests service or opens that screen. Event-bus events for package changes and successful
 * payments query the state again, and per-message charging reports each refresh to the server and
 * redraws the banner from the reply.
 */
package com.syrezo.mxyydz.ui.chat.consultingroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.NetworkStateUtils;
import com.ag.controls.navigationview.NavigationInfo;
import com.ag.http.subscribers.ProgressSubscriber;
import com.hyphenate.chat.EMMessage;
import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.ui.chat.friend.ChoiceDoctorFriendsActivity;
import com.syrezo.mxyydz.ui.usercenter.SeekServerActivity;
import com.syrezo.mxyydz.utils.helper.ExpandMessageHelper;
import com.syrezo.mxyydz.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.ChatPackageInfoForCanUseService;
import com.brabelor.library.model.clinics_free.ChatPackageRes;
import com.brabelor.library.model.clinics_free.ClinicsChatPackageRes;
import com.brabelor.library.model.clinics_free.ClinicsFreeConfigRes;
import com.brabelor.library.model.clinics_free.ClinicsFreeRequestServeReq;
import com.brabelor.library.model.clinics_free.ClinicsFreeType;
import com.brabelor.library.model.clinics_free.ClinicsPackageType;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.model.eventbus.ClinicsPackageChatEvent;
import com.brabelor.library.model.eventbus.SeekServerPaySuccessEvent;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.ui.chat.BaseClinicsChatFragment;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoctorChatFragment extends BaseClinicsChatFragment {
    /**
     * Peer resolved in initMessageList; every server call below reads its user number, so they
     * must not run before it is set.
     */
    protected FriendMember mFriendMember;
    /**
     * Set from the blacklist query; when true, text sending is forced off and the top-right action
     * shows a tooltip instead of the profile.
     */
    protected boolean isInBlack;
    /**
     * Last consultation config applied to the banner; doBeforeRefreshMessage reads its free type,
     * and nothing is reported while it is still null.
     */
    protected ClinicsFreeConfigRes mClinicsFreeConfigRes;
    /**
     * Package list from getClinicsChatList; while it is null, callVoiceOrVideo does nothing and
     * isBuyServer returns false.
     */
    protected ClinicsChatPackageRes mClinicsChatPackageRes;

    /**
     * Puts the peer's IM account into the fragment arguments under "userId".
     */
    public static DoctorChatFragment newInstance(String IMAccess) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", IMAccess);
        DoctorChatFragment doctorChatFragment = new DoctorChatFragment();
        doctorChatFragment.setArguments(bundle);
        return doctorChatFragment;
    }

    @Override
    protected void initCustomerView(View view) {
        super.initCustomerView(view);
        this.topTitleView.hideBottomLine();
        this.topTitleView.setTitleColor(getResources().getColor(android.R.color.white));
        this.topTitleView.setRightImage(R.mipmap.login_user_w);
        // Casts the host to NewChatActivity, so this fragment must be shown inside that activity
        // for back navigation to work.
        this.topTitleView.setLeftImageClick(v -> ((NewChatActivity) getActivity()).backActivity());
        registerNormalMenuItems();
        // Opens the purchase screen for this doctor; the button is hidden right after, and
        // initClinicsButtonView keeps it hidden.
        layout_person_top.setRightButtonClick(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                SeekServerActivity.showActivity(DoctorChatFragment.this, DoctorChatFragment.this.mFriendMember.getFriendUserNumber());
            }
        });
        layout_person_top.hideRightButton();
        // Overridable hook; here it only makes the banner visible (0 is View.VISIBLE).
        setPersonTopView();
    }

    protected void setPersonTopView() {
        layout_person_top.setVisibility(0);
    }

    @Override
    protected void initChatParams() {
        super.initChatParams();
    }

    @Override
    protected void initMessageList() {
        // The lookup is asynchronous; on a null friend the screen shows an error toast and
        // finishes, otherwise mFriendMember is stored before initClinicsParams because both
        // queries dereference it.
        NewFriendHelper.getInstance().getFriendByLocalOrServer(getToChatUsername(), friendMember -> {
            if (friendMember == null) {
                toast(getString(R.string.str_data_error));
                ActivityHelper.getInstance().finishActivity();
                return;
            }
            mFriendMember = friendMember;
            topTitleView.setTitleName(AppHelper.getShowName(mFriendMember));
            initConversationAndMessages();
            initClinicsParams();
        });
    }

    protected void initClinicsParams() {
        // The two requests finish in any order; initTextSendBeforeNotice checks isInBlack, and the
        // blacklist callback also disables sending, so either order ends with sending blocked for
        // a blacklisted user.
        getClinicsState();
        getBlackInFriend();
    }

    @Override
    protected EMMessage.ChatType setChatType() {
        return EMMessage.ChatType.Chat;
    }

    @Override
    protected void onRightImageClick() {
        // Does nothing until the peer is resolved.
        if (mFriendMember != null) {
            if (isInBlack) {
                DialogHelper.showVoiceAndVideoByTooltip(getActivity(), "医生把你加入了黑名单\n不能使用此功能");
            } else {
                onMessageAvatarClick(mFriendMember.getIMAccess());
            }
        }
    }

    @Override
    protected void onMessageAvatarClick(String IMAccess) {
        ViewController.showMessageAvatarClick(getActivity(), IMAccess, FriendSourceType.Search.getTypeValue(), null);
    }

    @Override
    protected void onMessageCardClick(String IMAccess, IMPushInfo pushInfo) {
        ExpandMessageHelper.jumpByIMPushInfo(pushInfo, false);
    }

    @Override
    protected void onExpandItemClick(int position) {
        if (!NetworkStateUtils.isConnected(mContext)) {
            toast(getString(R.string.str_interrupt_error));
        } else {
            // Position 2 maps to a phone call and any other position to video, for example 0 or 3
            // both give Video; with no network only a toast is shown.
            callVoiceOrVideo(position == 2 ? ClinicsPackageType.Phone : ClinicsPackageType.Video);
        }
    }

    private synchronized void getClinicsState() {
        // A null result is ignored, so the banner keeps its previous state.
        ServiceFactory.getInstance().getRxClinicsFreeHttp().getClinicsState(mFriendMember.getFriendUserNumber(), new ProgressSubscriber<>(result -> {
            if (result != null) {
                initClinicsButtonView(result);
            }
        }));
    }

    /**
     * Resets the banner to blank with the right button hidden, fills it by free type, then fetches
     * the package list and sets the text-send gate from this config's usable services.
     */
    protected void initClinicsButtonView(ClinicsFreeConfigRes clinicsFreeConfigRes) {
        boolean freeSend;
        if (mClinicsFreeConfigRes == null) {
        }
        mClinicsFreeConfigRes = clinicsFreeConfigRes;
        // A free type matching none of the branches below leaves the banner title blank.
        ClinicsFreeType freeType = AppHelper.getClinicsFreeType(clinicsFreeConfigRes.getFreeType());
        layout_person_top.setTitleText("");
        layout_person_top.setTitleTextGravity(14);
        layout_person_top.hideRightButton();
        layout_person_top.setVisibility(View.VISIBLE);
        freeSend = false;
        if (freeType == ClinicsFreeType.Charge) {
            layout_person_top.setTitleTextGravity(9);
            // Charge: shows an "out of free messages" notice with a clickable link that opens the
            // purchase screen.
            layout_person_top.setTitleSpanClick("免费条数已经用完，请购买咨询服务.", "立即去购买", view -> SeekServerActivity.showActivity(mContext, mFriendMember.getFriendUserNumber()));
        } else if (freeType == ClinicsFreeType.Free) {
            layout_person_top.setTitleText("您正处于免费咨询期");
        } else if (freeType == ClinicsFreeType.TimeCharge) {
            // TimeCharge: shows the remaining free message count in red through HTML.
            layout_person_top.setTitleHtml(String.format(Locale.CHINA, "免费咨询还剩<font color='#ff0000'>%d</font>条消息", mClinicsFreeConfigRes.getFreeNumber()));
        } else if (freeType == ClinicsFreeType.Day) {
            layout_person_top.setTitleHtml(String.format("您已购买<font color='#ff0000'>%d</font>天全包咨询，有效期：<font color='#ff0000'>%s</font>", mClinicsFreeConfigRes.getExpire(), mClinicsFreeConfigRes.getExpireDate()));
        } else if (freeType == ClinicsFreeType.Single) {
            // Single: the title is left for the package-list callback, which lists the purchased
            // services.
            freeSend = true;
        }
        getClinicsChatList(freeSend);
        // For Single this gate is set again from the package-list response once it arrives.
        initTextSendBeforeNotice(mClinicsFreeConfigRes.getCanUseService().isText());
    }

    protected void initTextSendBeforeNotice(boolean canSend) {
        // Blacklisting overrides canSend; the callback runs when a blocked user tries to send, and
        // either toasts or starts the text-and-voice purchase flow.
        setTooltipBeforeSendMessage(isInBlack ? false : canSend, () -> {
            if (isInBlack) {
                toast("对方已把你拉入黑名单");
            } else {
                showBuyDialog(ClinicsPackageType.ImageVoice);
            }
        });
    }

    /**
     * Always caches the result for the voice and video checks; isSetText is true only for the
     * Single free type.
     */
    protected void getClinicsChatList(boolean isSetText) {
        ServiceFactory.getInstance().getRxClinicsFreeHttp().getClinicsChatList(mFriendMember.getFriendUserNumber(), new ProgressSubscriber<>(result -> {
            if (result != null) {
                mClinicsChatPackageRes = result;
                if (isSetText) {
                    // The prefix is four characters, so the length > 4 check adds a separator only
                    // after a service name is already there; with text and video bought the title
                    // is prefix, text, separator, video, suffix, and with none bought the prefix
                    // joins the suffix directly.
                    StringBuffer buffer = new StringBuffer();
                    buffer.append("您已购买");
                    if (result.getText() != null && result.getText().isBuy()) {
                        buffer.append("图文语音");
                    }
                    if (result.getVoice() != null && result.getVoice().isBuy()) {
                        if (buffer.length() > 4) {
                            buffer.append("、");
                        }
                        buffer.append("实时通话");
                    }
                    if (result.getVideo() != null && result.getVideo().isBuy()) {
                        if (buffer.length() > 4) {
                            buffer.append("、");
                        }
                        buffer.append("实时视频");
                    }
                    buffer.append("咨询服务");
                    layout_person_top.setTitleText(buffer.toString());
                    initTextSendBeforeNotice(result.getCanUseService().isText());
                }
            }
        }));
    }

    protected void callVoiceOrVideo(ClinicsPackageType type) {
        if (mClinicsChatPackageRes != null) {
            // A package list without usable-service data does nothing; only Phone and Video can
            // set isBuy, so any other type goes to showBuyDialog.
            boolean isBuy = false;
            ChatPackageInfoForCanUseService canUseService = mClinicsChatPackageRes.getCanUseService();
            if (canUseService != null) {
                if (type == ClinicsPackageType.Phone) {
                    isBuy = canUseService.isVoice();
                } else if (type == ClinicsPackageType.Video) {
                    isBuy = canUseService.isVideo();
                }
                if (!isBuy) {
                    showBuyDialog(type);
                } else {
                    requestClinicsServer(type);
                }
            }
        }
    }

    /**
     * Any bought day package counts as bought for every type; otherwise the type's own package
     * decides.
     */
    protected boolean isBuyServer(ClinicsPackageType type) {
        if (mClinicsChatPackageRes != null) {
            List<ChatPackageRes> dayList = mClinicsChatPackageRes.getDayList();
            if (dayList != null && dayList.size() > 0) {
                Iterator<ChatPackageRes> it = dayList.iterator();
                while (it.hasNext()) {
                    if (it.next().isBuy()) {
                        return true;
                    }
                }
            }
            ChatPackageRes chatPackageRes = getChatPackageRes(type);
            return chatPackageRes != null && chatPackageRes.isBuy();
        }
        return false;
    }

    /**
     * Maps ImageVoice to text, Phone to voice and Video to video; any other type, or no package
     * list, gives null.
     */
    protected ChatPackageRes getChatPackageRes(ClinicsPackageType type) {
        if (mClinicsChatPackageRes != null) {
            if (type == ClinicsPackageType.ImageVoice) {
                return mClinicsChatPackageRes.getText();
            }
            if (type == ClinicsPackageType.Phone) {
                return mClinicsChatPackageRes.getVoice();
            }
            if (type == ClinicsPackageType.Video) {
                return mClinicsChatPackageRes.getVideo();
            }
        }
        return null;
    }

    protected void showBuyDialog(ClinicsPackageType type) {
        // A bought ImageVoice package reaches requestClinicsServer, which returns at once for that
        // type; unbought types open the purchase screen with their package, which may be null.
        if (isBuyServer(type)) {
            requestClinicsServer(type);
        } else {
            ChatPackageRes chatPackageRes = getChatPackageRes(type);
            SeekServerActivity.showActivity(this, mFriendMember.getFriendUserNumber(), chatPackageRes);
        }
    }

    protected void requestClinicsServer(ClinicsPackageType type) {
        // Only voice and video are requested from the server; the reply is discarded.
        if (type != ClinicsPackageType.Video && type != ClinicsPackageType.Phone) {
            return;
        }
        ClinicsFreeRequestServeReq req = new ClinicsFreeRequestServeReq();
        req.setUserNumber(mFriendMember.getFriendUserNumber());
        req.setPackageType(type.getType());
        ServiceFactory.getInstance().getRxClinicsFreeHttp().requestServeClinicsChat(req, new ProgressSubscriber<>(result -> {
        }, mContext));
    }

    private void getBlackInFriend() {
        ServiceFactory.getInstance().getRxIMFriendHttp().blackInFriend(mFriendMember.getFriendUserNumber(), new ProgressSubscriber<>(result -> {
            if (result != null) {
                // A false result leaves the text-send gate as the consultation state set it.
                isInBlack = result.isBlack();
                if (isInBlack) {
                    initTextSendBeforeNotice(false);
                }
            }
        }));
    }


    @Override
    protected void shareToFriends() {
        // Opens the doctor-friend picker with request code 99.
        launchActivity(ChoiceDoctorFriendsActivity.class, 99);
    }

    @Override
    protected List<NavigationInfo> getBottomNavigationMenus() {
        List<NavigationInfo> tmpList = new ArrayList<>();
        // Two bottom menu entries, delete and add to quick reply, each using the same icon for
        // both states.
        tmpList.add(new NavigationInfo("删除", R.mipmap.message_msgboxbar_del, R.mipmap.message_msgboxbar_del));
        tmpList.add(new NavigationInfo("加入快捷回复", R.mipmap.message_msgboxbar_quick, R.mipmap.message_msgboxbar_quick));
        return tmpList;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshClinicsPackageChat(ClinicsPackageChatEvent event) {
        String IMAccess = event.fromIMAccess;
        // Only events from this chat's peer, compared case-insensitively, trigger a new state
        // query.
        if (event != null && !TextUtils.isEmpty(IMAccess) && IMAccess.equalsIgnoreCase(getToChatUsername())) {
            getClinicsState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(SeekServerPaySuccessEvent event) {
        // Any payment success re-queries the state, whichever doctor it was for.
        getClinicsState();
    }

    @Override
    protected void doBeforeRefreshMessage() {
        super.doBeforeRefreshMessage();
        //判断是按条收费，才调用 chatSendClinics
        if (mClinicsFreeConfigRes != null && mClinicsFreeConfigRes.getFreeType().equalsIgnoreCase(ClinicsFreeType.TimeCharge.getType())) {
            sendMessage2Server();
        }
    }
    protected synchronized void sendMessage2Server() {
        ServiceFactory.getInstance().getRxClinicsFreeHttp().chatSendClinics(mFriendMember.getFriendUserNumber(), new ProgressSubscriber<>(result -> {
            if (result != null) {
                // Copies four reply fields into a new config and re-applies it, so the remaining
                // count, the package list and the send gate refresh after each reported message.
                ClinicsFreeConfigRes clinicsFreeConfigRes = new ClinicsFreeConfigRes();
                clinicsFreeConfigRes.setFreeNumber(result.getFreeNumber());
                clinicsFreeConfigRes.setFreeType(result.getFreeType());
                clinicsFreeConfigRes.setExpireDate(result.getExpireDate());
                clinicsFreeConfigRes.setCanUseService(result.getCanUseService());
                initClinicsButtonView(clinicsFreeConfigRes);
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
