package com.alibaba.android.dingtalkbase.widgets.views.Emotion;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * An emotion in a grid: a tap runs its click listener, a long press shows it large above the grid
 * until the finger lifts.
 */
public final class EmotionPreviewHelper {
    private static final Map<View, Preview> PREVIEWS = new WeakHashMap<>();

    private EmotionPreviewHelper() {
    }

    private static final class Preview {
        final String url;
        final Object options;
        final Object bizType;
        PopupWindow window;

        Preview(String url, Object options, Object bizType) {
            this.url = url;
            this.options = options;
            this.bizType = bizType;
        }
    }

    /** Keeps the large image's url for the long press and sets the tap listener. */
    public static void bindPreview(ImageView view, String previewUrl, Object options, Object bizType,
            View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        PREVIEWS.put(view, new Preview(previewUrl, options, bizType));
        view.setOnClickListener(clickListener);
    }

    /** Shows the large image on a long press and hides it when the touch ends. */
    public static void enablePreview(ImageView view) {
        view.setOnLongClickListener(v -> {
            Preview tag = PREVIEWS.get(v);
            if (tag == null) {
                return false;
            }
            Preview preview = tag;
            ImageView large = new ImageView(v.getContext());
            ImageMagician magician = (ImageMagician) Doraemon.getArtifact("IMAGE");
            if (magician != null) {
                magician.setImageDrawable(large, preview.url, null, 0, false, false, preview.options, preview.bizType);
            }
            int size = v.getWidth() * 2;
            preview.window = new PopupWindow(large, size, size);
            preview.window.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0);
            return true;
        });
        view.setOnTouchListener((v, event) -> {
            Preview tag = PREVIEWS.get(v);
            int action = event.getActionMasked();
            if (tag != null && (action == android.view.MotionEvent.ACTION_UP
                    || action == android.view.MotionEvent.ACTION_CANCEL)) {
                PopupWindow window = tag.window;
                if (window != null) {
                    window.dismiss();
                    tag.window = null;
                }
            }
            return false;
        });
    }
}
