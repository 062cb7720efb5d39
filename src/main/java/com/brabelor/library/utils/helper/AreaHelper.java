/*
 * Loads the area list once, keeps it in a shared singleton cache and shows it in an area popup
 * anchored at a caller's view. showAreaDialog stores the context, anchor view, progress dialog,
 * check level and listener, then starts LoadAreaTask. The task shows the dialog, loads areas off
 * the main thread only when the cache is empty, and on the main thread fills the cache and opens
 * the popup. clear() empties the cache so the next call loads again.
 */
package com.brabelor.library.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;

import com.ag.controls.common.dialog.AGProgressDialog;
import com.brabelor.library.R;
import com.brabelor.library.model.common.SystemSettingInfo;
import com.brabelor.library.model.usercenter.AreaInfo;
import com.brabelor.library.widgets.popupwindow.AreaPopupWindow;

import java.util.ArrayList;
import java.util.List;

public class AreaHelper {
    /**
     * Shared cache across calls. It is filled only when empty and replaced, not appended, on each
     * load.
     */
    private List<AreaInfo> mAreaList = new ArrayList<>();
    private AGProgressDialog mDialog;
    private Context mContext;
    private View layout_popwindow;
    //回调接口
    private AreaPopupWindow.IAreaListener iAreaListener;
    /**
     * Defaults to 2. Every showAreaDialog call overwrites it.
     */
    private int mCheckLevel = 2; //检测层级数

    private AreaHelper() {
    }

    /**
     * Double-checked locking. It relies on the volatile instance field so other threads see a
     * fully built object.
     */
    public static AreaHelper getInstance() {
        if (null == instance) {
            synchronized (AreaHelper.class) {
                if (null == instance) {
                    instance = new AreaHelper();
                }
            }
        }
        return instance;
    }

    private static volatile AreaHelper instance;

    /**
     * After this, the next showAreaDialog goes back to DataHelper instead of reusing cached areas.
     */
    public void clear() {
        if (mAreaList != null && mAreaList.size() > 0) {
            mAreaList.clear();
        }
    }

    public void showAreaDialog(Context context, View view, AGProgressDialog dialog, AreaPopupWindow.IAreaListener iAreaListener) {
        showAreaDialog(context, view, dialog, 2, iAreaListener);
    }

    /**
     * 展示地址对话框
     *
     * @param level 检测层级
     */
    public void showAreaDialog(Context context, View view, AGProgressDialog dialog, int level, AreaPopupWindow.IAreaListener iAreaListener) {
        // The task reads these fields only when it finishes, so the values from the latest call
        // are the ones used.
        this.mDialog = dialog;
        this.mContext = context;
        this.iAreaListener = iAreaListener;
        this.layout_popwindow = view;
        this.mCheckLevel = level;
        new LoadAreaTask().execute();
    }

    private void showPopWindow() {
        // mContext must be an Activity, because show() receives it cast to Activity.
        AreaPopupWindow areaPopupWindow = new AreaPopupWindow(mContext, View.inflate(mContext, R.layout.dialog_area_list, null));
        areaPopupWindow.addData(mAreaList);
        areaPopupWindow.setCheckLevel(mCheckLevel);
        areaPopupWindow.show(layout_popwindow, (Activity) mContext, iAreaListener);
    }


    private class LoadAreaTask extends AsyncTask<Void, Void, List<AreaInfo>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown only if it is not already showing, so repeated calls do not show
            // it twice.
            if (mDialog != null && !mDialog.isShowing()) {
                mDialog.setBackClick(LoadAreaTask.this, true);
                mDialog.show();
            }
        }

        @Override
        protected void onPostExecute(List<AreaInfo> data) {
            super.onPostExecute(data);
            if (mDialog != null) {
                mDialog.dismiss();
            }
            // A null result means doInBackground skipped loading because the cache was filled, so
            // the cached list is shown. An empty result with an empty cache shows nothing.
            if (data == null || data.size() == 0) {
                if (mAreaList == null || mAreaList.size() <= 0) {
                    return;
                }

                if (mAreaList != null && mAreaList.size() > 0) {
                    showPopWindow();
                }
                return;
            }
            mAreaList.clear();
            mAreaList.addAll(data);
            showPopWindow();
        }

        @Override
        protected List<AreaInfo> doInBackground(Void... params) {
            // Returning null tells onPostExecute to reuse the cache without reloading.
            if (mAreaList != null && mAreaList.size() > 0) {
                return null;
            }
            List<AreaInfo> areaList = DataHelper.getInstance().getAreaList();
            SystemSettingInfo settingInfo = DataHelper.getInstance().getSystemSettingInfo();
            // For test users, the entries read from testarea.json are appended after the normal
            // areas.
            if (settingInfo.getTestConfig() != null && settingInfo.getTestConfig().isTestUser()) {
                areaList.addAll(DataHelper.getInstance().getAreaList("testarea.json"));
            }
            return areaList;
        }
    }
}
