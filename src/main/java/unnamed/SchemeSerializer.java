/*
 * Describes a scheme's fields as bytes rather than any object's values. The layout is an int
 * count, then for each field an int index, an int name length, the name bytes and the type's class
 * name written by writeUTF. A scheme with no fields gives just the 4 count bytes.
 */
package unnamed;

import com.alibaba.obuf.android.scheme.BaseScheme;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/** Writes a scheme's field table (count, then index, name bytes and type name of each field) as bytes. */
public final class SchemeSerializer {
    private SchemeSerializer() {
    }

    public static byte[] serialize(BaseScheme scheme) {
        FieldDescriptor[] fields = scheme.getFieldDescriptors();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (DataOutputStream out = new DataOutputStream(bytes)) {
            out.writeInt(fields.length);
            for (FieldDescriptor field : fields) {
                out.writeInt(field.index);
                out.writeInt(field.nameBytes.length);
                out.write(field.nameBytes);
                out.writeUTF(field.type.getName());
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
