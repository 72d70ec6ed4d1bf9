/*
 * Builds a rename dialog whose custom title area holds a title, a message, a text field prefilled
 * with the current name and a clear button, plus standard positive and negative buttons. Setters
 * on RenameInputDialogBuilder store values in params (or in the maxLength field). build() wraps
 * createDialog in a DtCommonDialogFragment, and createDialog inflates the header and wires the
 * buttons when the fragment asks for its dialog. When a max length is set, a text watcher trims
 * over-long input and sets the clear button and the positive button from whether the field is
 * empty. A positive click hands the field's text to the result callback and then calls the
 * positive listener.
 */
package com.alibaba.android.flash.home.operate;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.dingtalkbase.iconfont.IconFontTextView;
import com.alibaba.android.dingtalkui.dialog.CommonDialogParams;
import com.alibaba.android.dingtalkui.dialog.DtCommonDialogFragment;
import com.alibaba.android.dingtalkui.dialog.interfaces.IDtDialogResult;

import unnamed.LayoutIds;
import unnamed.BaseDialogBuilder;
import unnamed.StyleIds;
import unnamed.ColorIds;
import unnamed.CommonViewIds;
import unnamed.ThemeIds;
import unnamed.TextViewUtils;
import unnamed.ViewIds;

public class FlashEditDialogFragment extends DtCommonDialogFragment {

    /**
     * 重命名输入框Dialog：
     * 实现带有EditText输入功能的Dialog，支持将初始内容设置为某值的功能，方便
     * 重命名时先显示原始名称。
     *
     * 除此之外：
     * 内容为空时，确定按钮不可点击；点击清空按钮后清空输入内容
     */
    public static class RenameInputDialogBuilder extends BaseDialogBuilder<RenameInputDialogBuilder> {
        /**
         * Zero means no limit, and in that case no text watcher is attached; that watcher is also
         * what drives the clear button and positive button while typing.
         */
        public int maxLength;
        /**
         * Stays null until createHeaderView inflates the header, which is why onPositiveClicked
         * falls back to an empty string.
         */
        public EditText inputEdit;
        /**
         * Assigned in createHeaderView; the watcher and onClearClicked both read it, so they rely
         * on the header having been inflated first.
         */
        public IconFontTextView clearButton;

        /**
         * Every setter except setMaxLength writes into these params, so they must exist before any
         * setter is called.
         */
        public RenameInputDialogBuilder(@NonNull Context context, @NonNull FragmentManager fragmentManager) {

            params = new CommonDialogParams(context, fragmentManager);
        }
        @NonNull
        @Override
        public DialogFragment build() {

            // The lambda defers createDialog until the fragment needs its dialog, so the params
            // are read at that point rather than at build time.
            DtCommonDialogFragment fragment = DtCommonDialogFragment.newInstance(context -> createDialog(context),
                    params, getCancelable(), getCanceledOnTouchOutside(), getOnDismissListener());
            // Stored on the builder for later lookups of the shown dialog through
            // getDialogFragment().
            dialogFragment = fragment;
            return fragment;
        }

        private Dialog createDialog(Context context) {
            // The inflated header replaces the standard title, so the title, message and input all
            // live in one custom view.
            AlertDialog.Builder builder = new AlertDialog.Builder(context, ThemeIds.DtTheme_DTUI_Widget_Dialog_Alert);
            View header = createHeaderView(context);
            if (header != null) {
                builder.setCustomTitle(header);
            }
            setupButtons(context, builder);
            return builder.create();
        }

