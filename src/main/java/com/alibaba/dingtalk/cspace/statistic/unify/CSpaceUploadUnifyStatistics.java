/*
 * Upload statistics type that only forwards its Context to the BaseStatistics constructor.
 */
package com.alibaba.dingtalk.cspace.statistic.unify;

import android.content.Context;

import unnamed.BaseStatistics;

public class CSpaceUploadUnifyStatistics extends BaseStatistics {
    public CSpaceUploadUnifyStatistics(Context context) {
        super(context);
    }

}
