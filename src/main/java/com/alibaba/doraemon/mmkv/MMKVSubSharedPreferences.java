/*
 * Serves SharedPreferences reads one key at a time from either MMKV or the original preferences,
 * using the fields mMigrateManager, mMMKV, mOrigSharedPreferences and mPrefName inherited from
 * MMKVSharedPreferences. A key that is marked migrated for this preference name is read from MMKV.
 * Otherwise each typed getter reads the original preferences, copies the value into MMKV when
 * isSpContains allows it, and then marks the key migrated, so the next read of that key goes to
 * MMKV. contains only routes the call and never copies or marks. Every method first hands the call
 * to the Surgeon hook in $surgeonFlag when InstrumentAPI.support accepts its id.
 */
package com.alibaba.doraemon.mmkv;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.Set;

import unnamed.MMKVMigrateManager;

public class MMKVSubSharedPreferences extends MMKVSharedPreferences {
    // Hot-patch hook, set by the Surgeon runtime
    private static transient ISurgeon $surgeonFlag;

    public MMKVSubSharedPreferences(MMKVMigrateManager migrateManager, SharedPreferences sharedPreferences, String prefName) {
        super(migrateManager, sharedPreferences, prefName);
    }

    @Override
    public boolean contains(String key) {
        // When InstrumentAPI.support accepts this id, the hook receives this instance followed by
        // the arguments, its result is cast to the return type, and the rest of the method is
        // skipped; every method below repeats this step with its own id.
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1074236032")) {
            return (Boolean) surgeon.surgeon$dispatch("-1074236032", new Object[]{this, key});
        }
        // When mMigrateManager.isMigrated returns true for this preference name and key, MMKV answers.
        // Otherwise the original preferences still do.
        if (mMigrateManager.isMigrated(mPrefName, key)) {
            return mMMKV.contains(key);
        }
        return mOrigSharedPreferences.contains(key);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "366734703")) {
            return (Boolean) surgeon.surgeon$dispatch("366734703", new Object[]{this, key, defValue});
        }
        boolean value = false;
        // Once a key is migrated it is read only from MMKV, so a later change written straight
        // into the original preferences is not seen through this class.
        if (mMigrateManager.isMigrated(mPrefName, key)) {
            value = mMMKV.getBoolean(key, defValue);
        } else {
            value = mOrigSharedPreferences.getBoolean(key, defValue);
            // The value is copied only when isSpContains(key, value, defValue) holds, but the key
            // is marked either way, so an uncopied key is afterwards looked up in MMKV and yields
            // defValue unless MMKV already holds it.
            if (isSpContains(key, value, defValue)) {
                mMMKV.putBoolean(key, value);
            }
            // Marking comes after the copy, so by the time isMigrated returns true for this key
            // its value is already in MMKV.
            mMigrateManager.markMigrated(mPrefName, key);
        }
        return value;
    }

    @Override
    public float getFloat(String key, float defValue) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1466612485")) {
            return (Float) surgeon.surgeon$dispatch("-1466612485", new Object[]{this, key, defValue});
        }
        float value = 0;
        // Same two-path flow as getBoolean, with the float value passed to isSpContains and
        // putFloat.
        if (mMigrateManager.isMigrated(mPrefName, key)) {
            value = mMMKV.getFloat(key, defValue);
        } else {
            value = mOrigSharedPreferences.getFloat(key, defValue);
            if (isSpContains(key, value, defValue)) {
                mMMKV.putFloat(key, value);
            }
            mMigrateManager.markMigrated(mPrefName, key);
        }
        return value;
    }

    @Override
    public int getInt(String key, int defValue) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1919365396")) {
            return (Integer) surgeon.surgeon$dispatch("1919365396", new Object[]{this, key, defValue});
        }
        int value = 0;
        if (mMigrateManager.isMigrated(mPrefName, key)) {
            value = mMMKV.getInt(key, defValue);
        } else {
            value = mOrigSharedPreferences.getInt(key, defValue);
            if (isSpContains(key, value, defValue)) {
                mMMKV.putInt(key, value);
            }
            mMigrateManager.markMigrated(mPrefName, key);
        }
        return value;
    }

    @Override
    public long getLong(String key, long defValue) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1056148921")) {
            return (Long) surgeon.surgeon$dispatch("-1056148921", new Object[]{this, key, defValue});
        }
        long value = 0;
        if (mMigrateManager.isMigrated(mPrefName, key)) {
            value = mMMKV.getLong(key, defValue);
        } else {
            value = mOrigSharedPreferences.getLong(key, defValue);
            if (isSpContains(key, value, defValue)) {
                mMMKV.putLong(key, value);
            }
            mMigrateManager.markMigrated(mPrefName, key);
        }
        return value;
    }

    @Nullable
    @Override
    public String getString(String key, @Nullable String defValue) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1218208250")) {
            return (String) surgeon.surgeon$dispatch("1218208250", new Object[]{this, key, defValue});
        }
        String value = null;
        if (mMigrateManager.isMigrated(mPrefName, key)) {
            value = mMMKV.getString(key, defValue);
        } else {
            // Can return null when defValue is null and the key is absent from the original
            // preferences.
            value = mOrigSharedPreferences.getString(key, defValue);
            if (isSpContains(key, value, defValue)) {
                mMMKV.putString(key, value);
            }
            mMigrateManager.markMigrated(mPrefName, key);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public Set<String> getStringSet(String key, @Nullable Set<String> defValues) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1651278546")) {
            return (Set<String>) surgeon.surgeon$dispatch("-1651278546", new Object[]{this, key, defValues});
        }
        Set<String> value = null;
        if (mMigrateManager.isMigrated(mPrefName, key)) {
            value = mMMKV.getStringSet(key, defValues);
        } else {
            // Same flow for string sets; defValues is the value isSpContains compares against
            // before putStringSet runs.
            value = mOrigSharedPreferences.getStringSet(key, defValues);
            if (isSpContains(key, value, defValues)) {
                mMMKV.putStringSet(key, value);
            }
            mMigrateManager.markMigrated(mPrefName, key);
        }
        return value;
    }

}
