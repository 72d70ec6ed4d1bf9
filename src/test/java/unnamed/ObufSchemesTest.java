/*
 * Round-trips LabelObject and OrgExtFieldObject through their obuf schemes. The encoder writes to
 * an in-memory stream, the decoder built with false reads it back, and the test compares fields.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.android.dingtalk.userbase.model.LabelObject;
import com.alibaba.android.dingtalk.userbase.model.OrgExtFieldObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import org.junit.Test;

/** The obuf schemes write an object field by field and read it back. */
public class ObufSchemesTest {
    /**
     * Encodes the value with the scheme's encoder into a byte array, then decodes those same bytes
     * with decoder(false) and returns the decoded object.
     */
    private static Object roundTrip(com.alibaba.obuf.android.scheme.BaseScheme scheme, Object value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        scheme.encoder().encode(new DataOutputStream(bytes), value);
        return scheme.decoder(false).decode(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    }

    @Test
    public void labelRoundTrip() throws Exception {
        LabelObject label = new LabelObject();
        label.id = 42L;
        label.name = "vip";
        label.color = 0xff00ff;
        label.hidden = true;
        LabelObject back = (LabelObject) roundTrip(new LabelObjectScheme(), label);
        assertEquals(42L, back.id);
        assertEquals("vip", back.name);
        assertEquals(0xff00ff, back.color);
        assertEquals(true, back.hidden);
        // groupName was never set, so it must come back null.
        assertNull(back.groupName);
        // The first int of the label scheme's schema bytes must be 13.
        assertEquals(13, new DataInputStream(new ByteArrayInputStream(new LabelObjectScheme().getSchemaBytes())).readInt());
    }

    @Test
    public void orgExtFieldRoundTripAndUnknownIndex() throws Exception {
        OrgExtFieldObject field = new OrgExtFieldObject();
        field.itemKey = "title";
        OrgExtFieldScheme scheme = new OrgExtFieldScheme();
        assertEquals("title", ((OrgExtFieldObject) roundTrip(scheme, field)).itemKey);
        // Field index 3 is unknown to this scheme, and getFieldValue returns null for it.
        assertNull(scheme.getFieldValue(field, 3));
        // A null value also round-trips as null.
        assertNull(roundTrip(scheme, null));
    }
}
