/*
 * Shows a short profile of a user who is not yet a contact and offers a button to start adding
 * them as a Suffer friend. Callers pass a numeric user ID, a source type and an optional
 * recommendation extra. These travel in the intent bundle and are read back in initSuffer. The ID
 * fetches the base profile that fills the top view and the age and area rows. The add button hands
 * all three values, plus FriendType.Suffer, on to AuthenticationActivity.
 */
package com.tw.sylero.ui.chat.suffer;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ag.common.helper.BundleHelper;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.controls.customview.NoShadowButton;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.tw.sylero.R;
import com.tw.sylero.ui.chat.friend.AuthenticationActivity;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.usercenter.UserBaseInfo;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.widgets.UserTopView;

import butterknife.BindView;

/**
 * 病人 简介
 */

public class SufferSimpleActivity extends BaseActivity {

    @BindView(R.id.layout_top)
    UserTopView layout_top;
    @BindView(R.id.layout_age)
    NormalTextImageRightView layout_age;
    @BindView(R.id.layout_area)
    NormalTextImageRightView layout_area;
    @BindView(R.id.layout_img_back)
    ImageView layout_img_back;
    @BindView(R.id.layout_add_suffer)
    NoShadowButton mLayoutAddSuffer;
    /**
     * Read from the intent in initSuffer. The initial empty string is replaced before any request.
     */
    private String mUserNumber = "";//用户id
    /**
     * Both values are passed unchanged to AuthenticationActivity; neither is used on this page.
     */
    private String mSourceType;
    private String mRecommendExt;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_suffer_simple;
    }

    @Override
    protected void initPageView() {
        super.initPageView();

        AppHelper.setUserTopViewHeight(layout_top);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        layout_img_back.setOnClickListener(view -> backActivity());

        mLayoutAddSuffer.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        initSuffer();
    }

    /**
     * Sets only the user number, so a page opened through this bundle has no Key_1 or Key_2
     * entries.
     */
    public static Bundle setBundle(String params) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", params);
        return bundle;
    }

    /**
     * Key_1 holds the source type and Key_2 the recommendation extra. The extra is null when the
     * three-argument showActivity is used.
     */
    private static Bundle setBundle(String params, String sourceType, String recommendExt) {
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", params);
        bundle.putString("Key_1", sourceType);
        bundle.putString("Key_2", recommendExt);
        return bundle;
    }

    private void initSuffer() {
        mUserNumber = BundleHelper.getBundleString(getIntent(), "Key_Params");
        mSourceType = BundleHelper.getBundleString(getIntent(), "Key_1");
        mRecommendExt = BundleHelper.getBundleString(getIntent(), "Key_2");
        // Without a user number there is nothing to load, so the page closes before making the
        // request.
        if (TextUtils.isEmpty(mUserNumber)) {
            finishActivity();
            return;
        }
        // The profile request is tied to this activity through ProgressSubscriber. A null result
        // leaves the rows unfilled.
        ServiceFactory.getInstance().getRxUserHttp().getUserBaseInfo(mUserNumber, new ProgressSubscriber<>(userBaseInfo -> {
            if (userBaseInfo == null) return;

            setUserViews(userBaseInfo);
        }, SufferSimpleActivity.this));
    }

    private void setUserViews(UserBaseInfo userBaseInfo) {
        layout_top.initUserBaseInfo(userBaseInfo);
        layout_age.setRightValue(String.valueOf(userBaseInfo.getAge()));
        layout_area.setRightValue(StringUtils.SafeString(userBaseInfo.getAreasName()));
    }

    /////////////////////////////////////////////////////////////点击事件

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);

        // Only the add button is routed here, and the base handler runs first.
        if (v.getId() == R.id.layout_add_suffer) {
            clickSuffer();//验证糖友
        }
    }

    /**
     * 点击糖友
     */
    void clickSuffer() {
        // Sends the values read from the intent, so the source type and extra reach the
        // verification page exactly as the caller supplied them.
        launchActivity(AuthenticationActivity.class, AuthenticationActivity.setBundle(mUserNumber, FriendType.Suffer, mSourceType, mRecommendExt));
    }

    //////////////////////////////////////////////////////////view
    public static void showActivity(Activity context, long params, String sourceType) {
        // Same as the four-argument form, with no recommendation extra.
        showActivity(context, params, sourceType, null);
    }

    public static void showActivity(Activity context, long params, String sourceType, String recommendExt) {
        // The long ID becomes its decimal text, so 1024 becomes "1024". The page starts for a
        // result with request code 1.
        AGActivity.showActivityForResult(context, SufferSimpleActivity.class, 1, "Key_Bundle", setBundle(String.valueOf(params), sourceType, recommendExt));
    }

    @Override
    protected void setStatusBar() {
        setStatusBarTranslucent();
    }
}
