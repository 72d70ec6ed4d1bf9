/*
 * Wraps the asynchronous FaceMediaHelper.downloadImage in a blocking helper. Either callback
 * counts down a latch that is waited on for at most ten seconds, and the path or the error code
 * comes back in a two-slot array. The test downloads a local temp file through its file URI, then
 * deletes the source to show that later calls with the same name come from the cache.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Face image download: fetched once into the image cache, then served from it; an empty url fails. */
@RunWith(RobolectricTestRunner.class)
public class FaceMediaHelperTest {
    private static String[] download(String url, String name) throws Exception {
        // Slot 0 holds the path on success and slot 1 the code on failure; the other slot stays
        // null.
        String[] out = new String[2];
        CountDownLatch done = new CountDownLatch(1);
        FaceMediaHelper.downloadImage(url, name, new ApiEventListener<String>() {
            @Override
            public void onDataReceived(String path) {
                out[0] = path;
                done.countDown();
            }

            @Override
            public void onException(String code, String reason) {
                out[1] = code;
                done.countDown();
            }
        });
        // Fails the test instead of hanging if neither callback comes.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return out;
    }

    @Test
    public void downloadsIntoCacheThenServesCachedFile() throws Exception {
        File source = File.createTempFile("face", ".png");
        Files.write(source.toPath(), new byte[]{1, 2, 3});
        String path = download(source.toURI().toString(), "face-1.png")[0];
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(path).toPath()));
        // With the source gone, only the cache can answer.
        source.delete();
        // The same name, face-1.png, returns the same cached path.
        assertEquals(path, download(source.toURI().toString(), "face-1.png")[0]);
        // A new name must be fetched, and the missing source gives -1.
        assertEquals("-1", download(source.toURI().toString(), "face-2.png")[1]);
        // An empty url fails with -4.
        assertEquals("-4", download("", "face-3.png")[1]);
    }
}
