/*
 * Lists the audios stored in the local database for one AudioSourceType, with swipe-to-delete and
 * a multi-select manage mode. requestListData reads the rows from AudioDBController on the calling
 * thread, then updates the count and the manage bars. An EventBus subscription reloads the list
 * when a matching download event arrives. The row binder, the select-all checkbox, the delete
 * button and setDeleteView all share mMoreManage and mCheckedList, so each change to them is
 * followed by notifyDataSetChanged and setDeleteView. A delete, from the swipe menu or from the
 * button, asks for confirmation and then removes the database row, the file and the adapter item.
 */
package com.brabelor.library.ui.found.cases.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.helper.BundleHelper;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshBase;
import com.ag.controls.pullrefreshview.PullToRefreshSwipeListView;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.brabelor.library.R;
import com.brabelor.library.dao.database.AudioDBHelper;
import com.brabelor.library.dao.database.model.AudioDownloadModel;
import com.brabelor.library.model.eventbus.AudioDownloadEvent;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.ui.MusicPlayerActivity;
import com.brabelor.library.ui.common.BaseListRefreshFragment;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.DialogHelper;
import com.brabelor.library.utils.helper.MusicPlayerHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 已下载的音频
 */
public class AudioDownloadListFragment extends BaseListRefreshFragment<AudioDownloadModel, SwipeMenuListView> {

    /**
     * initPageView and initPageViewListener use these view fields without null checks, so the
     * fields must be set before either of them runs.
     */
    RelativeLayout layout_more_manage;
    TextView mLayoutTvCount;
    TextView mLayoutTvControl;
    RelativeLayout layout_check;
    CheckBox item_checkbox;
    TextView layout_tv_cancel;
    RelativeLayout layout_delete;
    TextView layout_tv_choice_tooltip;
    Button layout_btn_delete;
    PullToRefreshSwipeListView mLayoutListview;
    NormalNullDataView mLayoutNullDataView;

    /**
     * Stays Normal when the arguments carry no source type.
     */
    private AudioDBHelper.AudioSourceType mSourceType = AudioDBHelper.AudioSourceType.Normal;
    private MusicPlayerHelper musicPlayerHelper;
    /**
     * While true, rows show checkboxes and a tap selects the row instead of playing it.
     * setDeleteView forces this back to false whenever the list is empty.
     */
    private boolean mMoreManage;
    /**
     * Holds the rows the user has ticked. contains and remove match entries by the model's equals.
     */
    private final List<AudioDownloadModel> mCheckedList = new ArrayList<>();

    /**
     * sourceType must not be null, since its name() is stored.
     */
    public static Fragment newInstance(AudioDBHelper.AudioSourceType sourceType) {
        AudioDownloadListFragment fragment = new AudioDownloadListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Key_Params", sourceType.name());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int initPageLayoutId() {
        return R.layout.fragment_swipelist_manage;
    }

    @Override
    protected void initPageView(View view) {
        super.initPageView(view);
        String type = BundleHelper.getBundleString(getArguments(), "Key_Params");
        if (type != null) {
            mSourceType = AudioDBHelper.AudioSourceType.valueOf(type);
        }
        musicPlayerHelper = MusicPlayerHelper.getInstance();
        mLayoutNullDataView.setNullDataTitle("暂无已下载音频");
        // This runs before mAdapter is created, so setDeleteView treats the list as empty and
        // hides every manage bar.
        setDeleteView();

        setPullRefreshView(mLayoutListview, mLayoutNullDataView);
        initListView(0, R.color.transparent, 20, PullToRefreshBase.Mode.PULL_FROM_START);
        ViewAdapterHelper.setSwipeListMenuCreator(mContext, getAbsListView());
        // A tap on any menu index deletes only that one row.
        getAbsListView().setOnMenuItemClickListener((position, menu, index) -> {
            List<AudioDownloadModel> list = new ArrayList<>();
            list.add(mAdapter.getItem(position));
            delete(list);
            return false;
        });
        mAdapter = new QuickAdapter<AudioDownloadModel>(mContext, R.layout.item_free_academic) {
            @Override
            protected void convert(BaseAdapterHelper helper, AudioDownloadModel item) {
                CheckBox checkBox = helper.getView(R.id.item_checkbox);
                checkBox.setVisibility(mMoreManage ? View.VISIBLE : View.GONE);
                // Row views are reused, so the checked state and the click listener are set again
                // on each bind to match the current item.
                checkBox.setChecked(mCheckedList.contains(item));
                checkBox.setOnClickListener(v -> setChecked(item, checkBox.isChecked()));
                ViewAdapterHelper.setAudioItemView(helper, item.getAudioPlayer(), musicPlayerHelper.getPlayingAudio(), false);
            }
        };
        setListViewAdapter(mAdapter, (parent, v, position, id) -> {
            AudioDownloadModel item = mAdapter.getItem(position);
            if (mMoreManage) {
                setChecked(item, !mCheckedList.contains(item));
                return;
            }
            // The play list is built from every loaded row in adapter order, so position picks the
            // same item in the list.
            List<AudioPlayer> songs = new ArrayList<>();
            for (AudioDownloadModel model : mAdapter.getData()) {
                songs.add(model.getAudioPlayer());
            }
            musicPlayerHelper.setPlayList(songs);
            musicPlayerHelper.setPlayIndex(position);
            MusicPlayerActivity.showActivity(this, musicPlayerHelper);
        });
    }

