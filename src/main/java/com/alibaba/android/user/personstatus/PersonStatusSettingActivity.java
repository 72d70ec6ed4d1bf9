/*
 * Lets the user edit a personal status made of an optional emoji and a line of text, then save it
 * to the server. onCreate builds the views, pre-fills them from the current status, and starts two
 * requests whose results add tappable rows: preset statuses that fill the editor, and
 * attendance-related processes that open their own pages. The chosen emoji is kept in
 * selectedEmoji and the text in statusEdit. setStatus, clearStatus and the emoji picker result
 * change them and then go through updateClearButton, which also refreshes the Save menu item.
 * Every method first asks the instrumentation hook whether it handles that method's key and, if
 * so, hands the call over instead of running its own body.
 */
package com.alibaba.android.user.personstatus;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserProfileStore;
import com.alibaba.android.dingtalk.userbase.idl.AFlowProcessExtModel;
import com.alibaba.android.dingtalk.userbase.idl.OwnnessModel;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeObject;
import com.alibaba.android.dingtalk.userbase.model.PersonStatusObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalk.userbase.service.AFlowProcessIService;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.views.emoji.SelectEmojiActivity;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.idl.services.UserIService;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;

import java.util.List;

import unnamed.ActivityUtils;
import unnamed.AnimRes;
import unnamed.DrawableRes4;
import unnamed.EmojiResources;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.MainThreadHandler2;
import unnamed.PersonStatusHelper;
import unnamed.RpcResultCallback;
import unnamed.ServiceLocator2;
import unnamed.SpmTracker;
import unnamed.StringRes4;

public class PersonStatusSettingActivity extends UserBaseActivity {
    /**
     * Instrumentation hook checked at the top of every method; each anonymous class below declares
     * its own, so hooks are looked up per class.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * Emoji string currently chosen, or null when none. It is read by updateClearButton,
     * onCreateOptionsMenu and saveStatus, and written only by setStatus and clearStatus.
     */
    public String selectedEmoji;
    /**
     * These three views are assigned in initViews, so they are null until onCreate has set the
     * content view and called it; anything that touches them earlier would fail.
     */
    public View clearButton;
    public EditText statusEdit;
    public ImageView emojiIcon;

