package com.brabelor.library.utils.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ag.common.helper.ActivityHelper;
import com.ag.controls.common.dialog.AGProgressDialog;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.brabelor.library.R;

public class ImageHelper
{
	public static void setHeadImage(String url, ImageView imageView)
	{
	    // The same mipmap serves as both the loading and the failure image.
	    setHeadImage(url, R.mipmap.me_defult, R.mipmap.me_defult, imageView);
	}
	
	public static void setHeadImage(String url, int defaultId, int failId, ImageView img)
	{
		// A null URL becomes "", which the loader shows as the empty-URI image.
		url = getImage100(url);
	    // The display always uses the default header options.
	    ImageLoader.getInstance().displayImage(url, img, getDisplayImageOptions());
	}
	
	public static String getLocalUrl(String path) {
	    String url = "";
	    if (TextUtils.isEmpty(path)) {
            return url;
        }
	    if(path.startsWith("file:"))
	    {
            url = path;
	    }
	    else
	    {
            url = "file:///"+path;
	    }
	    return url;
	}

    /**
     * 取本地图片
     * @param url
     * @param imageView
     */
    public static void setHeadImageLocal(String url, PolygonImageView imageView) {
        // Unlike getLocalUrl, there is no null or empty check here, and a null url throws on
        // startsWith.
        if(!url.startsWith("file:"))
        {
            url = "file:///"+url;
        }
        ImageLoader.getInstance().displayImage(url, imageView, getDisplayImageOptions());
    }


    /**
     * 取本地图片
     * @param url
     * @param imageView
     */
    public static void setImageLocal(String url, ImageView imageView) {
        if(!url.startsWith("file:"))
        {
            url = "file:///"+url;
        }
        // This uses the big-image options, which set no caching flags.
        ImageLoader.getInstance().displayImage(url, imageView, getBigImageOptions());
    }

    public static String getImage100(String url)
	{
		if (url == null) {
            return "";
        }
		// Every occurrence is replaced, so ".../default/a.jpg" becomes ".../100_100/a.jpg". A URL
		// without the token is returned unchanged.
		url = url.replace("default", "100_100");
		return url;
	}
	

	public static String getImage200(String url)
	{
		if (url == null) {
            return "";
        }
		// This works like getImage100 with "200_200", so ".../default/a.jpg" becomes
		// ".../200_200/a.jpg".
		url = url.replace("default", "200_200");
		return url;
	}
    
