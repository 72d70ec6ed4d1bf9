package com.alibaba.dingtalk.dingerimpl.data;

/**
 * Firmware state the recorder reports: current version, whether an upgrade is pending, and the
 * offset an interrupted upgrade resumes from.
 */
public class DeviceFwInfo {
    public boolean upgrade;
    public String cur_ver;
    public int offset;
}
