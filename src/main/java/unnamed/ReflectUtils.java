package unnamed;

import java.lang.reflect.Method;

public class ReflectUtils {

    /** Calls target's one-argument method by name; null when it cannot be called. */
    public static Object invokeMethod(Object target, String name, Class<?> returnType, Class<?> paramType, Object arg) {
        try {
            Method method = target.getClass().getMethod(name, paramType);
            method.setAccessible(true);
            Object result = method.invoke(target, arg);
            return returnType.isInstance(result) ? result : null;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
