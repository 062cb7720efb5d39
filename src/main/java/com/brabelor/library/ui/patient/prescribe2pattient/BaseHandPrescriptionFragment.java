/*
 * Shows a grid of handwritten-prescription images and lets the user add, remove and enlarge them,
 * keeping the count in sync in the title, the tip text and the host activity's tab. When the host
 * is BasePrescribe2PatientActivity, the image list is that activity's mImageRemarkReqs, so edits
 * here also change the host's list. The grid adapter is built only when the page first becomes
 * visible, not when its view is created. Images picked in AlbumActivity are uploaded, and the
 * returned URLs go to the front of the list. A PrescriptionSaveDataEvent received over EventBus
 * hands the list to MedicineDataHelper.
 */
package com.brabelor.library.ui.patient.prescribe2pattient;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.UrlInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.model.eventbus.MedicineEvent;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.modules.album.AlbumActivity;
import com.brabelor.library.modules.album.ShowBigImageActivity;
import com.brabelor.library.modules.album.ShowImageParams;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.MedicineDataHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseHandPrescriptionFragment extends BaseFragment {

    protected ImageView mLayoutImgIconDrug;
    protected TextView mLayoutTvHandPrescTitle;
    protected TextView mLayoutTvUpdate;
    protected RelativeLayout mLayoutDrugList;
    protected GridView mLayoutGridView;
    protected TextView mLayoutTvPrescTip;
    protected LinearLayout mLayoutPrescTip;
    protected ImageView mLayoutImgTips;
    protected NormalNullDataView mLayoutNullDataView;
    protected LinearLayout mLayoutContent;

    /**
     * Backing list for the grid: it is re-read from the host activity in initImageAdapter and
     * trimLastNullImage, and created empty when the host supplies none.
     */
    protected List<ImageRemarkReq> mDataList;
    //选中图片位置 默认-1
    protected int mImagePosition = -1;

    protected QuickAdapter<ImageRemarkReq> mImageAdapter;

    protected String mTitleString = "手写处方图片";
    protected String mCount0String = "您可以将手写处方拍成照片上传，由药师帮忙选药";
    protected String mCount1String = "您已上传手写处方图片，提交后将由专业药师为您跟进";
    //是否更新
    protected boolean hasUpdate;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_hand_prescription;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Tapping the tip row opens the help page through setOnDoubleClickListener.
        mLayoutPrescTip.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();
        // Adapter setup waits for first visibility, so mImageAdapter stays null until this has
        // run.
        initImageAdapter();
    }

    private void initImageAdapter() {
        if (getActivity() instanceof BasePrescribe2PatientActivity) {
            mDataList = ((BasePrescribe2PatientActivity) getActivity()).mImageRemarkReqs;
        }
        boolean isCanEidtImage = isCanEditImage();
        if (null == mDataList) {
            mDataList = new ArrayList<>();
        }
        // With no images and editing disabled there is nothing to show or add, so the empty view
        // is shown and no adapter is created.
        if (0 == mDataList.size() && !isCanEidtImage) {
            mLayoutNullDataView.setNullDataTitle("暂无附件");
            mLayoutNullDataView.setNullDataImage(R.mipmap.null_data);
            mLayoutNullDataView.showNullDataView();
            setImageCount();
            return;
        }
        // An editable page allows up to 99 images; a read-only page holding 3 images gets a cap of
        // 3.
        int maxCount = isCanEidtImage ? 99 : mDataList.size();

        // The three callbacks handle the cases in order: a click opens the full-size viewer at
        // that position, a delete removes the entry, and an add launches AlbumActivity with
        // request code 22 and the clicked position.
        mImageAdapter = ViewAdapterHelper.getImageRemarkAdapter(mContext, mLayoutGridView, mDataList, maxCount, R.mipmap.questionnaire_upload_border_all, false, isCanEidtImage, (parent, view, position, id) -> {
            mImagePosition = position;
            List<String> sysImagePaths = new ArrayList<>();
            if (0 < mImageAdapter.getData().size()) {
                for (ImageRemarkReq imageRemarkReq : mImageAdapter.getData()) {
                    if (!TextUtils.isEmpty(imageRemarkReq.getUrl())) {
                        sysImagePaths.add(imageRemarkReq.getUrl());
                    }
                }
            }
            ShowBigImageActivity.showActivity(mContext, view, new ShowImageParams(sysImagePaths, position));
        }, position -> {
            hasUpdate = true;
            ImageRemarkReq imageDataInfo = mImageAdapter.getItem(position);
            mImageAdapter.remove(imageDataInfo);
            // The entry is removed from both the adapter and mDataList, so the counts and the
            // saved data match what is shown.
            mDataList.remove(imageDataInfo);
            setImageCount();
        }, position -> AGActivity.showActivityForResult(this, AlbumActivity.class, 22, "Key_Bundle", AppHelper.getAlbumBundle(mContext.getString(R.string.str_choice_images), position, mContext.getString(R.string.str_ok))));
        setImageCount();
    }

    private void setImageCount() {
        int count = mDataList == null ? 0 : mDataList.size();
        //标题
        mLayoutTvHandPrescTitle.setText(String.format("%s%s", mTitleString, count <= 0 ? "" : "（" + count + "）"));
        //角标
        updateTabCount();
        //提示语
        if (count <= 0) {
            mLayoutTvPrescTip.setText(mCount0String);
        } else {
            mLayoutTvPrescTip.setText(mCount1String);
        }
    }

    private void updateTabCount() {
        if (getActivity() instanceof BasePrescribe2PatientActivity) {
            ((BasePrescribe2PatientActivity) getActivity()).updateTabCount(2, mDataList.size());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the album request started with code 22 that comes back with result code
        // 116; the chosen paths arrive under "Album_Key".
        if (requestCode == 22 && resultCode == 116 && data != null) {
            ArrayList<String> list = data.getStringArrayListExtra("Album_Key");
            if (list != null && list.size() > 0) {
                uploadImage(list);
            }
        }
    }

    private void uploadImage(List<String> dataList) {
        ServiceFactory.getInstance().getRxCommonHttp().uploadImageList(dataList, new ProgressSubscriber<List<String>>(list -> {
            hasUpdate = true;
            List<ImageRemarkReq> mAdapterData = new ArrayList<>();
            for (String item : list) {
                ImageRemarkReq imageReq = new ImageRemarkReq();
                imageReq.setUrl(item);
                mAdapterData.add(imageReq);
            }
            // The uploaded URLs are inserted at index 0 in both the adapter and mDataList, which
            // keeps the two in the same order.
            mImageAdapter.addAll(mAdapterData, 0);
            mDataList.addAll(0, mAdapterData);
            setImageCount();
        }, mContext));
    }

    public void saveData() {
        if (null != mDataList) {
            MedicineDataHelper.getInstance().setPrescriptionPhotos(mDataList);
        }
    }

    public List<ImageRemarkReq> getDataList() {
        return trimLastNullImage();
    }

    private List<ImageRemarkReq> trimLastNullImage() {
        // When isFirstVisible is false, the list is re-read from the host activity to pick up its
        // current mImageRemarkReqs.
        if (!isFirstVisible && (getActivity() instanceof BasePrescribe2PatientActivity)) {
            mDataList = ((BasePrescribe2PatientActivity) getActivity()).mImageRemarkReqs;
        }
        // Returns null for a null or empty list. Otherwise it returns a new list of only the
        // entries with a non-empty URL, and that list may itself be empty.
        if (null != mDataList && 0 != mDataList.size()) {
            List<ImageRemarkReq> remarkReqs = new ArrayList<>();
            for (ImageRemarkReq imageRemarkReq : mDataList) {
                if (!TextUtils.isEmpty(imageRemarkReq.getUrl())) {
                    remarkReqs.add(imageRemarkReq);
                }
            }
            return remarkReqs;
        }
        return null;
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // Only the tip row's id leads to the help page; other views just get the base handling.
        if (v.getId() == R.id.layout_presc_tip) {
            toHelpActivity();
        }
    }

    /**
     * web帮助
     */
    protected void toHelpActivity() {
        // The help URL comes from the system settings held by DataHelper.
        UrlInfo urlInfo = DataHelper.getInstance().getSystemSettingInfo().getUrlInfo();
        WebViewActivity.showActivity(mContext,new WebViewParams(urlInfo.getPrescriptionInstrucUrl(),"帮助"));
    }


    @Override
    public void onResume() {
        super.onResume();
        // onResume runs on every return to the page, and EventBus rejects a second registration of
        // the same subscriber, so the check avoids that; the matching unregister is in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MedicineEvent.PrescriptionSaveDataEvent event) {
        saveData();
    }

    /**
     * 判断是否可编辑
     */
    protected boolean isCanEditImage() {
        // The base page is always editable; subclasses override this to return false for a
        // read-only page, which changes the empty state and the image cap in initImageAdapter.
        return true;
    }

}
