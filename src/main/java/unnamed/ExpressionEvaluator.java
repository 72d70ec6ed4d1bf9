package unnamed;

import java.util.List;
import java.util.Map;

/**
 * Evaluates a binding expression: $(a.b.0) reads that path from the bound data (maps by key, lists
 * by index; null when a step is missing); any other text is its own value.
 */
public final class ExpressionEvaluator {
    private ExpressionEvaluator() {
    }

    public static Object evaluate(String expression, String templateInfo, DataContext dataContext) {
        if (expression == null || !expression.startsWith("$(") || !expression.endsWith(")")) {
            return expression;
        }
        Object value = dataContext == null ? null : dataContext.getData();
        String path = expression.substring(2, expression.length() - 1).trim();
        if (path.isEmpty()) {
            return value;
        }
        for (String step : path.split("\\.")) {
            if (value instanceof Map) {
                value = ((Map<?, ?>) value).get(step);
            } else if (value instanceof List) {
                try {
                    value = ((List<?>) value).get(Integer.parseInt(step));
                } catch (RuntimeException e) {
                    return null;
                }
            } else {
                return null;
            }
        }
        return value;
    }
}
