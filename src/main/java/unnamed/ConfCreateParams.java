package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What a conference is created with: its title, its business type, its extra info and the users it
 * calls.
 */
public class ConfCreateParams {
    public String confTitle;
    public String bizType;
    public String extInfo;
    public List<Long> calleeList = new ArrayList<>();
}
