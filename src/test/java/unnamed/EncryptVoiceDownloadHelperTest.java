/*
 * Sends two requests through the EncryptVoiceDownloadHelper singleton with a listener that records
 * each callback as text, then checks both failures in call order. The assertions run right after
 * the calls, so both failures must arrive before they return.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EncryptVoiceDownloadHelperTest {

    @Test
    public void noSpaceFileFailsAtOnceAndADownloadFailureIsPassedOn() {
        final List<String> errors = new ArrayList<>();
        // Records data as "data ..." and failures as "code:reason".
        ApiEventListener<String> listener = new ApiEventListener<String>() {
            @Override
            public void onDataReceived(String data) {
                errors.add("data " + data);
            }

            @Override
            public void onException(String code, String reason) {
                errors.add(code + ":" + reason);
            }
        };
        // An empty Message has no space file, so downloadPath fails with the reason "spaceDo
        // null".
        EncryptVoiceDownloadHelper.getInstance().downloadPath(true, new Message() {
        }, listener);
        // Voice content with space id s1, file id f1 and type amr.
        final MessageContent.SpaceContent voice = new MessageContent.SpaceContent() {
            public String spaceId() {
                return "s1";
            }

            public String fileId() {
                return "f1";
            }

            public String fileType() {
                return "amr";
            }
        };
        // Even with a full space file, downloadCacheKey reports code -1 with the reason "no space
        // module".
        EncryptVoiceDownloadHelper.getInstance().downloadCacheKey(false, new Message() {
            public MessageContent messageContent() {
                return voice;
            }
        }, listener);
        assertEquals("downLoadFile fail:spaceDo null", errors.get(0));
        assertEquals("-1:no space module", errors.get(1));
    }
}
