package com.alibaba.dingtalk.telebase.models;

/**
 * A conference as the conference service describes it.
 */
public class MoziConfInfoObject {
    /** The server's result code of the lookup that gave this conference. */
    public Integer resultCode;
    /** The server's cause text for that result. */
    public String resultCause;
    /** The conference's id. */
    public String confId;

    // pre-join
    /** Whether the conference lets one user join from several devices. */
    public boolean isMultiClientEnabled;
}
