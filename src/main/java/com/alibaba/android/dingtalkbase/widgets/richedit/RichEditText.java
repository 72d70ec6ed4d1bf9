package com.alibaba.android.dingtalkbase.widgets.richedit;

import android.content.Context;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import com.alibaba.android.dingtalkbase.widgets.richedit.action.ICustomPasteAction;
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTImage;
import com.alibaba.android.dingtalkbase.widgets.richedit.api.media.RTVideo;
import com.alibaba.android.dingtalkbase.widgets.richedit.model.ImageData;
import com.alibaba.android.dingtalkbase.widgets.richedit.model.VideoData;
import com.alibaba.android.dingtalkbase.widgets.richedit.span.LinkSpan;
import com.alibaba.android.dingtalkbase.widgets.richedit.span.RTSpan;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.RichEditToolbar;

import java.util.Map;

import unnamed.ImageSpan;
import unnamed.InputPrediction;
import unnamed.RequestModel;
import unnamed.RichEditManager;
import unnamed.SpanEffect;
import unnamed.VideoSpan;

/** The editor of rich text: an edit field whose content carries rich-text spans. */
public class RichEditText extends AppCompatEditText {

    public interface OnActiveListener {
        void onActivate();
    }

    /** Told when the editor comes to have (or stops having) something to send. */
    public interface OnSendStatusListener {
        void onSendStatusChanged(boolean ready);
    }

    public interface OnImageClickListener {
        void onImageClick(RTImage image);
    }

    public interface OnVideoClickListener {
        void onVideoClick(RTVideo video);
    }

    public interface OnMediaClickListener {
        void onImageClick(ImageData imageData);

        void onVideoClick(VideoData videoData);
    }

    private RichEditToolbar toolbar;
    private boolean composingEnabled = true;
    private ActionMode textActionMode;
    private RichEditTextListener richEditTextListener;
    private OnSendStatusListener sendStatusListener;
    private Boolean lastSendStatus;
    private Map<String, String> statisticsArgs;
    private boolean imageCanToggle;
    private InputPrediction prediction;
    private RequestModel requestModel;
    private ITextToLinkConverter textToLinkConverter;
    private ICustomPasteAction customPasteAction;
    private CharSequence customDraft;
    private boolean activated;

    public RichEditText(Context context) {
        super(context);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The toolbar that styles this editor. */
    public RichEditToolbar getToolbar() {
        return toolbar;
    }

    public void setToolbar(RichEditToolbar toolbar) {
        this.toolbar = toolbar;
    }

    /** The size emotions are drawn at in this editor: one line high. */
    public int getEmojiconSize() {
        return getLineHeight();
    }

    /** Editable text (a read-only editor has no key listener). */
    public boolean isEditMode() {
        return getKeyListener() != null;
    }

    public void setRichEditTextListener(RichEditTextListener listener) {
        this.richEditTextListener = listener;
    }

    public void setOnSendStatusListener(OnSendStatusListener listener) {
        this.sendStatusListener = listener;
    }

    public void setStatisticsArgs(Map<String, String> args) {
        this.statisticsArgs = args;
    }

    public Map<String, String> getStatisticsArgs() {
        return statisticsArgs;
    }

    /** Whether a tap on a picture marks it chosen (the full-screen editor). */
    public void setImageCanToggle(boolean canToggle) {
        this.imageCanToggle = canToggle;
    }

    public boolean isImageCanToggle() {
        return imageCanToggle;
    }

    public InputPrediction getPrediction() {
        return prediction;
    }

    /** Shows the prediction as the hint while the editor is empty; false when it was already set. */
    public boolean setPrediction(InputPrediction pred) {
        if (prediction == pred) {
            return false;
        }
        prediction = pred;
        setHint(pred == null ? null : pred.getText());
        return true;
    }

    public RequestModel getRequestModel() {
        return requestModel;
    }

    public void setRequestModel(RequestModel model) {
        this.requestModel = model;
    }

    public ITextToLinkConverter getTextToLinkConverter() {
        return textToLinkConverter;
    }

    public void setTextToLinkConverter(ITextToLinkConverter converter) {
        this.textToLinkConverter = converter;
    }

    public ICustomPasteAction getCustomPasteAction() {
        return customPasteAction;
    }

    public void setCustomPasteAction(ICustomPasteAction action) {
        this.customPasteAction = action;
    }

    /** The draft the DRAFT button puts in. */
    public void setCustomDraft(CharSequence draft) {
        this.customDraft = draft;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste && customPasteAction != null && customPasteAction.onPaste(this)) {
            return true;
        }
        return super.onTextContextMenuItem(id);
    }