    /**
     * Resets both parts of the status in the editor only; nothing reaches the server until Save is
     * tapped, which then sends a cleared status.
     */
    public final void clearStatus() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1628504546")) {
            surgeon.surgeon$dispatch("1628504546", new Object[]{this});
            return;
        }
        // The emoji is cleared before the text so that the text watcher's updateClearButton call
        // already sees an empty selection; the explicit call afterwards refreshes the button and
        // menu from the fully cleared state in any case.
        selectedEmoji = null;
        emojiIcon.setImageResource(DrawableRes4.emoji_select_empty);
        statusEdit.setText("");
        updateClearButton();
    }

    /**
     * Fetches the preset status list once per screen; results go to showDefaultStatuses and
     * failures only produce an error toast.
     */
    public final void loadDefaultStatuses() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-256614475")) {
            surgeon.surgeon$dispatch("-256614475", new Object[]{this});
            return;
        }
        ServiceLocator2.getService(UserIService.class)
                .getStaticOwnnessList(new RpcResultCallback<List<OwnnessModel>>(SpmTracker.wrap(new ApiEventListener<List<OwnnessModel>>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onDataReceived(List<OwnnessModel> list) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-700075296")) {
                    surgeon.surgeon$dispatch("-700075296", new Object[]{this, list});
                    return;
                }
                PersonStatusSettingActivity.this.showDefaultStatuses(list);
            }

            @Override
            public void onException(String errorCode, String errorMessage) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "835384181")) {
                    surgeon.surgeon$dispatch("835384181", new Object[]{this, errorCode, errorMessage});
                    return;
                }
                // A failed fetch leaves the preset section unrevealed, since showDefaultStatuses
                // is never reached.
                ActivityUtils.showErrorToast(errorCode, errorMessage);
            }

            @Override
            public void onProgress(Object data, int progress) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "548414682")) {
                    surgeon.surgeon$dispatch("548414682", new Object[]{this, data, progress});
                }
            }
        }, ApiEventListener.class, this)) {});
    }

    /**
     * Reveals the preset section and adds one tappable row per preset, in list order, to the
     * container from the layout.
     */
    public final void showDefaultStatuses(List<OwnnessModel> list) {
        ISurgeon surgeon = $surgeonFlag;
        boolean support = InstrumentAPI.support(surgeon, "1539016651");
        int index = 0;
        if (support) {
            surgeon.surgeon$dispatch("1539016651", new Object[]{this, list});
            return;
        }
        // A null or empty list returns here without revealing the description, the frames or any
        // rows.
        if (list != null && list.size() != 0) {
            findViewById(IdRes2.default_items_des).setVisibility(View.VISIBLE);
            findViewById(IdRes2.default_items_container_top).setVisibility(View.VISIBLE);
            findViewById(IdRes2.default_items_container_bottom).setVisibility(View.VISIBLE);
            ViewGroup group = (ViewGroup) findViewById(IdRes2.default_items_container);
            int size = list.size();
            for (; index < size; index++) {
                OwnnessModel item = list.get(index);
                if (item != null) {
                    View view = View.inflate(this, LayoutRes2.activity_person_status_setting_default_item, null);
                    // EmojiResources maps the icon string to a drawable id; a non-positive id
                    // means no bundled image, so the row keeps whatever icon its layout defines.
                    int iconRes = EmojiResources.getResourceId(item.icon);
                    if (iconRes > 0) {
                        ((ImageView) view.findViewById(IdRes2.item_icon)).setImageResource(iconRes);
                    }
                    ((TextView) view.findViewById(IdRes2.item_text)).setText(item.status);
                    // Only the row at the last list position loses its divider. If that last
                    // element is null no row is added for it, so the last visible row keeps its
                    // divider; for example, three items with a null at index 2 give two rows, both
                    // with dividers.
                    if (index == size - 1) {
                        view.findViewById(IdRes2.inner_divider).setVisibility(View.GONE);
                    }
                    view.setOnClickListener(new View.OnClickListener() {
                        private static transient ISurgeon $surgeonFlag;

                        @Override
                        public void onClick(View clickedView) {
                            ISurgeon surgeon = $surgeonFlag;
                            if (InstrumentAPI.support(surgeon, "-297348152")) {
                                surgeon.surgeon$dispatch("-297348152", new Object[]{this, clickedView});
                                return;
                            }
                            PersonStatusSettingActivity activity = PersonStatusSettingActivity.this;
                            OwnnessModel model = item;
                            // Tapping a preset fills the editor with its emoji and text, with the
                            // entry animation, but does not save; the user still has to tap Save.
                            activity.setStatus(model.icon, model.status, true);
                        }
                    });
                    group.addView(view);
                }
            }
        }
    }

    /**
     * Binds the editor views, pre-fills them, and wires the emoji picker, the text watcher and the
     * clear button.
     */
    public final void initViews() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "920818151")) {
            surgeon.surgeon$dispatch("920818151", new Object[]{this});
            return;
        }
        emojiIcon = (ImageView) findViewById(IdRes2.edit_icon);
        statusEdit = (EditText) findViewById(IdRes2.edit_text);
        clearButton = findViewById(IdRes2.edit_clear);
        // The three lookups above must come first, because setStatus and updateClearButton
        // dereference those fields. The pre-fill uses no animation and runs before the watcher is
        // attached.
        PersonStatusObject currentPersonStatus = PersonStatusHelper.getCurrentPersonStatus();
        if (currentPersonStatus != null) {
            setStatus(currentPersonStatus.icon, currentPersonStatus.status, false);
        }
        emojiIcon.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View view) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-820697006")) {
                    surgeon.surgeon$dispatch("-820697006", new Object[]{this, view});
                    return;
                }
                Intent intent = new Intent(PersonStatusSettingActivity.this, SelectEmojiActivity.class);
                // Request code 0 is the one onActivityResult checks for when the picker returns.
                PersonStatusSettingActivity.this.startActivityForResult(intent, 0);
            }
        });
        statusEdit.addTextChangedListener(new TextWatcher() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void afterTextChanged(Editable editable) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "2077528390")) {
                    surgeon.surgeon$dispatch("2077528390", new Object[]{this, editable});
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1951988035")) {
                    surgeon.surgeon$dispatch("-1951988035", new Object[]{this, charSequence, start, count, after});
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1014211037")) {
                    surgeon.surgeon$dispatch("1014211037", new Object[]{this, charSequence, start, before, count});
                    return;
                }
                // Only onTextChanged does work, so every text change, including the setText calls
                // in setStatus and clearStatus, refreshes the clear button and the Save item.
                PersonStatusSettingActivity.this.updateClearButton();
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View view) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-545937392")) {
                    surgeon.surgeon$dispatch("-545937392", new Object[]{this, view});
                    return;
                }
                PersonStatusSettingActivity.this.clearStatus();
            }
        });
        // Covers the case where there is no current status and setStatus was skipped, so the
        // button and menu still start from the empty state.
        updateClearButton();
    }

    /**
     * Fetches attendance-related processes for the user's current organization and hands the list
     * to showAttendanceProcesses.
     */
    public final void loadAttendanceProcesses() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1840537446")) {
            surgeon.surgeon$dispatch("1840537446", new Object[]{this});
            return;
        }
        AFlowProcessIService aFlowProcessIService = ServiceLocator2.getService(AFlowProcessIService.class);
        OrgEmployeeObject orgEmployee = ContactInterface.getInstance().getCurrentOrgEmployee();
        // With no current org employee, a non-positive org id, or the one excluded id, no request
        // is made, so showAttendanceProcesses never runs and even its description text stays
        // hidden.
        if (orgEmployee != null) {
            long orgId = orgEmployee.orgId;
            if (orgId > 0L && orgId != 21001L) {
                aFlowProcessIService.getExtProcessesRelatedToAttendance(orgId,
                        new RpcResultCallback<List<AFlowProcessExtModel>>(SpmTracker.wrap(new ApiEventListener<List<AFlowProcessExtModel>>() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onDataReceived(List<AFlowProcessExtModel> list) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "-1414700772")) {
                            surgeon.surgeon$dispatch("-1414700772", new Object[]{this, list});
                            return;
                        }
                        PersonStatusSettingActivity.this.showAttendanceProcesses(list);
                    }

                    @Override
                    public void onException(String errorCode, String errorMessage) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "824575161")) {
                            surgeon.surgeon$dispatch("824575161", new Object[]{this, errorCode, errorMessage});
                            return;
                        }
                        ActivityUtils.showErrorToast(errorCode, errorMessage);
                    }

                    @Override
                    public void onProgress(Object data, int progress) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "-860111074")) {
                            surgeon.surgeon$dispatch("-860111074", new Object[]{this, data, progress});
                        }
                    }
                }, ApiEventListener.class, this)) {});
            }
        }
    }

    /**
     * Shows the process section's description, optionally with a help link, then adds one row per
     * process that opens that process's page.
     */
    public final void showAttendanceProcesses(List<AFlowProcessExtModel> list) {
        ISurgeon surgeon = $surgeonFlag;
        boolean support = InstrumentAPI.support(surgeon, "1371742708");
        int index = 0;
        if (support) {
            surgeon.surgeon$dispatch("1371742708", new Object[]{this, list});
            return;
        }
        TextView textView = (TextView) findViewById(IdRes2.sw_items_des);
        // When the help link is allowed, a leading space plus the "more" text is appended, and the
        // whole appended piece is one clickable span opening the help page in the in-app web view.
        if (!ActivityUtils.shouldHideHelpLink()) {
            SpannableString spannableString = new SpannableString(" " + getString(StringRes4.guide_more));
            spannableString.setSpan(new ClickableSpan() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onClick(View view) {
                    ISurgeon surgeon = $surgeonFlag;
                    if (InstrumentAPI.support(surgeon, "-2032692379")) {
                        surgeon.surgeon$dispatch("-2032692379", new Object[]{this, view});
                        return;
                    }
                    WebViewInterface.getInstance()
                            .openUrl(PersonStatusSettingActivity.this,
                            "https://help.example/detailSolution.htm?knowledgeType=1&scene=dd_kq&questionId=201602156615",
                            null);
                }
            }, 0, spannableString.length(), 33);
            textView.append(spannableString);
        }
        // LinkMovementMethod is what lets the ClickableSpan receive taps. The description is shown
        // here even when the list turns out to be empty, so only the frames and rows depend on the
        // list.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setVisibility(View.VISIBLE);
        if (list != null && list.size() != 0) {
            findViewById(IdRes2.sw_items_container_top).setVisibility(View.VISIBLE);
            findViewById(IdRes2.sw_items_container_bottom).setVisibility(View.VISIBLE);
            ViewGroup viewGroup = (ViewGroup) findViewById(IdRes2.sw_items_container);
            int size = list.size();
            // The image loader is fetched once per call, outside the loop, and shared by all rows.
            ImageMagician imageMagician = (ImageMagician) Doraemon.getArtifact("IMAGE");
            for (; index < size; index++) {
                AFlowProcessExtModel process = list.get(index);
                if (process != null) {
                    View itemView = View.inflate(this, LayoutRes2.activity_person_status_setting_sw_item, null);
                    // The icon is loaded from process.iconUrl by the image loader rather than from
                    // bundled resources, unlike the preset rows.
                    imageMagician.setImageDrawable((ImageView) itemView.findViewById(IdRes2.item_icon), process.iconUrl, null, 9, true,
                            false, null);
                    // An empty name leaves the row's layout text in place instead of setting an
                    // empty string.
                    if (!TextUtils.isEmpty(process.name)) {
                        ((TextView) itemView.findViewById(IdRes2.item_text)).setText(process.name);
                    }
                    // Same divider rule as the preset rows: a null last element leaves a divider
                    // on the last visible row.
                    if (index == size - 1) {
                        itemView.findViewById(IdRes2.inner_divider).setVisibility(View.GONE);
                    }
                    itemView.setOnClickListener(new View.OnClickListener() {
                        private static transient ISurgeon $surgeonFlag;

                        @Override
                        public void onClick(View clickedView) {
                            ISurgeon surgeon = $surgeonFlag;
                            if (InstrumentAPI.support(surgeon, "252171076")) {
                                surgeon.surgeon$dispatch("252171076", new Object[]{this, clickedView});
                                return;
                            }
                            // A process without a mobile URL ignores taps; otherwise the URL is
                            // handed to the main module under the "url" key, which decides how to
                            // open it.
                            if (!TextUtils.isEmpty(process.mobileUrl)) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", process.mobileUrl);
                                MainModuleInterface.getInstance().onActivityNewIntent(PersonStatusSettingActivity.this, bundle);
                            }
                        }
                    });
                    viewGroup.addView(itemView);
                }
            }
        }
    }

    /**
     * Keeps the clear button and the Save item in step with the current emoji and text; called
     * after every change to either.
     */
    public final void updateClearButton() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1465702033")) {
            surgeon.surgeon$dispatch("-1465702033", new Object[]{this});
            return;
        }
        // The button shows when either an emoji or text is present. INVISIBLE keeps its space,
        // so the edit field does not shift.
        if (TextUtils.isEmpty(selectedEmoji) && TextUtils.isEmpty(statusEdit.getText().toString())) {
            clearButton.setVisibility(View.INVISIBLE);
        } else {
            clearButton.setVisibility(View.VISIBLE);
        }
        // Invalidating the options menu makes onCreateOptionsMenu run again, so the Save item's
        // enabled state follows the new emoji and text.
        supportInvalidateOptionsMenu();
    }

    /**
     * Sends the editor's current emoji and text through updateOwnness and, on success, closes the
     * screen.
     */
    public final void saveStatus() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1701840064")) {
            surgeon.surgeon$dispatch("-1701840064", new Object[]{this});
            return;
        }
        // The loading dialog shown here is dismissed on both success and failure.
        showLoadingDialog();
        // The raw emoji and text are passed on; updateOwnness turns empty values into null and
        // supplies a default emoji when only text is present.
        updateOwnness(selectedEmoji, statusEdit.getText().toString(), SpmTracker.wrap(new Callback<String>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onSuccess(String extension) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-381664781")) {
                    surgeon.surgeon$dispatch("-381664781", new Object[]{this, extension});
                    return;
                }
                PersonStatusSettingActivity.this.dismissLoadingDialog();
                PersonStatusSettingActivity.this.hideKeyboard();
                // The activity finishes first and then a local broadcast
                // "action_settings_card_update" goes to receivers inside this process so they can
                // refresh their status display.
                PersonStatusSettingActivity.this.finish();
                Intent intent = new Intent("action_settings_card_update");
                LocalBroadcastManager.getInstance(PersonStatusSettingActivity.this).sendBroadcast(intent);
            }

            @Override
            public void onException(String errorCode, String errorMessage) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-52417167")) {
                    surgeon.surgeon$dispatch("-52417167", new Object[]{this, errorCode, errorMessage});
                    return;
                }
                // On failure the screen stays open with the user's edits intact, so they can retry
                // Save.
                ActivityUtils.showErrorToast(errorCode, errorMessage);
                PersonStatusSettingActivity.this.hideKeyboard();
                PersonStatusSettingActivity.this.dismissLoadingDialog();
            }

            @Override
            public void onProgress(String data, int progress) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-403494488")) {
                    surgeon.surgeon$dispatch("-403494488", new Object[]{this, data, progress});
                }
            }
        }, Callback.class, this));
    }

    /**
     * Sends a status change to the server and, on success, updates the locally cached profile
     * extension before forwarding the result to the callback.
     */
    public final void updateOwnness(String icon, String text, Callback<String> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1117460099")) {
            surgeon.surgeon$dispatch("1117460099", new Object[]{this, icon, text, callback});
            return;
        }
        // A status with text but no emoji gets the speech balloon emoji (U+1F4AC)
        if (!TextUtils.isEmpty(text) && TextUtils.isEmpty(icon)) {
            icon = new String(Character.toChars(128172));
        }
        // Empty strings become null before sending. Traced: ("", "Busy") becomes (balloon emoji,
        // "Busy"); ("X", "") becomes ("X", null); ("", "") becomes (null, null), which is what
        // Save sends after clearStatus.
        ServiceLocator2.getService(UserIService.class)
                .updateOwnness(TextUtils.isEmpty(icon) ? null : icon, TextUtils.isEmpty(text) ? null : text,
                new RpcResultCallback<String>(new ApiEventListener<String>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onDataReceived(String extension) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "284342812")) {
                    surgeon.surgeon$dispatch("284342812", new Object[]{this, extension});
                    return;
                }
                // The returned extension string is stored on the cached profile extension, parsed
                // into it by processExtension, and saved under that object's uid; if no cached
                // extension exists this step is skipped but the callback still gets success.
                UserProfileExtensionObject profileExtension = UserProfileStore.getInstance().getProfileExtension();
                if (profileExtension != null) {
                    profileExtension.extension = extension;
                    UserProfileObject.processExtension(extension, profileExtension);
                    UserProfileStore.getInstance().saveProfileExtension(profileExtension, profileExtension.uid);
                }
                Callback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onSuccess(extension);
                }
            }

            @Override
            public void onException(String errorCode, String errorMessage) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1977950478")) {
                    surgeon.surgeon$dispatch("-1977950478", new Object[]{this, errorCode, errorMessage});
                    return;
                }
                // Errors are forwarded unchanged; a null callback means the outcome is ignored.
                Callback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onException(errorCode, errorMessage);
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-333060713")) {
                    surgeon.surgeon$dispatch("-333060713", new Object[]{this, data, progress});
                }
            }
        }) {});
    }

    /**
     * Puts an emoji and text into the editor and refreshes the dependent controls; shared by
     * pre-fill, preset taps and the picker result.
     */
    public final void setStatus(String icon, String text, boolean animate) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1173482153")) {
            surgeon.surgeon$dispatch("1173482153", new Object[]{this, icon, text, animate});
            return;
        }
        this.selectedEmoji = icon;
        // If the emoji has no bundled drawable the placeholder is shown, yet selectedEmoji still
        // holds the string, so the clear button appears and Save sends that emoji.
        int iconRes = EmojiResources.getResourceId(icon);
        if (iconRes > 0) {
            emojiIcon.setImageResource(iconRes);
            // Only preset taps pass animate as true; the pre-fill and the picker result update the
            // icon without the entry animation.
            if (animate) {
                Animation animation = AnimationUtils.loadAnimation(this, AnimRes.emoji_set_in);
                emojiIcon.startAnimation(animation);
            }
        } else {
            emojiIcon.setImageResource(DrawableRes4.emoji_select_empty);
        }
        this.statusEdit.setText(text);
        EditText editText = this.statusEdit;
        // Moves the cursor to the end of the new text, so further typing appends to it.
        editText.setSelection(editText.getText().length());
        updateClearButton();
    }

    /**
     * The null check lets this run safely from menu and save callbacks even before initViews has
     * bound the editor.
     */
    public final void hideKeyboard() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1290459877")) {
            surgeon.surgeon$dispatch("1290459877", new Object[]{this});
            return;
        }
        EditText editText = this.statusEdit;
        if (editText != null) {
            ActivityUtils.hideSoftInput(this, editText);
        }
    }

    /**
     * Applies the emoji chosen in the picker while keeping the current text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1735664384")) {
            surgeon.surgeon$dispatch("-1735664384", new Object[]{this, requestCode, resultCode, data});
            return;
        }
        // Cancelled picks and other request codes leave the selection unchanged.
        // A result without an "emoji" extra clears the selected emoji.
        if (resultCode == RESULT_OK && requestCode == 0 && data != null) {
            String emoji = data.getStringExtra("emoji");
            // The text is read before setStatus so it can be written back unchanged; only the
            // emoji is replaced.
            String text = statusEdit.getText().toString();
            setStatus(emoji, text, false);
            // When there is no text yet, the soft keyboard is opened after 500 ms on the main
            // thread so the user can type right after picking.
            if (TextUtils.isEmpty(text)) {
                MainThreadHandler2.getHandler().postDelayed(new Runnable() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void run() {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "1149148321")) {
                            surgeon.surgeon$dispatch("1149148321", new Object[]{this});
                            return;
                        }
                        // The activity may have finished within the delay, so the keyboard is only
                        // shown if it is still alive.
                        if (ActivityUtils.isActivityAlive(PersonStatusSettingActivity.this)) {
                            PersonStatusSettingActivity activity = PersonStatusSettingActivity.this;
                            ActivityUtils.showSoftInput(activity, activity.statusEdit);
                        }
                    }
                }, 500L);
            }
        }
        // Every non-hooked path reaches super, including cancelled picks and other request codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets up the screen in a fixed order: layout, then view binding and pre-fill, then both
     * network loads.
     */
    @Override
    public void onCreate(Bundle bundle) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1038650433")) {
            surgeon.surgeon$dispatch("1038650433", new Object[]{this, bundle});
            return;
        }
        super.onCreate(bundle);
        setContentView(LayoutRes2.activity_person_status_setting);
        // initViews must follow setContentView because it looks views up by id, and both loads
        // come after it so their rows land in containers that are already inflated.
        initViews();
        loadDefaultStatuses();
        loadAttendanceProcesses();
    }

    /**
     * Builds the single Save action, always shown in the action bar; updateClearButton makes this
     * run again after each change.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1912559938")) {
            return (Boolean) surgeon.surgeon$dispatch("1912559938", new Object[]{this, menu});
        }
        // Item id 1 is the id onOptionsItemSelected treats as Save.
        MenuItem add = menu.add(0, 1, 0, StringRes4.save);
        add.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        // Save is disabled only when an emoji is chosen and the text is empty. Traced: emoji plus
        // "" gives disabled; no emoji plus "" gives enabled, which saves a cleared status; any
        // text gives enabled.
        if (TextUtils.isEmpty(statusEdit.getText().toString()) && !TextUtils.isEmpty(selectedEmoji)) {
            add.setEnabled(false);
        } else {
            add.setEnabled(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Routes the Save item to saveStatus and hides the keyboard on the home button; the superclass
     * result is returned in every case.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "414722554")) {
            return (Boolean) surgeon.surgeon$dispatch("414722554", new Object[]{this, menuItem});
        }
        int itemId = menuItem.getItemId();
        if (itemId != 1) {
            // Hiding the keyboard before super handles the home button keeps it from staying up
            // while the screen is left.
            if (itemId == android.R.id.home) {
                hideKeyboard();
            }
        } else {
            saveStatus();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
