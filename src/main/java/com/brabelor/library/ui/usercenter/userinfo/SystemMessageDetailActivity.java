/*
 * Loads one system notice by the ID given in its bundle and renders the notice's HTML content in a
 * WebView. setBundle writes the ID under the key that initMessageDetail reads. process starts the
 * fetch after the base setup.
 */
package com.brabelor.library.ui.usercenter.userinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.ag.common.helper.BundleHelper;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.SystemNoticeInfo;
import com.brabelor.library.ui.common.BaseActivity;

public class SystemMessageDetailActivity extends BaseActivity {
    WebView layout_webView;

    /**
     * Zero, the default when the extra is absent, or any negative value means there is no notice
     * to load.
     */
    private long msgID;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_system_message_detail;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_system_message));
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        initMessageDetail();
    }

    /**
     * 传递参数
     *
     * @param msgID 消息ID
     */
    public static Bundle setBundle(long msgID) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Object", msgID);
        return bundle;
    }

    /**
     * 消息详情
     */
    private void initMessageDetail(){
        msgID = BundleHelper.getBundleLong(getIntent(), "Key_Object", 0);
        // Without a positive ID the screen closes at once and no request is made.
        if (msgID <= 0) {
            finishActivity();
            return;
        }
        ServiceFactory.getInstance().getRxCommonHttp().getSystemNoticeObject(msgID, new ProgressSubscriber<SystemNoticeInfo>(entity -> {
            // A missing notice or empty content only shows the server-error toast; the WebView
            // stays blank and the screen stays open.
            if (entity == null || TextUtils.isEmpty(entity.getContent())) {
                toast(getString(R.string.str_http_server_error));
            } else {
                // A null encoding means the content is not Base64-encoded, so '%' and '#' are
                // percent-encoded to keep them from being read as escapes or a fragment.
                layout_webView.loadData(entity.getContent().replace("%", "%25").replace("#", "%23"), "text/html; charset=UTF-8", null);
            }
        }, this));
    }
}
