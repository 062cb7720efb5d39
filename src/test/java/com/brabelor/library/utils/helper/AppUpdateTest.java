/*
 * Tests the app-update offer that the init data carries. initDataOffers seeds the InitData record
 * with version 999 and its explanation, plus the fields each test passes in. The first test serves
 * a real package file, lets the main screen's automatic check offer it, and dismisses the offer.
 * It asks again from the settings and taps update. It then runs the started download service
 * itself and checks the install intent and the downloaded file. The second test shows that an open
 * app market makes the app start a view intent for the market address instead of showing the
 * dialog.
 */
package com.brabelor.library.utils.helper;

import static com.tw.sylero.Screens.tapAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.ag.common.update.download.DownLoadService;
import com.brabelor.library.widgets.dialog.AppUpdateDialog;
import com.google.gson.JsonParser;
import com.tw.sylero.AppDriver;
import com.tw.sylero.R;
import com.tw.sylero.Screens;
import com.tw.sylero.Taps;
import com.tw.sylero.ui.index.MainActivity;
import com.tw.sylero.ui.usercenter.setting.SettingActivity;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The init data's update entry: a newer version (999) and what goes with it. */
    private void initDataOffers(String update) {
        // The argument is spliced in as further members of UpdateParam, so it must be JSON members
        // with no leading comma. With "\"Force\":false" the result is
        // {"UpdateParam":{"Version":"999","NewVersionExplain":"修复若干问题","Force":false}}.
        backend.getRecords("Users/InitData.ashx").add(new JsonParser().parse("{\"UpdateParam\":{\"Version\":\"999\","
                + "\"NewVersionExplain\":\"修复若干问题\"," + update + "}}").getAsJsonObject());
    }

    /** A real package to serve as the new version: the app's own resource package. */
    private static byte[] apk() throws Exception {
        // The path under android_resource_apk is read from that classpath properties file, and the
        // file's bytes are served; because both calls read the same file, the length check at the
        // end compares like with like.
        Properties config = new Properties();
        try (InputStream in = AppUpdateTest.class.getClassLoader().getResourceAsStream("com/android/tools/test_config.properties")) {
            config.load(in);
        }
        return Files.readAllBytes(Paths.get(config.getProperty("android_resource_apk")));
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndInstalledThroughTheFileProvider() throws Exception {
        // putFile returns the address the backend serves the bytes at, and that address becomes
        // the offer's Url; with Force false the offer can be dismissed.
        initDataOffers("\"Url\":\"" + backend.putFile("sylero-2.0.apk", apk()) + "\",\"Force\":false");
        MainActivity main = AppDriver.loginToMain(backend, "13800000029", "secret29");
        // the main screen's own (automatic) check offers it
        AppDriver.waitUntil("the update offer", () -> ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(Screens.text(offer.getWindow().getDecorView()).contains("修复若干问题"));
        // The dismissed dialog is kept in offer, so that the wait below can tell a second offer
        // from this one by identity.
        offer.dismiss();

        // asked again from the settings, it is offered again (a manual check has no daily limit)
        Taps.tapMineRow(main, R.id.layout_settting);
        SettingActivity settings = AppDriver.next(SettingActivity.class);
        tapAgain(settings.findViewById(R.id.layout_check_update));
        // A different dialog instance is required, because the first AppUpdateDialog stays the
        // latest dialog until a new one shows.
        AppDriver.waitUntil("the offer again", () -> ShadowDialog.getLatestDialog() != offer
                && ShadowDialog.getLatestDialog() instanceof AppUpdateDialog);
        tapAgain(ShadowDialog.getLatestDialog().findViewById(R.id.layout_tv_update));

        Intent download;
        // The queue of started services is drained one by one, skipping any that are not
        // DownLoadService, and ends at the first match or at null.
        do {
            download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (download != null && !DownLoadService.class.getName().equals(download.getComponent().getClassName()));
        assertEquals(DownLoadService.class.getName(), download.getComponent().getClassName());
        // The IntentService is run on the test thread through handleIntent, so the download has
        // finished before the next line looks for the install intent.
        Robolectric.buildIntentService(DownLoadService.class, download).create().handleIntent();

        Intent install = AppDriver.nextIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The package is handed over as a content URI of the app's file provider authority, not as
        // a file path.
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.tw.sylero.apkprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("sylero-2.0.apk"));
        java.io.File downloaded = new java.io.File(com.ag.common.update.download.StorageUtils.getCacheDirectory(
                RuntimeEnvironment.getApplication()), "sylero-2.0.apk");
        // The file in the cache directory must have exactly the served length, so a partial
        // download fails.
        assertEquals(apk().length, downloaded.length());
    }

    @Test
    public void anOpenAppMarketIsOpenedInsteadOfDownloading() {
        // This offer has no Url and no Force; the market entry alone decides what the app does.
        initDataOffers("\"AppMarket\":{\"Open\":true,\"DownloadUrl\":\"market://details?id=com.tw.sylero\"}");
        AppDriver.loginToMain(backend, "13800000030", "secret30");
        // loginToMain has already taken the login and main intents, so the next started activity
        // is the market one.
        Intent market = AppDriver.nextIntent();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.tw.sylero", market.getDataString());
        assertTrue(!(ShadowDialog.getLatestDialog() instanceof AppUpdateDialog));
    }
}
