/*
 * Shows a doctor's profile for a doctor number passed in the launching intent, and lets the user
 * open the doctor's qualification page or start adding the doctor. showActivity packs the number,
 * source type and recommend extra into a bundle. process then runs initDoctor, which reads them
 * back, fetches the doctor info and hands it to setDoctorViews. The fetched DoctorInfo is kept in
 * the inherited mDoctorInfo field, which showDoctorAptitude reads later. The qualification article
 * URL is cached in mCheckArticleUrl after the first successful lookup.
 */
package com.tw.sylero.ui.chat.doctor;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.friend.ApplyFriendActivity;
import com.tw.sylero.ui.chat.friend.AuthenticationActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.enums.VerifyState;
import com.brabelor.library.model.learning.CheckArticleUrl;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.widgets.DoctorInfoView;
import com.brabelor.library.widgets.UserTopView;

public class DoctorSimpleActivity extends BaseActivity {

    UserTopView layout_top;
    DoctorInfoView layout_doctor_view;
    NormalTextImageRightView layout_doctor_aptitude;
    ImageView layout_img_back;
    RelativeLayout mLayoutAddDoctor;
    /**
     * Result of the first successful qualification URL lookup; null until then, after which taps
     * reuse it without another request.
     */
    private CheckArticleUrl mCheckArticleUrl;
    private String mUserNumber;
    /**
     * Source type and recommend extra are only forwarded to AuthenticationActivity in addDoctor;
     * both stay unset when the activity is started with the one-argument setBundle.
     */
    private String mSourceType;
    private String mRecommendExt;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_doctor_simple;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        AppHelper.setUserTopViewHeight(layout_top);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_img_back.setOnClickListener(view -> backActivity());
        // The add row uses the base class's mDoubleClickListener instead of a lambda; its clicks
        // are told apart by view ID in setOnDoubleClickListener below.
        mLayoutAddDoctor.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initDoctor();
    }

    /**
     * Puts only the doctor number, so initDoctor finds nothing under Key_1 and Key_2 for the
     * source type and recommend extra.
     */
    public static Bundle setBundle(String number) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", number);
        return bundle;
    }

    /**
     * @param number 医生号码
     * @param type   医生来源
     * @return Bundle
     */
    private static Bundle setBundle(String number, String type, String recommendExt) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", number);
        bundle.putString("Key_1", type);
        bundle.putString("Key_2", recommendExt);
        return bundle;
    }

    private void initDoctor() {
        mUserNumber = BundleHelper.getBundleString(getIntent(), "Key_Params");
        mSourceType = BundleHelper.getBundleString(getIntent(), "Key_1");
        mRecommendExt = BundleHelper.getBundleString(getIntent(), "Key_2");
        // Without a number there is nothing to load, so the page closes before any request is
        // sent.
        if (TextUtils.isEmpty(mUserNumber)) {
            finishActivity();
            return;
        }
        // The lambda parameter shadows the inherited mDoctorInfo field, hence the explicit this.
        // on assignment, and a null result leaves the views unfilled. The field is set before
        // setDoctorViews attaches the qualification click listener, so showDoctorAptitude can rely
        // on it being non-null.
        ServiceFactory.getInstance().getRxDoctorHttp().getDoctorInfo(mUserNumber, new ProgressSubscriber<>(mDoctorInfo -> {
            if (mDoctorInfo == null) return;
            this.mDoctorInfo = mDoctorInfo;
            setDoctorViews(mDoctorInfo);
        }, this));
    }

    private void setDoctorViews(DoctorInfo doctorInfo) {
        layout_top.initDoctorInfo(doctorInfo);
        layout_doctor_view.setDoctorInfoView(doctorInfo);
        layout_doctor_aptitude.setOnClickListener(view -> {
            showDoctorAptitude();
        });
        // The label depends only on whether the state string equals the Verify_Pass value; every
        // other state shows the uncertified text.
        if (doctorInfo.getState().equals(VerifyState.Verify_Pass.getVerifyValue())) {
            layout_doctor_aptitude.setRightValue(getString(R.string.str_certified));
        } else {
            layout_doctor_aptitude.setRightValue(getString(R.string.str_certified_no));
        }
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        if (view.getId() == R.id.layout_add_doctor) {
            addDoctor();
        }
    }

    void addDoctor() {
        // If an ApplyFriendActivity is already running, this page just closes and no
        // authentication page is launched.
        if (ActivityHelper.getInstance().getExistRunningActivity(ApplyFriendActivity.class)) {
            finishActivity();
            return;
        }
        // The doctor number, FriendType.Doctor, and the stored source type and extra are passed on
        // to AuthenticationActivity.
        launchActivity(AuthenticationActivity.class, AuthenticationActivity.setBundle(mUserNumber, FriendType.Doctor, mSourceType, mRecommendExt));
    }


    public static void showActivity(Activity activity, long userNumber, String sourceType) {
        showActivity(activity, userNumber, sourceType, null);
    }

    /**
     * @param userNumber 用户号码
     * @param sourceType 来源类型
     */
    public static void showActivity(Activity activity, long userNumber, String sourceType, String recommendExt) {
        // The long number becomes a string, so 10086 becomes "10086", matching the String that
        // initDoctor reads. The page starts for a result with request code 1, and the bundle goes
        // under Key_Bundle.
        AGActivity.showActivityForResult(activity, DoctorSimpleActivity.class, 1, "Key_Bundle", setBundle(String.valueOf(userNumber), sourceType, recommendExt));
    }

    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }

    /**
     * 获取医生资质文章URL并打开
     */
    private void showDoctorAptitude() {
        // A cached URL and cookie are reused, so repeated taps open the page without a new
        // request.
        if (mCheckArticleUrl != null) {
            WebViewActivity.showActivity(this, new WebViewParams(mCheckArticleUrl.getUrl(), "医生资质", null, mCheckArticleUrl.getCookie()));
        } else {
            ServiceFactory.getInstance().getRxFoundHttp()
                    .checkArticleUrl(mDoctorInfo.getAuthUrl(), new ProgressSubscriber<CheckArticleUrl>(url -> {
                        // A null lookup result opens nothing and leaves the cache empty, so the
                        // next tap tries again.
                        if (url == null) return;
                        mCheckArticleUrl = url;
                        WebViewActivity.showActivity(this, new WebViewParams(mCheckArticleUrl.getUrl(), "医生资质", null, mCheckArticleUrl.getCookie()));
                    }, this));
        }
    }
}
