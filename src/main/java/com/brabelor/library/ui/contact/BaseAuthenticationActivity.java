/*
 * Lets the user send a friend request to a doctor or patient, with a validation message, a remark
 * and optionally a group. The caller passes the target, type, source and recommendation data
 * through setBundle, and process calls initAuth. initAuth closes the screen on missing data;
 * otherwise it labels the type, loads the profile and then calls the setUserViews hook. The group
 * choice is held in checkGroup: initGroupView seeds it from the local default, and it is replaced
 * when the picker returns result 111. When mHasGroup is true, a group must be chosen before
 * clickSendRequest posts an AddFriendReq, and success ends the screen with result 111.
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

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.StringUtils;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.R2;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.AddFriendReq;
import com.brabelor.library.model.im_friend.GroupInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.utils.helper.NewFriendHelper;

import java.util.Locale;

public abstract class BaseAuthenticationActivity extends BaseActivity {

    @BindView(R2.id.layout_img_head)
    PolygonImageView mLayoutImgHead;
    @BindView(R2.id.layout_img_type)
    TextView mLayoutImgType;
    @BindView(R2.id.layout_tv_nickname)
    TextView mLayoutTvNickname;
    @BindView(R2.id.layout_tv_userinfo)
    TextView mLayoutTvUserinfo;
    @BindView(R2.id.layout_et_valid_message)
    EditText mLayoutEtValidMessage;
    @BindView(R2.id.layout_et_valid_remark)
    EditText mLayoutEtValidRemark;
    @BindView(R2.id.layout_tv_group)
    TextView mLayoutTvGroup;
    @BindView(R2.id.layout_img_right)
    ImageView mLayoutImgRight;
    @BindView(R2.id.layout_tv_group_left)
    TextView mLayoutTvGroupLeft;
    @BindView(R2.id.layout_group)
    RelativeLayout mLayoutGroup;
    @BindView(R2.id.layout_send_request)
    RelativeLayout mLayoutSendRequest;

    /**
     * User number of the person being asked. If it is empty, initAuth closes the screen.
     */
    private String mUserNumber;
    /**
     * Recommendation data read from "Key_3" and sent unchanged as the request's source data.
     */
    private String mRecommendExt;
    /**
     * Friend type decoded from "Key_1". Empty closes the screen, Doctor selects the doctor
     * service, and any other value selects the user service.
     */
    private FriendType mFriendType;
    private GroupInfo checkGroup;
    /**
     * Source title read from "Key_2" and sent unchanged with the request.
     */
    private String mSourceType;
    /**
     * When true, a group must be chosen and its ID is sent. Subclasses may set it to false to send
     * requests with no group ID.
     */
    protected boolean mHasGroup = true;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_authentication));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        mLayoutSendRequest.setOnClickListener(mDoubleClickListener);
        mLayoutGroup.setOnClickListener(mDoubleClickListener);

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        initAuth();
    }

    /**
     * Stores the four values under the keys initAuth reads. The type is stored as its type-value
     * string and decoded back with AppHelper.getFriendType.
     */
    public static Bundle setBundle(String userNumber,
                                   FriendType type,
                                   String sourceType,
                                   String recommendExt) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", userNumber);
        bundle.putString("Key_1", type.getTypeValue());
        bundle.putString("Key_2", sourceType);
        bundle.putString("Key_3", recommendExt);
        return bundle;
    }

    private void initAuth() {
        mUserNumber = BundleHelper.getBundleString(getIntent(), "Key_Params");
        mFriendType = AppHelper.getFriendType(BundleHelper.getBundleString(getIntent(), "Key_1"));
        mSourceType = BundleHelper.getBundleString(getIntent(), "Key_2");
        mRecommendExt = BundleHelper.getBundleString(getIntent(), "Key_3");

        // Without a user number or a known type there is no one to send a request to, so the
        // screen closes before any view is filled.
        if (TextUtils.isEmpty(mUserNumber)
                || mFriendType == FriendType.Empty) {
            finishActivity();
            return;
        }

        // Clears the group label until a default group or a picked group is known.
        mLayoutTvGroup.setText("");

        // The badge and label are set before the profile call returns, so they show while it
        // loads.
        if (mFriendType == FriendType.Doctor) {
            mLayoutImgType.setBackgroundResource(R.drawable.button_blue_corner_2);
            mLayoutImgType.setText("医生");

            ServiceFactory.getInstance().getRxDoctorHttp()
                    .getDoctorInfo(mUserNumber, new ProgressSubscriber<>(info -> {

                        ImageHelper.setHeadImage(info.getHeadPortrait(), mLayoutImgHead);
                        mLayoutTvNickname.setText(AppHelper.getShowName(info));
                        mLayoutTvUserinfo.setText(String.format("%s %s",
                                StringUtils.SafeString(info.getLicensedScope()),
                                StringUtils.SafeString(info.getProfessionalTitles())));

                        setUserViews();

                    }, this));
        } else {
            mLayoutImgType.setBackgroundResource(R.drawable.button_green_corner_2);
            mLayoutImgType.setText("患者");

            ServiceFactory.getInstance().getRxUserHttp()
                    .getUserBaseInfo(mUserNumber, new ProgressSubscriber<>(info -> {

                        ImageHelper.setHeadImage(info.getHeadPortrait(), mLayoutImgHead);
                        mLayoutTvNickname.setText(AppHelper.getShowName(info));
                        // The patient line shows sex, age and area with commas removed, so area
                        // "A,B" becomes "AB"; a null area becomes empty text.
                        mLayoutTvUserinfo.setText(String.format(Locale.CHINA, "%s %d岁 %s",
                                info.getSex(),
                                info.getAge(),
                                info.getAreasName() == null ? "" : info.getAreasName().replace(",", "")));

                        setUserViews();

                    }, this));
        }
    }

    /**
     * Shows the group row and preselects the local default group for mFriendType. If none is
     * stored, it loads the group list locally or from the server, then reads the default again
     * inside the callback.
     */
    protected void initGroupView(){
        mLayoutGroup.setVisibility(View.VISIBLE);

        checkGroup = RealmHelper.getInstance().getDefaultGroup(mFriendType);
        if (checkGroup != null) {
            mLayoutTvGroup.setText(checkGroup.getGroupName());
        } else {
            NewFriendHelper.getInstance()
                    .getGroupListFromLocalOrServer(this, mFriendType,
                            list -> {
                                checkGroup = RealmHelper.getInstance().getDefaultGroup(mFriendType);
                                mLayoutTvGroup.setText(checkGroup.getGroupName());
                            });
        }
    }


    /**
     * Hook run once either profile callback has filled the views; it does nothing here.
     */
    protected void setUserViews() {

    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);

        if (view.getId() == R.id.layout_send_request) {
            clickSendRequest();
        } else if (view.getId() == R.id.layout_group) {
            clickGroup();
        }
    }

    void clickSendRequest() {
        // When a group is required and none is chosen, no request is sent and the user is asked to
        // pick one.
        if (mHasGroup && checkGroup == null) {
            toast(getString(R.string.str_please_choice_group));
            return;
        }

        String validMessage = mLayoutEtValidMessage.getText().toString().trim();
        String validRemark = mLayoutEtValidRemark.getText().toString().trim();

        AddFriendReq addFriend = new AddFriendReq();

        // The group ID is set only when groups are required; otherwise the request leaves it
        // unset.
        if (mHasGroup) {
            addFriend.setGroupID(String.valueOf(checkGroup.getID()));
        }
        addFriend.setRemarks(validRemark);
        addFriend.setAuthContent(validMessage);
        addFriend.setFriendUserNumber(mUserNumber);
        addFriend.setSourceTitle(mSourceType);
        addFriend.setSourceData(mRecommendExt);

        // The request carries the message, remark, target, source and recommendation data, and on
        // success backResult ends the screen with result 111.
        ServiceFactory.getInstance().getRxIMFriendHttp()
                .addFriend(addFriend, new ProgressSubscriber<>(json -> backResult(), this));
    }

    private void backResult() {
        setResult(111);
        finishActivity();
    }

    void clickGroup() {
        GroupInfo checkGroupTop = checkGroup;
        // Passes 0 when nothing is chosen, otherwise the chosen group's ID, for the picker.
        long groupId = 0;
        if (checkGroupTop == null) {
            groupId = 0;
        } else {
            groupId = checkGroupTop.getID();
        }

        // The type value is turned back into a FriendType, so the picker receives the same type as
        // the request.
        launchActivity(ChoiceGroupActivity.class,
                ChoiceGroupActivity.setBundle(groupId, AppHelper.getFriendType(mFriendType.getTypeValue())));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result 111 with a non-null GroupInfo under "Key_Object" replaces the choice and its
        // label.
        if (resultCode == 111 && data != null) {
            GroupInfo group = data.getParcelableExtra("Key_Object");
            if (group == null)
                return;

            checkGroup = group;
            mLayoutTvGroup.setText(checkGroup.getGroupName());
        }
    }

}
