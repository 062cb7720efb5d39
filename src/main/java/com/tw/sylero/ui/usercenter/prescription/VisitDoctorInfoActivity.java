/*
 * Shows one doctor's details for an order and lets the user either confirm that doctor or view the
 * doctor's qualification page. The launcher passes the order record and the button label in a
 * bundle. initPageView reads both and styles the button. process then calls initDoctor, which uses
 * the record read by initPageView to fetch the full profile and fill the header, the certification
 * text and the doctor view. Confirming returns the same record through setResult. The
 * qualification row resolves the auth URL once, caches it, and opens it in a web view.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.enums.VerifyState;
import com.brabelor.library.model.learning.CheckArticleUrl;
import com.brabelor.library.model.prescription.OrderDoctorListRes;
import com.brabelor.library.rxjava.model.OrderDoctorInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.widgets.DoctorInfoView;
import com.brabelor.library.widgets.UserTopView;

/**
 * 医生就诊医生信息
 */
public class VisitDoctorInfoActivity  extends BaseActivity {
    UserTopView mLayoutTop;
    NormalTextImageRightView mLayoutDoctorAptitude;
    DoctorInfoView mLayoutDoctorView;
    NoShadowButton mLayoutBtnAdd;
    ImageView layout_img_back;

    /**
     * Packs the order record under "Key_Object" and the label under "Key_1" inside a bundle stored
     * as "Key_Bundle", the keys initPageView reads back; the activity is started for a result
     * under requestCode.
     */
    public static void showActivity(Activity mActivity, int requestCode, OrderDoctorListRes mOrderDoctorListRes,String btnText){
        Bundle bundle=new Bundle();
        bundle.putParcelable("Key_Object",mOrderDoctorListRes);
        bundle.putString("Key_1",btnText);

        AGActivity.showActivityForResult(mActivity,VisitDoctorInfoActivity.class,requestCode,"Key_Bundle",bundle);
    }


    /**
     * Order record taken from the launch bundle; commit hands it back unchanged to the caller.
     */
    private OrderDoctorListRes mOrderDoctorListRes;
    /**
     * Full profile loaded by initDoctor; it stays null until that request succeeds, and until then
     * showDoctorAptitude does nothing.
     */
    private DoctorInfo mDoctorInfo;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_visit_doctor_info;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        AppHelper.setUserTopViewHeight(mLayoutTop);

        mOrderDoctorListRes= BundleHelper.getBundleParcelable(getIntent(),"Key_Object",getClass());
        String btnText = BundleHelper.getBundleString(getIntent(),"Key_1");

        mLayoutBtnAdd.setText(btnText);
        // Only the video-consultation label ties the button to online status: a getOnline() of 1
        // gives an enabled blue button, and any other value gives a disabled gray one. Other
        // labels leave the button as laid out.
        if (btnText.equals("视频问诊")){
            mLayoutBtnAdd.setEnabled(mOrderDoctorListRes.getOnline()==1);
            if (mOrderDoctorListRes.getOnline()==1){
                mLayoutBtnAdd.setBackgroundResource(R.drawable.button_blue_style);
            }else {
                mLayoutBtnAdd.setBackgroundResource(R.drawable.button_gray);
            }
        }
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        layout_img_back.setOnClickListener((o)->backActivity());
        // Both views share the double-click listener, which lands in setOnDoubleClickListener and
        // is routed by view id.
        mLayoutDoctorAptitude.setOnClickListener(mDoubleClickListener);
        mLayoutBtnAdd.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        initDoctor();
    }

    private void initDoctor() {
        OrderDoctorInfo mInfo=mOrderDoctorListRes.getDoctor();
        // Looks up the profile by the doctor's numeric user number sent as text; a null response
        // returns early and leaves every view unfilled.
        ServiceFactory.getInstance().getRxDoctorHttp().getDoctorInfo(String.valueOf(mInfo.getUserNumber()),
                new ProgressSubscriber<>((mDoctorInfo)->{
                    if (mDoctorInfo==null){
                        return;
                    }
                    this.mDoctorInfo=mDoctorInfo;

                    mLayoutTop.initOrderDoctorInfo(mOrderDoctorListRes);
                    // Shows certified text only when the state equals the pass value of
                    // VerifyState; any other state shows the not-certified text.
                    if (mDoctorInfo.getState().equals(VerifyState.Verify_Pass.getVerifyValue())){
                        mLayoutDoctorAptitude.setRightValue(getString(R.string.str_certified));
                    }else {
                        mLayoutDoctorAptitude.setRightValue(getString(R.string.str_certified_no));
                    }
                    mLayoutDoctorView.setOrderDoctorView(this.mDoctorInfo);
                },mContext));
    }


    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_btn_add) {
            commit();
        } else if (id == R.id.layout_doctor_aptitude) {
            showDoctorAptitude();
        }
    }

    /**
     * 确认
     */
    private void commit(){
        Intent mIntent=new Intent();
        mIntent.putExtra("Key_Object",mOrderDoctorListRes);
        // 118 is the result code the caller receives; the extra carries the same record it passed
        // in.
        setResult(118,mIntent);
        finishActivity();
    }

    /**
     * 医生资质
     */
    private void showDoctorAptitude(){
        // Reuses the URL and cookie resolved on an earlier tap, so the check request runs at most
        // once per successful result.
        if (mCheckArticleUrl!=null){
            WebViewActivity.showActivity(this,new WebViewParams(mCheckArticleUrl.getUrl(),"医生资质",null,mCheckArticleUrl.getCookie()));
            return;
        }

        if (mDoctorInfo==null){
            return;
        }
        // Resolves the doctor's auth URL into a page URL plus cookie, caches them in
        // mCheckArticleUrl, then opens the page with the qualification title.
        ServiceFactory.getInstance().getRxFoundHttp().checkArticleUrl(mDoctorInfo.getAuthUrl(),
                new ProgressSubscriber<>((mCheckArticleUrl)->{
                    if (mCheckArticleUrl==null){
                        return;
                    }
                    this.mCheckArticleUrl=mCheckArticleUrl;
                    WebViewActivity.showActivity(this,new WebViewParams(this.mCheckArticleUrl.getUrl(),"医生资质",null,this.mCheckArticleUrl.getCookie()));
                },this));
    }
    /**
     * Cache for showDoctorAptitude; it is null until the first non-null check result.
     */
    private CheckArticleUrl mCheckArticleUrl;



    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }
}
