// Stands in for the IM SDK's sync model (com.alibaba.wukong.idl): several message changes in one item.
package com.alibaba.wukong.idl.im.models;

import java.util.List;

public class MessageChangeListModel {
    public List<MessageChangeModel> messageChangeList;
}
