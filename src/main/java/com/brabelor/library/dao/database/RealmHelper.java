/*
 * Wraps one Realm database for the app's chat friends and groups, per-user audio playback
 * positions and downloaded audio, behind a lazily created singleton. init must run first: it
 * registers the database name and schema version as Realm's default configuration, which getRealm
 * and the methods that call Realm.getDefaultInstance directly all open. Writes go through
 * executeTransaction on the calling thread, except deleteAllFriend, which runs asynchronously.
 * List readers return detached copies, while single-object and live-result readers hand back
 * managed objects tied to the open instance.
 */
package com.brabelor.library.dao.database;

import android.app.Application;

import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.brabelor.library.model.enums.FriendType;
import com.brabelor.library.model.im_friend.FriendMember;
import com.brabelor.library.model.im_friend.GroupInfo;
import com.brabelor.library.modules.emchat.model.OnLineUser;
import com.brabelor.library.modules.player.model.AudioPlayer;
import com.brabelor.library.modules.player.model.PlayList;
import com.brabelor.library.modules.player.model.PlayPositionRealm;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.rx.RealmObservableFactory;

import java.util.List;

/**
 * Holds the last instance returned by getRealm so closeRealm has something to close.
 */
public class RealmHelper {
    private Realm mRealm;
    private static RealmHelper instance;

    private RealmHelper() {
    }

    /**
     * Double-checked locking creates the single instance on first call; later calls skip the lock
     * once it is set.
     */
    public static RealmHelper getInstance() {
        if (instance == null) {
            synchronized (RealmHelper.class) {
                if (instance == null) {
                    instance = new RealmHelper();
                }
            }
        }

        return instance;
    }

