/*
 * Registers APK files with an app's AssetManager by calling its addAssetPath method through
 * reflection, one file at a time, and passes each file's path string; the constructor only stores
 * the given zze in a public field.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.android.play.core.splitcompat.zze;

import java.io.File;
import java.util.Set;

public final class SplitCompatHelper {
    public final zze splitCompat;

    public static final int addAssetPath(AssetManager assetManager, File apk) {
        int addAssetPathResult = ((Integer) ReflectUtils.invokeMethod(assetManager, "addAssetPath", Integer.class, String.class, apk.getPath())).intValue();
        StringBuilder sb = new StringBuilder(39);
        sb.append("addAssetPath completed with ").append(addAssetPathResult);
        return addAssetPathResult;
    }

    /**
     * Synchronized on this helper, so concurrent callers add their sets one after another; the
     * integer each add returns is discarded.
     */
    public final synchronized void addAssetPaths(Context context, Set apkFiles) {
        AssetManager assets = context.getAssets();
        for (File apk : (Set<File>) apkFiles) {
            addAssetPath(assets, apk);
        }
    }

    public SplitCompatHelper(zze splitCompat) {
        this.splitCompat = splitCompat;
    }
}
