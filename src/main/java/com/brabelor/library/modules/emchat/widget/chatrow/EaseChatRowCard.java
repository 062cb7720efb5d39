/*
 * Renders a chat message as a card whose title, text, name and image depend on an action value
 * carried in the message's extension payload. onInflatView picks the received or sent layout by
 * message direction, and onFindViewById binds the five card views and blanks their text.
 * onSetUpView reads an IMPushInfo from the message and lets the action choose the card texts and,
 * for most actions, a user id taken from one payload field. A positive id starts a friend lookup
 * whose callback fills the name and avatar and then calls handleTextMessage; otherwise
 * handleTextMessage runs at once. handleTextMessage shows send status for outgoing messages and
 * acknowledges incoming one-to-one messages as read.
 */
package com.brabelor.library.modules.emchat.widget.chatrow;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ag.controls.polygon_imageview.PolygonImageView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.brabelor.library.R;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.PushActionType;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.modules.emchat.helper.ChatMessageHelper;
import com.brabelor.library.modules.emchat.model.IMPushInfo;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

/**
 * Card row for a single message; the views bound in onFindViewById are rewritten on every
 * onSetUpView call according to the payload action.
 */
public class EaseChatRowCard extends EaseChatRow {
    /**
     * Card title; it shows the message body text only when the payload has no action, because
     * every action path clears it first.
     */
    private TextView item_tv_title;
    private PolygonImageView item_img;
    /**
     * Card name. Besides display, its emptiness acts as a flag: the friend-lookup callback in
     * onSetUpView fills it only when no branch has already put text in it.
     */
    private TextView item_tv_name;
    private TextView item_tv_msg;
    /**
     * Link-style text, hidden for every action unless that action's branch gives it text and shows
     * it.
     */
    private TextView item_tv_look;

