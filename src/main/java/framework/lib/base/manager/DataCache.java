/*
 * One shared HashMap behind synchronized methods; getObject and putObject are the same operations
 * under other names, and nothing is written anywhere else.
 */
package framework.lib.base.manager;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's key-value cache, kept in memory; values come back as they were put.
 */
public class DataCache {
    private static final DataCache instance = new DataCache();

    private final Map<String, Object> values = new HashMap<>();

    public static DataCache getInstance() {
        return instance;
    }

    public synchronized Object get(String key, Object defaultValue) {
        // A stored null reads the same as a missing key: both return defaultValue.
        Object value = values.get(key);
        return value != null ? value : defaultValue;
    }

    public synchronized <T> T get(String key, Class<T> type) {
        Object value = values.get(key);
        // Null when absent or of another type: after put("n", 5), get("n", String.class) gives
        // null and get("n", Integer.class) gives 5.
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public <T> T getObject(String key, Class<T> type) {
        return get(key, type);
    }

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public void putObject(String key, Object value) {
        put(key, value);
    }
}
