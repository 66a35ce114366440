// Stand-in for Realm (io.realm.RealmQuery): the real library cannot be had or run here. Written from
// how the app's code uses it.
package io.realm;

import java.lang.reflect.Field;
import java.util.List;

/**
 * A query over all stored objects of one class.
 */
public final class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(realm.objectsOf(clazz));
    }

    /**
     * The largest value of a numeric field over the stored objects, or null when there are none
     * (or all hold null). The field is the Java field whose name equals {@code fieldName}, or else
     * the one whose name is its camelCase form ("roll_no" finds rollNo). Whole-number fields give a
     * Long, others a Double.
     *
     * @throws IllegalArgumentException if the class has no such numeric field
     */
    public Number max(String fieldName) {
        Field field = findField(fieldName);
        Class<?> type = field.getType();
        boolean whole = type == int.class || type == long.class || type == short.class
                || type == byte.class || type == Integer.class || type == Long.class
                || type == Short.class || type == Byte.class;
        boolean numeric = whole || type == float.class || type == double.class
                || type == Float.class || type == Double.class;
        if (!numeric) {
            throw new IllegalArgumentException("Field is not numeric: " + fieldName);
        }
        field.setAccessible(true);
        Number max = null;
        List<E> objects = realm.objectsOf(clazz);
        for (E object : objects) {
            Number value;
            try {
                value = (Number) field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (value == null) {
                continue;
            }
            if (whole) {
                if (max == null || value.longValue() > max.longValue()) {
                    max = value.longValue();
                }
            } else if (max == null || value.doubleValue() > max.doubleValue()) {
                max = value.doubleValue();
            }
        }
        return max;
    }

    private Field findField(String fieldName) {
        String camel = toCamelCase(fieldName);
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(fieldName)) {
                    return field;
                }
            }
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(camel)) {
                    return field;
                }
            }
        }
        throw new IllegalArgumentException("Field does not exist: " + fieldName);
    }

    /** "roll_no" becomes "rollNo". */
    private static String toCamelCase(String name) {
        StringBuilder out = new StringBuilder();
        boolean upper = false;
        for (char ch : name.toCharArray()) {
            if (ch == '_') {
                upper = out.length() > 0;
            } else {
                out.append(upper ? Character.toUpperCase(ch) : ch);
                upper = false;
            }
        }
        return out.toString();
    }
}
