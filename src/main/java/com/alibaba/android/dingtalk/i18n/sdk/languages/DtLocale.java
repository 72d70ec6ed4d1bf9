/*
 * Each constant holds the Locale it names; es_419 is built from language "es" and the numeric
 * region "419".
 */
package com.alibaba.android.dingtalk.i18n.sdk.languages;

import java.util.Locale;

/**
 * Locales the app names specially.
 */
public enum DtLocale {
    es_419(new Locale("es", "419"));

    public final Locale locale;

    DtLocale(Locale locale) {
        this.locale = locale;
    }

    public Locale getLocale() {
        return locale;
    }
}
