/*
 * Supplies a single-row RecyclerView page that stacks an advert banner, a navigation menu, an
 * audio list and a case list inside one inflated layout. Callers fill the three data sections
 * through addData, which triggers a rebind; the bind step copies adverts into the banner, restarts
 * its timer and hides each empty section. The audio and case lists are nested QuickAdapters kept
 * for the adapter's lifetime, so they can be redrawn on their own through audioDataChange and
 * caseDemoDataChange. Tap listeners sit in fields and are read when a tap happens, except the
 * navigation data, which is applied only when the row view is created.
 */
package com.brabelor.library.ui.found.learning.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.MyListView;
import com.ag.controls.navigationview.AGNavigationView;
import com.ag.controls.navigationview.NavigationInfo;
import com.ag.controls.normalview.NormalTextImageRightView;
import com.ag.controls.viewflow.RectFlowIndicator;
import com.ag.controls.viewflow.ViewFlow;
import com.brabelor.library.R;
import com.brabelor.library.adapter.SearchAdapterHolders;
import com.brabelor.library.model.cases.Advertisement;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.utils.helper.MusicPlayerHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 学术分享首页
 */
public class CaseIndexAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnCaseItemClick {
        void onItemClick(CaseInfo caseInfo);
    }

    public interface OnViewFlowItemClick {
        void onItemClick(Advertisement advertisement);
    }

    private final Context mContext;
    private final QuickAdapter<Advertisement> mAdvertAdapter;
    private final QuickAdapter<AudioPlayer> mAudioAdapter;
    private final QuickAdapter<CaseInfo> mCaseAdapter;
    /**
     * Source list for the banner; it is copied into mAdvertAdapter on each bind rather than handed
     * to it directly, and banner click positions are resolved against it.
     */
    private final List<Advertisement> mAdverts = new ArrayList<>();

    private List<NavigationInfo> mNavigationInfos;
    private AGNavigationView.OnSelectedTabListener mSelectedTabListener;
    private View.OnClickListener mImagePlayerClick;
    private View.OnClickListener mAudioTitleClick;
    private View.OnClickListener mCaseTitleClick;
    private AdapterView.OnItemClickListener mAudioItemClick;
    private OnCaseItemClick mCaseItemClick;
    private OnViewFlowItemClick mViewFlowItemClick;
    /**
     * Set only through setPlaying; audio rows compare against it each time they are drawn.
     */
    private boolean isPlaying;
    /**
     * Assigned in onCreateViewHolder and null until the single row exists, which setViewFlowStart
     * checks for.
     */
    private ViewFlow mViewFlow;

    public CaseIndexAdapter(Context context) {
        this.mContext = context;
        mAdvertAdapter = new QuickAdapter<Advertisement>(context, R.layout.item_viewflow_img) {
            @Override
            protected void convert(BaseAdapterHelper helper, Advertisement item) {
                helper.setImageUrl(R.id.item_img, item.getFaceImage());
            }
        };
        mAudioAdapter = new QuickAdapter<AudioPlayer>(context, R.layout.item_learning_play) {
            @Override
            protected void convert(BaseAdapterHelper helper, AudioPlayer item) {
                // A row gets the theme colour only when isPlaying is true and the helper's playing
                // audio has the same ID; otherwise, including when nothing is playing, it gets
                // dark gray.
                AudioPlayer playing = MusicPlayerHelper.getInstance().getPlayingAudio();
                helper.setText(R.id.item_tv_title, item.getTitle());
                boolean current = isPlaying && playing != null && playing.getID() == item.getID();
                helper.setTextColor(R.id.item_tv_title, mContext.getResources().getColor(
                        current ? R.color.color_main_theme : R.color.color_font_dark_gray));
            }
        };
        mCaseAdapter = new QuickAdapter<CaseInfo>(context, R.layout.item_case_demo) {
            @Override
            protected void convert(BaseAdapterHelper helper, CaseInfo item) {
                ViewAdapterHelper.setCaseDemoItemView(helper, item, true);
            }
        };
        // Only the audio and case adapters get AutoUtils.auto as their row hook; the banner
        // adapter gets none.
        mAudioAdapter.setiAutoView(view -> AutoUtils.auto(view));
        mCaseAdapter.setiAutoView(view -> AutoUtils.auto(view));
    }

    /**
     * Replaces one section (Advert, Audio or Case).
     */
    @SuppressWarnings("unchecked")
    public void addData(SearchAdapterHolders.SearchAdapterType type, List data) {
        // A type other than these three changes no data but still triggers the rebind below; null
        // data empties the chosen section.
        if (type == SearchAdapterHolders.SearchAdapterType.Advert) {
            mAdverts.clear();
            if (data != null) {
                mAdverts.addAll(data);
            }
        } else if (type == SearchAdapterHolders.SearchAdapterType.Audio) {
            mAudioAdapter.clear();
            if (data != null) {
                mAudioAdapter.addAll(data);
            }
        } else if (type == SearchAdapterHolders.SearchAdapterType.Case) {
            mCaseAdapter.clear();
            if (data != null) {
                mCaseAdapter.addAll(data);
            }
        }
        // Rebinds the single row, which rebuilds the banner and works out again which sections are
        // shown.
        notifyDataSetChanged();
    }

    /**
     * Redraws only the nested audio rows, for example after setPlaying, which repaints nothing by
     * itself.
     */
    public void audioDataChange() {
        mAudioAdapter.notifyDataSetChanged();
    }

    public void caseDemoDataChange() {
        mCaseAdapter.notifyDataSetChanged();
    }

    public void setPlaying(boolean playing) {
        this.isPlaying = playing;
    }

    /**
     * Starts or stops the banner's automatic scrolling (page resumed or paused).
     */
    public void setViewFlowStart(boolean start) {
        // Does nothing before the row view exists, and will not start when there are no adverts;
        // stopping is still allowed with an empty list.
        if (mViewFlow == null || (start && mAdverts.isEmpty())) {
            return;
        }
        if (start) {
            mViewFlow.startAutoFlowTimer();
        } else {
            mViewFlow.stopAutoFlowTimer();
        }
    }

    /**
     * The menu data is read only in onCreateViewHolder, so this must be called before the row is
     * created for the menu to be filled.
     */
    public void setOnSelectedTabListener(List<NavigationInfo> infos, AGNavigationView.OnSelectedTabListener listener) {
        this.mNavigationInfos = infos;
        this.mSelectedTabListener = listener;
    }

    public void setOnImagePlayerClick(View.OnClickListener listener) {
        this.mImagePlayerClick = listener;
    }

    public void setOnAudioTitleClick(View.OnClickListener listener) {
        this.mAudioTitleClick = listener;
    }

    public void setOnCaseTitleClick(View.OnClickListener listener) {
        this.mCaseTitleClick = listener;
    }

    public void setOnAudioItemClick(AdapterView.OnItemClickListener listener) {
        this.mAudioItemClick = listener;
    }

    public void setOnCaseItemClick(OnCaseItemClick listener) {
        this.mCaseItemClick = listener;
    }

    public void setOnViewFlowItemClick(OnViewFlowItemClick listener) {
        this.mViewFlowItemClick = listener;
    }

    @Override
    public int getItemCount() {
        // The whole page is one row; every section lives inside that single item view.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_case_index, parent, false);
        AutoUtils.auto(view);
        mViewFlow = view.findViewById(R.id.layout_view_flow);
        // On a 1080-pixel-wide screen the banner root gets a height of 360 pixels, set on its
        // layout params before layout runs.
        RelativeLayout viewFlowRoot = view.findViewById(R.id.layout_view_flow_root);
        // The banner is a third of the screen width high.
        viewFlowRoot.getLayoutParams().height = ScreenUtils.getScreenWidth(mContext.getApplicationContext()) / 3;
        mViewFlow.setOnItemClickListener((p, v, position, id) -> {
            if (mViewFlowItemClick != null && !mAdverts.isEmpty()) {
                // The modulo maps any reported position onto the list: with 3 adverts, position 4
                // opens the advert at index 1.
                mViewFlowItemClick.onItemClick(mAdverts.get(position % mAdverts.size()));
            }
        });
        AGNavigationView navigationView = view.findViewById(R.id.layout_navigation_menu);
        // Without navigation data the menu is left uninitialised and gets no tab listener.
        if (mNavigationInfos != null) {
            navigationView.initData(mNavigationInfos);
            navigationView.setReClickEvent(true);
            navigationView.setOnSelectedTabListener(mSelectedTabListener);
        }
        MyListView audioList = view.findViewById(R.id.layout_listView_learning);
        audioList.setAdapter(mAudioAdapter);
        // Each tap listener checks its field when fired, so listeners set after the row is created
        // still take effect.
        audioList.setOnItemClickListener((p, v, position, id) -> {
            if (mAudioItemClick != null) {
                mAudioItemClick.onItemClick(p, v, position, id);
            }
        });
        MyListView caseList = view.findViewById(R.id.layout_listView_case);
        caseList.setAdapter(mCaseAdapter);
        caseList.setOnItemClickListener((p, v, position, id) -> {
            if (mCaseItemClick != null) {
                // The case listener receives the CaseInfo at the tapped position instead of the
                // raw list arguments.
                mCaseItemClick.onItemClick(mCaseAdapter.getItem(position));
            }
        });
        view.findViewById(R.id.layout_img_player).setOnClickListener(v -> {
            if (mImagePlayerClick != null) {
                mImagePlayerClick.onClick(v);
            }
        });
        view.findViewById(R.id.layout_popup_learning).setOnClickListener(v -> {
            if (mAudioTitleClick != null) {
                mAudioTitleClick.onClick(v);
            }
        });
        View.OnClickListener caseTitle = v -> {
            if (mCaseTitleClick != null) {
                mCaseTitleClick.onClick(v);
            }
        };
        // The section header and the more view share one listener, so both trigger the same
        // action.
        view.findViewById(R.id.layout_case_demo).setOnClickListener(caseTitle);
        view.findViewById(R.id.layout_tv_more).setOnClickListener(caseTitle);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        RelativeLayout viewFlowRoot = view.findViewById(R.id.layout_view_flow_root);
        // With no adverts the whole banner area is hidden and its timer is not started.
        if (mAdverts.isEmpty()) {
            viewFlowRoot.setVisibility(View.GONE);
        } else {
            viewFlowRoot.setVisibility(View.VISIBLE);
            RectFlowIndicator indicator = view.findViewById(R.id.layout_flow_indicator);
            // Rebuilds the banner from mAdverts on every bind: the side buffer and the indicator
            // width both equal the advert count, the interval is 5000 ms, and it restarts at the
            // first advert.
            mAdvertAdapter.clear();
            mAdvertAdapter.addAll(mAdverts);
            mViewFlow.setAdapter(mAdvertAdapter);
            mViewFlow.setmSideBuffer(mAdverts.size());
            indicator.setRectFlowWidth(mAdverts.size());
            mViewFlow.setFlowIndicator(indicator);
            mViewFlow.setTimeSpan(5000);
            mViewFlow.setSelection(0);
            mViewFlow.startAutoFlowTimer();
        }
        // The audio header, list and player image are shown or hidden together; the case section
        // hides only its list.
        boolean hasAudio = mAudioAdapter.getCount() > 0;
        NormalTextImageRightView audioTitle = view.findViewById(R.id.layout_popup_learning);
        audioTitle.setVisibility(hasAudio ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.layout_listView_learning).setVisibility(hasAudio ? View.VISIBLE : View.GONE);
        ((ImageView) view.findViewById(R.id.layout_img_player)).setVisibility(hasAudio ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.layout_listView_case).setVisibility(mCaseAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
