/*
 * Answers whether a caller holds a permission and whether the app op tied to that permission is
 * allowed for it, reading hidden AppOpsManager members by reflection. checkPermissionAndOp runs
 * the ordinary permission check first, maps the permission to an op with getOpIndex, resolves a
 * package for the uid when none is given, then asks checkAppOp for the op mode. Every public
 * method first offers the call to the $surgeonFlag hook and runs its own body only when
 * InstrumentAPI.support declines that method's key.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AppOpsHelper {
    private static transient ISurgeon $surgeonFlag;

    /**
     * check appOpCode
     */
    @SuppressLint("NewApi")
    public static int checkAppOp(@NonNull Context context, int uid, int op,
                                  @NonNull String callingPackage) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-787965651")) {
            // The arguments are boxed into an Object array in parameter order, and the hook's
            // result is unboxed as this method's return value.
            return (Integer) iSurgeon.surgeon$dispatch("-787965651", new Object[]{context, uid, new Integer(op), callingPackage});
        } else {
            try {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                // checkOp takes its arguments as op, uid, package, which differs from this
                // method's uid, op order, so the invoke call below reorders them.
                Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
                method.setAccessible(true);
                return (int) method.invoke(appOpsManager, op, uid, callingPackage);
            } catch (InvocationTargetException e) {
                // An exception raised inside checkOp itself arrives wrapped in
                // InvocationTargetException and is reported as MODE_ERRORED.
                return AppOpsManager.MODE_ERRORED;
            } catch (Exception e) {
                // Any reflection failure, such as the method being absent or inaccessible, yields
                // MODE_ALLOWED, so the op check then grants rather than blocks.
                return AppOpsManager.MODE_ALLOWED;
            }
        }
    }

    /**
     * check Permission and the op of the permission
     *
     * @return PackageManager.PERMISSION_DENIED  -1<br>
     *         app op not allowed  -2<br>
     *         AppOpsManager.MODE_ALLOWED  0<br>
     */
    public static int checkPermissionAndOp(@NonNull Context context,
                                           @NonNull String permission, int pid, int uid, String callingPackage) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1346952805")) {
            return (Integer) iSurgeon.surgeon$dispatch("1346952805", new Object[]{context, permission, new Integer(pid), new Integer(uid), callingPackage});
        } else {
            // The plain permission check runs first; a denial returns -1 without consulting app
            // ops at all.
            if (context.checkPermission(permission, pid, uid) == PackageManager.PERMISSION_DENIED) {
                return PackageManager.PERMISSION_DENIED;
            }
            int op = getOpIndex(permission);
            // A permission with no entry in the op table has no op to check, so passing the
            // permission check alone yields MODE_ALLOWED.
            if (op == -1) {
                return AppOpsManager.MODE_ALLOWED;
            }

            // With no package given, the first package registered for the uid is used; a uid with
            // no packages is treated as denied and returns -1.
            if (callingPackage == null) {
                String[] packages = context.getPackageManager().getPackagesForUid(uid);
                if (packages != null && packages.length > 0) {
                    callingPackage = packages[0];
                } else {
                    return PackageManager.PERMISSION_DENIED;
                }
            }

            // Any mode other than MODE_ALLOWED, including MODE_IGNORED and MODE_ERRORED, collapses
            // to -2.
            if (checkAppOp(context, uid, op, callingPackage) != AppOpsManager.MODE_ALLOWED) {
                return -2;
            } else {
                return AppOpsManager.MODE_ALLOWED;
            }
        }
    }

    /**
     * get the op code of permission
     */
    @SuppressLint("NewApi")
    public static int getOpIndex(@NonNull String permission) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "963565115")) {
            return (Integer) iSurgeon.surgeon$dispatch("963565115", new Object[]{permission});
        } else {
            try {
                // sOpPerms is read as a static String array in which position i holds the
                // permission of op i, so the first matching position is the op code; a permission
                // found at position 5 gives 5.
                Field f = AppOpsManager.class.getDeclaredField("sOpPerms");
                f.setAccessible(true);
                String[] per = (String[]) f.get(null);
                if (per != null) {
                    for (int index = 0; index < per.length; index++) {
                        // TextUtils.equals treats two nulls as equal, so an entry without a
                        // permission matches only a null argument.
                        if (TextUtils.equals(per[index], permission)) {
                            return index;
                        }
                    }
                }
            } catch (Exception e) {
            }
            // -1 covers both a permission with no entry and any reflection failure, and
            // checkPermissionAndOp reads it as "no op to check".
            return -1;
        }
    }


}
