package com.alibaba.android.user.vip365.avatar;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The host of the motion avatar steps: it owns the model they share, switches the step shown and
 * gives the dispatcher their file work runs on.
 */
public interface MakeStateManager {
    MotionAvatarMakeModel getModel();

    void notifyState(MakeState state);

    CoroutineDispatcher getBizThreadDispatcher();
}
