/*
 * Fills list-item views for cases, expert profiles, audio tracks, medicines and inquiry records
 * through BaseAdapterHelper. It also builds the adapters, scroll and swipe listeners and clickable
 * text spans that those lists use. Every method is static and the class has no fields, so any
 * shared state lives in the singletons it calls, such as ImageLoader, FileDownloader, RealmHelper,
 * DataHelper and BaseApplication. Overloads with fewer parameters fill in defaults and forward to
 * the fullest overload, so behaviour changes belong there. Audio rows combine playback seconds
 * from the local database with FileDownloader status and byte counts, and updateAudioDownloadView
 * turns these into the download icon and percent text.
 */
package com.brabelor.library.utils.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.ag.common.dialog.CommonDialog;
import com.ag.common.other.AGActivity;
import com.ag.common.other.StringUtils;
import com.ag.common.screen.ScreenUtils;
import com.ag.controls.common.adapter.BaseAdapterHelper;
import com.ag.controls.common.adapter.QuickAdapter;
import com.ag.controls.customview.HorizontalListView;
import com.ag.controls.polygon_imageview.PolygonImageView;
import com.ag.controls.swipelistview.SwipeMenu;
import com.ag.controls.swipelistview.SwipeMenuCreator;
import com.ag.controls.swipelistview.SwipeMenuItem;
import com.ag.controls.swipelistview.SwipeMenuListView;
import com.ag.http.subscribers.ProgressSubscriber;
import com.flyco.roundview.RoundTextView;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.brabelor.library.R;
import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.dao.factory.ServiceFactory;
import com.brabelor.library.model.ImageRemarkParams;
import com.brabelor.library.model.cases.CaseInfo;
import com.brabelor.library.model.cases.MavinInfo;
import com.brabelor.library.model.cases.StatisticData;
import com.brabelor.library.model.clinics.drugstore.DrugStoreInfo;
import com.brabelor.library.model.clinics.medicine.HerbalMedicinePackageInfo;
import com.brabelor.library.model.clinics.medicine.MedicineData;
import com.brabelor.library.model.clinics.medicine.MedicineInfo;
import com.brabelor.library.model.common.SystemSettingInfo;
import com.brabelor.library.model.enums.QuickInputType;
import com.brabelor.library.model.enums.SubscribeType;
import com.brabelor.library.model.inquiry_form.ImageRemarkReq;
import com.brabelor.library.model.inquiry_form.InquiryRes;
import com.brabelor.library.modules.album.AlbumActivity;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.rxjava.model.UserHealthy;
import com.brabelor.library.ui.found.newshare.spannable.SpannableClickable;
import com.brabelor.library.ui.patient.ImageRemarkActivity;
import com.brabelor.library.ui.usercenter.setting.QuickReplyActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static binding helpers that adapters call from their convert step; each call rewrites the views
 * of one row in place.
 */
public class ViewAdapterHelper {

    /**
     * Callback from the image grid's delete button; the position is the adapter position of the
     * tapped row, read when the click happens.
     */
    public interface OnImageItemDelListener {
        void onDeleteItem(int position);
    }

    /**
     * Lets a caller replace the default album launch; count is how many more images may still be
     * chosen, computed in the grid click handler.
     */
    public interface OnShowAlbumActivityListener{
        void onShow(int count);
    }

    /**
     * 获取自动计算高度
     * @return AutoView
     */
    public static QuickAdapter.IAutoView getIAutoView() {
        // The returned callback runs AutoUtils.auto on each row view the adapter creates, so sizes
        // in the layout are scaled to the screen before binding.
        return view -> AutoUtils.auto(view);
    }

    /**
     * 获取列表滚动监听
     * @param context 上下文
     * @return 滚动监听
     */
    public static AbsListView.OnScrollListener getScrollListener(Context context) {
        // Stops ImageLoader while the user drags or flings the list and resumes it when scrolling
        // settles, so images are only fetched for rows that come to rest on screen.
        return new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Only the three scroll states matter here; onScroll is left empty because
                // position changes alone do not switch loading.
                switch (scrollState) {
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        //停止加载图片
                        ImageLoader.getInstance().pause();
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        //恢复加载图片
                        ImageLoader.getInstance().resume();
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        };
    }

    /**
     * 设置病例列表
     * @param adapterHelper 列表助手类
     * @param info 病例实体类
     * @param hasDoctor 是否显示医生信息
     */
    public static void setCaseDemoItemView(BaseAdapterHelper adapterHelper, CaseInfo info, boolean hasDoctor){
        // Uses isHideLike false, so the row shows the price or cure scheme, the counters and a
        // working like button.
        setCaseDemoItemView(adapterHelper,info,hasDoctor,false);
    }