        public View createHeaderView(Context context) {
            // Inflated with no parent, because the AlertDialog attaches it as the custom title.
            View root = LayoutInflater.from(context).inflate(LayoutIds.layout_flash_home_rename_input_dialog_header, null);
            TextView titleView = root.findViewById(CommonViewIds.dialog_header_title);
            clearButton = root.findViewById(ViewIds.doalog_input_clear);
            TextViewUtils.setText(titleView, getTitle());
            TextView messageView = root.findViewById(CommonViewIds.dialog_header_message);
            TextViewUtils.setText(messageView, getMessage());

            // With no title the message becomes the main text and takes the level1 color;
            // otherwise it is secondary text and takes level2.
            if (TextUtils.isEmpty(getTitle())) {
                messageView.setTextColor(ContextCompat.getColor(context, ColorIds.ui_common_level1_base_color));
            } else {
                messageView.setTextColor(ContextCompat.getColor(context, ColorIds.ui_common_level2_base_color));
            }

            inputEdit = root.findViewById(CommonViewIds.dialog_header_input);
            inputEdit.setHint(getHint());
            // The initial text is set before the watcher is attached, so it fires no watcher
            // callback, and the clear button and positive button start in whatever state the
            // layout and the dialog give them.
            inputEdit.setText(getText());
            // Puts the caret after the prefilled name, for example at 6 for "Report"; a null text
            // gives position 0.
            inputEdit.setSelection(getText() != null ? getText().length() : 0);
            // A null input type keeps the one from the layout.
            if (getInputType() != null) {
                inputEdit.setInputType(getInputType());
            }
            if (getMaxLength() != 0) {
                attachInputWatcher(inputEdit, getMaxLength());
            }

            clearButton.setOnClickListener(v -> onClearClicked(v));

            return root;
        }

        public final void attachInputWatcher(EditText editText, int maxLength) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence cs, int start, int before, int count) {
                }

