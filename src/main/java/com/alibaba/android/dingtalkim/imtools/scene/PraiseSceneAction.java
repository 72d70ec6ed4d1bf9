package com.alibaba.android.dingtalkim.imtools.scene;

import com.alibaba.android.dingtalkim.imtools.QuickPraiseController;

/**
 * The praise scene: plays through the quick praise controller.
 */
public class PraiseSceneAction {
    public final QuickPraiseController controller;

    public PraiseSceneAction(QuickPraiseController controller) {
        this.controller = controller;
    }
}
