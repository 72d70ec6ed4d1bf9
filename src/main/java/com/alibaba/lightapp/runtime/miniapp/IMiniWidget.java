package com.alibaba.lightapp.runtime.miniapp;

import android.view.View;

import com.alibaba.fastjson.JSONObject;

import unnamed.WidgetInfo;

/** A mini-app widget shown inside a native page: made with init, fed new data with update. */
public interface IMiniWidget {
    /** Told how loading the widget goes. */
    interface ICallback {
        void onProcess(int progress);

        void onException(String uniqueId, int code, String message, boolean fatal);

        /** The widget's content took this size (pixels). */
        void onSizeChange(String uniqueId, float width, float height);

        void onCallbackData(String uniqueId, JSONObject data);

        void onFinish();
    }

    void setCallback(ICallback callback);

    void init(WidgetInfo widgetInfo, JSONObject data);

    void update(WidgetInfo widgetInfo, JSONObject data);

    View getView();

    void destroy();
}
