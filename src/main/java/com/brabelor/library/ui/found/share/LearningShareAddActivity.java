/*
 * Composes a new personal share: either an original post of text plus uploaded images, or a
 * reprint of a share passed in through the intent. process calls initShareTo, which reads the
 * passed AddShareParams and shows either the reprint preview or the photo grid. The grid's add
 * button opens the album; its result comes back through onActivityResult, and the picked images
 * are uploaded before the returned photos enter the grid. The title bar's send text calls
 * addShare, which fills mShareToInfo and posts it. Success finishes the page through
 * updateSuccessAndFinish, and the back action asks for confirmation first.
 */
package com.brabelor.library.ui.found.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.http.subscribers.ProgressSubscriber;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.share.AddShareParams;
import com.brabelor.library.model.share.ShareSourceType;
import com.brabelor.library.modules.album.AlbumActivity;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.widgets.PhotoGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建个人分享Activity
 */
public class LearningShareAddActivity extends BaseActivity {

    EditText layout_et_content;
    PhotoGridView layout_gridView;

    LinearLayout layout_share_to;
    ImageView layout_img_share;
    TextView layout_tv_share_title;

    /**
     * Holds the reprint source when one is passed in, and null means an original share; addShare
     * later fills it as the request body for either kind.
     */
    private AddShareParams mShareToInfo; //转发

    /**
     * Stores the share under "Key_Object", the same key initShareTo reads back through
     * BundleHelper.
     */
    public static Bundle setBundle(AddShareParams sharedInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", sharedInfo);
        return bundle;
    }

    public static void showActivity(Activity activity, AddShareParams addShareParams) {
        // Opens the screen for a result with request code 1, wrapping the bundle under
        // "Key_Bundle"; a null addShareParams leads to the original-share layout.
        AGActivity.showActivityForResult(activity, LearningShareAddActivity.class, 1, "Key_Bundle", setBundle(addShareParams));
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_learning_share_add;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        setBackFinish(false);
        mNormalTitleView.setTitleName("");
        mNormalTitleView.setRightText(getString(R.string.str_send));
        mNormalTitleView.setRightTextClick(view -> {
            //创建分享
            addShare();
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initShareTo();
    }

    /**
     * 初始化转发信息
     */
    private void initShareTo() {
        //判断是否含有分享内容
        mShareToInfo = (AddShareParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // A reprint shows only the source's cover image and title, and the photo grid is hidden,
        // so a reprint never gets images of its own.
        if (mShareToInfo != null) {
            //有数据
            layout_share_to.setVisibility(View.VISIBLE);
            layout_gridView.setVisibility(View.GONE);
            //设置图片
            ImageLoader.getInstance().displayImage(mShareToInfo.getFaceImage(), layout_img_share);
            layout_tv_share_title.setText(mShareToInfo.getTitle());
        } else {
            //初始化图片控件
            initImages();
        }
    }

    /**
     * 初始化图片控件
     */
    private void initImages() {
        layout_share_to.setVisibility(View.GONE);
        layout_gridView.setVisibility(View.VISIBLE);
        //初始化Grid
        layout_gridView.setPhotoGridView(4, 16, 80, 8, true, true);
        layout_gridView.setIPhotoGridViewListener(new PhotoGridView.IPhotoGridViewListener() {
            @Override
            public void onAdd(int count) {
                //添加图片
                launchActivity(AlbumActivity.class, AppHelper.getAlbumBundle(getString(R.string.str_choice_images), count, getString(R.string.str_ok)));
            }

            @Override
            public void onSelect(String path) {

            }

            @Override
            public void onDelete(String url) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 116 carries picked local paths under "Album_Key", which are uploaded first;
        // 444 carries paths under "Key_Object" to remove from the grid. Any other code, or a null
        // intent, is ignored.
        if (resultCode == 116 && data != null) {
            //选择图片
            ArrayList<String> selectPhotos = data.getStringArrayListExtra("Album_Key");
            uploadImages(selectPhotos);
        } else if (resultCode == 444 && data != null) {
            //删除图片
            ArrayList<String> imageList = data.getStringArrayListExtra("Key_Object");
            layout_gridView.deletePhoto(imageList);
        }
    }

    /**
     * 上传分享图片
     *
     * @param datas
     */
    private void uploadImages(ArrayList<String> datas) {
        //上传后，添加图片
        if (datas == null || datas.size() == 0) return;
        // A null or empty list returns before any request is made. Only the photos returned by the
        // upload are added to the grid, so getPhotoList later holds those values rather than the
        // local paths.
        ServiceFactory.getInstance().getRxCommonHttp().uploadImageList(datas, new ProgressSubscriber<>(photos -> {
            if (photos == null) return;
            layout_gridView.addPhotos(photos);
        }, this));
    }

    /**
     * 添加分享
     */
    private void addShare() {
        //创建一个分享Bean
        String shareContent = layout_et_content.getText().toString().trim();
        List<String> images = layout_gridView.getPhotoList();
        // An empty post is rejected only when it is not a reprint; a reprint may be sent with no
        // text and no images.
        if (mShareToInfo == null && TextUtils.isEmpty(shareContent) && (images == null || images.size() == 0)) {
            toast("请先输入要发表的内容");
            return;
        }
        //判断是否是内容为空
        if (images == null || images.size() == 0) {
            // An empty image list is sent as null rather than as an empty list.
            images = null;
        }
        //判断是否是转发
        if (mShareToInfo == null) {
            //原创
            mShareToInfo = new AddShareParams();
            mShareToInfo.setSourceType(ShareSourceType.Original.getType());
            mShareToInfo.setRemarks(shareContent);
            mShareToInfo.setImages(images);
        } else {
            //转发
            mShareToInfo.setSourceType(ShareSourceType.Reprint.getType());
            // For a reprint only the source type and remarks change; the passed-in title and image
            // stay as received, and no grid images are added.
            mShareToInfo.setRemarks(shareContent);
        }
        ServiceFactory.getInstance().getRxShareHttp().addLearningShare(mShareToInfo, new ProgressSubscriber<>(state -> {
            //添加分享成功
            updateSuccessAndFinish();
        }, msg -> {
            toast(msg);
            // After a failed original post the built params are dropped, so the next tap rebuilds
            // them from the current text and images; otherwise the retry would find mShareToInfo
            // non-null and resend it as a reprint. A failed reprint keeps its source.
            if (mShareToInfo.getSourceType().equalsIgnoreCase(ShareSourceType.Original.getType())) {
                //原创分享失败，清除分享信息
                mShareToInfo = null;
            }
        }, this));
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        //展示提示框
        DialogHelper.getInstance().showBottomDialog(this, getString(R.string.str_exit_share), getString(R.string.str_exit), view -> {
            finishActivity();
        });
    }
}
