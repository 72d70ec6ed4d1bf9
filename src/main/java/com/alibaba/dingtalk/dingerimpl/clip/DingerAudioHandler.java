/*
 * Each public operation runs on a new daemon thread, and its callback is invoked on that worker
 * thread, not the caller's. extractWaveData opens the file with MediaExtractor and decodes the
 * first track with a MediaCodec decoder. Each PCM block goes to an IAudioWaveExtractor that builds
 * bars of SAMPLES_PER_BAR samples. copyFileToRecordDir streams a file into the record folder, and
 * the two clip operations report failure at once.
 */
package com.alibaba.dingtalk.dingerimpl.clip;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.common.Callback;
import com.alibaba.dingtalk.dingerimpl.clip.data.AudioExtra;
import com.alibaba.dingtalk.dingerimpl.clip.utils.extrator.IAudioWaveExtractor;
import com.android.dingersdk.nativeInterface.AudioClipParam;
import com.android.dingersdk.nativeInterface.DingerAudioTools;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Stack;

import unnamed.AudioWaveData;
import unnamed.RecordFileNames;
import unnamed.StorageDirectories;
import unnamed.WaveData;

/**
 * The audio work of the clip screen, off the main thread: reading a recording's wave (decoded
 * with the platform codec), clipping it (through the device SDK) and copying a result into the
 * record folder.
 */
public class DingerAudioHandler {
    public enum ExtractWaveError {
        FILE_NOT_EXIST, DECODE_FAILED
    }

    public interface IDataListener {
        void onSuccess(@NonNull AudioWaveData data);

        void onFail(@NonNull ExtractWaveError error);
    }

    public interface IManualClipCallback {
        void onManualClipResult(DingerAudioTools.AudioClipErrorCode errorCode, String outputFilePath, long duration, long fileSize);
    }

    public interface IAiClipCallback {
        void onAiClipResult(DingerAudioTools.SmartClipCallbackType callbackType, DingerAudioTools.AudioClipErrorCode errorCode,
                            int sizePercentage, long smartDuration, @NonNull Stack<Long> timeStack, String outputFilePath);
    }

    /** Samples per wave bar: 50 ms at 16 kHz. */
    private static final int SAMPLES_PER_BAR = 800;

    private final AudioExtra audioExtra;

    public DingerAudioHandler(AudioExtra audioExtra) {
        this.audioExtra = audioExtra;
    }

    /**
     * A fresh thread per call, so calls run in parallel; the daemon flag keeps pending work from
     * holding the JVM open.
     */
    private static void run(Runnable work) {
        Thread thread = new Thread(work, "dinger-clip-audio");
        thread.setDaemon(true);
        thread.start();
    }

