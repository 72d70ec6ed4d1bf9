package com.alibaba.dingtalk.dingerimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.TextView;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.dingtalk.dingerimpl.clip.DingerClipActivity;
import com.alibaba.dingtalk.dingerinterface.DingerInterface;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import unnamed.ViewIdRes;

@RunWith(RobolectricTestRunner.class)
public class DingerClipTest {

    @Test
    public void theH5ClipRequestOpensTheClipScreenForTheRecording() throws Exception {
        DingtalkBaseActivity host = Robolectric.buildActivity(DingtalkBaseActivity.class).setup().get();
        java.io.File recording = new java.io.File(host.getCacheDir(), "1700000200.ogg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(recording)) {
            out.write(new byte[128]);
        }

        DingerInterface.getInterfaceImpl().navToClip(new JSONObject()
                .put("fid", 1700000200L).put("deviceId", "42")
                .put("localPath", host.getCacheDir() + "/1700000200.ogg").put("fileName", "Weekly sync"),
                new Callback<JSONObject>() {
                    @Override
                    public void onSuccess(JSONObject result) {
                    }

                    @Override
                    public void onException(String code, String msg) {
                        throw new AssertionError(code + " " + msg);
                    }
                });
        ShadowLooper.idleMainLooper();

        Intent opened = shadowOf(host).getNextStartedActivity();
        assertNotNull(opened);
        ResolveInfo page = host.getPackageManager().resolveActivity(opened, 0);
        assertEquals(DingerClipActivity.class.getName(), page.activityInfo.name);

        DingerClipActivity clip = Robolectric.buildActivity(DingerClipActivity.class, opened).setup().get();
        assertEquals("Weekly sync", ((TextView) clip.findViewById(ViewIdRes.tv_title)).getText().toString());
    }

    @Test
    public void theClipScreenClosesWhenTheRecordingFileIsGone() {
        Intent intent = new Intent().putExtra("intent_key_extra",
                new com.alibaba.dingtalk.dingerimpl.clip.data.AudioExtra(1L, "42", "/nowhere/1.ogg", "Gone", false));

        DingerClipActivity clip = Robolectric.buildActivity(DingerClipActivity.class, intent).setup().get();

        org.junit.Assert.assertTrue(clip.isFinishing());
    }
}
