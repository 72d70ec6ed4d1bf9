// Stands in for the IM SDK's sync model (com.alibaba.wukong.idl): when the user last viewed a conversation's red point.
package com.alibaba.wukong.idl.im.models;

public class ConvRedPointViewModel {
    public String cid;
    public Long userDefinedView;
}
