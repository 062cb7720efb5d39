/*
 * Paged pull-to-refresh grid of honour certificate images. With no user number in the intent, it
 * shows the signed-in user's own certificates, with an upload action and deletion from the
 * big-image viewer. With a number, it shows that doctor's certificates read-only. requestListData
 * fetches pages through getHonors. Album picks come back to onActivityResult and go to the server
 * through addHonor, and deletions made in ShowBigImageActivity return there too and go through
 * deleteHonor. The adapter holds the image paths on display, and each successful server reply
 * updates it.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.GridView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.NetImageParam;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshGridView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.CommonListRequestParam;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.modules.album.AlbumActivity;
import com.brabelor.library.modules.album.ShowBigImageActivity;
import com.brabelor.library.modules.album.ShowImageParams;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.config.ParamConfig;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.ArrayList;
import java.util.List;

/**
 * 荣誉证书
 */
public class HonourCertiActivity extends BaseListRefreshActivity<String, GridView> {
    PullToRefreshGridView layoutGridView;
    NormalNullDataView layoutNullDataView;

    private List<String> checkUploadImages = new ArrayList<>();

    /**
     * Empty for the user's own certificates; otherwise the number of the user being viewed, which
     * is also sent with each list request.
     */
    private String mUserNumber;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_pull_gridview;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_user_card));
        // Opens the album with the HonourCerti photo size and the string-resource labels; the
        // picks come back through onActivityResult.
        mNormalTitleView.setRightText(getString(R.string.str_upload), v -> {
            launchActivity(AlbumActivity.class, AppHelper.getAlbumBundle(getString(R.string.str_choice_images), ParamConfig.PhotoSizeEnum.HonourCerti.getSize(), getString(R.string.str_upload)));
        });
        layoutNullDataView.setNullViewData(getString(R.string.str_honour_no_data), R.mipmap.profile_honor_null);
        setPullRefreshView(layoutGridView, layoutNullDataView);
        initGridView(16, 2, 10, PullToRefreshBase.Mode.PULL_FROM_START);
        setGridViewPadding(ScreenUtils.dip2px(getApplicationContext(), 16));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initHonors();
    }

    public static Bundle setBundle(String userNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", userNumber);
        return bundle;
    }

    public static void showActivity(Activity context, long userNumber) {
        // String.valueOf on a long is never empty, so opening the screen through this method
        // always gives the read-only view.
        AGActivity.showActivityForResult(context, HonourCertiActivity.class, 1, "Key_Bundle", setBundle(String.valueOf(userNumber)));
    }

    private void initHonors() {
        mUserNumber = BundleHelper.getBundleString(getIntent(), "Key_Params");
        // Computed once and applied to every item's root view through setiAutoView, so all cells
        // share one height.
        int honorHeight = ScreenUtils.getItemHeight(this, ScreenUtils.dip2px(getApplicationContext(), 48), 2, 1, 1);
        // A non-empty number hides the upload action and replaces the empty-state text.
        if (!TextUtils.isEmpty(mUserNumber)) {//查看别人的资质
            mNormalTitleView.setRightTextVisible(false);
            layoutNullDataView.setNullViewData("医生暂未上传荣誉证书", R.mipmap.profile_honor_null);
        }
        mAdapter = new QuickAdapter<String>(this, R.layout.item_honour) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                // Each cell shows the image parameters that AppHelper.getServerImageParam200
                // builds from the stored path.
                NetImageParam imageParam = AppHelper.getServerImageParam200(item);
                helper.setImageUrl(R.id.item_img, imageParam);
            }
        };
        mAdapter.setiAutoView(viewRoot -> viewRoot.getLayoutParams().height = honorHeight);
        setListViewAdapter(mAdapter, (parent, view, position, id) -> {
            ShowImageParams showImageParams = new ShowImageParams();
            showImageParams.setCurrentPosition(position);
            showImageParams.setShowList(getPathList());
            // The viewer offers deletion only when no user number was given.
            showImageParams.setShowDeleteButton(TextUtils.isEmpty(mUserNumber));//查看别人的资质不能删除
            ShowBigImageActivity.showActivity(HonourCertiActivity.this, view, showImageParams);
        });
    }

    /**
     * 获取当前显示list
     */
    private ArrayList<String> getPathList() {
        // Copies the adapter's items in display order, so the clicked grid position points to the
        // same image in the viewer.
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            list.add(mAdapter.getItem(i));
        }
        return list;
    }

    /**
     * 在大图删除中
     */
    private void deletePhoto(List<String> images) {
        // A null or empty list sends no request.
        if (images == null || images.size() == 0) {
            return;
        }
        ServiceFactory.getInstance().getRxUserHttp().deleteHonor(images, new ProgressSubscriber<>(commonJson -> {
            // The adapter changes only after the server confirms. Once the last image is gone,
            // loadDataList(null) is called, the same as for a reply without a pager.
            mAdapter.remove(images);
            if (mAdapter.getCount() == 0) {
                loadDataList(null);
            }
        }, this));
    }

    @Override
    public void requestListData() {
        CommonListRequestParam param = new CommonListRequestParam();
        // The number is sent exactly as read from the intent, so it is empty when the user is
        // viewing their own list.
        param.setUserNumber(mUserNumber);
        ServiceFactory.getInstance().getRxUserHttp().getHonors(param, new ProgressSubscriber<CommonPager<String>>(honorPager -> {
            // A null pager is passed on as null data.
            loadDataList(honorPager == null ? null : honorPager.getData());
        }, getErrorListener(), null));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both branches need non-null data, and they match on resultCode alone, not on
        // requestCode.
        if (resultCode == 116 && data != null) {//相册选择
            uploadImage(data.getStringArrayListExtra("Album_Key"));
        } else if (resultCode == 444 && data != null) {//大图显示中删除
            deletePhoto(data.getStringArrayListExtra("Key_Object"));
        }
    }

    /**
     * 上传
     */
    private void uploadImage(ArrayList<String> imageList) {
        if (imageList == null || imageList.size() == 0) {
            return;
        }
        checkUploadImages.clear();
        // The returned paths are appended and the empty-state view is hidden only on success,
        // which is what makes the first upload into an empty grid visible.
        ServiceFactory.getInstance().getRxUserHttp().addHonor(imageList, new ProgressSubscriber<>(justic -> {
            mAdapter.addAll(justic.getData());
            layoutNullDataView.hideNullDataView();
        }, this));
    }

}
