package com.alibaba.android.rimet.realm.operation.model;

import java.io.Serializable;
import java.util.List;

/** A push of operation tasks; isAll replaces everything known before. */
public class OperationTaskGlobalModel implements Serializable {
    public boolean isAll;
    public List<OperationTaskModel> modelList;
}
