/*
 * Gives the rest of the program one entry point for favoriting chat messages, reached through
 * getInstance.
 */
package com.alibaba.dingtalk.cspacebase.favorite;

import android.app.Activity;

import com.alibaba.android.dingtalkim.base.IMInterface;

import java.util.List;

import unnamed.BaseIMPlugin;
import unnamed.ModuleManager;

/** The favorites plugin; this base saves nothing until the favorites implementation is registered. */
public class FavoriteInterface extends BaseIMPlugin {
    public FavoriteInterface() {
    }

    public FavoriteInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static FavoriteInterface getInstance() {
        // Looked up by class through the module manager on each call rather than cached here.
        return ModuleManager.getInstance().getInterface(FavoriteInterface.class);
    }

    public void favoriteMessages(Activity activity, List<IMInterface.SendMessageObject> messages) {
    }
}
