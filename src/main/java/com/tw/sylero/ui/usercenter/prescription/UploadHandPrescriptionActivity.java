/*
 * Lets the user review and edit the prescription images carried by a CommitRemotePrescribingReq,
 * then passes the request on to ChoicePrescribtionDoctorActivity. initPageView reads the request
 * from the launch bundle, wraps each image URL in an ImageRemarkReq and hands the list to a grid
 * adapter. The adapter's callbacks open a full-size viewer or delete an image. Album picks that
 * arrive in onActivityResult are uploaded, and the returned URLs are added to the adapter. Save
 * copies the non-empty URLs into the request, and a PrescriptionCommitSuccessEvent closes the
 * page.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.model.prescription.PrescriptionEvent;
import com.brabelor.library.model.remote_prescribing.CommitRemotePrescribingReq;
import com.brabelor.library.modules.album.ShowBigImageActivity;
import com.brabelor.library.modules.album.ShowImageParams;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.ViewAdapterHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe:医师处方上传处方图片
 */
public class UploadHandPrescriptionActivity extends BaseActivity {

  @BindView(R.id.item_img_icon_hand)
  ImageView mItemImgIconHand;
  @BindView(R.id.item_tv_icon_title_hand)
  TextView  mItemTvIconTitleHand;
  @BindView(R.id.layout_hand_images)
  RelativeLayout  mLayoutHandImages;
  @BindView(R.id.layout_gridView)
  MyGridView      mLayoutGridView;
  @BindView(R.id.layout_tv_tooltip)
  TextView        mLayoutTvTooltip;
  @BindView(R.id.layout_scrollView)
  ScrollView      mLayoutScrollView;
  @BindView(R.id.layout_tv_save)
  RoundTextView   mLayoutTvSave;
  @BindView(R.id.layout_bottom_view)
  RelativeLayout  mLayoutBottomView;

  /**
   * Holds the grid's entries. The click handler leaves the last entry out of the list it sends to
   * the viewer, and submit skips any entry whose URL is empty.
   */
  private QuickAdapter<ImageRemarkReq> mImageAdapter;

  private int mImagePosition = -1;//查看大图时用到的点击图片的位置
  /**
   * Set in initPageView from the launch bundle. submit writes the final image URLs back into this
   * same object.
   */
  private CommitRemotePrescribingReq mPrescribingReq;

  /**
   * Starts the page for a result with request code 1. The request goes in under Key_Params, the
   * key that initPageView reads back.
   */
  public static void showActivity(Activity activity, CommitRemotePrescribingReq params) {
    Bundle bundle = new Bundle();
    bundle.putParcelable("Key_Params", params);
    AGActivity.showActivityForResult(activity, UploadHandPrescriptionActivity.class, 1, "Key_Bundle",
            bundle);
  }

  @Override
  protected int initPageLayoutID() {
    return R.layout.activity_upload_hand_prescription;
  }

  @Override
  protected void initPageView() {
    super.initPageView();

    // Registration is needed for event() below to receive PrescriptionCommitSuccessEvent.
    registerEventBus();

    mPrescribingReq = (CommitRemotePrescribingReq) BundleHelper.getBundleParcelable(getIntent(), "Key_Params", getClass());
    // Without a request the page cannot work, so it stops with a NullPointerException that carries
    // the parameter-error string.
    if (mPrescribingReq == null) {
      throw new NullPointerException(getString(R.string.str_param_error));
    }

    List<ImageRemarkReq> images = new ArrayList<>();
    // A null or empty image list leaves images empty, so the grid starts with no URLs.
    if (mPrescribingReq.getPrescriptionImgs() != null && mPrescribingReq.getPrescriptionImgs().size() > 0) {
      for (String img : mPrescribingReq.getPrescriptionImgs()) {
        ImageRemarkReq imageRemark = new ImageRemarkReq();
        imageRemark.setUrl(img);
        images.add(imageRemark);
      }
    }

    mImageAdapter =
            ViewAdapterHelper.getImageRemarkAdapter(mContext, mLayoutGridView, images, 9, R.mipmap.message_toolbar_remark, false, (
                    parent, view, position, id) -> {
              mImagePosition = position;
              List<String> paths = new ArrayList<>();
              // With one entry or fewer, the viewer gets an empty path list. Otherwise every entry
              // except the last is sent. For example, three entries send the URLs of entries 0 and
              // 1, opened at the tapped position.
              if (mImageAdapter.getData().size() > 1) {
                List<ImageRemarkReq> imageRemarkReqs = mImageAdapter.getData().subList(0, mImageAdapter.getCount() - 1);
                for (ImageRemarkReq req : imageRemarkReqs) {
                  paths.add(req.getUrl());
                }
              }
              ShowBigImageActivity.showActivity(mContext, view, new ShowImageParams(paths, position));
            }, (position) -> {//删除图片
              // A deletion marks the page as changed and re-enables save.
              hasUpdate = true;
              mImageAdapter.remove(mImageAdapter.getItem(position));

              setButtonEnable(true);
            });
    setButtonEnable(true);
  }

