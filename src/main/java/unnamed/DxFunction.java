package unnamed;

import com.taobao.android.dinamicx.DXRuntimeContext;

/**
 * A function that DinamicX templates call by name, e.g. @lessEqual{a, b}.
 */
public abstract class DxFunction {

    public abstract Object evalWithArgs(Object[] args, DXRuntimeContext context);

    public abstract String getDxFunctionName();
}
