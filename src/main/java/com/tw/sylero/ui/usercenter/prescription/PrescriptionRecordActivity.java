/*
 * A tabbed activity with three PrescriptionRecordFragment pages, one per status string, all
 * sharing the order type from the launching intent. The title depends on that type. The title
 * bar's right image opens a date range dialog, and the chosen range goes only to the page
 * currently shown.
 */
package com.tw.sylero.ui.usercenter.prescription;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.tw.sylero.R;
import com.brabelor.library.ui.common.BaseTabLayoutActivity;
import com.brabelor.library.widgets.dialog.DateChoice2Dialog;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionRecordActivity extends BaseTabLayoutActivity {

    /**
     * Starts with request code 1; the type sits under "Key_1" inside the bundle passed as
     * "Key_Bundle".
     */
    public static void showActivity(Activity activity,String type) {
        Bundle bundle=new Bundle();
        bundle.putString("Key_1",type);
        AGActivity.showActivityForResult(activity, PrescriptionRecordActivity.class,1,"Key_Bundle",bundle);
    }

    private String mOrderType;

    @Override
    protected void initPageView() {
        super.initPageView();

        mOrderType= BundleHelper.getBundleString(getIntent(),"Key_1");
        // A missing or empty type aborts the screen with a NullPointerException carrying the
        // parameter-error string.
        if(TextUtils.isEmpty(mOrderType)){
            throw new NullPointerException(getString(R.string.str_param_error));
        }

        // Type "4" gives "处方记录"; any other type gives "药师审方记录".
        mNormalTitleView.setTitleName(mOrderType.equals("4")?"处方记录":"药师审方记录");
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        mNormalTitleView.setRightImage(R.mipmap.pharmacy_remote_time, v-> {

            DateChoice2Dialog dialog = new DateChoice2Dialog(mContext, (beginTime, endTime)-> {
                //刷新数据
                Fragment fragment = mAdapter.getItem(pager.getCurrentItem());
                if(fragment!=null&& fragment instanceof PrescriptionRecordFragment){
                    ((PrescriptionRecordFragment) fragment).loadByDate(beginTime,endTime);
                }
            });
            dialog.show();
        });

    }

    @Override
    protected List<Fragment> getFragmentList() {
        List<Fragment> list=new ArrayList<>();
        // The page order must match the titles in getFragmentTitles.
        list.add(PrescriptionRecordFragment.newInstance(mOrderType,"待完成"));
        list.add(PrescriptionRecordFragment.newInstance(mOrderType,"已完成"));
        list.add(PrescriptionRecordFragment.newInstance(mOrderType,"已取消"));
        return list;
    }

    @Override
    protected List<String> getFragmentTitles() {
        List<String> list=new ArrayList<>();
        list.add("待完成");
        list.add("已完成");
        list.add("已取消");
        return list;
    }
}
