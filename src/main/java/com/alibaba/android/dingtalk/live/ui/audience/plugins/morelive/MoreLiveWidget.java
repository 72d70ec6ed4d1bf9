/*
 * A FrameLayout for a more-lives entry; setClickMoreLiveListener takes a ReplayActivity and has an
 * empty body, so onClickMoreLive of ClickMoreLiveListener is not called from here.
 */
package com.alibaba.android.dingtalk.live.ui.audience.plugins.morelive;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alibaba.android.dingtalk.live.ui.replay.ReplayActivity;







public class MoreLiveWidget extends FrameLayout {

    public MoreLiveWidget(Context context) {
        super(context);
    }

    public MoreLiveWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setClickMoreLiveListener(ReplayActivity a0) { }
    public interface ClickMoreLiveListener {
        void onClickMoreLive();
    }
}
