/*
 * Exercises the audio player screen against two one-hour audios that the backend lists. The tests
 * cover play, pause, skipping, the 30-minute sleep timer and resuming where playback stopped. They
 * also cover the collect and like marks, the audio's book page with its one-time guide, and
 * downloading over Wi-Fi. Each test logs in, taps the first audio in the case tab's list and
 * builds the player from the intent that tap sent. Playback is read from the application's
 * PlaybackService, and time is moved by idling the main looper, so the timer test needs no real
 * waiting. The bottom menu is addressed by index: 0 download, 1 timer, 2 collect, 3 likes.
 */
package com.brabelor.library.modules.player.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.brabelor.library.R;
import com.brabelor.library.ui.found.BookWebViewActivity;
import com.brabelor.library.modules.player.model.AudioTimerType;
import com.brabelor.library.modules.player.service.PlaybackService;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.dao.database.RealmHelper;
import com.google.gson.JsonParser;
import com.tw.sylero.AppDriver;
import com.tw.sylero.Screens;
import com.tw.sylero.ui.index.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        // the audio files: one hour each, ready at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        // Adds audios 601 and 602, titled 助眠音频1 and 助眠音频2, each with its own audio URL.
        for (int i = 1; i <= 2; i++)
            backend.getRecords("Cases/Audio.ashx").add(new JsonParser().parse("{\"ID\":60" + i + ",\"Title\":\"助眠音频" + i
                    + "\",\"BookUrl\":\"http://book.example/read\",\"AudioType\":\"Normal\",\"SourceType\":\"Normal\",\"AudioUrl\":\"http://media.example.com/a60" + i + ".mp3\",\"AudioTime\":3600,"
                    + "\"AudioSize\":\"1.2MB\",\"StatisticData\":{\"Counts\":{},\"Handles\":{}}}").getAsJsonObject());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void idle(int seconds) {
        // Advances the main looper's clock by the given seconds, running the tasks that fall due
        // in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static PlaybackService service() {
        return BaseApplication.getInstance().getPlaybackService();
    }

    private static String name(MusicPlayerActivity player) {
        return ((TextView) player.findViewById(R.id.layout_tv_name)).getText().toString();
    }

    /** The label of an item of the player's bottom menu (下载, 定时器, 收藏, likes). */
    private static String menuText(MusicPlayerActivity player, int item) {
        return firstText(((ViewGroup) player.findViewById(R.id.layout_navigation_menu)).getChildAt(item));
    }

    /**
     * Depth-first search that returns the first TextView's text in child order, or null when the
     * subtree has none. The ViewGroup check in the loop condition makes a non-group leaf fall
     * straight to null.
     */
    private static String firstText(View view) {
        if (view instanceof TextView)
            return ((TextView) view).getText().toString();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = firstText(((ViewGroup) view).getChildAt(i));
            if (text != null)
                return text;
        }
        return null;
    }

    private static void tapMenu(MusicPlayerActivity player, int item) {
        Screens.tapAgain(((ViewGroup) player.findViewById(R.id.layout_navigation_menu)).getChildAt(item));
    }

    private static ActivityController<MusicPlayerActivity> openPlayer(MainActivity main) {
        // Tab 1 holds the case index, whose list shows the free audios.
        ListView audios = Screens.tab(main, 1, "CaseIndexFragment").findViewById(R.id.layout_listView_learning);
        // Waits for both audios from setUp before tapping the first.
        AppDriver.waitUntil("the free audios", () -> audios.getAdapter() != null && audios.getAdapter().getCount() == 2);
        Screens.tapRow(audios, 0);
        Intent started = AppDriver.nextIntent();
        // The intent the tap sent is built into the player by hand; setup takes it through create,
        // start and resume.
        return Robolectric.buildActivity(MusicPlayerActivity.class, started).setup();
    }

    @Test
    public void freeAudioPlaysPausesGoesOnStopsByTimerAndResumesWhereItWasLeft() {
        MainActivity main = AppDriver.loginToMain(backend, "13800000141", "secret1");
        ActivityController<MusicPlayerActivity> controller = openPlayer(main);
        MusicPlayerActivity player = controller.get();
        AppDriver.waitUntil("the first audio playing", () -> service().isPlaying() && "助眠音频1".equals(name(player)));

        // The same button toggles playback, so two taps pause and then resume.
        Screens.tapAgain(player.findViewById(R.id.layout_img_play));
        AppDriver.waitUntil("the pause", () -> !service().isPlaying());
        Screens.tapAgain(player.findViewById(R.id.layout_img_play));
        AppDriver.waitUntil("playing again", () -> service().isPlaying());

        // Skips to the second audio, id 602, which is the one still playing when the timer test
        // ends.
        Screens.tapAgain(player.findViewById(R.id.layout_img_next_voice));
        AppDriver.waitUntil("the next audio", () -> service().isPlaying() && "助眠音频2".equals(name(player)));

        // 定时器 30分钟: playback stops half an hour later
        Screens.tap(((ViewGroup) player.findViewById(R.id.layout_navigation_menu)).getChildAt(1));
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "30分钟");
        assertEquals(AudioTimerType.Timer, service().getAudioTimerType());
        // After 60 s playback still runs; after 1800 more, 1860 s in total, the 30-minute timer
        // has stopped it.
        idle(60);
        assertTrue(service().isPlaying());
        idle(1800);
        assertFalse(service().isPlaying());

        // the position is kept when the player closes, and the audio resumes there
        int second = service().getProgress() / 1000;
        assertTrue(second >= 1800);
        // Destroying the player stores the position of audio 602 in Realm, where
        // getAudioPlaySecond reads it back.
        controller.pause().stop().destroy();
        assertEquals(second, RealmHelper.getInstance().getAudioPlaySecond(602));
    }

    @Test
    public void collectAndLikeAreKeptByTheServerAndShownWhenTheAudioComesBack() {
        MainActivity main = AppDriver.loginToMain(backend, "13800000142", "secret1");
        MusicPlayerActivity player = openPlayer(main).get();
        // Waits for the collect label too, so the marks for the first audio have loaded before
        // they are checked.
        AppDriver.waitUntil("the first audio", () -> "助眠音频1".equals(name(player)) && "收藏".equals(menuText(player, 2)));
        assertEquals("0", menuText(player, 3));

        tapMenu(player, 2);
        AppDriver.waitUntil("the collection", () -> "已收藏".equals(menuText(player, 2)));
        tapMenu(player, 3);
        AppDriver.waitUntil("the like", () -> "1".equals(menuText(player, 3)));

        // the next audio is neither; back on the first, the server's marks show again
        Screens.tapAgain(player.findViewById(R.id.layout_img_next_voice));
        AppDriver.waitUntil("the next audio", () -> "助眠音频2".equals(name(player)));
        assertEquals("收藏", menuText(player, 2));
        assertEquals("0", menuText(player, 3));
        Screens.tapAgain(player.findViewById(R.id.layout_img_pre_voice));
        AppDriver.waitUntil("the first audio again", () -> "助眠音频1".equals(name(player)));
        // Back on audio 601, the marks come back as the server kept them, not as the previous
        // audio left them.
        assertEquals("已收藏", menuText(player, 2));
        assertEquals("1", menuText(player, 3));
    }

    @Test
    public void theAudiosBookOpensAndShowsItsGuideOnce() {
        MusicPlayerActivity player = openPlayer(AppDriver.loginToMain(backend, "13800000144", "secret1")).get();
        AppDriver.waitUntil("the first audio", () -> "助眠音频1".equals(name(player)));
        Screens.tapAgain(player.findViewById(R.id.layout_tv_content));
        BookWebViewActivity book = AppDriver.next(BookWebViewActivity.class);
        assertEquals("http://book.example/read", shadowOf((WebView) book.findViewById(R.id.layout_webView)).getLastLoadedUrl());
        View guide = book.findViewById(R.id.layout_guide);
        assertEquals(View.VISIBLE, guide.getVisibility());
        // It takes two taps on the guide image before the guide is gone.
        Screens.tapAgain(book.findViewById(R.id.layout_img_guide));
        Screens.tapAgain(book.findViewById(R.id.layout_img_guide));
        assertEquals(View.GONE, guide.getVisibility());

        Screens.back(book);
        Screens.tapAgain(player.findViewById(R.id.layout_tv_content));
        // On a second opening the guide is not shown.
        assertFalse(AppDriver.next(BookWebViewActivity.class).findViewById(R.id.layout_guide).getVisibility() == View.VISIBLE);
    }

    @Test
    public void downloadStoresTheAudioFileAndShowsItDownloaded() throws Exception {
        // 200000 bytes from a fixed seed, compared byte for byte with the stored file below.
        byte[] audio = new byte[200000];
        new java.util.Random(7).nextBytes(audio);
        // Points the first audio at a file the backend itself serves, so the download has real
        // content.
        backend.getRecords("Cases/Audio.ashx").get(0).addProperty("AudioUrl", backend.putFile("a601.mp3", audio));
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Lets the app read the connection type, which the Wi-Fi shadow below sets.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
        // the phone is on Wi-Fi (the app downloads only there unless the user allows otherwise)
        shadowOf((android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
        MainActivity main = AppDriver.loginToMain(backend, "13800000143", "secret1");
        MusicPlayerActivity player = openPlayer(main).get();
        AppDriver.waitUntil("the first audio", () -> "助眠音频1".equals(name(player)) && "下载".equals(menuText(player, 0)));

        tapMenu(player, 0);
        AppDriver.waitUntil("the download", () -> "已下载".equals(menuText(player, 0)));
        com.brabelor.library.dao.database.model.AudioDownloadModel stored = new com.brabelor.library.dao.database.AudioDBHelper.AudioDBController()
                .getAudioDownloadList(com.brabelor.library.dao.database.AudioDBHelper.AudioSourceType.None, true).get(0);
        assertEquals(601, stored.getAudioid());
        // The file at the stored path must equal exactly the bytes the backend served.
        assertTrue(java.util.Arrays.equals(audio, java.nio.file.Files.readAllBytes(new java.io.File(stored.getPath()).toPath())));
    }
}
