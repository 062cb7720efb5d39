/*
 * Shows the video and picture attachments of an order in two grids. showActivity passes the order
 * as a parcelable, and initPageView reads it, fails fast when it is missing, then builds the
 * adapters and wires the grids. process then calls initData, which fills each grid and its count,
 * or shows a tip in its place when a list is empty. Tapping a video cell starts the video player,
 * and tapping a picture cell opens the full-size viewer at that picture.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyGridView;
import com.tw.sylero.R;
import com.brabelor.library.model.remote_prescribing.OrderInfo;
import com.brabelor.library.modules.album.ShowBigImageActivity;
import com.brabelor.library.modules.album.ShowImageParams;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.ImageHelper;

import java.util.List;

/**
 * 查看附件
 */
public class CheckAttachActivity extends BaseActivity {

  MyGridView mGvVideo;
  MyGridView mGvPic;
  TextView mTvVideoAmount;
  TextView mTvPicAmount;

  /**
   * Shown instead of the video grid when the order has no videos.
   */
  TextView mLayoutTvVideoTip;//未上传的视频tips
  /**
   * Shown instead of the picture grid when the order has no pictures.
   */
  TextView mLayoutTvImageTip;//未上传的图片tips

  private OrderInfo mOrderInfo;

  public static void showActivity(Activity activity, OrderInfo orderInfo) {
    Bundle params = new Bundle();
    params.putParcelable("Key_Object", orderInfo);
    AGActivity.showActivityForResult(activity, CheckAttachActivity.class, 1, "Key_Bundle", params);
  }

  private QuickAdapter<String> mAdapterVideo;
  private QuickAdapter<String> mAdapterPic;

  @Override
  protected int initPageLayoutID() {
    return R.layout.activity_check_attach;
  }

  @Override
  protected void initPageView() {
    super.initPageView();
    mOrderInfo = (OrderInfo) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
    // Every later step reads the order, so a missing parcel stops here with the parameter-error
    // message.
    if (mOrderInfo == null) throw new NullPointerException(getString(R.string.str_param_error));
    initAdapter();
    initGridView();
  }

  private void initAdapter() {
    // One height is computed once and applied to every cell in both grids, so all cells match.
    final int itemHeight = ScreenUtils.getItemHeight(this, 64, 3, 3, 4);
    mAdapterVideo = new QuickAdapter<String>(mContext, R.layout.item_checkattach_videopic2) {
      @Override
      protected void convert(BaseAdapterHelper helper, String item) {
      }
    };
    // setiAutoView runs on each cell view so its layout height is forced to the shared value.
    mAdapterVideo.setiAutoView(view -> view.getLayoutParams().height = itemHeight);
    mAdapterPic = new QuickAdapter<String>(mContext, R.layout.item_checkattach_videopic) {
      @Override
      protected void convert(BaseAdapterHelper helper, String item) {
        ImageHelper.loadImage(item, (ImageView) helper.getView(R.id.item_gird_videopic));
      }
    };
    mAdapterPic.setiAutoView(view -> view.getLayoutParams().height = itemHeight);
  }

  private void initGridView() {
    mGvVideo.setAdapter(mAdapterVideo);
    mGvVideo.setOnItemClickListener((parent, view, position, id) -> {
      // Each video cell holds the URL string that is passed to the player.
      AppHelper.showVideoPlayer(mContext, mAdapterVideo.getItem(position));
    });
    mGvPic.setAdapter(mAdapterPic);
    mGvPic.setOnItemClickListener((parent, view, position, id) -> {
      // The viewer gets the order's full image list, the same list given to the adapter, so a tap
      // on the third cell (position 2) opens at index 2.
      ShowImageParams params = new ShowImageParams(mOrderInfo.getImageAppendixs(), position);
      params.setShowSaveButton(true);
      ShowBigImageActivity.showActivity(mContext, view, params);
    });
  }

  @Override
  protected void process(Bundle savedInstanceState) {
    super.process(savedInstanceState);
    initData();
  }

  private void initData() {
    List<String> videos = mOrderInfo.getVideoAppendixs();
    List<String> images = mOrderInfo.getImageAppendixs();
    // Each section starts in its empty state and switches to the grid only for a non-null,
    // non-empty list; a null list is treated like an empty one.
    mLayoutTvVideoTip.setVisibility(View.VISIBLE);
    mGvVideo.setVisibility(View.GONE);
    if (videos != null && videos.size() > 0) {
      mLayoutTvVideoTip.setVisibility(View.GONE);
      mGvVideo.setVisibility(View.VISIBLE);
      // Cleared before adding so a repeated call does not duplicate cells.
      mAdapterVideo.clear();
      mAdapterVideo.addAll(videos);
      // The count text is only set when there are items, for example 2 videos fill the
      // video_amount format with 2.
      mTvVideoAmount.setText(String.format(getResources().getString(R.string.video_amount), videos.size()));
    }
    mLayoutTvImageTip.setVisibility(View.VISIBLE);
    mGvPic.setVisibility(View.GONE);
    if (images != null && images.size() > 0) {
      mLayoutTvImageTip.setVisibility(View.GONE);
      mGvPic.setVisibility(View.VISIBLE);
      mAdapterPic.clear();
      mAdapterPic.addAll(images);
      mTvPicAmount.setText(String.format(getResources().getString(R.string.pic_amount), images.size()));
    }
  }
}
