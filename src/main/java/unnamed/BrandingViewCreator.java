package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Makes the branding line (the app's name) of the running conference's top float. */
public class BrandingViewCreator {

    /** Adds the branding view to the layout and returns it; null without a live activity or a ConstraintLayout. */
    public View createView(Activity activity, ViewGroup parent) {
        if (!ActivityUtils.isActivityAlive(activity) || !(parent instanceof ConstraintLayout)) {
            return null;
        }
        TextView view = new TextView(activity);
        view.setText(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        parent.addView(view, new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
