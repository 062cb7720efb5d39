// Stand-in for Realm's generated-proxy interface. The in-memory Realm stand-in makes no proxies, so no class implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
