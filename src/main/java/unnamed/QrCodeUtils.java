/*
 * Encodes content with ZXing's QRCodeWriter in UTF-8 with the given quiet-zone margin, then turns
 * the bit matrix into black and white ARGB pixels. When a logo is given, it is drawn centred on a
 * mutable copy of that bitmap.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws a QR code of a text as a square bitmap, with an optional logo in its centre.
 */
public final class QrCodeUtils {
    private QrCodeUtils() {
    }

    public static Bitmap createQrCodeBitmap(String content, int size, Bitmap logo, int margin) throws WriterException {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, margin);
        // The matrix can be larger than size when the code needs more modules than size pixels
        // hold, so the real width and height are read back below.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixels are stored row by row: with w = 200, point (3, 1) lands at index 203.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        if (logo != null) {
            // A bitmap built from a pixel array is immutable, so a mutable copy is needed before a
            // Canvas can draw on it.
            Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
            // The logo is not scaled: a 200 px code and a 40 px logo put the logo's top-left
            // corner at 80, 80.
            new Canvas(out).drawBitmap(logo, (w - logo.getWidth()) / 2f, (h - logo.getHeight()) / 2f, null);
            return out;
        }
        return bitmap;
    }
}
