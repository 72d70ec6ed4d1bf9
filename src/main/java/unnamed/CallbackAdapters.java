package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Presents an engine's callback object as the module's callback interface: each call goes to the
 * target's public method of the same name and parameter types (nothing when it has none).
 */
public class CallbackAdapters {

    @SuppressWarnings("unchecked")
    public static <T> T adapt(Class<T> type, Object target) {
        if (target == null) {
            return null;
        }
        if (type.isInstance(target)) {
            return (T) target;
        }
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(target, args);
            }
            try {
                Method m = target.getClass().getMethod(method.getName(), method.getParameterTypes());
                return m.invoke(target, args);
            } catch (NoSuchMethodException e) {
                return null;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        });
    }
}
