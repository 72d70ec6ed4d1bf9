package com.alibaba.android.dingtalkim.chat.input;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.TextLink;

/** Links found in what is pasted into the rich editor: only addresses with a web scheme. */
@RunWith(RobolectricTestRunner.class)
public class TextToLinkConverterTest {

    @Test
    public void onlyAddressesWithAWebSchemeBecomeLinks() {
        String text = "see https://example.com/a and example.org";
        List<TextLink> links = new TextToLinkConverter().convertTextToLink(text);
        assertEquals(1, links.size());
        assertEquals("https://example.com/a", links.get(0).url);
        assertEquals(4, links.get(0).start);
    }
}
