package unnamed;

/** The data a template is bound to. */
public class DataContext {
    private final Object data;

    public DataContext(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }
}
