/*
 * Checks the numbered and the empty bullet previews built on the test application context. Idling
 * the main looper after construction lets any work the views post run before their children are
 * read. The numbered preview must report the NUMBER type and keep its sample lines visible. The
 * empty preview must report NONE and hide its lines group.
 */
package com.alibaba.android.dingtalkbase.widgets.richedit;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.model.BulletTypeEnum;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.view.NoneBulletView;
import com.alibaba.android.dingtalkbase.widgets.richedit.toolbar.bullet.view.NumberBulletView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class BulletViewsTest {

    @Test
    public void numberedPreviewNumbersItsLinesAndNonePreviewIsEmpty() {
        NumberBulletView number = new NumberBulletView(RuntimeEnvironment.getApplication());
        NoneBulletView none = new NoneBulletView(RuntimeEnvironment.getApplication());
        ShadowLooper.idleMainLooper();
        assertEquals(BulletTypeEnum.NUMBER, number.getBulletType());
        // Child 1 of the numbered preview is the group of sample lines. Its second line must start
        // with "2. ", so the lines are numbered from 1.
        ViewGroup lines = (ViewGroup) number.getChildAt(1);
        assertEquals(View.VISIBLE, lines.getVisibility());
        assertEquals(true, ((TextView) lines.getChildAt(1)).getText().toString().startsWith("2. "));
        assertEquals(BulletTypeEnum.NONE, none.getBulletType());
        // In the empty preview child 0 stays visible and child 1, the lines group, is gone.
        assertEquals(View.VISIBLE, none.getChildAt(0).getVisibility());
        assertEquals(View.GONE, none.getChildAt(1).getVisibility());
    }
}
