// Stand-in for Realm's RxJava observable factory; the in-memory Realm stand-in only keeps it in the configuration.
package io.realm.rx;

public class RealmObservableFactory {
    public RealmObservableFactory() {
    }
}
