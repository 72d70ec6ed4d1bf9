/*
 * One watermark template's layout: id, mini app id, widget name, form code, width as text and form
 * key-value pairs.
 */
package com.alibaba.dingtalk.watermark.idl;

import java.util.Map;

public final class WaterMarkSingleTemplateWithLayout {
    public WaterMarkSingleTemplateWithLayout() {
    }

    public String waterMarkId;
    public String miniAppId;
    public String widgetName;
    public String formCode;
    public String width;
    public Map<String, String> formKeyValueMap;
}
