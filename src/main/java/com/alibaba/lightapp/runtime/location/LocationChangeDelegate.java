/*
 * Debounces location updates: changeLocation stores a new value only if it differs from the
 * current one, then reschedules a single shared runnable on the main-thread handler. When the
 * delay passes, the runnable delivers whatever location is stored at that moment to the callback.
 * cancelPendingChange drops a scheduled delivery and the runnable. The next change creates a fresh
 * runnable.
 */
package com.alibaba.lightapp.runtime.location;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.FeatureGate;
import unnamed.ImLogger;
import unnamed.MainThreadHandler2;

public class LocationChangeDelegate<T> {
    private static transient ISurgeon $surgeonFlag;

    /**
     * May be null; the runnable then fires without delivering anything.
     */
    public LocationChangeCallback<T> callback;

    /**
     * Created lazily on the first real change and cleared by cancelPendingChange; the same
     * instance is reused so removeCallbacks can find it.
     */
    public ChangeLocationRunnable changeRunnable;

    public T location;

    public void changeLocation(T newLocation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1705286803")) {
            surgeon.surgeon$dispatch("1705286803", new Object[]{this, newLocation});
            return;
        }

        // A repeated value does not reset the timer, so an already pending delivery still fires on
        // schedule.
        if (!isLocationChanged(newLocation)) {
            ImLogger.log("lightapp", "LocationChangeDelegate", "changeLocation but not change");
            return;
        }

        setLocation(newLocation);

        if (changeRunnable == null) {
            changeRunnable = new ChangeLocationRunnable();
        }

        // 合并短时间内的多次变更，只回调最后一次
        MainThreadHandler2.getHandler().removeCallbacks(changeRunnable);
        // The delay comes from FeatureGate with 800 passed in. With 800 ms and changes at 0, 300
        // and 500 ms, each change removes the pending post. The callback then runs once, near 1300
        // ms, with the 500 ms value.
        int delay = FeatureGate.getLocationChangeDelay(800);
        ImLogger.log("lightapp", "LocationChangeDelegate", "changeLocation and change, post it: " + delay);
        MainThreadHandler2.getHandler().postDelayed(changeRunnable, delay);
    }

    /**
     * Null to null is no change, null to a value is a change, and otherwise T's equals decides, so
     * a T without equals compares by identity.
     */
    public final boolean isLocationChanged(T newLocation) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "888258924")) {
            return (Boolean) surgeon.surgeon$dispatch("888258924", new Object[]{this, newLocation});
        }

        if (location == null) {
            return newLocation != null;
        } else {
            return !location.equals(newLocation);
        }
    }

    /**
     * Safe to call when nothing is pending; it returns early if no runnable exists.
     */
    public void cancelPendingChange() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-2102880184")) {
            surgeon.surgeon$dispatch("-2102880184", new Object[]{this});
            return;
        }

        if (changeRunnable == null) {
            return;
        }

        MainThreadHandler2.getHandler().removeCallbacks(changeRunnable);
        changeRunnable = null;
    }

    /**
     * Inner class so it reads the enclosing delegate's fields when it runs, not when posted, which
     * is what lets the latest location win.
     */
    public class ChangeLocationRunnable implements Runnable {
        private static transient ISurgeon $surgeonFlag;

        @Override
        public void run() {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "1846493848")) {
                surgeon.surgeon$dispatch("1846493848", new Object[]{this});
                return;
            }

            ImLogger.log("lightapp", "LocationChangeDelegate", "ChangeLocationRunnable change location");
            if (LocationChangeDelegate.this.callback != null) {
                LocationChangeDelegate.this.callback.onLocationChange(LocationChangeDelegate.this.location);
            }
        }
    }

    public void setCallback(LocationChangeCallback<T> callback) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2119564346")) {
            surgeon.surgeon$dispatch("2119564346", new Object[]{this, callback});
            return;
        }
        this.callback = callback;
    }

    public void setLocation(T location) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1758087594")) {
            surgeon.surgeon$dispatch("1758087594", new Object[]{this, location});
            return;
        }
        this.location = location;
    }

    public interface LocationChangeCallback<T> {
        void onLocationChange(T location);
    }
}
