package com.alibaba.android.teleconf.operation;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The conferences the user marked as favourites, kept for this process.
 */
public class TeleConfFavoritesHelper {
    private static final TeleConfFavoritesHelper INSTANCE = new TeleConfFavoritesHelper();

    private final Set<String> favorites = new LinkedHashSet<>();
    private boolean initialized;

    public static TeleConfFavoritesHelper getInstance() {
        return INSTANCE;
    }

    public void init() {
        initialized = true;
    }
}
