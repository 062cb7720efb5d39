/*
 * Shows prescription images in a swipeable pager and saves them all to the device gallery.
 * mPrescriptionImages must be set, for example by setTitleCount, before process runs, or loadImage
 * only shows the no-image toast. Each entry is either an http URL loaded through ImageHelper or a
 * Base64 string decoded by stringtoBitmap. When the page changes, the title is rewritten as
 * "title（n/total）". saveImage checks the list and asks for storage permission through
 * AndPermission; on grant, saveImage2 turns each entry into a bitmap on an io thread, writes it to
 * a file and registers every file with the media store on the main thread.
 */
package com.brabelor.library.ui.patient;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ag.common.file.AGFile;
import com.ag.common.file.AGMediaStore;
import com.ag.controls.viewpager.GuidePageAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.yanzhenjie.permission.AndPermission;
import com.brabelor.library.R;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import uk.co.senab.photoview.PhotoView;

/**
 * 电子处方图片查看页，可浏览并保存处方图片
 */
public class BasePrescriptionImageActivity extends BaseActivity {

    /**
     * Filled by BasePrescriptionImageActivity_ViewBinding from the layout's ids, and set back to
     * null by its unbind.
     */
    protected TextView mLayoutTvGetStores;
    protected LinearLayout mLayoutTooltip;
    protected TextView mLayoutTvTooltip;
    protected ViewPager mLayoutViewPager;
    protected RoundTextView mLayoutTvContinue;
    protected TextView mLayoutTvBottomTip;

