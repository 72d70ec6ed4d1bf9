// Stands in for the IM SDK's sync model (com.alibaba.wukong.idl): several conversations viewed at once.
package com.alibaba.wukong.idl.im.models;

import java.util.List;

public class BatchUpdateToViewEventModel {
    public List<ConvRedPointViewModel> convRedPointViewModels;
}
