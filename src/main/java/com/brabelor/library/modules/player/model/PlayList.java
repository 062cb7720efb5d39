/*
 * Holds the queue of AudioPlayer songs, the index of the one being played and a PlayMode, and
 * moves that index for previous and next navigation; Player keeps one instance as its current
 * queue. prepare() has to succeed before getCurrentSong() is used for playback, because it turns
 * NO_POSITION into 0 for a non-empty list. last() and next() step the index by one with
 * wrap-around in LIST, LOOP and SINGLE modes, and pick a random, different index in SHUFFLE mode.
 * toContentValues() builds a database row from the column-key constants, while the Parcelable
 * methods carry only the index, the mode and the cache flag.
 */
package com.brabelor.library.modules.player.model;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PlayList implements Parcelable {

    /**
     * These three values travel only through toContentValues; they are neither parceled nor
     * derived from songs.
     */
    private String createdate;
    private String audioids;
    private long userid;

    /**
     * Starts as an ArrayList; getSongs swaps a null list for a RealmList, so callers can receive
     * either type.
     */
    private List<AudioPlayer> songs = new ArrayList<>();
    /**
     * Not range-checked when set, so getCurrentSong and last guard the bounds themselves.
     */
    private int playingIndex = 0;
    private PlayMode playMode = PlayMode.LIST;
    public boolean mCachePlayList;

    /**
     * Marks that no song is selected; prepare turns it into 0.
     */
    public static final int NO_POSITION = -1;
    public static final String USERID = "userid";
    public static final String PLAYINDEX = "playindex";
    public static final String AUDIOIDS = "audioids";
    public static final String CREATEDATE = "createdate";
    public static final String TABLE_NAME = "PlayList";

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(USERID, userid);
        values.put(PLAYINDEX, playingIndex);
        values.put(AUDIOIDS, audioids);
        values.put(CREATEDATE, createdate);
        return values;
    }

    public static final Parcelable.Creator<PlayList> CREATOR = new Parcelable.Creator<PlayList>() {
        @Override
        public PlayList createFromParcel(Parcel in) {
            return new PlayList(in);
        }

        @Override
        public PlayList[] newArray(int size) {
            return new PlayList[size];
        }
    };

    public PlayList() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: index, mode ordinal, cache byte. Songs are
     * not restored, so an unparceled list starts empty.
     */
    protected PlayList(Parcel in) {
        playingIndex = in.readInt();
        int tmpPlayMode = in.readInt();
        // -1 restores a null mode; any other value indexes PlayMode.values(), so reordering the
        // enum changes what a parceled value means.
        this.playMode = tmpPlayMode == -1 ? null : PlayMode.values()[tmpPlayMode];
        mCachePlayList = in.readByte() != 0;
    }

    public int getNumOfSongs() {
        return songs == null ? 0 : songs.size();
    }

    public List<AudioPlayer> getSongs() {
        if (songs == null) {
            songs = new RealmList<>();
        }
        return songs;
    }

    /**
     * Copies the elements into the existing list instead of keeping the caller's list, so later
     * edits to the argument don't reach this playlist.
     */
    public void setSongs(List<AudioPlayer> songs) {
        if (songs == null) {
            songs = new RealmList<>();
        }
        this.songs.clear();
        this.songs.addAll(songs);
    }

    public int getPlayingIndex() {
        return playingIndex;
    }

    public void setPlayingIndex(int playingIndex) {
        this.playingIndex = playingIndex;
    }

    public String getAudioids() {
        return this.audioids;
    }

    public void setAudioids(String value) {
        this.audioids = value;
    }

    public String getCreatedate() {
        return this.createdate;
    }

    public void setCreatedate(String value) {
        this.createdate = value;
    }

    public long getUserid() {
        return this.userid;
    }

    public void setUserid(long value) {
        this.userid = value;
    }

    public PlayMode getPlayMode() {
        return playMode;
    }

    public void setPlayMode(PlayMode playMode) {
        this.playMode = playMode;
    }

    /**
     * Only NO_POSITION is corrected; any other stored index is kept as it is.
     */
    public boolean prepare() {
        if (songs.isEmpty()) {
            return false;
        }
        if (playingIndex == NO_POSITION) {
            playingIndex = 0;
        }
        return true;
    }

    public AudioPlayer getCurrentSong() {
        // Returns null instead of throwing when nothing is selected or the index is past the end,
        // e.g. index 3 with 3 songs.
        if (playingIndex != NO_POSITION && playingIndex < songs.size() && songs.size() > 0) {
            return songs.get(playingIndex);
        }
        return null;
    }

    /**
     * True for any non-empty list, whatever the mode or position, because last() wraps around.
     */
    public boolean hasLast() {
        return songs != null && songs.size() != 0;
    }

    public AudioPlayer last() {
        switch (playMode) {
            case SHUFFLE:
                playingIndex = randomPlayIndex();
                break;
            case LIST:
            case LOOP:
            case SINGLE:
                playingIndex--;
                // Example with 4 songs at index 0: the index becomes -1 and wraps to 3. The upper
                // bound also catches an index left stale by a shrunken list.
                if (playingIndex < 0 || playingIndex >= songs.size()) {
                    playingIndex = songs.size() - 1;
                }
                break;
            default:
                break;
        }
        return songs.get(playingIndex);
    }

    /**
     * @param stopAtEnd when true, list mode reports no next song after the last one
     */
    public boolean hasNext(boolean stopAtEnd) {
        if (songs.isEmpty()) {
            return false;
        }
        // Example in LIST mode with 5 songs at index 4: stopAtEnd true gives false. Any other
        // mode, or stopAtEnd false, gives true for a non-empty list.
        return !stopAtEnd || playMode != PlayMode.LIST || (playingIndex + 1 < songs.size());
    }

    public AudioPlayer next() {
        switch (playMode) {
            case SHUFFLE:
                playingIndex = randomPlayIndex();
                break;
            case LIST:
            case LOOP:
            case SINGLE:
                playingIndex++;
                // Wraps from the end to the start, e.g. with 3 songs index 2 goes to 0.
                if (playingIndex >= songs.size()) {
                    playingIndex = 0;
                }
                break;
            default:
                break;
        }
        return songs.get(playingIndex);
    }

    /**
     * Draws again by recursion until the index differs from the current one when there are two or
     * more songs; with one song it returns 0. nextInt rejects a bound of 0, so callers check for
     * an empty list first.
     */
    private int randomPlayIndex() {
        int index = new Random().nextInt(songs.size());
        boolean randomAgain = songs.size() > 1 && (index == playingIndex);
        if (randomAgain) {
            index = randomPlayIndex();
        }
        return index;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor's read order.
        dest.writeInt(this.playingIndex);
        dest.writeInt(this.playMode == null ? -1 : this.playMode.ordinal());
        dest.writeByte(this.mCachePlayList ? (byte) 1 : (byte) 0);
    }
}
