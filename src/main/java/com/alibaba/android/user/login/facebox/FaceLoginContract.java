package com.alibaba.android.user.login.facebox;

import com.alibaba.android.dingtalk.userbase.model.FaceIdObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

/** The face sign-in screens' view: captures a face for a mode and shows the outcome. */
public interface FaceLoginContract {
    interface View {
        /** Shows a tip; an empty code is a success. */
        void showError(String code, String message);

        /** Captures a face for mode (3 re-enrol, 4 a trial) and answers the check's token. */
        void getVerifyResult(String token, int mode, ApiEventListener<String> listener);

        /** Captures a face again for mode after the server asked for it with message. */
        void getVerifyResult(int mode, String message, ApiEventListener<String> listener);

        void getVerifyResult(String token, int mode, boolean factorVerified, ApiEventListener<String> listener);

        /** Captures a face, then turns face sign-in on (mode 1) or off (mode 2). */
        void getVerifyResultAndUpdate(String token, int mode, boolean factorVerified, ApiEventListener<FaceIdObject> listener);

        void nav2ResultPage(String title, String content);

        boolean isActive();

        void showPasswordWrongDialog();
    }
}
