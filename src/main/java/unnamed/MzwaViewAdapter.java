package unnamed;

import com.dingtalk.mzwa.api.MzwaView;
import com.dingtalk.mzwa.interfaces.MzwaViewInterface;

/**
 * Hands an annotation surface to other modules as a MzwaViewInterface.
 */
public class MzwaViewAdapter implements MzwaViewInterface {
    public final MzwaView view;

    public MzwaViewAdapter(MzwaView view) {
        this.view = view;
    }
}
