package unnamed;

import com.alibaba.dingtalk.dingerimpl.data.RealAudioInfo;

import java.util.List;

/**
 * Voice memos the device recorded while disconnected: each one is sent like a live memo.
 */
public class OfflineMemoHandler {
    public static void handle(List<RealAudioInfo> memos) {
        for (RealAudioInfo memo : memos) {
            GprLogger.getInstance().sendAudioMessage(memo);
        }
    }
}
