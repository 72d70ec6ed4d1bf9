/*
 * Records the microphone as 16-bit PCM into a timestamped cache file, optionally as WAV, on one
 * worker thread. start() checks the recorder, then starts a worker that reads chunks, writes them
 * and posts each frame with its volume to the Sink on the main looper. pause() and resume() only
 * flip a flag the worker polls. stop() clears running, so the loop ends, the AudioRecord is
 * released, the WAV header is patched, and onStop is posted with a duration derived from the bytes
 * written.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/** Records the microphone to a temp file (raw PCM or WAV) on a worker thread and reports frames, volume and the end. */
public class MicRecorder {

    /**
     * onStart, onPause, onResume and setup errors arrive on the caller's thread; onFrame, onStop
     * and worker errors are posted to the main looper.
     */
    public interface Sink {
        void onStart(String path);

        void onFrame(int volume, byte[] data);

        void onPause(long durationMs);

        void onResume();

        void onStop(String path, long durationMs);

        void onError(int code, String message);
    }

    private final Sink sink;
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean running;
    private volatile boolean paused;
    /**
     * The loop also exits when this no longer points at its own thread, so after stop() and a new
     * start() an old thread still in its loop quits even though running is true again.
     */
    private volatile Thread worker;
    private String path;
    /**
     * Bytes written so far; pause() turns it into elapsed time.
     */
    private long recordedBytes;
    private int bytesPerSecond;

    public MicRecorder(Sink sink) {
        this.sink = sink;
    }

