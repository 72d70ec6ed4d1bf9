package unnamed;

import android.view.View;

/**
 * The row view a list adapter binds.
 */
public class ItemViewHolder {
    public final View itemView;

    public ItemViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
