package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTImage;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.BaseRichInputPanel;
import com.alibaba.laiwang.photokit.picker.PhotoPickResult;

import java.io.Serializable;
import java.util.List;

/** How the rich editor picks pictures for its input and shows one large. */
public final class EnterSendPolicy {
    private EnterSendPolicy() {
    }

    /** Shows the picture at url in the device's viewer; nothing when there is no url or no viewer. */
    public static void previewImage(Activity activity, String url) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(url), "image/*");
        try {
            activity.startActivity(intent);
        } catch (RuntimeException e) {
            Logger2.e("EnterSendPolicy", "no viewer for " + url);
        }
    }

    /**
     * The album settings of a pick: up to 9 pictures; videos only while the input holds none and
     * no media is still being prepared.
     */
    public static void fillPickerBundle(Activity activity, Bundle bundle, int videoCnt, boolean hasPendingWork) {
        if (bundle == null) {
            return;
        }
        bundle.putInt("album_choose_num", 9);
        bundle.putBoolean("album_show_video", videoCnt == 0 && !hasPendingWork);
    }

    /** Puts the pictures of the picker's result extras into the input. */
    public static void handlePickResult(BaseRichInputPanel panel, Bundle extras) {
        if (panel == null || extras == null) {
            return;
        }
        Serializable results = extras.getSerializable("com.workapp.choose.pictire.from.album.results");
        if (!(results instanceof List)) {
            return;
        }
        for (Object item : (List<?>) results) {
            if (item instanceof PhotoPickResult && !TextUtils.isEmpty(((PhotoPickResult) item).url)) {
                panel.getRichEditText().insertImage(new RTImage(((PhotoPickResult) item).url));
            }
        }
    }
}
