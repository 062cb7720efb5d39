package com.brabelor.library.ui.usercenter.setting;

import android.os.Bundle;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.ag.common.res.AGPackage;
import com.brabelor.library.R;
import com.brabelor.library.ui.common.BaseActivity;

import java.util.Calendar;
import java.util.Locale;

public class AboutUSActivity extends BaseActivity {

    TextView layout_tv_version;
    TextView mLayoutTvCopyright;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_about_us));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        layout_tv_version.setText("V" + AGPackage.getPackageVersion(this));

        // 修改版权年前为当前年份
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(DateUtil.getChinaTimeMillis());
        // Calendar.getInstance uses the device's default time zone, so the year is the one that
        // zone gives for the timestamp.
        int currentYear = calendar.get(Calendar.YEAR);
        mLayoutTvCopyright.setText(String.format(Locale.CHINA, getString(R.string.str_version_plain), currentYear));
    }
}
