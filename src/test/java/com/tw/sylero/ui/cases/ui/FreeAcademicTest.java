/*
 * Seeds three free audios on two days, two of them on the later day. The test opens the free-audio
 * screen from the case index and expects one row per day, the later day first, holding both of its
 * audios. It then taps the only audio of the older day and expects the playback service to be
 * playing ID 611. The shadow media player is given media info for any source, so playback can
 * start in the test.
 */
package com.tw.sylero.ui.cases.ui;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ag.controls.pullrefreshview.PullToRefreshListView;
import com.brabelor.library.R;
import com.brabelor.library.modules.player.ui.MusicPlayerActivity;
import com.brabelor.library.utils.config.BaseApplication;
import com.google.gson.JsonParser;
import com.tw.sylero.AppDriver;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.BackendServer;

/** 健康音频 | 免费: the free audios by day, newest day first; a tap plays that audio of the whole list. */
@RunWith(RobolectricTestRunner.class)
public class FreeAcademicTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        // Every data source gets the same info: a 600000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        // Each row holds an ID, a title and a day. Two rows share a day, so grouping by day gives
        // two groups from three audios.
        String[][] audios = {{"611", "养生早课", "2025-06-01"}, {"612", "失眠的成因", "2025-06-02"}, {"613", "入睡练习", "2025-06-02"}};
        for (String[] a : audios)
            backend.getRecords("Cases/Audio.ashx").add(new JsonParser().parse("{\"ID\":" + a[0] + ",\"Title\":\"" + a[1]
                    + "\",\"ReleaseDate\":\"" + a[2] + " 08:00:00\",\"AudioType\":\"Normal\",\"AudioUrl\":\"http://media.example.com/" + a[0]
                    + ".mp3\",\"AudioTime\":600,\"AudioSize\":\"2.0MB\",\"StatisticData\":{\"Counts\":{},\"Handles\":{}}}").getAsJsonObject());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void audiosAreListedByDayAndTheTappedOnePlays() {
        MainActivity main = AppDriver.loginToMain(backend, "13800000142", "secret1");
        CaseDemoDetailTest.caseList(main);
        View index = main.getSupportFragmentManager().findFragmentByTag("CaseIndexFragment").getView();
        View title = index.findViewById(R.id.layout_popup_learning);
        AppDriver.waitUntil("the free audios", () -> title.getVisibility() == View.VISIBLE);
        Screens.tap(title);

        FreeAcademicActivity free = AppDriver.next(FreeAcademicActivity.class);
        ListView days = ((PullToRefreshListView) free.findViewById(R.id.layout_listview)).getRefreshableView();
        // Two data rows means the list is grouped per day, not per audio.
        AppDriver.waitUntil("the days", () -> days.getAdapter() != null && days.getAdapter().getCount() - days.getHeaderViewsCount() - days.getFooterViewsCount() == 2);
        int first = days.getHeaderViewsCount();
        View newest = days.getAdapter().getView(first, null, days);
        assertEquals("2025-06-02", ((TextView) newest.findViewById(R.id.item_tv_date)).getText().toString());
        // Each day row holds a nested ListView of that day's audios.
        assertEquals(2, ((ListView) newest.findViewById(R.id.item_listView)).getAdapter().getCount());

        // The older day sits one position after the first data row, because days are listed newest
        // first.
        View older = Screens.row(days, first + 1);
        ListView olderAudios = older.findViewById(R.id.item_listView);
        Screens.tapRow(olderAudios, 0);
        AppDriver.next(MusicPlayerActivity.class);
        // off wifi, the audio streams only once the user allows mobile data
        Screens.tapDialog("允许");
        // Checking the playing song's ID shows the tapped audio was chosen, not simply the first
        // audio in the list.
        AppDriver.waitUntil("the tapped audio playing", () -> BaseApplication.getInstance().getPlaybackService().isPlaying()
                && BaseApplication.getInstance().getPlaybackService().getPlayingSong().getID() == 611);
    }
}
