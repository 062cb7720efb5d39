/*
 * Settings page with a single switch for the health-file open mode. On start the switch is set
 * from the config cached in DataHelper. Each tap sends the new checked state to the server. Only
 * after the server succeeds are the cache and the activity result updated, so the caller sees 118
 * just when a change was saved.
 */
package com.tw.sylero.ui.patient;

import android.os.Bundle;

import butterknife.BindView;

import com.ag.controls.switchbutton.SwitchButton;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DataHelper;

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
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        setUserConfigView();

        // The switch has already toggled by the time the click fires, so isChecked() is the value
        // being requested.
        layout_switch_button.setOnClickListener(v -> ServiceFactory.getInstance().getRxUserHttp().setUserConfig(
                ModularType.HeathFile, ModularKeyType.HealthFile_OpenMode, layout_switch_button.isChecked(), new ProgressSubscriber<>(commonJson -> {
                    DataHelper.getInstance().setUserConfigInfo(
                            ModularType.HeathFile, ModularKeyType.HealthFile_OpenMode, layout_switch_button.isChecked());
                    // Result 118 is set only on success, so a caller reading it knows the setting
                    // was saved.
                    setResult(118);
                }, MedicalSettingActivity.this)
        ));
    }

    private void setUserConfigView() {
        UserConfigInfo mUserConfigInfo = DataHelper.getInstance().getUserConfigInfo(ModularType.HeathFile, ModularKeyType.HealthFile_OpenMode);
        // When nothing is cached for this key, the switch keeps the checked state from its layout.
        if (mUserConfigInfo != null)
            layout_switch_button.setChecked(mUserConfigInfo.isOpen());
    }
}
