/*
 * Shows the image-translation language dialog in a `FragmentActivity` and checks its list: a title
 * row plus four languages, with the check mark on the saved target. Tapping the current language
 * changes nothing. Tapping English saves "en_US" through `ImageTranslateConfig` and calls the
 * listener once.
 */
package com.alibaba.laiwang.photokit;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.rimet.R;
import com.alibaba.laiwang.photokit.imageTranslate.TranSlateLanguageSelectDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ImageTranslateConfig;

@RunWith(RobolectricTestRunner.class)
public class TranslateLanguageDialogTest {

    @Test
    public void choosingAnotherLanguageSavesItAndTellsTheListener() {
        // Sets the saved language first, so the row at index 1 is the current, checked one.
        ImageTranslateConfig.setTargetLanguage("zh_CN");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicInteger changes = new AtomicInteger();
        TranSlateLanguageSelectDialog dialog = TranSlateLanguageSelectDialog.create(activity, changes::incrementAndGet);
        dialog.show(activity.getSupportFragmentManager(), "lang");
        ShadowLooper.idleMainLooper();
        // The list gets an explicit 480-wide measure and layout so its rows exist as children that
        // `getChildAt` can return.
        dialog.list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        dialog.list.layout(0, 0, 480, 1600);
        // title, then the languages; the current one carries the check mark
        assertEquals(5, dialog.list.getAdapter().getItemCount());
        View chinese = dialog.list.getChildAt(1);
        assertEquals(View.VISIBLE, chinese.findViewById(R.id.if_icon_right).getVisibility());
        chinese.performClick();
        // Still 0: choosing the language already set does not call the listener.
        assertEquals(0, changes.get());
        View english = dialog.list.getChildAt(2);
        assertEquals("English", ((TextView) english.findViewById(R.id.action_sheet_footnote)).getText().toString());
        english.performClick();
        // One call after the tap on English shows that a different language notifies the listener
        // once.
        assertEquals(1, changes.get());
        assertEquals("en_US", ImageTranslateConfig.getTargetLanguage());
    }
}