    /**
     * 标题
     */
    private String mTitle = "电子处方";
    /**
     * 处方单列表
     */
    protected List<String> mPrescriptionImages;
    /**
     * 订单状态
     */
    protected String mOrderStatus = "";

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_base_prescription_image;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // 展示图片
        loadImage();
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
    }

    /**
     * 设置标题和处方图片
     */
    protected void setTitleCount(String title, List<String> prescriptionImages) {
        // The list is stored as passed, not copied. With one image or none, the plain title is
        // shown; for title "电子处方" and 3 images it shows "电子处方（1/3）", because the pager opens on
        // its first page.
        mTitle = title;
        mPrescriptionImages = prescriptionImages;
        mNormalTitleView.setTitleName(mTitle);
        if (mPrescriptionImages != null && mPrescriptionImages.size() > 1) {
            mNormalTitleView.setTitleName(String.format(Locale.CHINA, "%s（%d/%d）", mTitle, 1, mPrescriptionImages.size()));
        }
    }

    /**
     * 获取处方图
     */
    protected List<String> getPrescriptionImages(List<String> list, List<String> defaultList) {
        // Falls back to defaultList when list is null or empty; defaultList itself may be null or
        // empty, which loadImage and saveImage then report as no images.
        if (list != null && list.size() > 0) {
            return list;
        }
        return defaultList;
    }

    /**
     * 显示处方图
     */
    private void loadImage() {
        // With nothing to show, no adapter is set on the pager.
        if (mPrescriptionImages == null || mPrescriptionImages.size() == 0) {
            toast("没有电子处方图片");
        } else {
            initImageViews();
        }
    }

    // 用来作为滑动容器的viewpager的内容
    protected void initImageViews() {
        // Pages are built in list order, so page i shows entry i.
        List<View> images = new ArrayList<>();
        for (int i = 0; i < mPrescriptionImages.size(); i++) {
            String imageUrl = mPrescriptionImages.get(i);
            // An entry is treated as a URL only if it starts with "http", which covers https too;
            // anything else goes to stringtoBitmap, which returns null when decoding fails.
            PhotoView imageView = new PhotoView(this);
            // 获取布局文件的属性，表示的意思是图片的宽高都为填充满整个父控件
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // 设置图片路径
            if (imageUrl.startsWith("http")) {
                // 网络上的图片
                ImageHelper.loadBigImage2(mContext, imageUrl, imageView);
            } else {
                // Base64 编码的图片
                imageView.setImageBitmap(stringtoBitmap(imageUrl));
            }

            images.add(imageView);
        }

        // Kept in a field so the page listener can read the page count.
        pageAdapter = new GuidePageAdapter(images);
        mLayoutViewPager.setAdapter(pageAdapter);

        mLayoutViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // position is zero-based, so selecting the second of three pages shows "（2/3）".
                mNormalTitleView.setTitleName(String.format(Locale.CHINA, "%s（%d/%d）", mTitle, position + 1, pageAdapter.getCount()));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Stays null until initImageViews runs.
     */
    GuidePageAdapter pageAdapter = null;

    /**
     * Decodes with inSampleSize 2, which halves width and height (2000x1000 becomes 1000x500), and
     * with RGB_565, which uses 2 bytes per pixel and has no alpha. Any exception, such as bad
     * Base64, is caught and null is returned. decodeByteArray also returns null for bytes it
     * cannot decode. Base64 images are saved at this reduced size too.
     */
    public Bitmap stringtoBitmap(String string) {
        //将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 2;
        options.inJustDecodeBounds = false;
        try {
            byte[] bitmapArray = android.util.Base64.decode(string, android.util.Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    private void initPermission() {
        // Asks for read and write storage at runtime. If both are granted, it goes on to
        // saveImage2. If they are refused, a dialog offers to open the app's permission settings.
        AndPermission.with(mContext)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE")
                .onGranted(permissions -> {
                    saveImage2();
                })
                .onDenied(permissions -> {
                    // 权限被拒绝，提示去设置
                    DialogHelper.getInstance().showConfirmDialog(mContext, "提示", "请检查是否已经打开读写权限。", "去设置",
                            "取消", mContext.getResources().getColor(R.color.color_font_dark_gray), new ConfirmDialog.IConfirmDialog() {
                                @Override
                                public void onOKClick() {
                                    // The request code passed to start is 1.
                                    AndPermission.with(mContext)
                                            .runtime()
                                            .setting()
                                            .start(1);
                                }

                                @Override
                                public void onCancelClick() {

                                }
                            });
                })
                .start();
    }

    // 保存图片
    protected void saveImage() {
        // Public entry point for saving; the permission request runs only when there is at least
        // one image.
        if (mPrescriptionImages == null || mPrescriptionImages.size() == 0) {
            toast("没有电子处方图片");
        } else {
            // 申请权限
            initPermission();
        }
    }

    private void saveImage2() {
        // flatMap turns each entry into one saved path. toList then gathers them, so the
        // subscriber is called once, after every entry has finished.
        Observable.from(mPrescriptionImages)
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(final String urlString) {
                        return Observable.create(new Observable.OnSubscribe<String>() {
                            @Override
                            public void call(Subscriber<? super String> subscriber) {
                                // loadImageSync blocks until the image arrives, which is why the
                                // whole chain subscribes on Schedulers.io().
                                Bitmap bitmap = urlString.startsWith("http")
                                        ? ImageLoader.getInstance().loadImageSync(urlString)
                                        : stringtoBitmap(urlString);
                                //返回保存后的文件路径
                                String fileName = urlString.startsWith("http")
                                        ? AppHelper.getHttp2FileName(urlString)
                                        : urlString.hashCode() + ".jpg";
                                // Base64 entries are named after their hashCode, so the same
                                // string always maps to the same file name. hashCode can be
                                // negative, giving a name like "-12345.jpg".
                                String filePath = AGFile.saveBitmap("YSS", fileName, bitmap, 100);
                                subscriber.onNext(filePath);
                                subscriber.onCompleted();
                            }
                        });
                    }
                }).toList()
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<List<String>>(strings -> {
                    // On success, each saved path is turned into a file Uri and passed to
                    // AGMediaStore.insertImage so it appears in the gallery.
                    if (strings == null || strings.size() == 0) {
                        toast("保存失败");
                    } else {
                        for (String str : strings) {
                            // 保存后刷新相册
                            AGMediaStore.insertImage(mContext.getApplicationContext(), Uri.fromFile(new File(str)));
                        }
                        toast("已保存到系统相册");
                    }
                }, throwable -> {
                    // Any error thrown while loading or writing ends the whole batch with this one
                    // toast.
                    toast("保存失败");
                }, mContext));
    }

}
