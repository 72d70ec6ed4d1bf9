package unnamed;

/**
 * Holds a state and tells its observers when it changes (see ObservableValue).
 */
public class StateHolder<T> extends ObservableValue<T> {
    public StateHolder(T initial, boolean notifyOnRegist) {
        super(initial, notifyOnRegist);
    }
}
