/*
 * Adapts a list of T for an AdapterView; setItems swaps the backing list and tells the view to
 * redraw, and subclasses supply getView.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over items of type T; subclasses draw the rows.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final Activity activity;
    protected List<T> items = new ArrayList<>();

    public BaseListAdapter(Activity activity) {
        this.context = activity;
        this.activity = activity;
    }

    /** Shows these items (a null list shows none). */
    public void setItems(List<T> items) {
        // The given list itself is kept, not copied; a null list becomes a new empty one.
        this.items = items != null ? items : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void setList(List<T> items) {
        setItems(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position gives null rather than an exception.
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes whenever the items before it change.
        return position;
    }
}
