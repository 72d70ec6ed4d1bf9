/*
 * Checks the program's start and the home's More sheet. The first test checks the application
 * object, the context Doraemon holds and the main module's registration, then that the launcher
 * shows its home with the Messages title. The More tests open the sheet from its tab and lay its
 * list out at a fixed size so rows can be read by position. They then check that choosing an app,
 * or a click on the sheet itself, closes it once the looper has run on. The last test follows the
 * update plugin from launch to destroy.
 */
package com.alibaba.android.rimet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.rimet.tab.widgetv2.home.HomeMoreBottomSheet;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.android.rimet.biz.update.UpdateManager;
import com.alibaba.doraemon.Doraemon;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ModuleManager;

@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @Test
    public void programStartsAndShowsHome() {
        // The running Application must be the program's own class before any screen is built.
        assertTrue(RuntimeEnvironment.getApplication() instanceof RimetApplication);
        assertSame(RuntimeEnvironment.getApplication(), Doraemon.getContext());
        // The module looked up by its interface must be the same instance as the interface's own
        // singleton.
        assertSame(ModuleManager.getInstance().getModule(MainModuleInterface.class), MainModuleInterface.getInstance());
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().visible().get();
        assertEquals(View.VISIBLE, launcher.homeLayout.getVisibility());
        assertEquals("Messages", ((TextView) launcher.findViewById(R.id.home_app_title)).getText().toString());
        assertEquals(View.GONE, launcher.homeLayout.moreBottomSheet.getVisibility());
    }

    @Test
    public void moreSheetOpensFromHomeAndChoosesApp() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().visible().get();
        launcher.findViewById(R.id.home_tab_more).performClick();
        HomeMoreBottomSheet sheet = launcher.homeLayout.moreBottomSheet;
        assertTrue(sheet.isShowing());
        assertEquals(View.VISIBLE, sheet.getVisibility());
        RecyclerView list = sheet.recyclerView;
        // Measured and laid out at 720 by 1280 so findViewByPosition can return views; without
        // layout the layout manager holds no children.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 1280);
        // two groups (tab apps, then the "more" apps under their title): the grid, with a header
        assertTrue(list.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager);
        // One item for each home app plus one header row.
        assertEquals(LauncherActivity.HOME_APPS.size() + 1, list.getAdapter().getItemCount());
        // The header at position 3 means positions 0 to 2 hold the tab apps, and position 4 is the
        // first of the other apps.
        assertEquals("Other apps", ((TextView) list.getLayoutManager().findViewByPosition(3)).getText().toString());
        TextView meetings = (TextView) list.getLayoutManager().findViewByPosition(4);
        assertEquals("Meetings", meetings.getText().toString());
        meetings.performClick();
        assertEquals("Meetings", launcher.appTitle.getText().toString());
        // choosing an app closes the sheet
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(sheet.isShowing());
        assertEquals(View.GONE, sheet.getVisibility());
        // a tap outside the sheet's content closes it
        launcher.findViewById(R.id.home_tab_more).performClick();
        assertTrue(sheet.isShowing());
        // The click goes to the sheet's own view, not to its list.
        sheet.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void moreSheetWithEditingReopensAsTheFullWidthGrid() {
        // The editing switch is set before the launcher is built; the finally block clears it so
        // other tests see the sheet without editing.
        unnamed.FeatureConfig.setSwitch("home_more_edit", true);
        try {
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().visible().get();
            HomeMoreBottomSheet sheet = launcher.homeLayout.moreBottomSheet;
            // Two clicks open and then close the sheet; the third click, after the looper runs,
            // reopens it, and that reopened state is what the test checks.
            launcher.findViewById(R.id.home_tab_more).performClick();
            launcher.findViewById(R.id.home_tab_more).performClick();
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            assertFalse(sheet.isShowing());
            launcher.findViewById(R.id.home_tab_more).performClick();
            assertTrue(sheet.isShowing());
            assertTrue(sheet.recyclerView.getLayoutManager() instanceof androidx.recyclerview.widget.GridLayoutManager);
            // Both the list and its content container must span the full width after reopening.
            assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, sheet.recyclerView.getLayoutParams().width);
            assertEquals(android.view.ViewGroup.LayoutParams.MATCH_PARENT, sheet.contentView.getLayoutParams().width);
        } finally {
            unnamed.FeatureConfig.setSwitch("home_more_edit", false);
        }
    }

    @Test
    public void homeRunsTheUpdateCheckAfterEnteringHome() {
        org.robolectric.android.controller.ActivityController<LauncherActivity> home = Robolectric.buildActivity(LauncherActivity.class).setup().visible();
        LauncherActivity launcher = home.get();
        // The home's plugin must be the update plugin, since its manager is read below.
        assertTrue(launcher.homePlugin instanceof unnamed.HomeUpdatePlugin);
        // Two seconds of looper time let the delayed update check run.
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        android.content.SharedPreferences update = launcher.getSharedPreferences(UpdateManager.PREFS, 0);
        // getInt's default of 0 means a missing key fails these checks; the expected values are
        // one launch and check source 1.
        assertEquals(1, update.getInt("launch_count", 0));
        assertEquals(1, update.getInt("last_check_source", 0));
        // leaving the home releases the update manager
        UpdateManager manager = ((unnamed.HomeUpdatePlugin) launcher.homePlugin).updateManager;
        home.pause().stop().destroy();
        assertTrue(manager.released);
    }
}
