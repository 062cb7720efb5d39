/*
 * Shows an index page that combines adverts, a short audio list and a case list in one recycler
 * view, with a title bar that switches from a search-only button to search plus player buttons. A
 * refresh runs a fixed chain of loads: adverts, then audios, then cases. Each step starts the next
 * on success and on error, so one failed request does not block the later sections. Play-state
 * events arrive over EventBus, which the fragment registers for in process and leaves in
 * onDestroy; they update the adapter and the title animation. Subclasses supply the title, the
 * navigation tabs, the search icon and the click behaviour.
 */
package com.brabelor.library.ui.found.learning;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.ag.controls.navigationview.AGNavigationView;
import com.ag.controls.navigationview.NavigationInfo;
import com.ag.controls.normalview.NormalTitleView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.brabelor.library.R;
import com.brabelor.library.adapter.SearchAdapterHolders;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.Advertisement;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.cases.CaseRequestParams;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.enums.AudioType;
import com.brabelor.library.model.enums.CasesState;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.model.eventbus.PlayStatusChangeEvent;
import com.brabelor.library.modules.player.event.PlayerBackEvent;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.model.PlayList;
import com.brabelor.library.modules.player.service.PlaybackService;
import com.brabelor.library.modules.player.ui.MusicPlayerActivity;
import com.brabelor.library.ui.common.BaseFragment;
import com.brabelor.library.ui.found.learning.adapter.CaseIndexAdapter;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.DataHelper;
import com.brabelor.library.utils.helper.MusicPlayerHelper;
import com.brabelor.library.utils.helper.ShareHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseCaseIndexFragment extends BaseFragment{

    SuperRecyclerView recyclerView;
    NormalTitleView layoutTitleView;

    /**
     * Request code checked in onActivityResult together with result code 118 before a returned
     * case is accepted.
     */
    protected final int mCaseDemoRequest = 22;

    protected PlaybackService mPlaybackService;
    protected MusicPlayerHelper musicPlayerHelper;

    protected CaseIndexAdapter mAdapter;
    protected List<AudioPlayer> mAudioPlayers;


    @Override
    protected int initPageLayoutId() {
        // The status bar is set here and again in onHiddenChanged whenever the fragment is shown.
        setStatusBar();

        return R.layout.activity_case_index;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);

        // A transparent colour as the left image leaves no visible left icon.
        layoutTitleView.setLeftImage(R.color.transparent);
        layoutTitleView.setTitleName(getTitleView());

        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.getSwipeToRefresh().setColorSchemeResources(R.color.color_main_theme);

        mAdapter = new CaseIndexAdapter(getContext());
        recyclerView.setAdapter(mAdapter);

        // The cast requires the application object to be a BaseApplication.
        mPlaybackService = ((BaseApplication) getActivity().getApplicationContext()).getPlaybackService();
        // The helper must exist before initAudioPlayerButtons, because resetAudioPlayButtons hands
        // it the title's image view.
        initMusicPlayHelper();
        initAudioPlayerButtons();
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();

        recyclerView.setRefreshListener(onRefreshListener);

        mAdapter.setOnSelectedTabListener(getNavigationItem(),selectedTabListener);
        // Both play handlers first install mAudioPlayers as the play list, so playback uses the
        // audios this page loaded. mAudioPlayers stays null until initLearningData receives data.
        mAdapter.setOnImagePlayerClick(view -> {
            setAudioPlayList(mAudioPlayers);
            musicPlayerHelper.playOrPause();
        });
        mAdapter.setOnViewFlowItemClick(this::onViewFlowItemClick);
        mAdapter.setOnAudioItemClick((parent, view, position, id) -> {
            setAudioPlayList(mAudioPlayers);
            musicPlayerHelper.playIndexFragment(position);
        });
        mAdapter.setOnCaseItemClick(this::onCaseItemClick);
        mAdapter.setOnAudioTitleClick(view -> onAudioTitleClick());
        mAdapter.setOnCaseTitleClick(view -> onCaseTitleClick());
    }

    protected void setAudioPlayList(List<AudioPlayer> audioPlayers){
        PlayList playList=new PlayList();
        playList.setSongs(audioPlayers);
        musicPlayerHelper.setPlayList(playList);
    }

    /**
     * With no stored play list, the primary right slot shows search. With one, the list is
     * published to the application and the title gets search in the second slot and the player
     * button in the first.
     */
    protected void initAudioPlayerButtons(){
        PlayList playList = RealmHelper.getInstance().getPlayList();
        if (playList == null) {
            layoutTitleView.setRightImage(getNavigationSearchIcon());
            layoutTitleView.setRightImageClick(view -> onSearchClick());
            return;
        } else {
            BaseApplication.getInstance().setPlayList(playList);
            resetAudioPlayButtons();
        }
    }

    /**
     * Also runs on every play-status event, so the player button appears once playback starts even
     * if no play list existed when the page opened. The helper animates the primary right image.
     */
    protected void resetAudioPlayButtons(){
        layoutTitleView.setRightImage2(getNavigationSearchIcon());
        layoutTitleView.setRightImageClick2(view -> onSearchClick());
        layoutTitleView.setRightImage(R.mipmap.thesis_more);
        layoutTitleView.setRightImageClick(view -> MusicPlayerActivity.showActivity(this,null));
        musicPlayerHelper.setAnimImageView(layoutTitleView.getRightImageView());
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);

        mUserBaseInfo = DataHelper.getInstance().getUserBaseInfo();

        // The guard stops a repeated process call from registering this fragment twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Posting to the swipe layout defers the first load until it can show the spinner. The
        // load itself starts by calling the refresh listener directly.
        recyclerView.getSwipeToRefresh().post(()->{
            recyclerView.setRefreshing(true);
            onRefreshListener.onRefresh();
        });
    }

    /**
     * 初始化音乐播放辅助类
     */
    private void initMusicPlayHelper(){
        musicPlayerHelper = MusicPlayerHelper.getInstance();
    }

    /**
     * Pull-to-refresh and the first load both enter the advert, audio, case chain here.
     */
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = this::initViewFlowData;

    /**
     * 获取学术分享首页头部
     */
    private void initViewFlowData() {
        // The adverts are requested for a fixed placement name. A success with adverts, an empty
        // success and an error all continue to initLearningData.
        ServiceFactory.getInstance().getRxCommonHttp().getAdverts("学术分享首页顶部",
                new ProgressSubscriber<>(adList -> {
                    // A null or empty advert list adds nothing, but audios and cases still load.
                    if(adList ==null || adList.size()==0){
                        initLearningData();
                        return;
                    }

                    mAdapter.addData(SearchAdapterHolders.SearchAdapterType.Advert,adList);
                    initLearningData();
                },error->initLearningData(),null));
    }

    /**
     * 获取研课数据
     */
    private void initLearningData(){
        ServiceFactory.getInstance().getRxAudioHttp().
                getAudios(new DataPager(true, 1, 5, 0L), "", false, "",
                        AudioType.Normal, new ProgressSubscriber<>(audioPlayerCommonPager -> {
                    // A null page skips the audio section and leaves mAudioPlayers as it was.
                    if(audioPlayerCommonPager == null || audioPlayerCommonPager.getData() == null){
                        initCaseDemoData();
                        return;
                    }

                    mAudioPlayers = audioPlayerCommonPager.getData();
                    mAdapter.addData(SearchAdapterHolders.SearchAdapterType.Audio,mAudioPlayers);
                    initCaseDemoData();
                },error->initCaseDemoData(),null));
    }

    /**
     * 获取示范案例数据
     */
    protected void initCaseDemoData(){
        // Cases are filtered to the Reported state, with the All type for both the subscribe and
        // the collection fields.
        CaseRequestParams params=new CaseRequestParams();
        params.setPager(new DataPager(true,1,1,0L));
        params.setState(CasesState.Reported.getType());
        params.setSubscribe(SubscribeType.All.getType());
        params.setCollection(SubscribeType.All.getType());

        ServiceFactory.getInstance().getRxCaseHttp().getCaseList(params,
                new ProgressSubscriber<>(commonPager->{
                    // As the last step of the chain, this hides the refresh indicator on both
                    // success and error.
                    recyclerView.setRefreshing(false);

                    // A null page or null data adds nothing to the adapter.
                    if(commonPager==null || commonPager.getData()==null)return;
                              mAdapter.addData(SearchAdapterHolders.SearchAdapterType.Case, commonPager.getData());
                              },error->{
                        recyclerView.setRefreshing(false);
                    },null));
    }

    /**
     * 获取学习记录
     */
    protected void getStudyRecord(){
        // Relies on mUserBaseInfo, which process assigns.
        ShareHelper.getInstance().getStudyRecord(getActivity(), mUserBaseInfo.getUserNumber());
    }

    @Override
    public void onResume() {
        super.onResume();

        // The adapter's flow is started on resume and stopped on pause, and the title animation
        // follows the same pairing.
        if(mAdapter!=null){
            mAdapter.setViewFlowStart(true);
        }

        if(musicPlayerHelper!=null){
            musicPlayerHelper.startOrStopAnim();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if(mAdapter!=null){
            mAdapter.setViewFlowStart(false);
        }

        if(musicPlayerHelper!=null){
            musicPlayerHelper.stopAnim();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in process.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Both handlers run on the main thread because they touch views and the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStatusChange(PlayStatusChangeEvent playStateEvent) {
        resetAudioPlayButtons();
        // This handler takes the playing flag from the event, whereas onPlaySongEvent asks the
        // playback service.
        mAdapter.setPlaying(playStateEvent.isPlaying);
        mAdapter.audioDataChange();
        musicPlayerHelper.startOrStopAnim();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaySongEvent(PlayerBackEvent playSongEvent) {
        mAdapter.setPlaying(mPlaybackService.isPlaying());
        mAdapter.audioDataChange();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A case returned by the demo screen under "Key_Object" is wrapped in a one-item list,
        // added to the case section, and the case rows are then refreshed.
        if (requestCode == mCaseDemoRequest && resultCode == 118) {
            CaseInfo caseEntity = data.getParcelableExtra("Key_Object");
            if (caseEntity != null) {
                List<CaseInfo> caseEntities = new ArrayList<>();
                caseEntities.add(caseEntity);
                mAdapter.addData(SearchAdapterHolders.SearchAdapterType.Case, caseEntities);
                mAdapter.caseDemoDataChange();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Showing the fragment again after a hide does not re-run initPageLayoutId, so the status
        // bar is restored here.
        if(!hidden){
            setStatusBar();
        }
    }

    /*=============tab点击事件===============*/
    AGNavigationView.OnSelectedTabListener selectedTabListener = (position, navigationInfo) -> onSelectedTab(position);

    /**
     * Hooks each subclass must implement to define its title, its tabs and its responses to
     * clicks.
     */
    public abstract void onSearchClick();
    public abstract void onCaseTitleClick();
    public abstract void onAudioTitleClick();
    public abstract void onViewFlowItemClick(Advertisement advertisement);
    public abstract void onSelectedTab(int position);
    public abstract void onCaseItemClick(CaseInfo caseInfo);

    public abstract int getNavigationSearchIcon();
    public abstract List<NavigationInfo> getNavigationItem();
    public abstract String getTitleView();

}
