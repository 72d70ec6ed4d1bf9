/*
 * Sets the new-UI switch and the highlight flag for id 103 before building the shortcut, then
 * checks its highlight title and its state. tearDown clears both, so later tests start from the
 * defaults.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The @ list shortcut of the chat list: its titles follow the new-UI switch, its state the highlight. */
@RunWith(RobolectricTestRunner.class)
public class AtListShortcutTest {

    @After
    public void tearDown() {
        // The key is removed rather than set to false, so the switch map holds no entry for it
        // afterwards.
        FeatureConfig.SWITCHES.remove("im_new_ui");
        ShortcutManager.getInstance().setHighlighted(103L, false);
    }

    @Test
    public void newUiShowsTheSecondTitlesAndHighlightSetsTheState() {
        FeatureConfig.setSwitch("im_new_ui", true);
        ShortcutManager.getInstance().setHighlighted(103L, true);
        AtListShortcut shortcut = new AtListShortcut();
        assertEquals(RuntimeEnvironment.getApplication().getString(StringRes5.dt_conversation_shortcut_atlist_highlight_title_v2),
                shortcut.getTitles().highlightTitle);
        // With the highlight for 103 set to true, the shortcut reports state 1.
        assertEquals(1, shortcut.getState());
    }
}
