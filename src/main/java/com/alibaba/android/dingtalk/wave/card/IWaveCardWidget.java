package com.alibaba.android.dingtalk.wave.card;

import android.view.View;

/** A rendered wave card: the view that shows it. */
public interface IWaveCardWidget {
    View getWaveCardView();
}
