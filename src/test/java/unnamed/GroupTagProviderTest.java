/*
 * Checks how a group tag provider turns its name and picture resources into a config. When the
 * name resource is non-zero, the config carries the resolved string and a drawable of 0, even
 * though a picture is given. When the name is 0, the tag name is null and the picture's id is
 * kept.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.android.dingtalkim.grouptag.GroupTagConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GroupTagProviderTest {

    @Test
    public void namedTagWinsOverItsPicture() {
        GroupTagConfig named = new GroupTagProvider() {
            @Override
            public int getTagNameRes() {
                return R.string.cancel;
            }

            @Override
            public int getTagDrawableRes() {
                return R.drawable.im_remove_recipient;
            }
        }.getGroupTagConfig();
        assertEquals("Cancel", named.tagName);
        assertEquals(0, named.drawableRes);

        GroupTagConfig pictured = new GroupTagProvider() {
            @Override
            public int getTagNameRes() {
                return 0;
            }

            @Override
            public int getTagDrawableRes() {
                return R.drawable.im_remove_recipient;
            }
        }.getGroupTagConfig();
        assertNull(pictured.tagName);
        assertEquals(R.drawable.im_remove_recipient, pictured.drawableRes);
    }
}
