package io.realm;

/** Accessors of the persistent fields of GroupInfo, which a Realm proxy overrides. */
public interface GroupInfoRealmProxyInterface {
    int realmGet$FriendCount();
    String realmGet$FriendType();
    String realmGet$GroupName();
    long realmGet$ID();
    boolean realmGet$IsDefault();
    int realmGet$OrderNumber();
    void realmSet$FriendCount(int FriendCount);
    void realmSet$FriendType(String FriendType);
    void realmSet$GroupName(String GroupName);
    void realmSet$ID(long ID);
    void realmSet$IsDefault(boolean IsDefault);
    void realmSet$OrderNumber(int OrderNumber);
}
