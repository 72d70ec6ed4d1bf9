/*
 * Holds the toolbar settings a host sets, with no behaviour beyond storage. The list setters store
 * a fresh ArrayList of what they are given, and the getters return that stored list itself. Three
 * setters are aliases that write the same field as another: setOnButtonClickListener for the
 * button click listener, setEmotionData for the toolbar items and setAddAppViews for the input
 * footer views. So whichever of a pair runs last wins. Nothing is checked: any listener or
 * drawable may be null, the three shown flags start true and the two emotion flags start false.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.OnRichEditButtonClickListener;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.OnRichEditButtonSelectedListener;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditButtonConfig;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.button.RichEditButtonTypeEnum;
import com.alibaba.android.dingtalkbase.widgets.views.input.EmotionHandler;
import com.alibaba.android.dingtalkbase.widgets.views.richinput.VoiceMixInputListener;

import java.util.List;

/** What a host asks of the rich input's toolbar: its buttons, panels and listeners. */
public class RichEditToolbarParam {
    /**
     * Held as a copy made in the setter, so later changes to the caller's list do not reach it.
     * The same holds for the three lists below.
     */
    private List<RichEditButtonConfig> buttonConfigs;
    private List<RichEditButtonTypeEnum> buttonTypes;
    /**
     * Filled by both setToolbarItems and setEmotionData.
     */
    private List<EmotionTabModel> toolbarItems;
    /**
     * Filled by both setInputFooterViews and setAddAppViews.
     */
    private List<View> inputFooterViews;
    /**
     * These three default to true, so a param that never sets them keeps @ enabled and the footer
     * and sticky layout shown.
     */
    private boolean atEnabled = true;
    private boolean footerShown = true;
    private boolean stickyShown = true;
    private View.OnClickListener onSendClickListener;
    private View.OnClickListener onAtClickListener;
    private View.OnClickListener onShowTimingInfoClickListener;
    private View.OnTouchListener onVoiceButtonTouchListener;
    private EmotionHandler emotionHandler;
    private OnRichEditButtonClickListener onRichEditButtonClickListener;
    private OnRichEditButtonSelectedListener onRichEditButtonSelectedListener;
    /**
     * Never null: it starts empty, and its setter turns null into an empty string.
     */
    private String timingInfoHint = "";
    private Drawable stickyLayoutBackground;
    private VoiceMixInputListener voiceMixInputListener;

    /**
     * Returns the held list, not a copy, so a caller who edits it changes this param. It is null
     * until set.
     */
    public List<RichEditButtonConfig> getButtonConfigs() {
        return buttonConfigs;
    }

    /**
     * The wildcard accepts a list of any subtype. Copying it into a new list of the base type
     * gives the field its exact element type.
     */
    public void setButtonConfigs(List<? extends RichEditButtonConfig> configs) {
        // Passing null stores null, so the getter then returns null rather than an empty list.
        this.buttonConfigs = configs == null ? null : new java.util.ArrayList<>(configs);
    }

    public List<RichEditButtonTypeEnum> getButtonTypes() {
        return buttonTypes;
    }

    public void setButtonTypes(List<? extends RichEditButtonTypeEnum> types) {
        this.buttonTypes = types == null ? null : new java.util.ArrayList<>(types);
    }

    public List<EmotionTabModel> getToolbarItems() {
        return toolbarItems;
    }

    public void setToolbarItems(List<? extends EmotionTabModel> items) {
        this.toolbarItems = items == null ? null : new java.util.ArrayList<>(items);
    }

    public List<View> getInputFooterViews() {
        return inputFooterViews;
    }

    public void setInputFooterViews(List<? extends View> views) {
        this.inputFooterViews = views == null ? null : new java.util.ArrayList<>(views);
    }

    public boolean isAtEnabled() {
        return atEnabled;
    }

    public void setAtEnabled(boolean atEnabled) {
        this.atEnabled = atEnabled;
    }

    public boolean isFooterShown() {
        return footerShown;
    }

    public void setFooterShown(boolean footerShown) {
        this.footerShown = footerShown;
    }

    public boolean isStickyShown() {
        return stickyShown;
    }

    public void setStickyShown(boolean stickyShown) {
        this.stickyShown = stickyShown;
    }

    public View.OnClickListener getOnSendClickListener() {
        return onSendClickListener;
    }

    public void setOnSendClickListener(View.OnClickListener listener) {
        this.onSendClickListener = listener;
    }

    public View.OnClickListener getOnAtClickListener() {
        return onAtClickListener;
    }

    public void setOnAtClickListener(View.OnClickListener listener) {
        this.onAtClickListener = listener;
    }

    public View.OnClickListener getOnShowTimingInfoClickListener() {
        return onShowTimingInfoClickListener;
    }

