/*
 * Checks lazy migration of `SharedPreferences` keys into MMKV through `MMKVSubSharedPreferences`.
 * It wraps the old preferences file and an `MMKVMigrateManager` that tracks migrated keys by file
 * name and key. The first read of a key copies its value and marks the key migrated, and later
 * reads ignore the old file. A key missing from the old file returns the caller's default and is
 * not copied.
 */
package com.alibaba.doraemon.mmkv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.MMKVMigrateManager;

@RunWith(RobolectricTestRunner.class)
public class MMKVSubSharedPreferencesTest {

    @Test
    public void aKeyMovesToMmkvOnFirstReadAndIsReadThereAfter() {
        SharedPreferences old = RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
        // `commit` writes synchronously, so the value is in the old file before the wrapper is
        // built.
        old.edit().putInt("font", 5).commit();
        MMKVMigrateManager migration = new MMKVMigrateManager();
        MMKVSubSharedPreferences prefs = new MMKVSubSharedPreferences(migration, old, "settings");

        assertFalse(migration.isMigrated("settings", "font"));
        assertEquals(5, prefs.getInt("font", 0));
        assertTrue(migration.isMigrated("settings", "font"));
        old.edit().putInt("font", 7).commit();
        // Still 5 although the old file now says 7, so after migration the read comes from MMKV.
        assertEquals(5, prefs.getInt("font", 0));
        assertTrue(prefs.contains("font"));
    }

    @Test
    public void aKeyTheOldFileLacksIsNotCopied() {
        SharedPreferences old = RuntimeEnvironment.getApplication().getSharedPreferences("empty", Context.MODE_PRIVATE);
        MMKVMigrateManager migration = new MMKVMigrateManager();
        MMKVSubSharedPreferences prefs = new MMKVSubSharedPreferences(migration, old, "empty");
        // The default comes back because the old file has no such key.
        assertEquals("none", prefs.getString("name", "none"));
        // now read from MMKV, which has nothing
        assertFalse(prefs.contains("name"));
    }
}
