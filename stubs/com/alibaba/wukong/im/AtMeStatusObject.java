// Stands in for the IM SDK's (com.alibaba.wukong.im) @-mention state: whether a user has seen an @ of a message.
package com.alibaba.wukong.im;

import com.alibaba.wukong.idl.im.models.AtMeStatusModel;

import java.util.ArrayList;
import java.util.List;

public class AtMeStatusObject {
    public long uid;
    /** 1 once seen. */
    public int status;

    public static List<AtMeStatusObject> fromIdlList(List<AtMeStatusModel> models) {
        List<AtMeStatusObject> list = new ArrayList<>();
        if (models != null) {
            for (AtMeStatusModel m : models) {
                if (m == null) {
                    continue;
                }
                AtMeStatusObject o = new AtMeStatusObject();
                o.uid = m.uid == null ? 0L : m.uid;
                o.status = m.status == null ? 0 : m.status;
                list.add(o);
            }
        }
        return list;
    }
}
