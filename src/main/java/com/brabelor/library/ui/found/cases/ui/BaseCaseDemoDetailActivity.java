/*
 * Shows one case fetched by its ID and adapts the page to the viewer: the author of an unreleased
 * case, the author of a released one, a subscriber, or another user who must pay. initPageView
 * reads the ID and closes the page if it is not positive. process then fetches the case, and
 * initData fills the views and picks the title and bottom buttons. Taps on the five registered
 * views go to setOnDoubleClickListener, which routes them to buying, subscribing, liking, playback
 * or the abstract hooks subclasses supply. Collect and like results change mCaseInfo in place and
 * set hasUpdate, so going back returns the changed case with result 118.
 */
package com.brabelor.library.ui.found.cases.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.util.ScreenUtils;
import com.ag.controls.popupview.ActionItem;
import com.ag.controls.popupview.TitlePopup;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.cases.MavinInfo;
import com.brabelor.library.model.cases.OrderPayInfo;
import com.brabelor.library.model.cases.StatisticData;
import com.brabelor.library.model.common.ShareRequestParams;
import com.brabelor.library.model.enums.CasesState;
import com.brabelor.library.model.enums.OrderPayType;
import com.brabelor.library.model.eventbus.AudioDownloadEvent;
import com.brabelor.library.model.eventbus.PlayStatusChangeEvent;
import com.brabelor.library.modules.pay.PaySuccessActivity;
import com.brabelor.library.modules.player.event.PlayProgressChangeEvent;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.service.PlaybackService;
import com.brabelor.library.modules.player.ui.MusicPlayerActivity;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.MusicPlayerHelper;
import com.brabelor.library.utils.helper.PopupHelper;
import com.brabelor.library.utils.helper.ShareHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalCaseItemView;
import com.brabelor.library.widgets.dialog.AppDialog;
import com.brabelor.library.widgets.dialog.ConfirmDialog;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseCaseDemoDetailActivity extends BaseActivity {

    /**
     * Null until getCaseSingle delivers a record; setOnDoubleClickListener checks it and shows a
     * toast instead of acting.
     */
    protected CaseInfo mCaseInfo;
    /**
     * Read from the intent under "Key_Params"; a missing key gives 0, and any value of 0 or less
     * closes the page.
     */
    protected long mCaseID;
    /**
     * Reset on every initData pass, so after the refetch that follows a payment the read time
     * counts from that point.
     */
    protected long mEnterTime;
    /**
     * Assigned only when the ID is valid, which is why onResume and onPause null-check it.
     */
    protected MusicPlayerHelper musicPlayerHelper;

    /**
     * Loaded only for subscribers and the author; startAudioPlayer does nothing while it is null.
     */
    protected AudioPlayer mAudioPlayer;

    /**
     * Created once and reused; the isShowing check in showFreeDeclarationDialog keeps it from
     * being shown twice.
     */
    protected ConfirmDialog mShowCaseDialog;

    RelativeLayout activityCaseDemoDetail;
    Button layoutBtnBuy;
    Button layoutBtnSubscribe;
    View layoutLine1;
    View layoutLine3;
    View layoutLineBottomCenter;
    NormalCaseItemView layoutCaseItemDoc;
    NormalCaseItemView layoutCaseItemResult;
    NormalCaseItemView layoutCaseItemDesc;
    View layoutLine2;
    TextView layoutTvLike;
    TextView layoutTvLook;
    LinearLayout layout_like;
    TextView layoutTvDate;
    ImageView layoutImgLike;
    ImageView layoutImgPlayer;
    TextView layoutTvVoiceLength;
    TextView layoutTvVoiceTitle;
    RelativeLayout layoutVoices;
    protected TextView layoutTvName;
    TextView layout_tv_case_title;
    TextView layout_tv_type;
    TextView layout_tv_download;
    RelativeLayout layout_buttons;
    RelativeLayout layout_likes;
    TextView layout_tv_buy_count;
    LinearLayout layout_bottom_view;
    LinearLayout layout_like_view;
    ImageView layout_like_view_img;
    ImageView layout_img_download;
    LinearLayout layout_download_control;

    /**
     * Builds the bundle under the same key initPageView reads, so a launcher that uses it passes
     * the ID this page expects.
     */
    protected static Bundle setBundle(long caseID) {
        Bundle bundle = new Bundle();
        bundle.putLong("Key_Params", caseID);
        return bundle;
    }

    /**
     * Colour resource given to the line of each of the three case item views.
     */
    public abstract int getLineBackgroundRes();

    /**
     * Icon for the first right title slot, shown to everyone except the author of the case.
     */
    public abstract int getNavigationMenuIcon();

    /**
     * Receives the user number of the case's author, not of its doctor.
     */
    public abstract void toMavinDetailActivity(long userNumber);

    /**
     * Receives the order created for this case by buy; payment is left to the subclass.
     */
    public abstract void onBuy(OrderPayInfo mOrderPayInfo);

    /**
     * Receives the order created by subscribe, which is keyed by the author's user number.
     */
    public abstract void onSubscribe(OrderPayInfo mOrderPayInfo);

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_case_demo_detail;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
        mCaseID = BundleHelper.getBundleLong(getIntent(), "Key_Params", 0);
        if (mCaseID <= 0) {
            finishActivity();
            return;
        }

        // Not reached when the ID is invalid, so musicPlayerHelper stays null then.
        initMusicPlayHelper();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        // Default player shortcut on the second right slot; initAudioPlayerButtons may set it
        // again.
        mNormalTitleView.setRightImageClick2(v -> MusicPlayerActivity.showActivity(this, null));
        // All five views share mDoubleClickListener, which ends in setOnDoubleClickListener below.
        layoutTvName.setOnClickListener(mDoubleClickListener);
        layoutVoices.setOnClickListener(mDoubleClickListener);
        layout_like.setOnClickListener(mDoubleClickListener);
        layoutBtnBuy.setOnClickListener(mDoubleClickListener);
        layoutBtnSubscribe.setOnClickListener(mDoubleClickListener);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Runs after views and listeners are set, since the callback writes to the views.
        initServerData();
    }

    private void initServerData() {
        ServiceFactory.getInstance().getRxCaseHttp().getCaseSingle(mCaseID, new ProgressSubscriber<>(record -> {
            // A null record leaves nothing to show, so the page closes.
            if (record == null) {
                finishActivity();
                return;
            }

            mCaseInfo = record;
            initData();
            // The disclaimer opens automatically only when the server's show flag asks for it.
            if (mCaseInfo.getShowHand() != null && mCaseInfo.getShowHand().isShowCureExplain()) {
                showFreeDeclarationDialog();
            }

        }, this));
    }

    private void initMusicPlayHelper() {
        musicPlayerHelper = MusicPlayerHelper.getInstance();
    }

    protected void initAudioPlayerButtons() {
        // With no stored play list the title buttons keep the listeners set in
        // initPageViewListener.
        if (RealmHelper.getInstance().getPlayList() == null) {
            return;
        }

        // The author of an unreleased case uses the first title slot, everyone else the second one
        int paths = 0;
        if (mCaseInfo.getUserNumber() == mUserBaseInfo.getUserNumber() && mCaseInfo.getState().equalsIgnoreCase(CasesState.WaitReport.getType())) {
            paths = 1;
        } else {
            paths = 2;
        }

        // For example, the author of a WaitReport case gets slot 1; initData leaves slot 1 alone
        // for exactly that case, so the two never collide.
        if (paths == 1) {
            mNormalTitleView.setRightImage(R.mipmap.thesis_more);
            mNormalTitleView.setRightImageClick(v -> MusicPlayerActivity.showActivity(this, null));
            musicPlayerHelper.setAnimImageView(mNormalTitleView.getRightImageView());
        } else if (paths == 2) {
            mNormalTitleView.setRightImage2(R.mipmap.thesis_more);
            mNormalTitleView.setRightImageClick2(v -> MusicPlayerActivity.showActivity(this, null));
            musicPlayerHelper.setAnimImageView(mNormalTitleView.getRightImageView2());
        }

        // Brings the icon animation in line with the current playback state.
        musicPlayerHelper.startOrStopAnim();
    }

    protected void initTitlePopup() {
        TitlePopup titlePopup = PopupHelper.getInstance().getTitlePopup(this, 120);

        // The label reflects the current collection flag; both collect labels call collectCase,
        // which itself decides whether to add or cancel.
        if (mCaseInfo.getStatisticData().getHandles().isCollection()) {
            titlePopup.addAction(new ActionItem(this, getString(R.string.str_share_delete_collect), R.mipmap.more_favorites_on));
        } else {
            titlePopup.addAction(new ActionItem(this, getString(R.string.str_share_add_collect), R.mipmap.more_favorites));
        }

        titlePopup.addAction(new ActionItem(this, getString(R.string.str_share_to), R.mipmap.more_share_4));
        titlePopup.setOnPopupItemListener((item, position) -> {
            if (item.mTitle.equals(getString(R.string.str_share_add_collect))) {
                collectCase();
            } else if (item.mTitle.equals(getString(R.string.str_share_delete_collect))) {
                collectCase();
            } else if (item.mTitle.equals(getString(R.string.str_share_to))) {
                shareTo();
            }
        });
        // Anchored to the first right image, the slot that opens this popup.
        titlePopup.show(mNormalTitleView.getRightImageView());
    }

    private void initData() {
        mEnterTime = System.currentTimeMillis();
        // Runs first so that, for viewers other than the unreleased case's author, the branch
        // below can overwrite slot 1.
        initAudioPlayerButtons();

        // Skips the author of an unreleased case, whose slot 1 holds the player button. Authors of
        // reported cases get a share button, everyone else the menu popup; counts are filled only
        // in these two branches.
        if (mCaseInfo.getUserNumber() != mUserBaseInfo.getUserNumber() || !mCaseInfo.getState().equalsIgnoreCase(CasesState.WaitReport.getType())) {
            if (mCaseInfo.getUserNumber() == mUserBaseInfo.getUserNumber() && mCaseInfo.getState().equalsIgnoreCase(CasesState.Reported.getType())) {
                mNormalTitleView.setRightImage(R.mipmap.thesis_icon_bottom_4);
                mNormalTitleView.setRightImageClick(v -> shareTo());
                setCountView();
            } else {
                mNormalTitleView.setRightImage(getNavigationMenuIcon());
                mNormalTitleView.setRightImageClick(v -> initTitlePopup());
                setCountView();
            }
        }

        MavinInfo doctor = mCaseInfo.getDoctor();
        if (doctor != null) {
            layoutTvName.setText(doctor.getTrueName());
        }

        layout_tv_case_title.setText(mCaseInfo.getTitle());
        layoutTvDate.setText(DateUtil.formatDateString(mCaseInfo.getReleaseDate(), "yyyy-MM-dd"));
        if (!TextUtils.isEmpty(mCaseInfo.getColumnName())) {
            layout_tv_type.setText("#" + mCaseInfo.getColumnName());
        }

        // The voice row is made visible only when an audio ID is positive; otherwise the layout's
        // own visibility stands.
        if (mCaseInfo.getAudioID() > 0) {
            layoutVoices.setVisibility(View.VISIBLE);
            layoutTvVoiceLength.setText(String.format(Locale.CHINA, "时长 %s   %s", DateUtil.getTimeStringNoZero(mCaseInfo.getAudioTime()), mCaseInfo.getAudioSize()));
        }

        layoutCaseItemDesc.setLineColor(getLineBackgroundRes());
        layoutCaseItemDesc.setData("病例概述", mCaseInfo.getDepict(), mCaseInfo.getDepictImages());
        layoutCaseItemDoc.setLineColor(getLineBackgroundRes());
        // The author or a subscriber sees the full cure scheme and triggers the audio load. Others
        // see placeholder text that starts a purchase when tapped, and the download control is
        // hidden.
        if (mCaseInfo.getStatisticData().getHandles().isSubscribe() || mUserBaseInfo.getUserNumber() == mCaseInfo.getUserNumber()) {
            layoutTvVoiceTitle.setText("音频解读");
            layoutCaseItemDoc.setData("治疗方案", mCaseInfo.getCureScheme(), mCaseInfo.getCureImages());
            // An empty listener replaces the buy click from an earlier pass, because initData runs
            // again after payment or release.
            layoutCaseItemDoc.setContentClick(v -> {
            });
            getAudioPlayer();
        } else {
            layoutTvVoiceTitle.setText("音频解读（付费后可播放）");
            layoutCaseItemDoc.setData("治疗方案", "付费后可查看", null);
            layoutCaseItemDoc.setContentTextColor(getResources().getColor(R.color.color_main_theme));
            layoutCaseItemDoc.setContentClick(v -> buy());
            layout_download_control.setVisibility(View.GONE);
            layout_download_control.setOnClickListener(v -> {
            });
        }

        // The tooltip opens the disclaimer whatever the viewer's status.
        layoutCaseItemDoc.showTooltip(v -> showFreeDeclarationDialog());
        layoutCaseItemResult.setLineColor(getLineBackgroundRes());
        // The cured result is appended in brackets only when it is not empty; otherwise the title
        // has no suffix.
        layoutCaseItemResult.setData(String.format("治疗后的效果%s", TextUtils.isEmpty(mCaseInfo.getCuredResult()) ? "" : ("（" + mCaseInfo.getCuredResult() + "）")), mCaseInfo.getCuredSituation(), mCaseInfo.getCuredImages());

        // This test looks only at the subscribe flag, so a subscribed viewer loses every bottom
        // view.
        if (mCaseInfo.getStatisticData().getHandles().isSubscribe()) {
            setSubscribedView();
        } else {
            layout_buttons.setVisibility(View.VISIBLE);
            layout_likes.setVisibility(View.GONE);

            // An unsubscribed author gets contact and release buttons while the case is
            // unreleased, and no bottom view once it is released.
            if (mCaseInfo.getUserNumber() == mUserBaseInfo.getUserNumber()) {
                if (mCaseInfo.getState().equalsIgnoreCase(CasesState.WaitReport.getType())) {
                    setUnReportedView();
                } else {
                    layout_buttons.setVisibility(View.GONE);
                    layout_bottom_view.setVisibility(View.GONE);
                }
            } else {
                if (doctor != null && doctor.isMavin()) {
                    // Prices use two decimals, so 12.5 shows as 12.50.
                    layoutBtnBuy.setText(String.format(Locale.CHINA, "购买：￥%.2f/例", mCaseInfo.getPrice()));
                    layoutBtnSubscribe.setText(String.format(Locale.CHINA, "订阅：￥%.2f/年", doctor.getSubscribePrice()));
                } else {
                    // Only the buy button remains, centered
                    layoutBtnSubscribe.setVisibility(View.GONE);
                    layoutLineBottomCenter.setVisibility(View.GONE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) layoutBtnBuy.getLayoutParams();
                    // Half of the screen width minus a scaled 36-unit gap; for example, a 1080 px
                    // screen with a 36 px gap gives (1080 - 36) / 2 = 522 px.
                    layoutParams.width = (ScreenUtils.getScreenWidth(getApplicationContext()) - AutoUtils.getPercentWidthSize(36)) / 2;
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    layoutBtnBuy.setLayoutParams(layoutParams);
                    layoutBtnBuy.setBackgroundResource(R.drawable.corner_layout_orange_fill);
                    layoutBtnBuy.setTextColor(getResources().getColor(R.color.color_white));
                    layoutBtnBuy.setText(String.format(Locale.CHINA, "购买：￥%.2f/例", mCaseInfo.getPrice()));
                }
            }
        }
    }

    private void setCountView() {
        // Returns without touching the views when statistics or counts are missing.
        if (mCaseInfo.getStatisticData() == null || mCaseInfo.getStatisticData().getCounts() == null) {
            return;
        }

        StatisticData.CountsBean counts = mCaseInfo.getStatisticData().getCounts();
        layoutTvLook.setText(String.format(Locale.CHINA, "阅读 %d", counts.getReadCount()));
        // The buy label shows the subscribe count.
        layout_tv_buy_count.setText(String.format(Locale.CHINA, "购买 %d", counts.getSubscribeCount()));
        layoutTvLike.setText(String.valueOf(counts.getLikeCount()));
        layoutImgLike.setImageResource(mCaseInfo.getStatisticData().getHandles().isLike() ? R.mipmap.thesis_mark_tu_on : R.mipmap.thesis_mark_tu);
    }

    private void setSubscribedView() {
        layout_bottom_view.setVisibility(View.GONE);
        layout_buttons.setVisibility(View.GONE);
        layout_likes.setVisibility(View.GONE);
    }

    private void setUnReportedView() {
        layoutBtnBuy.setText("联系客服");
        layoutBtnSubscribe.setText("立即发布");

        // These listeners replace the shared one, so taps on the two buttons no longer reach
        // setOnDoubleClickListener.
        layoutBtnBuy.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                new AppDialog(BaseCaseDemoDetailActivity.this, AppDialog.AppDialogStyle.Phone).show();
            }
        });

        layoutBtnSubscribe.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (mCaseInfo == null) {
                    return;
                }

                // On success it opens PaySuccessActivity with request code 11; onActivityResult
                // then handles 11 with 118 by marking the case reported.
                ServiceFactory.getInstance().getRxCaseHttp().releaseCase(mCaseInfo.getID(), new ProgressSubscriber<>(jsonArray -> {
                    launchActivity(PaySuccessActivity.class, 11, PaySuccessActivity.setBundle("发布病例", "恭喜您，病例发布成功！", "将为您跳转到病例详情页"));
                }, BaseCaseDemoDetailActivity.this));
            }
        });
    }

    private void showFreeDeclarationDialog() {
        if (mShowCaseDialog == null) {
            mShowCaseDialog = new ConfirmDialog(this, null);
        }
        if (mShowCaseDialog.isShowing()) {
            return;
        }

        // Each call inflates a fresh content layout and adds it to the reused dialog.
        mShowCaseDialog.show();
        mShowCaseDialog.hideButtonView();

        View view = View.inflate(this, R.layout.layout_free_declaration, null);
        TextView titleView = view.findViewById(R.id.layout_tv_title);
        TextView contentView = view.findViewById(R.id.layout_tv_content);
        ImageView closeView = view.findViewById(R.id.layout_img_close);
        TextView trueNameView = view.findViewById(R.id.layout_tv_truename);

        closeView.setOnClickListener((view1) -> {
            if (mShowCaseDialog.isShowing())
                mShowCaseDialog.dismiss();
        });

        titleView.setText("免责声明");
        // SafeString wraps the explanation before it is shown.
        contentView.setText(StringUtils.SafeString(mCaseInfo.getCureExplain()));
        // The doctor may be absent, as in initData; the name is then left empty.
        MavinInfo doctor = mCaseInfo.getDoctor();
        trueNameView.setText(String.format("声明人：%s", doctor != null ? doctor.getTrueName() : ""));
        mShowCaseDialog.addCustomerView(view);
        mShowCaseDialog.setDialogBackgroundRes(R.drawable.corner_layout_white);
    }

    protected void collectCase() {
        // Which call is made depends on the current flag, and on success the local flag is set to
        // the opposite value.
        if (mCaseInfo.getStatisticData().getHandles().isCollection()) {
            ServiceFactory.getInstance().getRxCaseHttp().cancelCaseCollection(mCaseInfo.getID(), new ProgressSubscriber<>(jsonArray -> {
                setCollectResult(false);
            }, this));
        } else {
            ServiceFactory.getInstance().getRxCaseHttp().addCaseCollection(mCaseInfo.getID(), new ProgressSubscriber<>(jsonArray -> {
                setCollectResult(true);
            }, this));
        }
    }

    protected void setCollectResult(boolean isCollect) {
        // Only the local flag changes; the popup reads it the next time it is built, so its label
        // flips.
        mCaseInfo.getStatisticData().getHandles().setCollection(isCollect);
        hasUpdate = true;
    }

    protected void likeCase() {
        ServiceFactory.getInstance().getRxCaseHttp().addCaseLike(mCaseInfo.getID(), new ProgressSubscriber<>(likeResult -> {
            // The server's isDo decides whether this counts as a like or an unlike.
            setLikeResult(likeResult.isDo());
        }, this));
    }

    protected void setLikeResult(boolean isLike) {
        mCaseInfo.getStatisticData().getHandles().setLike(isLike);
        layoutImgLike.setImageResource(isLike ? R.mipmap.thesis_mark_tu_on : R.mipmap.thesis_mark_tu);
        // The count is adjusted locally instead of refetched: 5 likes with isLike true becomes 6,
        // with false 4.
        int likeSize = mCaseInfo.getStatisticData().getCounts().getLikeCount();
        likeSize += (isLike ? 1 : -1);
        mCaseInfo.getStatisticData().getCounts().setLikeCount(likeSize);
        setCountView();
        hasUpdate = true;
    }

    protected void setHateView(boolean isHate) {
        // Same pattern as setLikeResult for the hate flag and count; setCountView shows no hate
        // figure and no icon changes.
        mCaseInfo.getStatisticData().getHandles().setHate(isHate);
        int hateSize = mCaseInfo.getStatisticData().getCounts().getHateCount();
        mCaseInfo.getStatisticData().getCounts().setHateCount(hateSize + (isHate ? 1 : -1));
        setCountView();
        hasUpdate = true;
    }

    protected void shareTo() {
        ShareHelper.getInstance().share(this, new ShareRequestParams(ShareRequestParams.ShareObjectType.Cases, mCaseInfo.getID()));
    }

    void buy() {
        // The order is keyed by the case ID; unlike subscribe, no confirmation dialog comes first.
        ServiceFactory.getInstance().getRxCaseHttp().createCaseOrder(OrderPayType.Case.getType(), mCaseInfo.getID(), new ProgressSubscriber<>(mOrderPayInfo -> {
            onBuy(mOrderPayInfo);
        }, this));
    }

    void subscribe() {
        // The dialog title shows the doctor's subscription start and end dates as yyyy-MM-dd.
        String title = String.format("将订阅%s至%s的内容\n订阅后不支持退订、转让，请再次确认", DateUtil.formatDateString(mCaseInfo.getDoctor().getSubscribeStartTime(), "yyyy-MM-dd"), DateUtil.formatDateString(mCaseInfo.getDoctor().getSubscribeEndTime(), "yyyy-MM-dd"));
        DialogHelper.getInstance().showBottomDialog(this, title, "立即订阅", confirm -> {
            // Keyed by the author's user number rather than the case ID.
            ServiceFactory.getInstance().getRxCaseHttp().createCaseOrder(OrderPayType.Mavin.getType(), mCaseInfo.getUserNumber(), new ProgressSubscriber<>(mOrderPayInfo -> {
                onSubscribe(mOrderPayInfo);
            }, this));
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 299 is checked for any request code: it shows the disclaimer, refetches and rebuilds the
        // page, and marks the result for the caller.
        if (resultCode == 299) {
            showFreeDeclarationDialog();
            initServerData();
            hasUpdate = true;
            mResultIntent.putExtra("Key_1", "支付成功");
        } else if (requestCode == 11 && resultCode == 118) {
            mCaseInfo.setState(CasesState.Reported.getType());
            hasUpdate = true;
            initData();
        } else if (resultCode == 233 && data != null) {
            boolean collect = data.getBooleanExtra("collect", false);
            boolean like = data.getBooleanExtra("like", false);
            if (mCaseInfo.getStatisticData().getHandles().isLike() != like) {
                int likeCount = mCaseInfo.getStatisticData().getCounts().getLikeCount() + (like ? 1 : -1);
                mCaseInfo.getStatisticData().getCounts().setLikeCount(likeCount);
                layoutTvLike.setText(String.valueOf(likeCount));
            }

            mCaseInfo.getStatisticData().getHandles().setCollection(collect);
            mCaseInfo.getStatisticData().getHandles().setLike(like);
        }
    }

    @Override
    public void onBackListener() {
        super.onBackListener();
        // Returns the changed case under "Key_Object" with result 118 only when something changed.
        if (hasUpdate) {
            mResultIntent.putExtra("Key_Object", mCaseInfo);
            setResult(118, mResultIntent);
        }

        // Report the reading time in seconds for cases of other users
        if (mCaseInfo != null && mUserBaseInfo.getUserNumber() != mCaseInfo.getUserNumber()) {
            int readTime = (int) (System.currentTimeMillis() - mEnterTime) / 1000;
            // The response is ignored; the callback body is empty.
            ServiceFactory.getInstance().getRxCommonHttp().addRead("病例", mCaseInfo.getID(), readTime, new ProgressSubscriber<>(json -> {

            }));
        }
    }

    protected void startAudioPlayer() {
        // Plays a one-item list from index 0, then rebuilds the title buttons so the animation
        // attaches to the right slot.
        if (mAudioPlayer != null) {
            List<AudioPlayer> players = new ArrayList<>();
            players.add(mAudioPlayer);
            musicPlayerHelper.setPlayList(players);
            musicPlayerHelper.play(0, true);
            initAudioPlayerButtons();
        }
    }

    protected void getAudioPlayer() {
        // The lambda parameter shadows the field, which is assigned only when the response is not
        // null.
        ServiceFactory.getInstance().getRxAudioHttp().getAudioSingle(mCaseInfo.getAudioID(), new ProgressSubscriber<>(mAudioPlayer -> {
            if (mAudioPlayer == null) {
                return;
            }
            this.mAudioPlayer = mAudioPlayer;

            layout_download_control.setVisibility(View.VISIBLE);
            // The download icon and text follow the player's state, and tapping starts a download
            // of this player.
            ViewAdapterHelper.setAudioDownloadView(this.mAudioPlayer, layout_img_download, layout_tv_download);
            layout_download_control.setOnClickListener(v -> BaseApplication.getInstance().startDownload(this.mAudioPlayer));
        }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check avoids registering twice, since onResume runs on every return to the page;
        // unregistering happens only in onDestroy, so events arrive while paused too.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (musicPlayerHelper != null) {
            musicPlayerHelper.startOrStopAnim();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (musicPlayerHelper != null) {
            musicPlayerHelper.stopAnim();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStatusChange(final PlayStatusChangeEvent event) {
        layoutImgPlayer.setImageResource(event.isPlaying ? R.mipmap.thesis_btn_pause : R.mipmap.thesis_btn_play);
        musicPlayerHelper.startOrStopAnim();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlayProgress(final PlayProgressChangeEvent event) {
        PlaybackService playbackService = BaseApplication.getInstance().getPlaybackService();
        // The icon follows the playback service's state rather than anything in the progress
        // event.
        layoutImgPlayer.setImageResource(playbackService.isPlaying() ? R.mipmap.thesis_btn_pause : R.mipmap.thesis_btn_play);
        musicPlayerHelper.startOrStopAnim();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void audioDownload(final AudioDownloadEvent event) {
        // Any download event refreshes the view from mAudioPlayer, which is still null for viewers
        // who have not paid.
        ViewAdapterHelper.setAudioDownloadView(mAudioPlayer, layout_img_download, layout_tv_download);
    }

    @Override
    public void setOnDoubleClickListener(View view) {
        super.setOnDoubleClickListener(view);
        // Taps before the case has loaded only show a toast.
        if (mCaseInfo == null) {
            toast(getString(R.string.str_connection_bag));
            return;
        }

        if (view.getId() == R.id.layout_tv_name) {
            toMavinDetailActivity(mCaseInfo.getUserNumber());
        } else if (view.getId() == R.id.layout_voices) {
            // An unsubscribed viewer other than the author starts a purchase instead of playback.
            if (!mCaseInfo.getStatisticData().getHandles().isSubscribe() && mUserBaseInfo.getUserNumber() != mCaseInfo.getUserNumber()) {
                buy();
                return;
            }
            startAudioPlayer();
        } else if (view.getId() == R.id.layout_like) {
            likeCase();
        } else if (view.getId() == R.id.layout_btn_buy) {
            buy();
        } else if (view.getId() == R.id.layout_btn_subscribe) {
            subscribe();
        }
    }
}
