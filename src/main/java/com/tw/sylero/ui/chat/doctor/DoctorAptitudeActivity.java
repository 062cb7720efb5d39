/*
 * Shows a doctor's qualification details for the user number passed in the launching intent under
 * "Key_Params", or closes at once if that number is missing or not positive. initDoctor fetches
 * the doctor's info over HTTP and keeps it in mDoctorInfo, and only after that returns does
 * updateUserView fill the screen. If the verification state is not the pass value, the scroll view
 * is hidden and the empty-data view is shown instead. Otherwise the name, institution, department
 * and title rows are filled, and the credential photos go into the photo grid. The view fields are
 * assigned by DoctorAptitudeActivity_ViewBinding.
 */
package com.tw.sylero.ui.chat.doctor;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.StringUtils;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.doctor.DoctorInfo;
import com.brabelor.library.model.enums.VerifyState;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.PhotoGridView;

public class DoctorAptitudeActivity extends BaseActivity {

    /**
     * 认证标志
     */
    RelativeLayout layout_certified;
    /**
     * 姓名
     */
    NormalTextImageRightView layout_truename;
    /**
     * 执业机构
     */
    NormalTextImageRightView layout_institute;
    /**
     * 执业科室
     */
    NormalTextImageRightView layout_department;
    /**
     * 职称
     */
    NormalTextImageRightView layout_professor;
    /**
     * 图片
     */
    PhotoGridView layout_gridview;
    /**
     * Shown in place of the scroll view when the doctor's state is anything other than the pass
     * value.
     */
    NormalNullDataView layout_null_data_view;
    ScrollView layout_scrollView;

    /**
     * Read from the intent with a default of 0, so a missing key and an explicit 0 both end the
     * activity.
     */
    private long mUserNumber;
    /**
     * Null until the doctor request succeeds with a non-null body, and updateUserView is only
     * called after it is set.
     */
    private DoctorInfo mDoctorInfo;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_doctor_aptitude;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_doctor_aptitude));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Loading starts here, after the base class has set up the page, so the bound views
        // already exist when the response arrives.
        initDoctor();
    }

    @Override
    protected void performHandleMessage(Message msg) {
        super.performHandleMessage(msg);
    }

    /**
     * Uses the same "Key_Params" key that initDoctor reads, so launchers must build their extras
     * with this method.
     */
    public static Bundle setBundle(long userNumber) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", userNumber);
        return bundle;
    }

    private void initDoctor() {
        mUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        // A value of 0 or below means there is no valid doctor to look up, so no request is sent.
        if (mUserNumber <= 0) {
            finishActivity();
            return;
        }
        ServiceFactory.getInstance()
                .getRxDoctorHttp()
                .getDoctorInfo(String.valueOf(mUserNumber), new ProgressSubscriber<DoctorInfo>(mDoctorInfo -> {
                    if (mDoctorInfo == null) {
                        return;
                    }
                    this.mDoctorInfo = mDoctorInfo;
                    updateUserView();
                }, this));
    }

    private void updateUserView() {
        // Compares the state ignoring case, and any other state leaves the detail rows unfilled.
        if (!mDoctorInfo.getState().equalsIgnoreCase(VerifyState.Verify_Pass.getVerifyValue())) {
            layout_scrollView.setVisibility(View.GONE);
            layout_null_data_view.showNullDataView();
            return;
        }
        layout_null_data_view.hideNullDataView();
        // The badge is hidden first and shown again only on an exact-case match, so a state that
        // differs from the pass value only by case shows the details without the badge.
        layout_certified.setVisibility(View.GONE);
        if (mDoctorInfo.getState()
                .equals(VerifyState.Verify_Pass.getVerifyValue())) {
            layout_certified.setVisibility(View.VISIBLE);
        }
        layout_truename.setRightValue(StringUtils.SafeString(mDoctorInfo.getTrueName()));
        layout_institute.setRightValue(StringUtils.SafeString(mDoctorInfo.getLicensedPlace()));
        layout_department.setRightValue(StringUtils.SafeString(mDoctorInfo.getLicensedScope()));
        layout_professor.setRightValue(StringUtils.SafeString(mDoctorInfo.getProfessionalTitles()));
        // The grid is configured before any photos are added to it.
        layout_gridview.setPhotoGridView(3, 12, 60, 99, false);
        // Photos are added only for a non-null, non-empty credentials list, so an empty list
        // leaves the grid with no photos.
        if (mDoctorInfo.getCredentials() != null && mDoctorInfo.getCredentials().size() > 0) {
            layout_gridview.addPhotos(mDoctorInfo.getCredentials());
        }
    }

}
