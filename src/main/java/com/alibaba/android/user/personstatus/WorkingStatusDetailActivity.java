/*
 * Runs a screen for viewing and editing one working status: a header with the status text and
 * icon, a list of auto-reply texts with one chosen, and an optional duration or end time.
 * initViews reads the intent, wires the views, draws the header from the brief object and calls
 * initData, which either asks the presenter for the detail (answered through onShowStatus) or
 * builds a local-only reply list. The activity and its adapter share replyItems, which mixes
 * server reply texts with local rows (none, add, tips, duration or end time); collectFormData
 * copies the form into currentStatus and drops those local rows. originalStatus is a clone taken
 * after loading, so isModified can tell on back press whether to ask about saving. Saving runs
 * collectFormData, then validateStatus, then the presenter's saveStatus; in reply-only mode, back
 * press instead sends just the chosen reply's selection.
 */
package com.alibaba.android.user.personstatus;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.dingtalk.userbase.model.ownness.AutoReplyTextType;
import com.alibaba.android.dingtalk.userbase.model.ownness.OwnnessBriefObject;
import com.alibaba.android.dingtalk.userbase.model.ownness.OwnnessExtObject;
import com.alibaba.android.dingtalk.userbase.model.ownness.OwnnessObject;
import com.alibaba.android.dingtalk.userbase.model.ownness.OwnnessType;
import com.alibaba.android.dingtalkbase.dialog.SelectDateDialog;
import com.alibaba.android.dingtalkbase.mvp.core.BaseMvpActivity;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkbase.widgets.dialog.DDAlertDialog;
import com.alibaba.android.dingtalkbase.widgets.views.emoji.SelectEmojiActivity;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkui.actionsheet.DtActionSheet;
import com.alibaba.android.dingtalkui.actionsheet.DtActionSheetItemBuilder;
import com.alibaba.android.dingtalkui.grouplist.DtCommonListItemView;
import com.alibaba.android.dingtalkui.widget.button.DtButton;
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool;
import com.alibaba.dingtalk.runtimebase.LightAppRuntimeReverseInterface;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.lightapp.runtime.miniapp.channel.IUniqueChannel;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ActionSheetItemAdapter;
import unnamed.ActionSheetItemStyle;
import unnamed.ActivityUtils;
import unnamed.AutoReplyTextItem;
import unnamed.CollectionUtils2;
import unnamed.CollectionUtils4;
import unnamed.ColorRes2;
import unnamed.DateUtils;
import unnamed.DrawableRes4;
import unnamed.DynamicEmotionObject;
import unnamed.EmojiIconUtils;
import unnamed.EmotionManager;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.LogUtils;
import unnamed.MainThreadHandler2;
import unnamed.NumberParser;
import unnamed.ReplyTipsHelper;
import unnamed.StringRes4;
import unnamed.ViewUtils;

public class WorkingStatusDetailActivity extends BaseMvpActivity<WorkingStatusDetailPresenter> implements WorkingStatusDetailContract.View {
    /**
     * Read at the top of every method in this file and its nested classes; when
     * InstrumentAPI.support accepts it for the method's id string, the arguments go to
     * surgeon$dispatch and the method body is skipped.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * The status being edited. It is null until initData runs, is replaced outright by
     * onShowStatus, and is filled from the form by collectFormData.
     */
    public OwnnessObject currentStatus;
    /**
     * Baseline snapshot, cloned after initData and again after onShowStatus, that isModified
     * compares against currentStatus.
     */
    public OwnnessObject originalStatus;
    public ImageView editIcon;
    public View statusEditLayout;
    public EditText editText;
    public WorkingStatusDetailAdapter adapter;
    public DtCommonListItemView statusItemView;
    public RecyclerView recyclerView;
    /**
     * Set only when the screen is opened from a URI. A non-empty value makes onShowStatus redraw
     * the header, and it is sent as the ownness key in reply-only mode.
     */
    public String uriUniqueKey;
    public DtButton saveButton;
    /**
     * Held so that showEndTimeOptions can refuse to open a second sheet while this one is still
     * showing.
     */
    public AlertDialog endTimeDialog;
    /**
     * textId of the row that most recently lost its selection. In reply-only mode, choosing the
     * none row uses it to tell the presenter which text to unselect.
     */
    public String lastSelectedTextId;
    /**
     * Comes from the URI. When true, the header and save button are hidden, no tips or time rows
     * are built, and back press sends only the selection.
     */
    public boolean onlyShowReply;
    /**
     * Written by buildReplyItems when a duration or end-time row is appended; the divider reads it
     * to leave more trailing rows without a line.
     */
    public boolean hasTimeItem;
    public String pageTitle;
    /**
     * The adapter holds this same list, so every add, remove or set here is followed by the
     * matching adapter notify call to keep the RecyclerView in step.
     */
    public List<AutoReplyTextItem> replyItems = new ArrayList<>();
    @NonNull
    public OwnnessBriefObject briefObject = new OwnnessBriefObject();

