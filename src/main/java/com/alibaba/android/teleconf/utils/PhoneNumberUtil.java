package com.alibaba.android.teleconf.utils;

import android.text.TextUtils;

/**
 * Phone number comparison and display.
 */
public final class PhoneNumberUtil {

    private PhoneNumberUtil() {
    }

    private static String digits(String number) {
        if (number == null) {
            return "";
        }
        String d = number.replaceAll("[^0-9]", "");
        return d.startsWith("86") && d.length() == 13 ? d.substring(2) : d;
    }

    /** Whether two texts are the same number, ignoring spaces, dashes and the +86 prefix. */
    public static boolean isSameNumber(String a, String b) {
        String da = digits(a);
        return !TextUtils.isEmpty(da) && da.equals(digits(b));
    }

    /** An 11-digit mobile number as 3-4-4 groups ("138 0013 8000"); other numbers as given. */
    public static String formatNumber(String number) {
        String d = digits(number);
        if (d.length() != 11) {
            return number;
        }
        return d.substring(0, 3) + " " + d.substring(3, 7) + " " + d.substring(7);
    }
}
