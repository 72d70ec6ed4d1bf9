package com.alibaba.android.rimet.realm.operation.model;

import java.io.Serializable;
import java.util.List;

/** Texts shown in turn, each for interval days. */
public class OperationTaskTextRollModel implements Serializable {
    public Integer interval;
    public List<String> textList;
}
