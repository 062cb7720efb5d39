package com.brabelor.library.modules.album;

import static com.tw.sylero.Screens.tapAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.CheckBox;
import android.widget.GridView;

import com.tw.sylero.AppDriver;
import com.tw.sylero.Gallery;
import com.tw.sylero.R;
import com.tw.sylero.Taps;
import com.tw.sylero.ui.index.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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
    private MainActivity main;
    private List<String> photos;

    @Before
    public void setUp() throws Exception {
        backend = AppDriver.startBackend();
        main = AppDriver.loginToMain(backend, "13800000026", "secret26");
        photos = Gallery.holds("a.png", "b.png", "c.png");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void pick(GridView grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    @Test
    public void aFormPicksUpToItsLimitPreviewsAndGetsThePathsBack() {
        // as the forms call it: at most 2 images, the button named 完成
        AlbumActivity.showActivity(main, 5, "选择图片", 2, "完成");
        AlbumActivity album = AppDriver.next(AlbumActivity.class);
        GridView grid = album.findViewById(R.id.id_gridView);
        AppDriver.waitUntil("the photos", () -> grid.getAdapter().getCount() == 4);
        pick(grid, 1);
        pick(grid, 2);
        pick(grid, 3);
        assertEquals("选择图片不能大于2张", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(2)", ((android.widget.TextView) album.findViewById(R.id.layout_tv_send_count)).getText().toString());

        tapAgain(album.findViewById(R.id.layout_tv_preview));
        AlbumPreviewActivity preview = AppDriver.next(AlbumPreviewActivity.class);
        ((CheckBox) preview.findViewById(R.id.layout_checkbox)).performClick();
        tapAgain(preview.findViewById(R.id.layout_btn_send));
        assertEquals(127, shadowOf(preview).getResultCode());
        Taps.returnResult(album, preview);

        AppDriver.waitUntil("the picked paths", album::isFinishing);
        assertEquals(116, shadowOf(album).getResultCode());
        ArrayList<String> picked = shadowOf(album).getResultIntent().getStringArrayListExtra(AlbumActivity.Album_Key);
        assertEquals(Collections.singletonList(photos.get(1)), picked);
    }

    @Test
    public void theBigImageViewDeletesAndReturnsWhatWasDeleted() {
        ShowImageParams params = new ShowImageParams(new ArrayList<>(Arrays.asList(photos.get(0), photos.get(1))), 1);
        params.setShowDeleteButton(true);
        ShowBigImageActivity.showActivity(main, 7, main.findViewById(R.id.tabs), params);
        ShowBigImageActivity big = AppDriver.next(ShowBigImageActivity.class);
        assertEquals("2/2", ((android.widget.TextView) big.findViewById(R.id.layout_tv_count)).getText().toString());

        tapAgain(big.findViewById(R.id.layout_img_del));
        Taps.tapText(Taps.dialog(), "删除图片");
        assertEquals(android.view.View.GONE, big.findViewById(R.id.layout_tv_count).getVisibility());
        big.onBackListener();
        assertTrue(big.isFinishing());
        assertEquals(444, shadowOf(big).getResultCode());
        assertEquals(Collections.singletonList(photos.get(1)), shadowOf(big).getResultIntent().getSerializableExtra("Key_Object"));
    }
}
