/*
 * Frame view that receives an AiAnswerInfoObject and a listener. Its IAiAskViewListener is given a
 * question string on ask and a call on close.
 */
package com.alibaba.android.dingtalk.live.ui.replay.aiask;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alibaba.android.dingtalk.livebase.model.AiAnswerInfoObject;







public class ReplayAiAskView extends FrameLayout {

    public ReplayAiAskView(Context context) {
        super(context);
    }

    public ReplayAiAskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(AiAnswerInfoObject a0) { }
    public void setListener(Object a0) { }
    public interface IAiAskViewListener {
        void onAsk(String question);
        void onClose();
    }
}