    /**
     * 设置病例列表显示
     * <p>若是点赞，则点赞按钮事件将在此方法中写死</p>
     * @param adapterHelper 列表助手类
     * @param info 病例实体类
     * @param hasDoctor 是否显示医生信息
     * @param isHideLike 是否隐藏点赞icon
     */
    public static void setCaseDemoItemView(BaseAdapterHelper adapterHelper, CaseInfo info,boolean hasDoctor,boolean isHideLike){
        // result holds the cure scheme text when likes are hidden, and bonus holds either the
        // scheme or the red price when likes are shown.
        String result;
        String bonus;
        // With hasDoctor true, info.getDoctor() and the release date are read without null checks,
        // so callers must pass a case that has both.
        if(hasDoctor){
            adapterHelper.setVisible(R.id.item_user_info,true);

            MavinInfo doctor = info.getDoctor();

            //医生头像
            PolygonImageView img = adapterHelper.getView(R.id.item_img);
            ImageHelper.setHeadImage(doctor.getHeadPortrait(),img);
            //医生个人资料
            adapterHelper.setText(R.id.item_tv_name,doctor.getTrueName());
            adapterHelper.setText(R.id.item_tv_doctor,String.format("%s %s",
                    doctor.getLicensedPlace(),doctor.getProfessionalTitles()));
            //专家定价
            if(doctor.isMavin()){
                // Only experts show a yearly price, formatted with two decimals; for example 99.5
                // becomes "￥99.50/年". The text is cleared otherwise so a reused row loses the old
                // price.
                adapterHelper.setText(R.id.item_tv_price,String.format(Locale.CHINA,
                        "￥%.2f/年",doctor.getSubscribePrice()));
            }else {
                adapterHelper.setText(R.id.item_tv_price,"");
            }

            //病例发表时间
            Date date = DateUtil.stringToDate(info.getReleaseDate());
            // Calendar months count from zero, hence the +1 below; a release date on 5 March gives
            // "3月" and a day text of "05" from the %02d pattern.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            adapterHelper.setText(R.id.item_tv_month,String.format(Locale.CHINA, "%d月",
                    calendar.get(Calendar.MONTH) + 1));
            adapterHelper.setText(R.id.item_tv_day,String.format(Locale.CHINA, "%02d",day));
        }
        else {
            adapterHelper.setVisible(R.id.item_user_info,false);
        }
        //重置
        adapterHelper.setImageResource(R.id.item_img_demo_1,R.color.transparent);
        // Both thumbnail slots are blanked first, so a reused row does not keep the pictures of an
        // earlier case when this case has fewer than two images.
        adapterHelper.setImageResource(R.id.item_img_demo_2,R.color.transparent);
        //病例图片
        List<String> listImgs = new ArrayList<>();
        // Images are gathered in the order description, during cure, after cure; with one
        // description image and two cure images, slot one shows the description image and slot two
        // the first cure image.
        if(info.getDepictImages() != null
                && info.getDepictImages().size() > 0){
            listImgs.addAll(info.getDepictImages());
        }
        if(info.getCureImages()!= null
                && info.getCureImages().size() > 0){
            listImgs.addAll(info.getCureImages());
        }
        if(info.getCuredImages()!= null
                && info.getCuredImages().size() > 0){
            listImgs.addAll(info.getCuredImages());
        }
        // At most two thumbnails are shown, each resized through ImageHelper.getImage200; further
        // images are ignored.
        if(listImgs.size() > 0){
            adapterHelper.setImageUrl(R.id.item_img_demo_1,
                    ImageHelper.getImage200(listImgs.get(0)));
            if(listImgs.size() > 1) {
                adapterHelper.setImageUrl(R.id.item_img_demo_2,
                        ImageHelper.getImage200(listImgs.get(1)));
            }
        }
        //病例病情
        adapterHelper.setVisible(R.id.item_img_audio, info.getAudioID() > 0);

        // A missing title shows "无标题"; otherwise the cured result is added in full-width brackets,
        // e.g. title "咳嗽" and result "痊愈" give "咳嗽（痊愈）".
        if(TextUtils.isEmpty(info.getTitle())) {
            adapterHelper.setText(R.id.item_tv_keyword, "无标题");
        }else {
            adapterHelper.setText(R.id.item_tv_keyword,
                    String.format("%s%s",
                            info.getTitle(),
                            TextUtils.isEmpty(info.getCuredResult()) ? "" :
                                    "（" + info.getCuredResult() + "）"));
        }

        // Html.fromHtml renders the black label while the body keeps the view's own colour; an
        // empty after-treatment text falls back to "未填写".
        adapterHelper.setText(R.id.item_tv_case_desc,Html.fromHtml("<font color='#000000'>病例描述：</font>"
                + StringUtils.SafeString(info.getDepict())));
        adapterHelper.setText(R.id.item_tv_case_result,
                Html.fromHtml("<font color='#000000'>治疗后：</font>" + (TextUtils.isEmpty(info.getCuredSituation())?
                        "未填写" : info.getCuredSituation())));

        //是否隐藏点赞icon
        if(isHideLike){
            // When likes are hidden the row shows the cure scheme in plain text and never touches
            // the counters or the like button.
            if(!TextUtils.isEmpty(info.getCureScheme())){
                result = info.getCureScheme();
            }else {
                result = "未填写";
            }
            adapterHelper.setText(R.id.item_tv_case_money,Html.fromHtml("<font color='#000000'>治疗方案：</font>"
                    + result));
        }else {
            // Without statistic data the price line, counters and like icon are left as they are
            // and only the click listener below is bound.
            if(info.getStatisticData() != null){
                //若未购买，则显示价格
                if(info.getStatisticData().getHandles().isSubscribe()){
                    // A subscribed user sees the actual cure scheme instead of a price.
                    bonus = StringUtils.SafeString(info.getCureScheme());
                }else {
                    // Unsubscribed users see the case price in red, e.g. 12.5 becomes "￥12.50".
                    bonus = String.format(Locale.CHINA, "￥%.2f",info.getPrice());
                    bonus = "<font color='#ff0000'>" +bonus +"</font>";
                }
                adapterHelper.setText(R.id.item_tv_case_money, Html.fromHtml("<font color='#000000'>"+"治疗方案："+"</font>"+ bonus));

                // Counts come straight from the cached statistic data, so the like handler below
                // must update this same object for the row to stay right after a rebind.
                StatisticData.CountsBean counts = info.getStatisticData().getCounts();
                adapterHelper.setText(R.id.item_tv_like, String.valueOf(counts.getLikeCount()));
                adapterHelper.setText(R.id.item_tv_read_count,String.format(Locale.CHINA,
                        "%d人阅读",counts.getReadCount()));
                adapterHelper.setText(R.id.item_tv_buy_count,String.format(Locale.CHINA,
                        "%d人购买",counts.getSubscribeCount()));

                // The filled icon marks a case the user already liked.
                adapterHelper.setImageResource(R.id.item_img_like,
                        info.getStatisticData().getHandles().isLike() ?
                                R.mipmap.thesis_mark_tu_on : R.mipmap.thesis_mark_tu);
            }
            // This listener is attached whenever likes are shown, even when the case has no
            // statistic data; the callback updates the statistic data only when it is present.
            adapterHelper.setOnClickListener(R.id.item_like, v -> {
                //点赞
                ServiceFactory.getInstance().getRxCaseHttp().addCaseLike(info.getID(),
                        new ProgressSubscriber<>(result1 -> {
                            // Without statistic data only the icon is switched, since there is no
                            // count to adjust.
                            if (info.getStatisticData() == null) {
                                adapterHelper.setImageResource(R.id.item_img_like,
                                        result1.isDo() ? R.mipmap.thesis_mark_tu_on : R.mipmap.thesis_mark_tu);
                                return;
                            }
                            info.getStatisticData().getHandles().setLike(result1.isDo());
                            // The server reply says whether the like is now on: with 10 likes,
                            // isDo true stores and shows 11, false gives 9. The cached handles and
                            // counts are changed first so later binds of this row agree with what
                            // is shown.
                            int likes = info.getStatisticData().getCounts().getLikeCount()
                                    + (result1.isDo() ? 1 : -1);
                            //刷新计数
                            info.getStatisticData().getCounts().setLikeCount(likes);
                            adapterHelper.setImageResource(R.id.item_img_like,
                                    result1.isDo() ? R.mipmap.thesis_mark_tu_on : R.mipmap.thesis_mark_tu);
                            adapterHelper.setText(R.id.item_tv_like, String.valueOf(likes));
                        }, adapterHelper.getView().getContext()));
            });
        }
    }

    /**
     * Binds an expert row. The statistic data, its handles and counts are read without checks, so
     * callers must supply them.
     */
    public static void setMavinItemView(BaseAdapterHelper adapterHelper, MavinInfo info, SubscribeType type){
        adapterHelper.setImageUrl(R.id.item_img,info.getHeadPortrait());
        adapterHelper.setText(R.id.item_tv_name,info.getTrueName());
        //未订阅显示价格
        if(!info.getStatisticData().getHandles().isSubscribe()){
            // Unsubscribed experts show a yearly price such as "￥99.50/年"; subscribed ones show
            // "已订阅".
            adapterHelper.setText(R.id.item_tv_money,String.format(Locale.CHINA,
                    "￥%.2f/年", info.getSubscribePrice()));
        }else {
            adapterHelper.setText(R.id.item_tv_money,"已订阅");
        }
        // Two lines: place and scope on the first, specialty on the second, with
        // StringUtils.SafeString wrapping the optional fields.
        adapterHelper.setText(R.id.item_tv_hospital,String.format("%s %s\n%s",
                info.getLicensedPlace(), StringUtils.SafeString(info.getLicensedScope()),
                StringUtils.SafeString(info.getSpecialty())));
        adapterHelper.setText(R.id.item_tv_disease, StringUtils.SafeString(info.getCaseLastTitle()));
        StatisticData.CountsBean counts = info.getStatisticData().getCounts();
        adapterHelper.setText(R.id.item_tv_count,String.format(Locale.CHINA, "累计发表%d例",counts.getReleaseCount()));
        adapterHelper.setText(R.id.item_tv_count_subscribe,String.format(Locale.CHINA, "%d人订阅",counts.getSubscribeCount()));
        // A missing last update shows "暂无更新"; otherwise the date is reformatted to year-month-day.
        String time = TextUtils.isEmpty(info.getCaseLastUpdate())? "暂无更新" :
                DateUtil.formatDateString(info.getCaseLastUpdate(), "yyyy-MM-dd");
        adapterHelper.setText(R.id.item_tv_time,time);

    }

    /**
     * 设置音频item布局
     * <p>不显示下载功能按钮</p>
     * @param adapterHelper 列表助手类
     * @param info 音频播放实体类 {@link AudioPlayer}
     * @param nowPlayer 当前播放音频
     */
    public static void setAudioItemView(BaseAdapterHelper adapterHelper,
                                        AudioPlayer info, AudioPlayer nowPlayer) {
        // Uses isShowControl false, so the download controls are neither shown nor bound.
        setAudioItemView(adapterHelper, info, nowPlayer, false);
    }

    /**
     * 设置音频item布局
     *
     * @param adapterHelper 列表助手类
     * @param info          音频播放实体类 {@link AudioPlayer}
     * @param nowPlayer     当前播放音频
     * @param isShowControl 是否显示下载控件
     */
    public static void setAudioItemView(BaseAdapterHelper adapterHelper,
                                        AudioPlayer info, AudioPlayer nowPlayer, boolean isShowControl) {
        // Title colour is set in stages: first by whether this item is the one now playing, then
        // possibly changed again by the played percentage below.
        adapterHelper.setText(R.id.item_tv_title, info.getTitle());
        //若为当前播放的item
        if (nowPlayer != null && nowPlayer.getID() == info.getID()) {
            // The playing item is matched by ID, not by object identity, so a fresh copy of the
            // same track still counts as current.
            adapterHelper.setTextColor(R.id.item_tv_title, adapterHelper.getView().getResources()
                    .getColor(R.color.color_main_theme));
        } else {
            //灰色
            adapterHelper.setTextColor(R.id.item_tv_title, adapterHelper.getView().getResources()
                    .getColor(R.color.color_font_dark_gray));
        }
        // Builds "duration  size  source  #column…", e.g. a 3-minute track of "2.1M" from one
        // source with one column gives the time text, the size, the source name and the prefixed
        // column name separated by two spaces.
        StringBuffer sbText = new StringBuffer();
        sbText.append(DateUtil.getTimeStringNoZero(info.getAudioTime()));
        sbText.append("  ");
        sbText.append(info.getAudioSize());
        sbText.append("  ");
        if (!TextUtils.isEmpty(info.getSourceName())) {
            sbText.append(info.getSourceName());
        }
        // Column names take priority over the column array; the list is joined by
        // StringUtils.listAddPrefixToString with "#" as the prefix.
        if(info.getColumnNames() != null || info.getColumnArray() != null){
            sbText.append("  ");
            sbText.append(StringUtils.listAddPrefixToString(
                    info.getColumnNames() == null ? info.getColumnArray() : info.getColumnNames(),"#"));
        }

        adapterHelper.setText(R.id.item_tv_content, sbText.toString());

        //从本地数据库读出
        int playedSecond = RealmHelper.getInstance().getAudioPlaySecond(info.getID());
        // Seconds played come from RealmHelper for this ID; with 150 s played of a 300 s track the
        // percent is 50 and the label reads "已播50%".
        int percent = getPlayPercent(playedSecond,info.getAudioTime());
        // The percent text is cleared first so a reused row keeps no old progress when this track
        // has none.
        adapterHelper.setText(R.id.item_tv_percent, "");
        if(percent > 0){
            // A finished track is greyed out even when it is the current one, overriding the theme
            // colour set above.
            if(percent >= 100){
                adapterHelper.setTextColor(R.id.item_tv_title, adapterHelper.getView().getResources()
                        .getColor(R.color.color_font_light_gray));
                adapterHelper.setTextColor(R.id.item_tv_percent, adapterHelper.getView().getResources()
                        .getColor(R.color.color_font_light_gray));
                adapterHelper.setText(R.id.item_tv_percent, "已播完");
            }else {
                // A partly played track keeps the theme colour only while it is playing; otherwise
                // its title turns dark grey and the percent stays in the theme colour.
                if (nowPlayer == null || nowPlayer.getID() != info.getID()) {
                    //灰色
                    adapterHelper.setTextColor(R.id.item_tv_title, adapterHelper.getView().getResources()
                            .getColor(R.color.color_font_dark_gray));
                }
                adapterHelper.setTextColor(R.id.item_tv_percent, adapterHelper.getView().getResources()
                        .getColor(R.color.color_main_theme));

                adapterHelper.setText(R.id.item_tv_percent,
                        String.format(Locale.CHINA, "已播%d", percent) + "%");
            }
        }else {
            if (nowPlayer == null || nowPlayer.getID() != info.getID()) {
                //灰色
                adapterHelper.setTextColor(R.id.item_tv_title, adapterHelper.getView().getResources()
                        .getColor(R.color.color_font_dark_gray));
            }
        }
        // When controls are off the method returns before touching layout_right_control, so its
        // visibility stays whatever the layout or an earlier bind set.
        if (!isShowControl) {
            return;
        }
        //显示下载控件
        LinearLayout llControl = adapterHelper.getView(R.id.layout_right_control);
        ImageView imgIcon = adapterHelper.getView(R.id.layout_img_download);
        TextView tvPercent = adapterHelper.getView(R.id.layout_tv_download);

        llControl.setVisibility(View.VISIBLE);
        setAudioDownloadView(info, imgIcon, tvPercent);
    }

    /**
     * 获取音频下载状态
     * @param item 音频实体类
     * @return 下载状态
     * <p>{@link com.liulishuo.filedownloader.model.FileDownloadStatus }</p>
     */
    public static int getAudioDownloadStatus(AudioPlayer item){
        // Binds the downloader service on demand before asking for a status.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
        }
        //获取下载的状态
        String path = FileDownloadUtils.getDefaultSaveFilePath(item.getAudioUrl());
        // The task ID is derived from the URL and its default save path; setAudioDownloadView
        // derives it the same way, so both read the same task.
        int downloadId = FileDownloadUtils.generateId(item.getAudioUrl(), path);
        return FileDownloader.getImpl().getStatus(downloadId, path);
    }

    public static void setAudioDownloadView(AudioPlayer item, ImageView imgIcon, TextView tvPercent) {
        //获取下载状态
        int status = getAudioDownloadStatus(item);

        // Recomputes the same path and ID used for the status, then reads the bytes so far and
        // total bytes of that task.
        String path = FileDownloadUtils.getDefaultSaveFilePath(item.getAudioUrl());
        //获取下载进度数值
        int downloadId = FileDownloadUtils.generateId(item.getAudioUrl(), path);
        long soFarBytes = FileDownloader.getImpl().getSoFar(downloadId);
        long totalBytes = FileDownloader.getImpl().getTotal(downloadId);
        updateAudioDownloadView(item, status, soFarBytes, totalBytes, imgIcon, tvPercent);
    }

    /**
     * 更新音频下载View(进度)
     * @param item 音频实体类
     * @param status 当前状态 {@link com.liulishuo.filedownloader.model.FileDownloadStatus}
     * @param soFarBytes 已下载
     * @param totalBytes 总大小
     * @param imgIcon icon
     * @param tvPercent 进度
     */
    public static void updateAudioDownloadView(AudioPlayer item,int status,long soFarBytes,long totalBytes,ImageView imgIcon, TextView tvPercent){
        // Maps each FileDownloadStatus to an icon and text state; each branch sets the visibility
        // of both views so a reused row carries nothing over from another track.
        switch (status){
            case FileDownloadStatus.completed:
                imgIcon.setImageResource(R.mipmap.thesis_list_downloaded);
                imgIcon.setVisibility(View.VISIBLE);
                tvPercent.setVisibility(View.GONE);
                // The empty listener replaces any retry listener left from an earlier bind, so
                // tapping a finished download does nothing.
                imgIcon.setOnClickListener(v -> {
                });
                break;
            case FileDownloadStatus.error:
            case FileDownloadStatus.paused:
                // Error and paused share the retry action and progress text and differ only in the
                // icon.
                imgIcon.setImageResource(status == FileDownloadStatus.error ?
                        R.mipmap.thesis_list_error : R.mipmap.thesis_list_pause);
                //可点击
                imgIcon.setOnClickListener(v -> {
                    BaseApplication.getInstance().startDownload(item);
                });
                imgIcon.setVisibility(View.VISIBLE);
                tvPercent.setVisibility(View.VISIBLE);
                if (totalBytes > 0) {
                    // Progress is truncated, not rounded: 3 of 7 bytes gives 42.857…, shown as
                    // "42%". With a zero total the text is left unchanged.
                    int util = (int) ((float) soFarBytes / totalBytes * 100);
                    tvPercent.setText(util + "%");
                }
                break;
            // INVALID_STATUS shows the plain download icon, and tapping it starts the download
            // through BaseApplication.
            case FileDownloadStatus.INVALID_STATUS:
                imgIcon.setImageResource(R.mipmap.thesis_list_download);
                imgIcon.setVisibility(View.VISIBLE);
                tvPercent.setVisibility(View.GONE);
                //可点击
                imgIcon.setOnClickListener(v -> {
                    BaseApplication.getInstance().startDownload(item);
                });
                break;
            // Pending, connected and started tasks hide the icon and show "待下载" until bytes
            // arrive.
            case FileDownloadStatus.pending:
            case FileDownloadStatus.connected:
            case FileDownloadStatus.started:
                imgIcon.setVisibility(View.GONE);
                tvPercent.setVisibility(View.VISIBLE);
                tvPercent.setText("待下载");
                break;
            case FileDownloadStatus.progress:
                // While downloading the icon is hidden, so the percent text is the only control
                // and cannot be tapped to restart.
                imgIcon.setVisibility(View.GONE);
                tvPercent.setVisibility(View.VISIBLE);
                if (totalBytes > 0) {
                    int util = (int) ((float) soFarBytes / totalBytes * 100);
                    tvPercent.setText(util + "%");
                }
                break;
            // Any other status leaves both views exactly as they were.
            default:
                break;

        }
    }

    /**
     * 计算播放百分比（四舍五入）
     * @param second 已播放秒数
     * @param total 总时长
     * @return 百分比
     */
    public static int getPlayPercent(int second,int total) {
        // Float division keeps the fraction before rounding: 100 of 300 s gives 33.33 and returns
        // 33. With total 0, a positive second gives Infinity, which Math.round turns into
        // Integer.MAX_VALUE, and 0 of 0 gives NaN, which rounds to 0.
        float calc = (float)second/total*100;
        return Math.round(calc);
    }

    /**
     * 获取快速输入Bag，并设置跳转事件
     * @param activity 上下文
     * @param dialog 弹出框,若为空，则不进行关闭
     * @param type 类型
     * @return View
     */
    public static View getQuickInputView(Activity activity, CommonDialog dialog, QuickInputType type) {
        // The bar is inflated without a parent, so the caller must attach it; tapping it opens
        // QuickReplyActivity for the given type.
        RelativeLayout rlAdd = (RelativeLayout) View.inflate(activity, R.layout.quick_input_bottom_menu, null);
        rlAdd.setOnClickListener(v -> {
            // The dialog is closed before the new screen starts, so it is not left open under
            // QuickReplyActivity.
            if (dialog != null) {
                dialog.dismiss();
            }
            //启动QuickReplyActivity
            QuickReplyActivity.showActivity(activity,type);
        });
        return rlAdd;
    }

    /**
     * 设置收藏状态
     * @param item 实体类
     * @param isCollect 是否收藏
     */
    public static void setDrugStoreInfo(DrugStoreInfo item, boolean isCollect) {

        // A null item is ignored; otherwise missing statistic data and handles are created on the
        // way, so the collection flag can always be stored.
        if (item == null) {
            return;
        }
        if (item.getStatisticData() == null) {
            item.setStatisticData(new StatisticData());
        }

        if (item.getStatisticData().getHandles() == null) {
            StatisticData.HandlesBean handlesBean = new StatisticData.HandlesBean();
            item.getStatisticData().setHandles(handlesBean);
        }
        item.getStatisticData().getHandles().setCollection(isCollect);
    }

    /**
     * 设置列表项侧滑菜单--删除
     * @param mContext 上下文
     * @param mListView 列表View
     */
    public static void setSwipeListMenuCreator(Context mContext, SwipeMenuListView mListView){
        // The creator runs for each swipe menu the list builds and adds exactly one red delete
        // item to it.
        mListView.setMenuCreator(new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(mContext);
                deleteItem.setBackground(new ColorDrawable(mContext.getResources()
                        .getColor(R.color.color_red)));
                // Width is 90 dp converted to pixels for the current screen.
                deleteItem.setWidth(ScreenUtils.dip2px(mContext, 90));
                deleteItem.setTitle(mContext.getString(R.string.str_delete));
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        });
    }

    /**
     * 获取药用数据数组
     * <p>数组参数:用法，服用剂量，用药间隔，用药时长，不用数组</p>
     * <p>用于展示</p>
     * @param item 药品属性实体类
     * @return 拼接后的药品属性
     */
    public static String getMedicineDataArray(MedicineData item){
        // Joins the filled fields with a full-width comma and adds the remark after a space. For
        // example usage "口服", dosage "片" with number 2, frequency "每日3次" and use-time value "7"
        // give "口服，每次2.00片，每日3次，7天 " followed by the remark.
        List<String> list = new ArrayList<>();

        if(!TextUtils.isEmpty(item.getUsage())){
            list.add(item.getUsage());
        }
        if(!TextUtils.isEmpty(item.getDosage())){
            // The dosage number is always printed with two decimals, so 1 shows as "1.00".
            list.add(String.format(Locale.CHINA,"每次%.2f%s",item.getDosageNumber(),item.getDosage()));
        }
        if(!TextUtils.isEmpty(item.getFrequency())){
            list.add(item.getFrequency());
        }
        // A use-time value in days wins over the free use-time text, which is shown as "共…" only
        // when no value is set.
        if(!TextUtils.isEmpty(item.getUseTimeValue())){
            list.add(item.getUseTimeValue() + "天");
        }else if(!TextUtils.isEmpty(item.getUseTime())){
            list.add("共"+item.getUseTime());
        }
        // With no filled fields the result is the remark alone, or "按说明书使用" when that is empty
        // too.
        return list.size() > 0 ? StringUtils.listToString(list,"，")
                + " " + StringUtils.SafeString(item.getRemark()) :
                !TextUtils.isEmpty(item.getRemark()) ?
                        item.getRemark() : "按说明书使用";
    }

    /**
     * 获取药用数据数组
     * <p>数组参数:用法，服用剂量，用药间隔，用药时长，不用数组</p>
     * <p>用于展示</p>
     * @param item 药品属性实体类
     * @return 拼接后的药品属性
     */
    public static String getMedicineDataArray(MedicineInfo item){
        // Same rules as the MedicineData overload, applied to the fields of a single medicine.
        List<String> list = new ArrayList<>();

        if(!TextUtils.isEmpty(item.getUsage())){
            list.add(item.getUsage());
        }
        if(!TextUtils.isEmpty(item.getDosage())){
            list.add(String.format(Locale.CHINA,"每次%.2f%s",item.getDosageNumber(),item.getDosage()));
        }
        if(!TextUtils.isEmpty(item.getFrequency())){
            list.add(item.getFrequency());
        }
        if(!TextUtils.isEmpty(item.getUseTimeValue())){
            list.add(item.getUseTimeValue() + "天");
        }else if(!TextUtils.isEmpty(item.getUseTime())){
            list.add("共"+item.getUseTime());
        }
        return list.size() > 0 ? StringUtils.listToString(list,"，")
                + " " + StringUtils.SafeString(item.getRemark()) :
                !TextUtils.isEmpty(item.getRemark()) ?
                        item.getRemark() : "按说明书使用";
    }

    /**
     * 获取中药包用药数据数组
     * <p>数组参数:颗粒/饮片，每日剂数，每剂服用次数，用药时长，备注</p>
     * <p>用于展示</p>
     * @param item 中药包实体类
     * @return 拼接后的药品属性
     */
    public static String getMedicineDataArray(HerbalMedicinePackageInfo item){
        // Builds a herbal package summary joined with ASCII commas, e.g. granules from one
        // producer, 1 day 2 doses and 1 dose taken 3 times give "颗粒[…],1日2剂,1剂服用3次".
        List<String> list = new ArrayList<>();

        // A positive producer ID means granules from that producer; otherwise the package is
        // treated as decoction pieces.
        if(item.getMedicineProducerID() > 0){
            list.add(String.format("颗粒[%s]",item.getMedicineProducerName()));
        }else {
            list.add("饮片");
        }

        // The day and per-dose entries each appear only when their first count is positive.
        if(item.getUsageDay() > 0){
            list.add(String.format(Locale.CHINA, "%d日%d剂", item.getUsageDay(), item.getUsageDayAgent()));
        }
        if(item.getUsageAgent() > 0){
            list.add(String.format(Locale.CHINA, "%d剂服用%d次", item.getUsageAgent(), item.getUsageAgentTime()));
        }
        // As in the other overloads, a use-time value in days wins over the free text, which here
        // is prefixed with "服用".
        if (!TextUtils.isEmpty(item.getUseTimeValue())) {
            list.add(item.getUseTimeValue() + "天");
        } else if (!TextUtils.isEmpty(item.getUseTime())) {
            list.add("服用" + item.getUseTime());
        }

        if(!TextUtils.isEmpty(item.getRemark())){
            list.add(item.getRemark());
        }
        return list.size() > 0 ? StringUtils.listToString(list,",") : "";
    }

    /**
     * 在此处可对tips消息的tel进行解析，并设置对应的属性
     *<p>TextView会拦截所有点击事件</p>
     * @param context 上下文
     * @param tv tips TextView
     * @param text 待解析的文本
     */
    public static void setSpanTel(Context context, TextView tv, String text) {
        // A null view or empty text leaves the view untouched.
        if(tv == null || TextUtils.isEmpty(text)){
            return;
        }
        Spannable spanTelText = Spannable.Factory.getInstance().newSpannable(text);
        // A phone pattern from the system settings is used when one is set.
        SystemSettingInfo systemSetting = DataHelper.getInstance().getSystemSettingInfo();

        //优先使用系统配置的电话正则
        String patternStr = (systemSetting != null && systemSetting.getSystemInfo() != null &&
                !TextUtils.isEmpty(systemSetting.getSystemInfo().getTipsNumberRegular())) ?
                systemSetting.getSystemInfo().getTipsNumberRegular() : "\\d[\\d-]{6,}\\d";

        // Otherwise the default pattern needs a digit, then six or more digits or hyphens, then a
        // digit, so it matches runs of at least eight characters such as "12345678".
        Pattern p = Pattern.compile(patternStr);
        Matcher m = p.matcher(text);

        int regularColor = context.getResources().getColor(R.color.color_main_theme);
        // Every match gets its own clickable span that dials the matched text.
        while (m.find()) {
            int regularStart = m.start();
            int regularEnd = m.end();
            final String tel = m.group();
            if (!TextUtils.isEmpty(tel)) {
                SpannableClickable spanClickable = new SpannableClickable(regularColor) {
                    @Override
                    public void onClick(View widget) {
                        // The context is cast to Activity when a number is tapped, so this method
                        // needs an Activity context.
                        AGActivity.callPhone((Activity) context, tel);
                    }
                };
                spanTelText.setSpan(spanClickable, regularStart, regularEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        // The text is set as SPANNABLE and LinkMovementMethod is installed so the spans receive
        // clicks; this is also why the TextView then takes all touch events.
        tv.setText(spanTelText, TextView.BufferType.SPANNABLE);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Builds a prefix followed by str2, with all of str2 clickable in the theme colour. Plain str1
     * wins over str1Html; the HTML prefix is used only when str1 is empty.
     */
    public static void setSpanClick(Context context, TextView tv, String str1, String str1Html, String str2, View.OnClickListener listener) {
        SpannableString spannableString = new SpannableString(str2);
        SpannableClickable clickableSpan = new SpannableClickable(context.getApplicationContext().getResources().getColor(R.color.color_main_theme)) {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }


        };
        // The span covers str2 from its first to its last character.
        spannableString.setSpan(clickableSpan, 0, str2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(str1))
            spannableStringBuilder.append(str1);
        else if (!TextUtils.isEmpty(str1Html)) {
            spannableStringBuilder.append(Html.fromHtml(str1Html));
        }
        // The clickable part is always appended after the prefix, even when both prefix arguments
        // are empty.
        spannableStringBuilder.append(spannableString);
        tv.setText(spannableStringBuilder);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Returns only the clickable span text; the caller must put it into a TextView that uses
     * LinkMovementMethod, or the clicks are never delivered.
     */
    public static SpannableString setSpanClick2(Context context, String str2, View.OnClickListener listener) {
        SpannableString spannableString = new SpannableString(str2);
        SpannableClickable clickableSpan = new SpannableClickable(context.getApplicationContext().getResources().getColor(R.color.color_main_theme)) {
            @Override
            public void onClick(View view) {
                listener.onClick(view);
            }

        };
        spannableString.setSpan(clickableSpan, 0, str2.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 问诊记录适配器
     * @param adapterHelper 列表助手类
     * @param userHealthy 数据
     */
    public static void setInquiryRecordView(BaseAdapterHelper adapterHelper, UserHealthy userHealthy){
        // Passes needUserID as true.
        setInquiryRecordView(adapterHelper, userHealthy, true);
    }

    /**
     * 问诊记录适配器
     * @param adapterHelper 列表助手类
     * @param userHealthy 数据
     */
    public static void setInquiryRecordView(BaseAdapterHelper adapterHelper, UserHealthy userHealthy, boolean needUserID){
        // The badge shows the record type; "问诊" and "续方" get their own stroke and text colours,
        // and any other type keeps the colours the view already had.
        RoundTextView tvState = adapterHelper.getView(R.id.item_tv_state);
        tvState.setText(userHealthy.getHealthyType());
        if(userHealthy.getHealthyType().equalsIgnoreCase("问诊")){
            tvState.getDelegate().setStrokeColor(BaseApplication.getInstance().color_inquiry_wz);
            tvState.setTextColor(BaseApplication.getInstance().color_inquiry_wz);
        }else if(userHealthy.getHealthyType().equalsIgnoreCase("续方")){
            tvState.getDelegate().setStrokeColor(BaseApplication.getInstance().color_inquiry_xf);
            tvState.setTextColor(BaseApplication.getInstance().color_inquiry_xf);
        }

        // Most fields below come from the inquiry form and fall back to defaults when it or a
        // field is missing.
        InquiryRes inquiryRes = userHealthy.getInquiry();

        adapterHelper.setText(R.id.item_tv_date,String.format("%s", DateUtil.formatDateString(userHealthy.getCreateDate(), "yyyy-MM-dd HH:mm")));
        View tvName = adapterHelper.getView(R.id.item_tv_name);
        // Setting the tag to null cancels any name lookup still pending from an earlier bind of
        // this view.
        if(inquiryRes != null && !TextUtils.isEmpty(inquiryRes.getName())){
            tvName.setTag(R.id.item_tv_name, null);
            adapterHelper.setText(R.id.item_tv_name, inquiryRes.getName());
        }else {
            long friendNumber = userHealthy.getUserNumber();
            // A new tag object per bind marks this request; the async callback writes the name
            // only if the view still holds the same tag, so a row reused for another record is not
            // overwritten by a late reply.
            Object bindTag = new Object();
            tvName.setTag(R.id.item_tv_name, bindTag);

            NewFriendHelper.getInstance().getFriendByLocalOrServer(friendNumber,
                    friend -> {
                        if (tvName.getTag(R.id.item_tv_name) == bindTag) {
                            adapterHelper.setText(R.id.item_tv_name, AppHelper.getShowName(friend));
                        }
                    });
        }

        // A missing sex is treated as male for the icon.
        String sex = inquiryRes == null ? null : inquiryRes.getSex();
        sex = TextUtils.isEmpty(sex) ? "男" : sex;
        adapterHelper.setImageResource(R.id.item_img, sex.equals("男") ? R.mipmap.medical_record_sex_man : R.mipmap.medical_record_sex_woman);
        if(inquiryRes != null && !TextUtils.isEmpty(inquiryRes.getAge())){
            adapterHelper.setText(R.id.item_tv_age, inquiryRes.getAge());
        }else {
            adapterHelper.setText(R.id.item_tv_age, "未知");
        }

        // Marriage, contact and allergy lines are reset first so a reused row does not show an
        // earlier record's data.
        adapterHelper.setVisible(R.id.item_tv_marry, false);
        if(inquiryRes != null && !TextUtils.isEmpty(inquiryRes.getMarried())){
            adapterHelper.setVisible(R.id.item_tv_marry, true);
            adapterHelper.setText(R.id.item_tv_marry, inquiryRes.getMarried());
        }


        adapterHelper.setVisible(R.id.item_contact, false);
        if(inquiryRes != null && !TextUtils.isEmpty(inquiryRes.getMobileNumber())){
            adapterHelper.setVisible(R.id.item_contact, true);
            adapterHelper.setText(R.id.item_tv_contact, Html.fromHtml(String.format("<font color='#666666'>%s</font>",  inquiryRes.getMobileNumber())));
        }

        // Allergies are joined with "、"; an empty or missing list shows "未填写".
        String allergic = "未填写";
        if(inquiryRes != null && inquiryRes.getMedicineAllergic() != null && inquiryRes.getMedicineAllergic().size() != 0){
            allergic = StringUtils.listToString(inquiryRes.getMedicineAllergic(), "、");
        }
        adapterHelper.setText(R.id.item_tv_allergic, Html.fromHtml(String.format("<font color='#666666'>%s</font>",  allergic)));
    }

    public static void setInquiryRecordImageViews(BaseAdapterHelper adapterHelper, UserHealthy userHealthy){
        // The whole complaint block starts hidden and is shown only for "问诊" and "续方" records.
        adapterHelper.setVisible(R.id.item_mainsuit, false);
        if(!userHealthy.getHealthyType().equalsIgnoreCase("问诊") && !userHealthy.getHealthyType().equalsIgnoreCase("续方")){
            return;
        }
        InquiryRes inquiryRes = userHealthy.getInquiry();
        Context context = adapterHelper.getView().getContext();

        adapterHelper.setVisible(R.id.item_mainsuit, true);
        // The main complaint falls back to "未填写".
        adapterHelper.setText(R.id.item_tv_msg, ((inquiryRes!= null) && !TextUtils.isEmpty(inquiryRes.getMainSuit())) ? inquiryRes.getMainSuit() : "未填写");
        HorizontalListView listView = adapterHelper.getView(R.id.item_listView);
        // With images the tip is hidden and the image area shown; without them the list is hidden,
        // the tip shown and binding stops.
        if(inquiryRes != null && inquiryRes.getImages() != null && inquiryRes.getImages().size() != 0){
            adapterHelper.setVisible(R.id.item_tv_image_tip, false);
            adapterHelper.setVisible(R.id.item_images, true);

        }else {
            adapterHelper.setVisible(R.id.item_listView, false);
            adapterHelper.setVisible(R.id.item_tv_image_tip, true);
            return;
        }
        // A new adapter is built and filled on every bind with this record's images.
        listView.setVisibility(View.VISIBLE);
        listView.setDividerWidth(8);
        QuickAdapter<ImageRemarkReq> adpater = new QuickAdapter<ImageRemarkReq>(context,
                R.layout.item_inquiry_image) {
            @Override
            protected void convert(BaseAdapterHelper helper, ImageRemarkReq item) {
                helper.setImageUrl(R.id.item_img, item.getUrl());
                // The remark label appears only when the image has a remark.
                helper.setVisible(R.id.item_tv_state, !TextUtils.isEmpty(item.getRemark()));
                helper.setText(R.id.item_tv_state, TextUtils.isEmpty(item.getRemark()) ? "未填写" : item.getRemark());
            }
        };
        adpater.setiAutoView(getIAutoView());
        adpater.clear();
        listView.setAdapter(adpater);
        adpater.addAll(inquiryRes.getImages());

        // Tapping an image opens ImageRemarkActivity read-only, with all of this record's images
        // and the tapped position.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ImageRemarkParams params = new ImageRemarkParams();
            params.setCanEdit(false);
            params.setData(inquiryRes.getImages());
            params.setCurrentPosition(position);
            ImageRemarkActivity.showActivity((Activity) context, 3, params);
        });
    }

    /**
     * 获取图片说明助手类
     *
     * <p>根据传递参数限定图片数量</p>
     * @param mContext 上下文
     * @param mGridView gridView
     * @param list 对应数据集
     * @param maxNum 最大数量
     * @param normalImg 图标
     * @param mItemClickListener item点击监听
     * @param onImageItemDelListener 删除监听
     * @return QuickAdapter
     */
    public static QuickAdapter<ImageRemarkReq> getImageRemarkAdapter(Context mContext,GridView mGridView,
                                                                     List<ImageRemarkReq> list, int maxNum, int normalImg,
                                                                     AdapterView.OnItemClickListener mItemClickListener,
                                                                     OnImageItemDelListener onImageItemDelListener){
        // Shows remark labels by default and passes no album listener.
        return getImageRemarkAdapter(mContext,mGridView,list,maxNum,normalImg,true,
                mItemClickListener,onImageItemDelListener);
    }

    /**
     * 获取图片说明助手类
     * @param mContext 上下文
     * @param mGridView gridView
     * @param list 对应数据集
     * @param maxNum 最大数量
     * @param normalImg 图标
     * @param isShowMsg 是否显示说明框
     * @param mItemClickListener item点击监听
     * @param onImageItemDelListener 删除监听
     * @return QuickAdapter
     */
    public static QuickAdapter<ImageRemarkReq> getImageRemarkAdapter(Context mContext,GridView mGridView,
                                                                     List<ImageRemarkReq> list, int maxNum, int normalImg,
                                                                     boolean isShowMsg,
                                                                     AdapterView.OnItemClickListener mItemClickListener,
                                                                     OnImageItemDelListener onImageItemDelListener){
        // Passes a null album listener, so tapping the add tile opens AlbumActivity directly.
        return getImageRemarkAdapter(mContext,mGridView,list,maxNum,normalImg,isShowMsg,
                mItemClickListener,onImageItemDelListener,null);
    }

    /**
     * 获取图片说明助手类
     * @param mContext 上下文
     * @param mGridView gridView
     * @param list 对应数据集
     * @param maxNum 最大数量
     * @param normalImg 图标
     * @param isShowMsg 是否显示说明框
     * @param mItemClickListener item点击监听
     * @param onImageItemDelListener 删除监听
     * @param onShowAlbumActivityListener 打开相册监听
     * @return QuickAdapter
     */
    public static QuickAdapter<ImageRemarkReq> getImageRemarkAdapter(Context mContext,GridView mGridView,
                                                                     List<ImageRemarkReq> list, int maxNum, int normalImg,
                                                                     boolean isShowMsg,
                                                                     AdapterView.OnItemClickListener mItemClickListener,
                                                                     OnImageItemDelListener onImageItemDelListener,
                                                                     OnShowAlbumActivityListener onShowAlbumActivityListener){
        // Shows the delete button by default.
        return getImageRemarkAdapter(mContext,mGridView,list,maxNum,normalImg,isShowMsg,true,
                mItemClickListener,onImageItemDelListener,onShowAlbumActivityListener);
    }

    /**
     * 获取图片说明助手类
     *
     * <p>现在只支持GridView显示，且显示4列，添加-图片长宽一样</p>
     * @param mContext 上下文
     * @param mGridView gridView
     * @param list 对应数据集
     * @param maxNum 最大数量
     * @param normalImg 图标
     * @param isShowMsg 是否显示说明框
     * @param isShowDel 是否显示删除按钮
     * @param mItemClickListener item点击监听
     * @param onImageItemDelListener 删除监听
     * @param onShowAlbumActivityListener 打开相册监听
     * @return QuickAdapter
     */
    public static QuickAdapter<ImageRemarkReq> getImageRemarkAdapter(Context mContext,GridView mGridView,
                                                                     List<ImageRemarkReq> list, int maxNum, int normalImg,
                                                                     boolean isShowMsg, boolean isShowDel,
                                                                     AdapterView.OnItemClickListener mItemClickListener,
                                                                     OnImageItemDelListener onImageItemDelListener,
                                                                     OnShowAlbumActivityListener onShowAlbumActivityListener){
        // The width is computed once here and used to size every grid cell.
        int imageWidth = AutoUtils.getPercentWidthSize(84);

        QuickAdapter<ImageRemarkReq> mAdapter = new QuickAdapter<ImageRemarkReq>(mContext,
                R.layout.item_photo) {
            @Override
            protected void convert(BaseAdapterHelper helper, ImageRemarkReq item) {
                // An item with a URL is a chosen image; an item without one is the add tile.
                if (!TextUtils.isEmpty(item.getUrl())) {
                    helper.setVisible(R.id.item_img_add, false);
                    helper.setVisible(R.id.item_photo, true);
                    if(item.getUrl().startsWith("http://")){
                        helper.setImageUrl(R.id.item_img, AppHelper.getServerImageParam100(item.getUrl()));
                    }else {
                        helper.setImageUrl(R.id.item_img, AppHelper.getLocalImageParam(item.getUrl()));
                    }
                    helper.setVisible(R.id.item_img_del, isShowDel);
                    //删除图片
                    helper.setOnClickListener(R.id.item_img_del, v -> {
                        // The position is read from the helper at click time, so it refers to the
                        // row as it is then bound.
                        if(onImageItemDelListener != null){
                            onImageItemDelListener.onDeleteItem(helper.getPosition());
                        }
                    });
                    // The remark label shows "添加说明" until a remark is entered.
                    helper.setVisible(R.id.item_tv_msg, isShowMsg);
                    helper.setText(R.id.item_tv_msg, TextUtils.isEmpty(item.getRemark()) ?
                            "添加说明" : item.getRemark());
                } else {
                    helper.setVisible(R.id.item_img_add, true);
                    helper.setVisible(R.id.item_photo, false);
                    helper.setVisible(R.id.item_tv_msg, false);
                    // The add tile shows the icon resource passed in.
                    helper.setImageResource(R.id.item_img_add, normalImg);
                }
            }
        };
        mGridView.setAdapter(mAdapter);
        // The item height comes from ScreenUtils.getItemHeight with the precomputed width and is
        // applied to every created cell after AutoUtils scaling.
        int mHeightItem = (int) ScreenUtils.getItemHeight(mContext,
                imageWidth, 4, 1.0f, 1);
        mAdapter.setiAutoView(view -> {
            AutoUtils.auto(view);
            view.getLayoutParams().height = Math.round(mHeightItem);
        });

        // The list is copied, so the caller's list never receives the add tile.
        mAdapter.clear();
        List<ImageRemarkReq> listData = new ArrayList<>();
        if (list != null && list.size() > 0) {
            listData.addAll(list);
        }
        // One empty add tile is appended while fewer than maxNum images are present; at maxNum or
        // more there is none.
        if (listData.size() < maxNum) {
            listData.add(new ImageRemarkReq());
        }
        mAdapter.addAll(listData);

        //图片选择或者介绍
        mGridView.setOnItemClickListener((parent, view, position1, id) -> {
            ImageRemarkReq item1 = mAdapter.getItem(position1);

            if (TextUtils.isEmpty(item1.getUrl())) {
                // The count includes the add tile, hence the +1: with maxNum 5 and two images plus
                // the tile the count is 3, so 3 more may be picked.
                int num = maxNum - mAdapter.getCount() + 1;
                if (num <= 0) {
                    BaseApplication.getInstance().toast("不能再选择图片");
                    return;
                }
                //跳转相册页面
                if(onShowAlbumActivityListener == null){
                    // Without an album listener, AlbumActivity is started for a result with the
                    // remaining count, and mContext must be an Activity.
                    Bundle bundle = AppHelper.getAlbumBundle(mContext.getString(R.string.str_choice_images),
                            num, mContext.getString(R.string.str_ok));
                    AGActivity.showActivityForResult((Activity) mContext, AlbumActivity.class,
                            22,
                            "Key_Bundle", bundle);
                }else {
                    onShowAlbumActivityListener.onShow(num);
                }
            } else {
                //查看图片
                if (mItemClickListener == null) {
                    // Without a click listener, the tapped image alone is opened for editing in
                    // ImageRemarkActivity.
                    ImageRemarkParams params = new ImageRemarkParams();
                    params.setCanEdit(true);
                    List<ImageRemarkReq> data = new ArrayList<>();
                    data.add(item1);
                    params.setData(data);
                    ImageRemarkActivity.showActivity((Activity) mContext,
                            1,
                            params);
                }else {
                    // A supplied listener gets the raw grid click, including position and ID,
                    // instead of the default editor.
                    mItemClickListener.onItemClick(parent,view,position1,id);
                }
            }
        });

        return mAdapter;
    }

    /**
     * 获取图片说明助手类 --默认不提供监听事件
     * <p>最大限制5张</p>
     * @param mContext 上下文
     * @param mGridView gridView
     * @param list 对应数据集
     * @return QuickAdapter
     */
    public static QuickAdapter<ImageRemarkReq> getImageRemarkAdapter(Context mContext,GridView mGridView,
                                                                     List<ImageRemarkReq> list){
        // Allows five images, uses the upload border icon, and leaves both listeners null.
        return getImageRemarkAdapter(mContext,mGridView,list,5,
                R.mipmap.questionnaire_upload_border,null,null);
    }

    /**
     * 设置药品详情
     * @param adapterHelper 列表助手类
     * @param item medicineInfo
     * @param herbalMedicine 中药包
     * @param placeImg 中药包占位图
     */
    public static void setMedicineInfoAdapter(BaseAdapterHelper adapterHelper,
                                              MedicineInfo item,HerbalMedicinePackageInfo herbalMedicine, int placeImg) {
        // The placeholder picture is set first so a reused row never shows another medicine's
        // image while loading.
        adapterHelper.setImageResource(R.id.item_img, R.mipmap.null_pic);
        //-99 表示中药包
        if(item.getMedicineID() == -99L){
            // An empty URL makes ImageHelper show the placeholder image passed for herbal
            // packages.
            ImageHelper.loadImage("", (ImageView) adapterHelper.getView(R.id.item_img), placeImg);
            // The grey note counts the herbs in the package, e.g. "(包含12种草药)".
            adapterHelper.setText(R.id.item_tv_title,
                    Html.fromHtml(String.format(Locale.CHINA,
                            "草药包 <font color='#999999'>(包含%d种草药)</font>",
                            herbalMedicine.getHerbalMedicineInfo().size())));
            adapterHelper.setText(R.id.item_tv_explain,String.format(
                    Locale.CHINA, "剂数：%d剂",herbalMedicine.getDrugsNumber()));
            String medicineDataArray = getMedicineDataArray(herbalMedicine);
            adapterHelper.setText(R.id.item_tv_attr,
                    Html.fromHtml(String.format("<font color='#000000'>用法用量：</font>%s", medicineDataArray)));
        }
        else {
            // A medicine whose form is "附加" uses the custom drug background instead of its face
            // image.
            if (!TextUtils.isEmpty(item.getMedicineForm()) && item.getMedicineForm().equals("附加")) {
                ImageHelper.loadImage("", (ImageView) adapterHelper.getView(R.id.item_img), R.mipmap.drug_customize_bgc);
            } else {
                ImageHelper.loadImage(item.getFaceImage(), (ImageView) adapterHelper.getView(R.id.item_img));
            }
            // The product name, when set, follows in grey square brackets.
            adapterHelper.setText(R.id.item_tv_title,
                    Html.fromHtml(String.format("%s<font color='#999999'>%s</font>",
                            item.getName(),
                            !TextUtils.isEmpty(item.getProductName()) ? "[" + item.getProductName() + "]" : "")));
            // The explanation always has the quantity and adds the specification only when one is
            // set, e.g. "数量：2，规格：10g".
            StringBuilder sbExplain = new StringBuilder();
            sbExplain.append("数量：");
            sbExplain.append(item.getQuantity());
            if (!TextUtils.isEmpty(item.getNorms())) {
                sbExplain.append("，");
                sbExplain.append("规格：");
                sbExplain.append(item.getNorms());
            }
            adapterHelper.setText(R.id.item_tv_explain, sbExplain.toString());

            // Uses the MedicineInfo overload, so the same usage rules and the "按说明书使用" fallback
            // apply.
            String medicineDataArray = getMedicineDataArray(item);
            adapterHelper.setText(R.id.item_tv_attr,
                    Html.fromHtml(String.format("<font color='#000000'>用法用量：</font>%s", medicineDataArray)));
        }
    }

}
