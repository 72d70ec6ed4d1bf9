// Stands in for the IM SDK's sync model (com.alibaba.wukong.idl): the conversations under an entrance viewed at a time.
package com.alibaba.wukong.idl.im.models;

import java.util.List;

public class UpdateToViewByEntranceCidModel {
    public String entranceCid;
    public Long time;
    public List<ConvRedPointViewModel> convRedPointViewModels;
}
