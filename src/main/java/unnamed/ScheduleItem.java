package unnamed;

import com.alibaba.android.teleplugin.home.video.entity.AvScheduleListItemType;

/** One row of the schedule list: a conference scheduled on the server (status 1: under way) or a date title. */
public class ScheduleItem {
    public String conferenceId;
    public String title;
    public Long startTime;
    public Integer status;
    public AvScheduleListItemType itemType = AvScheduleListItemType.SCHEDULE;

    public AvScheduleListItemType getItemType() {
        return itemType;
    }

    public Integer getStatus() {
        return status;
    }

    public Long getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }
}
