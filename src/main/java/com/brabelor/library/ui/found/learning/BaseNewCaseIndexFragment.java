/*
 * Builds an index page that stacks an advert banner, a navigation menu, a short audio list and a
 * short case list inside a pull-to-refresh scroll view. process() registers for player events and
 * fills all three sections from JSON cached in shared preferences, then triggers a refresh after
 * one second. The pull-down listener runs a chain of requests, adverts then audio then cases,
 * where each step moves on to the next whether it succeeds or fails, and each success writes its
 * result back to the cache. The audio rows, the play button and the title bar buttons follow the
 * shared MusicPlayerHelper and PlaybackService, which EventBus events keep up to date. Subclasses
 * supply the title, navigation items, icons and every click target.
 */
package com.brabelor.library.ui.found.learning;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ag.common.config.AGSharedPreferences;
import com.ag.common.dialog.CommonDialog;
import com.ag.common.dialog.DialogEntity;
import com.ag.common.listener.NoDoubleClickListener;
import com.ag.common.screen.ScreenUtils;
import com.ag.common.ui.AGViewUtil;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyListView;
import com.ag.controls.navigationview.AGNavigationView;
import com.ag.controls.navigationview.NavigationInfo;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.controls.normalview.NormalTitleView;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshScrollView;
import com.ag.controls.viewflow.RectFlowIndicator;
import com.ag.controls.viewflow.ViewFlow;
import com.ag.http.subscribers.ProgressSubscriber;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brabelor.library.R;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.Advertisement;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.cases.CaseRequestParams;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.enums.AudioType;
import com.brabelor.library.model.enums.CasesState;
import com.brabelor.library.model.enums.LoadingState;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.model.eventbus.PlayServiceBoundEvent;
import com.brabelor.library.model.eventbus.PlayStatusChangeEvent;
import com.brabelor.library.modules.player.event.PlayProgressChangeEvent;
import com.brabelor.library.modules.player.event.PlayerBackEvent;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.model.PlayList;
import com.brabelor.library.modules.player.service.PlaybackService;
import com.brabelor.library.modules.player.ui.MusicPlayerActivity;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.MusicPlayerHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseNewCaseIndexFragment extends BaseFragment {

    /**
     * Request codes matched in onActivityResult; as final constants with initializers they are
     * compile-time constants and can serve as switch labels there.
     */
    protected final int mCaseDemoRequest = 22;
    protected final int mCaseDemoListRequest = 23;

    /**
     * Starts as FirstLoad. Any failed request in the chain sets it to LoadFail, and every call to
     * setCaseAdapterData sets it to LoadSuccess, so after a full chain it reflects the case step.
     * reload() retries only on LoadFail.
     */
    protected LoadingState mLoadingState = LoadingState.FirstLoad;

    /**
     * Holds the last non-empty audio list that was applied, or null after an empty one; it is
     * wrapped in a new PlayList on each play tap.
     */
    protected List<AudioPlayer> mAudioPlayers;

    protected MusicPlayerHelper musicPlayerHelper;
    protected PlaybackService mPlaybackService;

    protected QuickAdapter<Advertisement> mViewFlowAdapter;
    protected QuickAdapter<AudioPlayer> mLearningAdapter;
    protected QuickAdapter<CaseInfo> mCaseAdapter;
    /**
     * Row last tapped in the case list, stored before onCaseItemClick runs so a subclass can read
     * it.
     */
    protected int mCaseItemPosition = 0;

    /**
     * Shared preference keys for the cached JSON of the advert, audio and case lists;
     * loadLocalData reads them at start and the request chain rewrites them.
     */
    public static String CaseIndex_Advert = "CaseIndex_Advert";
    public static String CaseIndex_Audio = "CaseIndex_Audio";
    public static String CaseIndex_Case = "CaseIndex_Case";

    /**
     * Must be non-null by the time initPageView runs, which calls it directly for the title and
     * right-hand buttons.
     */
    NormalTitleView layoutTitleView;

    ScrollView layoutScrollView;

    /**
     * Hosts the whole page; its refreshable ScrollView receives the separately inflated content in
     * initPageView.
     */
    PullToRefreshScrollView mPullToRefreshScrollView;

    ViewFlow layoutViewFlow;

    RectFlowIndicator layoutFlowIndicator;

    RelativeLayout layoutViewFlowRoot;

    AGNavigationView layoutNavigationMenu;
    /**
     * Must be non-null before initPageViewListener, which colors it from the subclass and opens
     * the home page dialog on tap.
     */
    protected TextView layout_index_setting;

    protected NormalTextImageRightView layoutPopupLearning;

    MyListView layoutListViewLearning;

    ImageView layoutImgPlayer;

    NormalTextImageRightView layoutCaseDemo;

    MyListView layoutListViewCase;

    TextView mLayoutTvMore;

    /**
     * Applies the status bar style as a side effect before returning the page layout.
     */
    @Override
    protected int initPageLayoutId() {
        setStatusBar();
        return R.layout.fragment_new_case_index;
    }

    /**
     * The adapters created here are later filled by loadLocalData and by the request chain, which
     * both assume they exist.
     */
    @Override
    protected void initPageView(View v) {
        super.initPageView(v);
        mPullToRefreshScrollView.setFooterText("继续拉动，查看全部病例","继续拉动，查看全部病例");
        // Only the pull-down gesture is enabled; it starts the request chain through
        // mScrollViewOnRefreshListener.
        mPullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        layoutScrollView = mPullToRefreshScrollView.getRefreshableView();
        // Inflated with no parent, so the ScrollView supplies the layout params when the view is
        // added below.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.layout_case_index, null);
        layoutViewFlow = (ViewFlow) linearLayout.findViewById(R.id.layout_view_flow);
        layoutFlowIndicator = (RectFlowIndicator) linearLayout.findViewById(R.id.layout_flow_indicator);
        layoutViewFlowRoot = (RelativeLayout) linearLayout.findViewById(R.id.layout_view_flow_root);
        layoutNavigationMenu = (AGNavigationView) linearLayout.findViewById(R.id.layout_navigation_menu);

        layoutPopupLearning = (NormalTextImageRightView) linearLayout.findViewById(R.id.layout_popup_learning);
        layoutListViewLearning = (MyListView) linearLayout.findViewById(R.id.layout_listView_learning);
        layoutImgPlayer = (ImageView) linearLayout.findViewById(R.id.layout_img_player);
        layoutCaseDemo = (NormalTextImageRightView) linearLayout.findViewById(R.id.layout_case_demo);
        layoutListViewCase = (MyListView) linearLayout.findViewById(R.id.layout_listView_case);
        mLayoutTvMore = (TextView) linearLayout.findViewById(R.id.layout_tv_more);

        layoutScrollView.addView(linearLayout);
        layoutTitleView.setLeftImage(R.color.transparent);
        layoutTitleView.setTitleName(getTitleView());
        mLayoutTvMore.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        mLayoutTvMore.getPaint().setAntiAlias(true);

        int screenWidth = ScreenUtils.getScreenWidth(getContext().getApplicationContext());
        // The banner is one third of the screen width high; a 1080 px wide screen gives 360 px.
        layoutViewFlowRoot.getLayoutParams().height = screenWidth / 3;

        mViewFlowAdapter = new QuickAdapter<Advertisement>(getContext(), R.layout.item_viewflow_img) {
            @Override
            protected void convert(BaseAdapterHelper helper, Advertisement item) {
                helper.setImageUrl(R.id.item_img, item.getFaceImage());
            }
        };
        layoutFlowIndicator.setRectParams(AutoUtils.getPercentWidthSize(18),
                AutoUtils.getPercentWidthSize(5), AutoUtils.getPercentWidthSize(10));
        layoutFlowIndicator.initColors(getResources().getColor(R.color.color_main_theme),
                getResources().getColor(R.color.color_white), 1, 1);

        layoutNavigationMenu.initData(getNavigationItem());
        layoutNavigationMenu.setReClickEvent(true);
        layoutNavigationMenu.setOnSelectedTabListener(selectedTabListener);

        // May still be null if the service is not bound yet; onPlaybackServiceBound fetches it
        // again, and convert and onResume check it for null.
        mPlaybackService = ((BaseApplication) (getActivity().getApplicationContext())).getPlaybackService();
        initMusicPlayHelper();
        mLearningAdapter = new QuickAdapter<AudioPlayer>(getContext(), R.layout.item_learning_play) {
            @Override
            protected void convert(BaseAdapterHelper helper, AudioPlayer item) {
                helper.setText(R.id.item_tv_title, item.getTitle());
                // The gray color is set on every bind so a reused row view drops a highlight left
                // over from an earlier song; the title turns theme colored only when its ID equals
                // the playing song's ID.
                helper.setTextColor(R.id.item_tv_title, getResources().getColor(R.color.color_font_dark_gray));
                boolean isPlay = mPlaybackService != null && mPlaybackService.getPlayingSong() != null &&
                        mPlaybackService.getPlayingSong().getID() == item.getID();
                if (isPlay)
                    helper.setTextColor(R.id.item_tv_title, getResources().getColor(R.color.color_main_theme));
            }
        };
        mLearningAdapter.setiAutoView(iAutoView);
        layoutListViewLearning.setAdapter(mLearningAdapter);

        mCaseAdapter = new QuickAdapter<CaseInfo>(getContext(), R.layout.item_case_demo) {
            @Override
            protected void convert(BaseAdapterHelper helper, CaseInfo item) {
                ViewAdapterHelper.setCaseDemoItemView(helper, item, true);
            }
        };
        mCaseAdapter.setiAutoView(iAutoView);
        layoutListViewCase.setAdapter(mCaseAdapter);

        // Relies on musicPlayerHelper, set above by initMusicPlayHelper, because
        // resetAudioPlayButtons hands it the title bar image.
        initAudioPlayerButtons();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mPullToRefreshScrollView.setOnRefreshListener(mScrollViewOnRefreshListener);
        // Positions map straight into mViewFlowAdapter, which setViewFlowAdapterData fills.
        layoutViewFlow.setOnItemClickListener((parent, view, position, id) -> {
            Advertisement item = mViewFlowAdapter.getItem(position);
            onViewFlowItemClick(item);
        });

        layoutPopupLearning.setOnClickListener((e) -> {
            onAudioTitleClick();
        });

        // The player's list is replaced with this page's audio rows before the index is set, so
        // the tapped position points into this list.
        layoutListViewLearning.setOnItemClickListener((parent, view, position, id) -> {
            setAudioPlayList(mAudioPlayers);
            musicPlayerHelper.setPlayIndex(position);
            MusicPlayerActivity.showActivity(this, musicPlayerHelper);
        });

        layoutImgPlayer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Setting the list again on each tap makes play or pause act on this page's audio
                // list.
                setAudioPlayList(mAudioPlayers);
                musicPlayerHelper.playOrPause();
            }
        });

        layoutCaseDemo.setOnClickListener((e) -> {
            onCaseTitleClick();
        });

        layoutListViewCase.setOnItemClickListener((parent, view, position, id) -> {
            mCaseItemPosition = position;
            CaseInfo item = mCaseAdapter.getItem(position);
            onCaseItemClick(item);
        });

        // The color comes from the subclass; the tap opens the two-choice home page dialog.
        layout_index_setting.setTextColor(getIndexSettingTextColor());
        layout_index_setting.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                showIndexSetting();
            }
        });

        mLayoutTvMore.setOnClickListener(mDoubleClickListener);
    }

    public abstract int getIndexSettingTextColor();

    /**
     * Only the more link (mLayoutTvMore) is handled; it opens the same target as the case section
     * title.
     */
    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        switch (v.getId()){
            case R.id.layout_tv_more:
                onCaseTitleClick();
                break;
        }
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();
        // Registers only when not yet registered, because EventBus throws if the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The subclass hook runs after registration and before any cached data is shown.
        doBeforeLoadData();
        loadLocalData();
    }

    /**
     * Each section is filled from its cache only when the stored string is non-empty, so on a
     * first run the sections keep their starting state until the network answers. The delayed
     * refresh at the end runs in every case.
     */
    protected void loadLocalData() {
        String valueBySharePreference = AGSharedPreferences.getValueBySharePreference(CaseIndex_Advert, mContext);
        if (!TextUtils.isEmpty(valueBySharePreference)) {
            List<Advertisement> listAdveries = new Gson().fromJson(valueBySharePreference, new TypeToken<List<Advertisement>>() {
            }.getType());
            setViewFlowAdapterData(listAdveries);
        }
        valueBySharePreference = AGSharedPreferences.getValueBySharePreference(CaseIndex_Audio, mContext);
        if (!TextUtils.isEmpty(valueBySharePreference)) {
            List<AudioPlayer> audioPlayers = new Gson().fromJson(valueBySharePreference, new TypeToken<List<AudioPlayer>>() {
            }.getType());
            setLearningAdapterData(audioPlayers);
        }
        valueBySharePreference = AGSharedPreferences.getValueBySharePreference(CaseIndex_Case, mContext);
        if (!TextUtils.isEmpty(valueBySharePreference)) {
            List<CaseInfo> audioPlayers = new Gson().fromJson(valueBySharePreference, new TypeToken<List<CaseInfo>>() {
            }.getType());
            setCaseAdapterData(audioPlayers);
        }
        handToRefresh();
    }

    /**
     * Waits 1000 ms, then shows the refresh header, which leads to onPullDownToRefresh, the only
     * caller of initViewFlowData here. The null check is repeated inside the runnable because the
     * view can be released during the delay.
     */
    protected void handToRefresh() {
        if (mPullToRefreshScrollView != null) {
            mPullToRefreshScrollView.postDelayed(() -> {
                if (mPullToRefreshScrollView != null) {
                    mPullToRefreshScrollView.setRefreshing(true);
                }
            }, 1000);
        }
    }

    /**
     * Retries only when the last chain ended in LoadFail and no refresh is running, so showing the
     * fragment again after a good load does not refetch.
     */
    protected void reload() {
        boolean isLoadFail = (mLoadingState == LoadingState.LoadFail);
        if (isLoadFail && !mPullToRefreshScrollView.isRefreshing())
            handToRefresh();
    }

    /**
     * On show it reapplies the status bar and retries a failed load; hiding does nothing extra.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setStatusBar();
            reload();
        }
    }

    /**
     * With no stored playlist the title bar shows only the search button; otherwise it uses the
     * player layout.
     */
    protected void initAudioPlayerButtons() {
        if (RealmHelper.getInstance().getPlayList() == null) {//若无播放
            layoutTitleView.setRightImage(getNavigationSearchIcon());
            layoutTitleView.setRightImageClick((view) -> {
                onSearchClick();
            });
        } else {
            resetAudioPlayButtons();
        }
    }

    /**
     * The search icon moves to the second right slot and the first slot opens the player without a
     * helper, and musicPlayerHelper animates that first slot's image. It rebinds the same
     * listeners on every play status change.
     */
    protected void resetAudioPlayButtons() {
        layoutTitleView.setRightImage2(getNavigationSearchIcon());
        layoutTitleView.setRightImageClick2((view) -> {
            onSearchClick();
        });
        layoutTitleView.setRightImage(R.mipmap.thesis_more);
        layoutTitleView.setRightImageClick((view) -> {
            MusicPlayerActivity.showActivity(this, null);
        });
        musicPlayerHelper.setAnimImageView(layoutTitleView.getRightImageView());
    }

    // <editor-fold desc="第一步 初始化音乐播放">
    private void initMusicPlayHelper() {
        musicPlayerHelper = MusicPlayerHelper.getInstance();
    }
    // </editor-fold>

    // <editor-fold desc="第二步 获取显示视图资源">
    protected void initViewFlowData() {
        // First link of the chain: success caches and shows the adverts, failure sets LoadFail,
        // and both paths go on to initLearningData so one failing section does not stop the rest.
        ServiceFactory.getInstance().getRxCommonHttp().getAdverts("学术分享首页顶部",
                new ProgressSubscriber<>(result -> {
                    AGSharedPreferences.setSharePReferencesValue(CaseIndex_Advert, new Gson().toJson(result), mContext);
                    setViewFlowAdapterData(result);
                    initLearningData();
                }, e -> {
                    mLoadingState = LoadingState.LoadFail;
                    initLearningData();
                }, null));
    }

    /**
     * Clears first so a null or empty list leaves no old adverts, then hides the banner. With
     * data, the side buffer and indicator width take the real count (three adverts give three
     * indicator rects), and the banner advances every 5000 ms from the first image.
     */
    private void setViewFlowAdapterData(List<Advertisement> listAdveries) {
        mViewFlowAdapter.clear();
        if (listAdveries != null && listAdveries.size() != 0) {
            layoutViewFlowRoot.setVisibility(View.VISIBLE);
            layoutViewFlow.setAdapter(mViewFlowAdapter);
            mViewFlowAdapter.addAll(listAdveries);
            layoutViewFlow.setmSideBuffer(listAdveries.size()); // 实际图片张数
            layoutFlowIndicator.setRectFlowWidth(listAdveries.size());
            layoutViewFlow.setFlowIndicator(layoutFlowIndicator);
            layoutViewFlow.setTimeSpan(5000);
            layoutViewFlow.setSelection(0); // 设置初始位置
            layoutViewFlow.startAutoFlowTimer(); // 启动自动播放
        } else {
            layoutViewFlowRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Second link: a null response is cached as the JSON null and shown as an empty section, and
     * either outcome goes on to initCaseDemoData.
     */
    protected void initLearningData() {
        ServiceFactory.getInstance().getRxAudioHttp().getAudios(
                new DataPager(true, 1, 5, 0),
                "", false, "", AudioType.Normal,
                new ProgressSubscriber<>(obj -> {
                    AGSharedPreferences.setSharePReferencesValue(CaseIndex_Audio, new Gson().toJson(obj==null?null:obj.getData()), mContext);
                    setLearningAdapterData(obj != null ? obj.getData() : null);
                    initCaseDemoData();
                }, e -> {
                    mLoadingState = LoadingState.LoadFail;
                    initCaseDemoData();
                }, null));
    }

    /**
     * The header, list and play button show or hide together; on empty input mAudioPlayers becomes
     * null, so later play taps pass a null song list.
     */
    private void setLearningAdapterData(List<AudioPlayer> audioPlayers) {
        mLearningAdapter.clear();
        if (audioPlayers != null && audioPlayers.size() != 0) {
            layoutPopupLearning.setVisibility(View.VISIBLE);
            layoutListViewLearning.setVisibility(View.VISIBLE);
            mAudioPlayers = audioPlayers;
            mLearningAdapter.addAll(mAudioPlayers);
            layoutImgPlayer.setVisibility(View.VISIBLE);
        } else {
            layoutPopupLearning.setVisibility(View.GONE);
            layoutListViewLearning.setVisibility(View.GONE);
            layoutImgPlayer.setVisibility(View.GONE);
            mAudioPlayers = null;
        }
    }

    /**
     * Last link: asks for reported cases with the subscription and collection filters both set to
     * All. Success applies the list through setCaseAdapterData, which ends the refresh; failure
     * ends it here. Either way the more link, hidden when the pull started, is shown again.
     * onActivityResult also calls this without the earlier links.
     */
    protected void initCaseDemoData() {
        CaseRequestParams caseRequestParams = new CaseRequestParams();
        DataPager pager = new DataPager(true, 1, 3, 0);
        caseRequestParams.setPager(pager);
        caseRequestParams.setState(CasesState.Reported.getType());
        caseRequestParams.setSubscribe(SubscribeType.All.getType());
        caseRequestParams.setCollection(SubscribeType.All.getType());

        ServiceFactory.getInstance().getRxCaseHttp().getCaseList(caseRequestParams, new ProgressSubscriber<>(dataPager -> {
            AGSharedPreferences.setSharePReferencesValue(CaseIndex_Case, new Gson().toJson(dataPager==null?null:dataPager.getData()), mContext);
            setCaseAdapterData(dataPager!=null?dataPager.getData():null);
            mLayoutTvMore.setVisibility(View.VISIBLE);
        }, throwable -> {
            mLayoutTvMore.setVisibility(View.VISIBLE);
            mLoadingState = LoadingState.LoadFail;
            if (mPullToRefreshScrollView != null)
                mPullToRefreshScrollView.onRefreshComplete();
            AGViewUtil.disableAutoScrollToBottom(layoutScrollView);
        }, null));
    }

    /**
     * Marks loading as successful and completes the refresh on every call, including cached data
     * from loadLocalData and empty lists. Auto-scroll to the bottom is disabled after the list
     * changes.
     */
    private void setCaseAdapterData(List<CaseInfo> audioPlayers) {
        mCaseAdapter.clear();
        mLoadingState = LoadingState.LoadSuccess;
        mPullToRefreshScrollView.onRefreshComplete();
        if (audioPlayers != null && audioPlayers.size() != 0) {
            layoutCaseDemo.setVisibility(View.VISIBLE);
            layoutListViewCase.setVisibility(View.VISIBLE);
            mCaseAdapter.addAll(audioPlayers);
        } else {
            layoutCaseDemo.setVisibility(View.GONE);
            layoutListViewCase.setVisibility(View.GONE);
        }
        AGViewUtil.disableAutoScrollToBottom(layoutScrollView);
    }

    /**
     * Builds a fresh PlayList from the given list, which may be null, on every call.
     */
    protected void setAudioPlayList(List<AudioPlayer> audioPlayers) {
        PlayList playList = new PlayList();
        playList.setSongs(audioPlayers);
        musicPlayerHelper.setPlayList(playList);
    }
    // </editor-fold>

    // <editor-fold desc="第三步 Fragment生命周期OnResume">
    @Override
    public void onResume() {
        // The adapter check stands for initPageView having run, since the banner view and this
        // adapter are set together there. The play icon and row highlight are then matched to the
        // service, which may have changed while paused.
        super.onResume();
        if (mViewFlowAdapter != null) {
            openAutoFlowTimer(true);
        }
        if (musicPlayerHelper != null) {
            musicPlayerHelper.startOrStopAnim();
        }
        if (mPlaybackService != null) {
            setMusicPlayerResult(mPlaybackService.isPlaying());
        }
    }
    // </editor-fold>

    // <editor-fold desc="第四步 Fragment生命周期OnPause">
    @Override
    public void onPause() {
        // Stops the banner timer and the title bar animation while not visible; onResume restarts
        // both.
        super.onPause();
        if (mViewFlowAdapter != null) {
            openAutoFlowTimer(false);
        }
        if (musicPlayerHelper != null) {
            musicPlayerHelper.stopAnim();
        }
    }
    // </editor-fold>

    // <editor-fold desc="第五步 Fragment生命周期OnDestroy">
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration made in process().
        EventBus.getDefault().unregister(this);
    }
    // </editor-fold>

    // <editor-fold desc="辅助方法">
    public void openAutoFlowTimer(boolean isStart) {
        if (isStart) {
            layoutViewFlow.startAutoFlowTimer();
        } else {
            layoutViewFlow.stopAutoFlowTimer();
        }
    }

    /**
     * Redraws the audio rows so the playing-title highlight follows the service, and shows the
     * pause icon while playing and the play icon otherwise.
     */
    public void setMusicPlayerResult(boolean isPlaying) {
        mLearningAdapter.notifyDataSetChanged();
        if (isPlaying) {
            layoutImgPlayer.setImageResource(R.mipmap.thesis_btn_pause);
        } else {
            layoutImgPlayer.setImageResource(R.mipmap.thesis_btn_play);
        }
    }
    // </editor-fold>

    // <editor-fold desc="点击事件监听">
    protected void showIndexSetting() {
        // Offers two home page choices with the IDs "1" and "2", checks the one currently stored,
        // and stores the picked ID; the toast says it applies after the app restarts.
        int indexSetting = DataHelper.getInstance().getIndexSetting();
        CommonDialog commonDialog = new CommonDialog(getContext(), R.style.DialogNormalStyle);
        List<DialogEntity> entities = new ArrayList<>();
        entities.add(new DialogEntity(String.valueOf(1), "将 \"消息\" 设为首页"));
        entities.add(new DialogEntity(String.valueOf(2), "将 \"" + getIndexTitle() + "\" 设为首页"));
        commonDialog.addData(entities);
        commonDialog.setCheckItem(String.valueOf(indexSetting));
        commonDialog.setDialogListener((entity) -> {
            DataHelper.getInstance().setIndexSetting(entity.getId());
            toast("设置成功，重启App后生效");
        });
        commonDialog.show();
    }

    /**
     * Default label for the second option in the home page dialog; subclasses can override it.
     */
    protected String getIndexTitle() {
        return "发现";
    }

    /**
     * Shows or clears the red dot on the navigation item at the given position.
     */
    protected void setNavigationMenuRed(int menuPosition, boolean isShowRedMenu) {
        if (isShowRedMenu) {
            layoutNavigationMenu.showNavigationItemRedDot(menuPosition);
        } else {
            layoutNavigationMenu.clearNavigationItemRedDot(menuPosition);
        }
    }

    public abstract int getNavigationSearchIcon();

    // </editor-fold>

    // <editor-fold desc="回调和抽象方法">
    public abstract void onAudioTitleClick();
    public abstract void onCaseTitleClick();
    public abstract void onViewFlowItemClick(Advertisement item);

    public abstract void onCaseItemClick(CaseInfo item);

    public abstract void onSelectedTab(int tabPosition);

    /**
     * Forwards only the tab position to the subclass; the NavigationInfo is dropped.
     */
    AGNavigationView.OnSelectedTabListener selectedTabListener = (tabPosition, navigationInfo) -> onSelectedTab(tabPosition);

    public abstract String getTitleView();

    public abstract List<NavigationInfo> getNavigationItem();

    public abstract void onSearchClick();

    /**
     * Empty by default; called from process() before the cached data is shown.
     */
    public void doBeforeLoadData() {}

    /**
     * Pull-down hides the more link and starts the adverts, audio, cases chain. Pull-up loads
     * nothing and only ends the refresh.
     */
    PullToRefreshBase.OnRefreshListener2<ScrollView> mScrollViewOnRefreshListener = new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            mLayoutTvMore.setVisibility(View.GONE);
            initViewFlowData();
        }
        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
            mPullToRefreshScrollView.onRefreshComplete();
        }
    };

    // </editor-fold>

    // <editor-fold desc="Fragment间数据通信">
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStatusChange(PlayStatusChangeEvent event) {
        // The title bar switches to the player layout on any status change, even if
        // initAudioPlayerButtons chose the search-only layout at start. The icon, rows and
        // animation are updated after that.
        resetAudioPlayButtons();
        setMusicPlayerResult(event.isPlaying);
        mLearningAdapter.notifyDataSetChanged();
        musicPlayerHelper.startOrStopAnim();
    }

    /**
     * Each progress event re-checks whether the title bar animation should run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlayProgress(PlayProgressChangeEvent event) {
        musicPlayerHelper.startOrStopAnim();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaySongEvent(PlayerBackEvent event) {
        setMusicPlayerResult(mPlaybackService.isPlaying());
        mLearningAdapter.notifyDataSetChanged();
    }

    /**
     * Picks up the service once it is bound, since initPageView may have read null, and tells
     * musicPlayerHelper to reset its service too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaybackServiceBound(PlayServiceBoundEvent event) {
        mPlaybackService = ((BaseApplication) (getActivity().getApplicationContext())).getPlaybackService();
        musicPlayerHelper.resetPlaybackService();
    }

    /**
     * Both request codes reload only the case list, and only on result code 118; other results
     * change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case mCaseDemoRequest:
                if (resultCode == 118) {
                    initCaseDemoData();
                }
                break;
            case mCaseDemoListRequest:
                if (resultCode == 118) {
                    initCaseDemoData();
                }
                break;
        }
    }
    // </editor-fold>
}
