/*
 * Registers the DinamicX expression function "lessEqual", returning whatever DxMathUtils.compare
 * gives for the arguments with the fixed selector 4.
 */
package unnamed;

import com.taobao.android.dinamicx.DXRuntimeContext;

/**
 * eg. lessEqual(1,3)
 * <p>
 * <=
 */
public class LessEqualFunction extends DxFunction {

    @Override
    public Object evalWithArgs(Object[] args, DXRuntimeContext context) {
        return DxMathUtils.compare(args, 4);
    }

    @Override
    public String getDxFunctionName() {
        return "lessEqual";
    }
}
