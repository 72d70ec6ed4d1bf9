package com.alibaba.dingtalk.cspace;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.dingtalk.cspace.favorite.activity.FavoriteListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import unnamed.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class FavoriteListActivityTest {

    @Before
    public void setUp() {
        AppContextHolder.get().init(RuntimeEnvironment.getApplication());
    }

    private FavoriteListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FavoriteListActivity.class).putExtra("space_id", "s1");
        return Robolectric.buildActivity(FavoriteListActivity.class, intent).setup().get();
    }

    @Test
    public void pickedFileIsReturnedAsResult() {
        FavoriteListActivity a = open();
        assertEquals("Favorites", a.getSupportActionBar().getTitle().toString());
        SpaceDo file = new SpaceDo();
        file.fileId = "f9";
        Bundle extras = new Bundle();
        extras.putSerializable("file_space", file);
        LocalBroadcastManager.getInstance(a).sendBroadcast(new Intent("favorite_action_send_2_im").putExtras(extras));
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("f9", ((SpaceDo) shadowOf(a).getResultIntent().getSerializableExtra("file_space")).fileId);
    }

    @Test
    public void pickedMessagesAreReturnedAsResult() {
        FavoriteListActivity a = open();
        ArrayList<IMInterface.SendMessageObject> msgs = new ArrayList<>();
        IMInterface.SendMessageObject m = new IMInterface.SendMessageObject();
        m.messageType = 1;
        m.messageData = "hello";
        msgs.add(m);
        LocalBroadcastManager.getInstance(a).sendBroadcast(
                new Intent("favorite_action_send_2_im").putParcelableArrayListExtra("key_send_custom_msg", msgs));
        ShadowLooper.idleMainLooper();
        ArrayList<IMInterface.SendMessageObject> back =
                shadowOf(a).getResultIntent().getParcelableArrayListExtra("key_send_custom_msg");
        assertEquals("hello", back.get(0).messageData);
        assertTrue(a.isFinishing());
    }
}
