// Stand-in for the recorder device SDK (com.android.dingersdk): recording modes of the device.
package com.android.dingersdk.nativeInterface;

public class DtiotAudioMode {
    public static final int AUDIO_MODE_VISUAL_REC = 1;
}
