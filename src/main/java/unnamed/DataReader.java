package unnamed;

/** Reads a value stream: a tag before each value (negative when no value follows), then the value. */
public interface DataReader {
    int readTag();

    short readShort();
}
