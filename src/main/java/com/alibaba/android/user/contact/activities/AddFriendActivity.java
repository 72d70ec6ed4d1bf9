/*
 * Looks up a user by the mobile number typed in and, when the lookup returns a uid, opens the
 * friend request panel with that uid as a long extra. Any failure of the lookup shows a "not
 * found" toast and keeps the page open.
 */
package com.alibaba.android.user.contact.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.rimet.R;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.android.user.idl.services.ContactIService;

import unnamed.ActivityUtils;
import unnamed.RpcResultCallback;
import unnamed.ServiceLocator2;

/**
 * The add-friend page (RouteUrls.ADD_PAGE_URL): finds the user with the mobile number typed and
 * opens the friend request panel (SendFriendRequestPanelActivity) for them.
 */
public class AddFriendActivity extends UserBaseActivity {
    /**
     * Set in onCreate. search() reads it, so search must not run before onCreate.
     */
    public EditText mobileEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.add_friend);
        setContentView(R.layout.activity_add_friend);
        mobileEdit = (EditText) findViewById(R.id.et_mobile);
        findViewById(R.id.btn_search).setOnClickListener(v -> search());
    }

    public void search() {
        // The text is sent exactly as typed, with no trimming and no empty check. The listener is
        // wrapped in RpcResultCallback through an empty anonymous subclass.
        ServiceLocator2.getService(ContactIService.class).getUserByMobile(mobileEdit.getText().toString(),
                new RpcResultCallback<Long>(new ApiEventListener<Long>() {
                    @Override
                    public void onDataReceived(Long uid) {
                        // The cast unboxes uid, so the "user_id" extra is a long;
                        // SendFriendRequestActivity reads the same key with getLongExtra.
                        startActivity(new Intent(AddFriendActivity.this, SendFriendRequestPanelActivity.class)
                                .putExtra("user_id", (long) uid));
                    }

                    @Override
                    public void onException(String code, String reason) {
                        // Every error code and reason gets the same not-found message, and neither
                        // is shown.
                        ActivityUtils.showToast(getString(R.string.dt_contact_add_friend_not_found));
                    }
                }) {
                });
    }
}
