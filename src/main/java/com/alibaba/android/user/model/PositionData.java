package com.alibaba.android.user.model;

import java.io.Serializable;

/**
 * A job position: its code and name, or a custom one the user typed.
 */
public class PositionData implements Serializable {
    public String code;
    public String name;
    public boolean custom;
}
