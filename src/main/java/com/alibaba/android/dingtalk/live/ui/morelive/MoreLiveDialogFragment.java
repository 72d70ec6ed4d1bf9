/*
 * newInstance builds this dialog from a LiveInfoObject and a flag, and show displays it through a
 * FragmentManager under a tag. Its ClickLiveListener receives either a live uuid to play or a
 * LiveInfoObject to replay.
 */
package com.alibaba.android.dingtalk.live.ui.morelive;

import androidx.fragment.app.FragmentManager;
import com.alibaba.android.dingtalk.livebase.model.LiveInfoObject;







public class MoreLiveDialogFragment {
    public static MoreLiveDialogFragment newInstance(LiveInfoObject a0, boolean a1) { return null; }
    public Object setClickLiveListener(ClickLiveListener a0) { return null; }
    public void show(FragmentManager a0, String a1) { }
    public interface ClickLiveListener {
        void nav2PlayLive(String liveUuid);
        void nav2Replay(LiveInfoObject liveInfoObject);
    }
}