    @Override
    protected void initPageViewListener() {
        super.initPageViewListener();
        mLayoutTvControl.setOnClickListener(v -> setManage(true));
        layout_tv_cancel.setOnClickListener(v -> setManage(false));
        // Replaces the selection with all loaded rows, or with none. It never merges with the
        // earlier selection.
        item_checkbox.setOnClickListener(v -> {
            mCheckedList.clear();
            if (item_checkbox.isChecked()) {
                mCheckedList.addAll(mAdapter.getData());
            }
            mAdapter.notifyDataSetChanged();
            setDeleteView();
        });
        layout_btn_delete.setOnClickListener(v -> {
            if (mCheckedList.isEmpty()) {
                toast("请选择要删除的记录");
            } else {
                // delete gets a copy because it removes entries from mCheckedList while it walks
                // its own list.
                delete(new ArrayList<>(mCheckedList));
            }
        });
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Registering the same subscriber twice makes EventBus throw, which this check prevents.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void requestListData() {
        // setCountView must come after loadDataList so the count and the manage bars reflect the
        // new rows.
        loadDataList(new AudioDBHelper.AudioDBController().getAudioDownloadList(mSourceType, true));
        setCountView();
    }

    /**
     * Entering or leaving manage mode always starts with an empty selection and a cleared
     * select-all box.
     */
    private void setManage(boolean manage) {
        mMoreManage = manage;
        mCheckedList.clear();
        item_checkbox.setChecked(false);
        mAdapter.notifyDataSetChanged();
        setDeleteView();
    }

    private void setChecked(AudioDownloadModel item, boolean checked) {
        // An item already in the list is not added again, so the selection holds no duplicates.
        if (checked && !mCheckedList.contains(item)) {
            mCheckedList.add(item);
        } else if (!checked) {
            mCheckedList.remove(item);
        }
        // The box is ticked only when every row is selected. With 5 rows, 5 checked ticks it and 4
        // checked clears it. An empty list never ticks it.
        item_checkbox.setChecked(!mCheckedList.isEmpty() && mCheckedList.size() == mAdapter.getCount());
        mAdapter.notifyDataSetChanged();
        setDeleteView();
    }

    /**
     * Manage bars and the delete button follow mMoreManage and the checked rows.
     */
    private void setDeleteView() {
        // A missing or empty adapter ends manage mode, so no checkbox bar appears when there is
        // nothing to select.
        boolean empty = mAdapter == null || mAdapter.getCount() == 0;
        if (empty) {
            mMoreManage = false;
        }
        layout_more_manage.setVisibility(!mMoreManage && !empty ? View.VISIBLE : View.GONE);
        layout_check.setVisibility(mMoreManage ? View.VISIBLE : View.GONE);
        layout_delete.setVisibility(mMoreManage ? View.VISIBLE : View.GONE);
        boolean any = !mCheckedList.isEmpty();
        // With 2 rows checked the tooltip shows a count of 2 and the delete button is enabled and
        // blue. With none checked the tooltip shows the unselected text and the button is disabled
        // and grey.
        layout_tv_choice_tooltip.setText(any ? String.format(Locale.CHINA, "已选择%d条", mCheckedList.size()) : "未选择");
        layout_btn_delete.setEnabled(any);
        layout_btn_delete.setBackgroundResource(any ? R.drawable.button_blue_corner_style : R.drawable.corner_gray_layout);
    }

    private void setCountView() {
        // The count is the adapter's current rows, so after a delete it drops by the number
        // removed.
        mLayoutTvCount.setText(String.format(Locale.CHINA, "共%d条", mAdapter.getCount()));
        setDeleteView();
    }

    private void delete(List<AudioDownloadModel> items) {
        // Nothing is removed until the dialog is confirmed. The callback captures items.
        DialogHelper.getInstance().showBottomDialog(getContext(), "您确定要删除所选音频文件吗？", "删除", which -> {
            AudioDBHelper.AudioDBController controller = new AudioDBHelper.AudioDBController();
            for (AudioDownloadModel item : items) {
                controller.deleteAudioDownloadModel(item.getAudioid());
                BaseApplication.getInstance().deleteDownloadFile(item.getAudioPlayer());
                // The row is also dropped from the selection, so the select-all comparison against
                // getCount stays consistent.
                mAdapter.remove(item);
                mCheckedList.remove(item);
            }
            // When the last row is gone, loadDataList(null) hands the empty state to the base
            // class.
            if (mAdapter.getCount() == 0) {
                loadDataList(null);
            }
            setCountView();
        });
    }

    /**
     * A finished download (status -3) shows up here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void audioDownload(AudioDownloadEvent event) {
        // Events that arrive before the adapter is built are ignored. loadFirstData reloads from
        // the first page.
        if (mAdapter != null && event.mBaseDownloadTask != null && event.mBaseDownloadTask.getStatus() == -3) {
            loadFirstData();
        }
    }
}
