package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** The gesture feedback overlay (volume, brightness, speed): the label is placed in the root when first shown. */
public class AdjustOverlay {
    private final ViewGroup root;
    private final ViewGroup.LayoutParams params;
    private final TextView label;

    public AdjustOverlay(ViewGroup root, ViewGroup.LayoutParams params, TextView label) {
        this.root = root;
        this.params = params;
        this.label = label;
    }

    public void show() {
        if (label == null) {
            return;
        }
        if (label.getParent() == null && root != null) {
            root.addView(label, params);
        }
        label.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (label != null) {
            label.setVisibility(View.GONE);
        }
    }
}
