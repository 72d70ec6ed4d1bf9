package com.alibaba.dingtalk.cspace;

import com.alibaba.android.dingtalkbase.widgets.dialog.DDDialog;
import com.alibaba.surgeon.bridge.ISurgeon;

public class SpaceFileCategoryHelper$CategoryDialog extends DDDialog {
    private static transient ISurgeon $surgeonFlag;

    /**
     * Protected, so only this package or subclasses can create it. The parent dialog receives
     * null.
     */
    protected SpaceFileCategoryHelper$CategoryDialog() {
        super(null);
    }
}
