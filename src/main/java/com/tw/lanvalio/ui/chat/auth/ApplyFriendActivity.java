/*
 * Shows an incoming friend request and lets the user ignore or accept it. process reads the
 * AuthFriend from the launching intent and fetches the sender's profile by type, and the fetch's
 * callback fills the header and the profile line. Both buttons route into sendRequest, which posts
 * the decision. On accept the friend is first stored locally; then the page sets result 111,
 * closes and opens a single chat.
 */
package com.tw.lanvalio.ui.chat.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.StringUtils;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.tw.lanvalio.R;
import com.tw.lanvalio.ui.chat.consultingroom.NewChatActivity;
import com.tw.lanvalio.ui.chat.doctor.DoctorSimpleActivity;
import com.tw.lanvalio.ui.chat.suffer.SufferSimpleActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.AuthFriend;
import com.brabelor.library.model.im_friend.AuthFriendParams;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.chat.BaseNewChatActivity;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.BundleHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

import java.util.Locale;

/**
 * describe：申请好友
 */

public class ApplyFriendActivity extends BaseActivity {
    @BindView(R.id.layout_img_head)
    PolygonImageView layout_img_head;
    @BindView(R.id.layout_img_type)
    TextView layout_img_type;
    @BindView(R.id.layout_tv_nickname)
    TextView layout_tv_nickname;
    @BindView(R.id.layout_tv_userinfo)
    TextView layout_tv_userinfo;
    @BindView(R.id.layout_tv_valid_message)
    TextView layout_et_valid_message;
    @BindView(R.id.layout_et_valid_remark)
    EditText layout_et_valid_remark;
    @BindView(R.id.layout_userinfo)
    RelativeLayout layout_userinfo;
    @BindView(R.id.layout_tv_source_content)
    TextView layout_tv_source_content;

    /**
     * The request being answered, read from the intent in initApply; initData and sendRequest read
     * it without null checks.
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
     * Builds the launch extras; the key must match the one initApply reads back.
     */
    public static Bundle setBundle(AuthFriend mAuthFriend) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", mAuthFriend);
        return bundle;
    }

    private void initApply() {
        mAuthFriend = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // Without a request there is nothing to show, so the page closes instead of loading.
        if (mAuthFriend != null) {
            // Only the Suffer type loads user base info; any other type value is treated as a
            // doctor and loads doctor info.
            if (mAuthFriend.getFriendType().equals(FriendType.Suffer.getTypeValue())) {
                ServiceFactory.getInstance().getRxUserHttp().getUserBaseInfo(String.valueOf(mAuthFriend.getFriendUserNumber()), new ProgressSubscriber<UserBaseInfo>(result -> {
                    // initData runs inside the response callback rather than in process, so the
                    // header stays empty until the profile arrives.
                    initData();
                    // Example: sex M, age 30 and areas "A,B" give "M 30岁 AB". Commas in the area
                    // name are removed, and Locale.CHINA fixes the digit format.
                    layout_tv_userinfo.setText(String.format(Locale.CHINA, "%s %d岁 %s", StringUtils.SafeString(result.getSex()), result.getAge(), StringUtils.SafeString(result.getAreasName()).replace(",", "")));
                }, this));
            } else {
                ServiceFactory.getInstance().getRxDoctorHttp().getDoctorInfo(String.valueOf(mAuthFriend.getFriendUserNumber()), new ProgressSubscriber<>(result -> {
                    initData();
                    layout_tv_userinfo.setText(String.format("%s %s", StringUtils.SafeString(result.getLicensedScope()), StringUtils.SafeString(result.getProfessionalTitles())));
                }, this));
            }
        } else {
            finishActivity();
        }
    }

    private void initData() {
        ImageHelper.setHeadImage(mAuthFriend.getHeadPortrait(), layout_img_head);
        // The badge tests for Doctor, the reverse of initApply's Suffer test, so any type other
        // than Doctor gets the green badge.
        if (mAuthFriend.getFriendType().equals(FriendType.Doctor.getTypeValue())) {
            layout_img_type.setBackgroundResource(R.drawable.button_blue_corner_2);
            layout_img_type.setText("医生");
        } else {
            layout_img_type.setBackgroundResource(R.drawable.button_green_corner_2);
            layout_img_type.setText("大众");
        }
        layout_tv_nickname.setText(AppHelper.getShowName(mAuthFriend));
        // The incoming request message shown here is read back by sendRequest and posted as the
        // auth ideas.
        layout_et_valid_message.setText(mAuthFriend.getAuthContent());
        layout_tv_source_content.setText(mAuthFriend.getSourceTitle());
        // Tapping the profile row opens the simple profile page for the friend type, again Suffer
        // versus everything else.
        layout_userinfo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mAuthFriend.getFriendType().equals(FriendType.Suffer.getTypeValue()))
                    SufferSimpleActivity.showActivity(ApplyFriendActivity.this, mAuthFriend.getFriendUserNumber(), null);
                else
                    DoctorSimpleActivity.showActivity(ApplyFriendActivity.this, mAuthFriend.getFriendUserNumber(), null);
            }
        });
    }

    @OnClick(R.id.layout_igore)
    void clickIgore() {
        sendRequest(getString(R.string.str_igore));
    }

    @OnClick(R.id.layout_agree)
    void clickAgree() {
        sendRequest(getString(R.string.str_agree));
    }

    /**
     * The button's label string is posted as the auth state, so the two string resources double as
     * the values the request carries.
     */
    private void sendRequest(String mType) {
        String mRemarks = layout_et_valid_remark.getText().toString().trim();
        String mValid = layout_et_valid_message.getText().toString().trim();
        AuthFriendParams params = new AuthFriendParams();
        params.setRemarks(mRemarks);
        params.setFriendUserNumber(String.valueOf(mAuthFriend.getFriendUserNumber()));
        params.setAuthState(mType);
        params.setAuthIdeas(mValid);
        ServiceFactory.getInstance().getRxIMFriendHttp().authFriend(params, new ProgressSubscriber<>(result -> {
            // Accept is recognised by comparing the label again. The local friend is added before
            // the chat opens because the chat is opened with the IM access that step returns.
            if (mType.equals(getString(R.string.str_agree)))
                NewFriendHelper.getInstance().addNewFriendToLocal(this, mAuthFriend.getFriendUserNumber(), result1 -> {
                    // On both the accept and the ignore paths the caller receives result code 111
                    // before the page closes.
                    setResult(111);
                    finishActivity();
                    //跳转到聊天页面
                    NewChatActivity.showActivity(this, BaseNewChatActivity.NewChatType.SingleChat, result1.getIMAccess());
                });
            else {
                setResult(111);
                finishActivity();
            }
        }, this));
    }
}
