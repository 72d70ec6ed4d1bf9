package unnamed;

/** Decodes an array of count values from a reader. */
public abstract class ArrayDecoder {
    public abstract Object decode(DataReader reader, int count);
}
