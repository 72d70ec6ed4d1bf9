/*
 * A Robolectric test that opens DingerClipActivity with an AudioExtra under intent_key_extra whose
 * local path does not exist, and expects the clip screen to finish during setup.
 */
package com.alibaba.dingtalk.dingerimpl;

import android.content.Intent;

import com.alibaba.dingtalk.dingerimpl.clip.DingerClipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DingerClipTest {

    @Test
    public void theClipScreenClosesWhenTheRecordingFileIsGone() {
        Intent intent = new Intent().putExtra("intent_key_extra",
                new com.alibaba.dingtalk.dingerimpl.clip.data.AudioExtra(1L, "42", "/nowhere/1.ogg", "Gone", false));

        DingerClipActivity clip = Robolectric.buildActivity(DingerClipActivity.class, intent).setup().get();

        org.junit.Assert.assertTrue(clip.isFinishing());
    }
}
