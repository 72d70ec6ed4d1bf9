package unnamed;

import java.util.Map;

/**
 * A reported task event: its name, numeric id, parameters and a readable description.
 */
public class TaskEvent {
    public final String name;
    public final long id;
    public Map<String, String> params;
    public String description;

    public TaskEvent(String name, long id) {
        this.name = name;
        this.id = id;
    }

    public TaskEvent setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public TaskEvent setDescription(String description) {
        this.description = description;
        return this;
    }
}
