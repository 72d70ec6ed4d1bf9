// Stands in for the media engine's (owt) audio processing control.
package owt.base.api;

public interface IAudioProcessCtl {
}
