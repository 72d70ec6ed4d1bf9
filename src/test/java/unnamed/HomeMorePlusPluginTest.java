/*
 * Checks that the home menu extension fetched from the module manager is the more-plus plugin and
 * that it describes the More entry: its title, icon font resource and label view id. It is
 * expected to be enabled yet not visible while its switches are off.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalk.openapi.home.extensionpoint.EpHomeMenu;
import com.alibaba.lightapp.runtime.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeMorePlusPluginTest {

    @Test
    public void startRegistersTheMorePanelEntryHiddenWhileItsSwitchesAreOff() {
        HomeMenuExtension plugin = ModuleManager.getInstance().getPlugin(HomeMenuExtension.class);
        assertTrue(plugin instanceof HomeMorePlusPlugin);
        EpHomeMenu.EpHomeMenuObject menu = plugin.getMenuObject();
        assertEquals("More", menu.title);
        assertEquals(R.string.ding_icons_More_L_outlined, menu.iconfont.resId);
        assertEquals(R.id.home_more_plus_label, plugin.getLabelResId());
        assertTrue(plugin.isEnabled());
        assertFalse(plugin.isVisible());
    }
}
