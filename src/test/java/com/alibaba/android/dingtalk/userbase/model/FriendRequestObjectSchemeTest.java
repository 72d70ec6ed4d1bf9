/*
 * Round-trips one FriendRequestObject through FriendRequestObjectScheme: the encoder writes it to
 * a DataOutputStream over a byte array, and the decoder reads those same bytes back. Scalar
 * fields, enums, the nested source object and the profile's nick must survive. The card that was
 * never set must come back null, and the scheme must describe 23 fields.
 */
package com.alibaba.android.dingtalk.userbase.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

/** A friend request is written field by field through its scheme and read back whole. */
public class FriendRequestObjectSchemeTest {
    @Test
    public void friendRequestRoundTrip() throws Exception {
        FriendRequestObject request = new FriendRequestObject();
        request.uid = 7L;
        request.remark = "hi";
        request.mobileSource = 3;
        request.isRead = true;
        request.status = FriendRequestObject.FriendRequestStatus.ACCEPTED;
        request.source = FriendRequestObject.FriendRequestSource.CONVERSATION;
        request.friendRequestSourceObject = new FriendRequestSourceObject();
        request.userProfileObject = new UserProfileObject();
        request.userProfileObject.nick = "Ann";
        FriendRequestObjectScheme scheme = new FriendRequestObjectScheme();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        scheme.encoder().encode(new DataOutputStream(bytes), request);
        // The decoder reads exactly the encoder's output. A field written and read in a different
        // order or width would shift every later value and break the asserts below.
        FriendRequestObject back = (FriendRequestObject) scheme.decoder(false)
                .decode(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        assertEquals(7L, back.uid);
        assertEquals("hi", back.remark);
        assertEquals(3, back.mobileSource);
        assertEquals(true, back.isRead);
        assertEquals(FriendRequestObject.FriendRequestStatus.ACCEPTED, back.status);
        assertEquals(FriendRequestObject.FriendRequestSource.CONVERSATION, back.source);
        assertNotNull(back.friendRequestSourceObject);
        // card was never set, so it must be read back as null rather than as an empty object.
        assertNull(back.card);
        assertEquals("Ann", back.userProfileObject.nick);
        // Pins the field count, so adding or removing a field in the scheme fails here until this
        // number changes.
        assertEquals(23, scheme.describeFields().length);
    }
}
