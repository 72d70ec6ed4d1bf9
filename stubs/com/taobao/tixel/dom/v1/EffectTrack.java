// Stands in for the video editor's document model (tixel DOM): an effect track.
package com.taobao.tixel.dom.v1;

import com.taobao.tixel.dom.nle.Track;

public class EffectTrack extends Track {
}
