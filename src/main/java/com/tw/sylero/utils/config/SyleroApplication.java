package com.tw.sylero.utils.config;

import com.tw.sylero.R;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.model.ThirdPushParams;
import com.brabelor.library.utils.helper.InitHelper;

/**
 * 程序入口
 */
public class SyleroApplication extends MyApplication {

    @Override
    public void initParams() {
        //数据库初始化
        RealmHelper.getInstance().init(this, "sylero.realm");
        //初始化: base url, brand, crash report app id
        InitHelper.getInstance().init(this, getString(R.string.base_url), "patient", "YOUR_APP_ID");
        //签名Key
        InitHelper.getInstance().initKey("YOUR_SIGN_KEY");
        //环信初始化
        InitHelper.getInstance().initEMChat(false, new ThirdPushParams());
        // The remote-prescription tab is offered; it still shows only for the "店员" role.
        setMedicineView(true);
    }
}
