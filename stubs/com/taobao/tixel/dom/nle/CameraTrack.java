// Stands in for the video editor's document model (tixel DOM): a camera track.
package com.taobao.tixel.dom.nle;

public class CameraTrack extends Track {
}
