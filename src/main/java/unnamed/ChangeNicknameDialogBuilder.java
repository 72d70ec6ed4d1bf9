/*
 * Builds the change-nickname dialog from the base content view and turns its header input into a
 * single-line field capped at getMaxInputLength characters, with all text selected and focused.
 * The keyboard is shown later through OnViewReadyAction, which posts ShowKeyboardRunnable.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

public class ChangeNicknameDialogBuilder extends BaseDialogBuilder {

    public ChangeNicknameDialogBuilder(@NonNull Context context, @NonNull FragmentManager fm) {
        super(context, fm);
    }

    @Override
    public String getBuilderName() {
        return "DtChangeNicknameExtendBuilder";
    }

    @Override
    public View createContentView(Context context) {
        View container = super.createContentView(context);
        EditText editText = container.findViewById(DialogViewIds.dialog_header_input);
        // LengthFilter cuts off any input, including pasted text, beyond 30 characters.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(getMaxInputLength())});
        editText.setSingleLine();
        editText.setMaxLines(1);
        editText.setSelectAllOnFocus(true);
        editText.requestFocus();
        // Selecting now, together with setSelectAllOnFocus, lets the first keystroke replace the
        // old nickname.
        editText.selectAll();
        // Show the soft keyboard once the view is ready
        ViewReadyUtils.doOnReady(editText, new OnViewReadyAction(this, context, editText));
        // Uniform auto-sizing exists only from API 26 (O); older devices keep a fixed text size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            editText.setAutoSizeTextTypeWithDefaults(EditText.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        }

        return container;
    }

    public final int getMaxInputLength() {
        return 30;
    }

}
