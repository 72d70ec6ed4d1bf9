/*
 * Plain mutable bean holding everything the watermark camera needs for one chosen watermark. That
 * covers the template's identity and layout, two extend data maps, the check-in form fields, and
 * the position, date-time and user texts drawn on it. Every field goes through a get/set pair with
 * no copying, checks or defaults. Collections are therefore shared with the caller, and objects
 * left unset stay null.
 */
package com.alibaba.dingtalk.watermark.model;

import java.util.List;
import java.util.Map;

/** The watermark chosen for the camera: its template (widget app, name, width), the form it fills and the texts it shows. */
public class WatermarkData {
    /**
     * Identifies the template; the same id is named waterMarkId in
     * WaterMarkSingleTemplateWithLayout.
     */
    private String templateId;
    private String appId;
    private String widgetName;
    private String formCode;
    /**
     * Kept as a string, as in the template answer, and not parsed to a number here.
     */
    private String width;
    private Map<String, String> extendData;
    /**
     * Held separately from extendData; this class never merges the two maps.
     */
    private Map<String, String> extendDataNoCache;
    /**
     * One entry per check-in form field; the list is stored as given, so later changes made
     * through the caller's reference show up here.
     */
    private List<WatermarkCheckinFormData> formDataLists;
    /**
     * Primitive, so it stays false until set, even when formDataLists stays null.
     */
    private boolean noForm;
    private WatermarkPosition position;
    private WatermarkDatetime datetime;
    private WatermarkUserModel userModel;
    private Map<String, String> utArgs;
    private String editUrl;
    private String sceneCode;
    private String extraInfo;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getWidgetName() {
        return widgetName;
    }

    public void setWidgetName(String widgetName) {
        this.widgetName = widgetName;
    }

    public String getFormCode() {
        return formCode;
    }

    public void setFormCode(String formCode) {
        this.formCode = formCode;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public Map<String, String> getExtendData() {
        return extendData;
    }

    public void setExtendData(Map<String, String> extendData) {
        this.extendData = extendData;
    }

    public Map<String, String> getExtendDataNoCache() {
        return extendDataNoCache;
    }

    public void setExtendDataNoCache(Map<String, String> extendDataNoCache) {
        this.extendDataNoCache = extendDataNoCache;
    }

    public List<WatermarkCheckinFormData> getFormDataLists() {
        return formDataLists;
    }

    public void setFormDataLists(List<WatermarkCheckinFormData> formDataLists) {
        this.formDataLists = formDataLists;
    }

    public boolean getNoForm() {
        return noForm;
    }

    public void setNoForm(boolean noForm) {
        this.noForm = noForm;
    }

    public WatermarkPosition getPosition() {
        return position;
    }

    public void setPosition(WatermarkPosition position) {
        this.position = position;
    }

    public WatermarkDatetime getDatetime() {
        return datetime;
    }

    public void setDatetime(WatermarkDatetime datetime) {
        this.datetime = datetime;
    }

    public WatermarkUserModel getUserModel() {
        return userModel;
    }

    public void setUserModel(WatermarkUserModel userModel) {
        this.userModel = userModel;
    }

    public Map<String, String> getUtArgs() {
        return utArgs;
    }

    public void setUtArgs(Map<String, String> utArgs) {
        this.utArgs = utArgs;
    }

    public String getEditUrl() {
        return editUrl;
    }

    public void setEditUrl(String editUrl) {
        this.editUrl = editUrl;
    }

    public String getSceneCode() {
        return sceneCode;
    }

    public void setSceneCode(String sceneCode) {
        this.sceneCode = sceneCode;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }
}