    /** Text other than object characters and spaces. */
    public boolean hasText() {
        Editable text = getText();
        if (text == null) {
            return false;
        }
        String plain = text.toString().replace("\uFFFC", "").replace("\u200B", "");
        return !TextUtils.isEmpty(plain.trim());
    }

    /** Pictures, videos or styled characters. */
    public boolean hasRichContent() {
        Editable text = getText();
        if (text == null || text.length() == 0) {
            return false;
        }
        return text.getSpans(0, text.length(), ReplacementSpan.class).length > 0
                || text.getSpans(0, text.length(), RTSpan.class).length > 0;
    }

    public boolean canSend() {
        Editable text = getText();
        return hasText() || (text != null && text.getSpans(0, text.length(), ReplacementSpan.class).length > 0);
    }

    /** Every picture and video is uploaded (has its remote address). */
    public boolean isAllMediaReady() {
        Editable text = getText();
        if (text == null) {
            return true;
        }
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            if (TextUtils.isEmpty(span.getImage().getImageUrl())) {
                return false;
            }
        }
        for (VideoSpan span : text.getSpans(0, text.length(), VideoSpan.class)) {
            if (TextUtils.isEmpty(span.getVideo().getCoverUrl())) {
                return false;
            }
        }
        return true;
    }

    /** The toolbar shows the styles at the current selection again. */
    public void updateToolbar() {
        if (toolbar != null) {
            toolbar.onEditorSelectionChanged(this, getSelectionStart(), getSelectionEnd());
        }
    }

    /** The text was emptied: the pictures and videos cached for it are dropped. */
    public void onTextCleared() {
        RichEditManager.INSTANCE.clearImageCache(getContext());
        RichEditManager.INSTANCE.clearVideoCache(getContext());
    }

    /** Puts the effect's value on the selected text. */
    public <V, C extends RTSpan<V>> void applyEffect(SpanEffect<V, C> effect, V value) {
        Editable text = getText();
        if (effect == null || text == null) {
            return;
        }
        effect.apply(text, getSelectionStart(), getSelectionEnd(), value);
        updateToolbar();
    }

    /** Makes the selected text a link to url (an earlier link there is replaced). */
    public void insertLink(String url) {
        Editable text = getText();
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (text == null || start >= end) {
            return;
        }
        for (LinkSpan span : text.getSpans(start, end, LinkSpan.class)) {
            text.removeSpan(span);
        }
        text.setSpan(new LinkSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** Ends editing a link: the cursor goes after it and the toolbar shows no link. */
    public void finishLinkEdit() {
        setSelection(getSelectionEnd());
        if (toolbar != null) {
            toolbar.onLinkSpanChanged(this, null);
        }
    }

    private int paragraphStart() {
        Editable text = getText();
        int at = Math.max(getSelectionStart(), 0);
        while (text != null && at > 0 && text.charAt(at - 1) != '\n') {
            at--;
        }
        return at;
    }

    /** The cursor's paragraph goes one tab further in. */
    public void indent() {
        Editable text = getText();
        if (text != null) {
            text.insert(paragraphStart(), "\t");
        }
    }

    /** The cursor's paragraph comes one tab back out (if it is indented). */
    public void outdent() {
        Editable text = getText();
        int start = paragraphStart();
        if (text != null && start < text.length() && text.charAt(start) == '\t') {
            text.delete(start, start + 1);
        }
    }

    /** Puts the draft in: in place of all text when replace, else at the cursor. */
    public void insertDraft(boolean replace) {
        Editable text = getText();
        if (text == null || TextUtils.isEmpty(customDraft)) {
            return;
        }
        if (replace) {
            text.replace(0, text.length(), customDraft);
        } else {
            text.insert(Math.max(getSelectionStart(), 0), customDraft);
        }
        if (richEditTextListener != null) {
            richEditTextListener.onUseCustomDraft(customDraft.toString());
        }
    }

    /** With enter-to-send the keyboard's action key sends instead of starting a new line. */
    public void setEnterToSend(boolean enterToSend) {
        setImeOptions(enterToSend ? EditorInfo.IME_ACTION_SEND : EditorInfo.IME_ACTION_NONE);
        setRawInputType(enterToSend ? InputType.TYPE_CLASS_TEXT
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
    }

    /** Deletes the selection, or the character before the cursor. */
    public void deleteBackward() {
        Editable text = getText();
        if (text == null) {
            return;
        }
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (start < 0) {
            return;
        }
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            text.delete(Character.isLowSurrogate(text.charAt(start - 1)) && start > 1 ? start - 2 : start - 1, start);
        }
    }

    /**
     * With composing off (while voice input writes), what the keyboard composes is committed at
     * once instead of staying underlined as a composition.
     */
    public void setComposingEnable(boolean enable) {
        if (composingEnabled == enable) {
            return;
        }
        composingEnabled = enable;
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.restartInput(this);
        }
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        if (connection == null || composingEnabled) {
            return connection;
        }
        return new InputConnectionWrapper(connection, true) {
            @Override
            public boolean setComposingText(CharSequence text, int newCursorPosition) {
                return commitText(text, newCursorPosition);
            }
        };
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        ActionMode mode = super.startActionMode(callback, type);
        textActionMode = mode;
        if (mode != null && richEditTextListener != null) {
            richEditTextListener.onShowContextMenu();
        }
        return mode;
    }

    /** Closes the text's own menu (copy, paste...) if it shows. */
    public void hideContextMenu() {
        if (textActionMode != null) {
            textActionMode.finish();
        }
        textActionMode = null;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        if (richEditTextListener != null) {
            richEditTextListener.onSelectionChanged(this, selStart, selEnd);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (richEditTextListener == null) {
            return;
        }
        richEditTextListener.onFocusChanged(this, focused);
        if (focused && !activated) {
            activated = true;
            richEditTextListener.onActive();
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (richEditTextListener != null && text instanceof Spannable) {
            richEditTextListener.onTextChanged(this, null, (Spannable) text, start, lengthBefore, lengthAfter, lengthAfter);
        }
        if (sendStatusListener != null) {
            boolean ready = canSend();
            if (lastSendStatus == null || lastSendStatus != ready) {
                lastSendStatus = ready;
                sendStatusListener.onSendStatusChanged(ready);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        if (richEditTextListener != null) {
            richEditTextListener.onRestoredInstanceState(this);
        }
    }

    /** The media spans changed (size, upload state): lay out and draw again. */
    public void notifyContentChanged() {
        requestLayout();
        invalidate();
    }

    /** Sets each media span again at its place, so it is measured anew. */
    public void refreshSpans() {
        Editable content = getText();
        if (content == null) {
            return;
        }
        for (ReplacementSpan span : content.getSpans(0, content.length(), ReplacementSpan.class)) {
            int start = content.getSpanStart(span);
            int end = content.getSpanEnd(span);
            int flags = content.getSpanFlags(span);
            content.removeSpan(span);
            content.setSpan(span, start, end, flags == 0 ? Spanned.SPAN_EXCLUSIVE_EXCLUSIVE : flags);
        }
        notifyContentChanged();
    }

    public void insertImage(RTImage image) {
        RichEditManager.INSTANCE.insertImage(this, image);
    }

    public void insertSpanData(ImageData data) {
        if (data.getImage() != null) {
            insertImage(data.getImage());
        }
    }

    public void insertVideoData(VideoData data) {
        if (data.getVideo() != null) {
            RichEditManager.INSTANCE.insertVideo(this, data.getVideo());
        }
    }
}
