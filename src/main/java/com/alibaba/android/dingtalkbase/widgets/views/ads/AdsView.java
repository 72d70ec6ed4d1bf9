/*
 * A text view that hides itself for a null config. Otherwise it shows the config's text and opens
 * the config's url through the Navigator when tapped.
 */
package com.alibaba.android.dingtalkbase.widgets.views.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.doraemon.navigator.Navigator;

import unnamed.AdsConfig;

/** A one-line banner: shown with the config's text (a tap opens its page), hidden without one. */
public class AdsView extends AppCompatTextView {
    public AdsView(Context context) {
        super(context);
    }

    public AdsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void update(final AdsConfig config) {
        if (config == null) {
            setVisibility(View.GONE);
            return;
        }
        setText(config.text);
        setVisibility(View.VISIBLE);
        // Each update replaces the previous click listener, so a tap opens the url of the last
        // config that was shown.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                new Navigator().from(getContext()).to(config.url);
            }
        });
    }
}
