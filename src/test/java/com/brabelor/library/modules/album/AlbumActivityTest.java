/*
 * Drives the learning-share form's photo flow through the app's own screens under Robolectric. The
 * test logs in, opens the form from the found tab, picks nine gallery images in the album, drops
 * one in the preview, hands the paths back to the form, and then deletes a photo in its big view.
 * A backend is started for each test and stopped afterwards. Results pass from each finished child
 * screen to its parent through Taps.returnResult.
 */
package com.brabelor.library.modules.album;

import static com.tw.sylero.Screens.tapAgain;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.GridView;

import com.brabelor.library.ui.found.newshare.NewLearningShareActivity;
import com.brabelor.library.ui.found.share.LearningShareAddActivity;
import com.tw.sylero.AppDriver;
import com.tw.sylero.Gallery;
import com.tw.sylero.R;
import com.tw.sylero.Screens;
import com.tw.sylero.Taps;
import com.tw.sylero.ui.index.MainActivity;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // Started before each test and stopped in tearDown, so no backend outlives its test.
        backend = AppDriver.startBackend();
        // Both storage permissions are granted before any screen opens, so the album can read the
        // images put in the gallery below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Taps a grid cell by adapter position; in the form's grid the count always includes one cell
     * that is not a photo.
     */
    private static void pick(GridView grid, int position) {
        Screens.tapRow(grid, position);
    }

    @Test
    public void theShareFormPicksUpToItsLimitPreviewsGetsThePathsAndDeletesOneInTheBigView() throws Exception {
        MainActivity main = AppDriver.loginToMain(backend, "13800000026", "secret26");
        // Nine images are one more than the album's limit of 8, so the last pick below is the one
        // refused.
        Gallery.holds("1.png", "2.png", "3.png", "4.png", "5.png", "6.png", "7.png", "8.png", "9.png");
        // the 学习分享 form's add cell opens the album: at most 8 images, the button named 确定
        Screens.tap(Screens.tab(main, 2, "FoundFragment").findViewById(R.id.layout_learning_share));
        // The title bar's right image on the new-share screen opens the form.
        Screens.tap(Screens.titleView(AppDriver.next(NewLearningShareActivity.class), "mRightImage"));
        LearningShareAddActivity form = AppDriver.next(LearningShareAddActivity.class);
        GridView shown = Screens.find(form.findViewById(R.id.layout_gridView), GridView.class);
        pick(shown, 0);
        AlbumActivity album = AppDriver.next(AlbumActivity.class);
        GridView grid = album.findViewById(R.id.id_gridView);
        // The count is 10 for the 9 gallery images plus one extra cell at position 0, so the
        // photos sit at positions 1 to 9.
        AppDriver.waitUntil("the photos", () -> grid.getAdapter().getCount() == 10);
        // The ninth pick exceeds the limit and is refused with a toast, so 8 stay picked, as the
        // button's count shows.
        for (int i = 1; i <= 9; i++)
            pick(grid, i);
        assertEquals("选择图片不能大于8张", ShadowToast.getTextOfLatestToast());
        assertEquals("确定(8)", ((android.widget.TextView) album.findViewById(R.id.layout_tv_send_count)).getText().toString());

        tapAgain(album.findViewById(R.id.layout_tv_preview));
        AlbumPreviewActivity preview = AppDriver.next(AlbumPreviewActivity.class);
        // Unchecks the image the preview opens on, the first one picked.
        Screens.tap(preview.findViewById(R.id.layout_checkbox));
        tapAgain(preview.findViewById(R.id.layout_btn_send));
        // Checks the result code the preview finishes with; the album acts on it only once
        // Taps.returnResult delivers it.
        assertEquals(127, shadowOf(preview).getResultCode());
        Taps.returnResult(album, preview);
        AppDriver.waitUntil("the picked paths", album::isFinishing);
        Set<Object> kept = new HashSet<>(); // the 2nd to 8th picked: the 1st was taken out in the preview
        // Positions 2 to 8 give seven paths; position 9, the ninth pick, was never accepted.
        for (int i = 2; i <= 8; i++)
            kept.add(grid.getAdapter().getItem(i));
        // Compared as sets, so the order of the returned list does not matter.
        assertEquals(kept, new HashSet<>(shadowOf(album).getResultIntent().getStringArrayListExtra(AlbumActivity.Album_Key)));
        Taps.returnResult(form, album);
        // 8 cells: the 7 returned photos plus the form's extra cell.
        AppDriver.waitUntil("the uploaded photos", () -> shown.getAdapter().getCount() == 8);

        // a photo's big view deletes it; back, the form drops it
        pick(shown, 0);
        ShowBigImageActivity big = AppDriver.next(ShowBigImageActivity.class);
        // The big view opens on the first of the seven photos.
        assertEquals("1/7", ((android.widget.TextView) big.findViewById(R.id.layout_tv_count)).getText().toString());
        tapAgain(big.findViewById(R.id.layout_img_del));
        Taps.tapText(Taps.dialog(), "删除图片");
        // After the deletion is confirmed, six photos remain.
        assertEquals("1/6", ((android.widget.TextView) big.findViewById(R.id.layout_tv_count)).getText().toString());
        Screens.back(big);
        Taps.returnResult(form, big);
        // 7 cells: the 6 remaining photos plus the extra cell.
        assertEquals(7, shown.getAdapter().getCount());
    }
}
