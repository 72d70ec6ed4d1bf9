package com.alibaba.dingtalk.telebase.models;

/**
 * A conference as the conference service describes it.
 */
public class MoziConfInfoObject {
}
