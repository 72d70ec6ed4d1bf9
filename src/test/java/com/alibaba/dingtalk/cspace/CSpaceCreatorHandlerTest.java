/*
 * Robolectric test of CSpaceCreatorHandler's parsing of creator ids and of its nick lookup for a
 * user that is not known, reading the callback's result after the main looper is idled.
 */
package com.alibaba.dingtalk.cspace;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CSpaceCreatorHandlerTest {

    @Test
    public void creatorIdsParseAndUnknownNickAnswersNull() {
        // The digits after "org_" give 123, the digits before "_" give 456, and text with no
        // digits gives 0.
        assertEquals(123L, CSpaceCreatorHandler.parseUserId("org_123@dingtalk"));
        assertEquals(456L, CSpaceCreatorHandler.parseUserId("456_7"));
        assertEquals(0L, CSpaceCreatorHandler.parseUserId("abc"));
        final List<String> nicks = new ArrayList<>();
        CSpaceCreatorHandler.getInstance().requestUserNick(RuntimeEnvironment.getApplication(), "456_7", 1, 2,
                nick -> nicks.add(String.valueOf(nick)));
        ShadowLooper.idleMainLooper();
        assertEquals("[null]", nicks.toString());
    }
}
