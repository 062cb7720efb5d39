/*
 * Drives the signed-in user's profile screens end to end against a local backend. Each test starts
 * the backend, logs in and opens the profile from the 我的 tab, then stops the backend, so no state
 * carries between tests. Edits go through the screen's dialogs and are checked three ways: on the
 * screen's rows, in the profile kept by DataHelper, and through result code 118. The head-image
 * test goes from 我的 through the album and crop screens, then follows the upload until both screens
 * show the bitmap that the image loader cached for the new URL.
 */
package com.tw.sylero.ui.usercenter.userinfo;

import static com.tw.sylero.Screens.tapAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.ag.controls.normalview.NormalTextImageRightView;
import com.brabelor.library.modules.album.AlbumActivity;
import com.brabelor.library.modules.album.AlbumCropActivity;
import com.brabelor.library.utils.helper.DataHelper;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.tw.sylero.AppDriver;
import com.tw.sylero.Gallery;
import com.tw.sylero.R;
import com.tw.sylero.Screens;
import com.tw.sylero.Taps;
import com.tw.sylero.ui.index.MainActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    /**
     * Created fresh in setUp and stopped in tearDown, so each test sees its own server.
     */
    private BackendServer backend;
    private MainActivity main;
    /**
     * The profile screen opened by setUp; every test starts from it.
     */
    private UserInfoActivity info;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        // A fresh account whose nickname is still its login number, which is what the wait below
        // relies on.
        main = AppDriver.loginToMain(backend, "13800000024", "secret24");
        Taps.tapMineRow(main, R.id.layout_userinfo);
        info = AppDriver.next(UserInfoActivity.class);
        // Seeing the login number in the nickname row shows that the profile has loaded, so the
        // label check and the edits do not race the first fetch.
        AppDriver.waitUntil("the profile", () -> "13800000024".equals(value(R.id.layout_nick)));
        Screens.waitForText(info, "头像", "昵称", "性别", "手机号码", "常用地址");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Works only for rows that are NormalTextImageRightView; any other id throws
     * ClassCastException.
     */
    private String value(int row) {
        return ((NormalTextImageRightView) info.findViewById(row)).getRightValue();
    }

    private void typeInDialog(String text) {
        ((EditText) Taps.dialog().findViewById(R.id.layout_et_group)).setText(text);
        tapAgain(Taps.dialog().findViewById(R.id.layout_tv_ok));
    }

    @Test
    public void nicknameSexAndAddressAreSavedAndShownFromTheServer() {
        tapAgain(info.findViewById(R.id.layout_nick));
        // Nine characters are typed, so the expected value drops the last one, 哈, and keeps the
        // first eight.
        typeInDialog("小明同学爱跑步啊哈");
        // the nickname takes 8 characters at most
        AppDriver.waitUntil("the new nickname", () -> "小明同学爱跑步啊".equals(value(R.id.layout_nick)));

        tapAgain(info.findViewById(R.id.layout_sex));
        Taps.tapText(Taps.dialog(), "女");
        AppDriver.waitUntil("the new sex", () -> "女".equals(value(R.id.layout_sex)));

        tapAgain(info.findViewById(R.id.layout_irv_address));
        typeInDialog("深圳市南山区科技园");
        AppDriver.waitUntil("the new address", () -> "深圳市南山区科技园".equals(value(R.id.layout_irv_address)));

        // the birthday: the year wheel dragged 30 years back, confirmed, kept as the server's date
        tapAgain(info.findViewById(R.id.layout_age));
        // The dialog the age row just opened.
        android.app.Dialog picker = Screens.latestDialog();
        // The first child of the date wheel is driven as the year column.
        android.view.View year = ((android.view.ViewGroup) Screens.find(picker.getWindow().getDecorView(),
                com.ag.controls.wheelview.DateTimeWheelView.class)).getChildAt(0);
        // Thirty steps of 36 dp each, converted to pixels; at density 1.5 the drag is 30 × 36 ×
        // 1.5 = 1620 px.
        float down = 30 * 36 * year.getResources().getDisplayMetrics().density;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            year.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? 10 : 10 + down, 0));
        Screens.tap(picker.findViewById(R.id.layout_img_ok));
        // The current year minus 30, which the stored birthdate must start with.
        String born = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 30);
        // Only the "year-" prefix is compared, so the month and day the wheel kept do not matter;
        // String.valueOf turns a still-missing birthdate into "null" instead of throwing.
        AppDriver.waitUntil("the birthday kept", () -> String.valueOf(DataHelper.getInstance().getUserBaseInfo().getBirthdate()).startsWith(born + "-"));
        assertEquals("30", value(R.id.layout_age)); // the age the server works out from it

        // The saved nickname is the cut-down eight characters, not the nine typed.
        assertEquals("小明同学爱跑步啊", DataHelper.getInstance().getUserBaseInfo().getNickName());
        // The screen sets 118 after the edits, which is what the previous screen receives on
        // return.
        assertEquals(118, shadowOf(info).getResultCode());
    }

    /** From the album the screen opened: the photo picked, cropped (保存) and handed back to the screen. */
    private void pickAndCropInto(android.app.Activity screen, String photo) throws Exception {
        // The gallery now holds the photo; its path is the first entry of the returned list.
        List<String> photos = Gallery.holds(photo);
        // Storage permissions are granted before the album is taken up, so it can read the
        // gallery.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AlbumActivity album = AppDriver.next(AlbumActivity.class);
        GridView grid = album.findViewById(R.id.id_gridView);
        // Two items: position 0 is not the photo, which sits at position 1, as the next assertion
        // checks.
        AppDriver.waitUntil("the album's photos", () -> grid.getAdapter().getCount() == 2);
        assertEquals(photos.get(0), grid.getAdapter().getItem(1));
        Screens.tapRow(grid, 1);

        AlbumCropActivity crop = AppDriver.next(AlbumCropActivity.class);
        ImageView cropView = Screens.find(crop.getWindow().getDecorView(), com.isseiaoki.simplecropview.CropImageView.class);
        // The crop view gets its image after the screen opens, so saving before this wait would
        // have nothing to crop.
        AppDriver.waitUntil("the photo in the crop frame", () -> cropView.getDrawable() != null);
        tapAgain(Screens.titleView(crop, "mRightText"));
        AppDriver.waitUntil("the cropped photo", crop::isFinishing);
        // Results go back in order: the crop hands its result to the album, which only then
        // finishes and passes the photo on to the screen.
        Taps.returnResult(album, crop);
        assertTrue(album.isFinishing());
        Taps.returnResult(screen, album);
    }

    /** The uploaded head image once the profile holds it, and the image view showing what was loaded from it. */
    private static String uploadedAndShownIn(ImageView view) {
        AppDriver.waitUntil("the uploaded head image", () -> {
            String url = DataHelper.getInstance().getUserBaseInfo().getHeadPortrait();
            // A local file path does not count; only a URL on the local server shows that the
            // upload finished.
            return url != null && url.startsWith("http://127.0.0.1:");
        });
        String url = DataHelper.getInstance().getUserBaseInfo().getHeadPortrait();
        AppDriver.waitUntil("the new head image shown", () -> {
            Drawable shown = view.getDrawable();
            List<Bitmap> loaded = MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache());
            // The view's bitmap must be one the image loader cached for this very URL, so an older
            // head image that is still on screen fails the check.
            return shown instanceof BitmapDrawable && loaded.contains(((BitmapDrawable) shown).getBitmap());
        });
        return url;
    }

    /** 我的's header opens the head image screen, whose 更换 takes one from the album. */
    @Test
    public void aHeadImagePickedFromTheAlbumIsCroppedUploadedAndShownHereAndOnMine() throws Exception {
        // The profile screen from setUp is closed; this test starts from 我的.
        Screens.back(info);
        tapAgain(Screens.mine(main).findViewById(R.id.layout_img_head));
        UserHeadActivity head = AppDriver.next(UserHeadActivity.class);
        // Opens the album that pickAndCropInto works through.
        tapAgain(head.findViewById(R.id.layout_btn_change));
        pickAndCropInto(head, "IMG_0001.png");
        String url = uploadedAndShownIn(head.findViewById(R.id.layout_img_head));
        assertEquals(118, shadowOf(head).getResultCode());

        // back on 我的 (result 118) the header shows the new image too
        Taps.returnResult(main, head);
        // The header on 我的 is checked against the same URL, and the stored profile must still hold
        // it.
        uploadedAndShownIn(Screens.mine(main).findViewById(R.id.layout_img_head));
        assertEquals(url, DataHelper.getInstance().getUserBaseInfo().getHeadPortrait());
    }
}
