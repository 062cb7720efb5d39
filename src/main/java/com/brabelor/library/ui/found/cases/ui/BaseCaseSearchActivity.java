/*
 * Searches experts, cases and audios for one keyword at once, and shows up to three results of
 * each as sections of a single SearchAdapter. search clears the adapter, increments a generation
 * counter and sends three requests. Each answer or error reaches addSection only if its generation
 * is still the current one. addSection counts mPending down, and once all three have answered it
 * shows the null-data view if no section got rows. Taps on items and on section titles go to
 * abstract hooks, except taps on audio items, which start playback of the shown audio list.
 */
package com.brabelor.library.ui.found.cases.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.adapter.SearchAdapter;
import com.brabelor.library.adapter.SearchAdapterHolders;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.cases.CaseRequestParams;
import com.brabelor.library.model.cases.MavinInfo;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.enums.CasesState;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.ui.MusicPlayerActivity;
import com.brabelor.library.ui.common.BaseActivity;
import com.brabelor.library.utils.helper.MusicPlayerHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.NormalSearchView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：病例搜索
 */
public abstract class BaseCaseSearchActivity extends BaseActivity {

    /**
     * The page size for each section request, so each section gets at most one page of 3 rows.
     */
    private static final int SECTION_SIZE = 3;

    protected NormalSearchView layout_search_view;
    protected RecyclerView layout_recyclerView;
    protected NormalNullDataView layout_null_data_view;
    protected SearchAdapter mSearchAdapter;
    protected String mKeyWord;
    private MusicPlayerHelper musicPlayerHelper;
    /**
     * Sections still loading for the current keyword.
     */
    private int mPending;
    /**
     * Incremented on every search; answers carrying an older value are ignored.
     */
    private int mSearchGen;

    @Override
    protected int initPageLayoutID() {
        return R.layout.activity_case_search;
    }

    @Override
    protected void initPageView() {
        super.initPageView();
        layout_search_view = findViewById(R.id.layout_search_view);
        layout_recyclerView = findViewById(R.id.layout_recyclerView);
        layout_null_data_view = findViewById(R.id.layout_null_data_view);
        layout_null_data_view.setNullViewData("搜索不到相关内容", R.mipmap.null_data);
        layout_null_data_view.hideNullDataView();
        musicPlayerHelper = MusicPlayerHelper.getInstance();
        initSearchView();
        initSearchAdapter();
    }

    /**
     * 初始化搜索框
     */
    public void initSearchView() {
        layout_search_view.setSearchHintText("搜索专家、病例、音频");
        layout_search_view.setSearchNullTooltip("请输入要搜索的内容");
        layout_search_view.setImageBack(R.mipmap.more_scan, v -> onImageBackClick());
        // Each submitted keyword replaces mKeyWord and starts a new search.
        layout_search_view.setISearchListener(keyword -> {
            mKeyWord = keyword;
            search();
        });
    }

    private void initSearchAdapter() {
        mSearchAdapter = new SearchAdapter(this);
        mSearchAdapter.setShowMoreData(true);
        QuickAdapter<MavinInfo> mavinAdapter = new QuickAdapter<MavinInfo>(this, R.layout.item_case_expert) {
            @Override
            protected void convert(BaseAdapterHelper helper, MavinInfo item) {
                ViewAdapterHelper.setMavinItemView(helper, item, SubscribeType.All);
            }
        };
        QuickAdapter<CaseInfo> caseAdapter = new QuickAdapter<CaseInfo>(this, R.layout.item_case_demo) {
            @Override
            protected void convert(BaseAdapterHelper helper, CaseInfo item) {
                ViewAdapterHelper.setCaseDemoItemView(helper, item, true);
            }
        };
        QuickAdapter<AudioPlayer> audioAdapter = new QuickAdapter<AudioPlayer>(this, R.layout.item_free_academic) {
            @Override
            protected void convert(BaseAdapterHelper helper, AudioPlayer item) {
                helper.setVisible(R.id.item_checkbox, false);
                ViewAdapterHelper.setAudioItemView(helper, item, musicPlayerHelper.getPlayingAudio());
            }
        };
        mavinAdapter.setiAutoView(iAutoView);
        caseAdapter.setiAutoView(iAutoView);
        audioAdapter.setiAutoView(iAutoView);
        // The title listeners read mKeyWord when tapped, so they always pass the latest searched
        // keyword.
        mSearchAdapter.setViewHolderAdapter(SearchAdapterHolders.SearchAdapterType.Mavin, mavinAdapter,
                this::onMavinItemClick, v -> onMavinTitleClick(mKeyWord));
        mSearchAdapter.setViewHolderAdapter(SearchAdapterHolders.SearchAdapterType.Case, caseAdapter,
                this::onCaseItemClick, v -> onCaseTitleClick(mKeyWord));
        mSearchAdapter.setViewHolderAdapter(SearchAdapterHolders.SearchAdapterType.Audio, audioAdapter,
                item -> playAudio(audioAdapter.getData(), item), v -> onAudioTitleClick(mKeyWord));
        layout_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        layout_recyclerView.setAdapter(mSearchAdapter);
    }

