/*
 * Shows a pull-to-refresh list of audio items from the audio HTTP service, filtered by a keyword,
 * a collection flag and an optional AudioType. newInstance packs those three values into the
 * arguments bundle, and initPageView unpacks them before it wires the null-data view, the list and
 * the adapter. requestListData sends the base class's pager and passes each returned page to
 * loadDataList. Tapping a row copies the loaded list into the shared MusicPlayerHelper, sets the
 * tapped position as the play index and opens the player activity.
 */
package com.brabelor.library.ui.found.cases.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.enums.AudioType;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.ui.MusicPlayerActivity;
import com.brabelor.library.ui.common.BaseListRefreshFragment;
import com.brabelor.library.utils.helper.MusicPlayerHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import java.util.ArrayList;

/**
 * Description：音频列表
 */
public class CaseAudioFragment extends BaseListRefreshFragment<AudioPlayer, ListView> {

    /**
     * When true the list holds the user's collected audios, and the empty-state text changes to
     * match.
     */
    private boolean isCollection;
    private String mKeyWord;
    /**
     * Null means no type filter.
     */
    private AudioType mAudioType;
    private MusicPlayerHelper musicPlayerHelper;

    public static Fragment newInstance(boolean isCollection, String keyWord) {
        return newInstance(isCollection, keyWord, null);
    }

    /**
     * A null audioType is stored as an empty string, because the bundle keeps the enum's name, and
     * initPageView turns that empty string back into null.
     */
    public static Fragment newInstance(boolean isCollection, String keyWord, AudioType audioType) {
        CaseAudioFragment fragment = new CaseAudioFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("Key_Params", isCollection);
        bundle.putString("Key_1", keyWord);
        bundle.putString("Key_2", audioType == null ? "" : audioType.name());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_pullrefresh_listview;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        isCollection = BundleHelper.getBundleBoolean(getArguments(), "Key_Params", false);
        mKeyWord = BundleHelper.getBundleString(getArguments(), "Key_1");
        String type = BundleHelper.getBundleString(getArguments(), "Key_2");
        // An absent or empty string restores null. Any other string goes through valueOf, which
        // throws IllegalArgumentException for a name that is not an AudioType constant.
        mAudioType = type == null || type.isEmpty() ? null : AudioType.valueOf(type);
        musicPlayerHelper = MusicPlayerHelper.getInstance();

        NormalNullDataView nullDataView = view.findViewById(R.id.layout_null_data_view);
        nullDataView.setNullViewData(isCollection ? "暂无收藏音频" : "暂无相关音频", R.mipmap.null_data);
        setPullRefreshView((PullToRefreshListView) view.findViewById(R.id.layout_listview), nullDataView);
        initListView(0, 20);
        mAdapter = new QuickAdapter<AudioPlayer>(mContext, R.layout.item_free_academic) {
            @Override
            protected void convert(BaseAdapterHelper helper, AudioPlayer item) {
                helper.setVisible(R.id.item_checkbox, false);
                // Each bind compares the row against the helper's playing audio. For that reason
                // onResume refreshes the adapter.
                ViewAdapterHelper.setAudioItemView(helper, item, musicPlayerHelper.getPlayingAudio(), true);
            }
        };
        setListViewAdapter(mAdapter, (parent, v, position, id) -> {
            // The player gets a copy, so later changes to the adapter's data leave its queue
            // alone. The tapped position indexes the copy directly because the copy keeps the
            // adapter's order.
            musicPlayerHelper.setPlayList(new ArrayList<>(mAdapter.getData()));
            musicPlayerHelper.setPlayIndex(position);
            MusicPlayerActivity.showActivity(this, musicPlayerHelper);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The playing row is drawn differently, so it may have changed while away.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void requestListData() {
        // A null keyword is sent as an empty string, and a null page reaches loadDataList as null.
        // Failures go to the base class's error listener.
        ServiceFactory.getInstance().getRxAudioHttp().getAudios(getDataPager(), mKeyWord == null ? "" : mKeyWord,
                isCollection, "", mAudioType,
                new ProgressSubscriber<>(pager -> loadDataList(pager == null ? null : pager.getData()), getErrorListener(), null));
    }
}
