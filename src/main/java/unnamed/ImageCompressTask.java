/*
 * Compresses one image as a BaseTask and reports the outcome through the task's notify methods.
 * compressImage starts statistics tracking, remembers the source path, registers a listener on the
 * shared CompressEventBus and starts Compressor. The listener ignores events for other paths. On
 * CANCEL, COMPLETED or FAIL it records the statistic, notifies the task with the output path or a
 * failure, and unregisters itself.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalk.feedscore.statistic.StatisticTracker;
import com.alibaba.android.dingtalk.feedscore.task.BaseTask;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.laiwang.photokit.compress.CompressEventType;
import com.alibaba.laiwang.photokit.compress.Compressor;

/**
 * 图片压缩
 */

public class ImageCompressTask extends BaseTask<String, String> {

    public String sourcePath;

    public String statisticId;

    /**
     * Constructed to listen for COMPLETED; FAIL and CANCEL are added in compressImage. The switch also handles
     * CANCEL, and every terminal case unregisters the listener so that it fires only once.
     */
    public CompressEventListener compressListener = new CompressEventListener(CompressEventType.COMPLETED) {
        @Override
        public void exec(CompressEvent event) {
            if (null == event) {
                return;
            }

            CompressResult result = event.getResult();
            // The bus is shared by all compressions, so only results whose source path equals this
            // task's sourcePath are handled.
            if (result == null || !TextUtils.equals(result.getSourcePath(), sourcePath)) {
                return;
            }

            CompressEventType type = event.getType();
            switch (type) {
                case CANCEL:
                    StatisticTracker.getInstance().commitFailed(statisticId, "2000100", "be cancel");
                    ImageCompressTask.this.notifyFailed("compress Image cancel", StringUtils.join("image", result.getSourcePath()));
                    CompressEventBus.getInstance().unregister(compressListener);
                    break;

                case COMPLETED:
                    StatisticTracker.getInstance().commitSuccess(statisticId);
                    ImageCompressTask.this.notifySuccess(result.getOutputPath());
                    CompressEventBus.getInstance().unregister(compressListener);
                    break;

                case FAIL:
                    StatisticTracker.getInstance().commitFailed(statisticId, "2000101", "compress failed");
                    ImageCompressTask.this.notifyFailed("compress Image failed", StringUtils.join("image", result.getSourcePath()));
                    CompressEventBus.getInstance().unregister(compressListener);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public String getTaskName() {
        return "imageCompress";
    }

    @Override
    public void compressImage(String url) {
        // The task's hashCode is appended to the generated id, so each task instance gets its own
        // statistic id.
        statisticId = StringUtils.concat(StatisticTracker.getInstance().genStatisticId("circle_media_compress"), hashCode());
        StatisticTracker.getInstance().begin(statisticId);
        StatisticTracker.getInstance().markExtra(statisticId, "image");
        // sourcePath must be set before registering and compressing, otherwise the listener's path
        // filter cannot match this task's result.
        sourcePath = url;
        CompressEventBus.getInstance().register(compressListener);
        compressListener.addListenType(CompressEventType.FAIL);
        compressListener.addListenType(CompressEventType.CANCEL);
        Compressor.getInstance().compress(url, -1f);
    }

    @Override
    public String convertResult(String result) {
        // The compressed output path is returned unchanged.
        return result;
    }
}
