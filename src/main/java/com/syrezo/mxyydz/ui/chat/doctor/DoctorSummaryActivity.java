/*
 * Shows a doctor's profile without the add action. initDoctor, run from process, reads the user
 * number from the intent. If the number is empty the screen closes; otherwise it fetches
 * DoctorInfo and fills the top view, info view and certification row. The certification row opens
 * the doctor's auth page in WebViewActivity, looking the page up once and caching it. The account
 * area of the top view opens DoctorInfoActivity for the doctor.
 */
package com.syrezo.mxyydz.ui.chat.doctor;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.helper.BundleHelper;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.syrezo.mxyydz.R;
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

public class DoctorSummaryActivity extends BaseActivity{
	@BindView(R.id.layout_top)
	UserTopView layout_top;
	@BindView(R.id.layout_doctor_view)
	DoctorInfoView layout_doctor_view;
	@BindView(R.id.layout_doctor_aptitude)
	NormalTextImageRightView layout_doctor_aptitude;
	@BindView(R.id.layout_img_back)
	ImageView  layout_img_back;
	/**
	 * The only value read from the intent, under the Key_Params key written by setBundle.
	 */
	private String mUserNumber;
	/**
	 * Null until the first successful auth URL check. After that, later taps reuse it without a
	 * request.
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
		layout_img_back.setOnClickListener(v->{
			backActivity();
		});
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
	 * Callers put this bundle in the intent, and initDoctor reads the same Key_Params key.
	 */
	public static Bundle setBundle(String userNumber) {
		Bundle bundle=new Bundle();
		bundle.putString("Key_Params",userNumber);
		return bundle;
	}

	private void initDoctor(){
		mUserNumber=BundleHelper.getBundleString(getIntent(),"Key_Params");
		// An empty or missing number cannot be looked up, so the screen closes without a request.
		if (TextUtils.isEmpty(mUserNumber)){
			finishActivity();
		}else {
			ServiceFactory.getInstance().getRxDoctorHttp().getDoctorInfo(mUserNumber, new ProgressSubscriber<>(result -> {
				if (result != null) {
					mDoctorInfo=result;
					setDoctorViews(result);
				}
			},this));
		}
	}

	private void setDoctorViews(DoctorInfo result){
		layout_top.initDoctorInfo(result);
		layout_doctor_view.setDoctorInfoView(result);
		// The row only becomes clickable after mDoctorInfo is set, so showDoctorAptitude has an
		// auth URL to check.
		layout_doctor_aptitude.setOnClickListener(v->{
			showDoctorAptitude();
		});
		// Any state other than the pass value shows the not-certified label.
		if (result.getState().equals(VerifyState.Verify_Pass.getVerifyValue()))
			layout_doctor_aptitude.setRightValue(getString(R.string.str_certified));
		else
			layout_doctor_aptitude.setRightValue(getString(R.string.str_certified_no));
		// The account click uses the IM access value from this response, captured by the lambda,
		// rather than loading it again.
		layout_top.setAccountViewClick(v->{
			ActivityHelper.getInstance().finishAfterActivity(DoctorInfoActivity.class);
			DoctorInfoActivity.showActivity(this,result.getIMAccess());
		});
	}

	@Override
	protected void setStatusBar(){
		setStatusBarTranslucent();
	}

	private void showDoctorAptitude(){
		// On a null response nothing opens and the cache stays empty, so the next tap sends the
		// request again.
		if (mCheckArticleUrl!=null){
			WebViewActivity.showActivity(DoctorSummaryActivity.this,
					new WebViewParams(mCheckArticleUrl.getUrl(), "医师资质",null,mCheckArticleUrl.getCookie()));
		}else {
			ServiceFactory.getInstance().getRxFoundHttp().checkArticleUrl(mDoctorInfo.getAuthUrl(), new ProgressSubscriber<>(result -> {
				if (result!=null){
					mCheckArticleUrl=result;
					WebViewActivity.showActivity(DoctorSummaryActivity.this,
							new WebViewParams(mCheckArticleUrl.getUrl(), "医师资质",null,mCheckArticleUrl.getCookie()));
				}
			},this));
		}

	}
}
