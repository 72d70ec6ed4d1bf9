package unnamed;

/** One field of an obuf scheme: its index, name (and the name's bytes) and Java type. */
public class FieldDescriptor {
    public int index;
    public String name;
    public byte[] nameBytes;
    public Class<?> type;
}
