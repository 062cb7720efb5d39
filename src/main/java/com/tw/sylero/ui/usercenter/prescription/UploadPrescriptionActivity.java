/*
 * Offers ways to supply a prescription for a patient. The online-order image opens
 * UploadOrderTextActivity. The album image opens AlbumActivity to pick pictures. The picked file
 * paths come back through onActivityResult and are uploaded. The returned URLs then go into a
 * CommitPrescriptionReq with the patient ID and order type 2, which is passed to
 * ChoiceVisitDoctorActivity.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.prescription.CommitPrescriptionReq;
import com.brabelor.library.modules.album.AlbumActivity;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:上传处方(处方图片)
 */
public class UploadPrescriptionActivity extends BaseActivity {


  @BindView(R.id.layout_tv_tooltip)
  TextView       mLayoutTvTooltip;
  @BindView(R.id.layout_img_online_order)
  ImageView      mLayoutImgOnlineOrder;
  @BindView(R.id.layout_img_camera)
  ImageView      mLayoutImgCamera;
  @BindView(R.id.layout_img_album)
  ImageView      mLayoutImgAlbum;

  /**
   * The patient ID from the launch bundle, or 0 if absent. It is handed on to
   * UploadOrderTextActivity and to the request built in commitVisit.
   */
  private long mPatientID;
  
  /**
   * Stores the ID under Key_Params, the key that initPageView reads, and starts the page with
   * request code 1.
   */
  public static void showActivity(Activity activity, long patientID) {
    Bundle bundle = new Bundle();
    bundle.putLong("Key_Params", patientID);
    AGActivity.showActivityForResult(activity, UploadPrescriptionActivity.class, 1, "Key_Bundle", bundle);
  }

  @Override
  protected int initPageLayoutID() {
    return R.layout.activity_upload_prescription;
  }

  @Override
  protected void initPageView() {
    super.initPageView();
    mPatientID = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
  }

  @Override
  protected void initPageViewListener() {
    super.initPageViewListener();
    mLayoutImgOnlineOrder.setOnClickListener(mDoubleClickListener);
    mLayoutImgCamera.setOnClickListener(mDoubleClickListener);
    mLayoutImgAlbum.setOnClickListener(mDoubleClickListener);
  }

  @Override
  protected void process(Bundle savedInstanceState) {
    super.process(savedInstanceState);
  }

  @Override
  public void setOnDoubleClickListener(View v) {
    super.setOnDoubleClickListener(v);
    int id = v.getId();
    if (id == R.id.layout_img_online_order) {//医随身订单
      UploadOrderTextActivity.showActivity(mContext, mPatientID);
    } else if (id == R.id.layout_img_album) {//相册
      // AlbumActivity receives a bundle that AppHelper builds from a title string, the value 5 and
      // a done-button label. The picked paths are read back in onActivityResult under Album_Key.
      launchActivity(AlbumActivity.class, AppHelper.getAlbumBundle(getString(R.string.str_choice_images), 5,
              "完成"));
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 116 with non-null data is handled. A missing or empty Album_Key list
    // triggers no upload.
    if (resultCode == 116 && data != null) {
      ArrayList<String> images = data.getStringArrayListExtra("Album_Key");
      if (images != null && images.size() > 0) {
        //上传图片
        uploadImage(images);
      }
    }
  }


  /**
   * All picked paths are sent in one call. The URL list given to the result callback goes straight
   * to commitVisit.
   */
  private void uploadImage(List<String> filePaths) {
    ServiceFactory.getInstance()
            .getRxCommonHttp()
            .uploadImageList(filePaths, new ProgressSubscriber<List<String>>(result -> {
              commitVisit(result);
            }, mContext));
  }

  /**
   * Builds a fresh request from the uploaded URLs, the patient ID and order type 2, then opens the
   * doctor-choice page with it. This page keeps nothing from the request.
   */
  private void commitVisit(List<String> images) {
    CommitPrescriptionReq params = new CommitPrescriptionReq();
    params.setPrescriptionImgs(images);
    params.setDrugStorePatientID(mPatientID);
    params.setOrderType(2);
    ChoiceVisitDoctorActivity.showActivity(mContext, params);
  }
}
