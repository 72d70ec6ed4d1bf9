/*
 * Plain bean for one check-in form field: key, label, value, component type, biz alias and extend
 * value. All of them are strings with get/set pairs and no validation or defaults, so every field
 * starts null.
 */
package com.alibaba.dingtalk.watermark.model;

/** One field of the check-in form the watermark fills. */
public class WatermarkCheckinFormData {
    private String bizAlias;
    private String componentType;
    private String extendValue;
    private String key;
    private String label;
    /**
     * Held as text whatever the component type; no conversion happens here.
     */
    private String value;

    public String getBizAlias() {
        return bizAlias;
    }

    public void setBizAlias(String bizAlias) {
        this.bizAlias = bizAlias;
    }

    public String getComponentType() {
        return componentType;
    }

    public void setComponentType(String componentType) {
        this.componentType = componentType;
    }

    public String getExtendValue() {
        return extendValue;
    }

    public void setExtendValue(String extendValue) {
        this.extendValue = extendValue;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
