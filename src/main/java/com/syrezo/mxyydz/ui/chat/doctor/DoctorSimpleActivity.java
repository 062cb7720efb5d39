/*
 * Shows a doctor's profile for a given user number and lets the user start adding that doctor.
 * Callers open it through showActivity, which packs the number, source type and recommend extra
 * into a bundle. process then calls initDoctor, which reads these back. If the number is empty the
 * screen closes; otherwise it fetches DoctorInfo and fills the top view, info view and
 * certification row. Tapping the certification row resolves the doctor's auth URL once, caches it
 * in mCheckArticleUrl and opens it in WebViewActivity, while the add button hands the saved
 * number, source and extra to AuthenticationActivity.
 */
package com.syrezo.mxyydz.ui.chat.doctor;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ag.common.helper.ActivityHelper;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.syrezo.mxyydz.R;
import com.syrezo.mxyydz.ui.chat.auth.ApplyFriendActivity;
import com.syrezo.mxyydz.ui.chat.auth.AuthenticationActivity;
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

public class DoctorSimpleActivity extends BaseActivity{
	@BindView(R.id.layout_top)
	UserTopView layout_top;
	@BindView(R.id.layout_doctor_view)
	DoctorInfoView layout_doctor_view;
	@BindView(R.id.layout_doctor_aptitude)
	NormalTextImageRightView layout_doctor_aptitude;
	@BindView(R.id.layout_img_back)
	ImageView  layout_img_back;
	/**
	 * Filled from the launch intent in initDoctor. mSourceType and mRecommendExt may be null when
	 * the caller gave none, and they are forwarded unchanged to AuthenticationActivity.
	 */
	private String mUserNumber,mSourceType,mRecommendExt;
	/**
	 * Cached result of the auth URL check. It stays null until the first successful lookup, after
	 * which later taps reuse it without another request.
	 */
	private CheckArticleUrl mCheckArticleUrl;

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
		layout_img_back.setOnClickListener(v->{
			backActivity();
		});
	}

	@Override
    protected void process(Bundle savedInstanceState) {
	    super.process(savedInstanceState);
	    initDoctor();
    }

	/**
	 * Public variant that carries only the user number under Key_Params, so initDoctor then finds
	 * no source type or recommend extra.
	 */
	public static Bundle setBundle(String userNumber) {
		Bundle bundle=new Bundle();
		bundle.putString("Key_Params",userNumber);
		return bundle;
	}
	/**
	 * Used by showActivity. The keys must match the ones initDoctor reads back.
	 */
	private static Bundle setBundle(String userNumber,String sourceType,String recommendExt) {
		Bundle bundle=new Bundle();
		bundle.putString("Key_Params",userNumber);
		bundle.putString("Key_1",sourceType);
		bundle.putString("Key_2",recommendExt);
		return bundle;
	}

	private void initDoctor(){
		mUserNumber=BundleHelper.getBundleString(getIntent(),"Key_Params");
		mSourceType=BundleHelper.getBundleString(getIntent(),"Key_1");
		mRecommendExt=BundleHelper.getBundleString(getIntent(),"Key_2");
		// An empty or missing user number cannot be looked up, so the screen closes without
		// sending a request.
		if (TextUtils.isEmpty(mUserNumber)){
			finishActivity();
		}else {
			// Only a non-null result is applied; a null result leaves the views untouched and
			// mDoctorInfo unset.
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
		// The certification row only becomes clickable here, after mDoctorInfo has been assigned,
		// so showDoctorAptitude always has an auth URL to check.
		layout_doctor_aptitude.setOnClickListener(v->{
			showDoctorAptitude();
		});
		// Compares the state string against the pass value. Any other value shows the
		// not-certified label.
		if (result.getState().equals(VerifyState.Verify_Pass.getVerifyValue()))
			layout_doctor_aptitude.setRightValue(getString(R.string.str_certified));
		else
			layout_doctor_aptitude.setRightValue(getString(R.string.str_certified_no));
	}

	@OnClick(R.id.layout_add_doctor)
	void addDoctor(){
		// If an ApplyFriendActivity is already running, this screen just closes instead of opening
		// a second authentication flow.
		if (ActivityHelper.getInstance().getExistRunningActivity(ApplyFriendActivity.class)){
			finishActivity();
			return;
		}
		launchActivity(AuthenticationActivity.class,
				AuthenticationActivity.setBundle(FriendType.Doctor, mUserNumber,mSourceType,mRecommendExt));
	}

	/**
	 * Overload for callers without a recommend extra; it passes null.
	 */
	public static void showActivity(Activity activity, long userNumber, String sourceType) {
		showActivity(activity, userNumber, sourceType,null);
	}
	/**
	 * Starts the screen for a result with request code 1 under the Key_Bundle key. The long number
	 * becomes its decimal string, so 42 is stored as "42".
	 */
	public static void showActivity(Activity activity, long userNumber, String sourceType,String recommendExt) {
		AGActivity.showActivityForResult(activity, DoctorSimpleActivity.class, 1,"Key_Bundle",
				setBundle(String.valueOf(userNumber),sourceType,recommendExt));
	}

	@Override
	protected void setStatusBar(){
		setStatusBarTranslucent();
	}

	private void showDoctorAptitude(){
		// With no cached URL, the first tap asks the server to check mDoctorInfo's auth URL, and
		// the result's URL and cookie feed the web view. A null response opens nothing and leaves
		// the cache empty, so the next tap retries.
		if (mCheckArticleUrl!=null){
			WebViewActivity.showActivity(DoctorSimpleActivity.this,
					new WebViewParams(mCheckArticleUrl.getUrl(), "医生资质",null,mCheckArticleUrl.getCookie()));
		}else {
			ServiceFactory.getInstance().getRxFoundHttp().checkArticleUrl(mDoctorInfo.getAuthUrl(), new ProgressSubscriber<>(result -> {
				if (result!=null){
					mCheckArticleUrl=result;
					WebViewActivity.showActivity(DoctorSimpleActivity.this,
							new WebViewParams(mCheckArticleUrl.getUrl(), "医生资质",null,mCheckArticleUrl.getCookie()));
				}
			},this));
		}

	}
}
