/*
 * Drives ImageCompressTask end to end under Robolectric. One test writes a real PNG and the other
 * passes a missing path; each calls compressImage and polls the task's done flag. Each then checks
 * the result file, failReason, and the success flag or error code that StatisticTracker recorded
 * under the task's statisticId.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.alibaba.android.dingtalk.feedscore.statistic.StatisticTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageCompressTaskTest {

    /**
     * Polls done every 20 ms for at most 200 rounds, about 4 seconds, and returns quietly on
     * timeout, so a stuck task shows up as a failed assertion afterwards.
     */
    private static void await(ImageCompressTask task) throws InterruptedException {
        for (int i = 0; i < 200 && !task.done; i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void anImageIsCompressedToAJpegAndTheStatisticCommitted() throws Exception {
        File source = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            // A blank 40 by 30 bitmap saved as PNG gives the task a decodable source in the app
            // cache.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageCompressTask task = new ImageCompressTask();
        task.compressImage(source.getAbsolutePath());
        await(task);
        assertTrue(new File(task.result).isFile());
        assertEquals(Boolean.TRUE, StatisticTracker.getInstance().records.get(task.statisticId).success);
    }

    @Test
    public void anUnreadableImageFailsTheTask() throws Exception {
        ImageCompressTask task = new ImageCompressTask();
        task.compressImage("/no/such/photo.png");
        await(task);
        assertNull(task.result);
        assertEquals("compress Image failed", task.failReason);
        assertEquals("2000101", StatisticTracker.getInstance().records.get(task.statisticId).errorCode);
    }
}