    public EaseChatRowCard(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflatView() {
        // Both layouts must define all five ids looked up in onFindViewById, or a cast or a later
        // setText call fails.
        inflater.inflate(message.direct() == EMMessage.Direct.RECEIVE ?
                R.layout.ease_row_received_card : R.layout.ease_row_sent_card, this);
    }

    @Override
    protected void onFindViewById() {
        item_tv_title = (TextView) findViewById(R.id.item_tv_title);
        item_img = (PolygonImageView) findViewById(R.id.item_img);
        item_tv_name=(TextView)findViewById(R.id.item_tv_name);
        item_tv_msg=(TextView)findViewById(R.id.item_tv_msg);
        item_tv_look=(TextView)findViewById(R.id.item_tv_look);
        // Blank the text so a freshly bound row shows nothing until onSetUpView fills it.
        item_tv_title.setText("");
        item_tv_name.setText("");
        item_tv_msg.setText("");
    }

    @Override
    public void onSetUpView() {
        // The cast assumes a text body; any other body type throws ClassCastException here before
        // the card is drawn.
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        // Emoji codes in the body are turned into image spans; this title survives only on the
        // plain path where the payload has no action.
        Spannable span = EaseSmileUtils.getSmiledText(context, txtBody.getMessage());
        item_tv_title.setText(span, TextView.BufferType.SPANNABLE);
        // A null payload or an empty action falls through to the final else, so the row shows just
        // the body text plus send or ack handling.
        IMPushInfo pushInfo =ChatMessageHelper.getExtMessageInfo(message);
        if(pushInfo!=null&&!TextUtils.isEmpty(pushInfo.getAction())){
            // Stays 0 unless a branch assigns a payload id; 0 or less later means no friend
            // lookup.
            long userId=0;
            // Reset all fields and visibilities before choosing a branch, so every action starts
            // from blank texts, a visible name and a hidden link.
            item_tv_name.setText("");
            item_tv_title.setText("");
            item_tv_msg.setText("");
            item_tv_look.setText("");
            item_tv_look.setVisibility(View.GONE);
            item_tv_name.setVisibility(View.VISIBLE);
            if(pushInfo.getAction().equals(PushActionType.SendCard.getTypeValue())){
                item_tv_title.setText("名片");
                item_tv_msg.setText("查看名片");
                // Card actions take the person from getC, while most other actions use getU, getP
                // or getD as shown in each branch.
                userId=pushInfo.getC();
            }else if(pushInfo.getAction().equals(PushActionType.SendAssitantInvite.getTypeValue())){
                item_tv_title.setText("助手模式");
                item_tv_msg.setText("邀请您成为助手");
                userId=pushInfo.getU();
            }else if(pushInfo.getAction().equals(PushActionType.SendAssitantMoneyUpdateAuth.getTypeValue())){
                item_tv_title.setText("助手模式");
                item_tv_msg.setText("请求修改诊金分配比");
                userId=pushInfo.getU();
            }else if(pushInfo.getAction().equals(PushActionType.EndPatientClinicsNotice.getTypeValue())){
                item_tv_title.setText("患者已结束就诊");
                item_tv_msg.setText("请填写推荐备注");
                // This lookup uses the sender's username, and userId stays 0, so handleTextMessage
                // runs straight away below while this callback fills the name and avatar whenever
                // the friend data arrives.
                NewFriendHelper.getInstance().getFriendByLocalOrServer(message.getFrom(), (FriendMember friendModel) -> {
                    item_tv_name.setText(AppHelper.getShowName(friendModel));
                    ImageHelper.setHeadImage(friendModel.getHeadPortrait(),item_img);
                });
            }else if(pushInfo.getAction().equals(PushActionType.AuthTeacherByDoctorSubmitNotice.getTypeValue())){
                item_tv_title.setText("助手模式");
                item_tv_msg.setText("接诊结束，请求审核");
                userId=pushInfo.getP();
            }else if(pushInfo.getAction().equals(PushActionType.OrderConfirmAndAuth.getTypeValue())){
                item_tv_title.setText("助手模式");
                item_tv_name.setText("诊金确认");
                item_tv_msg.setText("请审核药方及诊金");
                userId=pushInfo.getP();
            }else if(pushInfo.getAction().equals(PushActionType.FinishTeacherSendClinics.getTypeValue())){
                item_tv_title.setText("已完成");
                item_tv_msg.setText("查看病情诊断及药方医嘱");
                item_tv_name.setText("药方处方");
                userId=pushInfo.getD();
            }else if(pushInfo.getAction().equals(PushActionType.ApplyUserHealth.getTypeValue())){
                item_tv_title.setText("查看药方");
                item_tv_msg.setText("医生请求查看您的药方");
                userId=pushInfo.getD();
            }else if(pushInfo.getAction().equals(PushActionType.ApplyUserHealthResult.getTypeValue())){
                item_tv_title.setText("药方记录");
                item_tv_msg.setText("查看药方记录");
                userId=pushInfo.getP();
            }
            else if(pushInfo.getAction().equals(PushActionType.OrderMoneyConfirm.getTypeValue())){
                item_tv_title.setText("问诊结束");
                item_tv_msg.setText("请填写药方及诊金");
                item_tv_name.setText("诊金确认");
                userId=pushInfo.getU();
            }else if(pushInfo.getAction().equals(PushActionType.OrderAuthRemind.getTypeValue())){
                item_tv_title.setText("提醒审核");
                item_tv_msg.setText("接诊结束，请求审核");
                userId=pushInfo.getP();
            }else if(pushInfo.getAction().equals(PushActionType.OrderPayRemind.getTypeValue())){
                item_tv_title.setText("支付提醒");
                item_tv_msg.setText("查看诊疗记录");
                userId=pushInfo.getU();
            }else if(pushInfo.getAction().equals(PushActionType.InviteClinicsConsult.getTypeValue())){
                item_tv_title.setText("专家会诊");
                item_tv_msg.setText("发起会诊，点击进入");
                userId=pushInfo.getU();
            } else if (pushInfo.getAction().equals(PushActionType.DoctorPushMedicineToUser.getTypeValue())) {
                String offileTitle = pushInfo.getOt();
                // A missing or empty payload title falls back to a fixed default title.
                offileTitle = TextUtils.isEmpty(offileTitle) ? "推荐用药" : offileTitle;
                item_tv_title.setText(offileTitle);
                item_tv_msg.setText("根据您目前的情况，建议使用本方！");
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(View.VISIBLE);
                // The card's peer is the sender for a received message and the recipient for a
                // sent one.
                String userId1 = message.direct() == EMMessage.Direct.RECEIVE ? message.getFrom() : message.getTo();
                // For a sent message a non-empty getPn fills the name immediately, and the
                // callback below then leaves it alone; for a received message the callback always
                // writes the peer's display name.
                if (message.direct() == EMMessage.Direct.SEND && !TextUtils.isEmpty(pushInfo.getPn())) {
                    item_tv_name.setText(pushInfo.getPn());
                }
                // As with the clinic-notice branch, userId stays 0, so send status and ack
                // handling do not wait for this lookup.
                NewFriendHelper.getInstance().getFriendByLocalOrServer(userId1, (FriendMember friendModel) -> {
                    if (message.direct() == EMMessage.Direct.RECEIVE) {
                        item_tv_name.setText(AppHelper.getShowName(friendModel));
                    } else {
                        if (TextUtils.isEmpty(pushInfo.getPn())) {
                            item_tv_name.setText(AppHelper.getShowName(friendModel));
                        }
                    }
                    ImageHelper.setHeadImage(friendModel.getHeadPortrait(), item_img);
                });
            }   else if(pushInfo.getAction().equals(PushActionType.SendInquiryForm.getTypeValue())){
                item_tv_title.setText("问诊表");
                // A null getOt becomes an empty string so the equals checks cannot throw; any
                // value other than the three handled ones leaves the text empty, the link hidden
                // and the image as it was.
                String offlineTitle =pushInfo.getOt() == null ? "" : pushInfo.getOt();
                // The name is hidden for every questionnaire card, and no user id is set, so no
                // lookup follows.
                item_tv_name.setVisibility(View.GONE);
                if (offlineTitle.equals("initial")) {
                    item_tv_msg.setText("为了您的用药安全，请您用1分钟的时间如实填写问诊表，以便我能了解您的问诊信息。");
                    item_tv_look.setVisibility(View.GONE);
                    // Local drawable icons replace the avatar for these cards, so no friend lookup
                    // is needed.
                    item_img.setImageResource(R.mipmap.message_questionnaire);
                } else if (offlineTitle.equals("add")) {
                    item_tv_msg.setText("我已填写好问诊表。");
                    item_tv_look.setText("查看问诊表详情>");
                    item_tv_look.setVisibility(View.VISIBLE);
                    item_img.setImageResource(R.mipmap.message_questionnaire_modify);
                } else if (offlineTitle.equals("update")) {
                    item_tv_msg.setText("我修改了问诊表。");
                    item_tv_look.setText("查看问诊表详情>");
                    item_tv_look.setVisibility(View.VISIBLE);
                    item_img.setImageResource(R.mipmap.message_questionnaire_modify);
                }
            }else if (pushInfo.getAction().equals(PushActionType.TrialSendAuthConfirm.getTypeValue())) {
                item_tv_title.setText("药方待确认");
                // The review-related branches that follow all build the name from getPn and set a
                // fixed icon; none sets a user id, so each ends in the direct handleTextMessage
                // call.
                item_tv_name.setText(String.format("%s的药方", pushInfo.getPn()));
                // Unlike most branches, this one takes the message text from the payload's getRm
                // field instead of a fixed string.
                item_tv_msg.setText(pushInfo.getRm());
                item_img.setImageResource(R.mipmap.message_check_waiting);
            } else if (pushInfo.getAction().equals(PushActionType.TrialErrorReAuth.getTypeValue())) {
                item_tv_title.setText("审方有误");
                item_tv_name.setText(String.format("%s的药方", pushInfo.getPn()));
                item_tv_msg.setText("已标记为有误。请您重新审核查阅。");
                item_img.setImageResource(R.mipmap.message_check_mistaken);
            }else if(pushInfo.getAction().equals(PushActionType.TrialResultSendToPatient.getTypeValue())){
                item_tv_title.setText("审方完成");
                item_tv_name.setText(String.format("%s的药方", pushInfo.getPn()));
                item_tv_msg.setText("审方已完成。");
                item_img.setImageResource(R.mipmap.message_check_ok);
            }else if(pushInfo.getAction().equals(PushActionType.TrialCancelAuth.getTypeValue())){
                item_tv_title.setText("审方取消");
                item_tv_name.setText(String.format("%s的药方", pushInfo.getPn()));
                item_tv_msg.setText("由于处方匹配不到对应的药房，本次审方已取消，请您确认。");
                item_img.setImageResource(R.mipmap.message_check_cancel);
            }else if(pushInfo.getAction().equals(PushActionType.TrialAutoRemind.getTypeValue())){
                item_tv_title.setText("系统审方催促");
                item_tv_name.setText(String.format("%s的审方单", pushInfo.getPn()));
                item_tv_msg.setText(pushInfo.getM());
                item_img.setImageResource(R.mipmap.message_check_mistaken);
            }else if(pushInfo.getAction().equals(PushActionType.TrialSendRequestAuth.getTypeValue())){
                item_tv_title.setText("审方请求");
                item_tv_name.setText(String.format("%s的药方", pushInfo.getPn()));
                item_tv_msg.setText("请您帮我审核这张药方。");
                item_img.setImageResource(R.mipmap.message_check_request);
            }else if(pushInfo.getAction().equals(PushActionType.TrialAuthErrorRemind.getTypeValue())){
                item_tv_title.setText("审方有误");
                item_tv_name.setText(String.format("%s的药方", pushInfo.getPn()));
                item_tv_msg.setText("已标记为有误。请您重新审核查阅。");
                item_img.setImageResource(R.mipmap.message_check_mistaken);
            }else if(pushInfo.getAction().equals(PushActionType.TrialInvalid.getTypeValue())){
                item_tv_title.setText("处方作废");
                item_tv_name.setText(String.format("%s的药方", pushInfo.getPn()));
                item_tv_msg.setText("由于处方匹配不到对应的药房，本方已作废。");
                item_img.setImageResource(R.mipmap.message_check_cancel);
            }else if (pushInfo.getAction().equals(PushActionType.InviteDoctorAdd.getTypeValue())) {
                item_tv_title.setText("单位邀请");
                // The organisation name from getGn is used both as the card name and inside the
                // message, and the avatar comes from the URL in getGl rather than from a friend
                // record.
                item_tv_name.setText(pushInfo.getGn());
                item_tv_msg.setText(String.format("%s邀请您加入单位", pushInfo.getGn()));
                ImageHelper.setHeadImage(pushInfo.getGl(), item_img);
                item_tv_look.setText("查看详情>>");
                item_tv_look.setVisibility(View.VISIBLE);
            } else if (pushInfo.getAction().equals(PushActionType.ClerkInviteDoctorPrescripting.getTypeValue())) {
                // The clerk actions in this and the other clerk branches take the person from getP
                // and hide the name view, so the lookup below only sets the avatar.
                userId = pushInfo.getP();
                item_tv_title.setText("邀请开处方");
                item_tv_name.setVisibility(View.GONE);
                item_tv_msg.setText(String.format("%s邀请您帮他开电子处方", pushInfo.getDn()));
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(View.VISIBLE);
            } else if (pushInfo.getAction().equals(PushActionType.ClerkRevokePrescripting.getTypeValue())) {
                userId = pushInfo.getP();
                item_tv_title.setText("撤回开处方");
                item_tv_name.setVisibility(View.GONE);
                item_tv_msg.setText(String.format("%s撤回您帮他开电子处方，详情请与店员进行联系。", pushInfo.getDn()));
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(View.VISIBLE);
            } else if (pushInfo.getAction().equals(PushActionType.DoctorCancelPrescripting.getTypeValue())) {
                userId = pushInfo.getD();
                item_tv_title.setText("取消开处方");
                item_tv_msg.setText("根据该患者情况，已取消对患者进行开处方，请选择其他医生。");
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(View.VISIBLE);
            } else if (pushInfo.getAction().equals(PushActionType.DoctorFinishPrescripting.getTypeValue())) {
                // Doctor-side prescription results take the person from getD and keep the name
                // visible, so the lookup fills it with that user's display name.
                userId = pushInfo.getD();
                item_tv_title.setText("完成开处方");
                item_tv_msg.setText("根据该患者情况，建议使用本方！");
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(View.VISIBLE);
            }  else if (pushInfo.getAction().equals(PushActionType.ClerkInviteAuthOrder.getTypeValue())) {
                userId = pushInfo.getP();
                item_tv_title.setText("审处方邀请");
                item_tv_name.setVisibility(View.GONE);
                item_tv_msg.setText(String.format("%s邀请您帮他开电子处方", pushInfo.getDn()));
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(View.VISIBLE);
            } else if (pushInfo.getAction().equals(PushActionType.ClerkRevokeAuthOrder.getTypeValue())) {
                userId = pushInfo.getP();
                item_tv_title.setText("撤回审处方");
                item_tv_name.setVisibility(View.GONE);
                item_tv_msg.setText(String.format("%s撤回您帮他审电子处方，详情请与店员进行联系。", pushInfo.getDn()));
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(View.VISIBLE);
            } else if (pushInfo.getAction().equals(PushActionType.DoctorCancelAuthOrder.getTypeValue())) {
                userId = pushInfo.getD();
                item_tv_title.setText("审处方取消");
                item_tv_msg.setText("根据该患者情况，已取消对患者进行审处方，请选择其他药师。");
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(View.VISIBLE);
            } else if (pushInfo.getAction().equals(PushActionType.DoctorPassAuthOrder.getTypeValue())) {
                userId = pushInfo.getD();
                item_tv_title.setText("处方审核通过");
                item_tv_msg.setText("根据该患者情况，已审核通过，请查看电子处方。");
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(View.VISIBLE);
            } else if (pushInfo.getAction().equals(PushActionType.DoctorNoPassAuthOrder.getTypeValue())) {
                userId = pushInfo.getD();
                item_tv_title.setText("处方审核不通过");
                item_tv_msg.setText("根据该患者情况，审核不通过。");
                item_tv_look.setText("查看药方详情>");
                item_tv_look.setVisibility(View.VISIBLE);
            }

            // Example: an action value that no branch matches leaves userId at 0, so the card
            // keeps its blank fields and only send status or ack handling runs.
            if(userId<=0){
                handleTextMessage();
                return;
            }
            // A final copy is needed because the lambda captures it, and userId is reassigned
            // above.
            final long doctorId=userId;
            NewFriendHelper.getInstance().getFriendByLocalOrServer(doctorId, (FriendMember friendModel) -> {
                // A name already set by a branch wins; for example OrderConfirmAndAuth sets a
                // fixed name, so the lookup only supplies the avatar.
                if(TextUtils.isEmpty(item_tv_name.getText().toString())){
                    item_tv_name.setText(AppHelper.getShowName(friendModel));
                }
                ImageHelper.setHeadImage(friendModel.getHeadPortrait(),item_img);
                // Card messages refine the title after the lookup: doctor friends get one title,
                // every other friend type gets the other.
                if(pushInfo.getAction().equals(PushActionType.SendCard.getTypeValue())){
                    if(friendModel.getFriendType().equals(FriendType.Doctor.getTypeValue())){
                        item_tv_title.setText("医生名片");
                    }else{
                        item_tv_title.setText("患者名片");
                    }
                }
                // On this path send status and the read ack wait for the friend callback; if it is
                // never called, neither runs for this row.
                handleTextMessage();
            });
        }else{
            handleTextMessage();
        }
    }

    /**
     * Shared by every path through onSetUpView; it works only on message direction, status and ack
     * state, not on the card contents.
     */
    protected void handleTextMessage() {
        if (message.direct() == EMMessage.Direct.SEND) {
            // Registers the send callback before status is shown, so later status changes can
            // reach this row.
            setMessageSendCallback();
            // CREATE and FAIL show the status view, INPROGRESS shows only the progress bar,
            // SUCCESS hides both; any other status leaves both as they were.
            switch (message.status()) {
                case CREATE:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.GONE);
                    break;
                case FAIL:
                    progressBar.setVisibility(View.GONE);
                    statusView.setVisibility(View.VISIBLE);
                    break;
                case INPROGRESS:
                    progressBar.setVisibility(View.VISIBLE);
                    statusView.setVisibility(View.GONE);
                    break;
            }
        } else {
            // Only unacknowledged one-to-one messages are acked, so group messages and already
            // acked ones send nothing on repeated setup.
            if (!message.isAcked() && message.getChatType() == EMMessage.ChatType.Chat) {
                try {
                    EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onUpdateView() {
        // Refreshes the whole list through the adapter rather than this single row.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onBubbleClick() {
    }
}
