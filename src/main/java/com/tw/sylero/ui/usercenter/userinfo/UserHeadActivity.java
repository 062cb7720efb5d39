/*
 * Uploads a chosen head image file, displays the image the server returns, and stores that image's
 * URL in the cached user info.
 */
package com.tw.sylero.ui.usercenter.userinfo;

import com.ag.http.subscribers.ProgressSubscriber;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.ui.usercenter.userinfo.BaseUserHeadActivity;
import com.brabelor.library.utils.helper.DataHelper;

import java.io.File;

public class UserHeadActivity extends BaseUserHeadActivity {


    @Override
    protected void uploadImages(String path) {
        ServiceFactory.getInstance().getRxCommonHttp().uploadUserHeadImage(
                new ProgressSubscriber<>(commonJson -> {

                    // The server returns the new image's URL in the message field of the response.
                    String url = commonJson.getMessage();

                    ImageLoader.getInstance().displayImage(url, mLayoutImgHead);

                    // Read, change, write back: only headPortrait changes, and the other cached
                    // user fields are kept.
                    UserBaseInfo userBaseInfo = DataHelper.getInstance().getUserBaseInfo();
                    userBaseInfo.setHeadPortrait(url);
                    DataHelper.getInstance().setUserBaseInfo(userBaseInfo);
                    // Result code 118 goes to whichever screen started this one, and it is set
                    // only after a successful upload.
                    setResult(118);

                }, this), new File(path));
    }

}
