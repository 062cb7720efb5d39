// Stand-in for Realm's RealmQuery: filters the objects of one class in the in-memory store, reading
// the named fields by reflection.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

/**
 * Filters the stored objects of one model class: each equalTo or in call adds a condition that
 * reads one field by reflection, and count, findAll, findFirst and findAllSorted each test every
 * condition afresh against a snapshot of that class's objects.
 */
public class RealmQuery<E extends RealmModel> {
    private final Realm.Store store;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm.Store store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    /** Equal values; numbers compare by value whatever their boxed type. */
    static boolean same(Object a, Object b) {
        if (a == null || b == null) return a == b;
        if (a instanceof Number && b instanceof Number) {
            if (a instanceof Double || a instanceof Float || b instanceof Double || b instanceof Float)
                return ((Number) a).doubleValue() == ((Number) b).doubleValue();
            return ((Number) a).longValue() == ((Number) b).longValue();
        }
        return a.equals(b);
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        final Field f = Realm.field(clazz, fieldName);
        conditions.add(o -> test.test(Realm.get(o, f)));
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return where(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return where(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return where(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        if (values == null || values.length == 0) throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        final List<Long> list = Arrays.asList(values);
        return where(fieldName, v -> {
            for (Long l : list) if (same(v, l)) return true;
            return false;
        });
    }

    private List<E> matches() {
        List<E> result = new ArrayList<>();
        for (Object o : store.snapshot(clazz)) {
            boolean ok = true;
            for (Predicate<Object> c : conditions) {
                if (!c.test(o)) {
                    ok = false;
                    break;
                }
            }
            if (ok) result.add(clazz.cast(o));
        }
        return result;
    }

    public long count() {
        return matches().size();
    }

    public RealmResults<E> findAll() {
        // Unlike Realm, whose findAll results are live and follow later writes, this stub answers
        // a list fixed when the query ran.
        return new RealmResults<>(matches());
    }

    /** The first match in insertion order, or null. */
    public E findFirst() {
        List<E> list = matches();
        return list.isEmpty() ? null : list.get(0);
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAllSorted(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return findAllSorted(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmResults<E> findAllSorted(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return findAllSorted(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    /** Stable sort by each field in turn; null values sort first in ascending order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> findAllSorted(String[] fieldNames, Sort[] sortOrders) {
        List<E> list = matches();
        Comparator<E> cmp = null;
        for (int i = 0; i < fieldNames.length; i++) {
            final Field f = Realm.field(clazz, fieldNames[i]);
            Comparator<E> c = (a, b) -> {
                Object x = Realm.get(a, f), y = Realm.get(b, f);
                if (x == null || y == null) return x == y ? 0 : (x == null ? -1 : 1);
                if (x instanceof Number && y instanceof Number)
                    return Double.compare(((Number) x).doubleValue(), ((Number) y).doubleValue());
                return ((Comparable) x).compareTo(y);
            };
            if (sortOrders[i] == Sort.DESCENDING) c = c.reversed();
            cmp = cmp == null ? c : cmp.thenComparing(c);
        }
        if (cmp != null) Collections.sort(list, cmp);
        return new RealmResults<>(list);
    }
}