    /**
     * With deleteRealmIfMigrationNeeded, a model change without a matching migration wipes the
     * stored data rather than failing, so all cached friends, groups and play positions are lost.
     */
    public void init(Application context, String dataBaseName){
        Realm.init(context);
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name(dataBaseName)
                .schemaVersion(2)
                .rxFactory(new RealmObservableFactory())
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);
    }

    /**
     * Each call overwrites mRealm, so closeRealm only closes the instance from the most recent
     * call.
     */
    protected Realm getRealm(){
        mRealm = Realm.getDefaultInstance();
        return mRealm;
    }

    public void closeRealm() {
        if (mRealm != null) mRealm.close();
    }

    private RealmQuery<FriendMember> getFriendQuery(){
        return getRealm().where(FriendMember.class);
    }

    private RealmQuery<GroupInfo> getGroupQuery(){
        return getRealm().where(GroupInfo.class);
    }

    /**
     * One transaction for the whole list; each group is inserted, or updated in place if it
     * already exists.
     */
    public synchronized void updateGroupList(List<GroupInfo> list){
        getRealm().executeTransaction(realm -> realm.insertOrUpdate(list));
    }

    /**
     * The lookup runs on the transaction's own realm so the found object can be deleted inside it;
     * an unknown ID does nothing.
     */
    public void deleteGroup(long groupID){
        getRealm().executeTransaction(r -> {
            GroupInfo groupInfo = r.where(GroupInfo.class)
                    .equalTo("ID",groupID)
                    .findFirst();
            if (null != groupInfo)
                groupInfo.deleteFromRealm();
        });
    }

    public void deleteAllGroup(){
        getRealm().executeTransaction(r ->
                r.where(GroupInfo.class).findAll().deleteAllFromRealm());
    }

    /**
     * FriendType.Empty means no type filter; all groups are ordered by FriendType descending, then
     * OrderNumber ascending. Other types are filtered by their type value and ordered by
     * OrderNumber only. copyFromRealm detaches the results, so the list stays usable after the
     * realm is closed.
     */
    public synchronized List<GroupInfo> getGroupList(FriendType friendType){
        RealmResults<GroupInfo> realmResult = null;
        if (friendType == FriendType.Empty) {
            realmResult = getGroupQuery()
                    .findAllSorted("FriendType",Sort.DESCENDING,"OrderNumber",Sort.ASCENDING);
        } else {
            realmResult = getGroupQuery()
                    .equalTo("FriendType",friendType.getTypeValue())
                    .findAllSorted("OrderNumber",Sort.ASCENDING);
        }
        return getRealm().copyFromRealm(realmResult);
    }

    /**
     * Returns the managed object, or null when no group has this ID.
     */
    public GroupInfo getGroup(long groupID) {
        return getGroupQuery()
                .equalTo("ID",groupID)
                .findFirst();
    }

    /**
     * Finds the group of the given type marked IsDefault; null if none.
     */
    public GroupInfo getDefaultGroup(FriendType type) {
        return getGroupQuery()
                .equalTo("FriendType", type.getTypeValue())
                .equalTo("IsDefault", true)
                .findFirst();
    }

    public long getGroupCount(){
        return getGroupQuery()
                .count();
    }

    public synchronized void updateFriendList(List<FriendMember> list){
        getRealm().executeTransaction(realm -> realm.insertOrUpdate(list));
    }

    public synchronized void updateFriendMember(FriendMember friendMember){
        getRealm().executeTransaction(realm -> realm.insertOrUpdate(friendMember));
    }

    /**
     * The member is fetched outside the transaction but is managed, so its setter must run inside
     * one; an unknown number is ignored.
     */
    public synchronized void updateFriendMember(long friendNumber, boolean specialCare) {
        FriendMember member = getFriendQuery()
                .equalTo("FriendUserNumber", friendNumber)
                .findFirst();
        if (member == null) return;


        getRealm().executeTransaction(realm -> {
            member.setSpecialCare(specialCare);
            realm.insertOrUpdate(member);
        });
    }


    /**
     * Reassigns every friend in the old group to the new one, for example before the old group is
     * removed; an empty group skips the transaction.
     */
    public void updateFriendsToNewGroup(long oldGroupID, long newGroupID){
        RealmResults<FriendMember> friends = getFriendQuery()
                .equalTo("GroupID",oldGroupID)
                .findAll();
        if(friends.isEmpty()) return;

        getRealm().executeTransaction(r -> {
            for (FriendMember friend: friends) {
                friend.setGroupID(newGroupID);
            }
        });
    }

    /**
     * Rejects an empty array and non-positive group IDs; numbers matching no friend are simply not
     * moved.
     */
    public void moveFriendsToNewGroup(Long[] friendNumbers, long newGroupID){
        if (friendNumbers.length == 0) return;
        if (newGroupID <= 0) return;

        RealmResults<FriendMember> friends = getFriendQuery()
                .in("FriendUserNumber",friendNumbers)
                .findAll();
        if(friends.isEmpty()) return;
        getRealm().executeTransaction(r -> {
            for (FriendMember friendMember: friends) {
                friendMember.setGroupID(newGroupID);
            }
        });
    }

    public void deleteFriend(long friendNumber){
        getRealm().executeTransaction(r ->  {
            FriendMember friendMember = r.where(FriendMember.class)
                    .equalTo("FriendUserNumber",friendNumber)
                    .findFirst();
            if (null != friendMember)
                friendMember.deleteFromRealm();
        });
    }

    /**
     * Runs on a background thread, so friends may still be present right after this returns.
     */
    public void deleteAllFriend(){
        getRealm().executeTransactionAsync(r -> {
            r.where(FriendMember.class)
                    .findAll()
                    .deleteAllFromRealm();
        });
    }

    /**
     * A null list is ignored, and users with no matching friend are skipped. getFriendByNumber
     * opens the default realm on this same thread, so the object it returns can be changed inside
     * this transaction.
     */
    public synchronized void updateOnlineUses(List<OnLineUser> list){
        if(null == list) return;
        getRealm().executeTransaction(r -> {
            FriendMember friendMember;
            for (OnLineUser user: list) {
                friendMember = getFriendByNumber(user.getU());
                if(null == friendMember) continue;
                friendMember.setOnLine(user.getOl());
            }
        });

    }

    /**
     * A query error is printed and reported as null.
     */
    public synchronized FriendMember getFriendByIM(String im) {
        Realm realm = Realm.getDefaultInstance();
        try {
            FriendMember friend = null;
            try {
                friend = realm.where(FriendMember.class).equalTo("IMAccess",im).findFirst();
            } catch (Exception e){
                e.printStackTrace();
            }
            return friend;
        } finally{
        }
    }

    /**
     * The realm is closed in finally only after the type string is read, so a plain String
     * survives; null means no friend with this IM account or a failed query.
     */
    public synchronized String getFriendType(String im) {
        Realm realm = Realm.getDefaultInstance();
        try {
            FriendMember friend = null;
            try {
                friend = realm
                        .where(FriendMember.class)
                        .equalTo("IMAccess",im)
                        .findFirst();
            } catch (Exception e){
                e.printStackTrace();
            }

            return null != friend ? friend.getFriendType() : null;
        } finally{
            realm.close();
        }
    }

    public synchronized FriendMember getFriendByNumber(long friendNumber){
        Realm realm = Realm.getDefaultInstance();
        try {
            FriendMember friend = null;
            try {
                friend = realm
                        .where(FriendMember.class)
                        .equalTo("FriendUserNumber",friendNumber)
                        .findFirst();
            } catch (Exception e){
                e.printStackTrace();
            }
            return friend;
        } finally{
        }
    }

    /**
     * Indexes the group's friends sorted online first; an out-of-range position is caught and
     * returns null, e.g. a group of 3 with childPosition 3.
     */
    public synchronized FriendMember getFriendByTree(long groupId, int childPosition) {
        List<FriendMember> list = getFriendQuery()
                .equalTo("GroupID",groupId)
                .findAllSorted("OnLine",Sort.DESCENDING);
        try {
            return list.get(childPosition);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Online friends come first; results are detached copies.
     */
    public synchronized List<FriendMember> getFriendList(FriendType friendType){
        RealmResults<FriendMember> realmResult = getFriendQuery()
                .equalTo("FriendType",friendType.getTypeValue())
                .findAllSorted("OnLine",Sort.DESCENDING);
        return getRealm().copyFromRealm(realmResult);
    }

    public synchronized List<FriendMember> getFriendList(){
        RealmResults<FriendMember> realmResult = getFriendQuery()
                .findAllSorted("OnLine",Sort.DESCENDING);
        return getRealm().copyFromRealm(realmResult);
    }

    public synchronized List<FriendMember> getFriendList(long groupId){
        RealmResults<FriendMember> realmResult = getFriendQuery()
                .equalTo("GroupID",groupId)
                .findAllSorted("OnLine",Sort.DESCENDING);
        return getRealm().copyFromRealm(realmResult);
    }

    public long getFriendCount(){
        return getFriendQuery()
                .count();
    }

    public long getFriendCountByGroup(long groupId) {
        return getFriendQuery()
                .equalTo("GroupID",groupId)
                .count();
    }

    /**
     * 0 when no position has been saved for this audio and user.
     */
    public synchronized int getAudioPlaySecond(long audioId) {
        PlayPositionRealm playPositionRealm = getAudioPlay(audioId);
        return null == playPositionRealm ? 0 :
                playPositionRealm.realmGet$lastPlaySecond();
    }

    /**
     * The key joins audio ID and current IM user, e.g. audio 42 for user "u" gives "42_u", so each
     * account keeps its own play positions.
     */
    public synchronized PlayPositionRealm getAudioPlay(long id) {
        return getRealm()
                .where(PlayPositionRealm.class)
                .equalTo("id_im",
                        id + "_" + EMClient.getInstance().getCurrentUser())
                .findFirst();
    }

    public synchronized void updateAudioPlayer(PlayPositionRealm playPositionRealm) {
        if (null == playPositionRealm) return;
        getRealm().executeTransaction(realm -> realm.insertOrUpdate(playPositionRealm));
    }

    /**
     * Play lists are handled by a new AudioDBController on every call, not by Realm queries here.
     */
    public synchronized PlayList getPlayList() {
        AudioDBHelper.AudioDBController controller = new AudioDBHelper.AudioDBController();
        return controller.getPlayList();
    }

    public synchronized void updatePlayList(PlayList playList) {
        AudioDBHelper.AudioDBController controller = new AudioDBHelper.AudioDBController();
        controller.insertOrUpdateAudioPlayListModel(playList);
    }

    /**
     * Non-empty column names are stored as JSON in the column string before saving; otherwise the
     * column string is left as it is.
     */
    public void updateAudioDownloadPlayer(AudioPlayer audioPlayer) {

        if (null != audioPlayer.getColumnNames() && audioPlayer.getColumnNames().size() > 0)
            audioPlayer.setColumnString(new Gson().toJson(audioPlayer.getColumnNames()));
        getRealm().executeTransaction((realm) -> realm.insertOrUpdate(audioPlayer));
    }


    /**
     * All column strings are prepared first, then the whole list is written in one transaction.
     */
    public void updateAudioDownloadPlayer(List<AudioPlayer> models) {
        for (AudioPlayer audioPlayer: models) {

            if (null != audioPlayer.getColumnNames() && audioPlayer.getColumnNames().size() > 0)
                audioPlayer.setColumnString(new Gson().toJson(audioPlayer.getColumnNames()));
        }
        getRealm().executeTransaction((realm) -> realm.insertOrUpdate(models));
    }

    /**
     * Returns live managed results, not copies.
     */
    public List<AudioPlayer> getAudioDownloadPlayers() {
        return getRealm().where(AudioPlayer.class).findAll();
    }

    public AudioPlayer getAudioPlayer(long audioId) {
        return getRealm().where(AudioPlayer.class).equalTo("ID", audioId).findFirst();
    }
}
