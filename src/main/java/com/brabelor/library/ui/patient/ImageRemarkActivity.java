/*
 * Shows a list of images full-screen in a swipeable pager, with one remark per image, and returns
 * edited text to the caller. The remark is either typed in an edit box or shown as read-only text.
 * showActivity parcels an ImageRemarkParams; initPageView reads it, takes the start position and
 * the image list, and builds one PhotoView per entry. Each page change goes through
 * loadImageByPosition and initRemark, which keep currentPosition, the counter title and the remark
 * views in step. Typing turns isEdited on through setEditEnable, and the title's right text then
 * calls submit, which sets result 111 with the trimmed text and finishes.
 */
package com.brabelor.library.ui.patient;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.viewpager.GuidePageAdapter;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelor.library.R;
import com.brabelor.library.model.ImageRemarkParams;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.ImageHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageRemarkActivity extends BaseActivity {
    ViewPager layout_viewpager;
    EditText mLayoutEtMsg;
    RelativeLayout mLayoutDelete;
    ScrollView mLayoutScrollView;
    TextView mLayoutTvMsg;

    private GuidePageAdapter pageAdapter;
    private List<View> imageViews = new ArrayList<>();
    /**
     * Index of the page on screen. It starts from the params and loadImageByPosition rewrites it
     * on every page change.
     */
    private int currentPosition = 0;
    /**
     * Written only by setEditEnable, and only when editing is allowed. The save action returns
     * early while it is false.
     */
    private boolean isEdited;
    private List<ImageRemarkReq> mImageRemarkReqs = null;
    private ImageRemarkParams mImageRemarkParams;
    /**
     * Kept so initRemark can detach the previous page's watcher before it puts in the next page's
     * text.
     */
    private TextWatcher mRemarkWatcher;

    /**
     * Parcels the params under Key_Object, the key initPageView reads back, and starts this screen
     * for a result with the given request code.
     */
    public static void showActivity(Activity activity, int requestCode, ImageRemarkParams imageRemarkParams) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("Key_Object", imageRemarkParams);
        AGActivity.showActivityForResult(activity, ImageRemarkActivity.class, requestCode, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_image_remark;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        setBackFinish(false);
        setStatusBarTranslucent();
        mImageRemarkParams = (ImageRemarkParams) BundleHelper.getBundleParcelable(getIntent(), "Key_Object", getClass());

        // Without params there are no images or remarks to show, so the screen closes through
        // onBackListener before the pager is built.
        if (null == mImageRemarkParams) {
            onBackListener();
            return;
        }

        currentPosition = mImageRemarkParams.getCurrentPosition();
        mImageRemarkReqs = mImageRemarkParams.getData();
        initBigImage();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // In edit mode the edit box replaces the read-only text, and the right title action saves
        // only once a change has been typed.
        if (mImageRemarkParams.isCanEdit()) {
            mLayoutEtMsg.setVisibility(View.VISIBLE);
            mLayoutTvMsg.setVisibility(View.GONE);
            mNormalTitleView.setRightText("保存", v -> {
                if (!isEdited) {
                    return;
                }
                submit();
            });
        } else {
            mLayoutEtMsg.setVisibility(View.GONE);
            mLayoutTvMsg.setVisibility(View.VISIBLE);
            // In read-only mode the remark area gets a fixed height of 130, scaled by the
            // autolayout width-percentage helper.
            mLayoutScrollView.getLayoutParams().height = AutoUtils.getPercentWidthSize(130);
        }
        // The screen starts unchanged, so in edit mode the save text is light gray until the user
        // types.
        setEditEnable(false);
    }

    private void initBigImage() {
        // Clearing first means a repeat call still gives exactly one view per data entry, in data
        // order.
        imageViews.clear();
        for (int i = 0; i < mImageRemarkParams.getData().size(); i++) {
            PhotoView photoView = new PhotoView(this);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            photoView.setLayoutParams(layoutParams);
            // A tap on the photo shows or hides the remark area and the title bar together, based
            // on the scroll view's current visibility. A tap outside the photo closes the screen.
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    if (mLayoutScrollView.getVisibility() == View.VISIBLE) {
                        mLayoutScrollView.setVisibility(View.GONE);
                        mNormalTitleView.setVisibility(View.GONE);
                    } else {
                        mLayoutScrollView.setVisibility(View.VISIBLE);
                        mNormalTitleView.setVisibility(View.VISIBLE);
                    }
                }

                public void onOutsidePhotoTap() {
                    onBackListener();
                }
            });

            // Every page except the first starts from the reduced URL from ImageHelper.
            // loadImageByPosition later loads the large image for whichever page is selected.
            String url100 = ImageHelper.getImage100(mImageRemarkReqs.get(i).getUrl());
            if (0 == i) {
                //第一张图片不压缩
                url100 = mImageRemarkReqs.get(i).getUrl();
            }
            ImageLoader.getInstance().displayImage(url100, photoView);
            imageViews.add(photoView);
        }

        pageAdapter = new GuidePageAdapter(imageViews);
        layout_viewpager.setAdapter(pageAdapter);
        layout_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A position past the end of the data list closes the screen instead of indexing
                // out of range.
                if (position >= mImageRemarkReqs.size()) {
                    finishActivity();
                    return;
                }
                loadImageByPosition(position);
                initRemark(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The starting page is set up directly rather than through onPageSelected, which does not
        // fire when the pager is already at that index, such as position 0.
        layout_viewpager.setCurrentItem(currentPosition);
        showCountView(currentPosition);
        loadImageByPosition(currentPosition);
        initRemark(currentPosition);
    }

    /**
     * The view and the data entry share an index because initBigImage built one view per entry in
     * order.
     */
    private void loadImageByPosition(int position) {
        currentPosition = position;
        showCountView(currentPosition);
        ImageHelper.loadBigImage(mImageRemarkReqs.get(currentPosition).getUrl(), (ImageView) imageViews.get(currentPosition));
    }

    /**
     * A single image blanks the title. Otherwise the title shows a one-based counter: index 2 of 5
     * entries reads 3/5.
     */
    private void showCountView(int current) {
        if (mImageRemarkReqs.size() == 1) {
            mNormalTitleView.setTitleName("");
        } else {
            mNormalTitleView.setTitleName(String.format(Locale.CHINA, "%d/%d", current + 1, mImageRemarkReqs.size()));
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    /**
     * The old watcher is removed before setText, so loading another page's remark does not count
     * as an edit. The new watcher is attached only after the text is in place. isEdited keeps its
     * value across page changes.
     */
    private void initRemark(int position) {
        ImageRemarkReq req = mImageRemarkReqs.get(position);
        if (mRemarkWatcher != null) {
            mLayoutEtMsg.removeTextChangedListener(mRemarkWatcher);
        }
        // SafeString turns a null remark into text for both views, so whichever view is visible
        // shows the same thing.
        mLayoutEtMsg.setText(StringUtils.SafeString(req.getRemark()));
        mLayoutTvMsg.setText(StringUtils.SafeString(req.getRemark()));

        mRemarkWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change, including deleting everything, marks the remark as edited. This
                // watcher only ever sets the flag to true.
                setEditEnable(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        mLayoutEtMsg.addTextChangedListener(mRemarkWatcher);

        setEditTextLines();
    }

    public void setEditTextLines() {
    }

    /**
     * Does nothing on read-only screens. Otherwise it stores the flag and colours the save text
     * white when there are changes and light gray when there are none.
     */
    private void setEditEnable(boolean enable) {
        if (!mImageRemarkParams.isCanEdit()) {
            return;
        }
        isEdited = enable;
        mNormalTitleView.setRightTextColor(isEdited ? getResources().getColor(R.color.color_white) : getResources().getColor(R.color.color_font_light_gray));
    }

    /**
     * The result carries only the trimmed edit-box text under Key_Params, not the current page
     * index.
     */
    private void submit() {
        String msg = mLayoutEtMsg.getText().toString().trim();
        Intent intent = new Intent();
        intent.putExtra("Key_Params", msg);
        setResult(111, intent);
        finishActivity();
    }

    @Override
    public void onBackListener() {
        finishActivity();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
