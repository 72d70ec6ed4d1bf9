/*
 * Requests and releases permanent audio focus. On Android O and later it builds an
 * AudioFocusRequest, and on older versions it uses the stream-based call. requestFocus keeps the
 * built request in focusRequest so that abandonFocus can release that same object. The
 * focus-change listeners do nothing when focus changes.
 */
package unnamed

import android.content.Context
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

/**
 * 管理音频焦点
 */
class AudioFocusHelper {
    private var focusRequest: AudioFocusRequest? = null
    private val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
    }
    private val audioManager: AudioManager = ResourceUtils.getContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

    fun requestFocus(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setOnAudioFocusChangeListener { focusChange ->
                }
                .build()
            // Returns true only when focus is granted at once; a delayed or failed result gives
            // false.
            audioManager.requestAudioFocus(focusRequest!!) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        } else {
            audioManager.requestAudioFocus(
                focusChangeListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            ) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
    }

    fun abandonFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && focusRequest != null) {
            audioManager.abandonAudioFocusRequest(focusRequest!!)
        } else {
            audioManager.abandonAudioFocus(focusChangeListener)
        }
    }
}
