// Stand-in for Realm (io.realm.Realm): the real library cannot be had or run here. Written from how
// the app's code uses it.
package io.realm;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An in-memory object store, one per installed app: objects are kept per class in the order they
 * were created and last until the process ends. Writes (createObject, clear) must happen between
 * beginTransaction and commitTransaction. Every instance from getDefaultInstance works on the store
 * of the application last given to {@link #init(Context)}.
 */
public final class Realm {

    private static final Object LOCK = new Object();
    private static Context applicationContext;
    private static Map<Class<?>, List<RealmObject>> store = new LinkedHashMap<>();
    private static boolean inTransaction;

    private Realm() {
    }

    /**
     * Binds the store to the application. A different application (a new install, as in a fresh
     * test) starts with an empty store; the same one keeps its data.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (LOCK) {
            if (applicationContext != app) {
                applicationContext = app;
                store = new LinkedHashMap<>();
                inTransaction = false;
            }
        }
    }

    /** @throws IllegalStateException if {@link #init(Context)} was never called */
    public static Realm getDefaultInstance() {
        synchronized (LOCK) {
            if (applicationContext == null) {
                throw new IllegalStateException("Call Realm.init(Context) before using Realm");
            }
        }
        return new Realm();
    }

    public void beginTransaction() {
        synchronized (LOCK) {
            if (inTransaction) {
                throw new IllegalStateException("A transaction is already open");
            }
            inTransaction = true;
        }
    }

    public void commitTransaction() {
        synchronized (LOCK) {
            if (!inTransaction) {
                throw new IllegalStateException("No transaction is open");
            }
            inTransaction = false;
        }
    }

    /** Makes a new object with the class's no-argument constructor and stores it. */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        synchronized (LOCK) {
            checkInTransaction();
            E object;
            try {
                Constructor<E> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                object = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
            }
            List<RealmObject> objects = store.get(clazz);
            if (objects == null) {
                objects = new ArrayList<>();
                store.put(clazz, objects);
            }
            objects.add(object);
            return object;
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(this, clazz);
    }

    /** Deletes every stored object of the class. */
    public void clear(Class<? extends RealmObject> clazz) {
        synchronized (LOCK) {
            checkInTransaction();
            store.remove(clazz);
        }
    }

    /** A copy of the stored objects of the class, oldest first. */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> List<E> objectsOf(Class<E> clazz) {
        synchronized (LOCK) {
            List<RealmObject> objects = store.get(clazz);
            return objects == null ? new ArrayList<E>() : new ArrayList<>((List<E>) objects);
        }
    }

    private static void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Writes must happen inside a transaction");
        }
    }
}
