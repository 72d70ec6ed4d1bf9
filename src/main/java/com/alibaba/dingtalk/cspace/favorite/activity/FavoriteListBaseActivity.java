/*
 * Holds the state the favorites screens share. initParams copies the space id, selection mode and
 * conversation from the launching intent into public fields and takes the owner from the signed-in
 * user. The two finishWith methods receive what the user picked and write a log line for it.
 */
package com.alibaba.dingtalk.cspace.favorite.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.dingtalk.userbase.UserContext;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.dingtalkim.base.IMInterface;

import java.io.Serializable;
import java.util.List;

import unnamed.ImLogger;

/**
 * Base of the favorites screens: the space and conversation they work for, and what the user picked.
 */
public class FavoriteListBaseActivity extends DingtalkBaseActivity {

    public Activity hostActivity;
    public String spaceId;
    public int favoriteSelection;
    public Serializable conversationModel;
    public long ownerId;
    public View fragmentContainer;

    /**
     * Reads the space, selection mode and conversation from the intent; the owner is the signed-in user.
     */
    public void initParams() {
        if (getIntent() != null) {
            spaceId = getIntent().getStringExtra("space_id");
            // 0 when the intent has no favorite_selection extra.
            favoriteSelection = getIntent().getIntExtra("favorite_selection", 0);
            conversationModel = getIntent().getSerializableExtra("conversation_model");
        }
        // Set outside the intent check, so ownerId is filled even when there is no intent.
        ownerId = UserContext.getInstance().getCurrentUid();
    }

    public void hideToolbarDivide() {
        if (mActionBar != null) {
            // Elevation 0 removes the action bar's shadow; nothing happens when the activity has
            // no action bar.
            mActionBar.setElevation(0);
        }
    }

    public void finishWithCustomMessages(List<IMInterface.SendMessageObject> sendMessageObjects) {
        // A null list is logged as 0 picked messages.
        ImLogger.log("CSpace", "FavoriteList", "picked messages: " + (sendMessageObjects == null ? 0 : sendMessageObjects.size()));
    }

    public void finishWithSpace(SpaceDo spaceDo) {
        ImLogger.log("CSpace", "FavoriteList", "picked file: " + (spaceDo == null ? null : spaceDo.fileId));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
