/*
 * Base screen for writing a prescription to a patient, with pager tabs for medicines, herbal
 * medicines and, optionally, prescription images, plus save and send buttons. initPageView reads a
 * PushMedicineReq and a save type from the launching Intent. Subclasses build the fragments, call
 * initTabs with the medicine list, and implement the save, send and inquiry-display actions.
 * Fragments report their counts back through updateTabCount. EventBus carries hide-name, save,
 * photograph and recommend events, and any MedicineRecommendEvent, including the one doFinish
 * posts, finishes every registered instance.
 */
package com.brabelor.library.ui.patient.prescribe2pattient;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.popupview.ActionItem;
import com.ag.controls.popupview.TitlePopup;
import com.ag.controls.viewpager.AGFragmentPagerAdapter;
import com.ag.controls.viewpager.CustomViewPager;
import com.flyco.roundview.RoundTextView;
import com.brabelor.library.R;
import com.brabelor.library.model.clinics.medicine.HerbalMedicineInfo;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.PushMedicineReq;
import com.brabelor.library.model.eventbus.MedicineEvent;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.model.inquiry_form.InquiryRes;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.brabelor.library.utils.helper.PopupHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BasePrescribe2PatientActivity extends BaseActivity {

    protected TextView mLayoutTvInquiry, mLayoutTvInquiry2,
            mLayoutTvInquiry3, mLayoutTvMsgNull;// 咨询详情
    protected ImageView mLayoutImgRight;// 展开收起图标
    protected RelativeLayout mLayoutContentTop;
    protected TabLayout mTabs;
    protected CustomViewPager mPager;
    protected AGFragmentPagerAdapter mAdapter;

    protected RoundTextView mLayoutTvSave, mLayoutTvSend;
    protected View mLayoutButtonsBlank;
    protected LinearLayout mLayoutButtons;

    /**
     * Kept as the default when the Intent has no "Key_1" int, since that default's type code is
     * passed back through AppHelper.getMedicineSaveType.
     */
    public MedicineDataHelper.MedicineSaveType mSaveType = MedicineDataHelper.MedicineSaveType.Medicine_Comment;

    public InquiryRes mInquiryRes;
    public PushMedicineReq mPushMedicineReq;
    /**
     * Assigned only in initTabs, which swaps null for an empty list so getFragmentTitles can call
     * size() on it.
     */
    public List<MedicineData> mMedicineData;
    /**
     * Starts as an empty list and is replaced only when the request carries a non-null herbal
     * list, so its size() is safe to read for the tab title.
     */
    public List<HerbalMedicineInfo> mHerbalMedicineInfos;
    public HerbalMedicinePackageInfo mHerbalMedicinePackageInfo;
    public List<ImageRemarkReq> mImageRemarkReqs;

    /**
     * Toggled by the title popup; the MedicineHideNameEvent posted with it is built with no
     * arguments, so subscribers get the new state from this field, not from the event.
     */
    public boolean mHideMedicineName;
    public boolean mGetMedicineAllListService = true;
    protected String mUploadTitle = "手写处方";
    /**
     * When false, getFragmentTitles returns two titles instead of three, and the adapter receives
     * these titles together with the list from getFragmentTabs.
     */
    protected boolean mAddImageFragment = true;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_prescribe2_patient;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        registerEventBus();
        // The request and save type arrive as Intent extras under "Key_Params" and "Key_1"; a
        // missing request leaves the inquiry and herbal package null.
        mPushMedicineReq = (PushMedicineReq) BundleHelper.getBundleParcelable(getIntent(), "Key_Params", getClass());
        mSaveType = AppHelper.getMedicineSaveType(BundleHelper.getBundleInt(getIntent(), "Key_1", MedicineDataHelper.MedicineSaveType.Medicine_Comment.getType()));
        mInquiryRes = mPushMedicineReq == null ? null : mPushMedicineReq.getInquiryInfos();
        mHerbalMedicineInfos = new ArrayList<>();
        mHerbalMedicinePackageInfo = mPushMedicineReq != null ? mPushMedicineReq.getHerbalMedicines() : null;
        // Each level of the chain can be null, so every level is checked before the list replaces
        // the empty default.
        if (mPushMedicineReq != null && mPushMedicineReq.getHerbalMedicines() != null && mPushMedicineReq.getHerbalMedicines().getHerbalMedicineInfo() != null) {
            mHerbalMedicineInfos = mPushMedicineReq.getHerbalMedicines().getHerbalMedicineInfo();
        }
        mImageRemarkReqs = new ArrayList<>();
        if (mPushMedicineReq != null && mPushMedicineReq.getPrescriptionImages() != null) {
            mImageRemarkReqs = mPushMedicineReq.getPrescriptionImages();
        }
        // Called last so the subclass sees mInquiryRes already filled from the request.
        setInquiryInfo();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutContentTop.setOnClickListener(mDoubleClickListener);
        mLayoutTvSave.setOnClickListener(mDoubleClickListener);
        mLayoutTvSend.setOnClickListener(mDoubleClickListener);
        KeyboardVisibilityEvent.setEventListener(mContext, new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                // The save/send bar is hidden while the soft keyboard is open and shown again when
                // it closes.
                mLayoutButtons.setVisibility(isOpen ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    protected int getFragmentLayoutID() {
        return super.getFragmentLayoutID();
    }

    protected void initTabs(List<MedicineData> pMedicineData) {
        mMedicineData = pMedicineData;
        if (mMedicineData == null) {
            mMedicineData = new ArrayList<>();
        }
        List<Fragment> list = getFragmentTabs();
        List<String> titles = getFragmentTitles();
        mAdapter = new AGFragmentPagerAdapter(getSupportFragmentManager(), list, titles);
        mPager.setPagingEnabled(true);
        // The off-screen limit equals the fragment count, so every tab stays alive while the user
        // switches between them.
        mPager.setOffscreenPageLimit(list.size());
        mPager.setAdapter(mAdapter);
        mTabs.setupWithViewPager( mPager);
        setCurrentPager();
    }

    /**
     * Opens the first tab that has content, in the order medicines (0), herbal (1), images (2);
     * for example, no medicines and two herbal entries gives page 1. If all are empty, the pager
     * keeps its current item. The herbal check reads the package from the request, not
     * mHerbalMedicineInfos.
     */
    protected void setCurrentPager() {
        if (mMedicineData != null && mMedicineData.size() > 0) {
            mPager.setCurrentItem(0);
        } else if (mHerbalMedicinePackageInfo != null && mHerbalMedicinePackageInfo.getHerbalMedicineInfo() != null && mHerbalMedicinePackageInfo.getHerbalMedicineInfo().size() > 0) {
            mPager.setCurrentItem(1);
        } else if (mImageRemarkReqs != null && mImageRemarkReqs.size() > 0) {
            mPager.setCurrentItem(2);
        }
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id = v.getId();
        if (id == R.id.layout_tv_save) {
            changeTabSave();
        } else if (id == R.id.layout_tv_send) {
            recommend();
        } else if (id == R.id.layout_content_top) {
            showInquiryInfo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 118 with data brings back an edited inquiry under "Key_Object", which
        // replaces the current one and is shown again.
        if (resultCode == 118 && data != null) {
            mInquiryRes = data.getParcelableExtra("Key_Object");
            setInquiryInfo();
        }
    }

    protected void showTitlePopup() {
        TitlePopup mCustomPopup
               = PopupHelper.getInstance().getTitlePopup(mContext, 120, 20, 15, R.mipmap.more_tri_b, R.color.color_popup_black
                ,new ActionItem[]{new ActionItem(mContext, mHideMedicineName ? "显示名称" : "隐藏名称", R.mipmap.more_hide)});
        mCustomPopup.setOnPopupItemListener((item, position) -> {
            // Hiding names needs confirmation in a dialog, and the flag changes only on OK;
            // showing them again happens at once.
            if (!mHideMedicineName) {
                DialogHelper.getInstance().showConfirmDialog(mContext, "选择隐藏药品名称之后，患者必须购买之后，才可查看完整的药品名称信息", "", "确定", "取消", getResources().getColor(R.color.color_font_dark_gray) ,new ConfirmDialog.IConfirmDialog() {
                    @Override
                    public void onOKClick() {
                        mHideMedicineName = true;
                        EventBus.getDefault().post(new MedicineEvent.MedicineHideNameEvent());
                    }

                    @Override
                    public void onCancelClick() {}
                });
            } else {
                mHideMedicineName = false;
                EventBus.getDefault().post(new MedicineEvent.MedicineHideNameEvent());
            }
        });
        mCustomPopup.show(mNormalTitleView.getRightImageView());
    }

    /**
     * Clears the medicines cached for this save type and the stored photos before finishing, then
     * posts a recommend event that also finishes any other registered instance.
     */
    protected void doFinish() {
        MedicineDataHelper.getInstance().clearOrderMedicines(mSaveType);
        MedicineDataHelper.getInstance().setPrescriptionPhotos(null);// 清空数据
        finishActivity();
        EventBus.getDefault().post(new MedicineEvent.MedicineRecommendEvent());
    }

    public void updateTabCount(int position, int mTotalCount) {
        // The tab is null before initTabs has run or when the position is out of range; unknown
        // positions above 2 are ignored by the switch.
        TabLayout.Tab tab = mTabs.getTabAt(position);
        if (tab == null) {
            return;
        }
        switch (position) {
            case 0: {
                // For example, position 0 with a count of 5 gives "成药(5)", the same format
                // getFragmentTitles uses at setup.
                tab.setText(String.format(Locale.CHINA, "成药(%d)", mTotalCount));
                break;
            }
            case 1: {
                tab.setText(String.format(Locale.CHINA, "草药(%d)", mTotalCount));
                break;
            }
            case 2: {
                tab.setText(String.format(Locale.CHINA, "%s(%d)", mUploadTitle, mTotalCount));
                break;
            }
        }
    }

    /**
     * Switches to tab pos only when the user confirms; cancel leaves the pager where it was.
     */
    protected void showChangeTabDialog(String msg, int pos) {
        ConfirmDialog dialog = new ConfirmDialog(mContext, new ConfirmDialog.IConfirmDialog() {
            @Override
            public void onOKClick() {
                mPager.setCurrentItem(pos);
            }

            @Override
            public void onCancelClick() {}
        });
        dialog.show();
        dialog.setTitle(msg);
        dialog.setMsg("");
        dialog.setCancelText("取消");
        dialog.setOKText("确定");
        dialog.setButtonTextColor(getResources().getColor(R.color.color_font_dark_gray));
    }

    protected abstract void changeTabSave();

    protected abstract void recommend();

    protected abstract void setInquiryInfo();

    protected abstract void showInquiryInfo();

    protected abstract List<Fragment> getFragmentTabs();

    protected List<String> getFragmentTitles() {
        List<String> list = new ArrayList<>();
        // Each title shows the item count at setup time; later changes come through updateTabCount
        // at the same positions.
        list.add(String.format(Locale.CHINA, "成药(%d)", mMedicineData.size()));
        list.add(String.format(Locale.CHINA, "草药(%d)", mHerbalMedicineInfos.size()));
        if (mAddImageFragment) {
            list.add(String.format(Locale.CHINA, "%s(%d)", mUploadTitle, mImageRemarkReqs.size()));
        }
        return list;
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // Leaving by back posts save and photograph events so subscribers can keep their data;
        // unlike doFinish, nothing cached is cleared here.
        EventBus.getDefault().post(new MedicineEvent.PrescriptionSaveDataEvent());
        EventBus.getDefault().post(new MedicineEvent.PrescriptionPhotographEvent());
    }

    /**
     * Runs on the main thread because it finishes the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicineEvent.MedicineRecommendEvent event){
        finishActivity();
    }
}
