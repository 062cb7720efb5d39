/*
 * Head-image screen that uploads the chosen file through the common HTTP service. On success it
 * shows the returned URL in mLayoutImgHead, writes that URL into DataHelper's cached user record
 * and sets result code 118. BaseUserHeadActivity supplies the rest of the screen, and this class
 * supplies only the upload step.
 */
package com.tw.lanvalio.ui.usercenter.userinfo;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.rxjava.subscribers.ProgressSubscriber;
import com.brabelor.library.ui.usercenter.userinfo.BaseUserHeadActivity;
import com.brabelor.library.utils.helper.DataHelper;

import java.io.File;

public class UserHeadActivity extends BaseUserHeadActivity {
    @Override
    protected void uploadImages(String imgPath) {
        ServiceFactory.getInstance().getRxCommonHttp().uploadUserHeadImage(
                new ProgressSubscriber<>(result -> {

                    // The URL of the uploaded image comes back in the result's message field.
                    String tmpUrl = result.getMessage();
                    ImageLoader.getInstance().displayImage(tmpUrl, mLayoutImgHead);

                    UserBaseInfo localUser = DataHelper.getInstance().getUserBaseInfo();
                    localUser.setHeadPortrait(tmpUrl);
                    DataHelper.getInstance().setUserBaseInfo(localUser);
                    setResult(118);
                }, this), new File(imgPath));
    }
}
