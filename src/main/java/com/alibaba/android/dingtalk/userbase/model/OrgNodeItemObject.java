package com.alibaba.android.dingtalk.userbase.model;

/** One place in an organisation's tree: a department, or the employee in a department. */
public class OrgNodeItemObject implements java.io.Serializable {
    public enum NodeType {
        DEPT,
        EMPLOYEE
    }

    public NodeType nodeType;
    public OrgDeptObject deptObject;
    /** The virtual department the node stands in. */
    public OrgDeptObject vDeptObject;
}
