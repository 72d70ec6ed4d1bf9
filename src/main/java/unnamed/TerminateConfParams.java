package unnamed;

/**
 * Which conference to end: MoziConfMgr.terminateConf ends it when it is the running one.
 */
public class TerminateConfParams {
    public String confId;
}
