package com.alibaba.android.teleconf.operation;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;

/**
 * The phone-call settings of teleconferences (auto lift, auto pick-up, local contact filter),
 * kept in the app's preferences, and the phone numbers the user calls from.
 */
public class TeleConfPhoneHelper {
    private static final String PREFS = "tele_conf_phone";
    private static final TeleConfPhoneHelper INSTANCE = new TeleConfPhoneHelper();

    private final List<String> phoneNumbers = new ArrayList<>();
    private boolean listening;
    private boolean initialized;

    public static TeleConfPhoneHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return AppContextHolder.getInstance().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void init() {
        initialized = true;
    }

    public void release() {
        initialized = false;
        phoneNumbers.clear();
    }

    public void registerListeners() {
        listening = true;
    }

    public void unregisterListeners() {
        listening = false;
    }

    public void setAutoLift(String value) {
        prefs().edit().putString("autolift", value).apply();
    }

    public void setAutoPick(String value) {
        prefs().edit().putString("auto_pick", value).apply();
    }

    public void setLocalContactFilter(String value) {
        prefs().edit().putString("local_contact_filter", value).apply();
    }

    public List<String> getPhoneNumbers() {
        return new ArrayList<>(phoneNumbers);
    }
}
