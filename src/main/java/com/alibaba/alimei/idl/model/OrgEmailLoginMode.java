package com.alibaba.alimei.idl.model;

/**
 * How an organisation's members sign in to mail: whether the organisation forces its mode.
 */
public class OrgEmailLoginMode {
    public Boolean isForce;
}
