// Stands in for the app framework's (com.alibaba.doraemon) SharedPreferences that moves its keys into MMKV as they are read; writes go to MMKV.
package com.alibaba.doraemon.mmkv;

import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import unnamed.MMKVMigrateManager;

public class MMKVSharedPreferences implements SharedPreferences {
    protected final MMKVMigrateManager mMigrateManager;
    protected final SharedPreferences mOrigSharedPreferences;
    protected final String mPrefName;
    protected final MMKV mMMKV;

    public MMKVSharedPreferences(MMKVMigrateManager migrateManager, SharedPreferences sharedPreferences, String prefName) {
        mMigrateManager = migrateManager;
        mOrigSharedPreferences = sharedPreferences;
        mPrefName = prefName;
        mMMKV = new MMKV(prefName);
    }

    /** Whether the old file really holds the key (a read equal to the default may just be the default). */
    protected boolean isSpContains(String key, Object value, Object defValue) {
        return (value != null && !value.equals(defValue)) || mOrigSharedPreferences.contains(key);
    }

    protected boolean isSpContains(String key, boolean value, boolean defValue) {
        return value != defValue || mOrigSharedPreferences.contains(key);
    }

    protected boolean isSpContains(String key, int value, int defValue) {
        return value != defValue || mOrigSharedPreferences.contains(key);
    }

    protected boolean isSpContains(String key, long value, long defValue) {
        return value != defValue || mOrigSharedPreferences.contains(key);
    }

    protected boolean isSpContains(String key, float value, float defValue) {
        return Float.compare(value, defValue) != 0 || mOrigSharedPreferences.contains(key);
    }

    @Override
    public Map<String, ?> getAll() {
        Map<String, Object> all = new HashMap<>(mOrigSharedPreferences.getAll());
        all.putAll(mMMKV.getAll());
        return all;
    }

    @Override
    public String getString(String key, String defValue) {
        return mMMKV.getString(key, defValue);
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defValues) {
        return mMMKV.getStringSet(key, defValues);
    }

    @Override
    public int getInt(String key, int defValue) {
        return mMMKV.getInt(key, defValue);
    }

    @Override
    public long getLong(String key, long defValue) {
        return mMMKV.getLong(key, defValue);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return mMMKV.getFloat(key, defValue);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return mMMKV.getBoolean(key, defValue);
    }

    @Override
    public boolean contains(String key) {
        return mMMKV.contains(key);
    }

    /** Writes go to MMKV; a written key counts as moved. */
    @Override
    public Editor edit() {
        SharedPreferences.Editor target = mMMKV.edit();
        return new Editor() {
            private Editor mark(String key) {
                mMigrateManager.markMigrated(mPrefName, key);
                return this;
            }

            public Editor putString(String key, String value) { target.putString(key, value); return mark(key); }
            public Editor putStringSet(String key, Set<String> values) { target.putStringSet(key, values); return mark(key); }
            public Editor putInt(String key, int value) { target.putInt(key, value); return mark(key); }
            public Editor putLong(String key, long value) { target.putLong(key, value); return mark(key); }
            public Editor putFloat(String key, float value) { target.putFloat(key, value); return mark(key); }
            public Editor putBoolean(String key, boolean value) { target.putBoolean(key, value); return mark(key); }
            public Editor remove(String key) { target.remove(key); return mark(key); }
            public Editor clear() { target.clear(); return this; }
            public boolean commit() { return target.commit(); }
            public void apply() { target.apply(); }
        };
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        mOrigSharedPreferences.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
        mOrigSharedPreferences.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
