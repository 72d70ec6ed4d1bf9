package unnamed;

import java.util.Map;

/**
 * How a scheduled (calendar) conference is joined.
 */
public class ScheduledJoinParams extends JoinParams {
    public String logicConfId;
    public String calendarScheduleId;
    public String linkId;
    public Map<String, String> exParams;
    public String selfNick;
    public boolean allowChangeNick;
}
