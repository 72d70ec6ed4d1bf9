package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.dingtalk.watermark.model.WatermarkOpenRequest;
import com.alibaba.doraemon.Doraemon;

/**
 * The hints of the watermark camera: "tap the watermark to edit it" beside a shown watermark until
 * the user first taps it, and "switch watermarks" beside the switch until the user first opens the
 * setting page. Taking a photo hides both; they come back when the user returns to the camera.
 */
public class GuideManager {
    static final String PREFS = "watermark_guide";
    static final String KEY_EDIT_DONE = "edit_done";
    static final String KEY_SWITCH_DONE = "switch_done";

    private ViewGroup watermarkLayout;
    private ViewGroup switchLayout;
    private TextView guideText;
    private TextView switchGuideText;
    private WatermarkOpenRequest openRequest;
    private boolean capturing;

    public void setOpenRequest(WatermarkOpenRequest request) {
        openRequest = request;
    }

    public WatermarkOpenRequest getOpenRequest() {
        return openRequest;
    }

    public void setWatermarkLayout(ViewGroup layout) {
        watermarkLayout = layout;
        refreshGuide();
    }

    public void setSwitchWatermarkLayout(ViewGroup layout) {
        switchLayout = layout;
        refreshGuide();
    }

    public void setGuideTextView(TextView view) {
        guideText = view;
        if (view != null) {
            view.setText(DtStringRes.dt_watermark_guide_edit);
        }
        refreshGuide();
    }

    public void setSwitchGuideTextView(TextView view) {
        switchGuideText = view;
        if (view != null) {
            view.setText(DtStringRes.dt_watermark_guide_switch);
        }
        refreshGuide();
    }

    /** Shows each hint whose target is on screen and that the user has not followed yet. */
    public void refreshGuide() {
        show(guideText, !capturing && visible(watermarkLayout) && !done(KEY_EDIT_DONE));
        show(switchGuideText, !capturing && visible(switchLayout) && !done(KEY_SWITCH_DONE));
    }

    public void onWatermarkClick() {
        markDone(KEY_EDIT_DONE);
    }

    public void onSettingClick() {
        markDone(KEY_SWITCH_DONE);
    }

    public void onCapture() {
        capturing = true;
        refreshGuide();
    }

    public void onConfirmBack() {
        capturing = false;
        refreshGuide();
    }

    /** The user gave up after the watermark failed to load: the camera closes. */
    public void onLoadFailBack() {
        View any = watermarkLayout != null ? watermarkLayout : guideText;
        Context context = any == null ? null : any.getContext();
        if (context instanceof Activity) {
            ActivityHelper.finishActivity((Activity) context);
        }
    }

    public void destroy() {
        watermarkLayout = null;
        switchLayout = null;
        guideText = null;
        switchGuideText = null;
        openRequest = null;
    }

    private void markDone(String key) {
        prefs().edit().putBoolean(key, true).apply();
        refreshGuide();
    }

    private static boolean done(String key) {
        return prefs().getBoolean(key, false);
    }

    private static SharedPreferences prefs() {
        return Doraemon.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static boolean visible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private static void show(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
    }
}
