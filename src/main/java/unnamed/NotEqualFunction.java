/*
 * A DinamicX function named "notEqual" that takes exactly two arguments and returns a Boolean
 * telling whether they differ. Other argument counts and any thrown error give null.
 */
package unnamed;

import com.taobao.android.dinamicx.DXRuntimeContext;

public class NotEqualFunction extends DxFunction {

    public static final Object EMPTY_RESULT = null;

    @Override
    public Object evalWithArgs(Object[] args, DXRuntimeContext dxRuntimeContext) {
        Object result = EMPTY_RESULT;
        try {
            // A null array or any count other than two skips the block and returns EMPTY_RESULT,
            // which is null.
            if (args != null && args.length == 2) {
                Object obj1 = args[0];
                Object obj2 = args[1];
                // Two nulls count as equal, and exactly one null counts as unequal.
                if (obj1 == null && obj2 == null) {
                    return false;
                }

                if (obj1 == null || obj2 == null) {
                    return true;
                }

                if (obj1.getClass().equals(obj2.getClass())) {
                    return !obj1.equals(obj2);
                } else {
                    // Number types that differ, such as Integer 1 and Long 1L, are handed to
                    // NumberUtils.isEqual, because Integer.equals(Long) is always false.
                    if (obj1 instanceof Number && obj2 instanceof Number) {
                        return !NumberUtils.isEqual((Number) obj1, (Number) obj2);
                    } else {
                        return !obj1.equals(obj2);
                    }
                }
            }
        } catch (Throwable t) {
            return EMPTY_RESULT;
        }
        return result;
    }

    @Override
    public String getDxFunctionName() {
        return "notEqual";
    }
}
