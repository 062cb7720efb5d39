/*
 * Shows a pending friend request and lets the user agree to it or ignore it. process reads the
 * AuthFriend passed through setBundle, then fetches either base user info or doctor info depending
 * on the friend type. Only when that reply arrives are the header, tag, name, message and source
 * views filled. Agree and Ignore both send the same auth request, carrying the chosen state name
 * and the typed remark. On success both set result code 111 and close the page; agreeing also
 * saves the friend locally and opens a single chat with them.
 */
package com.syrezo.mxyydz.ui.chat.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ag.common.helper.BundleHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.StringUtils;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.ui.chat.consultingroom.NewChatActivity;
import com.syrezo.mxyydz.ui.chat.doctor.DoctorSimpleActivity;
import com.syrezo.mxyydz.ui.chat.suffer.SufferSimpleActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.AuthFriend;
import com.brabelor.library.model.im_friend.AuthFriendParams;
import com.brabelor.library.ui.chat.BaseNewChatActivity;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

import java.util.Locale;

public class ApplyFriendActivity extends BaseActivity {
    @BindView(R.id.layout_img_head)
    PolygonImageView layout_img_head;
    @BindView(R.id.layout_img_type)
    TextView layout_img_type;
    @BindView(R.id.layout_tv_nickname)
    TextView layout_tv_nickname;
    @BindView(R.id.layout_tv_userinfo)
    TextView layout_tv_userinfo;
    /**
     * Although named like an edit text, this field is bound as a TextView. sendRequest still reads
     * its text back as the auth ideas.
     */
    @BindView(R.id.layout_tv_valid_message)
    TextView layout_et_valid_message;
    @BindView(R.id.layout_et_valid_remark)
    EditText layout_et_valid_remark;
    @BindView(R.id.layout_tv_source_content)
    TextView layout_tv_source_content;
    @BindView(R.id.layout_userinfo)
    RelativeLayout layout_userinfo;

    /**
     * Set in initApply. initData, the row click listener and sendRequest all read it, so they
     * depend on initApply having found a non-null request.
     */
    private AuthFriend mAuthFriend;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_apply_friend;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_apply_friend));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initApply();
    }

    /**
     * Parcels the request under "Key_Object", which is the key initApply reads back.
     */
    public static Bundle setBundle(AuthFriend item) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", item);
        return bundle;
    }

    private void initApply() {
        mAuthFriend = (AuthFriend) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // With no request there is nothing to show, so the page closes and no request is sent.
        if (mAuthFriend == null) {
            finishActivity();
        } else {
            // initApply tests for Suffer here, but initData tests for Doctor. A type that is
            // neither therefore gets the doctor-info request together with the green tag.
            if (mAuthFriend.getFriendType().equals(FriendType.Suffer.getTypeValue())) {
                ServiceFactory.getInstance().getRxUserHttp().getUserBaseInfo(String.valueOf(mAuthFriend.getFriendUserNumber()),
                        new ProgressSubscriber<>(userBaseInfo -> {
                            // initData runs only inside the success callbacks, so the header,
                            // nickname and row click appear only once the profile request
                            // succeeds.
                            initData();
                            // For example, sex "F", age 30 and area "A,B" give "F 30岁 AB". Commas
                            // in the area name are removed, and the age is formatted with
                            // Locale.CHINA.
                            layout_tv_userinfo.setText(String.format(Locale.CHINA,
                                    "%s %d岁 %s",
                                    StringUtils.SafeString(userBaseInfo.getSex()),
                                    userBaseInfo.getAge(),
                                    StringUtils.SafeString(userBaseInfo.getAreasName()).replace(",", "")));
                        }, ApplyFriendActivity.this));
            } else {
                ServiceFactory.getInstance().getRxDoctorHttp().getDoctorInfo(String.valueOf(mAuthFriend.getFriendUserNumber()),
                        new ProgressSubscriber<>(doctor -> {
                            initData();
                            // Shows the licensed scope, then the professional title, separated by
                            // a space. Each part passes through StringUtils.SafeString.
                            layout_tv_userinfo.setText(String.format("%s %s",
                                    StringUtils.SafeString(doctor.getLicensedScope()),
                                    StringUtils.SafeString(doctor.getProfessionalTitles())));
                        }, ApplyFriendActivity.this));
            }
        }
    }

    private void initData() {
        ImageHelper.setHeadImage(mAuthFriend.getHeadPortrait(), layout_img_head);
        if (mAuthFriend.getFriendType().equals(FriendType.Doctor.getTypeValue())) {
            layout_img_type.setBackgroundResource(R.drawable.button_blue_corner_2);
            layout_img_type.setText("医生");
        } else {
            layout_img_type.setBackgroundResource(R.drawable.button_green_corner_2);
            layout_img_type.setText("大众");
        }
        layout_tv_nickname.setText(AppHelper.getShowName(mAuthFriend));
        layout_et_valid_message.setText(mAuthFriend.getAuthContent());
        layout_tv_source_content.setText(mAuthFriend.getSourceTitle());
        // Uses the same Suffer test as initApply to choose between the two profile pages.
        // NoDoubleClickListener filters out repeated taps.
        layout_userinfo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (mAuthFriend.getFriendType().equals(FriendType.Suffer.getTypeValue())) {
                    SufferSimpleActivity.showActivity(ApplyFriendActivity.this, mAuthFriend.getFriendUserNumber(), null);
                } else {
                    DoctorSimpleActivity.showActivity(ApplyFriendActivity.this, mAuthFriend.getFriendUserNumber(), null);
                }
            }
        });
    }

    @OnClick(R.id.layout_igore)
    void clickIgore() {
        // Each button passes a localized string resource as the auth state. sendRequest later
        // compares against the agree string to pick its branch.
        sendRequest(getString(R.string.str_igore));
    }

    @OnClick(R.id.layout_agree)
    void clickAgree() {
        sendRequest(getString(R.string.str_agree));
    }

    private void sendRequest(final String authStateName) {
        // Both texts are trimmed. The message sent is whatever the message view shows, which
        // initData set from the request's auth content.
        String remark = layout_et_valid_remark.getText().toString().trim();
        String targetMessage = layout_et_valid_message.getText().toString().trim();

        AuthFriendParams params = new AuthFriendParams();
        params.setRemarks(remark);
        params.setFriendUserNumber(String.valueOf(mAuthFriend.getFriendUserNumber()));
        params.setAuthState(authStateName);
        params.setAuthIdeas(targetMessage);
        ServiceFactory.getInstance().getRxIMFriendHttp().authFriend(params, new ProgressSubscriber<>(newFriend -> {
            // The branch is chosen by comparing against the same string resource that clickAgree
            // passed, so the two must keep using the same resource.
            if (authStateName.equals(getString(R.string.str_agree))) {
                // 同意
                NewFriendHelper.getInstance().addNewFriendToLocal(this, mAuthFriend.getFriendUserNumber(), friendMember -> {
                    setResult(111);
                    finishActivity();
                    NewChatActivity.showActivity(this, BaseNewChatActivity.NewChatType.SingleChat, friendMember.getIMAccess());
                });
            } else {
                // 忽略
                setResult(111);
                finishActivity();
            }
        }, ApplyFriendActivity.this));
    }
}