    /**
     * Searches the three sections again for mKeyWord.
     */
    protected void search() {
        // A null or empty keyword leaves the previous results on screen.
        if (TextUtils.isEmpty(mKeyWord)) {
            return;
        }
        mSearchAdapter.clear();
        mSearchAdapter.setKeyWord(mKeyWord);
        // One count for each of the three requests below. Each request calls addSection exactly
        // once, on success or on error.
        mPending = 3;
        // Each callback captures gen. For example, search A gets 1 and search B gets 2; a late
        // answer for A compares 1 with 2 and is dropped, so it cannot add rows or count down B's
        // mPending.
        final int gen = ++mSearchGen;
        // One pager object is shared by all three requests: page 1 with SECTION_SIZE rows.
        DataPager pager = new DataPager(true, 1, SECTION_SIZE, 0);
        ServiceFactory.getInstance().getRxMavinHttp().getMavins(pager, mKeyWord, SubscribeType.All.getType(), SubscribeType.All,
                new ProgressSubscriber<>(data -> { if (gen == mSearchGen) addSection(SearchAdapterHolders.SearchAdapterType.Mavin, data == null ? null : data.getData()); },
                        msg -> { if (gen == mSearchGen) addSection(SearchAdapterHolders.SearchAdapterType.Mavin, null); }, this));
        // The case query is limited to reported cases, with subscribe and collection both set to
        // All.
        CaseRequestParams params = new CaseRequestParams();
        params.setPager(pager);
        params.setKeyWord(mKeyWord);
        params.setState(CasesState.Reported.getType());
        params.setSubscribe(SubscribeType.All.getType());
        params.setCollection(SubscribeType.All.getType());
        ServiceFactory.getInstance().getRxCaseHttp().getCaseList(params,
                new ProgressSubscriber<>(data -> { if (gen == mSearchGen) addSection(SearchAdapterHolders.SearchAdapterType.Case, data == null ? null : data.getData()); },
                        msg -> { if (gen == mSearchGen) addSection(SearchAdapterHolders.SearchAdapterType.Case, null); }, null));
        ServiceFactory.getInstance().getRxAudioHttp().getAudios(pager, mKeyWord, false, "", null,
                new ProgressSubscriber<>(data -> { if (gen == mSearchGen) addSection(SearchAdapterHolders.SearchAdapterType.Audio, data == null ? null : data.getData()); },
                        msg -> { if (gen == mSearchGen) addSection(SearchAdapterHolders.SearchAdapterType.Audio, null); }, null));
    }

    private void addSection(SearchAdapterHolders.SearchAdapterType type, List<?> data) {
        // Only a non-empty list adds a section. A null or empty list, including one from an error,
        // still counts toward completion.
        if (data != null && !data.isEmpty()) {
            mSearchAdapter.addData(type, data);
            mSearchAdapter.notifyDataSetChanged();
        }
        mPending--;
        // For example, 2 experts, 0 cases and an audio error bring mPending to 0, and the
        // null-data view stays hidden because the adapter has items.
        if (mPending <= 0) {
            if (mSearchAdapter.getItemCount() == 0) {
                layout_null_data_view.showNullDataView();
            } else {
                layout_null_data_view.hideNullDataView();
            }
        }
    }

    private void playAudio(List<AudioPlayer> shown, AudioPlayer item) {
        musicPlayerHelper.setPlayList(new ArrayList<>(shown));
        // The play index is the first position in the shown list whose item equals the tapped one.
        musicPlayerHelper.setPlayIndex(shown.indexOf(item));
        MusicPlayerActivity.showActivity(this, musicPlayerHelper);
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
    }

    /**
     * The search view's left image (the app shows a scan icon there).
     */
    public abstract void onImageBackClick();

    public abstract void onMavinItemClick(MavinInfo mavinInfo);

    public abstract void onMavinTitleClick(String keyword);

    public abstract void onCaseItemClick(CaseInfo caseInfo);

    public abstract void onCaseTitleClick(String keyword);

    public abstract void onAudioTitleClick(String keyword);
}