    @SuppressLint("MissingPermission")
    public void start(Context context, int sampleRate, int channels, int frameSize, final boolean wav) {
        // A second start while recording is ignored without calling the sink.
        if (running) {
            return;
        }
        final int rate = sampleRate > 0 ? sampleRate : 16000;
        final int channelMask = channels > 1 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int minBuffer = AudioRecord.getMinBufferSize(rate, channelMask, AudioFormat.ENCODING_PCM_16BIT);
        // The buffer is the largest of frameSize, the platform minimum and 2048. A negative error
        // from getMinBufferSize is also lifted to 2048; frameSize 640 with a minimum of 1280 gives
        // 2048.
        final int bufferSize = Math.max(frameSize > 0 ? frameSize : 0, Math.max(minBuffer, 2048));
        final AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, rate, channelMask, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (RuntimeException e) {
            sink.onError(1, "microphone unavailable: " + e.getMessage());
            return;
        }
        // A recorder that fails to initialize is released and reported with code 1, before any
        // file or thread exists.
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            sink.onError(1, "microphone unavailable");
            return;
        }
        File file = new File(context.getCacheDir(), "record_" + System.currentTimeMillis() + (wav ? ".wav" : ".pcm"));
        path = file.getAbsolutePath();
        // Each 16-bit sample takes 2 bytes per channel, so 16000 Hz mono gives 32000 bytes per
        // second.
        bytesPerSecond = rate * (channels > 1 ? 2 : 1) * 2;
        recordedBytes = 0;
        running = true;
        paused = false;
        // Each read asks for frameSize bytes when given, else the whole buffer.
        final int chunk = frameSize > 0 ? frameSize : bufferSize;
        final int channelCount = channels > 1 ? 2 : 1;
        // Copied into locals so the worker keeps its own path and rate even if a later start()
        // changes the fields.
        final String filePath = path;
        final int bps = bytesPerSecond;
        sink.onStart(path);
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                byte[] buffer = new byte[chunk];
                long written = 0;
                try (FileOutputStream out = new FileOutputStream(filePath)) {
                    if (wav) {
                        // Reserves 44 zero bytes for the header, which writeWavHeader fills once
                        // the data length is known.
                        out.write(new byte[44]);
                    }
                    record.startRecording();
                    while (running && worker == Thread.currentThread()) {
                        int n = record.read(buffer, 0, buffer.length);
                        // While paused, reads go on but are dropped, so paused audio is neither
                        // written nor counted. A negative read is an error code and ends the loop;
                        // a zero read waits 20 ms.
                        if (n <= 0 || paused) {
                            if (n < 0) {
                                break;
                            }
                            Thread.sleep(20);
                            continue;
                        }
                        out.write(buffer, 0, n);
                        written += n;
                        recordedBytes = written;
                        // Copied because buffer is reused by the next read before the main thread
                        // runs the posted callback.
                        final byte[] frame = new byte[n];
                        System.arraycopy(buffer, 0, frame, 0, n);
                        final int volume = volumeOf(frame);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                sink.onFrame(volume, frame);
                            }
                        });
                    }
                } catch (IOException | InterruptedException | RuntimeException e) {
                    // After code 3 the finally block and onStop still run, so the sink gets
                    // onError, then onStop for what was recorded.
                    postError(3, String.valueOf(e.getMessage()));
                } finally {
                    try {
                        // stop() can throw if recording never began; ignoring that still reaches
                        // release().
                        record.stop();
                    } catch (RuntimeException ignored) {
                    }
                    record.release();
                }
                if (wav) {
                    writeWavHeader(filePath, rate, channelCount, written);
                }
                // 96000 bytes at 32000 bytes per second give 3000 ms.
                final long duration = bps == 0 ? 0 : written * 1000 / bps;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        sink.onStop(filePath, duration);
                    }
                });
            }
        }, "MicRecorder");
        worker.start();
    }

    private void postError(final int code, final String message) {
        main.post(new Runnable() {
            @Override
            public void run() {
                sink.onError(code, message);
            }
        });
    }

    public void pause() {
        if (running && !paused) {
            paused = true;
            // 64000 bytes written at 32000 bytes per second reports 2000 ms.
            sink.onPause(bytesPerSecond == 0 ? 0 : recordedBytes * 1000 / bytesPerSecond);
        }
    }

    public void resume() {
        if (running && paused) {
            paused = false;
            sink.onResume();
        }
    }

    public void stop() {
        // Only signals the worker; the file is finished and onStop posted after the current read
        // returns.
        running = false;
    }

    public boolean isRecording() {
        return running;
    }

    /** 0..100 from the loudest 16-bit sample of the frame. */
    static int volumeOf(byte[] pcm16) {
        int max = 0;
        for (int i = 0; i + 1 < pcm16.length; i += 2) {
            // Samples are little-endian: the low byte is masked and the high byte sign-extended.
            // An odd trailing byte is skipped.
            int sample = Math.abs((short) ((pcm16[i] & 0xff) | (pcm16[i + 1] << 8)));
            max = Math.max(max, sample);
        }
        // A peak of 16384 gives 50; a full-scale -32768 gives 100.
        return max * 100 / 32768;
    }

    private static void writeWavHeader(String path, int rate, int channels, long dataBytes) {
        try (RandomAccessFile f = new RandomAccessFile(path, "rw")) {
            int byteRate = rate * channels * 2;
            f.seek(0);
            f.writeBytes("RIFF");
            // WAV fields are little-endian while RandomAccessFile writes big-endian, hence
            // reverseBytes. The RIFF size counts the 36 header bytes after it plus the data.
            f.writeInt(Integer.reverseBytes((int) (36 + dataBytes)));
            f.writeBytes("WAVEfmt ");
            f.writeInt(Integer.reverseBytes(16));
            // Format 1 is PCM; block align is channels times 2 bytes, at 16 bits per sample.
            f.writeShort(Short.reverseBytes((short) 1));
            f.writeShort(Short.reverseBytes((short) channels));
            f.writeInt(Integer.reverseBytes(rate));
            f.writeInt(Integer.reverseBytes(byteRate));
            f.writeShort(Short.reverseBytes((short) (channels * 2)));
            f.writeShort(Short.reverseBytes((short) 16));
            f.writeBytes("data");
            f.writeInt(Integer.reverseBytes((int) dataBytes));
        } catch (IOException ignored) {
        }
    }
}
