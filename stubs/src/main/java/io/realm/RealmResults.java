// Stand-in for Realm's RealmResults: the matches of a query as a read-only list of the stored objects
// (taken when the query ran, not live).
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E extends RealmModel> extends AbstractList<E> {
    private final List<E> items;

    RealmResults(List<E> items) {
        this.items = new ArrayList<>(items);
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Deletes every object of these results from the store; needs a write transaction. */
    public boolean deleteAllFromRealm() {
        if (items.isEmpty()) return false;
        for (E e : items) {
            Realm.Store store = Realm.storeOf(e);
            if (store == null) continue;
            store.checkInTransaction();
            store.remove(e);
        }
        items.clear();
        return true;
    }
}
