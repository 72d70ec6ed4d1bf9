package com.alibaba.android.dingtalkim.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CompoundButton;

import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.views.DtCardSettingItem;

/**
 * Base of the chat settings screens: lays out getLayoutId(), then lets the screen bind its rows.
 * A bound row shows the setting kept under its key and keeps each change there.
 */
public abstract class IMSettingBaseActivity extends IMBaseActivity {
    public static final String PREFS = "im_settings";

    public abstract int getLayoutId();

    public abstract void initSettingItems();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initSettingItems();
    }

    public SharedPreferences getSettings() {
        return getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** A switch row of a boolean setting. */
    public void bindSwitchSetting(DtCardSettingItem item, final String key, boolean defaultValue) {
        item.setChecked(getSettings().getBoolean(key, defaultValue));
        item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getSettings().edit().putBoolean(key, isChecked).apply();
            }
        });
    }

    /** A switch row of a setting kept as the string "true" or "false". */
    public void bindStringSetting(DtCardSettingItem item, final String key, String defaultValue) {
        item.setChecked(Boolean.parseBoolean(getSettings().getString(key, defaultValue)));
        item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getSettings().edit().putString(key, String.valueOf(isChecked)).apply();
            }
        });
    }
}
