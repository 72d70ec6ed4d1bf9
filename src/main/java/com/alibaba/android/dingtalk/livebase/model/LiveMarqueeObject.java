package com.alibaba.android.dingtalk.livebase.model;

import java.io.Serializable;

/** The marquees over a live: a copyright line and a moving watermark text, each with its period. */
public class LiveMarqueeObject implements Serializable {
    public String copyrightText;
    public String marqueeText;
    public int marqueeFontTransparency;
    public long copyrightFrequencySec;
    public long marqueeFrequencySec;
}
