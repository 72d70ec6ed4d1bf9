// Stands in for the media engine's (owt) audio device control.
package owt.base.api;

public interface IAudioDeviceCtl {
}
