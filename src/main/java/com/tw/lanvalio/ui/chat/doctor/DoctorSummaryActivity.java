/*
 * Shows a doctor's profile looked up by account number, without an add-doctor action, and lets the
 * user tap the header's account area to move to the full doctor info screen. process calls
 * initDoctor, which reads the account from the intent, closes the screen when it is empty, and
 * otherwise fetches the doctor's info and fills the header, info view and aptitude row. The
 * aptitude row opens a web page whose address comes from checkArticleUrl on the first tap and is
 * then reused from mCheckArticleUrl.
 */
package com.tw.lanvalio.ui.chat.doctor;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.ag.common.helper.ActivityHelper;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.tw.lanvalio.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.enums.VerifyState;
import com.brabelor.library.model.learning.CheckArticleUrl;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.BundleHelper;
import com.brabelor.library.widgets.DoctorInfoView;
import com.brabelor.library.widgets.UserTopView;

public class DoctorSummaryActivity extends BaseActivity {
    @BindView(R.id.layout_top)
    UserTopView layout_top;
    @BindView(R.id.layout_doctor_view)
    DoctorInfoView layout_doctor_view;
    @BindView(R.id.layout_doctor_aptitude)
    NormalTextImageRightView layout_doctor_aptitude;
    @BindView(R.id.layout_img_back)
    ImageView layout_img_back;
    private String mUserNumber;//账号
    /**
     * Cached aptitude URL check; null until the first successful lookup.
     */
    private CheckArticleUrl mCheckArticleUrl;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_doctor_summary;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        AppHelper.setUserTopViewHeight(layout_top);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        layout_img_back.setOnClickListener(v -> backActivity());
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        initDoctor();
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);

    }

    /**
     * The account number is stored under the same key that initDoctor reads back.
     */
    public static Bundle setBundle(String userNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", userNumber);
        return bundle;
    }

    private void initDoctor() {
        mUserNumber = BundleHelper.getBundleString(getIntent(), "Key_Params");
        // A null or empty account closes the screen without a request.
        if (TextUtils.isEmpty(mUserNumber)) {
            finishActivity();
        } else {
            ServiceFactory.getInstance().getRxDoctorHttp().getDoctorInfo(mUserNumber, new ProgressSubscriber<>(result -> {
                // A null result leaves the views empty; mDoctorInfo is kept for the later aptitude
                // lookup, which reads its auth URL.
                if (result != null) {
                    mDoctorInfo = result;
                    setDoctorViews(result);
                }
            }, this));
        }
    }

    private void setDoctorViews(DoctorInfo result) {
        layout_top.initDoctorInfo(result);

        layout_doctor_view.setDoctorInfoView(result);
        // Attached only after data loads, so the aptitude row is inert until the request succeeds.
        layout_doctor_aptitude.setOnClickListener(view -> showDoctorAptitude());
        // Only a state equal to the Verify_Pass value shows the certified label; every other state
        // shows the not-certified one.
        if (result.getState().equals(VerifyState.Verify_Pass.getVerifyValue())) {
            layout_doctor_aptitude.setRightValue(getString(R.string.str_certified));
        } else {
            layout_doctor_aptitude.setRightValue(getString(R.string.str_certified_no));
        }

        // The account click is wired only after loading because it needs the IM access value from
        // result; it calls finishAfterActivity for DoctorInfoActivity before opening a new
        // DoctorInfoActivity.
        layout_top.setAccountViewClick(v -> {
            ActivityHelper.getInstance().finishAfterActivity(DoctorInfoActivity.class);
            DoctorInfoActivity.showActivity(this, result.getIMAccess());
        });

    }


    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }

    private void showDoctorAptitude() {
        // Reuses the cached URL and cookie; otherwise it resolves them once, caches them, then
        // opens the same page.
        if (mCheckArticleUrl != null) {
            WebViewActivity.showActivity(this, new WebViewParams(mCheckArticleUrl.getUrl(), "医生资质", null, mCheckArticleUrl.getCookie()));
        } else {
            ServiceFactory.getInstance().getRxFoundHttp().checkArticleUrl(mDoctorInfo.getAuthUrl(), new ProgressSubscriber<>(result -> {
                if (result != null) {
                    mCheckArticleUrl = result;
                    WebViewActivity.showActivity(this, new WebViewParams(mCheckArticleUrl.getUrl(), "医生资质", null, mCheckArticleUrl.getCookie()));
                }
            }, this));
        }
    }

}
