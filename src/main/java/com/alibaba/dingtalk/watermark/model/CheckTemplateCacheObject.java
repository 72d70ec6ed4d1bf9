/*
 * Caches one template check answer together with the SystemClock.elapsedRealtime moment it
 * arrived. fromLwpResult copies the answer's fields and records a null answer as missing, so a
 * template known to be gone is still cached. toLwpResult rebuilds a fresh answer, or returns null
 * when the entry is missing. The form map is copied in both directions, so neither the source nor
 * any returned object shares the cached map.
 */
package com.alibaba.dingtalk.watermark.model;

import android.os.SystemClock;

import com.alibaba.dingtalk.watermark.idl.WaterMarkSingleTemplateWithLayout;

import java.util.HashMap;
import java.util.Map;

/** A template check answer kept with the time (elapsedRealtime) it arrived. */
public class CheckTemplateCacheObject {
    /**
     * Milliseconds since boot, unaffected by wall-clock changes, so compare it only with other
     * elapsedRealtime readings.
     */
    private long timestamp;
    private String waterMarkId;
    private String miniAppId;
    private String widgetName;
    private String formCode;
    private String width;
    private Map<String, String> formKeyValueMap;
    /** The server answered that the template is gone. */
    private boolean missing;

    public static CheckTemplateCacheObject fromLwpResult(WaterMarkSingleTemplateWithLayout result) {
        CheckTemplateCacheObject cache = new CheckTemplateCacheObject();
        // Stamped before the null check, so missing entries also age.
        cache.timestamp = SystemClock.elapsedRealtime();
        if (result == null) {
            cache.missing = true;
            return cache;
        }
        cache.waterMarkId = result.waterMarkId;
        cache.miniAppId = result.miniAppId;
        cache.widgetName = result.widgetName;
        cache.formCode = result.formCode;
        cache.width = result.width;
        cache.formKeyValueMap = result.formKeyValueMap == null ? null : new HashMap<>(result.formKeyValueMap);
        return cache;
    }

    /** The answer again, as a fresh copy (null when the template was gone). */
    public WaterMarkSingleTemplateWithLayout toLwpResult() {
        if (missing) {
            return null;
        }
        WaterMarkSingleTemplateWithLayout result = new WaterMarkSingleTemplateWithLayout();
        result.waterMarkId = waterMarkId;
        result.miniAppId = miniAppId;
        result.widgetName = widgetName;
        result.formCode = formCode;
        result.width = width;
        result.formKeyValueMap = formKeyValueMap == null ? null : new HashMap<>(formKeyValueMap);
        return result;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
