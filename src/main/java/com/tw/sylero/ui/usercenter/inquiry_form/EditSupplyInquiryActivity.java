/*
 * Lets the user fill in the name, sex and birth date for a health record whose ID is passed
 * through the intent. On start it loads the current values from the patient service. Choosing a
 * birth date asks the common service for the matching age text. Submit checks the input locally,
 * then sends the name, sex and birth date with the record ID and finishes through the base class's
 * success path. The birth date string is the shared state: the load sets it, the date dialog
 * replaces it, and both the age lookup and submit need it.
 */
package com.tw.sylero.ui.usercenter.inquiry_form;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.customview.NoShadowButton;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.clinics.GetSupplyInquiryReq;
import com.brabelor.library.model.clinics.SupplyInquiryReq;
import com.brabelor.library.model.common.AgeReq;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.widgets.dialog.DateTimeDialog;

public class EditSupplyInquiryActivity extends BaseActivity {
    RadioButton mLayoutRbSex1;
    RadioButton mLayoutRvSex2;
    RadioGroup mLayoutRgSex;
    EditText mLayoutEtName;
    TextView mLayoutTvName;
    ImageView mLayoutImgClose;
    RelativeLayout mLayoutAge;
    TextView mLayoutTvAge;
    TextView mLayoutTvAgeValue;
    ScrollView mLayoutScrollView;
    NoShadowButton mLayoutBtnSend;
    TextView mLayoutTvSex;

    private String mBirthDay;
    /**
     * ID of the health record being completed. It must be positive, and it is sent with both the
     * load and the submit requests.
     */
    private long mUserHealthID;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_edit_supply_inquiry;
    }

    /**
     * The caller picks the request code. The ID travels as a long under "Key_Object" in the bundle
     * stored as "Key_Bundle".
     */
    public static void showActivity(Activity activity,int requestCode,long userHealthID){
        Bundle bundle=new Bundle();
        bundle.putLong("Key_Object",userHealthID);
        AGActivity.showActivityForResult(activity,EditSupplyInquiryActivity.class,requestCode,"Key_Bundle",bundle);
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mUserHealthID = BundleHelper.getBundleLong(getIntent(), "Key_Object",0);
        // 0 is the default when the key is absent, so a missing, zero or negative ID stops the
        // page with the parameter-error message.
        if (mUserHealthID<=0) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutAge.setOnClickListener(mDoubleClickListener);
        mLayoutBtnSend.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle bundle) {
        super.process(bundle);
        // initData sends mUserHealthID, so it relies on initPageView having checked that ID.
        initData();
    }

    private void initData() {
        GetSupplyInquiryReq req=new GetSupplyInquiryReq();
        req.setUserHealthyID(mUserHealthID);
        ServiceFactory.getInstance().getRxPattientHttp().getSupplyInquiry(req,new ProgressSubscriber<>(res -> {
            // A null result leaves the fields empty and mBirthDay unset, so submit will then ask
            // for a birth date.
            if (res==null) {
                return;
            }
            mBirthDay=res.getBirthDay();
            mLayoutEtName.setText(StringUtils.SafeString(res.getName()));
            // Exactly "男" checks the first button, and any other non-empty value checks the
            // second. An empty or null sex leaves both unchecked.
            if (!TextUtils.isEmpty(res.getSex())) {
                if (res.getSex().equals("男")) {
                    mLayoutRbSex1.setChecked(true);
                }else {
                    mLayoutRvSex2.setChecked(true);
                }
            }
            // The age shown here comes from the server. The birth date itself is never displayed.
            mLayoutTvAgeValue.setText(StringUtils.SafeString(res.getAge()));
        },mContext));
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id=v.getId();
        if (id==R.id.layout_btn_send) {
            submit();
        }else if (id==R.id.layout_age) {
            showAge();
        }
    }

    private void showAge(){
        // The dialog opens on the current birth date. Picking a date marks the page as edited,
        // replaces mBirthDay and refreshes the age.
        DateTimeDialog dialog=new DateTimeDialog(mContext, false, mBirthDay, dateTime -> {
            hasUpdate=true;
            mBirthDay=dateTime;
            getAge();
        });
        dialog.show();
        dialog.setTitle("出生日期");
    }

    private void getAge(){
        // With no birth date there is nothing to send, so the age label keeps its old text.
        if (TextUtils.isEmpty(mBirthDay)) {
            return;
        }
        AgeReq req=new AgeReq();
        req.setBirthDay(mBirthDay);
        ServiceFactory.getInstance().getRxCommonHttp().getAge(req,new ProgressSubscriber<>(res -> {
            if (res==null) {
                return;
            }
            // Only the age label changes; mBirthDay was already updated by the dialog callback.
            mLayoutTvAgeValue.setText(res.getAge());
        },mContext));
    }

    private void submit(){
        String name=mLayoutEtName.getText().toString().trim();
        // Length is counted in chars after trimming. For example, a 1-char name is rejected, 2 to
        // 15 chars pass, and 16 chars are rejected.
        if (TextUtils.isEmpty(name)||name.length()<2||name.length()>15) {
            toast("姓名长度需在2-15个字符之间");
            return;
        }
        // Sex must be chosen with one of the two radio buttons. The birth date must have come from
        // the load or from the dialog.
        if (!mLayoutRbSex1.isChecked()&&!mLayoutRvSex2.isChecked()) {
            toast("请选择性别");
            return;
        }
        if (TextUtils.isEmpty(mBirthDay)) {
            toast("请选择出生日期");
            return;
        }
        SupplyInquiryReq req=new SupplyInquiryReq();
        req.setUserHealthyID(mUserHealthID);
        req.setBirthDay(mBirthDay);
        req.setName(name);
        // Sex is sent as "男" when the first button is checked and "女" otherwise. The displayed age
        // is not sent.
        req.setSex(mLayoutRbSex1.isChecked()?"男":"女");
        ServiceFactory.getInstance().getRxPattientHttp().supplyInquiry(req,new ProgressSubscriber<>(json -> {
            updateSuccessAndFinish();
        },mContext));
    }
}
