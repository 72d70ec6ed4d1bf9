/*
 * Holds the values as private fields that can only be written through setters, and nothing in this
 * class reads them back. The class is also its own SetupCallback, and it ignores the finish
 * notice.
 */
package unnamed;

import java.util.List;

/**
 * What the classroom module is set up with when a classroom conference is joined.
 */
public class ClassroomSetupParams implements SetupCallback {
    private String confId;
    private String callerId;
    /**
     * The setter keeps the caller's list reference without copying it, so later changes the caller
     * makes to that list show here.
     */
    private List<String> activeConfMembers;
    private String extInfo;
    private String confTitle;
    /**
     * closeMic, closeCamera and needPreJoin stay false until their setters are called.
     */
    private boolean closeMic;
    private boolean closeCamera;
    private boolean needPreJoin;

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public void setCallerId(String callerId) {
        this.callerId = callerId;
    }

    public void setActiveConfMembers(List<String> activeConfMembers) {
        this.activeConfMembers = activeConfMembers;
    }

    public void setExtInfo(String extInfo) {
        this.extInfo = extInfo;
    }

    public void setConfTitle(String confTitle) {
        this.confTitle = confTitle;
    }

    public void setCloseMic(boolean closeMic) {
        this.closeMic = closeMic;
    }

    public void setCloseCamera(boolean closeCamera) {
        this.closeCamera = closeCamera;
    }

    public void setNeedPreJoin(boolean needPreJoin) {
        this.needPreJoin = needPreJoin;
    }

    /**
     * The success flag is dropped, so a failed setup and a successful one leave this object in the
     * same state.
     */
    @Override
    public void onSetupFinished(boolean success) {
    }
}
