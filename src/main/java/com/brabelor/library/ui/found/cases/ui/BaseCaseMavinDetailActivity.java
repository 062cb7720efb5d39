/*
 * Shows one expert's profile, counts and subscription state, and embeds a case-list fragment that
 * the subclass supplies. The user number comes from the intent bundle made by setBundle. process
 * installs the fragment and requests the expert, and initData fills the views once the answer
 * arrives. Collect, like and subscribe go through the double-click listener; on success they
 * update mMavinInfo in place and set hasUpdate. On back, a changed expert is returned to the
 * caller with result code 118, and a payment result reloads the expert. Subclasses decide what the
 * subscribe-count tap and a created order lead to.
 */
package com.brabelor.library.ui.found.cases.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.customview.NoShadowButton;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.MavinInfo;
import com.brabelor.library.model.cases.OrderPayInfo;
import com.brabelor.library.model.enums.CasesState;
import com.brabelor.library.model.enums.OrderPayType;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.ImageHelper;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;

import java.util.Locale;

/**
 * Description：专家详情
 */
public abstract class BaseCaseMavinDetailActivity extends BaseActivity {

    ImageView layoutImgUser;
    TextView layoutTvHospital;
    TextView layoutTvName;
    LinearLayout layout_collect;
    ImageView layoutImgCollect;
    TextView layoutTvCollect;
    TextView layoutTvDescTitle;
    ImageView layoutImgDesc;
    LinearLayout layoutDoctorDesc;
    TextView layoutTvSubscribeCount;
    LinearLayout layout_like_view;
    ImageView layout_like_view_img;
    TextView layoutTvLikeCount;
    LinearLayout layoutFragmentRoot;
    NoShadowButton layoutBtnOpened;
    View layoutLineBottomCenter;
    NoShadowButton layoutBtnSubscribe;
    RelativeLayout layoutBottomView;
    RelativeLayout activityCaseExpertDetail;
    ObservableScrollView layoutScrollView;

    /**
     * Defaults to 0 when the intent has no number, and is sent unchanged in every request.
     */
    protected long mUserNumber;
    /**
     * Null until the first successful load. Clicks are ignored while it is null.
     */
    protected MavinInfo mMavinInfo;
    /**
     * Kept apart from the server counts so that a like or an unlike can change the shown number
     * locally.
     */
    private int mLikeCount;