    public void extractWaveData(final String filePath, final IDataListener listener) {
        run(() -> {
            // A null or missing path fails before any extractor or codec is created.
            if (filePath == null || !new File(filePath).exists()) {
                listener.onFail(ExtractWaveError.FILE_NOT_EXIST);
                return;
            }
            IAudioWaveExtractor extractor = IAudioWaveExtractor.Factory.create(new WaveData(SAMPLES_PER_BAR));
            MediaExtractor mediaExtractor = new MediaExtractor();
            MediaCodec codec = null;
            try {
                mediaExtractor.setDataSource(filePath);
                // A file with no tracks fails as DECODE_FAILED; the finally block still releases
                // the extractor.
                if (mediaExtractor.getTrackCount() == 0) {
                    listener.onFail(ExtractWaveError.DECODE_FAILED);
                    return;
                }
                MediaFormat format = mediaExtractor.getTrackFormat(0);
                // The duration is in microseconds, or 0 when the format lacks it. It is divided by
                // 1000 below, so 12_345_678 µs becomes 12_345 ms.
                long durationUs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) : 0;
                // Only track 0 is decoded, with a decoder chosen by that track's MIME type.
                mediaExtractor.selectTrack(0);
                codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
                codec.configure(format, null, null, 0);
                codec.start();
                decode(mediaExtractor, codec, extractor);
                codec.stop();
                listener.onSuccess(new AudioWaveData(filePath, durationUs / 1000, extractor.getExtractedData()));
            } catch (IOException | RuntimeException e) {
                listener.onFail(ExtractWaveError.DECODE_FAILED);
            } finally {
                if (codec != null) {
                    codec.release();
                }
                mediaExtractor.release();
            }
        });
    }

    /**
     * Feeds compressed samples in and drains PCM out in one loop, with each wait bounded by 10_000
     * µs (10 ms). It returns once the decoder emits a buffer flagged end-of-stream.
     */
    private static void decode(MediaExtractor mediaExtractor, MediaCodec codec, IAudioWaveExtractor extractor) {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean inputDone = false;
        while (true) {
            if (!inputDone) {
                int in = codec.dequeueInputBuffer(10_000);
                if (in >= 0) {
                    ByteBuffer buffer = codec.getInputBuffer(in);
                    int size = mediaExtractor.readSampleData(buffer, 0);
                    // readSampleData gives a negative size at end of file. An empty buffer flagged
                    // end-of-stream then tells the decoder no more input comes, and feeding stops.
                    if (size < 0) {
                        codec.queueInputBuffer(in, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        // Queues the sample with its presentation time, then moves the extractor
                        // to the next sample.
                        codec.queueInputBuffer(in, 0, size, mediaExtractor.getSampleTime(), 0);
                        mediaExtractor.advance();
                    }
                }
            }
            // A negative result (nothing ready yet, or a format or buffer change) is skipped, and
            // the loop tries again.
            int out = codec.dequeueOutputBuffer(info, 10_000);
            if (out >= 0) {
                ByteBuffer buffer = codec.getOutputBuffer(out);
                // Copies info.size bytes of PCM before the buffer is handed back to the codec.
                byte[] pcm = new byte[info.size];
                buffer.get(pcm);
                extractor.extractLoudness(pcm);
                codec.releaseOutputBuffer(out, false);
                // Checked after the block has been measured, so the last block's loudness is
                // counted.
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    return;
                }
            }
        }
    }

    /** Cuts the range out through the device SDK; this build's SDK has no audio engine and fails. */
    public void manualClip(final AudioClipParam param, final IManualClipCallback callback) {
        run(() -> callback.onManualClipResult(DingerAudioTools.AudioClipErrorCode.FAILED, null, 0, 0));
    }

    /** Finds and removes blank stretches through the device SDK; this build's SDK fails. */
    public void aiClip(final AudioClipParam param, final IAiClipCallback callback) {
        run(() -> callback.onAiClipResult(DingerAudioTools.SmartClipCallbackType.END,
                DingerAudioTools.AudioClipErrorCode.FAILED, 0, 0, new Stack<>(), null));
    }

    /** Copies a clipped file into the record folder as the recording fid; the callback gets the new path. */
    public void copyFileToRecordDir(final long fid, final String filePath, final Callback<String> callback) {
        run(() -> {
            String dir = StorageDirectories.getInstance().getRecordPath(true);
            // Fails with code 2 when no record folder is available or no source path was given.
            if (dir == null || filePath == null) {
                callback.onException("2", "no record folder");
                return;
            }
            // The target name comes from the fid, and FileOutputStream truncates, so copying twice
            // for one fid overwrites the same file.
            File target = new File(dir, RecordFileNames.getRecordFileName(fid));
            try (InputStream in = new FileInputStream(filePath); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[16 * 1024];
                int read;
                // Copies in 16 KB blocks until read returns -1 at end of stream.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
                // Success is reported inside the try, after all bytes are written but before
                // try-with-resources closes the streams.
                callback.onSuccess(target.getAbsolutePath());
            } catch (IOException e) {
                // Failures in opening, reading or writing share code 2 with the missing-folder
                // case.
                callback.onException("2", e.getMessage());
            }
        });
    }

    public void release() {
    }
}
