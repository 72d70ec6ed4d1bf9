/*
 * Permission callback whose grant only logs that audio record permission was obtained.
 */
package unnamed

class RecordPermissionCallback : PermissionCallback2() {
    override fun grant() {
        Logger2.e("VoiceMixInputHelper", "voiceMix get record permission")
    }
}
