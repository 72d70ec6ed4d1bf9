/*
 * Reads slot values and falls back to the defaultValue of the @Slot annotation whose value equals
 * the key, found by reflection over the slot object's public methods. getDefaultSort,
 * getDefaultSortIndex and defaultSortIndex all return the "sort" default parsed as an Integer.
 */
package unnamed;

import com.alibaba.dingtalk.dingtalkframework.api.config.RawConfig;
import com.alibaba.dingtalk.dingtalkframework.api.slot.Slot;
import com.alibaba.dingtalk.dingtalkframework.api.slot.SlotDefaultValue;

import java.lang.reflect.Method;

/**
 * Slot values with their defaults: a value the raw config lacks comes from the defaultValue of the
 * slot's @Slot getter (none for SlotDefaultValue.EMPTY).
 */
public final class SortDefaults {
    private SortDefaults() {
    }

    public static Integer getDefaultSort(Object slot) {
        return defaultSortIndex(slot);
    }

    public static Integer getDefaultSortIndex(Object slot) {
        return defaultSortIndex(slot);
    }

    public static Integer defaultSortIndex(Object slot) {
        // For example, a default of " 10 " gives 10 after trim, while a default of "abc" or no
        // default gives null.
        String value = defaultValue(slot, "sort");
        if (value == null) {
            return null;
        }
        try {
            return Integer.valueOf(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static String getStringValue(RawConfig config, String key, Object slot) {
        // A null config counts as a missing value; only a null from the config falls back to the
        // default.
        String value = config == null ? null : config.getString(key);
        return value != null ? value : defaultValue(slot, key);
    }

    private static String defaultValue(Object slot, String key) {
        // getMethods lists public methods, inherited ones included, in no set order, so when
        // several methods match, the first one found wins.
        for (Method method : slot.getClass().getMethods()) {
            Slot annotation = method.getAnnotation(Slot.class);
            if (annotation != null && key.equals(annotation.value())) {
                String value = annotation.defaultValue();
                // The EMPTY marker becomes null, just like a key with no matching annotation.
                return SlotDefaultValue.EMPTY.equals(value) ? null : value;
            }
        }
        return null;
    }
}
