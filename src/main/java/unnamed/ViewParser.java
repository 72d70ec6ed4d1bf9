package unnamed;

import android.view.View;

/** Reads the binding description a template view carries (an empty one is attached to a view without). */
public final class ViewParser {
    private ViewParser() {
    }

    public static ViewData getViewData(View view) {
        Object tag = view.getTag(ViewTags.VIEW_DATA);
        if (tag instanceof ViewData) {
            return (ViewData) tag;
        }
        ViewData data = new ViewData();
        view.setTag(ViewTags.VIEW_DATA, data);
        return data;
    }
}
