package unnamed;

import java.util.List;
import java.util.Map;

/**
 * The menu entries of a header and the action each one runs.
 */
public class MenuData {
    public final List<Object> menus;
    public final Map<Object, MenuAction> actions;

    public MenuData(List<Object> menus, Map<Object, MenuAction> actions) {
        this.menus = menus;
        this.actions = actions;
    }
}
