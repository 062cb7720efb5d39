/*
 * Lists audio whose download is not yet complete and lets the user play, delete, pause or resume
 * the entries. The views are prepared in initPageView and process, but the adapter and swipe menu
 * are created only in onPageFirstVisible. requestListData reads the download records, loads them
 * as rows and copies them into the shared player's playlist, then attaches the pause-all and
 * delete-all actions. EventBus download events redraw rows or drop finished ones, and play events
 * only redraw. mDownloading mirrors the application's download state: it is read in process and
 * flipped by pauseAll.
 */
package com.brabelor.library.ui.found.cases.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.database.AudioDBHelper;
import com.brabelor.library.dao.database.model.AudioDownloadModel;
import com.brabelor.library.model.eventbus.AudioDownloadEvent;
import com.brabelor.library.model.eventbus.PlayStatusChangeEvent;
import com.brabelor.library.modules.player.event.PlayerBackEvent;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.ui.MusicPlayerActivity;
import com.brabelor.library.ui.common.BaseListRefreshFragment;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.MusicPlayerHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class AudioDownloadingFragment extends BaseListRefreshFragment<AudioDownloadModel, SwipeMenuListView> {

    RelativeLayout mLayoutPause;
    TextView mLayoutTvPause;

    RelativeLayout mLayoutDelete;
    PullToRefreshSwipeListView mLayoutListview;
    NormalNullDataView mLayoutNullDataView;
    ImageView mLayoutImgPause;

    private MusicPlayerHelper musicPlayerHelper;
    /**
     * Chooses what the pause-all button does next and which icon and label it shows; true means
     * downloads are running.
     */
    private boolean mDownloading = true;
    /**
     * The last tapped row, -1 before any tap; it is used as the playlist index when opening the
     * player.
     */
    private int mClickPosition = -1;

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_audio_downloading;
    }

    @Override
    protected void initPageView(View rootView) {
        super.initPageView(rootView);
        musicPlayerHelper = MusicPlayerHelper.getInstance();
        mLayoutNullDataView.setNullDataTitle("暂无下载任务");
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Guarded so a repeat run of process does not register twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(AudioDownloadingFragment.this)) {
            EventBus.getDefault().register(AudioDownloadingFragment.this);
        }
        // The state is read once here, so later changes made outside this page are not reflected
        // until process runs again.
        mDownloading = BaseApplication.getInstance().isDownloading();
        if (mDownloading) {
            mLayoutImgPause.setImageResource(R.mipmap.thesis_list_pause);
            mLayoutTvPause.setText("全部暂停");
        } else {
            mLayoutImgPause.setImageResource(R.mipmap.thesis_list_download);
            mLayoutTvPause.setText("全部下载");
        }
    }

    @Override
    public void onPageFirstVisible() {
        super.onPageFirstVisible();
        // mAdapter is created only here, and the event handlers below call it, so they depend on
        // the page having been shown once.
        initAdapter();
    }

    private void initAdapter() {
        setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        initListView(0, R.color.transparent,
                20, PullToRefreshBase.Mode.PULL_FROM_START);
        mAdapter = new QuickAdapter<AudioDownloadModel>(getActivity(), R.layout.item_free_academic) {
            @Override
            protected void convert(BaseAdapterHelper helper, AudioDownloadModel item) {
                // Each row is drawn from its AudioPlayer and compared with the audio now playing,
                // which is why play events only need notifyDataSetChanged.
                ViewAdapterHelper.setAudioItemView(helper, item.getAudioPlayer(), musicPlayerHelper.getPlayingAudio(), true);
            }
        };
        // The tap position indexes the shared playlist as well, so the playlist is rebuilt from
        // the rows shown, which may have lost items since the last load.
        setListViewAdapter(mAdapter, (parent, view, position, id) -> {
            mClickPosition = position;
            musicPlayerHelper.setPlayList(getSongs());
            musicPlayerHelper.setPlayIndex(mClickPosition);
            // The audio id comes from the tapped row, the same position used as the playlist index
            // above.
            musicPlayerHelper.setPlayAudioID(mAdapter.getItem(mClickPosition).getAudioid());
            MusicPlayerActivity.showActivity(AudioDownloadingFragment.this, musicPlayerHelper);
        });
        initSwipMenu();
    }

    private void initSwipMenu() {
        ViewAdapterHelper.setSwipeListMenuCreator(mContext, getAbsListView());
        // Every menu item on a row deletes that row; the menu index is not checked.
        getAbsListView().setOnMenuItemClickListener((position, menu, index) -> {
            deleteAudio(mAdapter.getItem(position));
            return false;
        });
    }

    /**
     * After confirmation, the row is removed first, and the empty view is shown if none remain.
     * Only then is the task paused, its database record deleted and its file removed, so the
     * download is stopped before its file goes.
     */
    private void deleteAudio(AudioDownloadModel item) {
        DialogHelper.getInstance().showBottomDialog(getContext(),
                "您确定要删除所选音频文件吗？",
                "删除",
                which -> {
                    mAdapter.remove(item);
                    if (mAdapter.getCount() == 0) {
                        // loadDataList is called with null once the last row is gone, which here
                        // switches the list to its empty state.
                        loadDataList(null);
                    }
                    BaseApplication.getInstance().pauseDownload(item.getAudioPlayer());
                    new AudioDBHelper.AudioDBController().deleteAudioDownloadModel(item.getAudioid());
                    BaseApplication.getInstance().deleteDownloadFile(item.getAudioPlayer());
                }
        );
    }

    @Override
    public void requestListData() {
        Observable.create(new Observable.OnSubscribe<List<AudioDownloadModel>>() {
            @Override
            public void call(Subscriber<? super List<AudioDownloadModel>> subscriber) {
                // One synchronous database read emits a single list and then completes.
                subscriber.onNext(new AudioDBHelper.AudioDBController().getAudioDownloadList(AudioDBHelper.AudioSourceType.None, false));
                subscriber.onCompleted();
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(list -> {
                    loadDataList(list);
                    List<AudioPlayer> songDataList = new ArrayList<>();
                    for (AudioDownloadModel audioDownloadModel : list) {
                        songDataList.add(audioDownloadModel.getAudioPlayer());
                    }
                    // The shared playlist is replaced in row order, so playlist index i matches
                    // adapter position i, as the row tap relies on.
                    musicPlayerHelper.setPlayList(songDataList);
                    // The two buttons get their actions only after a load finishes, so taps before
                    // the first load do nothing.
                    mLayoutPause.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pauseAll();
                        }
                    });
                    mLayoutDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteAll();
                        }
                    });
                }));
    }

    /**
     * 全部暂停
     */
    final void pauseAll() {
        // Nothing is done during a refresh, or when the shared playlist is missing or empty, since
        // it reflects the rows last loaded.
        if (mLayoutListview.isRefreshing()) {
            return;
        }
        if (musicPlayerHelper == null) {
            return;
        }
        if (musicPlayerHelper.getPlayList().getSongs() == null || musicPlayerHelper.getPlayList().getSongs().size() == 0) {
            return;
        }
        // Toggles between pausing every task and restarting downloads for every listed song. The
        // button icon and text follow the new state.
        if (mDownloading) {
            BaseApplication.getInstance().pauseAllDownloading();
            mDownloading = false;
            mLayoutImgPause.setImageResource(R.mipmap.thesis_list_download);
            mLayoutTvPause.setText("全部下载");
        } else {
            // Only the songs in the rows now shown are restarted, in row order.
            BaseApplication.getInstance().startDownload(getSongs());
            mLayoutImgPause.setImageResource(R.mipmap.thesis_list_pause);
            mLayoutTvPause.setText("全部暂停");
            mDownloading = true;
        }
    }

    /**
     * 全部删除
     */
    final void deleteAll() {
        if (mLayoutListview.isRefreshing()) {
            return;
        }
        if (musicPlayerHelper == null) {
            // The same guards as pauseAll apply: no refresh in progress and a non-empty shared
            // playlist.
            return;
        }
        if (musicPlayerHelper.getPlayList().getSongs() == null || musicPlayerHelper.getPlayList().getSongs().size() == 0) {
            return;
        }
        DialogHelper.getInstance().showBottomDialog(getContext(),
                "您确定要清除下载队列吗？", "全部清除",
                which -> {
                    // Only the rows shown are deleted; finished downloads have left them.
                    List<AudioPlayer> songs = getSongs();
                    // Rows are cleared and the empty view shown at once. songs was captured first,
                    // so the loop below still has every entry.
                    mAdapter.clear();
                    loadDataList(null);
                    // Every running download is paused, not only the listed ones, before records
                    // and files are deleted.
                    BaseApplication.getInstance().pauseAllDownloading();
                    for (AudioPlayer audioPlayer : songs) {
                        // Records are deleted by the player's id, the same key deleteAudio uses
                        // through getAudioid.
                        new AudioDBHelper.AudioDBController().deleteAudioDownloadModel(audioPlayer.getID());
                        BaseApplication.getInstance().deleteDownloadFile(audioPlayer);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStatusChange(PlayStatusChangeEvent event) {
        // A redraw is enough because each row compares itself with the playing audio when drawn.
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaySongEvent(PlayerBackEvent event) {
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void audioDownload(AudioDownloadEvent event) {
        // With no task attached, there is no single row to act on, so all rows are redrawn.
        if (event.mBaseDownloadTask == null) {
            mAdapter.notifyDataSetChanged();
            return;
        }
        // status -3: the task has finished, so it leaves the downloading list
        if (event.mBaseDownloadTask.getStatus() != -3) {
            mAdapter.notifyDataSetChanged();
        } else {
            // The task's tag carries the AudioPlayer it downloads, which identifies the row to
            // drop.
            AudioPlayer audioPlayer = (AudioPlayer) event.mBaseDownloadTask.getTag();
            removeAudioPlayer(audioPlayer);
            // When the removal empties the list, the empty state is shown.
            if (mAdapter.getCount() == 0) {
                loadDataList(null);
            }
        }
    }

    /**
     * Scans the rows and removes at most one, the first whose audio id equals the player's id. The
     * break stops the loop from indexing a list that has just shrunk. An empty adapter returns at
     * once.
     */
    private void removeAudioPlayer(AudioPlayer audioPlayer) {
        if (mAdapter.getCount() == 0) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            AudioDownloadModel item = mAdapter.getItem(i);
            if (item.getAudioid() == audioPlayer.getID()) {
                mAdapter.remove(item);
                break;
            }
        }
    }

    /**
     * Builds a new list of the rows' AudioPlayers in adapter order, so element i is row i; with no
     * rows it returns an empty list.
     */
    private List<AudioPlayer> getSongs() {
        List<AudioPlayer> songDataList = new ArrayList<>();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            songDataList.add(mAdapter.getItem(i).getAudioPlayer());
        }
        return songDataList;
    }
}