    /**
     * 设置默认的Options
     * @return
     */
	public static DisplayImageOptions getDisplayImageOptions()
    {
    	return getDisplayImageOptions(R.mipmap.me_defult, R.mipmap.me_defult);
    }
	/**
	 * 设置默认的Options
	 * @return
	 */
	public static DisplayImageOptions getDisplayImageOptions(int defalutId, int failId)
	{
		// RGB_565 uses 2 bytes per pixel and drops alpha. IN_SAMPLE_INT decodes the image scaled
		// down by an integer factor. Both memory and disk caching are enabled.
		return new DisplayImageOptions.Builder()
		.showImageOnLoading(defalutId)
		.showImageForEmptyUri(failId)
		.showImageOnFail(failId)
        .bitmapConfig(Bitmap.Config.RGB_565)
        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.build();
	}
    /**
     * 设置默认的Options
     * @return
     */
    public static DisplayImageOptions getDisplayImageOptions(Drawable defalutId, Drawable failId)
    {
        // This has the same settings as the int overload but takes Drawables instead of resource
        // IDs.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defalutId)
                .showImageForEmptyUri(failId)
                .showImageOnFail(failId)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    /**
     * 设置高清图
     * @return
     */
    public static DisplayImageOptions getBigImageOptions() {
	    // Unlike the default options, no scale type and no caching flags are set, so the loader's
	    // defaults apply.
	    return new DisplayImageOptions.Builder().showImageOnLoading(R.color.color_white)// 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.null_pic)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.null_pic)// 设置图片加载或解码过程中发生错误显示的图片
                .bitmapConfig(Bitmap.Config.RGB_565)// 设置图片的解码类型
                .build();// 构建完成
    }

    /**
     * 设置高清图
     * @return
     */
    public static DisplayImageOptions getBigImageOptions2() {
        // This differs from getBigImageOptions only in ARGB_8888, which keeps alpha and full
        // colour at 4 bytes per pixel.
        return new DisplayImageOptions.Builder().showImageOnLoading(R.color.color_white)// 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.mipmap.null_pic)// 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.mipmap.null_pic)// 设置图片加载或解码过程中发生错误显示的图片
                .bitmapConfig(Bitmap.Config.ARGB_8888)// 设置图片的解码类型
                .build();// 构建完成
    }
	
	/***
	 * 加载图片
	 * @param url
	 * @param imageView
	 */
	public static void loadImage(String url, ImageView imageView, int failId)
	{
		// failId serves as the loading placeholder as well as the failure image.
		DisplayImageOptions options = getDisplayImageOptions(failId, failId);
		ImageLoader.getInstance().displayImage(url, imageView, options);
	}

    /***
     * 加载图片
     * @param url
     * @param imageView
     */
    public static void loadImage(String url, ImageView imageView, int defaultId, int failId)
    {
        DisplayImageOptions options = getDisplayImageOptions(defaultId, failId);
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }
	
	/***
     * 加载图片,默认使用无图图片
     * @param url
     * @param imageView
     */
    public static void loadImage(String url, ImageView imageView)
    {
        // A plain white colour is the loading placeholder, and null_pic is used for an empty URI
        // and for failure.
        DisplayImageOptions options = getDisplayImageOptions(R.color.white,R.mipmap.null_pic);
        ImageLoader.getInstance().displayImage(url, imageView, options);
    }

    /***
     * 加载图片,默认使用无图图片
     * @param url
     * @param imageView
     */
    public static void loadBigImageOld(String url, ImageView imageView)
    {
        DisplayImageOptions options = getBigImageOptions();
        ImageLoader.getInstance().displayImage(url, imageView,options);
    }

    /***
     * 加载照片
     * @param url
     * @param imageView
     */
    public static void loadBigImage(String url, ImageView imageView)
    {
        // The most recent activity from ActivityHelper becomes the Glide context. If there is
        // none, Glide receives a null context.
        Context context = ActivityHelper.getInstance().getLastActivity();
        loadBigImage3(context, url, imageView);
    }
    
    public static void loadBigImage2(Context context, String url, final ImageView imageView)
    {
        final AGProgressDialog progressDialog = new AGProgressDialog(context, null);
        // loadImage decodes without binding to the view. The dialog opens on start and is
        // cancelled on failure, completion or cancellation.
        ImageLoader.getInstance().loadImage(url, getBigImageOptions2(), new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				if(progressDialog!=null)
                {
					progressDialog.show();
                }
			}
			
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				if(progressDialog!=null)
                {
					progressDialog.cancel();
                }
			}
			
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if(progressDialog!=null)
                {
					progressDialog.cancel();
                }
				// The bitmap is set only on success. On failure the view keeps what it showed
				// before.
				imageView.setImageBitmap(loadedImage);
			}
			
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				if(progressDialog!=null)
                {
					progressDialog.cancel();
                }
			}
		});
    }


	public static void loadBigImage3(Context context, String url, final ImageView imageView) {
        // A gray placeholder shows while loading and null_pic on error. HIGH priority moves the
        // request ahead of lower-priority ones.
        Glide.with(context)
                .load(url)
                .apply(new RequestOptions().placeholder(R.color.color_bg_thin_gray).
                        error(R.mipmap.null_pic)
                        .priority(Priority.HIGH))
                .into(imageView);
    }
	
	public static String getHttpImageUrl(String imgPath)
	{
	    if (TextUtils.isEmpty(imgPath)) {
            return "";
        }

	    if(!imgPath.startsWith("http://") && !imgPath.startsWith("https://") && !imgPath.startsWith("file:")){//不是http路径
            imgPath = "file:///" + imgPath;
        }
	    return imgPath;
	}
}