    public static Bundle setBundle(long userNumber) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", userNumber);
        return bundle;
    }

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_case_expert_detail;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mUserNumber = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        if (mNormalTitleView != null) {
            mNormalTitleView.setTitleName("专家详情");
        }
        // The bottom bar stays hidden until setSubscribedView runs after the expert loads.
        layoutBottomView.setVisibility(View.GONE);
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        layout_collect.setOnClickListener(mDoubleClickListener);
        layout_like_view.setOnClickListener(mDoubleClickListener);
        layoutBtnSubscribe.setOnClickListener(mDoubleClickListener);
        layoutTvSubscribeCount.setOnClickListener(mDoubleClickListener);
        // The description folds open and shut.
        layoutImgDesc.setOnClickListener(v -> {
            // Each tap toggles the description, and the arrow turns 180 degrees while it is open.
            boolean show = layoutDoctorDesc.getVisibility() != View.VISIBLE;
            layoutDoctorDesc.setVisibility(show ? View.VISIBLE : View.GONE);
            layoutImgDesc.setRotation(show ? 180 : 0);
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // setSubscribedView later uses this to detect the expert's own page.
        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
        // commitAllowingStateLoss commits even after the activity's state has been saved, so the
        // fragment change may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_fragment_root,
                getMavinCasesFragment(mUserNumber, CasesState.Published, SubscribeType.All, "暂无发表的病例")).commitAllowingStateLoss();
        initServerData();
    }

    private void initServerData() {
        // A null answer leaves the earlier mMavinInfo and the views as they were.
        ServiceFactory.getInstance().getRxMavinHttp().getMavinSingle(mUserNumber, new ProgressSubscriber<>(info -> {
            if (info == null) {
                return;
            }
            mMavinInfo = info;
            initData();
        }, this));
    }

    private void initData() {
        ImageHelper.setHeadImage(mMavinInfo.getHeadPortrait(), layoutImgUser);
        layoutTvName.setText(mMavinInfo.getTrueName());
        // A missing place or title becomes an empty string, so the two-space gap remains.
        layoutTvHospital.setText(String.format("%s  %s", nonNull(mMavinInfo.getLicensedPlace()), nonNull(mMavinInfo.getProfessionalTitles())));
        layoutTvDescTitle.setText(TextUtils.isEmpty(mMavinInfo.getSpecialty()) ? "擅长：暂无" : "擅长：" + mMavinInfo.getSpecialty());
        // Each load resets the like count from the server, which discards any earlier local
        // change.
        mLikeCount = mMavinInfo.getStatisticData().getCounts().getLikeCount();
        setCountView();
        setCollectView();
        setLikeView();
        setSubscribedView();
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    private void setCountView() {
        layoutTvSubscribeCount.setText(String.format(Locale.CHINA, "%d人订阅  已发布%d个病例",
                mMavinInfo.getStatisticData().getCounts().getSubscribeCount(),
                mMavinInfo.getStatisticData().getCounts().getReleaseCount()));
        layoutTvLikeCount.setText(String.valueOf(mLikeCount));
    }

    private void setCollectView() {
        boolean collect = mMavinInfo.getStatisticData().getHandles().isCollection();
        layoutImgCollect.setImageResource(collect ? R.mipmap.thesis_mark_tu_on : R.mipmap.thesis_mark_tu);
        layoutTvCollect.setText(collect ? "已收藏" : "收藏");
    }

    private void setLikeView() {
        boolean like = mMavinInfo.getStatisticData().getHandles().isLike();
        layout_like_view_img.setImageResource(like ? R.mipmap.thesis_mark_tu_on : R.mipmap.thesis_mark_tu);
    }

    /**
     * A subscribed expert shows "已订阅" until the end date; otherwise the price and the
     * subscribe button. The expert's own page has no bottom bar.
     */
    private void setSubscribedView() {
        // The bar is hidden only when the logged-in user's number equals the page's. With no
        // logged-in user the bar shows.
        boolean self = mUserBaseInfo != null && mUserBaseInfo.getUserNumber() == mUserNumber;
        layoutBottomView.setVisibility(self ? View.GONE : View.VISIBLE);
        boolean subscribed = mMavinInfo.getStatisticData().getHandles().isSubscribe();
        layoutBtnOpened.setVisibility(subscribed ? View.VISIBLE : View.GONE);
        layoutLineBottomCenter.setVisibility(subscribed ? View.GONE : View.VISIBLE);
        layoutBtnSubscribe.setVisibility(subscribed ? View.GONE : View.VISIBLE);
        if (subscribed) {
            layoutBtnOpened.setText(String.format("已订阅（%s到期）", nonNull(mMavinInfo.getSubscribeEndTime())));
        } else {
            // The price is formatted to two decimals, so 9.9 shows as 9.90.
            layoutBtnSubscribe.setText(String.format(Locale.CHINA, "订阅 ¥%.2f", mMavinInfo.getSubscribePrice()));
        }
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        // Until the expert has loaded, only the base handling runs.
        if (mMavinInfo == null) {
            return;
        }
        if (v == layout_collect) {
            collectMavin();
        } else if (v == layout_like_view) {
            likeMavin();
        } else if (v == layoutBtnSubscribe) {
            subscribe();
        } else if (v == layoutTvSubscribeCount) {
            onReportedClick(mUserNumber);
        }
    }

    private void collectMavin() {
        // The requested state is the inverse of the current one. It is written into mMavinInfo
        // only after the server succeeds.
        boolean collect = !mMavinInfo.getStatisticData().getHandles().isCollection();
        // One subscriber serves both the add request and the cancel request.
        ProgressSubscriber subscriber = new ProgressSubscriber<>(json -> {
            mMavinInfo.getStatisticData().getHandles().setCollection(collect);
            setCollectView();
            hasUpdate = true;
        }, this);
        if (collect) {
            ServiceFactory.getInstance().getRxMavinHttp().addMavinCollection(mUserNumber, subscriber);
        } else {
            ServiceFactory.getInstance().getRxMavinHttp().cancelMavinCollection(mUserNumber, subscriber);
        }
    }

    private void likeMavin() {
        // The server's isDo answer sets the new like state, not the earlier one. The count moves
        // by one but never below 0, so an unlike at 0 stays 0.
        ServiceFactory.getInstance().getRxMavinHttp().addMavinLike(mUserNumber, new ProgressSubscriber<>(likeResult -> {
            boolean like = likeResult.isDo();
            mMavinInfo.getStatisticData().getHandles().setLike(like);
            mLikeCount = Math.max(0, mLikeCount + (like ? 1 : -1));
            setLikeView();
            setCountView();
            hasUpdate = true;
        }, this));
    }

    private void subscribe() {
        // The order is created only after the dialog is confirmed, and the resulting OrderPayInfo
        // goes to the subclass through onSubscribeClick.
        DialogHelper.getInstance().showBottomDialog(this, "订阅后不支持退订、转让，请再次确认", "立即订阅", confirm ->
                ServiceFactory.getInstance().getRxCaseHttp().createCaseOrder(OrderPayType.Mavin.getType(), mUserNumber,
                        new ProgressSubscriber<>(this::onSubscribeClick, this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 299: paid. The expert is reloaded so the subscription shows, and the caller is told.
        if (resultCode == 299) {
            initServerData();
            hasUpdate = true;
            mResultIntent.putExtra("Key_1", "支付成功");
        }
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // A result is set only when something changed and the expert is loaded. The intent may
        // also carry the payment message put in by onActivityResult.
        if (hasUpdate && mMavinInfo != null) {
            mResultIntent.putExtra("Key_Object", mMavinInfo);
            setResult(118, mResultIntent);
        }
    }

    /**
     * 已发布病例
     */
    public abstract void onReportedClick(long userNumber);

    /**
     * 订阅订单已生成，去支付
     */
    public abstract void onSubscribeClick(OrderPayInfo orderPayInfo);

    /**
     * 专家的病例列表
     */
    public abstract Fragment getMavinCasesFragment(long userNumber, CasesState casesState, SubscribeType payType, String tooltip);
}
