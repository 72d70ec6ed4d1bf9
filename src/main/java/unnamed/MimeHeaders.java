/*
 * Holds an ordered list of MIME header name/value pairs, with case-insensitive lookup and removal,
 * replace-by-name through set, and output of the whole list as CRLF-terminated header lines. add
 * stores each value after passing it through HeaderValueCodec.encode, and writeTo also turns any
 * value holding characters outside printable ASCII into a MIME encoded word. Every public method
 * first asks InstrumentAPI whether its id is supported for the static ISurgeon. If so, the call is
 * handed to surgeon$dispatch with this and its arguments, and the normal body is skipped.
 */
package unnamed;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import org.apache.james.mime4j.codec.EncoderUtil;

public class MimeHeaders {
    private static transient ISurgeon $surgeonFlag;
    public static final String[] EMPTY_ARRAY = new String[0];
    /**
     * Headers with these names are kept in headers but are always skipped by writeTo.
     */
    public static final String[] HIDDEN_HEADERS = new String[] {"X-Android-Attachment-StoreData"};

    /**
     * Kept in insertion order, which is the order writeTo emits them; several entries may share a
     * name.
     */
    public ArrayList<HeaderField> headers = new ArrayList<>();

    public String getFirstValue(String name) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-852181596")) {
            return (String) surgeon.surgeon$dispatch("-852181596", new Object[]{this, name});
        }
        String[] values = getValues(name);
        // getValues never returns an empty array, so index 0 exists whenever the result is
        // non-null.
        return values == null ? null : values[0];
    }

    public String[] getValues(String name) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1302524569")) {
            return (String[]) surgeon.surgeon$dispatch("-1302524569", new Object[]{this, name});
        }
        ArrayList<String> result = new ArrayList<>();
        for (HeaderField header : headers) {
            if (header.name.equalsIgnoreCase(name)) {
                result.add(header.value);
            }
        }

        // No match yields null rather than an empty array; e.g. with entries (To=a) and (to=b),
        // getValues("TO") returns {a, b}.
        return result.size() == 0 ? null : result.toArray(EMPTY_ARRAY);
    }

    public boolean needsEncoding(String headerValue) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1000377871")) {
            return (Boolean) surgeon.surgeon$dispatch("-1000377871", new Object[]{this, headerValue});
        }
        for (int offset = 0; offset < headerValue.length(); ++offset) {
            char c = headerValue.charAt(offset);
            // Only printable ASCII 32 to 126 passes, and CR and LF are also tolerated; a tab (9)
            // or 'é' (233) makes the value need encoding, while an empty value returns false.
            if (c < 32 || 126 < c) {
                if (c != '\n' && c != '\r') {
                    return true;
                }
            }
        }
        return false;
    }

    public void removeAll(String name) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2003412558")) {
            surgeon.surgeon$dispatch("-2003412558", new Object[]{this, name});
            return;
        }
        // Matches are gathered first and removed afterwards, because removing from headers inside
        // the for-each loop would throw ConcurrentModificationException.
        ArrayList<HeaderField> header_to_remove = new ArrayList<HeaderField>();
        for (HeaderField header : headers) {
            if (header.name.equalsIgnoreCase(name)) {
                header_to_remove.add(header);
            }
        }

        headers.removeAll(header_to_remove);
    }

    public void set(String name, String value) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1810761258")) {
            surgeon.surgeon$dispatch("-1810761258", new Object[]{this, name, value});
            return;
        }
        // A null name or value makes set a silent no-op, leaving existing headers untouched.
        if (name == null) {
            return;
        }

        if (value == null) {
            return;
        }

        // All case-insensitive matches are dropped and one new entry is appended, so the header
        // moves to the last position.
        removeAll(name);
        add(name, value);
    }

    public void writeTo(OutputStream out) throws IOException {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "654534249")) {
            surgeon.surgeon$dispatch("654534249", new Object[]{this, out});
            return;
        }
        // OutputStreamWriter without a charset uses the platform default encoding for the header
        // text.
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(out), 1024);
        for (HeaderField header : headers) {
            // 跳过内部隐藏的Header属性
            if (StringArrays.contains(HIDDEN_HEADERS, header.name)) {
                continue;
            }

            String value = header.value;
            // 如果非ASCII可显示字符，则要进行编码
            if (needsEncoding(value)) {
                // The whole value becomes one encoded word; values that are plain printable ASCII
                // are written as stored.
                value = EncoderUtil.encodeEncodedWord(header.value, EncoderUtil.Usage.WORD_ENTITY);
            }

            // Each header becomes "Name: value" plus CRLF; no blank line is written after the last
            // header.
            String content = header.name + ": " + value + "\r\n";
            writer.write(content);
        }

        // Flushes but does not close, so out stays open and remains the caller's to close.
        writer.flush();
    }


    public void add(String name, String mainValue) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1994364919")) {
            surgeon.surgeon$dispatch("1994364919", new Object[]{this, name, mainValue});
            return;
        }
        // Unlike set, there is no null check on name or value here.
        headers.add(new HeaderField(name, HeaderValueCodec.encode(mainValue)));
    }

    public void clear() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-354820540")) {
            surgeon.surgeon$dispatch("-354820540", new Object[]{this});
            return;
        }
        headers.clear();
    }

    public static class HeaderField {
        private static transient ISurgeon $surgeonFlag;
        public String name;
        public String value;

        public HeaderField(String name, String value) {
            this.name = name;
            this.value = value;
        }

        @Override
        public String toString() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "935848169")) {
                return (String) surgeon.surgeon$dispatch("935848169", new Object[]{this});
            }
            // Debug form, e.g. (Subject=hi).
            return "(" + name + "=" + value + ")";
        }
    }
}
