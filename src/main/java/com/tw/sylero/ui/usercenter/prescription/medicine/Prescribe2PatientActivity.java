/*
 * Screen for choosing what to prescribe to a patient, with three tabs: patent medicines, herbs,
 * and handwritten-prescription photos. It needs a CommitRemotePrescribingReq in its intent. It
 * restores earlier selections from MedicineDataHelper, and on confirm it copies all three tabs
 * into that request before moving on to doctor selection. It closes when a prescription-commit
 * success event arrives.
 */
package com.tw.sylero.ui.usercenter.prescription.medicine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.tw.sylero.R;
import com.tw.sylero.ui.usercenter.prescription.ChoicePrescribtionDoctorActivity;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.OrderMedicineReq;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.model.prescription.PrescriptionEvent;
import com.brabelor.library.model.remote_prescribing.CommitRemotePrescribingReq;
import com.brabelor.library.ui.patient.prescribe2pattient.BasePrescribe2PatientActivity;
import com.brabelor.library.utils.helper.MedicineDataHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：给病人开处方
 */
public class Prescribe2PatientActivity extends BasePrescribe2PatientActivity {

    /**
     * Comes from the intent. It is filled in by recommend and then forwarded to the doctor
     * chooser.
     */
    private CommitRemotePrescribingReq mPrescribingReq; //提交处方数据
    /**
     * Always starts for a result with request code 1, and the request is stored under
     * "Key_Object".
     */
    public static void showActivity(Activity context, CommitRemotePrescribingReq prescribingReq) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", prescribingReq);
        AGActivity.showActivityForResult(context, Prescribe2PatientActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // A missing request is treated as a fatal parameter error, because recommend writes into
        // it without checking.
        mPrescribingReq = BundleHelper.getBundleParcelable(getIntent(), "Key_Object", this.getClass());
        if (mPrescribingReq == null) {
            throw new NullPointerException(getString(R.string.str_param_error));
        }

        // Registration lets the commit-success subscriber below close this screen.
        registerEventBus();

        mUploadTitle = "附件";
        //加载曾存在这里的药品
        List<MedicineData> medicineDataList = MedicineDataHelper.getInstance().getMedicineDataList(MedicineDataHelper.MedicineSaveType.Medicine_Comment);
        // Selections already in the helper replace the defaults, so reopening the screen shows
        // earlier choices.
        if (medicineDataList != null) {
            this.mMedicineData = medicineDataList;
        }
        // The herbal list is taken from the same package object, which keeps the two views of the
        // herbs in step.
        if (MedicineDataHelper.getInstance().mHerbalMedicinePackageInfo != null) {
            mHerbalMedicinePackageInfo = MedicineDataHelper.getInstance().mHerbalMedicinePackageInfo;
            mHerbalMedicineInfos = mHerbalMedicinePackageInfo.getHerbalMedicineInfo();
        }
        if (MedicineDataHelper.getInstance().mPrescriptionPhotos != null) {
            mImageRemarkReqs = MedicineDataHelper.getInstance().mPrescriptionPhotos;
        }

        // The save button and blank area are hidden, leaving only the confirm button, which leads
        // to recommend.
        mNormalTitleView.setTitleName("选择药品");
        mLayoutTvSave.setVisibility(View.GONE);
        mLayoutButtonsBlank.setVisibility(View.GONE);
        mLayoutTvSend.setVisibility(View.VISIBLE);
        mLayoutTvSend.setText("确定");
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The tabs are built after the base setup, with the restored patent medicines.
        initTabs(mMedicineData);
    }

    /**
     * The order matters: recommend casts tab 0 to patent, tab 1 to herbs and tab 2 to photos.
     */
    @Override
    protected List<Fragment> getFragmentTabs() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new PatentMedicineListFragment());
        fragments.add(new HerbMedicineListFragment());
        fragments.add(new HandPrescriptionFragment());
        return fragments;
    }

    /**
     * 确定之后，跳转到选择开处方医生界面
     */
    @Override
    protected void recommend() {
        // Each tab is fetched by position and cast, so changing the order in getFragmentTabs would
        // break these casts.
        PatentMedicineListFragment patentMedicineListFragment = (PatentMedicineListFragment) mAdapter.getItem(0);
        HerbMedicineListFragment herbMedicineListFragment = (HerbMedicineListFragment) mAdapter.getItem(1);
        HandPrescriptionFragment handPrescriptionFragment = (HandPrescriptionFragment) mAdapter.getItem(2);

        List<MedicineData> datas = patentMedicineListFragment.getDataList();
        HerbalMedicinePackageInfo info = herbMedicineListFragment.getData();
        List<ImageRemarkReq> imageRemarkReqList = handPrescriptionFragment.getDataList();

        // Null and empty count the same way. For example, two patent medicines and no herbs or
        // photos gives false, true, true, so the method proceeds.
        boolean isPatentNull = datas == null || datas.size() == 0;
        boolean isHerbNull = info == null || info.getHerbalMedicineInfo() == null || info.getHerbalMedicineInfo().size() == 0;
        boolean isPhotoNull = imageRemarkReqList == null || imageRemarkReqList.size() == 0;

        // At least one of the three tabs must have content before anything is sent.
        if (isPatentNull && isPhotoNull && isHerbNull) {
            toast("请添加药品或上传附件");
            return;
        }
        // Only a non-empty herbal list is validated. If it fails, the pager switches to the herbal
        // tab so the user can correct it.
        if (!isHerbNull) {
            if (!herbMedicineListFragment.submitCheck()) {
                mPager.setCurrentItem(1);
                return;
            }
        }

        // The list is converted only when it is non-null, so an empty list still sets an empty
        // medicines list on the request.
        if (datas != null) {
            List<OrderMedicineReq> medicineListReq = new ArrayList<>();
            for (MedicineData bean : datas) {
                OrderMedicineReq medicineReq = MedicineDataHelper.getInstance().medicineData2OrderMedicineReq(bean);
                medicineListReq.add(medicineReq);
            }
            mPrescribingReq.setMedicines(medicineListReq);
        }

        //中药
        if (info != null) {
            //厂家id
            long medicineProducerID = MedicineDataHelper.getInstance().mMedicineProducerID;
            // A missing or negative producer id, such as -1, is sent as 0.
            if (medicineProducerID <= 0) {
                medicineProducerID = 0;
            }
            info.setMedicineProducerID(medicineProducerID);
        }
        // This is called even when info is null, so the conversion helper has to handle a missing
        // package.
        mPrescribingReq.setHerbalMedicines(MedicineDataHelper.convertHerbalPackageInfoReq(info));

        // Only the photo URLs are sent, and remarks are not included.
        if (imageRemarkReqList != null && imageRemarkReqList.size() > 0) {
            List<String> imgs = new ArrayList<>();
            for (ImageRemarkReq imageRemarkReq : imageRemarkReqList) {
                imgs.add(imageRemarkReq.getUrl());
            }
            mPrescribingReq.setPrescriptionImgs(imgs);
        }

        // The filled request goes to the doctor chooser. This screen stays open until the success
        // event arrives.
        ChoicePrescribtionDoctorActivity.showActivity(mContext, mPrescribingReq);
    }

    @Override
    protected void showInquiryInfo() {

    }

    @Override
    protected void setInquiryInfo() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the main thread because it finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(PrescriptionEvent.PrescriptionCommitSuccessEvent data) {
        finishActivity();
    }

    /**
     * Left empty so that switching tabs does not save anything here.
     */
    @Override
    protected void changeTabSave() {
        //这里不需要保存数据
    }

}
