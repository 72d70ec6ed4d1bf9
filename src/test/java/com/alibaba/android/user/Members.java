package com.alibaba.android.user;

import com.alibaba.android.user.idl.services.ContactIService;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.server.ContactServer;

import java.util.Collections;
import java.util.List;

import unnamed.ServiceLocator2;

/** What the contact server (the stand-in the start registered) knows before a user signs in on this device. */
public final class Members {
    private Members() {
    }

    public static ContactServer contacts() {
        return (ContactServer) ServiceLocator2.getService(ContactIService.class);
    }

    /** The user of the mobile number (a sign-in with it is this user). */
    public static long user(String mobile) {
        final long[] uid = new long[1];
        contacts().createUsersByMobiles(Collections.singletonList(mobile), new RequestHandler<List<Long>>() {
            @Override
            public void onSuccess(List<Long> uids) {
                uid[0] = uids.get(0);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
            }
        });
        return uid[0];
    }
}
