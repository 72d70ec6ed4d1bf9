package com.alibaba.android.teleconf.mozi.biz.talkposter;

/**
 * The poster shown after an audio talk; it keeps the poster data last handed to it.
 */
public final class AudioTalkPosterHelper {
    private static String posterData;

    private AudioTalkPosterHelper() {
    }

    public static void showPoster(String data) {
        posterData = data;
    }

    public static String getPosterData() {
        return posterData;
    }
}
