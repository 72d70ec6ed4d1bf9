package unnamed;

import com.alibaba.android.dingtalkbase.widgets.OneBoxView;

/**
 * Hands a header box view to the OneBoxCenter that fills it.
 */
public class OneBoxViewAdapter {
    private final OneBoxView oneBoxView;

    public OneBoxViewAdapter(OneBoxView oneBoxView) {
        this.oneBoxView = oneBoxView;
    }

    public OneBoxView getOneBoxView() {
        return oneBoxView;
    }
}
