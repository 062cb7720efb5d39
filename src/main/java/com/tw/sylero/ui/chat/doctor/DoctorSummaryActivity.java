/*
 * Shows a doctor's profile for a doctor number taken from the launching intent. It has a row that
 * opens the doctor's qualification article and a top-view account click that opens
 * DoctorInfoActivity. process runs initDoctor, which fetches the DoctorInfo, stores it in the
 * inherited mDoctorInfo field and fills the views through setDoctorViews. Taps on the
 * qualification row reach showDoctorAptitude through setOnDoubleClickListener. The article URL
 * found on the first lookup is cached in mCheckArticleUrl for later taps.
 */
package com.tw.sylero.ui.chat.doctor;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.helper.BundleHelper;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.enums.VerifyState;
import com.brabelor.library.model.learning.CheckArticleUrl;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.widgets.DoctorInfoView;
import com.brabelor.library.widgets.UserTopView;

public class DoctorSummaryActivity extends BaseActivity {
    UserTopView layout_top;
    DoctorInfoView layout_doctor_view;
    NormalTextImageRightView layout_doctor_aptitude;
    ImageView layout_img_back;
    /**
     * Null until the first successful qualification URL lookup, then reused by later taps.
     */
    private CheckArticleUrl mCheckArticleUrl;
    private String mUserNumber;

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
        layout_img_back.setOnClickListener(view -> backActivity());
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
     * Stores the doctor number under Key_Params, the only key initDoctor reads.
     */
    public static Bundle setBundle(String number) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", number);
        return bundle;
    }

    private void initDoctor() {
        mUserNumber = BundleHelper.getBundleString(getIntent(), "Key_Params");
        // An empty or missing number closes the page before any request is made.
        if (TextUtils.isEmpty(mUserNumber)) {
            finishActivity();
            return;
        }
        // The parameter name shadows the inherited field, so this. is needed for the assignment; a
        // null result leaves the page unfilled.
        ServiceFactory.getInstance().getRxDoctorHttp().getDoctorInfo(mUserNumber, new ProgressSubscriber<>(mDoctorInfo -> {
            if (mDoctorInfo == null) return;
            this.mDoctorInfo = mDoctorInfo;
            setDoctorViews(mDoctorInfo);
        }, this));
    }

    private void setDoctorViews(DoctorInfo doctorInfo) {
        layout_top.initDoctorInfo(doctorInfo);
        layout_doctor_view.setDoctorInfoView(doctorInfo);
        // The click handler is attached only after the doctor info has loaded and mDoctorInfo is
        // set, so showDoctorAptitude can read that field.
        layout_doctor_aptitude.setOnClickListener(mDoubleClickListener);
        if (doctorInfo.getState().equals(VerifyState.Verify_Pass.getVerifyValue())) {
            layout_doctor_aptitude.setRightValue(getString(R.string.str_certified));
        } else {
            layout_doctor_aptitude.setRightValue(getString(R.string.str_certified_no));
        }
        layout_top.setAccountViewClick(view -> {
            // finishAfterActivity is called for DoctorInfoActivity before a new one is opened with
            // the doctor's IM access value.
            ActivityHelper.getInstance().finishAfterActivity(DoctorInfoActivity.class);
            DoctorInfoActivity.showActivity(this, doctorInfo.getIMAccess());
        });
    }

    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        if (view.getId() == R.id.layout_doctor_aptitude) {
            showDoctorAptitude();
        }
    }

    /**
     * 获取医生资质文章URL并打开
     */
    private void showDoctorAptitude() {
        // Repeat taps reuse the cached URL and cookie without another request.
        if (mCheckArticleUrl != null) {
            WebViewActivity.showActivity(this, new WebViewParams(mCheckArticleUrl.getUrl(), "医师资质", null, mCheckArticleUrl.getCookie()));
        } else {
            ServiceFactory.getInstance().getRxFoundHttp()
                    .checkArticleUrl(mDoctorInfo.getAuthUrl(), new ProgressSubscriber<CheckArticleUrl>(url -> {
                        // A null result opens nothing and keeps the cache empty, so the next tap
                        // retries the lookup.
                        if (url == null) return;
                        mCheckArticleUrl = url;
                        WebViewActivity.showActivity(this, new WebViewParams(mCheckArticleUrl.getUrl(), "医师资质", null, mCheckArticleUrl.getCookie()));
                    }, this));
        }
    }

}
