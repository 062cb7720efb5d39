/*
 * Collects a correction report: the user picks an area, types the full name of a school or unit,
 * and the title's submit action sends both to the server. The caller's label, passed in the
 * bundle, sets the wording and the endpoint. The default label 学校 goes to schoolRecovery, and any
 * other label, such as 单位 from HospitalChooseActivity, goes to workRecovery. On success the screen
 * closes through updateSuccessAndFinish.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AreaHelper;

/**
 * 学校纠错
 */

public class SchoolRecoveryActivity extends BaseActivity {
    View layout_popwindow;
    NormalTextImageRightView mLaoutArea;
    EditText mLayoutEtContent;

    private String mName;
    /**
     * Set only by the area dialog; submit refuses to send while it is empty.
     */
    private String mAreaIds; //地区ID

    public static void showActivity(Activity activity, String param) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", param);
        // The label goes under Key_Params, which initPageView reads back; the request code is
        // always 1.
        AGActivity.showActivityForResult(activity, SchoolRecoveryActivity.class, 1, "Key_Bundle", bundle);
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_school_recovery;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        //获取传递过来的数据
        mName = BundleHelper.getBundleString(getIntent(), "Key_Params");
        // A missing or empty label falls back to 学校, which also selects the school endpoint in
        // submit.
        if (TextUtils.isEmpty(mName))
            mName = "学校";


        // With the label 单位 this title becomes 单位纠错 and the hint below becomes 请填写单位全称.
        mNormalTitleView.setTitleName(String.format("%s纠错", mName));
        mNormalTitleView.setLeftImageClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backActivity();
            }
        });
        mNormalTitleView.setRightText(getString(R.string.str_submit), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        mLaoutArea.setLeftTitle("所在地区");
        mLayoutEtContent.setHint(String.format("请填写%s全称", mName));

    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLaoutArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAreaDialog();
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    /**
     * 显示地区列表选择
     */
    private void showAreaDialog() {
        AreaHelper.getInstance().showAreaDialog(SchoolRecoveryActivity.this, layout_popwindow, mDialog, (areaName, areaIds) -> {
            mAreaIds = areaIds;
            // The area name is shown in the row while its ids are kept for submission.
            mLaoutArea.setRightValue(areaName);
        });
    }

    /**
     * 提交
     */
    private void submit(){
        if (TextUtils.isEmpty(mAreaIds)) {
            toast("请选择所在地区");
            return;
        }
        // Surrounding whitespace is trimmed, so input of only spaces counts as empty.
        String content = mLayoutEtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            toast(String.format("请填写%s全称", mName));
            return;
        }

        // Only the exact default label picks the school endpoint; both calls pass an empty string
        // as the third argument.
        if (mName.equals("学校")) {
            ServiceFactory.getInstance().getRxCommonHttp().schoolRecovery(mAreaIds, content, "", new ProgressSubscriber<>(entity -> updateSuccessAndFinish(),this));
        }else{
            ServiceFactory.getInstance().getRxCommonHttp().workRecovery(mAreaIds, content, "", new ProgressSubscriber<>(entity -> updateSuccessAndFinish(),this));
        }
    }
}
