package com.alibaba.android.dingtalkim.mgr.emotion;

import com.alibaba.android.rimet.emoj.EmojIcons;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The emotion packages on this device: the preset ones shipped with the app, by package id, and
 * the listeners that hear packages installed, downloaded or removed.
 */
public final class EmotionPackageMgr {
    private static final EmotionPackageMgr INSTANCE = new EmotionPackageMgr();

    private final Map<Long, PresetPackage> presetPackages = new LinkedHashMap<>();
    private final List<EmotionPackageListener> listeners = new ArrayList<>();

    /** A preset package: its id, name and emotions (each the text it writes). */
    public static class PresetPackage {
        public long packageId;
        public String name;
        public final List<String> emotions = new ArrayList<>();
    }

    /** Hears the changes of the installed packages. */
    public interface EmotionPackageListener {
        void onChange();

        void onStart(long packageId);

        void onDownloading(long packageId, int progress);

        void onInstalling(long packageId);

        void onFinish(long packageId, boolean succeed);

        void onUninstall(long packageId);

        void onError(long packageId, String message);
    }

    private EmotionPackageMgr() {
        // the built-in emojis ship with the app: each code point (of the first two planes) EmojIcons has a picture for
        PresetPackage emoji = new PresetPackage();
        emoji.packageId = 1L;
        emoji.name = "Emoji";
        for (int codePoint = 0; codePoint <= 0x1FFFF; codePoint++) {
            if (EmojIcons.getEmojiResource(codePoint) != EmojIcons.defaultEmojiResource) {
                emoji.emotions.add(new String(Character.toChars(codePoint)));
            }
        }
        presetPackages.put(emoji.packageId, emoji);
    }

    public static EmotionPackageMgr getInstance() {
        return INSTANCE;
    }

    /** The preset packages by id, in the order they ship. */
    public synchronized Map<Long, PresetPackage> getPresetPackages() {
        return new LinkedHashMap<>(presetPackages);
    }

    public synchronized void addListener(EmotionPackageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(EmotionPackageListener listener) {
        listeners.remove(listener);
    }
}
