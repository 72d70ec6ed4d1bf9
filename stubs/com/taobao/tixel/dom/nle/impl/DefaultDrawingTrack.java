// Stands in for the video editor's document model (tixel DOM): a drawing track.
package com.taobao.tixel.dom.nle.impl;

import com.taobao.tixel.dom.nle.Track;

public class DefaultDrawingTrack extends Track {
}
