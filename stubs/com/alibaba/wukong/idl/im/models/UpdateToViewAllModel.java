// Stands in for the IM SDK's sync model (com.alibaba.wukong.idl): all conversations viewed (clear all unread) at a time.
package com.alibaba.wukong.idl.im.models;

import java.util.List;

public class UpdateToViewAllModel {
    public Long time;
    public List<ConvRedPointViewModel> convRedPointViewModels;
}
