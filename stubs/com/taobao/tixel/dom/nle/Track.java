// Stands in for the video editor's document model (tixel DOM): a track, shown in the scenes of its shard mask.
package com.taobao.tixel.dom.nle;

import com.taobao.tixel.dom.Node;

public class Track extends Node {
    private int shardMask;

    public int getShardMask() {
        return shardMask;
    }

    public void setShardMask(int shardMask) {
        this.shardMask = shardMask;
    }
}
