/*
 * Finds a resource id by reading the public static field of that name from the matching R inner
 * class by reflection.
 */
package obnerel.core.utils;

import obnerel.core.R;

/**
 * Resource ids by name, from obnerel.core.R.
 */
public class CPResourceUtil {
    public static int getLayoutId(String name) {
        return get(R.layout.class, name);
    }

    public static int getId(String name) {
        return get(R.id.class, name);
    }

    public static int getColorId(String name) {
        return get(R.color.class, name);
    }

    public static int getDrawableId(String name) {
        return get(R.drawable.class, name);
    }

    private static int get(Class<?> type, String name) {
        try {
            return type.getField(name).getInt(null);
        } catch (Exception e) {
            // A missing name throws IllegalArgumentException naming the kind and the name, such as
            // "no resource id/tvTitle".
            throw new IllegalArgumentException("no resource " + type.getSimpleName() + "/" + name, e);
        }
    }
}
