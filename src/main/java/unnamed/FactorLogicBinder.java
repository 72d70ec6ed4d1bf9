package unnamed;

import android.app.Activity;
import android.os.Binder;

/** Carried in the verify page's arguments; the page reports the code it checked through it. */
public abstract class FactorLogicBinder extends Binder {
    public abstract void onVerifySuccess(Activity activity, String code);

    public abstract void onVerifyFail(Activity activity, String code, String msg);
}
