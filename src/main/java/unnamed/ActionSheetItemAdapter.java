/*
 * A list adapter over a caller-owned list of DtActionSheetItemBuilder. Each position maps straight
 * to one item, which supplies the row id, whether the row can be clicked, and the row text and
 * colour. The adapter holds the list itself, so later changes to that list show up on the next
 * layout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;

import java.util.List;

/** Shows action-sheet rows built by DtActionSheetItemBuilder: the content text in its style's colour. */
public class ActionSheetItemAdapter extends BaseAdapter {
    private final Context context;
    private final List<DtActionSheetItemBuilder> items;

    public ActionSheetItemAdapter(Context context, List<DtActionSheetItemBuilder> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public DtActionSheetItemBuilder getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the item itself, not from its position.
        return items.get(position).id;
    }

    @Override
    public boolean isEnabled(int position) {
        // A non-clickable item makes the row disabled, so list clicks on it are not delivered.
        return items.get(position).clickable;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is a TextView; otherwise it creates a new one.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        DtActionSheetItemBuilder item = items.get(position);
        view.setText(item.contentText);
        view.setTextColor(ContextCompat.getColor(context, item.style.getContentTextColorRes()));
        // Padding is 16 dp converted to px and rounded. For example, density 2.75 gives 44 px on
        // every side.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
