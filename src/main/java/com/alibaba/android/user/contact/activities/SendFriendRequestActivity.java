/*
 * onCreate reads the target uid from the intent, builds a text "send" action and places it in the
 * action bar. Tapping it sends the greeting typed in messageEdit to that uid. Success shows a
 * toast and closes the page; failure shows the error and keeps the page open so the user can send
 * again.
 */
package com.alibaba.android.user.contact.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.idl.services.ContactIService;

import unnamed.ActivityUtils;
import unnamed.IdRes2;
import unnamed.LayoutRes2;
import unnamed.RpcResultCallback;
import unnamed.ServiceLocator2;
import unnamed.StringRes4;

/**
 * Sends a friend request with a greeting to the user in the "user_id" extra. The send action is
 * rightActionView, which attachRightActionView places.
 */
public class SendFriendRequestActivity extends UserBaseActivity {
    public View rightActionView;
    public EditText messageEdit;
    /**
     * 0 when the "user_id" extra is missing, and sent as-is.
     */
    public long uid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        uid = getIntent().getLongExtra("user_id", 0L);
        setContentView(LayoutRes2.activity_send_friend_request);
        messageEdit = (EditText) findViewById(IdRes2.et_request_message);
        TextView send = new TextView(this);
        send.setText(StringRes4.dt_contact_send_friend_request_send);
        // An opaque ARGB colour: alpha FF, then 1677FF.
        send.setTextColor(0xFF1677FF);
        send.setOnClickListener(v -> sendRequest());
        rightActionView = send;
        // Must run after rightActionView is set, because attachRightActionView reads it.
        attachRightActionView();
    }

    /** Puts the send action in the action bar. */
    public void attachRightActionView() {
        // With no action bar, nothing is placed and the send action never appears.
        if (mActionBar != null && rightActionView != null) {
            mActionBar.setDisplayShowCustomEnabled(true);
            mActionBar.setCustomView(rightActionView);
        }
    }

    public void sendRequest() {
        // The greeting goes as typed, and may be empty.
        ServiceLocator2.getService(ContactIService.class).sendFriendRequest(uid, messageEdit.getText().toString(),
                new RpcResultCallback<Boolean>(new ApiEventListener<Boolean>() {
                    @Override
                    public void onDataReceived(Boolean sent) {
                        // Runs on any received value, so a returned false still shows the sent
                        // toast and closes the page.
                        ActivityUtils.showToast(getString(StringRes4.dt_contact_send_friend_request_sent));
                        finish();
                    }

                    @Override
                    public void onException(String code, String reason) {
                        // The page stays open, so the user can tap send again.
                        ActivityUtils.showError(code, reason);
                    }
                }) {
                });
    }
}
