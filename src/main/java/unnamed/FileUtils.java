/*
 * Path-based file helpers that report failure through their result instead of throwing: null for a
 * failed read, false for a failed write or delete, and 0 for a size that cannot be taken.
 * readFileContent is the same read as readFile.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/** File reads and writes; failures give null / false. */
public final class FileUtils {
    private FileUtils() {
    }

    public static boolean isExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static long getFileSize(File file) {
        // A directory, a missing file or null gives 0, since only a regular file has a size here.
        return file != null && file.isFile() ? file.length() : 0L;
    }

    public static boolean deleteFile(File file) {
        return file != null && file.exists() && file.delete();
    }

    /** The file's text, or null when it cannot be read. */
    public static StringBuilder readFile(String path, String charset) {
        if (!isExist(path)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // A null or empty charset means UTF-8; an unknown charset name throws an IOException
        // subclass, so that case also gives null.
        try (Reader r = new InputStreamReader(new FileInputStream(path), TextUtils.isEmpty(charset) ? "UTF-8" : charset)) {
            char[] buf = new char[4096];
            int n;
            // Reads 4096 chars at a time until the end; an existing empty file gives an empty
            // builder, not null.
            while ((n = r.read(buf)) > 0) {
                sb.append(buf, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return sb;
    }

    public static StringBuilder readFileContent(String path, String charset) {
        return readFile(path, charset);
    }

    /** Writes (or appends) the text as UTF-8, making the parent folders. */
    public static boolean writeFile(String path, String content, boolean append) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        // Missing parent folders are made first; if that fails, no file is opened and the result
        // is false.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (Writer w = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            // Null content writes nothing, but with append false the file is still created or
            // emptied.
            w.write(content == null ? "" : content);
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
