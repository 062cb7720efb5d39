package io.realm;

/** Accessors of the persistent fields of PlayPositionRealm, which a Realm proxy overrides. */
public interface PlayPositionRealmRealmProxyInterface {
    String realmGet$id_im();
    int realmGet$lastPlaySecond();
    void realmSet$id_im(String id_im);
    void realmSet$lastPlaySecond(int lastPlaySecond);
}
