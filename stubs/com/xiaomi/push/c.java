// Stands in for the push SDK's protobuf output stream (com.xiaomi.push.c): writes int32 (t), int64 (N) and string (x) fields in the protobuf wire format, and sizes them (c, I, g).
package com.xiaomi.push;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class c {
    private final OutputStream out;

    public c(OutputStream out) {
        this.out = out;
    }

    public void t(int field, int value) throws IOException {
        writeVarint((field << 3));
        writeVarint(value);
    }

    public void N(int field, long value) throws IOException {
        writeVarint((field << 3));
        writeVarint(value);
    }

    public void x(int field, String value) throws IOException {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        writeVarint((field << 3) | 2);
        writeVarint(bytes.length);
        out.write(bytes);
    }

    public static int c(int field, int value) {
        return varintSize(field << 3) + varintSize(value);
    }

    public static int I(int field, long value) {
        return varintSize(field << 3) + varintSize(value);
    }

    public static int g(int field, String value) {
        int length = value.getBytes(StandardCharsets.UTF_8).length;
        return varintSize((field << 3) | 2) + varintSize(length) + length;
    }

    private void writeVarint(long value) throws IOException {
        while ((value & ~0x7FL) != 0) {
            out.write((int) ((value & 0x7F) | 0x80));
            value >>>= 7;
        }
        out.write((int) value);
    }

    /** A negative int is sign-extended to 64 bits, as protobuf does (10 bytes). */
    private static int varintSize(long value) {
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }
}
