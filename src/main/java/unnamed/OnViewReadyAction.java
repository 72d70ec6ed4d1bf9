/*
 * Kotlin function callback that runs once the nickname input view is ready. It posts
 * ShowKeyboardRunnable to the main handler with a 100 ms delay; that runnable reads context and
 * text back from this object.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class OnViewReadyAction implements Function1<View, Unit> {
    public final ChangeNicknameDialogBuilder builder;
    public final Context context;
    public final EditText text;

    public Unit invoke(View view) {
        MainHandler2.getHandler().postDelayed(new ShowKeyboardRunnable(this), 100L);
        return null;
    }

    public OnViewReadyAction(ChangeNicknameDialogBuilder changeNicknameDialogBuilder, Context context, EditText editText) {
        this.builder = changeNicknameDialogBuilder;
        this.context = context;
        this.text = editText;
    }

}
