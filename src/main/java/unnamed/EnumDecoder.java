package unnamed;

import com.alibaba.obuf.android.serialization.TypeDecoder;

import java.io.DataInput;
import java.io.IOException;

/** Reads what EnumEncoder wrote back into a constant of the given enum; an unknown name reads as null. */
public final class EnumDecoder<E extends Enum<E>> implements TypeDecoder {
    private final Class<E> type;

    public static <E extends Enum<E>> EnumDecoder<E> of(Class<E> type) {
        return new EnumDecoder<>(type);
    }

    private EnumDecoder(Class<E> type) {
        this.type = type;
    }

    @Override
    public Object decode(DataInput in) throws IOException {
        if (!in.readBoolean()) {
            return null;
        }
        String name = in.readUTF();
        for (E constant : type.getEnumConstants()) {
            if (constant.name().equals(name)) {
                return constant;
            }
        }
        return null;
    }
}