  @Override
  protected void initPageViewListener() {
    super.initPageViewListener();
    mLayoutTvSave.setOnClickListener(mDoubleClickListener);
  }

  @Override
  protected void process(Bundle savedInstanceState) {
    super.process(savedInstanceState);
  }

  /**
   * The enabled state and the colour always change together: the main theme colour when enabled,
   * the ccc colour when disabled.
   */
  private void setButtonEnable(boolean isEnabled) {
    mLayoutTvSave.setEnabled(isEnabled);
    mLayoutTvSave.getDelegate()
            .setBackgroundColor(getResources().getColor(isEnabled ? R.color.color_main_theme : R.color.ccc));
  }

  @Override
  public void setOnDoubleClickListener(View v) {
    super.setOnDoubleClickListener(v);
    if (v.getId() == R.id.layout_tv_save) {//保存
      submit();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only result code 116 with non-null data is handled. Any other result, or a missing or empty
    // Album_Key list, does nothing.
    if (resultCode == 116 && data != null) {
      ArrayList<String> images = data.getStringArrayListExtra("Album_Key");
      if (images != null && images.size() > 0) {
        uploadImage(images);
      }
    }
  }


  /**
   * Each URL returned by the upload becomes an ImageRemarkReq. The batch goes to addAll with
   * position 0, and save is enabled again.
   */
  private void uploadImage(List<String> filePaths) {
    ServiceFactory.getInstance()
            .getRxCommonHttp()
            .uploadImageList(filePaths, new ProgressSubscriber<List<String>>(result -> {
              hasUpdate = true;
              List<ImageRemarkReq> imageRemarkReqs = new ArrayList<>();
              for (String url : result) {
                ImageRemarkReq imageRemark = new ImageRemarkReq();
                imageRemark.setUrl(url);
                imageRemarkReqs.add(imageRemark);
              }
              mImageAdapter.addAll(imageRemarkReqs, 0);
              setButtonEnable(true);
            }, this));
  }

  @Override
  public void onBackListener() {
    super.onBackListener();
  }

  /**
   * Keeps only entries with a non-empty URL. If none remain, a toast asks for a prescription image
   * and nothing is passed on.
   */
  private void submit() {
    List<String> images = new ArrayList<>();
    for (int i = 0; i < mImageAdapter.getCount(); i++) {
      ImageRemarkReq remarkReq = mImageAdapter.getItem(i);
      if (!TextUtils.isEmpty(remarkReq.getUrl())) {
        images.add(remarkReq.getUrl());
      }
    }
    if (images.size() == 0) {
      toast("请上传处方图片");
      return;
    }
    // The request is changed in place and then handed to the next page.
    mPrescribingReq.setPrescriptionImgs(images);
    ChoicePrescribtionDoctorActivity.showActivity(mContext, mPrescribingReq);
  }

  /**
   * Runs on the main thread, so it can finish the activity directly once a prescription commit
   * reports success.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void event(PrescriptionEvent.PrescriptionCommitSuccessEvent event) {
    finishActivity();
  }
}
