/*
 * Screen where the user writes complaint text about a user number and an optional order, and sends
 * it to the server as an intervention request. A caller opens it through showActivity, which packs
 * both numbers into a bundle under "Key_Bundle" and starts it for a result with request code 1.
 * process reads the numbers back and closes the screen at once if the user number is not positive.
 * The submit button validates the remark text, posts it, and finishes the screen from the
 * request's result callback, while the title bar's help link opens the help center in a web view.
 */
package com.tw.sylero.ui.usercenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.ag.common.helper.BundleHelper;
import com.ag.common.http.model.CommonJson;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.AGActivity;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.common.UrlInfo;
import com.brabelor.library.model.common.WebViewParams;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.ui.common.WebViewActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.widgets.MultiEditText;

public class ApplyInterveneActivity extends BaseActivity {

    /**
     * Target user number from the "Key_Params" extra; zero or below counts as missing and ends the
     * screen in process.
     */
    private long mUserNumber;
    /**
     * Order id from the "Key_1" extra; it defaults to 0 when absent and, unlike the user number,
     * is sent without any check.
     */
    private long mOrderID;
    /**
     * Assigned by ApplyInterveneActivity_ViewBinding rather than in this class.
     */
    MultiEditText layout_et_remark;
    Button layout_btn_submit;
    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_apply_intervene;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mNormalTitleView.setTitleName(getString(R.string.str_apply_for_intervene));
        mNormalTitleView.setRightText(getString(R.string.str_help), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The help URL is read from the cached system settings at click time, not when the
                // page is built.
                UrlInfo temp = DataHelper.getInstance().getSystemSettingInfo().getUrlInfo();
                WebViewActivity.showActivity(ApplyInterveneActivity.this,
                        new WebViewParams(temp.getHelpCenterUrl(),"帮助中心"));
            }
        });
        // Clicks reach submit through onNoDoubleClick instead of a plain onClick.
        layout_btn_submit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // The keys must match setBundle; the default 0 makes a missing user number fail the check
        // below.
        mUserNumber = BundleHelper.getBundleLong(getIntent(),"Key_Params",0);
        mOrderID = BundleHelper.getBundleLong(getIntent(),"Key_1",0);
        if(mUserNumber <= 0){
            finishActivity();
            return;
        }
        // The remark hint is set only after the user number has passed the check.
        layout_et_remark.initEditText(getString(R.string.str_apply_for_intervene_tooltip));
    }

    /**
     * Uses the same two keys that process reads, so a change here must be made there too.
     */
    public static Bundle setBundle(long UserNumber , long mOrderID){
        Bundle bl = new Bundle();
        bl.putLong("Key_Params",UserNumber);
        bl.putLong("Key_1",mOrderID);
        return bl;
    }

    public static void showActivity(Activity aty,long UserNumber , long mOrderID){
        AGActivity.showActivityForResult(aty, ApplyInterveneActivity.class, 1,
                "Key_Bundle",setBundle(UserNumber,mOrderID));
    }

    private void submit() {
        String description = layout_et_remark.getEditContent();
        if (TextUtils.isEmpty(description)) {
            toast("请输入投诉内容");
            return;
        }
        // An empty description has already stopped with a toast; otherwise this sends the text,
        // two null arguments, the user number as a string and the raw order id.
        ServiceFactory.getInstance().getRxCommonHttp().addInvole(description, null , null, String.valueOf(mUserNumber),mOrderID,
                new ProgressSubscriber<CommonJson>(temp -> finishActivity(), ApplyInterveneActivity.this));
    }

}
