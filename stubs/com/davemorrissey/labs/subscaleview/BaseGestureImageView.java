// Stands in for the zoomable image view (com.davemorrissey.labs.subscaleview, gesture fork): its zoom and pan, and listeners told when they change (h adds, k removes).
package com.davemorrissey.labs.subscaleview;

import android.content.Context;
import android.view.View;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaseGestureImageView extends View {

    public interface OnCanvasLayoutChangeListener {
        void onCanvasLayoutChanged(BaseGestureImageView view);
    }

    protected final List<OnCanvasLayoutChangeListener> canvasListeners = new CopyOnWriteArrayList<>();
    /** Zoom (1: the image fills the view's width) and horizontal offset of the image, in pixels. */
    public float scale = 1F;
    public float translateX = 0F;

    public BaseGestureImageView(Context context) {
        super(context);
    }

    public void h(OnCanvasLayoutChangeListener listener) {
        if (listener != null && !canvasListeners.contains(listener)) {
            canvasListeners.add(listener);
        }
    }

    public void k(OnCanvasLayoutChangeListener listener) {
        canvasListeners.remove(listener);
    }

    public void setPan(float scale, float translateX) {
        this.scale = scale;
        this.translateX = translateX;
        for (OnCanvasLayoutChangeListener listener : canvasListeners) {
            listener.onCanvasLayoutChanged(this);
        }
        invalidate();
    }
}
