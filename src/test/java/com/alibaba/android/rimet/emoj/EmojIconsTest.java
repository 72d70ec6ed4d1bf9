/*
 * Checks under Robolectric that the thumbs-up code point 0x1f44d maps to its emoji drawable
 * resource and that other input falls back to the default resource.
 */
package com.alibaba.android.rimet.emoj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.EmojiIds;

@RunWith(RobolectricTestRunner.class)
public class EmojIconsTest {

    @Test
    public void aCodePointMapsToItsEmojiDrawableAndOthersToNone() {
        int thumbsUp = EmojIcons.getEmojiResource(0x1f44d);
        assertEquals(EmojiIds.emoji_1f44d, thumbsUp);
        assertNotNull(ContextCompat.getDrawable(RuntimeEnvironment.getApplication(), thumbsUp));
        // The char 'a' widens to code point 97, and the test expects that code point to have no
        // emoji entry.
        assertEquals(EmojIcons.defaultEmojiResource, EmojIcons.getEmojiResource('a'));
    }
}