                @Override
                public void onTextChanged(CharSequence cs, int start, int before, int count) {
                    if (cs == null) {
                        return;
                    }
                    String content = cs.toString();
                    int len = content.length();
                    // Example with maxLength 10: pasting a 14-character name keeps the first 10
                    // characters and moves the caret to the end. The nested setText calls this
                    // listener again, but by then the length equals maxLength, so trimming stops
                    // after one round.
                    if (len > maxLength) {
                        editText.setText(content.substring(0, maxLength));
                        editText.requestFocus();
                        editText.setSelection(editText.getText().length());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An empty field hides the clear button and disables the positive button, and
                    // any text shows the clear button and enables the positive button. The
                    // positive button is null-checked because getPositiveButton returns null when
                    // the fragment's dialog is not an AlertDialog.
                    if (s == null || s.toString().isEmpty()) {
                        getClearButtonOf(RenameInputDialogBuilder.this).setVisibility(View.GONE);
                        if (getPositiveButtonOf(RenameInputDialogBuilder.this) != null) {
                            getPositiveButtonOf(RenameInputDialogBuilder.this).setEnabled(false);
                        }
                    } else {
                        getClearButtonOf(RenameInputDialogBuilder.this).setVisibility(View.VISIBLE);
                        if (getPositiveButtonOf(RenameInputDialogBuilder.this) != null) {
                            getPositiveButtonOf(RenameInputDialogBuilder.this).setEnabled(true);
                        }
                    }
                }
            });
        }

        /**
         * Sets the empty state directly rather than relying on the watcher, so clearing behaves
         * the same even when no watcher was attached.
         */
        private void onClearClicked(View v) {
            inputEdit.setText("");
            clearButton.setVisibility(View.GONE);
            if (getPositiveButton() != null) {
                getPositiveButton().setEnabled(false);
            }
        }

        public void setupButtons(Context context, AlertDialog.Builder builder) {
            // Read once, when createDialog wires the buttons; a callback set after that is not
            // seen by this dialog's positive button.
            IDtDialogResult<String> result = getResult();
            builder.setPositiveButton(getPositiveText(), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    onPositiveClicked(result,dialog,which);
                }
            })
            .setNegativeButton(getNegativeText(),getNegativeListener());
        }

        private void onPositiveClicked(IDtDialogResult<String> result, DialogInterface dialog, int which) {
            // Delivers the raw, untrimmed text, or "" if the header was never inflated. Without
            // either callback the click only closes the dialog.
            if (result != null) {
                result.onDataResult(inputEdit != null ? inputEdit.getText().toString() : "");
            }
            // Runs after the result callback, so the listener fires once the text has already been
            // delivered.
            DialogInterface.OnClickListener positiveListener = params.positiveListener;
            if (positiveListener != null) {
                positiveListener.onClick(dialog, which);
            }
        }

        /**
         * The string is resolved right away through params.context, as in the other setters that
         * take a string resource.
         */
        public RenameInputDialogBuilder setHint(@StringRes int hintId) {
            params.hint = params.context.getString(hintId);
            return this;
        }

        public RenameInputDialogBuilder setText(String text) {
            params.text = text;
            return this;
        }

        public RenameInputDialogBuilder setMaxLength(int maxLength) {
            this.maxLength = maxLength;
            return this;
        }

        public RenameInputDialogBuilder setNegativeButton(String negativeText,
                                                          DialogInterface.OnClickListener negativeListener) {
            params.negativeText = negativeText;
            params.negativeListener = negativeListener;
            return this;
        }

        public RenameInputDialogBuilder setNegativeButtonRes(@StringRes int ntextId,
                                                             DialogInterface.OnClickListener listener) {
            return setNegativeButton(params.context.getString(ntextId), listener);
        }

        /**
         * Does nothing unless the fragment's dialog is an AlertDialog, so it has an effect only
         * once that dialog exists.
         */
        public void applyNegativeButtonStyle() {
            Dialog dialog = getDialogFragment().getDialog();
            if (dialog instanceof AlertDialog) {
                Button negativeButton = ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE);
                TextViewCompat.setTextAppearance(negativeButton, StyleIds.flashRenameNegativeBtnStyle);
            }
        }

        public RenameInputDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            params.positiveText = text;
            params.positiveListener = listener;
            return this;
        }

        public RenameInputDialogBuilder setPositiveButtonRes(@StringRes int ptextId,
                                                             DialogInterface.OnClickListener listener) {
            return setPositiveButton(params.context.getString(ptextId), listener);
        }

        public RenameInputDialogBuilder setTitle(@StringRes int titleRes) {
            params.title = params.context.getString(titleRes);
            return this;
        }

        public RenameInputDialogBuilder setResultCallback(IDtDialogResult<String> result) {
            params.dialogResult = result;
            return this;
        }

        @Override
        public String getDialogTag() {
            return "RenameInputDialog";
        }

        /**
         * Returns null when the fragment's dialog is not an AlertDialog, which is why every caller
         * checks it for null.
         */
        public final Button getPositiveButton() {
            Dialog dialog = getDialogFragment().getDialog();
            if (dialog instanceof AlertDialog) {
                return ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE);
            }
            return null;
        }

        /**
         * Static accessors that let the anonymous watcher reach this builder's clear button and
         * positive button.
         */
        public static IconFontTextView getClearButtonOf(RenameInputDialogBuilder input) {
            return input.clearButton;
        }

        public static Button getPositiveButtonOf(RenameInputDialogBuilder input) {
            return input.getPositiveButton();
        }

        public final IDtDialogResult<String> getResult() {
            return params.dialogResult;
        }

        public final String getHint() {
            return params.hint;
        }

        public final String getText() {
            return params.text;
        }

        public final Integer getInputType() {
            return params.inputType;
        }

        public int getMaxLength() {
            return maxLength;
        }

        public final String getMessage() {
            return params.message;
        }

        public final String getTitle() {
            return params.title;
        }

        public final String getNegativeText() {
            return params.negativeText;
        }

        public final DialogInterface.OnClickListener getNegativeListener() {
            return params.negativeListener;
        }

        public final String getPositiveText() {
            return params.positiveText;
        }

    }
}
