package unnamed;

import android.view.View;

/** A plugin shown as a block of the group settings. */
public interface PluginEntry {
    void bind(PluginContext context);

    View getView();

    void setHeaderVisibility(int visibility);

    void setDividerVisibility(int visibility);
}
