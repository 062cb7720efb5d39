/*
 * Runs a one-to-one chat with a doctor where text, voice and video use depend on bought consulting
 * packages. Once initMessageList resolves the friend, initClinicsParams fires two server requests,
 * one for clinic state and one for blacklist state. The clinic state drives the top banner through
 * initClinicsButtonView, which also fetches the package list. mFriendMember must be set before any
 * request method runs, since each one sends the doctor's user number. The cached config and
 * package list feed later call and buy decisions, and EventBus events plus per-message reports in
 * TimeCharge mode refresh them.
 */
package com.tw.lanvalio.ui.chat.consultingroom;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.NetworkStateUtils;
import com.ag.controls.navigationview.NavigationInfo;
import com.hyphenate.chat.EMMessage;
import com.tw.lanvalio.R;
import com.tw.lanvalio.ui.chat.friend.ChoiceDoctorFriendsActivity;
import com.tw.lanvalio.ui.usercenter.SeekServerActivity;
import com.tw.lanvalio.utils.helper.ExpandMessageHelper;
import com.tw.lanvalio.utils.helper.ViewController;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.ChatPackageInfoForCanUseService;
import com.brabelor.library.model.clinics_free.CanSendClinicsFreeRes;
import com.brabelor.library.model.clinics_free.ChatPackageRes;
import com.brabelor.library.model.clinics_free.ClinicsChatPackageRes;
import com.brabelor.library.model.clinics_free.ClinicsFreeConfigRes;
import com.brabelor.library.model.clinics_free.ClinicsFreeRequestServeReq;
import com.brabelor.library.model.clinics_free.ClinicsFreeType;
import com.brabelor.library.model.clinics_free.ClinicsPackageType;
import com.brabelor.library.model.enums.FriendSourceType;
import com.brabelor.library.model.eventbus.ClinicsPackageChatEvent;
import com.brabelor.library.model.eventbus.SeekServerPaySuccessEvent;
import com.brabelor.library.model.im_friend.BlackInFriend;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.chat.BaseClinicsChatFragment;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DoctorChatFragment extends BaseClinicsChatFragment {


    /**
     * Null until the friend lookup in initMessageList succeeds.
     */
    protected FriendMember mFriendMember;
    /**
     * Replaced on every initClinicsButtonView call, including ones built from send reports.
     */
    protected ClinicsFreeConfigRes mClinicsFreeConfigRes;
    /**
     * callVoiceOrVideo and isBuyServer treat a null value as nothing bought or loaded.
     */
    protected ClinicsChatPackageRes mClinicsChatPackageRes;
    /**
     * Stays false until the blacklist request answers, so sending is gated only by purchase state
     * before then.
     */
    protected boolean isInBlack;

    public static DoctorChatFragment newInstance(String userId) {
        Bundle args = new Bundle ();
        args.putString ("userId" , userId);
        DoctorChatFragment fragment = new DoctorChatFragment ();
        fragment.setArguments (args);
        return fragment;
    }

    @Override
    protected void initCustomerView(View rootView) {
        super.initCustomerView (rootView);
        topTitleView.hideBottomLine ();
        topTitleView.setTitleColor (getResources ().getColor (android.R.color.white));
        topTitleView.setRightImage (R.mipmap.login_user_w);
        // The cast requires the host activity to be NewChatActivity; any other host throws
        // ClassCastException.
        topTitleView.setLeftImageClick (view -> ((NewChatActivity) getActivity ()).backActivity ());

        registerNormalMenuItems ();
        // Opens the purchase page for this doctor; NoDoubleClickListener drops rapid repeat taps,
        // and mFriendMember must already be loaded.
        layout_person_top.setRightButtonClick (new NoDoubleClickListener () {
            @Override
            public void onNoDoubleClick(View v) {
                SeekServerActivity.showActivity(DoctorChatFragment.this,mFriendMember.getFriendUserNumber());
            }
        });
        layout_person_top.hideRightButton ();
        // Subclasses can override setPersonTopView to change how the top bar starts.
        setPersonTopView ();
    }

    protected void setPersonTopView(){
        layout_person_top.setVisibility (View.VISIBLE);
    }

    @Override
    protected void initChatParams() {
        super.initChatParams ();
    }

    @Override
    protected void initMessageList() {
        // A missing friend closes the activity. On success the order matters: mFriendMember is
        // stored before initClinicsParams, whose requests read it.
        NewFriendHelper.getInstance ().getFriendByLocalOrServer (getToChatUsername (), friendInfo -> {
            if (friendInfo == null) {
                toast (getString (R.string.str_data_error));
                ActivityHelper.getInstance ().finishActivity ();
            } else {
                mFriendMember = friendInfo;
                topTitleView.setTitleName (AppHelper.getShowName (mFriendMember));
                initConversationAndMessages ();//添加本地聊天空间
                initClinicsParams ();//获取三大服务状态，免费咨询条数
            }
        });
    }

    protected void initClinicsParams(){
        getClinicsState ();
        getBlackInFriend ();
    }

    @Override
    protected EMMessage.ChatType setChatType() {
        return EMMessage.ChatType.Chat;
    }

    @Override
    protected void onRightImageClick() {
        if (mFriendMember != null){
            if (isInBlack)
                DialogHelper.showVoiceAndVideoByTooltip (getActivity () , "医生把你加入了黑名单\n不能使用此功能");
            else
                onMessageAvatarClick (mFriendMember.getIMAccess ());
        }
    }

    @Override
    protected void onMessageAvatarClick(String IMAccess) {
        ViewController.showMessageAvatarClick (getActivity () , IMAccess , FriendSourceType.Search.getTypeValue () , null);
    }

    @Override
    protected void onMessageCardClick(String action , IMPushInfo mIMPushInfo) {
        ExpandMessageHelper.jumpByIMPushInfo (mIMPushInfo , false);
    }

    @Override
    protected void onExpandItemClick(int position) {
        // Position 2 maps to Phone and every other position to Video, e.g. position 3 gives Video;
        // offline taps only show a toast.
        if (NetworkStateUtils.isConnected (mContext)){
            callVoiceOrVideo (position == 2 ? ClinicsPackageType.Phone : ClinicsPackageType.Video);
        }else {
            toast (getString (R.string.str_interrupt_error));
        }
    }

    //获取三大功能的状态，获取免费次数等同于免费条数
    synchronized private void getClinicsState(){
        ServiceFactory.getInstance().getRxClinicsFreeHttp().getClinicsState(mFriendMember.getFriendUserNumber()
                , new ProgressSubscriber<ClinicsFreeConfigRes>(result -> {
            if (result != null) initClinicsButtonView(result);
        }));
    }

    //设置界面按钮显示状态，通过是否购买三大功能确定，免费条数可能为零
    protected void initClinicsButtonView(ClinicsFreeConfigRes clinicsFreeConfigRes){
        if (mClinicsFreeConfigRes == null){
        }
        mClinicsFreeConfigRes = clinicsFreeConfigRes;
        ClinicsFreeType localType = AppHelper.getClinicsFreeType(clinicsFreeConfigRes.getFreeType());
        layout_person_top.setTitleText ("");
        layout_person_top.setTitleTextGravity (14);
        layout_person_top.hideRightButton ();
        layout_person_top.setVisibility (View.VISIBLE);
        boolean getClinicsListInfo = false;
        if (localType == ClinicsFreeType.Charge){
            layout_person_top.setTitleTextGravity (9);
            layout_person_top.setTitleSpanClick ("免费条数已经用完，请购买咨询服务.", "立即去购买" , view -> {
                SeekServerActivity.showActivity(mContext,mFriendMember.getFriendUserNumber());
            });
        }else if (localType == ClinicsFreeType.Free){
            layout_person_top.setTitleText ("您正处于免费咨询期");
        }else if (localType == ClinicsFreeType.TimeCharge){
            layout_person_top.setTitleHtml(String.format(Locale.CHINA, "免费咨询还剩<font color='#ff0000'>%d</font>条消息",
                        mClinicsFreeConfigRes.getFreeNumber ()));
        }else if (localType == ClinicsFreeType.Day){
            layout_person_top.setTitleHtml(String.format("您已购买<font color='#ff0000'>%d</font>天全包咨询，有效期：<font color='#ff0000'>%s</font>", mClinicsFreeConfigRes.getExpire() ,mClinicsFreeConfigRes.getExpireDate ()));
        }else if (localType == ClinicsFreeType.Single)
            getClinicsListInfo = true;
        // The package list is fetched after every state update so mClinicsChatPackageRes stays
        // current for calls, but its callback rewrites the title only for Single.
        getClinicsChatList(getClinicsListInfo);//单次购买显示已购买多次购买，顶端显示
        initTextSendBeforeNotice(mClinicsFreeConfigRes.getCanUseService().isText ());
    }

    /**
     * Text sending is allowed only when not blacklisted and the text service is usable. A blocked
     * send toasts the blacklist notice if blacklisted, or else starts the ImageVoice buy flow.
     */
    protected void initTextSendBeforeNotice(boolean canUseText){
        setTooltipBeforeSendMessage(!isInBlack && canUseText,() -> {
            if (isInBlack)
                toast ("对方已把你拉入黑名单");
            else
                showBuyDialog (ClinicsPackageType.ImageVoice);
        });
    }

    //获取套餐列表
    protected void getClinicsChatList(boolean setButtonView){
        ServiceFactory.getInstance().getRxClinicsFreeHttp().getClinicsChatList(mFriendMember.getFriendUserNumber(),
                new ProgressSubscriber<ClinicsChatPackageRes>(result -> {
                    if (result != null){
                        mClinicsChatPackageRes = result;
                        if (setButtonView){
                            StringBuffer title = new StringBuffer ();
                            title.append ("您已购买");
                            if (result.getText () != null && result.getText ().isBuy ())
                                title.append ("图文语音");
                            if (result.getVoice () != null && result.getVoice ().isBuy ()){
                                if (title.length () > 4)title.append ("、");
                                title.append ("实时通话");
                            }
                            if (result.getVideo () != null && result.getVideo ().isBuy ()){
                                if (title.length () > 4)title.append ("、");
                                title.append ("实时视频");
                            }
                            title.append ("咨询服务");
                            layout_person_top.setTitleText (title.toString ());
                            // Re-applies the send gate from the package list's own canUseService.
                            initTextSendBeforeNotice(result.getCanUseService().isText ());
                        }
                    }
                }));
    }

    //视频音频入口
    protected void callVoiceOrVideo(ClinicsPackageType type){
        if (mClinicsChatPackageRes != null){
            boolean isBuy = false;
            ChatPackageInfoForCanUseService canUseService = mClinicsChatPackageRes.getCanUseService ();
            if (canUseService != null){
                if (type == ClinicsPackageType.Phone){
                    isBuy = canUseService.isVoice ();
                }else if (type == ClinicsPackageType.Video){
                    isBuy = canUseService.isVideo ();
                }
                if (!isBuy){//购买套餐
                    showBuyDialog(type);
                }else {//拨打电话
                    requestClinicsServer (type);
                }
            }
        }
    }

    //是否已购买全包套餐或对应的单项服务
    protected boolean isBuyServer(ClinicsPackageType type){
        boolean isBuy = false;
        if (mClinicsChatPackageRes != null){
            if (mClinicsChatPackageRes.getDayList () != null && mClinicsChatPackageRes.getDayList ().size ()> 0){
                for (ChatPackageRes temp : mClinicsChatPackageRes.getDayList ()){
                    if (temp.isBuy ())
                        return true;
                }
            }
            ChatPackageRes chatPackageRes = getChatPackageRes (type);
            if (chatPackageRes != null)
                isBuy = chatPackageRes.isBuy ();
        }
        return isBuy;
    }

    /**
     * Maps ImageVoice to text, Phone to voice and Video to video; returns null for other types or
     * before the list loads.
     */
    protected ChatPackageRes getChatPackageRes(ClinicsPackageType type){
        ChatPackageRes chatPackageRes = null;
        if (mClinicsChatPackageRes != null){
            if (type == ClinicsPackageType.ImageVoice){
                chatPackageRes = mClinicsChatPackageRes.getText ();
            }else if (type == ClinicsPackageType.Phone){
                chatPackageRes = mClinicsChatPackageRes.getVoice ();
            }else if (type == ClinicsPackageType.Video){
                chatPackageRes = mClinicsChatPackageRes.getVideo ();
            }
        }
        return chatPackageRes;
    }

    //未购买时进入购买页面
    protected void showBuyDialog(ClinicsPackageType type){
        if (isBuyServer (type))
            requestClinicsServer (type);
        else {
            ChatPackageRes chatPackageRes = getChatPackageRes(type);
            SeekServerActivity.showActivity(this,mFriendMember.getFriendUserNumber(),chatPackageRes);
        }
    }

    //请求服务端，使用视频音频服务
    protected void requestClinicsServer(ClinicsPackageType chatType){
        if (chatType == ClinicsPackageType.Video || chatType == ClinicsPackageType.Phone){
            ClinicsFreeRequestServeReq req = new ClinicsFreeRequestServeReq ();
            req.setUserNumber (mFriendMember.getFriendUserNumber ());
            req.setPackageType (chatType.getType ());
            ServiceFactory.getInstance().getRxClinicsFreeHttp().requestServeClinicsChat(req,
                    new ProgressSubscriber<CanSendClinicsFreeRes>(result -> { },mContext));
        }
    }

    //判断医生是否加入该用户黑名单
    private void getBlackInFriend(){
        ServiceFactory.getInstance().getRxIMFriendHttp().blackInFriend(mFriendMember.getFriendUserNumber(),
                new ProgressSubscriber<BlackInFriend> (result -> {
                    if (result != null) isInBlack = result.isBlack ();
                    if (isInBlack) initTextSendBeforeNotice (false);
                }));
    }

    @Override
    protected void shareToFriends() {
        // Request code 99 is passed with the friend picker launch.
        launchActivity(ChoiceDoctorFriendsActivity.class,99);
    }

    @Override
    protected List<NavigationInfo> getBottomNavigationMenus() {
        // Builds the two long-press menu entries, delete and add to quick reply.
        List<NavigationInfo> tmpList = new ArrayList<> ();
        tmpList.add (new NavigationInfo ("删除" , R.mipmap.message_msgboxbar_del , R.mipmap.message_msgboxbar_del));
        tmpList.add (new NavigationInfo ("加入快捷回复" , R.mipmap.message_msgboxbar_quick , R.mipmap.message_msgboxbar_quick));
        return tmpList ;
    }

    /**
     * Only a package change from this chat's target, compared case-insensitively, triggers a state
     * re-query.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshClinicsPackageChat(ClinicsPackageChatEvent event) {
        String IMAccess = event.fromIMAccess;
        if (event != null && !TextUtils.isEmpty(IMAccess)){
            if (IMAccess.equalsIgnoreCase(getToChatUsername ()))//忽略大小写
                getClinicsState ();
        }
    }

    //接收购买成功通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccess(SeekServerPaySuccessEvent event) {
        getClinicsState ();
    }

    @Override
    protected void doBeforeRefreshMessage() {
        super.doBeforeRefreshMessage ();
        if (mClinicsFreeConfigRes != null && mClinicsFreeConfigRes.getFreeType ().equalsIgnoreCase (ClinicsFreeType.TimeCharge.getType ()))
            sendMessage2Server ();
    }

    //设置消息发送次数
    synchronized protected void sendMessage2Server () {
        ServiceFactory.getInstance ().getRxClinicsFreeHttp ().chatSendClinics (mFriendMember.getFriendUserNumber () ,
                new ProgressSubscriber<CanSendClinicsFreeRes> (result -> {
            if (result != null) {
                ClinicsFreeConfigRes clinicsFreeInfo = new ClinicsFreeConfigRes ();
                clinicsFreeInfo.setFreeNumber (result.getFreeNumber ());
                clinicsFreeInfo.setFreeType (result.getFreeType ());
                clinicsFreeInfo.setExpireDate (result.getExpireDate ());
                clinicsFreeInfo.setCanUseService (result.getCanUseService ());
                initClinicsButtonView (clinicsFreeInfo);
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode , int resultCode , Intent data) {
        super.onActivityResult (requestCode, resultCode, data);
    }

}
