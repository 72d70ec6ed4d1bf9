/*
 * Static helpers that turn a live action into a page URL and hand it to the Navigator with the
 * activity. The replay and live helpers also fill the intent's extras in a lambda before the page
 * opens. Nothing is kept between calls.
 */
package com.alibaba.android.dingtalk.live.navigator;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;
import com.alibaba.doraemon.navigator.Navigator;

/** Opens the live pages through the navigator. */
public class LiveNavigator {

    /** The replay page's URL. */
    public static final String URL_REPLAY = "https://qr.dingtalk.com/live/replay.html";
    /**
     * The live page's URL; navToLive passes it unchanged, with no query part.
     */
    public static final String URL_LIVE = "https://qr.dingtalk.com/live/play.html";

    /** Lets the caller add extras to the intent before the page opens. */
    public interface IntentDecorator {
        Intent decorate(Intent intent);
    }

    /** Opens the replay of the given live; its uuid and title go along. */
    public static void navToReplay(Activity activity, LiveInfoObject liveInfo, IntentDecorator decorator) {
        // TextUtils.isEmpty covers both a null and an empty uuid; in these cases nothing opens.
        if (activity == null || liveInfo == null || TextUtils.isEmpty(liveInfo.liveUuid)) {
            return;
        }
        // appendQueryParameter encodes the uuid, e.g. abc gives replay.html?liveUuid=abc.
        String url = Uri.parse(URL_REPLAY).buildUpon().appendQueryParameter("liveUuid", liveInfo.liveUuid).build().toString();
        new Navigator().from(activity).to(url, intent -> {
            intent.putExtra("liveUuid", liveInfo.liveUuid);
            intent.putExtra("cid", liveInfo.fromRoomId);
            intent.putExtra("title", liveInfo.title);
            intent.putExtra("intent_extra_play_url", liveInfo.playUrl);
            // The decorator runs after the four extras are set, so it can replace them, and the
            // intent it returns is the one used.
            return decorator == null ? intent : decorator.decorate(intent);
        });
    }

    /** Opens the live of the room. */
    public static void navToLive(Activity activity, String cid, String liveUuid, Bundle extras) {
        new Navigator().from(activity).to(URL_LIVE, intent -> {
            intent.putExtra("cid", cid);
            intent.putExtra("liveUuid", liveUuid);
            if (extras != null) {
                // putExtras copies after cid and liveUuid, so the same keys in extras override
                // them.
                intent.putExtras(extras);
            }
            return intent;
        });
    }

    public static void openUrl(Activity activity, String url) {
        new Navigator().from(activity).to(url);
    }

    public static void openTitleDetail(Activity activity, CharSequence title) {
        // The title goes in as a String; a null title stays null.
        new Navigator().from(activity).to(URL_REPLAY + "#title", intent -> intent.putExtra("title", title == null ? null : title.toString()));
    }

    public static void openPlayerSettings(Activity activity) {
        new Navigator().from(activity).to("https://qr.dingtalk.com/live/player_settings.html");
    }

    public static void openServiceAndHelp(Activity activity) {
        new Navigator().from(activity).to("https://qr.dingtalk.com/live/help.html");
    }
}
