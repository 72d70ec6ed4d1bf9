package com.alibaba.android.teleconf.mozi.presenter;

import android.view.View;

import com.alibaba.android.dingtalkbase.bizframework.presenter.BasePresenter;
import com.alibaba.android.mozisdk.audio.AbstractAudioDevice;
import com.alibaba.android.mozisdk.conf.IConfSession;

/** The create page as its presenter drives it. */
public interface TeleVideoConfCreateMvpViewV2<T extends BasePresenter> {
    void setPresenter(BasePresenter presenter);

    /** Whether the page is still shown (its results are wanted). */
    boolean isActive();

    /** The session made ahead of the conference is ready. */
    void onBlankConfCreated(IConfSession conf);

    void addPreviewRender(View view);

    void setConfTitle(String confTitle);

    void refreshCameraBtn(boolean camera, boolean cameraOpen);

    void refreshSpeakerBtn(AbstractAudioDevice device);

    void showLoading();

    void dismissLoading();

    void showError(String code, String reason);

    void showRunning();

    void showEnded();

    void finish();
}
