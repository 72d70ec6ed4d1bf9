package com.alibaba.android.rimet.config.home;

/** The home "plus" panel's configuration. */
public class HomePlusConfig {

    /** The kind of entry a home menu extension adds. */
    public enum EntryType {
        NEW_VERSION_GUIDE
    }
}
