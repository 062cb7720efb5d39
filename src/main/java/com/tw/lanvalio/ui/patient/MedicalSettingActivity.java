/*
 * Shows one switch for the health-file open-mode setting, starting from the locally cached user
 * config. Each tap sends the switch's state to the server; only in the success callback is the
 * local cache updated and result 118 set for the caller.
 */
package com.tw.lanvalio.ui.patient;

import android.os.Bundle;

import butterknife.BindView;

import com.ag.controls.switchbutton.SwitchButton;
import com.tw.lanvalio.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DataHelper;

/**
 * <p>Title: (病历设置页面)</p>
 */
public class MedicalSettingActivity extends BaseActivity {
    @BindView(R.id.layout_switch_button)
    SwitchButton layout_switch_button;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_medical_setting;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_medical_setting));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle bundle) {
        super.process(bundle);
        // If nothing is cached, the switch keeps its layout default.
        setUserConfigView();
        layout_switch_button.setOnClickListener(view -> ServiceFactory.getInstance().getRxUserHttp().setUserConfig(
                ModularType.HeathFile, ModularKeyType.OpenMode, layout_switch_button.isChecked(),
                new ProgressSubscriber(result -> {
                    // The cache is written only after the server accepts the change, so a failed
                    // request leaves the cached value as it was.
                    DataHelper.getInstance().setUserConfigInfo(ModularType.HeathFile, ModularKeyType.OpenMode, layout_switch_button.isChecked());
                    // Result 118 tells the caller that the setting was saved.
                    setResult(118);
                }, this)));
    }

    private void setUserConfigView() {
        UserConfigInfo userConfigInfo = DataHelper.getInstance().getUserConfigInfo(ModularType.HeathFile, ModularKeyType.OpenMode);
        // A null config means nothing is cached yet, and the switch is left untouched.
        if (userConfigInfo != null) {
            layout_switch_button.setChecked(userConfigInfo.isOpen());
        }
    }
}
