// Stands in for the obuf serialization SDK's scheme base: a registry of schemes per class and the field hooks
// that generated schemes override (under either of the names the generated code uses).
package com.alibaba.obuf.android.scheme;

import com.alibaba.obuf.android.serialization.TypeDecoder;
import com.alibaba.obuf.android.serialization.TypeEncoder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.DefaultTypeDecoder;
import unnamed.DefaultTypeEncoder;
import unnamed.FieldDescriptor;
import unnamed.SchemeSerializer;

public abstract class BaseScheme implements Scheme {
    private static final Map<Class<?>, Scheme> SCHEMES = new ConcurrentHashMap<>();

    public static Scheme getOrBuildScheme(Class<?> type, Scheme.Builder builder) {
        Scheme scheme = SCHEMES.get(type);
        if (scheme == null) {
            scheme = builder.build();
            Scheme old = SCHEMES.putIfAbsent(type, scheme);
            if (old != null) {
                scheme = old;
            }
        }
        return scheme;
    }

    /** The scheme registered for type, else the generated one named after it (TypeScheme, here or in unnamed). */
    public static Scheme lookupScheme(Class<?> type) {
        Scheme scheme = SCHEMES.get(type);
        if (scheme != null) {
            return scheme;
        }
        for (String name : new String[]{type.getName() + "Scheme", "unnamed." + type.getSimpleName() + "Scheme"}) {
            try {
                Object created = Class.forName(name).getDeclaredConstructor().newInstance();
                if (created instanceof Scheme) {
                    return getOrBuildScheme(type, () -> (Scheme) created);
                }
            } catch (ReflectiveOperationException ignored) {
                // no generated scheme under this name
            }
        }
        return null;
    }

    @Override
    public TypeEncoder encoder() {
        return new DefaultTypeEncoder(this);
    }

    @Override
    public TypeDecoder decoder(boolean lazy) {
        return new DefaultTypeDecoder(this, lazy);
    }

    public FieldDescriptor[] getFieldDescriptors() {
        return describeFields();
    }

    public FieldDescriptor[] describeFields() {
        throw new UnsupportedOperationException("no field descriptors");
    }

    public void decodeFields(TypeDecoder decoder, boolean lazy) {
        decode(decoder, lazy);
    }

    public void decode(TypeDecoder decoder, boolean lazy) {
        throw new UnsupportedOperationException("no field decoders");
    }

    public void encodeFields(TypeEncoder encoder) {
        encode(encoder);
    }

    public void encode(TypeEncoder encoder) {
        throw new UnsupportedOperationException("no field encoders");
    }

    public Object getFieldValue(Object object, int index) {
        return getField(object, index);
    }

    public Object getField(Object object, int index) {
        throw new UnsupportedOperationException("no field getter");
    }

    public void setFieldValue(Object object, int index, Object value) {
        setField(object, index, value);
    }

    public void setField(Object object, int index, Object value) {
        throw new UnsupportedOperationException("no field setter");
    }

    public byte[] getSchemaBytes() {
        return toBytes();
    }

    public byte[] toBytes() {
        return SchemeSerializer.serialize(this);
    }

    public abstract Object newInstance();
}
