// Stands in for the framework's usability monitor (com.alibaba.doraemon.usability): keeps the counts it is sent, per module and point.
package com.alibaba.doraemon.usability;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ZeroUsability {
    public static final Map<String, AtomicInteger> COUNTS = new ConcurrentHashMap<>();

    private ZeroUsability() {
    }

    public static void reportCount(String module, String point) {
        reportCount(module, point, null, null);
    }

    public static void reportCount(String module, String point, String value, Map<String, String> args) {
        COUNTS.computeIfAbsent(module + "/" + point, k -> new AtomicInteger()).incrementAndGet();
    }

    public static int getCount(String module, String point) {
        AtomicInteger count = COUNTS.get(module + "/" + point);
        return count == null ? 0 : count.get();
    }

    public static void reportSuccess(String module, String point, Map<String, String> dimensions, Map<String, String> measures) {
        COUNTS.computeIfAbsent(module + "/" + point + "/success", k -> new AtomicInteger()).incrementAndGet();
    }

    public static void reportFail(String module, String point, String errorCode, String errorMessage,
            Map<String, String> dimensions, Map<String, String> measures) {
        COUNTS.computeIfAbsent(module + "/" + point + "/fail/" + errorCode, k -> new AtomicInteger()).incrementAndGet();
    }

    public static final Map<String, Long> MEASURES = new ConcurrentHashMap<>();

    public static void reportStart(String module, String point) {
        reportCount(module, point + "/start");
    }

    public static void reportSuccess(String module, String point) {
        reportSuccess(module, point, null, null);
    }

    public static void reportFail(String module, String point, String errorCode, String errorMessage) {
        reportFail(module, point, errorCode, errorMessage, null, null);
    }

    public static void reportFail(String module, String point, String errorCode, String errorMessage, Map<String, ?> dimensions) {
        reportFail(module, point, errorCode, errorMessage, null, null);
    }

    public static void reportStepStart(String module, String point, String step) {
        reportCount(module, point + "/" + step + "/start");
    }

    public static void reportStepSuccess(String module, String point, String step, Map<String, String> dimensions,
            Map<String, String> measures) {
        reportSuccess(module, point + "/" + step, dimensions, measures);
    }

    public static void reportStepFail(String module, String point, String step, String errorCode, String errorMessage) {
        reportFail(module, point + "/" + step, errorCode, errorMessage);
    }

    public static void reportCustomMeasure(String module, String point, long value) {
        MEASURES.put(module + "/" + point, value);
    }

    public static void reportCustomMeasure(String module, String point, long value, Map<String, String> dimensions,
            Map<String, String> measures) {
        reportCustomMeasure(module, point, value);
    }

    /** The user left point of module to do step elsewhere (e.g. to bind a factor). */
    public static void reportStepAway(String module, String point, String step) {
        reportCount(module, point + "." + step + ".away");
    }
}