    public void setOnShowTimingInfoClickListener(View.OnClickListener listener) {
        this.onShowTimingInfoClickListener = listener;
    }

    public View.OnTouchListener getOnVoiceButtonTouchListener() {
        return onVoiceButtonTouchListener;
    }

    public void setOnVoiceButtonTouchListener(View.OnTouchListener listener) {
        this.onVoiceButtonTouchListener = listener;
    }

    public EmotionHandler getEmotionHandler() {
        return emotionHandler;
    }

    public void setEmotionHandler(EmotionHandler handler) {
        this.emotionHandler = handler;
    }

    public OnRichEditButtonClickListener getOnRichEditButtonClickListener() {
        return onRichEditButtonClickListener;
    }

    public void setOnRichEditButtonClickListener(OnRichEditButtonClickListener listener) {
        this.onRichEditButtonClickListener = listener;
    }

    public OnRichEditButtonSelectedListener getOnRichEditButtonSelectedListener() {
        return onRichEditButtonSelectedListener;
    }

    public void setOnRichEditButtonSelectedListener(OnRichEditButtonSelectedListener listener) {
        this.onRichEditButtonSelectedListener = listener;
    }

    public String getTimingInfoHint() {
        return timingInfoHint;
    }

    public void setTimingInfoHint(String hint) {
        this.timingInfoHint = hint == null ? "" : hint;
    }

    public Drawable getStickyLayoutBackground() {
        return stickyLayoutBackground;
    }

    public void setStickyLayoutBackground(Drawable drawable) {
        this.stickyLayoutBackground = drawable;
    }

    public VoiceMixInputListener getVoiceMixInputListener() {
        return voiceMixInputListener;
    }

    public void setVoiceMixInputListener(VoiceMixInputListener listener) {
        this.voiceMixInputListener = listener;
    }

    // rich edit
    private String conversationFeature;

    public String getConversationFeature() {
        return conversationFeature;
    }

    /**
     * Stored as given; null is accepted.
     */
    public void setConversationFeature(String feature) {
        this.conversationFeature = feature;
    }

    public void setOnButtonClickListener(OnRichEditButtonClickListener listener) {
        // Writes the same field as setOnRichEditButtonClickListener, so calling both keeps the
        // later listener.
        setOnRichEditButtonClickListener(listener);
    }

    /** The emotion panel's tabs. */
    public void setEmotionData(List<? extends EmotionTabModel> tabs) {
        // Goes through setToolbarItems, so the tabs are copied and replace any toolbar items set
        // before.
        setToolbarItems(tabs);
    }

    // chat rich input
    /** Gives the copy helper of the page when the toolbar copies rich text. */
    public interface RichTextCopyHelperProvider {
        /**
         * Typed as Object, so a caller must cast the helper to the type it expects.
         */
        Object getRichTextCopyHelper();
    }

    private View.OnLongClickListener onButtonLongClickListener;
    /**
     * Both emotion flags default to false, unlike the flags above.
     */
    private boolean emotionSearchEnabled;
    private boolean emotionStoreEnabled;
    /**
     * A plain Runnable carries no value when run, so it tells only that the selection changed, not
     * the new state.
     */
    private Runnable onAIButtonSelectedChangeListener;
    private RichTextCopyHelperProvider richTextCopyHelperProvider;

    public View.OnLongClickListener getOnButtonLongClickListener() {
        return onButtonLongClickListener;
    }

    public void setOnButtonLongClickListener(View.OnLongClickListener listener) {
        this.onButtonLongClickListener = listener;
    }

    public boolean isEmotionSearchEnabled() {
        return emotionSearchEnabled;
    }

    public void setEmotionSearchEnabled(boolean enabled) {
        this.emotionSearchEnabled = enabled;
    }

    public boolean isEmotionStoreEnabled() {
        return emotionStoreEnabled;
    }

    public void setEmotionStoreEnabled(boolean enabled) {
        this.emotionStoreEnabled = enabled;
    }

    /** The apps of the add (+) panel: the input-footer views that panel shows. */
    public void setAddAppViews(List<? extends View> views) {
        // Goes through setInputFooterViews, so the views are copied and replace any footer views
        // set before.
        setInputFooterViews(views);
    }

    public Runnable getOnAIButtonSelectedChangeListener() {
        return onAIButtonSelectedChangeListener;
    }

    public void setOnAIButtonSelectedChangeListener(Runnable listener) {
        this.onAIButtonSelectedChangeListener = listener;
    }

    public RichTextCopyHelperProvider getRichTextCopyHelperProvider() {
        return richTextCopyHelperProvider;
    }

    public void setRichTextCopyHelperProvider(RichTextCopyHelperProvider provider) {
        this.richTextCopyHelperProvider = provider;
    }
}
