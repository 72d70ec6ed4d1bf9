/*
 * Exercises MenuFactory's mapping from a ConfMenu.Menu to an int view type and back, and the
 * IMenuProvider lookup through ModuleManager that takes precedence over DefaultMenuView.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.teleconf.mozi.panel.control.common.MenuShowType;
import com.alibaba.android.teleconf.mozi.panel.menu.ConfMenu;
import com.alibaba.android.teleconf.mozi.panel.menu.IMenuProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Menu views come from a registered provider, else the default view, by view type. */
@RunWith(RobolectricTestRunner.class)
public class MenuFactoryTest {
    @After
    public void tearDown() {
        // The provider lives in the process-wide ModuleManager, so it is removed after each test
        // to keep the default path for other tests.
        ModuleManager.getInstance().unregister(IMenuProvider.class);
    }

    @Test
    public void viewTypeRoundTripsAndProviderWins() {
        int type = MenuFactory.getMenuIndex(ConfMenu.Menu.ThirdPartyApp);
        MenuView fallback = MenuFactory.createViewForType(type);
        assertTrue(fallback instanceof DefaultMenuView);
        assertEquals(ConfMenu.Menu.ThirdPartyApp, fallback.getMenuType());
        assertEquals(-1, MenuFactory.getMenuIndex(null));
        MenuView provided = new ThirdPartyMenu(ConfMenu.Menu.ThirdPartyApp, MenuShowType.DEFAULT);
        // The lambda ignores its menu and show type and returns one fixed instance, so assertSame
        // proves the factory used the provider instead of building a default view.
        ModuleManager.getInstance().register(IMenuProvider.class, (menu, showType) -> provided);
        assertSame(provided, MenuFactory.createViewForType(type));
    }
}
