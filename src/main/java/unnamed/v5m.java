package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/** The scheduler for blocking work: RxJava's io scheduler. */
public class v5m {

    public static Scheduler a() {
        return Schedulers.io();
    }
}
