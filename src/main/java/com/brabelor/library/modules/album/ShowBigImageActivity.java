/*
 * Full-screen gallery for one or more images. It opens through showActivity with a circular reveal
 * and is configured by a ShowImageParams that supplies the paths, the start page and whether the
 * delete and save buttons appear. process reads those params, and initBigImage builds one
 * PhotoView page per path. Each newly selected page is reloaded from its full path by
 * LoadImageTask behind a loading dialog. Deleting asks for confirmation, removes the page and
 * records its path, and leaving returns the deleted paths with result code 444. Tapping a photo
 * leaves the same way as the back action.
 */
package com.brabelor.library.modules.album;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ag.common.anim.CircularAnim;
import com.ag.common.helper.BundleHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.controls.viewpager.GuidePageAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelor.library.R;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ShowBigImageActivity extends BaseActivity {
    ImageView layout_img_del;//删除按钮
    TextView layout_tv_count;//显示多张图片的时候
    ViewPager layout_viewpager;
    ImageView mLayoutImgSave;//保存按钮


    /**
     * Index of the page shown. loadImageByPosition updates it, and deleteImage uses it to choose
     * which entry to remove.
     */
    private int currentPosition = 0;
    private List<String> showImageList = new ArrayList<>();
    private List<View> imageViews = new ArrayList<>();
    private GuidePageAdapter pageAdapter;
    /**
     * Paths removed in this session, returned to the caller under "Key_Object" when non-empty.
     */
    private ArrayList<String> deleteImageList = new ArrayList<>();
    private ShowImageParams mShowImageParams;

    /**
     * Wraps the params under "Key_Object". showActivity nests this bundle under "Key_Bundle", and
     * process reads it back through BundleHelper.
     */
    private static Bundle setBundle(ShowImageParams showImageParams) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", showImageParams);
        return bundle;
    }

    /**
     * 显示图片
     */
    public static void showActivity(Activity activity, View view, ShowImageParams showImageParams) {
        // Uses request code 1 when the caller does not pass one.
        showActivity(activity, 1, view, showImageParams);
    }

    /**
     * 显示图片
     */
    public static void showActivity(Activity activity, int code, View view, ShowImageParams showImageParams) {
        Intent intent = new Intent(activity, ShowBigImageActivity.class);
        intent.putExtra("Key_Bundle", setBundle(showImageParams));
        // The activity is started only when the reveal animation from the given view finishes. Its
        // result then arrives at the caller with the given request code.
        CircularAnim.fullActivity(activity, view).go(() -> {
            activity.startActivityForResult(intent, code);
        });
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_show_big_image;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        setStatusBarTranslucent();
        setBackFinish(false);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        layout_img_del.setOnClickListener(new NoDoubleClickListener() {//移除图片
            @Override
            public void onNoDoubleClick(View view) {
                deleteImage();
            }
        });
        mLayoutImgSave.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                saveCurrentImage();
            }
        });
    }

    /**
     * 删除当前图片
     */
    private void deleteImage() {
        DialogHelper.getInstance().showBottomDialog(this, "您确定要删除该图片吗？", "删除图片", (dialo) -> {
            // Runs only after the user confirms in the bottom dialog. The index returned by
            // removeView is then used as the page to show next.
            int i1 = pageAdapter.removeView(layout_viewpager, currentPosition);
            // Records the path before removing it from the list, since both steps use the same
            // currentPosition.
            deleteImageList.add(showImageList.get(currentPosition));
            showImageList.remove(currentPosition);
            // Deleting the last remaining image leaves the page through backActivity.
            if (showImageList.size() == 0) {
                backActivity();
            } else {
                // If the returned index equals the new page count, it points past the end and is
                // moved back one. For example, removing the page at index 2 of three leaves a
                // count of 2, so an i1 of 2 becomes 1.
                if (i1 == pageAdapter.getCount()) {
                    i1 -= 1;
                }
                layout_viewpager.setCurrentItem(i1);
                // Calls the loader directly so the counter and the full image update even if
                // setCurrentItem fires no onPageSelected for an unchanged index.
                loadImageByPosition(i1);
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        mShowImageParams = (ShowImageParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());
        // With no params, or with an empty list, there is nothing to show, so the page closes
        // before any view is built.
        if (mShowImageParams == null) {
            finishActivity();
            return;
        }
        showImageList = mShowImageParams.getShowList();
        currentPosition = mShowImageParams.getCurrentPosition();
        if (showImageList == null || showImageList.size() == 0) {
            finishActivity();
            return;
        }
        layout_img_del.setVisibility(mShowImageParams.isShowDeleteButton() ? View.VISIBLE : View.GONE);//是否显示移除图片
        mLayoutImgSave.setVisibility(mShowImageParams.isShowSaveButton() ? View.VISIBLE : View.GONE);//是否显示保存按钮
        initBigImage();
    }

    void initBigImage() {
        imageViews.clear();
        for (int i = 0; i < showImageList.size(); i++) {
            PhotoView imageView = new PhotoView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    onBackListener();
                }

                public void onOutsidePhotoTap() {
                    onBackListener();
                }
            });
            // Pages start from the path returned by ImageHelper.getImage100. loadImageByPosition
            // replaces a page with its full path once that page is selected.
            String imagePath = ImageHelper.getImage100(showImageList.get(i));//图片都这样处理
            // Only the page at index 0 starts from the full path.
            if (i == 0) {
                imagePath = showImageList.get(i);
            }
            ImageLoader.getInstance().displayImage(imagePath, imageView);
            imageViews.add(imageView);
        }
        pageAdapter = new GuidePageAdapter(imageViews);
        layout_viewpager.setAdapter(pageAdapter);
        layout_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A position past the end of the list closes the page instead of indexing out of
                // range.
                if (position >= showImageList.size()) {
                    finishActivity();
                    return;
                }
                loadImageByPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        layout_viewpager.setCurrentItem(currentPosition);
        showCountView(currentPosition);
    }

    /**
     * 根据位置加载图片
     */
    private void loadImageByPosition(int position) {
        // Keeps currentPosition in step with the shown page, so deletion and the counter use the
        // same index.
        currentPosition = position;
        showCountView(currentPosition);
        // Relies on imageViews and showImageList having matching indexes. The cast holds because
        // every page built in initBigImage is a PhotoView.
        LoadImageTask imageTask = new LoadImageTask(showImageList.get(currentPosition), (ImageView) imageViews.get(currentPosition));
        imageTask.execute();
    }

    /**
     * 显示图片的索引
     */
    private void showCountView(int currentPosition) {
        // A single image hides the counter. Otherwise it reads position+1 over the total; index 0
        // of 4 shows "1/4".
        if (showImageList.size() == 1) {
            layout_tv_count.setVisibility(View.GONE);
        } else {
            layout_tv_count.setVisibility(View.VISIBLE);
            layout_tv_count.setText(String.format(Locale.CHINA, "%d/%d", currentPosition + 1, showImageList.size()));
        }
    }

    @Override
    public void onBackListener() {
        // Only sets a result when something was deleted; otherwise no result is set here.
        if (deleteImageList != null && deleteImageList.size() > 0) {
            setResult(444, new Intent().putExtra("Key_Object", deleteImageList));
        }
        finishActivity();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);//淡出淡入动画
    }

    /**
     * Loads one image synchronously on a background thread and places it into the given view, with
     * a loading dialog shown for the duration.
     */
    class LoadImageTask extends AsyncTask<Void, Integer, Bitmap> {
        private String imageUrl;
        private Drawable mDrawable;
        private ImageView mImageView;

        public LoadImageTask(String imageUrl, ImageView imageView) {
            // The same placeholder drawable is later passed as both drawable arguments of
            // ImageHelper.getDisplayImageOptions.
            this.mDrawable = getResources().getDrawable(R.mipmap.profile_honor_null);
            this.imageUrl = imageUrl;
            this.mImageView = imageView;
        }

        private LoadImageTask() {

        }

        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync(imageUrl, ImageHelper.getDisplayImageOptions(mDrawable, mDrawable));
            return bitmap;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showDialog(this);
        }

        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            dismissLoadingDialog();
            // A failed load leaves whatever the view already shows.
            if (result == null) {
                return;
            }
            mImageView.setImageBitmap(result);
        }
    }

    /**
     * 保存当前图片
     */
    private void saveCurrentImage() {
        // Takes the path at the pager's current item and hands it to AppHelper.saveBitmap with an
        // empty callback, so nothing here reacts when saving finishes.
        String imagePath = mShowImageParams.getShowList().get(layout_viewpager.getCurrentItem());
        AppHelper.saveBitmap(mContext, imagePath, obj -> {

        });
    }
}
