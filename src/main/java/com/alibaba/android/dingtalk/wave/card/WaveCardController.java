package com.alibaba.android.dingtalk.wave.card;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalk.interactivecard.datacenter.models.CardRequestObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityUtils;
import unnamed.CardConfig;

/**
 * Renders wave cards. The card template engine is not in this build, so a card is drawn as a plain
 * box of the configured size (dp) naming its widget; the request and config stay on the widget.
 */
public class WaveCardController {

    /** A card drawn by this controller. */
    public static final class Widget implements IWaveCardWidget {
        public final FrameLayout view;
        public CardRequestObject request;
        public CardConfig config;

        Widget(Activity activity) {
            view = new FrameLayout(activity);
            view.addView(new TextView(activity));
        }

        @Override
        public View getWaveCardView() {
            return view;
        }
    }

    public final List<Widget> widgets = new ArrayList<>();

    public IWaveCardWidget createWaveCardWidget(Activity activity, CardRequestObject request, CardConfig config, Object listener) {
        Widget widget = new Widget(activity);
        widgets.add(widget);
        updateWaveCardWidget(widget, request, config);
        return widget;
    }

    public void updateWaveCardWidget(IWaveCardWidget cardWidget, CardRequestObject request, CardConfig config) {
        if (!(cardWidget instanceof Widget)) {
            return;
        }
        Widget widget = (Widget) cardWidget;
        widget.request = request;
        widget.config = config;
        widget.view.setMinimumWidth(ActivityUtils.dpToPx(widget.view.getContext(), config.width));
        widget.view.setMinimumHeight(ActivityUtils.dpToPx(widget.view.getContext(), config.height));
        ((TextView) widget.view.getChildAt(0)).setText(config.widgetName);
    }

    public void release() {
        widgets.clear();
    }
}
