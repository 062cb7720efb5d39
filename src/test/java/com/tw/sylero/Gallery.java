/*
 * Stages photos and picks one of them in the album screen. holds writes one solid-colour PNG per
 * name into a DCIM/Camera folder under the app's external files directory. It also registers a
 * content provider under the media store authority whose every query lists those files' paths.
 * pickFor first calls holds with the one name, then takes the album screen the form opened. It
 * waits for the photo in the album's grid, ticks it, taps send, and copies the album's result back
 * into the form.
 */
package com.tw.sylero;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import com.brabelor.library.modules.album.AlbumActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

/** The device's photos: PNG files in a camera folder, listed by the media store as Android lists them. */
public final class Gallery {

    private Gallery() {
    }

    /** In the album a form opened (several photos at a time): the photo of this name ticked and sent (确定) back to the form. */
    public static void pickFor(Activity form, String name) throws Exception {
        // Grants both storage permissions to the application before the photo is written and the
        // album screen is taken.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Called with a single name, so the registered provider lists only this one file.
        String photo = holds(name).get(0);
        AlbumActivity album = AppDriver.next(AlbumActivity.class);
        GridView grid = album.findViewById(R.id.id_gridView);
        // Waits for exactly two grid entries with the staged path as the second item, which is why
        // row 1, not row 0, is tapped next.
        AppDriver.waitUntil("the album's photo", () -> grid.getAdapter().getCount() == 2 && photo.equals(grid.getAdapter().getItem(1)));
        Screens.tapRow(grid, 1);
        // tapAgain waits past the double-tap delay, so this send tap is not dropped right after
        // the row tap.
        Screens.tapAgain(album.findViewById(R.id.layout_tv_send_count));
        // Waiting for the album to finish makes sure its result code and intent are set before
        // they are copied into the form.
        AppDriver.waitUntil("the photo sent", album::isFinishing);
        Taps.returnResult(form, album);
    }

    /** Makes the photos (one colour each) and has the media store list them, newest first. */
    public static List<String> holds(String... names) throws Exception {
        // Marks external storage as mounted before the external files directory is asked for.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "DCIM/Camera");
        // The return value is ignored, so an existing folder from an earlier call is reused as it
        // is.
        dir.mkdirs();
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 60; x++)
                for (int y = 0; y < 40; y++)
                    image.setRGB(x, y, 0x203040 * (i + 1));
            File file = new File(dir, names[i]);
            // A file of the same name is overwritten, so repeated calls with one name leave one
            // file.
            ImageIO.write(image, "png", file);
            paths.add(file.getAbsolutePath());
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                // Uri, projection, selection and order are all ignored: each query returns every
                // staged path, in the order of the names given, under the DATA column only.
                MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
                for (String path : paths)
                    cursor.addRow(new Object[]{path});
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                // Every uri is reported as a PNG image.
                return "image/png";
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                // Inserts, deletes and updates change nothing; only queries are served.
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        // Absolute paths, in the same order as the names.
        return paths;
    }
}
