package unnamed;

import com.alibaba.dingtalk.dingerimpl.base.IObserver;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A value whose observers are told when a set changes it (flush tells them regardless). With
 * notifyOnRegist, an observer added later is told the current value at once.
 */
public class ObservableValue<T> {
    private volatile T value;
    private final boolean notifyOnRegist;
    private final CopyOnWriteArrayList<IObserver<T>> observers = new CopyOnWriteArrayList<>();

    public ObservableValue(T initial, boolean notifyOnRegist) {
        this.value = initial;
        this.notifyOnRegist = notifyOnRegist;
    }

    public T get() {
        return value;
    }

    public void set(T newValue) {
        if (java.util.Objects.equals(value, newValue)) {
            return;
        }
        value = newValue;
        for (IObserver<T> observer : observers) {
            observer.onChange(newValue);
        }
    }

    public void regist(IObserver<T> observer) {
        if (observer == null || observers.contains(observer)) {
            return;
        }
        observers.add(observer);
        if (notifyOnRegist) {
            observer.onChange(value);
        }
    }

    public void unregist(IObserver<T> observer) {
        observers.remove(observer);
    }

    /** Tells every observer the given value without keeping it. */
    public void flush(T wakeValue) {
        for (IObserver<T> observer : observers) {
            observer.onChange(wakeValue);
        }
    }

    /** Sets the value without telling anyone. */
    public void reset(T newValue) {
        value = newValue;
    }
}
