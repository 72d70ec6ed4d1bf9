/*
 * Builds its whole view in the constructor and redraws it from scratch on each init or update.
 * lines turns the JSON data into text, and show puts one TextView per line into the panel. init
 * also checks the widget info, sets the id used in callbacks and reports completion, and a layout
 * listener reports size changes. destroy drops the callback and the rows but keeps the panel.
 */
package com.alibaba.lightapp.runtime.miniapp;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.WidgetInfo;

/**
 * The widget shown while no mini-app runtime is installed: it draws the data it is given natively,
 * one line per text (the time, then the date and week day, the place, the user's name and the
 * values of extendData), in white on a translucent panel, and tells the callback its size once laid
 * out. A widget named by neither app id nor widget name fails with code 404.
 */
public class NativeMiniWidget implements IMiniWidget {
    private final LinearLayout view;
    private ICallback callback;
    /**
     * Null until a successful init, so a failure report, or a size change before init, carries a
     * null id.
     */
    private String uniqueId;

    public NativeMiniWidget(Context context) {
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        // 0x66000000 is black at alpha 0x66, about 40% opaque.
        view.setBackgroundColor(0x66000000);
        view.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            // Reports only when the width or height changes. Going from 0x0 to 300x120 reports 300
            // and 120, while a move that keeps the size reports nothing.
            if (callback != null && (r - l != or - ol || b - t != ob - ot)) {
                callback.onSizeChange(uniqueId, r - l, b - t);
            }
        });
    }

    @Override
    public void setCallback(ICallback callback) {
        this.callback = callback;
    }

    @Override
    public void init(WidgetInfo widgetInfo, JSONObject data) {
        // Fails when either the app id or the widget name is empty, not only when both are. It
        // returns before anything is drawn, and the error is marked fatal.
        if (widgetInfo == null || TextUtils.isEmpty(widgetInfo.appId) || TextUtils.isEmpty(widgetInfo.widgetName)) {
            if (callback != null) {
                callback.onException(uniqueId, 404, "widget not found", true);
            }
            return;
        }
        // App id "a1" and widget name "clock" give the id "a1/clock".
        uniqueId = widgetInfo.appId + "/" + widgetInfo.widgetName;
        show(data);
        if (callback != null) {
            // Everything here runs synchronously, so progress goes straight to 100 and finish
            // follows at once.
            callback.onProcess(100);
            callback.onFinish();
        }
    }

    @Override
    public void update(WidgetInfo widgetInfo, JSONObject data) {
        // Neither checks the widget info nor changes the id; it only redraws from the data, even
        // if init failed.
        show(data);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void destroy() {
        callback = null;
        view.removeAllViews();
    }

    /** The lines the data shows, in order. */
    public static List<String> lines(JSONObject data) {
        List<String> lines = new ArrayList<>();
        if (data == null) {
            return lines;
        }
        // Every section is optional, and a missing one adds no lines.
        JSONObject time = data.getJSONObject("datetime");
        if (time != null) {
            add(lines, time.getString("time"));
            // An empty part is skipped together with its separator, so the parts "a", "" and "c"
            // give "a-c".
            String date = join("-", time.getString("year"), time.getString("month"), time.getString("day"));
            // If both the date and the week are empty, the joined string is empty and add drops
            // it.
            add(lines, join(" ", date, time.getString("week")));
        }
        JSONObject position = data.getJSONObject("position");
        if (position != null) {
            // A non-empty detailPlace is used in preference to place.
            add(lines, !TextUtils.isEmpty(position.getString("detailPlace"))
                    ? position.getString("detailPlace") : position.getString("place"));
        }
        JSONObject user = data.getJSONObject("userModel");
        if (user != null) {
            add(lines, user.getString("userName"));
        }
        JSONObject extend = data.getJSONObject("extendData");
        if (extend != null) {
            // Values appear in the map's own iteration order. Null and empty values are skipped,
            // and others are shown through toString.
            for (Map.Entry<String, Object> e : extend.entrySet()) {
                add(lines, e.getValue() == null ? null : e.getValue().toString());
            }
        }
        return lines;
    }

    private void show(JSONObject data) {
        // Old rows are removed first, so each call replaces the content instead of adding to it.
        view.removeAllViews();
        for (String line : lines(data)) {
            TextView text = new TextView(view.getContext());
            text.setTextColor(Color.WHITE);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            text.setText(line);
            view.addView(text);
        }
    }

    private static void add(List<String> lines, String text) {
        // Drops null and empty strings so that no blank rows appear.
        if (!TextUtils.isEmpty(text)) {
            lines.add(text);
        }
    }

    private static String join(String sep, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String p : parts) {
            if (!TextUtils.isEmpty(p)) {
                if (sb.length() > 0) {
                    sb.append(sep);
                }
                sb.append(p);
            }
        }
        return sb.toString();
    }
}
