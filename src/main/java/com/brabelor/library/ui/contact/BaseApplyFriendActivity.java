/*
 * Shows an incoming friend application and lets the user ignore or accept it. A subclass is
 * started with the bundle from setBundle, and process calls initApply. initApply reads the
 * AuthFriendRes back, fetches the applicant's profile from the user or doctor service, and only
 * then fills the views through initData. The group choice lives in checkGroup: initGroupView seeds
 * it from the local default group, and it is replaced when the group picker returns result 111.
 * Ignore and accept both go through sendRequest, which posts the decision and ends the screen with
 * result 111; accepting also stores the friend locally and opens chat through the subclass.
 */
package com.brabelor.library.ui.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.StringUtils;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.AuthFriendReq;
import com.brabelor.library.model.im_friend.AuthFriendRes;
import com.brabelor.library.model.im_friend.GroupInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

import java.util.Locale;

public abstract class BaseApplyFriendActivity extends BaseActivity {

    protected PolygonImageView mLayoutImgHead;
    protected TextView mLayoutImgType;
    protected TextView mLayoutTvNickname;
    protected TextView mLayoutTvUserinfo;
    protected RelativeLayout mLayoutUserinfo;

    protected EditText mLayoutEtValidRemark;

    protected TextView mLayoutTvGroup;
    protected TextView mLayoutTvGroupChoice;
    protected ImageView mLayoutImgGroup;
    protected RelativeLayout mLayoutGroup;
    protected RelativeLayout mLayoutIgore;
    protected RelativeLayout mLayoutAgree;
    protected TextView mLayoutTvValidLeft;
    protected TextView mLayoutTvValidMessage;
    protected RelativeLayout mLayoutValid;
    protected TextView mLayoutTvSourceTitle;
    protected TextView mLayoutTvSourceContent;
    protected RelativeLayout mLayoutSource;
    protected TextView mLayoutTvRelationTitle;
    protected TextView mLayoutTvRelationContent;
    protected RelativeLayout mLayoutRelation;

    /**
     * The application being answered, read from the launch bundle. When it is null, initApply
     * closes the screen, so the other methods can assume it is set.
     */
    protected AuthFriendRes mAuthFriend;

