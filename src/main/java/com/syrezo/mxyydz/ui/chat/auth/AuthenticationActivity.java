/*
 * Shows the screen that sends a friend request with a verification message. A caller builds the
 * extras with setBundle. process then runs initAuth, which reads those extras back, closes the
 * screen if no user number came in, and otherwise loads and shows either a doctor profile or a
 * public-user profile. The send button posts an AddFriendParams built from the two inputs and the
 * stored extras. On success the screen returns result code 111 to its caller and closes.
 */
package com.syrezo.mxyydz.ui.chat.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.StringUtils;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.syrezo.mxyydz.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.AddFriendParams;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;

import java.util.Locale;

/**
 * 添加好友发送验证
 */
public class AuthenticationActivity extends BaseActivity {

    /**
     * The view fields are filled in by AuthenticationActivity_ViewBinding and cleared again by its
     * unbind.
     */
    @BindView(R.id.layout_img_head)
    PolygonImageView layout_img_head;
    @BindView(R.id.layout_img_type)
    TextView layout_img_type;
    @BindView(R.id.layout_tv_nickname)
    TextView layout_tv_nickname;
    @BindView(R.id.layout_tv_userinfo)
    TextView layout_tv_userinfo;
    @BindView(R.id.layout_et_valid_message)
    EditText layout_et_valid_message;
    @BindView(R.id.layout_et_valid_remark)
    EditText layout_et_valid_remark;

    /**
     * Holds Doctor only until initAuth replaces it with the type read from the extras.
     */
    private FriendType mFriendType = FriendType.Doctor;

    /**
     * initAuth reads these from the intent, and clickSendRequest sends them unchanged, so a
     * request needs initAuth to have run first.
     */
    private String mUserNumber, mSourceType, mRecommendExt;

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
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        // initAuth runs after the base setup, so the bound views already exist when it writes to
        // them.
        super.process(savedInstanceState);
        initAuth();
    }

    /**
     * The keys must match the ones initAuth reads. friendType is dereferenced here, so it must not
     * be null, and AppHelper.getFriendType maps its stored string value back to a type.
     */
    public static Bundle setBundle(FriendType friendType, String userNumber, String sourceType, String recommendExt) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_3", friendType.getTypeValue());
        bundle.putString("Key_Params", userNumber);
        bundle.putString("Key_1", sourceType);
        bundle.putString("Key_2", recommendExt);
        return bundle;
    }

    private void initAuth() {
        mUserNumber = BundleHelper.getBundleString(getIntent(), "Key_Params");
        mSourceType = BundleHelper.getBundleString(getIntent(), "Key_1");
        mRecommendExt = BundleHelper.getBundleString(getIntent(), "Key_2");
        mFriendType = AppHelper.getFriendType(BundleHelper.getBundleString(getIntent(), "Key_3"));
        // An empty or missing user number closes the screen before any request is made.
        if (TextUtils.isEmpty(mUserNumber)) {
            finishActivity();
        } else {
            // Every type other than Doctor falls through to the public-user branch.
            if (mFriendType == FriendType.Doctor) {
                layout_img_type.setBackgroundResource(R.drawable.button_blue_corner_2);
                layout_img_type.setText("医生");
                ServiceFactory.getInstance().getRxDoctorHttp().getDoctorInfo(mUserNumber, new ProgressSubscriber<>(result -> {
                    ImageHelper.setHeadImage(result.getHeadPortrait(), layout_img_head);
                    layout_tv_nickname.setText(AppHelper.getShowName(result));
                    // Puts the licensed scope and the professional title on one line, separated by
                    // a space.
                    layout_tv_userinfo.setText(String.format("%s %s", StringUtils.SafeString(result.getLicensedScope()), StringUtils.SafeString(result.getProfessionalTitles())));
                }, this));
            } else {
                layout_img_type.setBackgroundResource(R.drawable.button_green_corner_2);
                layout_img_type.setText("大众");
                ServiceFactory.getInstance().getRxUserHttp().getUserBaseInfo(mUserNumber, new ProgressSubscriber<>(result -> {
                    ImageHelper.setHeadImage(result.getHeadPortrait(), layout_img_head);
                    layout_tv_nickname.setText(AppHelper.getShowName(result));
                    // With sex "男", age 30 and area "广东,深圳", this gives "男 30岁 广东深圳". Commas are
                    // removed from the area name and a null area leaves the tail empty. The %d
                    // conversion needs an integral age.
                    layout_tv_userinfo.setText(String.format(Locale.CHINA, "%s %d岁 %s", result.getSex(), result.getAge(), result.getAreasName() == null ? "" : result.getAreasName().replace(",", "")));
                }, this));
            }
        }
    }

    @OnClick(R.id.layout_send_request)
    void clickSendRequest() {
        // Both inputs are trimmed and sent even when they are empty.
        String msg = layout_et_valid_message.getText().toString().trim();
        String remark = layout_et_valid_remark.getText().toString().trim();

        AddFriendParams params = new AddFriendParams();
        params.setRemarks(remark);
        params.setAuthContent(msg);
        params.setFriendUserNumber(mUserNumber);
        params.setSourceTitle(mSourceType);
        params.setSourceData(mRecommendExt);

        // backResult runs only on success; the subscriber handles failures and the progress
        // display.
        ServiceFactory.getInstance().getRxIMFriendHttp().addFriend(params, new ProgressSubscriber<>(result -> backResult(), this));

    }

    private void backResult() {
        // Result code 111 tells the launching screen that the request was sent.
        setResult(111);
        finishActivity();
    }
}
