/*
 * One SQLiteOpenHelper for the audio tables, with AudioDBController as the interface callers read
 * and write through. Downloads are keyed by audio id and play lists by user number. Both inserts
 * use CONFLICT_REPLACE, so saving again overwrites the earlier row instead of adding one. A play
 * list row keeps only song IDs; getPlayList rebuilds the songs by looking each id up through
 * RealmHelper and drops those not found. The controller reads the user number from DataHelper on
 * each call, so it follows whoever is signed in at that moment.
 */
package com.brabelor.library.dao.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.brabelor.library.dao.database.model.AudioDownloadModel;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.model.PlayList;
import com.brabelor.library.utils.config.BaseApplication;
import com.brabelor.library.utils.helper.DataHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * SQLite database of the audio player: the audio downloads (table AudioDownload) and the last play
 * list of each user (table PlayList, the columns of PlayList.toContentValues; the songs are kept as
 * their comma-separated IDs, the songs themselves in Realm).
 */
public class AudioDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "audio.db";
    /**
     * Raising this makes onUpgrade drop both tables, which loses every download record and play
     * list.
     */
    private static final int DB_VERSION = 1;
    private static final String TABLE_DOWNLOAD = "AudioDownload";
    /**
     * Only created and read inside the synchronized getInstance.
     */
    private static AudioDBHelper instance;

    /** Where a downloaded audio belongs; None means any of them when listing. */
    public enum AudioSourceType {
        /**
         * These ints are what the sourcetype column holds; getAudioDownloadList turns None into
         * "no filter" instead of matching -1.
         */
        Normal(0), Sleep(1), Case(2), None(-1);

        private final int type;

        AudioSourceType(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    private AudioDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static synchronized AudioDBHelper getInstance(Context context) {
        // Keeps the application context, so the singleton holds no activity; the first call
        // creates it and the contexts of later calls are ignored.
        if (instance == null) instance = new AudioDBHelper(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // audioid as primary key allows at most one download row per audio; createdate is text in
        // yyyy-MM-dd HH:mm:ss form.
        db.execSQL("CREATE TABLE " + TABLE_DOWNLOAD + " (audioid INTEGER PRIMARY KEY, downloadid INTEGER, sourcetype INTEGER,"
                + " url TEXT, path TEXT, createdate TEXT)");
        // The user number is the primary key, so each user has at most one stored play list.
        db.execSQL("CREATE TABLE " + PlayList.TABLE_NAME + " (" + PlayList.USERID + " INTEGER PRIMARY KEY, "
                + PlayList.PLAYINDEX + " INTEGER, " + PlayList.AUDIOIDS + " TEXT, " + PlayList.CREATEDATE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards the data instead of migrating it.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DOWNLOAD);
        db.execSQL("DROP TABLE IF EXISTS " + PlayList.TABLE_NAME);
        onCreate(db);
    }

    private static String now() {
        // Zero-padded fields make text order equal to time order, which the "createdate DESC" sort
        // depends on; rows saved in the same second have no fixed order between them.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Reads and writes the audio tables for the signed-in user. */
    public static class AudioDBController {
        private final AudioDBHelper helper;

        public AudioDBController() {
            // Takes the application singleton, so a controller can be created anywhere without
            // passing a Context.
            helper = AudioDBHelper.getInstance(BaseApplication.getInstance());
        }

        private static AudioDownloadModel downloadFrom(Cursor c) {
            AudioDownloadModel m = new AudioDownloadModel();
            // Every query here uses a null projection (all columns), so each of these columns is
            // present.
            m.setAudioid(c.getLong(c.getColumnIndexOrThrow("audioid")));
            m.setDownloadid(c.getInt(c.getColumnIndexOrThrow("downloadid")));
            m.setSourcetype(c.getInt(c.getColumnIndexOrThrow("sourcetype")));
            m.setUrl(c.getString(c.getColumnIndexOrThrow("url")));
            m.setPath(c.getString(c.getColumnIndexOrThrow("path")));
            m.setCreatedate(c.getString(c.getColumnIndexOrThrow("createdate")));
            return m;
        }

        /** Records (or renews) the download of an audio; the task id is FileDownloader's for url and path. */
        public void insertOrUpdateAndroidDownloadModel(AudioSourceType sourceType, long audioId, String url, String path) {
            ContentValues values = new ContentValues();
            values.put("audioid", audioId);
            // FileDownloader derives the id from url and path, so the same pair gives the same id
            // and the stored id can find the task again.
            values.put("downloadid", FileDownloadUtils.generateId(url, path));
            values.put("sourcetype", sourceType.getType());
            values.put("url", url);
            values.put("path", path);
            values.put("createdate", now());
            // Replaces on the audioid key: downloading an audio again overwrites its source type,
            // URL, path and date.
            helper.getWritableDatabase().insertWithOnConflict(TABLE_DOWNLOAD, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }

        public AudioDownloadModel getAudioDownloadModelByAudioID(long audioId) {
            // try-with-resources closes the cursor; the database stays open in the helper.
            try (Cursor c = helper.getReadableDatabase().query(TABLE_DOWNLOAD, null, "audioid = ?",
                    new String[]{String.valueOf(audioId)}, null, null, null)) {
                // The primary key allows at most one row, so only the first is read.
                return c.moveToFirst() ? downloadFrom(c) : null;
            }
        }

        /**
         * The downloads of a source type (None: all), newest first: the finished ones (whose file
         * is complete at its path) when completed, else the unfinished ones.
         */
        public List<AudioDownloadModel> getAudioDownloadList(AudioSourceType sourceType, boolean completed) {
            List<AudioDownloadModel> list = new ArrayList<>();
            // None leaves out the WHERE clause and its arguments, so every source type is listed.
            String selection = sourceType == AudioSourceType.None ? null : "sourcetype = ?";
            String[] args = sourceType == AudioSourceType.None ? null : new String[]{String.valueOf(sourceType.getType())};
            try (Cursor c = helper.getReadableDatabase().query(TABLE_DOWNLOAD, null, selection, args, null, null, "createdate DESC")) {
                while (c.moveToNext()) {
                    AudioDownloadModel m = downloadFrom(c);
                    // Done means a regular file exists at the stored path; a null or empty path,
                    // or a missing file, counts as unfinished.
                    boolean done = !TextUtils.isEmpty(m.getPath()) && new File(m.getPath()).isFile();
                    // completed=true keeps only done rows and false keeps only the rest, so the
                    // two calls split the table without overlap.
                    if (done == completed) list.add(m);
                }
            }
            return list;
        }

        public void deleteAudioDownloadModel(long audioId) {
            helper.getWritableDatabase().delete(TABLE_DOWNLOAD, "audioid = ?", new String[]{String.valueOf(audioId)});
        }

        public void deleteAllAudioDownload() {
            // Removes the records only; the downloaded files on disk are not touched.
            helper.getWritableDatabase().delete(TABLE_DOWNLOAD, null, null);
        }

        /** The signed-in user's last play list with its songs (those still in Realm), or null. */
        public PlayList getPlayList() {
            // Read on each call, so the list returned is the current user's.
            long userId = DataHelper.getInstance().getUserNumber();
            try (Cursor c = helper.getReadableDatabase().query(PlayList.TABLE_NAME, null, PlayList.USERID + " = ?",
                    new String[]{String.valueOf(userId)}, null, null, null)) {
                // No stored row for the user gives null, not an empty play list.
                if (!c.moveToFirst()) return null;
                PlayList playList = new PlayList();
                playList.setUserid(userId);
                playList.setAudioids(c.getString(c.getColumnIndexOrThrow(PlayList.AUDIOIDS)));
                playList.setCreatedate(c.getString(c.getColumnIndexOrThrow(PlayList.CREATEDATE)));
                List<AudioPlayer> songs = new ArrayList<>();
                if (!TextUtils.isEmpty(playList.getAudioids())) {
                    // Example: "12, 7,x,99" gives songs 12 and 7 (spaces are trimmed), skips x,
                    // and adds 99 only if Realm still has it; stored order is kept.
                    for (String id : playList.getAudioids().split(",")) {
                        try {
                            AudioPlayer song = RealmHelper.getInstance().getAudioPlayer(Long.parseLong(id.trim()));
                            if (song != null) songs.add(song);
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
                playList.setSongs(songs);
                // The saved index is clamped to the rebuilt list, which shrinks when songs are
                // missing from Realm: index 5 with 3 songs left becomes 2, and -1 becomes 0. An
                // empty list gets NO_POSITION.
                int index = c.getInt(c.getColumnIndexOrThrow(PlayList.PLAYINDEX));
                playList.setPlayingIndex(songs.isEmpty() ? PlayList.NO_POSITION : Math.min(Math.max(index, 0), songs.size() - 1));
                // Flags the list as one restored from this table.
                playList.mCachePlayList = true;
                return playList;
            }
        }

        /** Stores the play list as the signed-in user's (its songs' IDs, the playing index and now). */
        public void insertOrUpdateAudioPlayListModel(PlayList playList) {
            // A null list is ignored; getSongs must return a list, because the loop does not check
            // it for null.
            if (playList == null) return;
            StringBuilder ids = new StringBuilder();
            for (AudioPlayer song : playList.getSongs()) {
                // Puts a comma only between IDs, which matches the split in getPlayList: songs 12
                // and 7 give "12,7", and no songs give "".
                if (ids.length() > 0) ids.append(',');
                ids.append(song.getID());
            }
            // The user, IDs and date are set on the caller's own object, so the caller sees them
            // after the call.
            playList.setUserid(DataHelper.getInstance().getUserNumber());
            playList.setAudioids(ids.toString());
            playList.setCreatedate(now());
            // Replacing on the user key keeps one row per user; the columns written are whatever
            // toContentValues supplies.
            helper.getWritableDatabase().insertWithOnConflict(PlayList.TABLE_NAME, null, playList.toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
        }
    }
}
