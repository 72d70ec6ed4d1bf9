/*
 * A Robolectric test of the favourite emotions page: it seeds one emotion in the custom emotion
 * manager singleton, opens the page, feeds a picked PNG file back through onActivityResult, and
 * waits for the upload to add a second emotion. The count label and the grid are checked before
 * and after the upload. The @After method deletes every emotion the manager lists, since the
 * manager keeps its list across tests.
 */
package com.alibaba.android.dingtalkim.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.dingtalkim.base.model.EmotionDetailObject;
import com.alibaba.android.dingtalkim.mgr.emotion.CustomEmotionMgr;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.IdRes3;

@RunWith(RobolectricTestRunner.class)
public class EmotionFavActivityTest {

    @After
    public void forgetEmotions() {
        // Ids are collected into their own list first, then all are deleted in a single call.
        List<Long> ids = new ArrayList<>();
        for (EmotionDetailObject emotion : CustomEmotionMgr.getInstance().getEmotionList()) {
            ids.add(emotion.emotionId);
        }
        CustomEmotionMgr.getInstance().deleteEmotions(ids, null);
    }

    @Test
    public void pickedPictureIsUploadedAndJoinsTheFavourites() throws Exception {
        CustomEmotionMgr.getInstance().addEmotion("@m1", "https://img.example/1.png", null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        EmotionFavActivity activity = Robolectric.buildActivity(EmotionFavActivity.class,
                new Intent(host, EmotionFavActivity.class)).setup().get();
        TextView total = activity.findViewById(IdRes3.bottom_left_tip);
        GridView grid = activity.findViewById(IdRes3.gv_face);
        assertEquals("1 emotions", total.getText().toString());
        // The grid holds one entry more than the emotion count: 1 emotion gives 2 items, and after
        // the upload 2 give 3.
        assertEquals(2, grid.getAdapter().getCount());

        // A real 40 by 40 PNG is written to the app's cache dir, so the upload reads an actual
        // image file.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "smile.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        // The picked path goes under choose_picture_ids, the key the page reads on a successful
        // result.
        activity.onActivityResult(0, Activity.RESULT_OK, new Intent().putStringArrayListExtra("choose_picture_ids", picked));
        // The upload completes off the main thread, so the loop polls up to 50 times, sleeping 20
        // ms and idling the main looper on each pass, about one second in all, until the manager
        // lists two emotions.
        for (int i = 0; i < 50 && CustomEmotionMgr.getInstance().getEmotionList().size() < 2; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(2, CustomEmotionMgr.getInstance().getEmotionList().size());
        assertEquals("2 emotions", total.getText().toString());
        assertEquals(3, grid.getAdapter().getCount());
    }
}
