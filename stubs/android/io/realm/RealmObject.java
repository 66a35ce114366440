// Stand-in for Realm (io.realm.RealmObject): the real library cannot be had or run here. Written from
// how the app's code uses it.
package io.realm;

/**
 * Base class of the model classes kept in a {@link Realm}. A subclass needs a no-argument
 * constructor so that Realm.createObject can make it.
 */
public abstract class RealmObject {
}
