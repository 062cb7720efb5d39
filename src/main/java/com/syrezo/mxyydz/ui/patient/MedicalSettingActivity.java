/*
 * Screen with one switch for the OpenMode setting of the HeathFile module. The starting state
 * comes from the locally stored config. Each tap sends the switch state to the server. On success
 * the screen writes that state to the local store and sets result 118.
 */
package com.syrezo.mxyydz.ui.patient;

import android.os.Bundle;

import butterknife.BindView;

import com.ag.common.http.model.CommonJson;
import com.ag.controls.switchbutton.SwitchButton;
import com.ag.http.subscribers.ProgressSubscriber;
import com.syrezo.mxyydz.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.UserConfigInfo;
import com.brabelor.library.model.enums.ModularKeyType;
import com.brabelor.library.model.enums.ModularType;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DataHelper;

/**
 * 个人-病历设置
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
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        setUserConfigView();
        // The local store and the result are updated only in the success callback. The callback
        // reads isChecked() again at that moment instead of reusing the value that was sent.
        layout_switch_button.setOnClickListener(view -> ServiceFactory.getInstance().getRxUserHttp().setUserConfig(ModularType.HeathFile, ModularKeyType.OpenMode, layout_switch_button.isChecked(), new ProgressSubscriber<CommonJson>(result -> {
            DataHelper.getInstance().setUserConfigInfo(ModularType.HeathFile, ModularKeyType.OpenMode, layout_switch_button.isChecked());
            // 118 is the result code that MineFragment's onActivityResult checks before redrawing
            // its header.
            setResult(118);
        },this)));
    }

    private void setUserConfigView(){
        UserConfigInfo userConfigInfo = DataHelper.getInstance().getUserConfigInfo(ModularType.HeathFile, ModularKeyType.OpenMode);
        // With no stored config, the switch keeps its default from the layout.
        if (userConfigInfo != null){
            layout_switch_button.setChecked(userConfigInfo.isOpen());
        }
    }
}
