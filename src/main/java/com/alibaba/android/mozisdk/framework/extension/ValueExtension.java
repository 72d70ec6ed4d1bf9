package com.alibaba.android.mozisdk.framework.extension;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Values kept by key beside a conference or member (a null value removes the key); each member is
 * added by the part whose callers need it.
 */
public class ValueExtension {
    private final Map<String, String> values = new ConcurrentHashMap<>();
    private final CopyOnWriteArrayList<ValueListener> listeners = new CopyOnWriteArrayList<>();

    public String getValue(String key) {
        return key == null ? null : values.get(key);
    }

    public void setValue(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        for (ValueListener listener : listeners) {
            listener.onValueChange(key, value);
        }
        for (ValueChangeListener listener : changeListeners) {
            listener.onValueChange(key, key, value);
        }
    }

    /** As getValue. */
    public String getString(String key) {
        return getValue(key);
    }

    /** Sets a value (as setValue). */
    public void put(String key, String value) {
        setValue(key, value);
    }

    // pre-join
    /** Sets a value (as setValue). */
    public void putValue(String key, String value) {
        setValue(key, value);
    }

    public void addValueListener(ValueListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public void removeValueListener(ValueListener listener) {
        listeners.remove(listener);
    }

    private final Map<String, Object> objects = new ConcurrentHashMap<>();

    /** Sets a value (as setValue). */
    public void storeValue(String key, String value) {
        setValue(key, value);
    }

    /** Keeps an object under the key (a null object removes it); objects are kept apart from the values. */
    public void putObject(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            objects.remove(key);
        } else {
            objects.put(key, value);
        }
    }

    /** The object kept under the key; null when none. */
    public Object getObject(String key) {
        return key == null ? null : objects.get(key);
    }

    /** Told of each value set (a null value: the key was removed). */
    public interface ValueListener {
        void onValueChange(String key, String value);
    }

    // member list
    private final CopyOnWriteArrayList<ValueChangeListener> changeListeners = new CopyOnWriteArrayList<>();

    /** Told of each value set, by the key it was set under (namespace and key), and the value (null: removed). */
    public interface ValueChangeListener {
        void onValueChange(String namespace, String key, String value);
    }

    public void addListener(ValueChangeListener listener) {
        if (listener != null) {
            changeListeners.addIfAbsent(listener);
        }
    }

    public void removeListener(ValueChangeListener listener) {
        changeListeners.remove(listener);
    }

    // create page
    /** As addListener. */
    public void addValueChangeListener(ValueChangeListener listener) {
        addListener(listener);
    }

    /** As removeListener. */
    public void removeValueChangeListener(ValueChangeListener listener) {
        removeListener(listener);
    }

    // session
    /** Takes every value of the map (as put, one by one); a null map changes nothing. */
    public void update(Map<String, String> map) {
        if (map == null) {
            return;
        }
        for (Map.Entry<String, String> entry : map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }
}
