/*
 * Gives callers the watermark plugin, which getInterfaceImpl looks up by class in ModuleManager.
 * In this base every method does nothing, getSettingPageHeight answers 0 and getWatermarkFeature
 * answers null, so only a registered subclass that overrides them has any effect. The camera page
 * calls them in order: it opens the watermark for a chat, hands over the container, layout and
 * guide view, loads the watermark, then reports the capture, the confirmation and its own resume,
 * pause and destroy.
 */
package com.alibaba.dingtalk.watermark;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;
import com.alibaba.dingtalk.watermark.model.CustomWatermarkRequest;
import com.alibaba.dingtalk.watermark.model.WatermarkOpenRequest;

import unnamed.BaseIMPlugin;
import unnamed.ModuleManager;
import unnamed.WatermarkFeature;

/**
 * The watermark camera: opening it, the watermark shown over the preview and what happens to the
 * confirmed photo. This base is used while no implementation is registered: nothing opens or shows.
 */
@RegisterPlugin("module_watermark")
public class WatermarkInterface extends BaseIMPlugin {
    public WatermarkInterface() {
    }

    public WatermarkInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static WatermarkInterface getInterfaceImpl() {
        return ModuleManager.getInstance().getModule(WatermarkInterface.class);
    }

    public void init(Application application) {
    }

    public void openWaterMark(Activity activity, String cid) {
    }

    public void openWaterMark(Activity activity, CustomWatermarkRequest request) {
    }

    public void openWaterMark(Activity activity, WatermarkOpenRequest request) {
    }

    public void initChannel() {
    }

    public void destroyChannel() {
    }

    /**
     * Returns 0 here, so callers sizing around the setting page get no space.
     */
    public int getSettingPageHeight() {
        return 0;
    }

    public void setWaterContainer(FrameLayout container) {
    }

    public void setWatermarkLayout(ViewGroup layout) {
    }

    public void setSwitchWatermarkLayout(ViewGroup layout) {
    }

    public void setGuideTextView(TextView view) {
    }

    public void setSwitchGuideTextView(TextView view) {
    }

    /** In dp. */
    public void setMaxWatermarkWidth(int maxWidth) {
    }

    public void loadWatermark() {
    }

    /**
     * The base never calls the callback, so neither onLoadFinish nor onLoadError arrives.
     */
    public void loadWatermark(WatermarkLoadCallback callback) {
    }

    public void loadPostToKanKanView(ViewGroup container, int textViewId, int iconViewId, int switchViewId, int tipViewId) {
    }

    public void showWatermarkSettingPage() {
    }

    public void showWatermarkSettingPage(Activity activity, CustomWatermarkRequest request) {
    }

    public void onCapture() {
    }

    /** The photo was confirmed; the intent carries it (IMAGE_PATH) and the user's choices. */
    public void onConfirm(Intent intent) {
    }

    /**
     * The camera page calls this when saving the shot fails, in place of onConfirmPageShow and
     * onConfirm.
     */
    public void onConfirmBack() {
    }

    public void onConfirmPageShow() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /**
     * Null in this base, with no feature to report.
     */
    public WatermarkFeature getWatermarkFeature() {
        return null;
    }
}
