// Stands in for the app framework's (com.alibaba.doraemon) audio recorder/player. There is no microphone here: the recorder records only between startRecord and stopRecord, and captures no sound.
package com.alibaba.doraemon.audio;

public class AudioMagician {
    private volatile boolean recording;
    private final java.util.Map<String, String> remoteToLocal = new java.util.concurrent.ConcurrentHashMap<>();

    public boolean isRecording() {
        return recording;
    }

    public void startRecord() {
        recording = true;
    }

    public void stopRecord() {
        recording = false;
    }

    /** Remembers that the audio known by remoteUrl lies at filePath, keeping the file. */
    public void update2RemoteUrlWithNoDel(String filePath, String remoteUrl) {
        remoteToLocal.put(remoteUrl, filePath);
    }
}
