package unnamed;

import com.alibaba.android.dingtalkbase.tools.MenuObject;

import java.util.List;
import java.util.Map;

/**
 * The icon menus on the right of the chat header box and the action each one runs.
 */
public class RightMenuData {
    private final List<MenuObject> menus;
    private final Map<MenuObject, MenuAction> actionMap;

    public RightMenuData(List<MenuObject> menus, Map<MenuObject, MenuAction> actionMap) {
        this.menus = menus;
        this.actionMap = actionMap;
    }

    public List<MenuObject> getMenus() {
        return menus;
    }

    public Map<MenuObject, MenuAction> getActionMap() {
        return actionMap;
    }
}
