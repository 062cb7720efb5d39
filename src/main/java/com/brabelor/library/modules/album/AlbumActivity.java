/*
 * Lets the user pick local images from a grid, either one image that goes on to AlbumCropActivity
 * or several that are returned to the caller. Once storage permission is granted, getAllImages
 * loads all images and folders off the main thread, puts an empty string first as the camera tile,
 * and fills the adapter. The folder popup then switches the grid between that list of full paths
 * and a folder's bare file names, and mImgDir tells which kind is shown. Selections live in
 * mChoiseImgs as full paths, and onActivityResult merges results coming back from the preview,
 * crop and camera screens.
 */
package com.brabelor.library.modules.album;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.file.AGMediaStore;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.isseiaoki.simplecropview.CropImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.brabelor.library.R;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.widgets.dialog.ConfirmDialog;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AlbumActivity extends BaseActivity {

    /**
     * These are intent keys read in initView. Album_Key also names the extra that send puts the
     * chosen path list under.
     */
    public static final String Album_Key = "Album_Key";
    public static final String Album_Max_Page_Key = "Album_Max_Page_Key";
    public static final String Album_Crop_Mode_Key = "Album_Crop_Mode_Key";

    public static final String Album_Title_Key = "Album_Title_Key";
    public static final String Album_Button_String_Key = "Album_Button_String_Key";

    private GridView mGirdView;
    //所有图片
    private List<String> mImgs;
    /**
     * After a load that returns album info, index 0 holds an empty string. The adapter draws it as
     * the camera tile, and a click on it opens the camera.
     */
    private List<String> mAllImgs = new ArrayList<String>();
    private QuickAdapter<String> mAdapter;

    //当前图片文件夹
    private File mImgDir;
    private ListImageDirPopupWindow mListImageDirPopupWindow;
    //选择的文件列表
    private ArrayList<String> mChoiseImgs = new ArrayList<>();
    //图片文件夹
    private List<ImageFolder> mImageFloders = new ArrayList<ImageFolder>();

    //底部布局
    RelativeLayout layout_bottom;

    //是否选择多图
    private boolean mChoiseMore = false;
    //最大选择张数
    private int maxPage = 0;
    //裁剪类型
    private CropImageView.CropMode mCropMode = CropImageView.CropMode.RATIO_1_1;

    //标题、发送按钮
    TextView layout_tv_title, layout_tv_send_count;
    /**
     * Label for the send button. The selection count is appended in parentheses, e.g. a label
     * "Send" with 2 images chosen shows "Send(2)".
     */
    private String buttonString;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_album;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        // Set before initView, which replaces it with the caller's title when one was passed.
        layout_tv_title.setText(getString(R.string.str_update_headimg));
        initView();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        findViewById(R.id.layout_img_back).setOnClickListener(v -> backActivity());
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Images are loaded only from the granted callback, so the grid stays empty until storage
        // access is allowed.
        initPhotoPermission();
    }

    private void initPhotoPermission() {
        AndPermission.with(mContext)
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(grantedPermissions -> getAllImages())
                .onDenied(deniedPermissions -> {
                    // The dialog's OK opens the app's permission settings through AndPermission.
                    // Nothing in this method reloads images afterwards.
                    DialogHelper.getInstance()
                            .showConfirmDialog(mContext,
                                    "\u63d0\u793a",
                                    "\u65e0\u6cd5\u83b7\u53d6\u76f8\u518c\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u5df2\u7ecf\u6253\u5f00\u8bfb\u5199\u6743\u9650\u3002",
                                    "\u53bb\u8bbe\u7f6e",
                                    "\u53d6\u6d88",
                                    getResources().getColor(R.color.color_font_dark_gray),
                                    new ConfirmDialog.IConfirmDialog() {

                                        @Override
                                        public void onOKClick() {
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

    private void data2View() {
        // After a successful load the list holds at least the camera entry, so this returns early
        // only when nothing has been loaded.
        if (mAllImgs == null || mAllImgs.size() == 0) {
            return;
        }
        // Appends rather than replaces, so callers clear the adapter first, as the folder callback
        // does.
        mAdapter.addAll(mAllImgs);
    }

    /**
     * 初始化展示文件夹的popupWindw
     */
    private void initListDirPopupWindw() {
        mListImageDirPopupWindow = new ListImageDirPopupWindow(this,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, mImageFloders, LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_album_dir_list, null));
        mListImageDirPopupWindow.setOnImageDirSelected(folder -> {
            // mImgDir is reset before either branch so the all-images view treats items as full
            // paths. The folder branch sets it again on the worker thread before listing file
            // names.
            mListImageDirPopupWindow.dismiss();
            mAdapter.clear();
            mImgDir = null;
            if (folder.isAllImages()) {
                data2View();
            } else {
                getImagesByFolder(folder);
            }
        });
    }

    private void getAllImages() {
        // Both lists are cleared before refilling, so calling this again reloads rather than
        // duplicating entries.
        if (mAllImgs == null) {
            mAllImgs = new ArrayList<>();
        }
        mAllImgs.clear();

        if (mImageFloders == null) {
            mImageFloders = new ArrayList<>();
        }
        mImageFloders.clear();

        Observable.create(new Observable.OnSubscribe<AlbumInfo>() {
            @Override
            public void call(Subscriber<? super AlbumInfo> subscriber) {
                // AlbumHelper.getAlbumInfo runs on the io scheduler. The result is delivered on
                // the main thread, where the lists and adapter are touched.
                subscriber.onNext(AlbumHelper.getAlbumInfo(AlbumActivity.this));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(albumInfo -> {
                    if (albumInfo == null) {
                        return;
                    }
                    // The empty entry is inserted even when no images were found, so the camera
                    // tile comes first in the all-images view.
                    mAllImgs.add(0, "");
                    if (albumInfo.getAllImgs() != null && albumInfo.getAllImgs().size() > 0) {
                        mAllImgs.addAll(albumInfo.getAllImgs());
                    }
                    if (albumInfo.getAllImageFolders() != null && albumInfo.getAllImageFolders().size() > 0) {
                        mImageFloders.addAll(albumInfo.getAllImageFolders());
                    }

                    data2View();
                    // The popup is built after the folders are filled because it is handed the
                    // mImageFloders list.
                    initListDirPopupWindw();
                }, this));
    }

    /*
     根据名字过滤并返回图片
     */
    public List<String> getJpgsFile(File files) {
        // Returns null, not an empty list, when the folder is missing or cannot be listed.
        // getImagesByFolder treats null and empty alike.
        if (files == null || !files.exists()) {
            return null;
        }

        File[] imgs = files.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                // Matching is case-insensitive, so "IMG.JPG" and "a.Png" both pass, while other
                // extensions such as ".gif" are left out.
                String lowerCase = filename.toLowerCase();
                return lowerCase.endsWith(".jpg") || lowerCase.endsWith(".png") || lowerCase.endsWith(".jpeg");
            }
        });

        if (imgs == null) {
            return null;
        }
        // Arrays.asList wraps the array, so the sort reorders it in place. Newest files come first
        // because o2 is compared with o1, e.g. modified times 300, 100 and 200 end up ordered 300,
        // 200, 100.
        List<File> filelist = Arrays.asList(imgs);
        Collections.sort(filelist, (o1, o2) -> {
            return Long.compare(o2.lastModified(), o1.lastModified());
        });

        List<String> jpgsFile = new ArrayList<>();
        for (File temp : filelist) {
            // Only the file name is kept. The adapter and the click handler prefix it with
            // mImgDir's path to get the full path.
            jpgsFile.add(temp.getName());
        }
        return jpgsFile;
    }

    /**
     * 获取图片文件夹
     */
    private void getImagesByFolder(final ImageFolder folder) {
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                // mImgDir is assigned here on the io thread, while convert and the click handler
                // read it on the main thread.
                mImgDir = new File(folder.getDir());
                subscriber.onNext(getJpgsFile(mImgDir));
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(mImgs2 -> {
                    // The adapter is cleared again here, so a missing or empty folder leaves an
                    // empty grid rather than the previous list.
                    mAdapter.clear();
                    mImgs = mImgs2;
                    if (mImgs == null || mImgs.size() == 0) {
                        return;
                    }
                    mAdapter.addAll(mImgs);
                }, this));
    }

    private void initView() {
        buttonString = getString(R.string.str_send);
        // A maxPage of 0, the default, means no limit. Every limit check first tests maxPage > 0.
        mChoiseMore = BundleHelper.getBundleBoolean(getIntent(), Album_Key, false);
        maxPage = BundleHelper.getBundleInt(getIntent(), Album_Max_Page_Key, 0);
        buttonString = BundleHelper.getBundleString(getIntent(), Album_Button_String_Key);
        // The crop mode arrives as an int id and is mapped back through AppHelper.getCropMode,
        // defaulting to the 1:1 ratio's id.
        mCropMode = AppHelper.getCropMode(BundleHelper.getBundleInt(getIntent(), Album_Crop_Mode_Key, CropImageView.CropMode.RATIO_1_1.getId()));

        String title = BundleHelper.getBundleString(getIntent(), Album_Title_Key);
        if (!TextUtils.isEmpty(title)) {
            layout_tv_title.setText(title);
        }
        // The extra read above overwrites buttonString, so this restores the default label when no
        // label was passed.
        if (TextUtils.isEmpty(buttonString)) {
            buttonString = getString(R.string.str_send);
        }

        layout_tv_send_count.setText(buttonString);

        // Computed once. The setiAutoView callback below assigns it as the layout height of each
        // cell view.
        final int itemHeight = ScreenUtils.getItemHeight(this, 16.0f, 3, 1.0f, 1.0f);
        //底部
        layout_bottom.setVisibility(View.GONE);
        if (mChoiseMore) {
            layout_bottom.setVisibility(View.VISIBLE);
        }
        mGirdView = (GridView) findViewById(R.id.id_gridView);
        mAdapter = new QuickAdapter<String>(this, R.layout.item_album_img) {
            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
                // An empty item is the camera tile, so the image and tick are hidden and the
                // camera layout is shown instead.
                if (TextUtils.isEmpty(item)) {
                    helper.setVisible(R.id.id_item_select, false);
                    helper.setVisible(R.id.id_item_image, false);
                    helper.setVisible(R.id.layout_img_camera, true);
                    return;
                } else {
                    helper.setVisible(R.id.layout_img_camera, false);
                    helper.setVisible(R.id.id_item_image, true);
                }
                // Bare folder file names become full paths here, so the contains check below
                // matches the full paths the click handler stores. Chosen images therefore keep
                // their ticks across folder switches.
                if (mImgDir != null) {
                    item = mImgDir.getPath() + "/" + item;
                }
                helper.setImageUrl(R.id.id_item_image, AppHelper.getLocalImageParam(item));
                helper.setVisible(R.id.id_item_select, mChoiseMore);

                if (!mChoiseMore) {
                    return;
                }

                // Tick state is rebuilt from mChoiseImgs on every bind, so recycled cells show the
                // right state after reviewImages calls notifyDataSetChanged.
                if (!mChoiseImgs.contains(item)) {
                    helper.setImageResource(R.id.id_item_select, R.mipmap.list_photo_tickbox_off);
                    helper.setImageColorFilter(R.id.id_item_image, getResources().getColor(R.color.transparent));
                } else {
                    helper.setImageResource(R.id.id_item_select, R.mipmap.list_photo_tickbox_on);
                    helper.setImageColorFilter(R.id.id_item_image, getResources().getColor(R.color.half_transparent));
                }
            }
        };
        mAdapter.setiAutoView(v -> v.getLayoutParams().height = itemHeight);
        mGirdView.setAdapter(mAdapter);
        mGirdView.setOnItemClickListener(itemClickListener);
        // The image loader keeps loading during normal scrolling and pauses only during flings.
        mGirdView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true));
    }

    /**
     * 跳转裁剪界面
     */
    private void showCropActivity(String localPath) {
        launchActivity(AlbumCropActivity.class, AlbumCropActivity.setBundle(localPath, mCropMode));
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The item is either the empty camera entry, a full path in the all-images view, or a
            // bare file name inside a folder.
            String imageUrl = mAdapter.getItem(position);
            if (TextUtils.isEmpty(imageUrl)) {
                startCarema();
                return;
            }
            if (mImgDir != null) {
                imageUrl = mImgDir.getPath() + "/" + imageUrl;
            }
            //不能多选，直接跳转裁剪
            if (!mChoiseMore) {
                // In single-select mode a click goes straight to cropping, and nothing is added to
                // mChoiseImgs.
                showCropActivity(imageUrl);
                return;
            }

            ImageView imageView = view.findViewById(R.id.id_item_image);
            ImageView mImageView = view.findViewById(R.id.id_item_select);

            // Clicking a chosen image unselects it. Unselecting is allowed even at the limit, and
            // only adding is blocked.
            if (mChoiseImgs.contains(imageUrl)) {
                mChoiseImgs.remove(imageUrl);
                mImageView.setImageResource(R.mipmap.list_photo_tickbox_off);
                imageView.setColorFilter(null);

            } else {
                // Adding is blocked once the count reaches maxPage, e.g. with maxPage 9 and 9
                // images chosen, a tenth click only shows a toast.
                if (maxPage > 0 && mChoiseImgs.size() >= maxPage) {
                    toast(String.format(Locale.CHINA, "\u9009\u62e9\u56fe\u7247\u4e0d\u80fd\u5927\u4e8e%d\u5f20", maxPage));
                    return;
                }
                mChoiseImgs.add(imageUrl);
                mImageView.setImageResource(R.mipmap.list_photo_tickbox_on);
                imageView.setColorFilter(Color.parseColor("#77000000"));
            }

            // Any change to the selection makes preview start again at the first image.
            previewPosition = 0;
            layout_tv_send_count.setText(String.format(Locale.CHINA, "%s(%d)", buttonString, mChoiseImgs.size()));
        }
    };

    /**
     * 相册
     */
    void openAlbum() {
        // The popup is built here if it does not exist yet, for example when it is opened before
        // getAllImages has delivered.
        if (mListImageDirPopupWindow == null) {
            initListDirPopupWindw();
        }
        mListImageDirPopupWindow.setAnimationStyle(R.style.anim_popup_dir);
        mListImageDirPopupWindow.showAsDropDown(findViewById(R.id.layout_top));
    }

    /**
     * 发送
     */
    void send() {
        if (mChoiseImgs == null || mChoiseImgs.size() == 0) {
            toast(getString(R.string.str_please_choice_images));
            return;
        }
        //判断是否大于某个数目
        if (maxPage > 0 && mChoiseImgs.size() > maxPage) {
            // The limit is checked again because reviewImages replaces the selection with the list
            // returned from preview without checking maxPage.
            toast(String.format(Locale.CHINA, "\u9009\u62e9\u56fe\u7247\u4e0d\u80fd\u5927\u4e8e%d\u5f20", maxPage));
            return;
        }

        // Storage permission is requested again before returning. On grant, the chosen paths go
        // back under Album_Key with result code 116, and the screen closes.
        AndPermission.with(mContext)
                .runtime()
                .permission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onDenied(deniedPermissions -> {
                    DialogHelper.getInstance()
                            .showConfirmDialog(mContext,
                                    "\u8bf7\u68c0\u67e5\u662f\u5426\u5df2\u7ecf\u6253\u5f00\u8bfb\u53d6\u56fe\u7247\u6743\u9650",
                                    "",
                                    "\u53bb\u8bbe\u7f6e",
                                    "\u53d6\u6d88",
                                    getResources().getColor(R.color.color_font_dark_gray),
                                    new ConfirmDialog.IConfirmDialog() {

                                        @Override
                                        public void onOKClick() {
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
                .onGranted(grantedPermissions -> {
                    Intent intent = new Intent();
                    intent.putStringArrayListExtra(Album_Key, mChoiseImgs);
                    setResult(116, intent);
                    finishActivity();
                })
                .start();
    }

    /**
     * 预览
     */
    void preview() {
        if (mChoiseImgs == null || mChoiseImgs.size() == 0) {
            toast(getString(R.string.str_please_choice_images));
            return;
        }
        // previewPosition can point past the end after the selection shrinks, so it falls back to
        // the first image.
        if (previewPosition >= mChoiseImgs.size()) {
            previewPosition = 0;
        }
        launchActivity(AlbumPreviewActivity.class, AlbumPreviewActivity.setBundle(mChoiseImgs, previewPosition, buttonString));
    }

    //重新选择了图片
    private void reviewImages(ArrayList<String> temp) {
        // The list from preview replaces the selection entirely, and a null or empty list clears
        // it.
        mChoiseImgs.clear();
        if (temp != null && temp.size() > 0) {
            mChoiseImgs.addAll(temp);
        }
        mAdapter.notifyDataSetChanged();
        layout_tv_send_count.setText(String.format(Locale.CHINA, "%s(%d)", buttonString, mChoiseImgs.size()));
    }

    /**
     * Camera output location, saved when the camera is launched and read back when request 101
     * returns.
     */
    private Uri fileUri;
    /**
     * Index of the image that preview opens on. It is set to the newest photo after a camera shot
     * and reset to 0 on each grid click that changes the selection.
     */
    private int previewPosition = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes are tested before the request code, so a 111, 115 or 127 result is handled
        // by its branch whichever request opened the screen that returned it.
        if (resultCode == 111 && data != null) {//预览选中状态区域图片返回
            reviewImages(data.getStringArrayListExtra("Image_Key"));
        } else if (resultCode == 115) {
            // Passes the returned intent on unchanged under the same code 115 and closes, so the
            // caller receives it directly.
            setResult(115, data);
            finishActivity();
        } else if (requestCode == 101 && resultCode == -1) {//相机返回
            //更新图库图片
            AGMediaStore.notifyImageUpdate(this, fileUri);
            //获取地址
            String localPath = AppHelper.getFPUriToPath(mContext, fileUri);
            // Request 101 with result -1 (Activity.RESULT_OK) is a finished camera shot. The photo
            // goes right after the camera entry at index 0, which needs getAllImages to have
            // filled the list first.
            mAllImgs.add(1, localPath);
            //如果多图，跳转预览界面
            if (mChoiseMore) {
                //添加选中数据
                mChoiseImgs.add(localPath);
                // Preview opens on the photo just taken, which is the last entry in the selection.
                previewPosition = mChoiseImgs.size() - 1;
                preview();
            } else {//如果不是多图，直接剪切
                showCropActivity(localPath);
            }
            // The adapter gets the same insert at position 1, so the grid matches mAllImgs in the
            // all-images view.
            mAdapter.add(localPath, 1);
        } else if (resultCode == 127 && data != null) {//预览点击发送返回
            // A send from preview first adopts the preview's list, then runs the same checks and
            // permission request as the send button.
            reviewImages(data.getStringArrayListExtra("Image_Key"));
            send();
        }
    }

    /**
     * 拍照
     */
    private void startCarema() {
        //判断是否大于最大数
        if (maxPage > 0 && mChoiseImgs.size() >= maxPage) {
            // The limit is checked before opening the camera because the returned photo is added
            // to the selection without another check.
            toast(String.format(Locale.CHINA, "\u9009\u62e9\u56fe\u7247\u4e0d\u80fd\u5927\u4e8e%d\u5f20", maxPage));
            return;
        }

        // On grant, the uri from AppHelper.showSystemCamera is kept in fileUri, and request code
        // 101 ties the result back to onActivityResult. The settings dialog appears only for a
        // denial AndPermission reports as always denied. Any other denial is just logged.
        AndPermission.with(mContext)
                .runtime()
                .permission(Permission.Group.CAMERA)
                .onGranted(grantedPermissions -> fileUri = AppHelper.showSystemCamera(AlbumActivity.this, "YSS", 101))
                .onDenied(deniedPermissions -> {
                    Log.d("", deniedPermissions.toString());
                    if (AndPermission.hasAlwaysDeniedPermission(AlbumActivity.this, deniedPermissions)) {
                        DialogHelper.getInstance()
                                .showConfirmDialog(mContext,
                                        "\u63d0\u793a",
                                        "\u65e0\u6cd5\u83b7\u53d6\u6444\u50cf\u5934\u6570\u636e\uff0c\u8bf7\u68c0\u67e5\u662f\u5426\u5df2\u7ecf\u6253\u5f00\u62cd\u7167\u6743\u9650\u3002",
                                        "\u53bb\u8bbe\u7f6e",
                                        "\u53d6\u6d88",
                                        getResources().getColor(R.color.color_font_dark_gray),
                                        new ConfirmDialog.IConfirmDialog() {

                                            @Override
                                            public void onOKClick() {
                                                AndPermission.with(mContext)
                                                        .runtime()
                                                        .setting()
                                                        .start(1);
                                            }

                                            @Override
                                            public void onCancelClick() {
                                            }
                                        });
                    }
                })
                .start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lists are cleared and the adapter dropped after the base class has run its own teardown.
        if (mImageFloders != null) {
            mImageFloders.clear();
        }

        if (mAllImgs != null) {
            mAllImgs.clear();
        }

        if (mChoiseImgs != null) {
            mChoiseImgs.clear();
        }

        mAdapter.clear();
        mAdapter = null;
    }

    /**
     * @param context
     * @param requestCode
     * @param title       标题
     * @param maxPage     最大选择图片张数
     * @param sendName    发送名字
     */
    public static void showActivity(Activity context, int requestCode, String title, int maxPage, String sendName) {
        // The title, limit and label are packed by AppHelper.getAlbumBundle and passed under
        // "Key_Bundle". requestCode is the value the calling activity's onActivityResult receives.
        AGActivity.showActivityForResult(context, AlbumActivity.class, requestCode, "Key_Bundle", AppHelper.getAlbumBundle(title, maxPage, sendName));
    }
}
