/*
 * Applies bound values to one view and attaches its tap handler. bindDataImpl applies only the
 * keys it is given. setEvents reads the view's onTap name and looks the handler up when the tap
 * happens.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A template: sets the bound values on a view (dText, dVisibility, dBackgroundColor) and wires its
 * tap event (onTap) to the handler registered under the event's name.
 */
public class DinamicTemplate {
    public interface EventHandler {
        void handleEvent(View view, Object data);
    }

    public final String name;
    /**
     * This is a ConcurrentHashMap, which rejects null keys, so setEvents checks the name for null
     * before any lookup.
     */
    private final Map<String, EventHandler> handlers = new ConcurrentHashMap<>();

    public DinamicTemplate(String name) {
        this.name = name;
    }

    public void bindDataImpl(View view, Map<String, Object> values, ArrayList<String> keys, DataContext dataContext) {
        for (String key : keys) {
            Object value = values.get(key);
            switch (key) {
                case "dText":
                    // Only a TextView takes text. A null value shows as an empty string; any other
                    // value goes through String.valueOf.
                    if (view instanceof TextView) {
                        ((TextView) view).setText(value == null ? "" : String.valueOf(value));
                    }
                    break;
                case "dVisibility":
                    // Only "gone" and "invisible" hide the view; null or any other value makes it
                    // VISIBLE.
                    view.setVisibility("gone".equals(value) ? View.GONE : "invisible".equals(value) ? View.INVISIBLE : View.VISIBLE);
                    break;
                case "dBackgroundColor":
                    if (value != null) {
                        try {
                            // Color.parseColor throws IllegalArgumentException on a colour string
                            // it cannot read; this is logged and the background stays as it was.
                            view.setBackgroundColor(Color.parseColor(String.valueOf(value)));
                        } catch (IllegalArgumentException e) {
                            DinamicLogger.error("Dinamic", "bad colour " + value);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void setEvents(View view, DataContext dataContext) {
        String handlerName = ViewParser.getViewData(view).events.get("onTap");
        if (handlerName == null) {
            return;
        }
        view.setOnClickListener(v -> {
            EventHandler handler = handlers.get(handlerName);
            // A tap with no handler under that name does nothing. The handler gets the view's
            // DATA_CONTEXT tag as its data.
            if (handler != null) {
                handler.handleEvent(v, v.getTag(ViewTags.DATA_CONTEXT));
            }
        });
    }
}
