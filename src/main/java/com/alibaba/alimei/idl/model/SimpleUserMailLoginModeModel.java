package com.alibaba.alimei.idl.model;

/**
 * How the signed-in user signs in to mail, as the server reports it.
 */
public class SimpleUserMailLoginModeModel {
    public Integer loginMode;
}
