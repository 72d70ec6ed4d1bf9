// Stands in for the video editor's document model (tixel DOM): a text track.
package com.taobao.tixel.dom.v1;

import com.taobao.tixel.dom.nle.Track;

public class TextTrack extends Track {
}
