/*
 * Stores three call settings as strings in a private preferences file and keeps an in-memory list
 * of the user's calling numbers, rebuilt from the profile on each update. Each setter writes with
 * apply, which saves asynchronously, so callers do not wait on disk. The listener and init methods
 * only flip booleans. release empties the numbers list, and getPhoneNumbers hands out a copy.
 */
package com.alibaba.android.teleconf.operation;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;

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

    /**
     * The preferences are looked up on every call rather than cached, so the context holder must
     * already have a context whenever a setter runs.
     */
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

    /** Keeps the signed-in user's numbers from their profile: the bound mobile, then each organisation's. */
    public void updatePhoneNumbers(UserProfileExtensionObject profile) {
        // Clearing first means each update replaces the list instead of adding to it.
        phoneNumbers.clear();
        List<String> numbers = new ArrayList<>();
        numbers.add(profile.mobile);
        if (profile.orgEmployees != null) {
            for (OrgEmployeeExtensionObject employee : profile.orgEmployees) {
                numbers.add(employee.orgUserMobile);
            }
        }
        // Null and empty entries are dropped, and a repeated number keeps only its first position.
        // For example, mobile "A" with organisation numbers "A", "" and "B" yields [A, B].
        for (String number : numbers) {
            if (number != null && !number.isEmpty() && !phoneNumbers.contains(number)) {
                phoneNumbers.add(number);
            }
        }
    }

    /**
     * A copy is returned, so later updates don't change a list already handed out and callers
     * can't alter the kept one.
     */
    public List<String> getPhoneNumbers() {
        return new ArrayList<>(phoneNumbers);
    }
}