    /**
     * Group the new friend will be filed under. Null means none is chosen, which sends an empty
     * group ID and opens the picker with ID 0.
     */
    protected GroupInfo checkGroup;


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
     * Packs the application under "Key_Object", the same key initApply reads, so subclasses must
     * be launched with this bundle.
     */
    public static Bundle setBundle(AuthFriendRes authFriend) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", authFriend);
        return bundle;
    }

    private void initApply() {
        mAuthFriend = (AuthFriendRes) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());

        // Without an application there is nothing to show or answer, so the screen closes before
        // any view or request uses it.
        if (mAuthFriend == null) {
            finishActivity();
            return;
        }

        // Applicants of the Suffer type are looked up through the user service and all other types
        // through the doctor service. Each callback runs initData first, so the views are filled
        // only after the profile arrives.
        if (mAuthFriend.getFriendType().equals(FriendType.Suffer.getTypeValue())) {

            ServiceFactory.getInstance().getRxUserHttp()
                    .getUserBaseInfo(String.valueOf(mAuthFriend.getFriendUserNumber()), new ProgressSubscriber<>(info -> {
                        initData();

                        // Builds sex, age and area with commas stripped. For example, sex "M", age
                        // 30 and area "A,B" give "M 30岁 AB". Locale.CHINA fixes how %d formats the
                        // age.
                        mLayoutTvUserinfo.setText(String.format(Locale.CHINA, "%s %d岁 %s",
                                StringUtils.SafeString(info.getSex()),
                                info.getAge(),
                                StringUtils.SafeString(info.getAreasName()).replace(",", "")));
                    }, this));
        } else {
            ServiceFactory.getInstance().getRxDoctorHttp()
                    .getDoctorInfo(String.valueOf(mAuthFriend.getFriendUserNumber()), new ProgressSubscriber<>(info -> {
                        initData();

                        // Doctors show their licensed scope and professional title joined by one
                        // space.
                        mLayoutTvUserinfo.setText(String.format("%s %s",
                                StringUtils.SafeString(info.getLicensedScope()),
                                StringUtils.SafeString(info.getProfessionalTitles())));

                    }, this));
        }

    }

    /**
     * Fills the header, type badge, name, validation message and source from mAuthFriend, and
     * wires the action rows. It runs from the profile callbacks, not directly from process, and
     * subclasses can extend it.
     */
    protected void initData() {
        ImageHelper.setHeadImage(mAuthFriend.getHeadPortrait(), mLayoutImgHead);

        // Only the Doctor type gets the blue badge and doctor label; every other type, including
        // Suffer, gets the green patient label.
        if (mAuthFriend.getFriendType().equals(FriendType.Doctor.getTypeValue())) {
            mLayoutImgType.setBackgroundResource(R.drawable.button_blue_corner_2);
            mLayoutImgType.setText("医生");
        } else {
            mLayoutImgType.setBackgroundResource(R.drawable.button_green_corner_2);
            mLayoutImgType.setText("患者");
        }

        mLayoutTvNickname.setText(AppHelper.getShowName(mAuthFriend));
        mLayoutTvValidMessage.setText(mAuthFriend.getAuthContent());

        mLayoutTvSourceContent.setText(mAuthFriend.getSourceTitle());

        mLayoutUserinfo.setOnClickListener(mDoubleClickListener);

        mLayoutIgore.setOnClickListener(mDoubleClickListener);
        mLayoutAgree.setOnClickListener(mDoubleClickListener);
        mLayoutGroup.setOnClickListener(mDoubleClickListener);

        // A view keeps one click listener, so this replaces the mDoubleClickListener set above,
        // and taps on the user row reach launchUserActivity through this listener.
        mLayoutUserinfo.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                launchUserActivity();
            }
        });
    }


    /**
     * Shows the relation row only when the application carries membership text, and always shows
     * the group row. It preselects the locally stored default group for the applicant's type and
     * leaves checkGroup null when no default exists.
     */
    protected void initGroupView() {
        if (!TextUtils.isEmpty(mAuthFriend.getMemberShip())) {
            mLayoutRelation.setVisibility(View.VISIBLE);
            mLayoutTvRelationContent.setVisibility(View.VISIBLE);

            mLayoutTvRelationContent.setText(mAuthFriend.getMemberShip());
        }

        mLayoutGroup.setVisibility(View.VISIBLE);

        FriendType type = AppHelper.getFriendType(mAuthFriend.getFriendType());

        checkGroup = RealmHelper.getInstance().getDefaultGroup(type);
        if (checkGroup != null) {
            mLayoutTvGroupChoice.setText(checkGroup.getGroupName());
        }

    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);

        // Taps are routed by view ID: ignore and agree send the decision as the matching localized
        // string, the user row opens the profile, and the group row opens the picker.
        if (view.getId() == R.id.layout_igore) {
            sendRequest(getString(R.string.str_igore));
        } else if (view.getId() == R.id.layout_agree) {
            sendRequest(getString(R.string.str_agree));
        } else if (view.getId() == R.id.layout_userinfo) {
            launchUserActivity();
        } else if (view.getId() == R.id.layout_group) {
            GroupInfo checkGroupTop = checkGroup;
            // Passes 0 when no group is chosen yet, otherwise the current group's ID, for the
            // picker to mark.
            long groupId = 0;
            if (checkGroupTop == null) {
                groupId = 0;
            } else {
                groupId = checkGroupTop.getID();
            }

            launchActivity(ChoiceGroupActivity.class,
                    ChoiceGroupActivity.setBundle(groupId, AppHelper.getFriendType(mAuthFriend.getFriendType())));
        }
    }


    /**
     * Subclasses decide which profile screen to open for the applicant.
     */
    protected abstract void launchUserActivity();

    /**
     * Called after a successful accept with the new friend's IM account, so the subclass can open
     * its chat screen.
     */
    protected abstract void launchChatActivity(String imAccess);

    /**
     * The type string is sent to the server as the auth state and, on success, compared with the
     * agree string to choose the follow-up. Changing those resource strings therefore changes what
     * the server receives.
     */
    private void sendRequest(String type) {
        String remark = mLayoutEtValidRemark.getText().toString().trim();
        String message = mLayoutTvValidMessage.getText().toString().trim();

        AuthFriendReq authFriend = new AuthFriendReq();
        authFriend.setRemarks(remark);
        authFriend.setFriendUserNumber(String.valueOf(mAuthFriend.getFriendUserNumber()));
        authFriend.setAuthState(type);
        authFriend.setAuthIdeas(message);
        // The group ID is sent as text, so group 42 becomes "42"; with no group chosen an empty
        // string is sent.
        authFriend.setGroupID(checkGroup == null ? "" : checkGroup.getID() + "");

        ServiceFactory.getInstance().getRxIMFriendHttp()
                .authFriend(authFriend, new ProgressSubscriber<>(json -> {
                    // Accepting first saves the friend locally. Result 111 and closing happen
                    // inside that callback, before the chat screen opens with the member's IM
                    // account.
                    if (type.equals(getString(R.string.str_agree))) {
                        NewFriendHelper.getInstance()
                                .addNewFriendToLocal(
                                        this, mAuthFriend.getFriendUserNumber(),
                                        member -> {
                                            setResult(111);
                                            finishActivity();

                                            launchChatActivity(member.getIMAccess());
                                        });
                    } else {
                        setResult(111);
                        finishActivity();
                    }
                }, this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result 111 with a GroupInfo under "Key_Object" is taken as the picker's choice. Any
        // other result, or a missing group, leaves the current choice unchanged.
        if (resultCode == 111 && data != null) {
            GroupInfo group = data.getParcelableExtra("Key_Object");
            if (group == null)
                return;

            checkGroup = group;
            mLayoutTvGroupChoice.setText(checkGroup.getGroupName());
        }
    }


}
