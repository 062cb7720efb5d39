/*
 * Scans the device's JPEG and PNG images through MediaStore, newest modified first, and builds an
 * AlbumInfo with every image path and one ImageFolder per parent directory. Folder counts come
 * from listing each directory with AGFile.getJpgsFile, not from the query rows, and their sum
 * becomes the total. A synthetic all-images folder carrying that total, with the newest image as
 * its cover, is put at index 0. Returns null when external storage is not mounted.
 */
package com.brabelor.library.modules.album;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.ag.common.file.AGFile;
import com.brabelor.library.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 获取本地所有的图片和文件夹统计數量
 */

public class AlbumHelper {
    public static AlbumInfo getAlbumInfo(Context context) {
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return null;
        }
        AlbumInfo albumInfo = new AlbumInfo();
        List<ImageFolder> imageFolderList = new ArrayList<>();//图片文件夹列表
        List<String> allImgs = new ArrayList<>();//所有图片的路径
        HashSet<String> mDirPaths = new HashSet<>();//临时的辅助类，用于防止同一个文件夹的多次扫描

        int totalCount = 0;//图片的总数
        int mMaxCount = 0;//图片最多的那个文件夹的数量
        String firstImagePath = null;
        Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver mContentResolver = context.getContentResolver();
        // 只查询jpeg和png的图片
        Cursor mCursor = mContentResolver.query(mImageUri, null,
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED + " desc");
        while (mCursor.moveToNext()) {
            // 获取图片的路径
            String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
            allImgs.add(path);
            // Because rows are sorted by DATE_MODIFIED descending, this keeps the most recently
            // modified image as the cover of the all-images entry.
            if (firstImagePath == null) {
                firstImagePath = path;
            }
            // 拿到每一宅图片的文件夹路径
            File parentFile = new File(path).getParentFile();
            if (parentFile == null)
                continue;
            String dirPath = parentFile.getAbsolutePath();
            // 对当前的文件的父路径进行判断
            if (!mDirPaths.contains(dirPath)) {
                mDirPaths.add(dirPath);
                ImageFolder imageFolder = new ImageFolder();
                imageFolder.setDir(dirPath);
                imageFolder.setFirstImagePath(path);
                List<String> jpgsFile = AGFile.getJpgsFile(parentFile);
                int picSize = 0;
                // A null listing counts as zero images for the folder.
                if (jpgsFile != null) {
                    picSize = jpgsFile.size();
                }
                // Example: folders listing 5 and 3 files give a total of 8, whatever number of
                // rows the query returned.
                totalCount += picSize;
                imageFolder.setCount(picSize);
                imageFolderList.add(imageFolder);

                if (picSize > mMaxCount) {
                    mMaxCount = picSize;
                }
            }
        }
        mCursor.close();

        //获取所有的图片文件夹
        ImageFolder imageFolder = new ImageFolder();
        imageFolder.setDir(context.getString(R.string.str_all_images));
        imageFolder.setCount(totalCount);
        imageFolder.setFirstImagePath(firstImagePath);
        imageFolder.setAllImages(true);
        imageFolderList.add(0, imageFolder);
        // 扫描完成,辅助的HashSet也就可以释放内存
        mDirPaths.clear();
        albumInfo.setTotalCount(totalCount);
        albumInfo.setAllImageFolders(imageFolderList);
        albumInfo.setAllImgs(allImgs);
        return albumInfo;
    }
}
