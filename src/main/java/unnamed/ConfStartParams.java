package unnamed;

import java.util.Map;

/**
 * How a scheduled conference is started or joined from its lookup: the ids it is known by,
 * whether a waiting room is needed, the host's nick and the extras for the start page.
 */
public class ConfStartParams {
    public boolean needWaitingRoom;
    public boolean autoJoin;
    public String logicConfId;
    public String calendarScheduleId;
    public String linkId;
    public String hostNick;
    public Map<String, String> extraInfo;
    public Map<String, String> previewParams;
}
