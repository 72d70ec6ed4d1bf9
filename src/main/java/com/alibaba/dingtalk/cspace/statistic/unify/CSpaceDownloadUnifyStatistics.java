/*
 * Download statistics type that only passes its Context to the BaseStatistics constructor.
 */
package com.alibaba.dingtalk.cspace.statistic.unify;

import android.content.Context;

import unnamed.BaseStatistics;

public class CSpaceDownloadUnifyStatistics extends BaseStatistics {
    public CSpaceDownloadUnifyStatistics(Context context) {
        super(context);
    }
}
