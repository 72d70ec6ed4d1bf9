package com.alibaba.dingtalk.cspace.favorite;

import android.app.Activity;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.rimet.R;
import com.alibaba.dingtalk.cspacebase.favorite.FavoriteInterface;
import com.laiwang.idl.cspace.FavoriteServer;

import java.util.List;

import unnamed.ActivityUtils;

/**
 * The favorites of the cloud-space module: messages favorited anywhere in the program are kept by
 * the favorites server for the signed-in user; FavoriteListActivity lists them.
 */
public class FavoriteInterfaceImpl extends FavoriteInterface {

    public FavoriteInterfaceImpl() {
        super(true);
    }

    @Override
    public void favoriteMessages(Activity activity, List<IMInterface.SendMessageObject> messages) {
        if (messages == null || messages.isEmpty()) {
            return;
        }
        for (IMInterface.SendMessageObject message : messages) {
            FavoriteServer.getInstance().add(UserContext.getInstance().getCurrentUid(), message.messageType, summary(message));
        }
        ActivityUtils.showToast(R.string.dt_space_favorite_saved);
    }

    /** What the list shows of a favorited message: a place's name, a text, else its kind. */
    public static String summary(IMInterface.SendMessageObject message) {
        if (message.messageData instanceof IMInterface.GeoMessageObject) {
            return ((IMInterface.GeoMessageObject) message.messageData).locationName;
        }
        if (message.messageData instanceof CharSequence) {
            return message.messageData.toString();
        }
        return "[" + message.messageType + "]";
    }
}
