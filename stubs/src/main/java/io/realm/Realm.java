// Stand-in for Realm (io.realm.Realm): an in-memory object store, one per configuration name, living
// as long as the process. Objects are kept per class, keyed by their @PrimaryKey field when they have
// one; queries read fields by name through reflection. Writes need a transaction, and a cancelled
// transaction restores the objects and field values it started from.
package io.realm;

import android.content.Context;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {
    private static final Map<String, Store> STORES = new HashMap<>();
    /** Every managed object (by identity) and the store that holds it. */
    private static final Map<Object, Store> MANAGED = Collections.synchronizedMap(new IdentityHashMap<>());
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    private final Store store;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        synchronized (STORES) {
            Store s = STORES.get(configuration.getRealmFileName());
            if (s == null) {
                s = new Store();
                STORES.put(configuration.getRealmFileName(), s);
            }
            store = s;
        }
    }

    public static synchronized void init(Context context) {
        if (context == null) throw new IllegalArgumentException("Non-null context required.");
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration;
        synchronized (Realm.class) {
            if (applicationContext == null || defaultConfiguration == null)
                throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
            configuration = defaultConfiguration;
        }
        // Each call makes a new Realm object over the shared store. The library instead hands back
        // the thread's cached instance and counts references to it.
        return new Realm(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        return new Realm(configuration);
    }

    /** The instance can no longer be used; the store and its objects stay. */
    public void close() {
        // Objects read through this instance stay usable after close, and only beginTransaction
        // and where check the flag. In the library, a closed Realm's managed objects become
        // invalid, and most calls on the closed Realm throw.
        closed = true;
    }

    /**
     * Only closing is checked. Unlike the library, nothing here refuses use of an instance from a
     * thread other than the one that opened it.
     */
    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }

    // ---- transactions

    public void beginTransaction() {
        checkOpen();
        store.begin();
    }

    public void commitTransaction() {
        store.commit();
    }

    public void cancelTransaction() {
        store.cancel();
    }

    public boolean isInTransaction() {
        return store.lock.isHeldByCurrentThread();
    }

    /** Runs the transaction; on an exception it is cancelled and the exception passed on. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    /** Runs the transaction on another thread with its own instance; failures are printed. */
    public void executeTransactionAsync(final Transaction transaction) {
        // Returns nothing to cancel the work with, unlike the library's RealmAsyncTask, and a
        // failure only reaches the printed stack trace.
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        final RealmConfiguration config = configuration;
        Thread t = new Thread(() -> {
            Realm bgRealm = Realm.getInstance(config);
            try {
                bgRealm.executeTransaction(transaction);
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                bgRealm.close();
            }
        }, "RealmAsyncTransaction");
        t.start();
    }

    // ---- writes

    public void insertOrUpdate(RealmModel object) {
        store.checkInTransaction();
        store.put(object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        store.checkInTransaction();
        for (RealmModel o : objects) store.put(o, true);
    }

    public void insert(RealmModel object) {
        store.checkInTransaction();
        store.put(object, false);
    }

    // ---- reads

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(store, clazz);
    }

    /** A detached copy: changing it does not touch the stored object. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        // The copy is shallow: lists and linked objects are the same instances as in the stored
        // object, whereas the library copies references to full depth.
        if (storeOf(realmObject) == null) throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        return copy(realmObject);
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> list = new ArrayList<>();
        if (realmObjects == null) return list;
        for (E e : realmObjects) list.add(copyFromRealm(e));
        return list;
    }

    // ---- store internals

    static Store storeOf(Object object) {
        return object == null ? null : MANAGED.get(object);
    }

    /** The persistent fields of a model class: every instance field of the class and its supers below RealmObject. */
    static List<Field> fields(Class<?> cls) {
        synchronized (FIELDS) {
            List<Field> list = FIELDS.get(cls);
            if (list == null) {
                list = new ArrayList<>();
                for (Class<?> c = cls; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        int m = f.getModifiers();
                        if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isAnnotationPresent(Ignore.class) || f.isSynthetic()) continue;
                        f.setAccessible(true);
                        list.add(f);
                    }
                }
                FIELDS.put(cls, list);
            }
            return list;
        }
    }

    static Field field(Class<?> cls, String name) {
        for (Field f : fields(cls)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Invalid field name: '" + name + "' in " + cls.getSimpleName());
    }

    static Object get(Object object, Field f) {
        try {
            return f.get(object);
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot read field " + f.getName(), e);
        }
    }

    static void copyFields(Object from, Object to) {
        try {
            for (Field f : fields(from.getClass())) f.set(to, f.get(from));
        } catch (IllegalAccessException e) {
            throw new RealmException("Cannot copy " + from.getClass().getSimpleName(), e);
        }
    }

    @SuppressWarnings("unchecked")
    static <E> E copy(E object) {
        try {
            Constructor<?> c = object.getClass().getDeclaredConstructor();
            c.setAccessible(true);
            E copy = (E) c.newInstance();
            copyFields(object, copy);
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new RealmException("Cannot create " + object.getClass().getSimpleName() + ": a model needs a no-argument constructor", e);
        }
    }

    static Field primaryKey(Class<?> cls) {
        for (Field f : fields(cls)) if (f.isAnnotationPresent(PrimaryKey.class)) return f;
        return null;
    }

    /** The objects of one configuration name, per class in insertion order. */
    static final class Store {
        final ReentrantLock lock = new ReentrantLock();
        private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
        private Map<Class<?>, List<Object>> savedTables;
        private Map<Object, Object> savedValues;

        void checkInTransaction() {
            if (!lock.isHeldByCurrentThread())
                throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }

        void begin() {
            if (lock.isHeldByCurrentThread())
                throw new IllegalStateException("The Realm is already in a write transaction.");
            lock.lock();
            synchronized (this) {
                savedTables = new LinkedHashMap<>();
                savedValues = new IdentityHashMap<>();
                for (Map.Entry<Class<?>, List<Object>> e : tables.entrySet()) {
                    savedTables.put(e.getKey(), new ArrayList<>(e.getValue()));
                    for (Object o : e.getValue()) savedValues.put(o, copy(o));
                }
            }
        }

        void commit() {
            checkInTransaction();
            synchronized (this) {
                savedTables = null;
                savedValues = null;
            }
            lock.unlock();
        }

        void cancel() {
            checkInTransaction();
            synchronized (this) {
                for (List<Object> list : tables.values()) for (Object o : list) MANAGED.remove(o);
                tables.clear();
                tables.putAll(savedTables);
                for (List<Object> list : tables.values()) for (Object o : list) {
                    copyFields(savedValues.get(o), o);
                    MANAGED.put(o, this);
                }
                savedTables = null;
                savedValues = null;
            }
            lock.unlock();
        }

        synchronized List<Object> snapshot(Class<?> cls) {
            List<Object> list = tables.get(cls);
            return list == null ? new ArrayList<>() : new ArrayList<>(list);
        }

        /** Stores a copy of the object (or updates the one with its primary key) and returns the stored one. */
        @SuppressWarnings("unchecked")
        synchronized <E> E put(E object, boolean update) {
            if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
            if (MANAGED.get(object) == this) return object;
            Class<?> cls = object.getClass();
            List<Object> list = tables.get(cls);
            if (list == null) {
                list = new ArrayList<>();
                tables.put(cls, list);
            }
            Field pk = primaryKey(cls);
            if (pk != null) {
                Object key = get(object, pk);
                for (Object stored : list) {
                    if (!RealmQuery.same(get(stored, pk), key)) continue;
                    // A duplicate key gives IllegalArgumentException here; the library's insert
                    // throws RealmPrimaryKeyConstraintException.
                    if (!update) throw new IllegalArgumentException("Primary key value already exists: " + key);
                    copyFields(object, stored);
                    return (E) stored;
                }
            }
            // The stored copy is a plain object, so its fields can be set outside a transaction
            // without error; the library's managed objects throw in that case.
            E stored = copy(object);
            list.add(stored);
            MANAGED.put(stored, this);
            return stored;
        }

        synchronized void remove(Object object) {
            List<Object> list = tables.get(object.getClass());
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) == object) {
                        list.remove(i);
                        break;
                    }
                }
            }
            MANAGED.remove(object);
        }
    }
}
