package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The main-thread scheduler. */
public class dg0 {
    private static final Scheduler MAIN = Schedulers.from(command -> MainHandler2.getHandler().post(command));

    public static Scheduler a() {
        return MAIN;
    }
}
