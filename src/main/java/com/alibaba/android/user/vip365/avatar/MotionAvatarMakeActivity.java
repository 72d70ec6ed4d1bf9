package com.alibaba.android.user.vip365.avatar;

import android.os.Bundle;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import unnamed.ActivityRegistry;
import unnamed.R;

/**
 * Makes a motion avatar: the edit step (picture, prompt, style) submits the task; the host keeps
 * the model the steps share and the step shown.
 */
public class MotionAvatarMakeActivity extends DingtalkBaseActivity implements MakeStateManager {
    private final MotionAvatarMakeModel model = new MotionAvatarMakeModel();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_motion_avatar_make);
        findViewById(R.id.back).setOnClickListener(v -> finish());
        if (savedInstanceState == null) {
            notifyState(MakeState.Edit);
        }
        ActivityRegistry.INSTANCE.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityRegistry.INSTANCE.unregister(this);
    }

    @Override
    public MotionAvatarMakeModel getModel() {
        return model;
    }

    /** Edit shows the edit step; with Make it stays up while the server makes the submitted batch. */
    @Override
    public void notifyState(MakeState state) {
        if (state == MakeState.Edit) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new EditFragment()).commit();
        }
    }

    @Override
    public CoroutineDispatcher getBizThreadDispatcher() {
        return Dispatchers.getIO();
    }
}