    /**
     * Appends rows to replyItems without clearing it, in this order: none, the server texts, add,
     * then (outside reply-only mode) tips, one time row and a focus tips row. Example: two
     * unselected server texts with showType TYPE_USER_CUSTOM give [none(selected), t1, t2, add,
     * tips, endTime], six rows, and hasTimeItem is set to true.
     */
    public final void buildReplyItems(OwnnessObject ownnessObject) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1077172861")) {
            surgeon.surgeon$dispatch("1077172861", new Object[]{this, ownnessObject});
            return;
        }
        List<AutoReplyTextItem> list = ownnessObject == null ? null : ownnessObject.replyTextList;
        // Scans for any server text already marked selected, so the none row starts selected only
        // when no server text is.
        boolean hasSelectedText = false;
        if (!CollectionUtils4.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                AutoReplyTextItem textItem = list.get(i);
                if (textItem != null && textItem.selected) {
                    hasSelectedText = true;
                }
            }
        }
        AutoReplyTextItem defaultItem = new AutoReplyTextItem();
        defaultItem.type = AutoReplyTextType.LOCAL_ITEM_NONE;
        defaultItem.text = getString(StringRes4.dt_group_apply_reason_none);
        defaultItem.selected = !hasSelectedText;
        this.replyItems.add(defaultItem);
        if (!CollectionUtils4.isEmpty(list)) {
            this.replyItems.addAll(list);
        }
        AutoReplyTextItem addItem = new AutoReplyTextItem();
        addItem.type = AutoReplyTextType.LOCAL_ITEM_ADD;
        addItem.text = getString(StringRes4.dt_conference_single_replay_define);
        this.replyItems.add(addItem);
        // In reply-only mode hasTimeItem keeps whatever value it already had, because this branch
        // is skipped.
        if (!this.onlyShowReply) {
            AutoReplyTextItem tipsItem = new AutoReplyTextItem();
            tipsItem.type = AutoReplyTextType.LOCAL_ITEM_REPLY_TIPS;
            tipsItem.text = ReplyTipsHelper.getReplyTips(this);
            this.replyItems.add(tipsItem);
            OwnnessType showType = this.briefObject.showType;
            // Custom and newly added statuses get a free end-time row. Other types get a duration
            // row only when the ext has a non-empty durationConfig, and otherwise get no time row.
            if (showType == OwnnessType.TYPE_USER_CUSTOM || showType == OwnnessType.SHOW_TYPE_ADD) {
                AutoReplyTextItem endTimeItem = new AutoReplyTextItem();
                endTimeItem.type = AutoReplyTextType.LOCAL_ITEM_END_TIME;
                endTimeItem.text = getString(StringRes4.dt_ownness_endtime_title);
                this.replyItems.add(endTimeItem);
                this.hasTimeItem = true;
            } else if (ownnessObject != null && ownnessObject.ext != null
                    && !CollectionUtils2.isEmpty(ownnessObject.ext.durationConfig)) {
                AutoReplyTextItem durationItem = new AutoReplyTextItem();
                durationItem.type = AutoReplyTextType.LOCAL_ITEM_DURATION;
                durationItem.text = getString(StringRes4.dt_ownness_hold_duration);
                this.replyItems.add(durationItem);
                this.hasTimeItem = true;
            } else {
                this.hasTimeItem = false;
            }
            // The focus type adds a second tips row at the very end, which is why the divider
            // skips three rows for that type.
            if (showType == OwnnessType.TYPE_IN_FOCUS) {
                AutoReplyTextItem focusTipsItem = new AutoReplyTextItem();
                focusTipsItem.type = AutoReplyTextType.LOCAL_ITEM_REPLY_TIPS;
                focusTipsItem.text = ReplyTipsHelper.getFocusReplyTips(this);
                this.replyItems.add(focusTipsItem);
            }
        }
    }

    /**
     * Checks run in this order. A durationConfig with duration still 0 means no duration was
     * picked, so a toast is shown and false returned. A custom status also needs non-empty status
     * text. Any other type passes whatever its text is.
     */
    public final boolean validateStatus() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "754022165")) {
            return (Boolean) surgeon.surgeon$dispatch("754022165", new Object[]{this});
        }
        if (this.currentStatus.ext != null && this.currentStatus.ext.durationConfig != null && this.currentStatus.ext.duration == 0) {
            DtToastTool.showToast(getString(StringRes4.dt_ownness_select_time), Toast.LENGTH_SHORT);
            return false;
        } else if (this.currentStatus.showType != OwnnessType.TYPE_USER_CUSTOM || !TextUtils.isEmpty(this.currentStatus.status)) {
            return true;
        } else {
            DtToastTool.showToast(getString(StringRes4.dt_ownness_input_placeholder), Toast.LENGTH_SHORT);
            return false;
        }
    }

    /**
     * Resets only the header: the placeholder icon, empty text, and cleared icon and emojiKey. The
     * text reaches currentStatus.status later, through collectFormData.
     */
    public final void clearEditStatus() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1217984457")) {
            surgeon.surgeon$dispatch("-1217984457", new Object[]{this});
            return;
        }
        this.editIcon.setImageResource(DrawableRes4.emoji_select_empty);
        this.editText.setText("");
        this.currentStatus.icon = null;
        this.currentStatus.emojiKey = null;
    }

    /**
     * Long term is stored as customEndTime 0, and ext is created when missing. isModified also
     * reads a missing ext as 0, so choosing long term on a status without an ext does not count as
     * a change.
     */
    public final void setLongTermEndTime(DtCommonListItemView dtCommonListItemView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-595407706")) {
            surgeon.surgeon$dispatch("-595407706", new Object[]{this, dtCommonListItemView});
            return;
        }
        dtCommonListItemView.setActionTitle(getString(StringRes4.dt_ownness_longterm_title));
        if (this.currentStatus.ext == null) {
            this.currentStatus.ext = new OwnnessExtObject();
        }
        this.currentStatus.ext.customEndTime = 0L;
    }

    /**
     * Treats null and the empty string as equal. Example: (null, "") returns true through the
     * first branch, while TextUtils.equals alone would return false.
     */
    public final boolean isSameText(String text, String otherText) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-145557860")) {
            return (Boolean) surgeon.surgeon$dispatch("-145557860", new Object[]{this, text, otherText});
        }
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(otherText)) {
            return true;
        }
        return TextUtils.equals(text, otherText);
    }

    /**
     * A serialized OwnnessBriefObject extra takes priority, and the URI is then ignored. Otherwise
     * the data URI must carry a non-empty uniqueKey query parameter, or false is returned and
     * initViews finishes the activity.
     */
    public final boolean parseIntent() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-349358543")) {
            return (Boolean) surgeon.surgeon$dispatch("-349358543", new Object[]{this});
        }
        Serializable serializable = getIntent().getSerializableExtra("intent_key_working_status");
        if (serializable instanceof OwnnessBriefObject) {
            this.briefObject = (OwnnessBriefObject) serializable;
            return true;
        }
        Uri uri = getIntent().getData();
        // uriUniqueKey is assigned inside the condition, so it holds the query value even when
        // that value is empty and false is returned.
        if (uri == null || TextUtils.isEmpty(this.uriUniqueKey = uri.getQueryParameter("uniqueKey"))) {
            return false;
        }
        this.briefObject.uniqueKey = this.uriUniqueKey;
        this.pageTitle = uri.getQueryParameter("title");
        // A missing onlyShowReply parameter falls back to the default of false passed here.
        this.onlyShowReply = NumberParser.parseBoolean(uri.getQueryParameter("onlyShowReply"), false);
        return true;
    }

    /**
     * Checks run in this order and stop at the first difference: custom text, icon and emojiKey;
     * duration; custom end time; the autoReply flag; the reply list size; and the selected flag of
     * each reply. Reply text content is not compared. As a side effect, both reply lists are set
     * to empty lists when null and are sorted in place.
     */
    public final boolean isModified() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1116453705")) {
            return (Boolean) surgeon.surgeon$dispatch("1116453705", new Object[]{this});
        }
        if (this.originalStatus == null || this.currentStatus == null) {
            return false;
        }
        if (this.currentStatus.showType == OwnnessType.TYPE_USER_CUSTOM) {
            if (!isSameText(this.originalStatus.status, this.currentStatus.status)) {
                return true;
            }
            if (!isSameText(this.originalStatus.icon, this.currentStatus.icon)) {
                return true;
            }
            if (!isSameText(this.originalStatus.emojiKey, this.currentStatus.emojiKey)) {
                return true;
            }
        }
        // Duration is compared only when the original has an ext and the current status has a
        // durationConfig.
        OwnnessExtObject originalExt = this.originalStatus.ext;
        if (originalExt != null && this.currentStatus.ext.durationConfig != null && originalExt.duration != this.currentStatus.ext.duration) {
            return true;
        }
        if (this.currentStatus.showType == OwnnessType.TYPE_USER_CUSTOM) {
            // For custom statuses a missing ext counts as end time 0 (long term) on either side.
            long originalEndTime = originalExt == null ? 0L : originalExt.customEndTime;
            long currentEndTime = this.currentStatus.ext == null ? 0L : this.currentStatus.ext.customEndTime;
            if (originalEndTime != currentEndTime) {
                return true;
            }
        }
        if (this.originalStatus.autoReply != this.currentStatus.autoReply) {
            return true;
        }
        // Null lists are replaced with empty ones so the size check and the loop below can read
        // them.
        if (this.originalStatus.replyTextList == null) {
            this.originalStatus.replyTextList = new ArrayList<>();
        }
        if (this.currentStatus.replyTextList == null) {
            this.currentStatus.replyTextList = new ArrayList<>();
        }
        if (this.originalStatus.replyTextList.size() != this.currentStatus.replyTextList.size()) {
            return true;
        }
        // Both lists are sorted by textId first, so the same texts in a different order still line
        // up. Example: original [a(selected), b] and current [b, a(selected)] both become [b,
        // a(selected)], and no change is reported.
        sortReplyItems(this.originalStatus.replyTextList);
        sortReplyItems(this.currentStatus.replyTextList);
        int size = this.currentStatus.replyTextList.size();
        for (int i = 0; i < size; i++) {
            AutoReplyTextItem lastItem = this.originalStatus.replyTextList.get(i);
            AutoReplyTextItem item = this.currentStatus.replyTextList.get(i);
            if (!(lastItem == null && item == null)) {
                if (lastItem == null || item == null) {
                    return true;
                }
                if (lastItem.selected != item.selected) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Counts user-added texts (not preset and not a local row). At 10 or more, a limit toast is
     * shown and nothing opens, so preset texts never count toward the cap. Otherwise the reply
     * editor opens in add mode under request code 1, and its result comes back through
     * handleReplyEditResult.
     */
    public final void openAddReplyEditor(@NonNull AutoReplyTextItem replyItem) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "17986880")) {
            surgeon.surgeon$dispatch("17986880", new Object[]{this, replyItem});
            return;
        }
        int i = 0;
        for (AutoReplyTextItem item : this.replyItems) {
            if (item != null && !item.preset && !isLocalItem(item)) {
                i++;
            }
        }
        if (i >= 10) {
            DtToastTool.showToast(getString(StringRes4.dt_ownness_add_custom_limit), Toast.LENGTH_SHORT);
            return;
        }
        Intent intent = new Intent(this, WorkingStatusEditReplyContentActivity.class);
        intent.putExtra("intent_key_working_status_add", true);
        intent.putExtra("intent_key_auto_reply_id", replyItem.textId);
        intent.putExtra("intent_key_auto_reply_text", replyItem.text);
        if (!TextUtils.isEmpty(this.briefObject.uniqueKey)) {
            intent.putExtra("intent_key_working_status_key", this.briefObject.uniqueKey);
        }
        startActivityForResult(intent, 1);
    }

    /**
     * Single selection: every selected row is cleared and its textId kept in lastSelectedTextId,
     * then the row at position is set. Choosing the row that is already selected clears and
     * re-sets it in the same pass, so lastSelectedTextId becomes its own id. A position outside
     * the list only clears.
     */
    public final void selectReplyItem(int position) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-394563845")) {
            surgeon.surgeon$dispatch("-394563845", new Object[]{this, position});
            return;
        }
        for (int i = 0; i < this.replyItems.size(); i++) {
            AutoReplyTextItem replyItem = this.replyItems.get(i);
            if (replyItem != null) {
                if (replyItem.selected) {
                    replyItem.selected = false;
                    this.adapter.notifyItemChanged(i);
                    this.lastSelectedTextId = replyItem.textId;
                }
                if (position == i) {
                    replyItem.selected = true;
                    this.adapter.notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Builds a new selected item from the editor's extras and turns autoReply on. In add mode the
     * item goes to the top, is selected and scrolled into view. In edit mode the existing row is
     * found with indexOf, so it depends on AutoReplyTextItem's equals; if no row matches, nothing
     * changes.
     */
    public final void handleReplyEditResult(@NonNull Intent intent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "684367532")) {
            surgeon.surgeon$dispatch("684367532", new Object[]{this, intent});
            return;
        }
        String replyId = intent.getStringExtra("intent_key_auto_reply_id");
        if (this.currentStatus.replyTextList == null) {
            this.currentStatus.replyTextList = new ArrayList<>();
        }
        CharSequence charSequenceExtra = intent.getCharSequenceExtra("intent_key_auto_reply_text");
        Serializable replyAt = intent.getSerializableExtra("intent_key_auto_reply_at_uid");
        AutoReplyTextItem item = new AutoReplyTextItem();
        item.textId = replyId;
        item.text = charSequenceExtra;
        // The mention map is kept only when the extra arrived as a HashMap.
        if (replyAt instanceof HashMap) {
            item.atUidMap = (Map) replyAt;
        }
        item.selected = true;
        this.currentStatus.autoReply = true;
        if (intent.getBooleanExtra("intent_key_working_status_add", false)) {
            this.replyItems.add(0, item);
            this.adapter.notifyItemInserted(0);
            selectReplyItem(0);
            this.recyclerView.scrollToPosition(0);
            return;
        }
        int index = this.replyItems.indexOf(item);
        if (index > -1) {
            this.replyItems.set(index, item);
            this.adapter.notifyItemChanged(index);
            selectReplyItem(index);
        }
    }

    /**
     * A dynamic emoji is stored as emojiKey and any other choice as icon, and the other field is
     * cleared so that only one of the two is set. The current text is kept, and the keyboard is
     * raised when the text is still empty.
     */
    public final void handleEmojiResult(@NonNull Intent intent) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-901720452")) {
            surgeon.surgeon$dispatch("-901720452", new Object[]{this, intent});
            return;
        }
        String emojiKey = intent.getStringExtra("emoji");
        String emojiType = intent.getStringExtra("emoji_type");
        String text = this.editText.getText().toString();
        if (TextUtils.equals(emojiType, "emoji_type_dynamic")) {
            this.currentStatus.emojiKey = emojiKey;
            this.currentStatus.icon = null;
            updateStatusEdit(emojiKey, null, text);
        } else {
            this.currentStatus.icon = emojiKey;
            this.currentStatus.emojiKey = null;
            updateStatusEdit(null, emojiKey, text);
        }
        if (TextUtils.isEmpty(text)) {
            scheduleEmojiKeyboard();
        }
    }

    /**
     * Copies six fields into a new brief object. A null input gives an empty brief object instead
     * of null.
     */
    public final OwnnessBriefObject toBriefObject(OwnnessObject ownnessObject) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1077863385")) {
            return (OwnnessBriefObject) surgeon.surgeon$dispatch("-1077863385", new Object[]{this, ownnessObject});
        }
        OwnnessBriefObject ownnessBriefObject = new OwnnessBriefObject();
        if (ownnessObject != null) {
            ownnessBriefObject.emojiKey = ownnessObject.emojiKey;
            ownnessBriefObject.icon = ownnessObject.icon;
            ownnessBriefObject.showType = ownnessObject.showType;
            ownnessBriefObject.status = ownnessObject.status;
            ownnessBriefObject.type = ownnessObject.type;
            ownnessBriefObject.uniqueKey = ownnessObject.uniqueKey;
        }
        return ownnessBriefObject;
    }

    /**
     * TYPE_USER_CUSTOM and SHOW_TYPE_ADD get the editable row with the icon picker and a delayed
     * keyboard. Any other type gets a read-only item with a title of up to two lines. In
     * reply-only mode both rows, the save button and the heading are then hidden, whatever the
     * type.
     */
    public final void showStatusHeader(OwnnessBriefObject ownnessBriefObject) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2001796825")) {
            surgeon.surgeon$dispatch("-2001796825", new Object[]{this, ownnessBriefObject});
            return;
        }
        OwnnessType showType = ownnessBriefObject.showType;
        if (showType != OwnnessType.TYPE_USER_CUSTOM && showType != OwnnessType.SHOW_TYPE_ADD) {
            this.statusEditLayout.setVisibility(View.GONE);
            this.statusItemView.setVisibility(View.VISIBLE);
            this.statusItemView.setTitleText(ownnessBriefObject.status);
            this.statusItemView.setTitleMaxLines(2);
            this.statusItemView.setIconMode(1);
            IMInterface.getInstance().showTagView(this.statusItemView.getCommonImageView(), ownnessBriefObject.emojiKey,
                    ownnessBriefObject.icon, ownnessBriefObject.status, true);
        } else {
            this.statusItemView.setVisibility(View.GONE);
            this.statusEditLayout.setVisibility(View.VISIBLE);
            this.editIcon.setVisibility(View.VISIBLE);
            // An existing icon or emoji is drawn only when one of them is set; otherwise the icon
            // view keeps its current image.
            if (!TextUtils.isEmpty(ownnessBriefObject.icon) || !TextUtils.isEmpty(ownnessBriefObject.emojiKey)) {
                IMInterface.getInstance().showTagView(this.editIcon, ownnessBriefObject.emojiKey, ownnessBriefObject.icon,
                        ownnessBriefObject.status, true);
            }
            scheduleEmojiKeyboard();
        }
        if (this.onlyShowReply) {
            ViewUtils.setVisibility(this.saveButton, View.GONE);
            ViewUtils.setVisibility(this.statusEditLayout, View.GONE);
            ViewUtils.setVisibility(this.statusItemView, View.GONE);
            ViewUtils.setVisibility(findViewById(IdRes2.tv_set_working_status), View.GONE);
        }
    }

    /**
     * collectFormData must run first, because validateStatus reads the status text and duration
     * that it copies into currentStatus.
     */
    public final void saveCurrentStatus() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "665585268")) {
            surgeon.surgeon$dispatch("665585268", new Object[]{this});
            return;
        }
        collectFormData();
        if (validateStatus()) {
            this.presenter.saveStatus(this.currentStatus);
        }
    }

    /**
     * Puts the text in the field with the cursor at its end. A dynamic emoji is drawn through
     * showTagView only when the emotion manager is loaded and the emotion has a URL. Otherwise the
     * static icon resource is used, and a result of 0 or less shows the empty placeholder.
     */
    public final void updateStatusEdit(String emojiKey, String icon, String status) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-572134294")) {
            surgeon.surgeon$dispatch("-572134294", new Object[]{this, emojiKey, icon, status});
            return;
        }
        this.editText.setText(status);
        this.editText.setSelection(this.editText.getText().length());
        if (!TextUtils.isEmpty(emojiKey) && EmotionManager.getInstance().isLoaded()) {
            DynamicEmotionObject emotion = EmotionManager.getInstance().getEmotion(emojiKey);
            if (emotion != null && !TextUtils.isEmpty(emotion.getUrl())) {
                IMInterface.getInstance().showTagView(this.editIcon, emojiKey, icon, status, true);
                return;
            }
        }
        int res = EmojiIconUtils.getIconRes(icon);
        if (res > 0) {
            this.editIcon.setImageResource(res);
        } else {
            this.editIcon.setImageResource(DrawableRes4.emoji_select_empty);
        }
    }

    /**
     * A valid time is shown formatted on the row and stored as customEndTime, with ext created
     * when missing.
     */
    public final void setEndTime(DtCommonListItemView dtCommonListItemView, long endTime) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-475801037")) {
            surgeon.surgeon$dispatch("-475801037", new Object[]{this, dtCommonListItemView, endTime});
            return;
        }
        // A time that is not in the future raises a toast and is not stored.
        if (endTime <= ActivityUtils.getCurrentTime()) {
            ActivityUtils.showToast(StringRes4.dt_ownness_endtime_invalid);
            return;
        }
        dtCommonListItemView.setActionTitle(DateUtils.formatDateTime(endTime));
        if (this.currentStatus.ext == null) {
            this.currentStatus.ext = new OwnnessExtObject();
        }
        this.currentStatus.ext.customEndTime = endTime;
    }

    /**
     * Returns early while the previous sheet is still showing. Row 0 sets long term and row 1
     * opens the date picker.
     */
    public final void showEndTimeOptions(DtCommonListItemView dtCommonListItemView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1906956657")) {
            surgeon.surgeon$dispatch("-1906956657", new Object[]{this, dtCommonListItemView});
            return;
        }
        Dialog dialog = this.endTimeDialog;
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        List<DtActionSheetItemBuilder> list = new ArrayList<>();
        list.add(new DtActionSheetItemBuilder(this).setStyle(new ActionSheetItemStyle()).setContentText(StringRes4.dt_ownness_longterm_title));
        list.add(new DtActionSheetItemBuilder(this).setStyle(new ActionSheetItemStyle()).setContentText(StringRes4.dt_org_apply_form_customize));
        AlertDialog.Builder builder = new DtActionSheet.Builder(this);
        builder.setTitle(StringRes4.dt_ownness_endtime_title);
        builder.setAdapter(new ActionSheetItemAdapter(this, list), new DialogInterface.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "780393533")) {
                    surgeon.surgeon$dispatch("780393533", new Object[]{this, dialog, which});
                    return;
                }
                dialog.dismiss();
                if (which == 0) {
                    WorkingStatusDetailActivity.this.setLongTermEndTime(dtCommonListItemView);
                } else if (which == 1) {
                    WorkingStatusDetailActivity.this.showDatePicker(dtCommonListItemView);
                }
            }
        });
        this.endTimeDialog = builder.create();
        this.endTimeDialog.show();
    }

    /**
     * Edit opens the reply editor in edit mode with the text, id and mention map under request
     * code 1. Delete passes the status key, text id and selected flag to the presenter and leaves
     * replyItems unchanged; onAutoReplyTextRemoved does the removal.
     */
    public final void showReplyItemMenu(AutoReplyTextItem replyItem) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-95415699")) {
            surgeon.surgeon$dispatch("-95415699", new Object[]{this, replyItem});
            return;
        }
        String[] items = {getString(StringRes4.common_edit), getString(StringRes4.dt_common_delete)};
        new DDAlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "283251180")) {
                    surgeon.surgeon$dispatch("283251180", new Object[]{this, dialog, which});
                    return;
                }
                if (which == 0) {
                    Intent intent = new Intent(WorkingStatusDetailActivity.this, WorkingStatusEditReplyContentActivity.class);
                    intent.putExtra("intent_key_working_status_add", false);
                    intent.putExtra("intent_key_auto_reply_id", replyItem.textId);
                    intent.putExtra("intent_key_auto_reply_at_uid", (HashMap) replyItem.atUidMap);
                    intent.putExtra("intent_key_auto_reply_text", replyItem.text);
                    if (!TextUtils.isEmpty(WorkingStatusDetailActivity.this.briefObject.uniqueKey)) {
                        intent.putExtra("intent_key_working_status_key", WorkingStatusDetailActivity.this.briefObject.uniqueKey);
                    }
                    WorkingStatusDetailActivity.this.startActivityForResult(intent, 1);
                } else if (which == 1) {
                    WorkingStatusDetailActivity.this.presenter.deleteAutoReplyText(
                            WorkingStatusDetailActivity.this.currentStatus.uniqueKey, replyItem.textId, replyItem.selected);
                }
            }
        }).create().show();
    }

    /**
     * Only index 0 acts, and only when the brief object has a key; the cancel entry just lets the
     * dialog close.
     */
    public final void showDeleteMenu() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-84845830")) {
            surgeon.surgeon$dispatch("-84845830", new Object[]{this});
            return;
        }
        String[] items = {getString(StringRes4.dt_common_delete), getString(StringRes4.cancel)};
        new DDAlertDialog.Builder(this).setItems(items, new DialogInterface.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-2040776659")) {
                    surgeon.surgeon$dispatch("-2040776659", new Object[]{this, dialog, which});
                    return;
                }
                if (which == 0 && !TextUtils.isEmpty(WorkingStatusDetailActivity.this.briefObject.uniqueKey)) {
                    WorkingStatusDetailActivity.this.presenter.deleteOwnnessByKey(WorkingStatusDetailActivity.this.briefObject.uniqueKey);
                }
            }
        }).create().show();
    }

    /**
     * The picker opens at the stored custom end time when it is greater than 0, and at the current
     * time otherwise. A picked time goes through setEndTime, which refuses times that are not in
     * the future. The clear and cancel callbacks do nothing.
     */
    public final void showDatePicker(DtCommonListItemView dtCommonListItemView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1099302366")) {
            surgeon.surgeon$dispatch("1099302366", new Object[]{this, dtCommonListItemView});
            return;
        }
        long limitTime = ActivityUtils.getCurrentTime();
        OwnnessExtObject ext = this.currentStatus.ext;
        if (ext != null && ext.customEndTime > 0L) {
            limitTime = ext.customEndTime;
        }
        SelectDateDialog dialog = new SelectDateDialog(this, SelectDateDialog.INTERVAL.INTERVAL_ONE);
        dialog.setShowClearButton(false);
        dialog.setShowDate(true);
        dialog.setShowTime(true);
        dialog.setSelectedTime(limitTime);
        dialog.setOnDateSelectListener(new SelectDateDialog.OnDateSelectListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClearTime() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1049220881")) {
                    surgeon.surgeon$dispatch("-1049220881", new Object[]{this});
                }
            }

            @Override
            public void onDateSelectCanceled() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "44332958")) {
                    surgeon.surgeon$dispatch("44332958", new Object[]{this});
                }
            }

            @Override
            public void onDateSelected(long selectedTime) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-843998644")) {
                    surgeon.surgeon$dispatch("-843998644", new Object[]{this, selectedTime});
                    return;
                }
                WorkingStatusDetailActivity.this.setEndTime(dtCommonListItemView, selectedTime);
            }
        });
        dialog.show();
    }

    /**
     * Returns without a dialog when ext is null. Labels follow durationConfig, with -1 shown as
     * the no-limit text, and a cancel entry is appended. Example: config [d1, -1] gives [formatted
     * d1, no limit, cancel]; tapping index 1 stores duration -1 and shows the no-limit label on
     * the row.
     */
    public final void showDurationPicker(DtCommonListItemView dtCommonListItemView) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "902094937")) {
            surgeon.surgeon$dispatch("902094937", new Object[]{this, dtCommonListItemView});
            return;
        }
        if (this.currentStatus.ext == null) {
            return;
        }
        List<String> items = new ArrayList<>();
        List<Long> durationConfig = this.currentStatus.ext.durationConfig;
        if (durationConfig != null) {
            for (Long value : durationConfig) {
                long duration = value;
                items.add(duration == -1L ? getString(StringRes4.dt_ownness_no_limit) : DateUtils.formatDuration(this, duration, true, true));
            }
            items.add(getString(StringRes4.cancel));
        }
        final String[] options = (String[]) items.toArray(new String[0]);
        new DDAlertDialog.Builder(this).setItems(options, new DialogInterface.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1190545924")) {
                    surgeon.surgeon$dispatch("-1190545924", new Object[]{this, dialog, which});
                    return;
                }
                // The last option is "cancel"
                if (which == options.length - 1) {
                    dialog.dismiss();
                } else {
                    List<Long> durationConfig = WorkingStatusDetailActivity.this.currentStatus.ext.durationConfig;
                    // The bound check keeps an index beyond the config from being read; the label
                    // is still shown on the row.
                    if (durationConfig != null && which < durationConfig.size()) {
                        WorkingStatusDetailActivity.this.currentStatus.ext.duration = durationConfig.get(which).longValue();
                    }
                    dtCommonListItemView.setActionTitle(options[which]);
                }
            }
        }).create().show();
    }

    /**
     * Starts from an empty status, mapping SHOW_TYPE_ADD to TYPE_USER_CUSTOM, and clones it so
     * isModified has a baseline even before any load. The key comes from the brief object, or else
     * from the URI. With a key, rows are built later in onShowStatus; without one, only the local
     * rows are built here.
     */
    public final void initData() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2116795127")) {
            surgeon.surgeon$dispatch("-2116795127", new Object[]{this});
            return;
        }
        this.currentStatus = new OwnnessObject();
        if (this.briefObject.showType == OwnnessType.SHOW_TYPE_ADD) {
            this.currentStatus.showType = OwnnessType.TYPE_USER_CUSTOM;
        }
        this.originalStatus = this.currentStatus.clone();
        String uniqueKey = this.briefObject.uniqueKey;
        if (TextUtils.isEmpty(uniqueKey)) {
            uniqueKey = this.uriUniqueKey;
        }
        if (!TextUtils.isEmpty(uniqueKey)) {
            this.presenter.getDetail(uniqueKey);
        } else {
            buildReplyItems(null);
        }
    }

    /**
     * Shown on back press when isModified is true. Use saves through saveCurrentStatus, and not
     * use discards the edits by finishing.
     */
    public final void showEnableConfirmDialog() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2068982935")) {
            surgeon.surgeon$dispatch("-2068982935", new Object[]{this});
            return;
        }
        DDAppCompatAlertDialog.Builder builder = new DDAppCompatAlertDialog.Builder(this);
        builder.setMessage(getString(StringRes4.dt_ownness_use_alert_title));
        builder.setPositiveButton(StringRes4.dt_ownness_use, new DialogInterface.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1901102255")) {
                    surgeon.surgeon$dispatch("1901102255", new Object[]{this, dialog, which});
                    return;
                }
                WorkingStatusDetailActivity.this.saveCurrentStatus();
            }
        });
        builder.setNegativeButton(StringRes4.dt_ownness_not_use, new DialogInterface.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-422925584")) {
                    surgeon.surgeon$dispatch("-422925584", new Object[]{this, dialog, which});
                    return;
                }
                WorkingStatusDetailActivity.this.finish();
            }
        });
        builder.show();
    }

    /**
     * Recreates currentStatus the same way initData does when it is still null. Custom text and
     * type are copied from the form. replyTextList is rebuilt in screen order from the non-local
     * rows, and autoReply is true when any of them is selected. Example: [none(selected), t1, add,
     * tips] gives replyTextList [t1] and autoReply false.
     */
    public final void collectFormData() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1433252979")) {
            surgeon.surgeon$dispatch("-1433252979", new Object[]{this});
            return;
        }
        if (this.currentStatus == null) {
            this.currentStatus = new OwnnessObject();
            if (this.briefObject.showType == OwnnessType.SHOW_TYPE_ADD) {
                this.currentStatus.showType = OwnnessType.TYPE_USER_CUSTOM;
            }
            this.originalStatus = this.currentStatus.clone();
        }
        if (this.currentStatus.showType == OwnnessType.TYPE_USER_CUSTOM) {
            this.currentStatus.status = this.editText.getText().toString();
            this.currentStatus.type = OwnnessType.TYPE_USER_CUSTOM.getType();
        }
        this.currentStatus.autoReply = false;
        if (this.currentStatus.replyTextList == null) {
            this.currentStatus.replyTextList = new ArrayList<>();
        } else {
            this.currentStatus.replyTextList.clear();
        }
        for (AutoReplyTextItem replyItem : this.replyItems) {
            if (replyItem == null || isLocalItem(replyItem)) {
                continue;
            }
            if (replyItem.selected) {
                this.currentStatus.autoReply = true;
            }
            this.currentStatus.replyTextList.add(replyItem);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "442359957")) {
            surgeon.surgeon$dispatch("442359957", new Object[]{this, requestCode, resultCode, data});
            return;
        }
        // Request 0 is the emoji picker and 1 is the reply editor. Other results
        // are ignored here, but super is always called.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 0) {
                handleEmojiResult(data);
            } else if (requestCode == 1) {
                handleReplyEditResult(data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Removes the first row with a matching textId, where index counts the rows before it. If that
     * row was selected, its id is kept in lastSelectedTextId and the none row is selected, so the
     * list still has a choice. A local broadcast then tells other screens to refresh. Example:
     * [none, a, b(selected), add] with b removed notifies index 2 and selects none.
     */
    @Override
    public void onAutoReplyTextRemoved(String textId) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1383333270")) {
            surgeon.surgeon$dispatch("1383333270", new Object[]{this, textId});
            return;
        }
        int index = 0;
        boolean selected = false;
        Iterator<AutoReplyTextItem> iterator = this.replyItems.iterator();
        while (iterator.hasNext()) {
            AutoReplyTextItem replyItem = iterator.next();
            if (replyItem == null || !TextUtils.equals(textId, replyItem.textId)) {
                index++;
                continue;
            }
            iterator.remove();
            if (replyItem.selected) {
                this.lastSelectedTextId = replyItem.textId;
                selected = true;
            }
            break;
        }
        this.adapter.notifyItemRemoved(index);
        if (selected) {
            for (int i = 0; i < this.replyItems.size(); i++) {
                AutoReplyTextItem item = this.replyItems.get(i);
                if (item != null && item.type == AutoReplyTextType.LOCAL_ITEM_NONE) {
                    item.selected = true;
                    this.adapter.notifyItemChanged(i);
                }
            }
        }
        Intent intent = new Intent("action_update_working_status");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * The form is collected first in every path, so isModified and the reply-only request both see
     * what is on screen. In full mode, a change opens the confirm dialog and no change finishes
     * the activity.
     */
    @Override
    public void onBackPressed() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-43342805")) {
            surgeon.surgeon$dispatch("-43342805", new Object[]{this});
            return;
        }
        collectFormData();
        if (this.onlyShowReply) {
            AutoReplyTextItem selectedItem = null;
            // The loop keeps the last selected row it meets, not the first.
            for (AutoReplyTextItem item : this.replyItems) {
                if (item != null && item.selected) {
                    selectedItem = item;
                }
            }
            if (selectedItem == null) {
                LogUtils.info("selected reply is null.");
                finish();
                return;
            }
            UpdateTextSelectedStatusReqModel request = new UpdateTextSelectedStatusReqModel();
            request.ownnessKey = this.uriUniqueKey;
            String content;
            // Choosing none sends an unselect for the previously selected text with empty content;
            // any other row sends a select with its text.
            if (selectedItem.isNone()) {
                request.textId = this.lastSelectedTextId;
                request.isSelected = 0;
                content = "";
            } else {
                request.textId = selectedItem.textId;
                request.isSelected = 1;
                content = String.valueOf(selectedItem.text);
            }
            // With no text id there is nothing to send to the presenter, so the success path runs
            // directly, publishing the content and finishing.
            if (TextUtils.isEmpty(request.textId)) {
                updateSelectedSuccess(content);
            } else {
                this.presenter.updateTextSelectedStatus(content, request);
            }
        } else if (isModified()) {
            showEnableConfirmDialog();
        } else {
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-685478057")) {
            return (Boolean) surgeon.surgeon$dispatch("-685478057", new Object[]{this, menu});
        }
        if (this.briefObject.showType == OwnnessType.TYPE_USER_CUSTOM) {
            // Item id 1 opens the delete menu and exists only for custom statuses. It is always
            // kept in the toolbar.
            MenuItem menuItem = menu.add(0, 1, 0, StringRes4.more);
            menuItem.setIcon(ViewUtils.getIconDrawable(StringRes4.icon_more, ColorRes2.ui_common_level1_base_color));
            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Home goes through onBackPressed so it follows the same save and confirm rules, and returns
     * false there. Item 1 opens the delete menu and then falls through to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1847041103")) {
            return (Boolean) surgeon.surgeon$dispatch("1847041103", new Object[]{this, item});
        }
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return false;
        }
        if (item.getItemId() == 1) {
            showDeleteMenu();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A null result is ignored. The loaded object becomes currentStatus, and the header is redrawn
     * only when the screen was opened from a URI, because an intent brief object already drew it
     * in initViews.
     */
    @Override
    public void onShowStatus(OwnnessObject holdObject) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-296818313")) {
            surgeon.surgeon$dispatch("-296818313", new Object[]{this, holdObject});
            return;
        }
        if (holdObject == null) {
            return;
        }
        this.currentStatus = holdObject;
        this.adapter.setOwnnessObject(holdObject);
        updateStatusEdit(holdObject.emojiKey, holdObject.icon, holdObject.status);
        if (!TextUtils.isEmpty(this.uriUniqueKey)) {
            this.editText.requestFocus();
            showStatusHeader(toBriefObject(this.currentStatus));
        }
        // Replies are sorted before the rows are built, so the list shows them in descending
        // textId order.
        sortReplyItems(holdObject.replyTextList);
        // An unset duration takes the first configured value before the clone, so the default is
        // not counted as a change and validateStatus accepts it. Example: config [d1, d2] with
        // duration 0 stores d1.
        if (holdObject.ext != null && holdObject.ext.duration == 0 && !CollectionUtils2.isEmpty(holdObject.ext.durationConfig)) {
            holdObject.ext.duration = holdObject.ext.durationConfig.get(0).longValue();
        }
        buildReplyItems(holdObject);
        // The baseline is cloned only after the default duration and the sorting, so it matches
        // what the user first sees.
        this.originalStatus = holdObject.clone();
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Order matters: parseIntent must succeed before titles and views are set up, the adapter is
     * given replyItems itself, and the header is drawn from the brief object before initData
     * starts loading.
     */
    @Override
    public void initViews() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-959884549")) {
            surgeon.surgeon$dispatch("-959884549", new Object[]{this});
            return;
        }
        if (!parseIntent()) {
            finish();
            return;
        }
        if (!TextUtils.isEmpty(this.pageTitle)) {
            setTitle(this.pageTitle);
        } else {
            setTitle(StringRes4.dt_ownness_item_detail_title);
        }
        this.editIcon = (ImageView) findViewById(IdRes2.edit_icon);
        this.editText = (EditText) findViewById(IdRes2.edit_text);
        View viewClear = findViewById(IdRes2.edit_clear);
        this.saveButton = (DtButton) findViewById(IdRes2.btn_save);
        this.recyclerView = (RecyclerView) findViewById(IdRes2.recycler_view);
        this.statusItemView = (DtCommonListItemView) findViewById(IdRes2.item_working_status);
        this.statusEditLayout = findViewById(IdRes2.ll_working_status_edit);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.addItemDecoration(new DividerItemDecoration(this));
        this.adapter = new WorkingStatusDetailAdapter(this, this.replyItems);
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener(new OnItemClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onItemClick(View view, int position) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1723648239")) {
                    surgeon.surgeon$dispatch("1723648239", new Object[]{this, view, position});
                    return;
                }
                // Hides the keyboard, then routes by row type: the add row opens the editor, and
                // the duration and end-time rows pass their view as a DtCommonListItemView so its
                // action title can be updated. Any other row, tips rows included, goes to
                // selectReplyItem.
                if (WorkingStatusDetailActivity.this.replyItems != null && position >= 0
                        && position < WorkingStatusDetailActivity.this.replyItems.size()) {
                    ActivityUtils.hideSoftInput(WorkingStatusDetailActivity.this.getActivity(), WorkingStatusDetailActivity.this.editText);
                    AutoReplyTextItem replyItem = WorkingStatusDetailActivity.this.replyItems.get(position);
                    if (replyItem == null) {
                        return;
                    }
                    if (replyItem.type == AutoReplyTextType.LOCAL_ITEM_ADD) {
                        WorkingStatusDetailActivity.this.openAddReplyEditor(replyItem);
                    } else if (replyItem.type == AutoReplyTextType.LOCAL_ITEM_DURATION) {
                        WorkingStatusDetailActivity.this.showDurationPicker((DtCommonListItemView) view);
                    } else if (replyItem.type == AutoReplyTextType.LOCAL_ITEM_END_TIME) {
                        WorkingStatusDetailActivity.this.showEndTimeOptions((DtCommonListItemView) view);
                    } else {
                        WorkingStatusDetailActivity.this.selectReplyItem(position);
                    }
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-59121397")) {
                    surgeon.surgeon$dispatch("-59121397", new Object[]{this, view, position});
                    return;
                }
                AutoReplyTextItem replyItem = WorkingStatusDetailActivity.this.replyItems.get(position);
                // The edit and delete menu is offered only for TYPE_DEFAULT rows; local rows
                // ignore long presses.
                if (replyItem != null && replyItem.type == AutoReplyTextType.TYPE_DEFAULT) {
                    WorkingStatusDetailActivity.this.showReplyItemMenu(replyItem);
                }
            }

            @Override
            public void onItemChecked(View view, int position, boolean checked) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-281928412")) {
                    surgeon.surgeon$dispatch("-281928412", new Object[]{this, view, position, checked});
                    return;
                }
                // The adapter's checkbox sets bizUpdate to 1 when checked and 0 when not.
                WorkingStatusDetailActivity.this.currentStatus.bizUpdate = checked ? 1 : 0;
            }
        });
        this.editIcon.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "87434374")) {
                    surgeon.surgeon$dispatch("87434374", new Object[]{this, v});
                    return;
                }
                Intent intent = new Intent(WorkingStatusDetailActivity.this, SelectEmojiActivity.class);
                intent.putExtra("intent_key_working_status_flag", true);
                // Request code 0 brings the chosen emoji back through handleEmojiResult.
                WorkingStatusDetailActivity.this.startActivityForResult(intent, 0);
            }
        });
        viewClear.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1922669467")) {
                    surgeon.surgeon$dispatch("-1922669467", new Object[]{this, v});
                    return;
                }
                WorkingStatusDetailActivity.this.clearEditStatus();
            }
        });
        showStatusHeader(this.briefObject);
        this.saveButton.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "362193988")) {
                    surgeon.surgeon$dispatch("362193988", new Object[]{this, v});
                    return;
                }
                WorkingStatusDetailActivity.this.saveCurrentStatus();
            }
        });
        initData();
    }

    /**
     * Publishes the chosen text (empty when none was chosen) on the ownness channel under
     * set_auto_reply, then closes the screen.
     */
    @Override
    public void updateSelectedSuccess(String warning) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1965074414")) {
            surgeon.surgeon$dispatch("-1965074414", new Object[]{this, warning});
            return;
        }
        IUniqueChannel uniqueChannel = LightAppRuntimeReverseInterface.getInterfaceImpl().getUniqueChannel("ownness");
        JSONObject object = new JSONObject();
        object.put("text", warning);
        uniqueChannel.publish("set_auto_reply", true, object);
        finish();
    }

    /**
     * Six types mark rows that exist only on this screen. Any other type is a real reply text,
     * which collectFormData keeps and openAddReplyEditor counts.
     */
    public final boolean isLocalItem(@NonNull AutoReplyTextItem replyItem) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-487987886")) {
            return (Boolean) surgeon.surgeon$dispatch("-487987886", new Object[]{this, replyItem});
        }
        AutoReplyTextType autoReplyTextType = replyItem.type;
        if (autoReplyTextType != AutoReplyTextType.LOCAL_ITEM_NONE && autoReplyTextType != AutoReplyTextType.LOCAL_ITEM_ADD
                && autoReplyTextType != AutoReplyTextType.LOCAL_ITEM_DURATION && autoReplyTextType != AutoReplyTextType.LOCAL_ITEM_END_TIME
                && autoReplyTextType != AutoReplyTextType.LOCAL_ITEM_SYNC_SWITCH && autoReplyTextType != AutoReplyTextType.LOCAL_ITEM_REPLY_TIPS) {
            return false;
        }
        return true;
    }

    /**
     * Waits 500 ms on the main thread before showing the soft keyboard for editText, and skips it
     * if the activity is no longer alive by then.
     */
    public final void scheduleEmojiKeyboard() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1743753375")) {
            surgeon.surgeon$dispatch("1743753375", new Object[]{this});
            return;
        }
        MainThreadHandler2.getHandler().postDelayed(new Runnable() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void run() {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1957091089")) {
                    surgeon.surgeon$dispatch("-1957091089", new Object[]{this});
                    return;
                }
                if (ActivityUtils.isActivityAlive(WorkingStatusDetailActivity.this)) {
                    ActivityUtils.showSoftInput(WorkingStatusDetailActivity.this, WorkingStatusDetailActivity.this.editText);
                }
            }
        }, 500L);
    }

    public final void sortReplyItems(List<AutoReplyTextItem> list) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-563506250")) {
            surgeon.surgeon$dispatch("-563506250", new Object[]{this, list});
            return;
        }
        // A null list is left alone; the list is sorted in place.
        if (list == null) {
            return;
        }
        // Descending by text id; null items first
        Collections.sort(list, new Comparator<AutoReplyTextItem>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public int compare(AutoReplyTextItem t1, AutoReplyTextItem t2) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-336331783")) {
                    return (Integer) surgeon.surgeon$dispatch("-336331783", new Object[]{this, t1, t2});
                }
                if (t1 == null && t2 == null) {
                    return 0;
                }
                if (t1 == null) {
                    return -1;
                }
                if (t2 == null) {
                    return 1;
                }
                // Null or empty ids are written back to the items as "", so the sort changes the
                // items as well as their order.
                if (TextUtils.isEmpty(t1.textId)) {
                    t1.textId = "";
                }
                if (TextUtils.isEmpty(t2.textId)) {
                    t2.textId = "";
                }
                // Reversed String comparison, which is lexicographic. Example: ids "b", "a10",
                // "a9" sort to "b", "a9", "a10", because '9' is greater than '1'.
                return t2.textId.compareTo(t1.textId);
            }
        });
    }

    @Override
    public int getLayoutId() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1955139162")) {
            return (Integer) surgeon.surgeon$dispatch("1955139162", new Object[]{this});
        }
        return LayoutRes2.activity_working_status_edit;
    }

    /**
     * Divider that leaves out the trailing local items (tips, duration or end time).
     */
    public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {
        private static transient ISurgeon $surgeonFlag;
        public final Rect itemBounds = new Rect();
        /**
         * Number of trailing rows left without a divider. It stays 1 until onDraw first raises it
         * to 2 or 3, and it is never lowered.
         */
        public int skipCount = 1;
        public Drawable divider;

        public DividerItemDecoration(Context context) {
            // Orientation 1 is vertical, and the drawn line is the shape_divider drawable, not the
            // base class's own.
            super(context, 1);
            this.divider = ContextCompat.getDrawable(context, DrawableRes4.shape_divider);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-1568132992")) {
                surgeon.surgeon$dispatch("-1568132992", new Object[]{this, outRect, view, parent, state});
                return;
            }
            // The last skipCount rows get no offset and other rows take the base offsets; this
            // uses the skipCount value from the most recent onDraw.
            if (parent.getChildAdapterPosition(view) >= parent.getAdapter().getItemCount() - this.skipCount) {
                outRect.setEmpty();
            } else {
                super.getItemOffsets(outRect, view, parent, state);
            }
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-568746576")) {
                surgeon.surgeon$dispatch("-568746576", new Object[]{this, canvas, parent, state});
                return;
            }
            if (parent.getLayoutManager() != null && this.divider != null) {
                // The focus type skips three rows and a time row skips two. Example: [none, t1,
                // add, tips, endTime] with hasTimeItem skips tips and endTime, so the add row
                // still gets a line.
                if (WorkingStatusDetailActivity.this.briefObject.showType == OwnnessType.TYPE_IN_FOCUS) {
                    this.skipCount = 3;
                } else if (WorkingStatusDetailActivity.this.hasTimeItem) {
                    this.skipCount = 2;
                }
                canvas.save();
                int left;
                int right;
                // When the list clips to its padding, drawing is clipped to the padded area and
                // lines span only the inner width; otherwise they span the full width.
                if (parent.getClipToPadding()) {
                    left = parent.getPaddingLeft();
                    right = parent.getWidth() - parent.getPaddingRight();
                    canvas.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
                } else {
                    right = parent.getWidth();
                    left = 0;
                }
                int childCount = parent.getChildCount();
                int itemCount = parent.getAdapter().getItemCount();
                // Uses adapter positions, so the last skipCount rows of the list are left without a
                // divider.
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    if (parent.getChildAdapterPosition(child) >= itemCount - this.skipCount) {
                        continue;
                    }
                    parent.getDecoratedBoundsWithMargins(child, this.itemBounds);
                    // translationY is added so the line follows a row while it is animating.
                    int bottom = this.itemBounds.bottom + Math.round(child.getTranslationY());
                    // The line is drawn at the bottom edge of the decorated bounds, one intrinsic
                    // height tall.
                    this.divider.setBounds(left, bottom - this.divider.getIntrinsicHeight(), right, bottom);
                    this.divider.draw(canvas);
                }
                canvas.restore();
            }
        }
    }
}
