/*
 * Realm record that stores the last play second of one audio item for the current chat user;
 * Player fills it in when a song finishes and saves it through RealmHelper.
 */
package com.brabelor.library.modules.player.model;

import com.hyphenate.chat.EMClient;

import io.realm.PlayPositionRealmRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import java.util.Locale;

public class PlayPositionRealm extends RealmObject implements PlayPositionRealmRealmProxyInterface {

    /**
     * Key built by toIdString, so there is one row per play id and user.
     */
    @PrimaryKey
    public String id_im;
    public int lastPlaySecond;

    /**
     * Only Realm proxy subclasses get their object context injected here.
     */
    public PlayPositionRealm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String toIdString(long playId) {
        // Gives the play id, an underscore and the current user; the fixed locale keeps the number
        // format independent of the device locale.
        return String.format(Locale.CANADA, "%d_%s", playId, EMClient.getInstance().getCurrentUser());
    }

    @Override
    public String realmGet$id_im() {
        return id_im;
    }

    @Override
    public int realmGet$lastPlaySecond() {
        return lastPlaySecond;
    }

    @Override
    public void realmSet$id_im(String id_im) {
        this.id_im = id_im;
    }

    @Override
    public void realmSet$lastPlaySecond(int lastPlaySecond) {
        this.lastPlaySecond = lastPlaySecond;
    }
}
