/*
 * Builds a bottom sheet in code that lists audios. It has a title with the count, a scrolling list
 * of title-plus-duration rows capped at half the screen height, and a close button. The row whose
 * ID matches the audio the playback service reports as playing is tinted with the theme colour.
 * Tapping a row dismisses the dialog, then reports that audio and its index to the listener set
 * through setOnPlayListItemClick, if there is one.
 */
package com.brabelor.library.modules.player;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ag.common.date.DateUtil;
import com.brabelor.library.R;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.utils.config.BaseApplication;

import java.util.List;
import java.util.Locale;

/**
 * 播放列表（底部弹出）：列出音频标题与时长，正在播放的一项高亮；点一项即关闭并回调。
 */
public class PlayListDialog extends Dialog {

    public interface OnPlayListItemClick {
        void onItemClick(AudioPlayer player, int position);
    }

    /**
     * May be null or set after construction; rows read it only at the moment of a tap.
     */
    private OnPlayListItemClick mOnPlayListItemClick;

    public PlayListDialog(Context context, List<AudioPlayer> songs) {
        super(context, R.style.DialogBottomStyle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Pixels per dp, used to scale the fixed paddings; at density 2 the 15dp side padding
        // becomes 30px.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        TextView title = new TextView(context);
        // A null list counts as 0 and leaves the list area empty.
        title.setText(String.format(Locale.CHINA, "播放列表（%d）", songs == null ? 0 : songs.size()));
        title.setTextSize(16);
        title.setPadding((int) (15 * dp), (int) (14 * dp), (int) (15 * dp), (int) (14 * dp));
        root.addView(title);
        LinearLayout items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        // The playback service may not exist yet; then no row is highlighted.
        AudioPlayer playing = BaseApplication.getInstance().getPlaybackService() == null ? null
                : BaseApplication.getInstance().getPlaybackService().getPlayingSong();
        if (songs != null) {
            for (int i = 0; i < songs.size(); i++) {
                // A final copy of the index for the click lambda.
                final int position = i;
                AudioPlayer song = songs.get(i);
                TextView item = new TextView(context);
                item.setText(String.format("%s  %s", song.getTitle(), DateUtil.getTimeStringNoZero(song.getAudioTime())));
                item.setGravity(Gravity.CENTER_VERTICAL);
                item.setPadding((int) (15 * dp), (int) (12 * dp), (int) (15 * dp), (int) (12 * dp));
                // Compared by ID, so a different object for the same audio is still highlighted.
                boolean current = playing != null && playing.getID() == song.getID();
                item.setTextColor(context.getResources().getColor(current ? R.color.color_main_theme : R.color.color_font_dark_gray));
                item.setOnClickListener(v -> {
                    dismiss();
                    if (mOnPlayListItemClick != null) mOnPlayListItemClick.onItemClick(song, position);
                });
                items.addView(item);
            }
        }
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(items);
        // Half the screen height even for a short list, e.g. 960px on a 1920px-high display.
        root.addView(scrollView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (context.getResources().getDisplayMetrics().heightPixels * 0.5f)));
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setGravity(Gravity.CENTER);
        close.setPadding(0, (int) (14 * dp), 0, (int) (14 * dp));
        close.setOnClickListener(v -> dismiss());
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // Full screen width with wrap-content height, anchored at the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);
    }

    public void setOnPlayListItemClick(OnPlayListItemClick onPlayListItemClick) {
        mOnPlayListItemClick = onPlayListItemClick;
    }
}
