/*
 * Declares a static dialog entry taking a replay page, text, object and callback, plus its
 * two-method callback for cancel and confirmed text.
 */
package com.alibaba.android.dingtalk.live.ui.slide;

import com.alibaba.android.dingtalk.live.ui.replay.ReplayActivity;







public class LiveRoomPasswordHelper {
    public static Object showInputDialog(ReplayActivity a0, String a1, Object a2, InputPwdCallback a3) { return null; }
    public interface InputPwdCallback {
        void onCancel();
        void onConfirm(String content);
    }
}
