package unnamed;

import android.app.Activity;
import android.os.Bundle;

import com.alibaba.android.dingtalk.photoui.PhotoUIInterface;
import com.alibaba.wukong.im.Conversation;

/** Opens the album to pick pictures (and videos) for a conversation's input. */
public final class MediaPicker {
    /** The config key of the most pictures one pick may take. */
    public static final String IMAGE_MAX_COUNT_KEY = "rich_text_image_max_count";

    private MediaPicker() {
    }

    /**
     * Opens the album for the activity's result under requestCode; the bundle's settings (set by
     * the caller) go along, with the caller's tag and the switches for single pick, videos, original
     * pictures and the album's function button.
     */
    public static void startPick(Activity activity, Conversation conversation, int requestCode, String from,
                                 boolean single, boolean showVideo, boolean allowOrigin, boolean hideFunctionButton,
                                 Bundle bundle) {
        if (activity == null) {
            return;
        }
        Bundle params = bundle == null ? new Bundle() : bundle;
        if (conversation != null && !params.containsKey("conversation_id")) {
            params.putString("conversation_id", conversation.conversationId());
        }
        params.putString("album_from", from);
        params.putBoolean("album_single", single);
        if (!params.containsKey("album_show_video")) {
            params.putBoolean("album_show_video", showVideo);
        }
        params.putBoolean("allow_check_origin_origin_picture", allowOrigin);
        params.putBoolean("album_hide_function_button", hideFunctionButton);
        PhotoUIInterface.getInstance().openAlbum(activity, requestCode, params);
    }
}
