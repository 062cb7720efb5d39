/*
 * Lets the user send a friend request to one person. A launcher builds the extras with setBundle,
 * and process reads them back in initAuth. initAuth sets the type badge at once and fetches doctor
 * or user profile data to fill the header. The send button posts the typed message and remark
 * together with the source fields from the extras. On response the page returns result 111 and
 * closes.
 */
package com.tw.lanvalio.ui.chat.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ag.common.other.StringUtils;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.tw.lanvalio.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.AddFriendParams;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.BundleHelper;
import com.brabelor.library.utils.helper.ImageHelper;

import java.util.Locale;

/**
 * describe：好友认证界面
 */
public class AuthenticationActivity extends BaseActivity {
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
     * Filled from the intent in initAuth and reused unchanged by clickSendRequest.
     */
    private String mUserNumber, mSourceType, mRecommendExt;
    /**
     * A default only; initAuth overwrites it with whatever AppHelper.getFriendType returns for the
     * passed type value.
     */
    private FriendType mFriendType = FriendType.Doctor;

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
        super.process(savedInstanceState);
        initAuth();
    }

    /**
     * 从外部Activity跳转过来
     *
     * @param mSourceType 添加来源
     */
    public static Bundle setBundle(FriendType mFriendType, String mUserNumber, String mSourceType, String mRecommendExt) {
        // Each key here must match the one initAuth reads. The friend type travels as its type
        // value string, not as the enum.
        Bundle bundle = new Bundle();
        bundle.putString("Key_3", mFriendType.getTypeValue());
        bundle.putString("Key_Params", mUserNumber);
        bundle.putString("Key_1", mSourceType);
        bundle.putString("Key_2", mRecommendExt);
        return bundle;
    }

    private void initAuth() {
        mUserNumber = BundleHelper.getBundleString(getIntent(), "Key_Params");
        mSourceType = BundleHelper.getBundleString(getIntent(), "Key_1");
        mRecommendExt = BundleHelper.getBundleString(getIntent(), "Key_2");
        mFriendType = AppHelper.getFriendType(BundleHelper.getBundleString(getIntent(), "Key_3"));
        // TextUtils.isEmpty covers both a missing extra and an empty one, and either case closes
        // the page without sending any request.
        if (TextUtils.isEmpty(mUserNumber)) {
            finishActivity();
        } else {
            // Only Doctor loads doctor info; every other type shows the green badge and loads user
            // base info.
            if (mFriendType == FriendType.Doctor) {
                layout_img_type.setBackgroundResource(R.drawable.button_blue_corner_2);
                layout_img_type.setText("医生");
                ServiceFactory.getInstance().getRxDoctorHttp().getDoctorInfo(mUserNumber, new ProgressSubscriber<>(result -> {
                    // Header fields are set only inside the response callback, so they stay blank
                    // until the profile arrives.
                    ImageHelper.setHeadImage(result.getHeadPortrait(), layout_img_head);
                    layout_tv_nickname.setText(AppHelper.getShowName(result));
                    layout_tv_userinfo.setText(String.format("%s %s", StringUtils.SafeString(result.getLicensedScope()), StringUtils.SafeString(result.getProfessionalTitles())));
                }, this));
            } else {
                layout_img_type.setBackgroundResource(R.drawable.button_green_corner_2);
                layout_img_type.setText("大众");
                ServiceFactory.getInstance().getRxUserHttp().getUserBaseInfo(mUserNumber, new ProgressSubscriber<>(result -> {
                    ImageHelper.setHeadImage(result.getHeadPortrait(), layout_img_head);
                    layout_tv_nickname.setText(AppHelper.getShowName(result));
                    // A null area name becomes an empty string; otherwise commas are stripped. For
                    // example, sex M, age 30 and area "A,B" give "M 30岁 AB".
                    layout_tv_userinfo.setText(String.format(Locale.CHINA, "%s %d岁 %s", result.getSex(), result.getAge(), (result.getAreasName() == null) ? "" : result.getAreasName().replace(",", "")));
                }, this));
            }
        }
    }

    @OnClick(R.id.layout_send_request)
    void clickSendRequest() {
        // Both inputs are trimmed, so a message made only of spaces is sent as an empty string.
        String mValid = layout_et_valid_message.getText().toString().trim();
        String mRemarks = layout_et_valid_remark.getText().toString().trim();

        AddFriendParams params = new AddFriendParams();
        params.setRemarks(mRemarks);
        params.setAuthContent(mValid);
        params.setFriendUserNumber(mUserNumber);
        // Source title and source data are forwarded exactly as received from the launcher.
        params.setSourceTitle(mSourceType);
        params.setSourceData(mRecommendExt);
        ServiceFactory.getInstance().getRxIMFriendHttp().addFriend(params, new ProgressSubscriber<>(result -> backResult(), this));
    }

    /**
     * Result code 111 tells the calling page the request was sent; the response body is not used.
     */
    private void backResult() {
        setResult(111);
        finishActivity();
    }
}
