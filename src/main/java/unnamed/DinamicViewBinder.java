/*
 * Binds a parsed dynamic view to data: it evaluates each attribute expression stored for the view
 * against the data context, hands the results to the view's template, and then attaches event
 * handlers if the view declares any.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DinamicViewBinder {
    public static void bindView(View view, DataContext dataContext) {
        ViewData viewData = ViewParser.getViewData(view);
        Map<String, String> expressions = viewData.expressions;
        Map<String, String> events = viewData.events;
        DinamicTemplate template = com.taobao.android.dinamic.a_2.d(viewData.templateInfo);
        if (!expressions.isEmpty()) {
            Map<String, Object> vals = new HashMap<>();
            ArrayList<String> key = new ArrayList<>(10);
            for (String attr : expressions.keySet()) {
                String exp = expressions.get(attr);
                Object val = ExpressionEvaluator.evaluate(exp, viewData.templateInfo, dataContext);
                vals.put(attr, val);
                // A null result is still stored in vals; it is only logged, and only when the
                // check in this condition passes.
                if (val == null && com.taobao.android.dinamic.a_2.e()) {
                    DinamicLogger.error("Dinamic", String.format("表达式 %s=%s 解析出来的结果为null", attr, expressions.get(attr)));
                }
            }

            // key takes only the evaluated attribute names, captured before extraData is merged,
            // so extra entries reach the template as values but not as keys to bind.
            key.addAll(vals.keySet());
            vals.putAll(viewData.extraData);
            template.bindDataImpl(view, vals, key, dataContext);
        }

        if (!events.isEmpty()) {
            // The data is stored on the view under the data-context tag before setEvents runs.
            view.setTag(ViewTags.DATA_CONTEXT, dataContext.getData());
            template.setEvents(view, dataContext);
        }
    }
}
