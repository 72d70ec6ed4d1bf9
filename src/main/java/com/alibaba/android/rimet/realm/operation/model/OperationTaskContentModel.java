/*
 * Serializable content of one operation task, holding only its textRoll model.
 */
package com.alibaba.android.rimet.realm.operation.model;

import java.io.Serializable;

public class OperationTaskContentModel implements Serializable {
    public OperationTaskTextRollModel textRoll;
}
