package com.alibaba.android.dingtalk.userbase.model;

import java.io.Serializable;
import java.util.List;

/** A group of contact labels of an organisation: its id, name, colour index and labels. */
public class LabelGroupObject implements Serializable {
    public long id;
    public String name;
    public int color;
    public List<LabelObject> labels;
}
