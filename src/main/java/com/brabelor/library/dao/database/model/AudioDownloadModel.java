package com.brabelor.library.dao.database.model;

import com.brabelor.library.dao.database.RealmHelper;
import com.brabelor.library.modules.player.model.AudioPlayer;

/**
 * One audio download (a row of the AudioDownload table): which audio, the FileDownloader task id,
 * the source type, the URL and the file it is saved to. The audio's own data is in Realm.
 */
public class AudioDownloadModel {
    private long audioid;
    private int downloadid;
    private int sourcetype;
    private String url;
    private String path;
    private String createdate;

    public long getAudioid() {
        return audioid;
    }

    public void setAudioid(long audioid) {
        this.audioid = audioid;
    }

    public int getDownloadid() {
        return downloadid;
    }

    public void setDownloadid(int downloadid) {
        this.downloadid = downloadid;
    }

    public int getSourcetype() {
        return sourcetype;
    }

    public void setSourcetype(int sourcetype) {
        this.sourcetype = sourcetype;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    /** The downloaded audio as stored in Realm when its download started; null if it is gone. */
    public AudioPlayer getAudioPlayer() {
        return RealmHelper.getInstance().getAudioPlayer(audioid);
    }
}
