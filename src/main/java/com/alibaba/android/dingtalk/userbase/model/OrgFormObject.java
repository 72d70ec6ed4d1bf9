/*
 * Converts an application form to and from its IDL model, where the item list travels as a JSON
 * array string that fastjson writes and parses.
 */
package com.alibaba.android.dingtalk.userbase.model;

import com.alibaba.android.dingtalk.userbase.idl.OrgApplyFormModel;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * An organisation's application form: its items in order.
 */
public class OrgFormObject {
    /**
     * -1 marks a form with no organisation; fromIDLModel also uses -1 when the model lacks orgId.
     */
    public long orgId = -1;
    public List<OrgFormItemObject> items;

    public static OrgApplyFormModel toIDLModel(OrgFormObject form) {
        if (form == null) {
            return null;
        }
        OrgApplyFormModel model = new OrgApplyFormModel();
        model.orgId = form.orgId;
        model.itemsJson = JSON.toJSONString(form.items == null ? new ArrayList<OrgFormItemObject>() : form.items);
        return model;
    }

    public static OrgFormObject fromIDLModel(OrgApplyFormModel model) {
        if (model == null) {
            return null;
        }
        OrgFormObject form = new OrgFormObject();
        form.orgId = model.orgId == null ? -1 : model.orgId;
        List<OrgFormItemObject> parsed = model.itemsJson == null ? null : JSON.parseArray(model.itemsJson, OrgFormItemObject.class);
        // After conversion, items is never null. Missing JSON or a null parse result gives an
        // empty list, and a parsed list is copied into a new ArrayList.
        form.items = parsed == null ? new ArrayList<>() : new ArrayList<>(parsed);
        return form;
    }
}
