/*
 * Shows free audio grouped by date in a paged pull-to-refresh list, for the audio type passed in
 * the launch bundle, with a category filter, an order toggle and a multi-select batch download
 * mode. requestListData fetches pages using the current order flag and category. After each load,
 * all adapter rows are flattened into the shared music player's play list, and a tap on an inner
 * row is mapped to an index in that flat list before the player opens. mMoreManage and
 * mCheckedList hold the download selection, and resetDownloadView clears both. EventBus events,
 * registered in process and dropped in onDestroy, redraw the rows.
 */
package com.brabelor.library.ui.found.cases.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.ag.common.helper.BundleHelper;
import com.ag.common.other.StringUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.brabelor.library.R;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.cases.AudioForDate;
import com.brabelor.library.model.cases.CaseTagReq;
import com.brabelor.library.model.cases.CaseUseType;
import com.brabelor.library.model.common.CommonPager;
import com.brabelor.library.model.common.DataPager;
import com.brabelor.library.model.enums.AudioType;
import com.brabelor.library.model.eventbus.AudioDownloadEvent;
import com.brabelor.library.model.learning.ColumnChildInfo;
import com.brabelor.library.modules.player.event.PlayProgressChangeEvent;
import com.brabelor.library.modules.player.event.PlayerBackEvent;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.ui.MusicPlayerActivity;
import com.brabelor.library.ui.common.BaseListRefreshActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.AppHelper;
import com.brabelor.library.utils.helper.MusicPlayerHelper;
import com.brabelor.library.utils.helper.ViewAdapterHelper;
import com.brabelor.library.widgets.NormalNullDataView;
import com.brabelor.library.widgets.popupwindow.ColumnListPopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFreeAcademicActivity extends BaseListRefreshActivity<AudioForDate,ListView> {
    TextView layout_tv_type;
    LinearLayout layout_type;
    LinearLayout layout_download;
    Button layout_btn_download;
    RelativeLayout layout_more_download;
    TextView layout_tv_choice_tooltip;
    TextView layout_tv_download_tooltip;
    TextView layout_tv_cancel_more_download;
    NormalNullDataView layoutNullDataView;
    PullToRefreshListView layoutListview;
    LinearLayout mLayoutOrder;
    ImageView mLayoutImgOrder;
    TextView mLayoutTextOrder;
    protected MusicPlayerHelper musicPlayerHelper;
    protected ColumnChildInfo mCheckColumnInfo;
    protected List<ColumnChildInfo> mColumnChildInfos;
    /**
     * Audios ticked in download mode. Rows read it to restore checkbox state on every rebind, and
     * setCheckedItem sums their sizes.
     */
    protected List<AudioPlayer> mCheckedList=new ArrayList<>();
    /**
     * True while the batch download panel is shown. Rows then show checkboxes for audios with
     * download status 0 and disable their own download icon.
     */
    private boolean mMoreManage=false;
    protected AudioType mAudioType;
    /**
     * Sent as the pager's desc flag on every request. It starts true, and the order button flips
     * it.
     */
    private boolean mOrderRevert=true;

    /**
     * Stores the type string under Key_Params, the key initPageView reads back through
     * AppHelper.getAudioType.
     */
    public static Bundle setBundle(AudioType type){
        Bundle mBundle=new Bundle();
        mBundle.putString("Key_Params",type.getType());
        return mBundle;
    }


    @Override
    protected int initPageLayoutID(){
        return R.layout.activity_free_academic;
    }


    @Override
    protected void initPageView(){
        super.initPageView();
        // Read first, because the empty-data title below is chosen from it and setTitleView runs
        // right after.
        mAudioType=AppHelper.getAudioType(BundleHelper.getBundleString(getIntent(),"Key_Params"));
        setTitleView();
        initMusicPlayHelper();
        initAudioPlayerButtons();
        // Download starts disabled with the gray background; setCheckedItem enables it once at
        // least one audio is ticked.
        layout_btn_download.setEnabled(false);
        layout_btn_download.setBackgroundResource(R.drawable.corner_gray_layout);
        setPullRefreshView(layoutListview,layoutNullDataView);
        initListView(0,20);
        layoutNullDataView.setNullDataImage(R.mipmap.null_data);
        // Normal gets the health-audio wording; every other type gets the sleep-channel wording.
        layoutNullDataView.setNullDataTitle(String.format("暂无%s",mAudioType==AudioType.Normal?"健康音频":"助眠频道音频"));
        mAdapter=new QuickAdapter<AudioForDate>(this,R.layout.item_free_academic_parent) {
            @Override
            protected void convert(final BaseAdapterHelper helper, AudioForDate item) {
                // Values of ten characters or fewer, such as a bare yyyy-MM-dd, get " 00:00:00"
                // appended so the date helpers always receive a full date-time string. Longer
                // values pass through unchanged.
                String dateTime=item.getDate().length()<=10?(item.getDate()+" 00:00:00"):item.getDate();
                // A group from the current day shows the word for today; any other group shows
                // yyyy-MM-dd.
                helper.setText(R.id.item_tv_date, DateUtil.isSameDay(dateTime)?"今天":
                        DateUtil.formatDateString(dateTime,"yyyy-MM-dd"));
                ListView mListView=helper.getView(R.id.item_listView);
                // A new inner adapter is built each time a date row is bound, holding only that
                // day's audios.
                QuickAdapter<AudioPlayer> adapter=new QuickAdapter<AudioPlayer>(BaseFreeAcademicActivity.this,R.layout.item_free_academic) {
                    @Override
                    protected void convert(BaseAdapterHelper baseAdapterHelper, final AudioPlayer item) {
                        final CheckBox mCheckBox=baseAdapterHelper.getView(R.id.item_checkbox);
                        int visibility=0;
                        // In download mode the checkbox is visible only when the audio's download
                        // status is 0, and the row's download icon is disabled. Outside the mode
                        // the checkbox stays hidden and the icon is enabled.
                        if(mMoreManage){
                            visibility=ViewAdapterHelper.getAudioDownloadStatus(item)==0?1:0;
                            baseAdapterHelper.getView(R.id.layout_img_download).setEnabled(false);
                        }else{
                            baseAdapterHelper.getView(R.id.layout_img_download).setEnabled(true);
                        }
                        mCheckBox.setVisibility(visibility==0?View.GONE:View.VISIBLE);
                        // The checked state comes from mCheckedList rather than the view, because
                        // rows are rebuilt on every notifyDataSetChanged.
                        mCheckBox.setChecked(mCheckedList.contains(item));
                        ViewAdapterHelper.setAudioItemView(baseAdapterHelper,item,musicPlayerHelper.getPlayingAudio(),true);
                        // isChecked is read after the click has already toggled the box, so it
                        // carries the new state.
                        mCheckBox.setOnClickListener(v->setCheckedItem(item,mCheckBox.isChecked()));
                    }
                };
                adapter.setiAutoView(iAutoView);
                mListView.setAdapter(adapter);
                adapter.clear();
                adapter.addAll(item.getDataList());
                mListView.setOnItemClickListener((parent,view,position,id)->{
                    // Turns the tap into an index in the flat play list: for example, with groups
                    // of 3 and 4 audios above, tapping the second row here gives 7 + 1 = 8.
                    musicPlayerHelper.setPlayIndex(getLastItemCount(helper.getPosition()) + position);
                    MusicPlayerActivity.showActivity(BaseFreeAcademicActivity.this,musicPlayerHelper);
                });
            }
        };
        setLoadMore(true);
        setListViewAdapter(mAdapter);
    }




    @Override
    protected void initPageViewListener(){
        super.initPageViewListener();
        // Each of these views' IDs is handled in setOnDoubleClickListener below.
        layout_type.setOnClickListener(mDoubleClickListener);
        layout_download.setOnClickListener(mDoubleClickListener);
        layout_btn_download.setOnClickListener(mDoubleClickListener);
        layout_tv_cancel_more_download.setOnClickListener(mDoubleClickListener);
        mLayoutOrder.setOnClickListener(mDoubleClickListener);
    }

    /**
     * Leaves download mode by clearing the selection and tooltip, graying the button, restoring
     * the header and redrawing rows so the checkboxes hide. Runs on cancel and after a download
     * starts.
     */
    protected void resetDownloadView(){
        layout_tv_choice_tooltip.setText("未选择");
        mCheckedList.clear();
        layout_btn_download.setEnabled(false);
        layout_btn_download.setBackgroundResource(R.drawable.corner_gray_layout);
        hideDownloadView();
        mMoreManage=false;
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the download panel, cancel text and tooltip, and hides the download, category and
     * order controls; hideDownloadView does the exact reverse on the same six views.
     */
    protected void showDownloadView(){
        layout_more_download.setVisibility(View.VISIBLE);
        layout_tv_cancel_more_download.setVisibility(View.VISIBLE);
        layout_tv_download_tooltip.setVisibility(View.VISIBLE);
        layout_download.setVisibility(View.GONE);
        layout_type.setVisibility(View.GONE);
        mLayoutOrder.setVisibility(View.GONE);
    }

    protected void hideDownloadView(){
        layout_tv_cancel_more_download.setVisibility(View.GONE);
        layout_more_download.setVisibility(View.GONE);
        layout_tv_download_tooltip.setVisibility(View.GONE);
        layout_download.setVisibility(View.VISIBLE);
        layout_type.setVisibility(View.VISIBLE);
        mLayoutOrder.setVisibility(View.VISIBLE);
    }

    private void setCheckedItem(AudioPlayer item,boolean isChecked){
        if(isChecked){
            mCheckedList.add(item);
        }else{
            mCheckedList.remove(item);
        }
        // An empty selection puts the button back to disabled gray.
        if(mCheckedList==null||mCheckedList.size()==0){
            layout_tv_choice_tooltip.setText("未选择");
            layout_btn_download.setEnabled(false);
            layout_btn_download.setBackgroundResource(R.drawable.corner_gray_layout);
        }else{
            // Each size string has MB or mb removed and is parsed, with 0.0 passed as the
            // fallback. For example, "12.5MB" and "3.2mb" give 15.7, so the tooltip reads 2 items,
            // 15.7M.
            Double checkSize=0.0;
            for(AudioPlayer checkItem: mCheckedList){
                Double audioSize= StringUtils.SafeDouble(checkItem.getAudioSize()
                        .replace("MB","").replace("mb",""),0.0);
                checkSize+=audioSize;
            }
            // Locale.CHINA fixes the decimal point in the one-decimal total.
            String tooltip=String.format(Locale.CHINA,"已选择%d条，共%.1f",mCheckedList.size(),checkSize)+"M";
            layout_tv_choice_tooltip.setText(tooltip);
            layout_btn_download.setEnabled(true);
            layout_btn_download.setBackgroundResource(R.drawable.button_blue_corner_style);
        }

    }

    private void initMusicPlayHelper(){
        // The same instance is handed to the player activity on row taps and receives the play
        // list from setCachePlayList.
        musicPlayerHelper= MusicPlayerHelper.getInstance();
    }

    protected void initAudioPlayerButtons(){
        // The title-bar player button and its animation are set up only when a stored play list
        // exists.
        if(RealmHelper.getInstance().getPlayList()==null){
            return;
        }
        resetAudioPlayButtons();
    }

    protected void resetAudioPlayButtons(){
        mNormalTitleView.setRightImage(R.mipmap.thesis_more);
        // Opens the player with no helper argument, unlike a row tap; the helper then animates
        // this image.
        mNormalTitleView.setRightImageClick(view -> MusicPlayerActivity.showActivity(BaseFreeAcademicActivity.this,null));
        musicPlayerHelper.setAnimImageView(mNormalTitleView.getRightImageView());
        musicPlayerHelper.startOrStopAnim();
    }

    @Override
    protected void process(Bundle savedInstanceState) {
        super.process(savedInstanceState);
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initColumnList();
    }

    protected void initColumnList(){
        // Sleep audio requests sleep tags; any other type requests audio tags.
        CaseUseType type=mAudioType==AudioType.Sleep? CaseUseType.SleepTag: CaseUseType.AudioTag;
        CaseTagReq caseTagReq=new CaseTagReq();
        caseTagReq.setColumnID(0);
        caseTagReq.setUseType(type.getType());
        ServiceFactory.getInstance().getRxCaseHttp().getCaseTag(caseTagReq,
                new ProgressSubscriber<>(apiModel -> {
                    // A null or empty response leaves the category list as it was, so the category
                    // popup may never open.
                    if(apiModel==null||apiModel.size()==0) {
                        return;
                    }
                    if(mColumnChildInfos==null){
                        mColumnChildInfos=new ArrayList<>();
                    }
                    mColumnChildInfos.clear();
                    // The prepended entry with ID 0 stands for all categories; requestListData
                    // sends an empty category string for it.
                    mColumnChildInfos.add(new ColumnChildInfo(0,"全部分类"));
                    mColumnChildInfos.addAll(apiModel);
                }));
    }

    protected void showTypeDialog(){
        if(mColumnChildInfos==null||mColumnChildInfos.size()==0){
            return;
        }
        ColumnListPopup popup=new ColumnListPopup(this,mColumnChildInfos);
        // Marks the current choice, using 0 when nothing has been picked yet.
        popup.setColumnID(mCheckColumnInfo==null?0:mCheckColumnInfo.getColumnID());
        popup.setColumnListListener(columnInfo ->{
            mCheckColumnInfo=columnInfo;
            layout_tv_type.setText(columnInfo.getColumnName());
            // A new pick reloads from the first page with the new filter.
            loadFirstData();
        });
        // The label is tinted with the theme color while the popup is open and returns to gray on
        // dismiss.
        popup.setOnDismissListener(()->layout_tv_type.setTextColor(getResources().getColor(R.color.color_font_dark_gray)));
        popup.showAsDropDown(findViewById(R.id.layout_line));
        layout_tv_type.setTextColor(getResources().getColor(R.color.color_main_theme));
    }


    @Override
    public void requestListData() {
        DataPager pager=getDataPager();
        pager.setDesc(mOrderRevert);
        // Sends the order flag, a page size of 20, and the category ID as a string, or an empty
        // string when no category or the ID-0 entry is chosen.
        ServiceFactory.getInstance().getRxAudioHttp().getAudioListByDay(pager, 20,
                mCheckColumnInfo!=null&&mCheckColumnInfo.getColumnID()!=0?
                        String.valueOf(mCheckColumnInfo.getColumnID()):"", mAudioType,
                new ProgressSubscriber<CommonPager<AudioForDate>>(commonPager -> {
                    // A null pager passes null to loadDataList. The play list is rebuilt only when
                    // data actually came back.
                    loadDataList(commonPager==null?null:commonPager.getData());
                    if(commonPager!=null&&commonPager.getData()!=null){
                        setCachePlayList();
                    }
                },getErrorListener(),null));
    }




    @Override
    public long getLastItemID(AudioForDate item) {
        return item.getLastID();
    }

    // Number of audios in the date groups before the given position, stopping at the first group without data
    private int getLastItemCount(int position){
        if(position==0){
            return 0;
        }
        int count=0;
        for (int i=0;i<mAdapter.getCount();i++){
            if(i>=position||mAdapter.getItem(i).getDataList()==null){
                break;
            }
            count+=mAdapter.getItem(i).getDataList().size();
        }
        return count;
    }



    private void setCachePlayList(){
        // Flattens the audios of every adapter row in order, skipping rows with a null list, and
        // installs the result as the shared play list.
        List<AudioForDate> mData=mAdapter.getData();
        if(mData==null||mData.size()==0){
            return;
        }
        List<AudioPlayer> list=new ArrayList<>();
        for(AudioForDate forDate: mData){
           if(forDate.getDataList()!=null){
               list.addAll(forDate.getDataList());
           }
        }
        musicPlayerHelper.setPlayList(list);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resume restarts or stops the title animation to match playback; onPause always stops it.
        if(musicPlayerHelper!=null){
            musicPlayerHelper.startOrStopAnim();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(musicPlayerHelper!=null){
            musicPlayerHelper.stopAnim();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in process, so events stop reaching this activity once it is
        // destroyed.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updatePlayProgress(PlayProgressChangeEvent event){
        // Redraws every row so each one is re-rendered against
        // musicPlayerHelper.getPlayingAudio().
        mAdapter.notifyDataSetChanged();
        musicPlayerHelper.startOrStopAnim();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void audioDownload(AudioDownloadEvent event) {
        // Redraws rows so each audio's download state is read again.
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaySongEvent(PlayerBackEvent backEvent){
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setOnDoubleClickListener(View v) {
        super.setOnDoubleClickListener(v);
        int id=v.getId();
        if(id==R.id.layout_order){
            // Flips the order flag, switches the icon and the label between reverse and forward
            // wording, and reloads from the first page.
            mOrderRevert=!mOrderRevert;
            mLayoutImgOrder.setImageResource(mOrderRevert?R.mipmap.thesis_order_reverse:R.mipmap.thesis_order_positive);
            mLayoutTextOrder.setText(mOrderRevert?"倒序":"正序");
            loadFirstData();
        }else if(id==R.id.layout_type){
            showTypeDialog();
        }else if(id==R.id.layout_download){
            // Download mode is not entered when the list is empty.
            if(mAdapter==null||mAdapter.getCount()==0){
                return;
            }
            showDownloadView();
            mMoreManage=true;
            mAdapter.notifyDataSetChanged();
        }else if(id==R.id.layout_btn_download){
            // With nothing ticked, the button does nothing.
            if(mCheckedList==null||mCheckedList.size()==0){
                return;
            }
            // Passes the ticked audios to the application's downloader, then resetDownloadView
            // leaves download mode.
            BaseApplication.getInstance().startDownload(mCheckedList);
            resetDownloadView();
        }else if(id==R.id.layout_tv_cancel_more_download){
            resetDownloadView();
        }
    }

    /**
     * Called from initPageView after mAudioType is set, so implementations can title the screen by
     * type.
     */
    public abstract void setTitleView();
}
