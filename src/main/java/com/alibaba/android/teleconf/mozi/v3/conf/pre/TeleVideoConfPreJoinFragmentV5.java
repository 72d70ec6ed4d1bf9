/*
 * Builds its views in code into one vertical LinearLayout and hands the behaviour to a
 * PreJoinPresenter, which calls back into the public setters for titles, labels, loading and
 * navigation. onViewCreated reads the JoinConfIntent from the arguments, turns it into a
 * JoinConfRequest, restores the saved mic and camera choice into the request's preset, then
 * creates and starts the presenter. onSaveInstanceState writes that choice back. onDestroyView
 * stops rendering and destroys the presenter.
 */
package com.alibaba.android.teleconf.mozi.v3.conf.pre;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.mozisdk.conf.AudioType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.teleconf.mozi.activity.JoinConfIntent;
import com.alibaba.android.teleconf.mozi.activity.TeleVideoConfActivity;
import com.alibaba.android.teleconf.mozi.object.McsUserInfo;

import unnamed.ConfCreateNavigator;
import unnamed.ConfVideoView;
import unnamed.JoinRequestFactory;
import unnamed.PreJoinPresenter;
import unnamed.R;

/**
 * The pre-join page: the conference's title and caller, a room-code input when the conference is not
 * known yet, the mic, camera and sound choices, the camera preview and the join button. Its
 * PreJoinPresenter does the work.
 */
public class TeleVideoConfPreJoinFragmentV5 extends Fragment {
    /**
     * Key of the serialized JoinConfIntent in the fragment arguments; newInstance writes it and
     * onViewCreated reads it.
     */
    private static final String ARG_INTENT = "join_conf_intent";

    private PreJoinPresenter presenter;
    /**
     * Set only through onBlankConfCreated; null until then.
     */
    private IConfSession confSession;
    private TextView titleView;
    private TextView callerView;
    private EditText roomCodeInput;
    private EditText nickInput;
    private Button micButton;
    private Button cameraButton;
    private TextView audioView;
    private Button joinButton;
    private FrameLayout previewContainer;
    private ProgressBar loadingView;
    /**
     * Stored by setInPhoneCall, which also disables the mic button while it is true.
     */
    private boolean inPhoneCall;

    public static TeleVideoConfPreJoinFragmentV5 newInstance(JoinConfIntent intent) {
        TeleVideoConfPreJoinFragmentV5 fragment = new TeleVideoConfPreJoinFragmentV5();
        Bundle args = new Bundle();
        args.putSerializable(ARG_INTENT, intent);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = add(root, new TextView(root.getContext()));
        callerView = add(root, new TextView(root.getContext()));
        roomCodeInput = add(root, new EditText(root.getContext()));
        roomCodeInput.setHint(R.string.dt_conf_pre_join_enter_room_code);
        // Hidden until showRoomCodeInput runs; onJoinClick uses this visibility to choose the join
        // path.
        roomCodeInput.setVisibility(View.GONE);
        nickInput = add(root, new EditText(root.getContext()));
        nickInput.setVisibility(View.GONE);
        micButton = add(root, new Button(root.getContext()));
        cameraButton = add(root, new Button(root.getContext()));
        audioView = add(root, new TextView(root.getContext()));
        joinButton = add(root, new Button(root.getContext()));
        loadingView = add(root, new ProgressBar(root.getContext()));
        loadingView.setVisibility(View.GONE);
        // The preview is added last, so it sits below the join button and the loading bar;
        // setRenderer swaps its single child.
        previewContainer = add(root, new FrameLayout(root.getContext()));
        return root;
    }

    /**
     * Adds the view and returns it typed as T, so each field is created, added and assigned in one
     * line.
     */
    private static <T extends View> T add(LinearLayout root, T view) {
        root.addView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        JoinConfIntent intent = getArguments() == null ? null : (JoinConfIntent) getArguments().getSerializable(ARG_INTENT);
        if (intent == null) {
            // A missing argument falls back to an empty intent rather than failing, so
            // JoinRequestFactory always gets an intent.
            intent = new JoinConfIntent();
        }
        JoinConfRequest request = JoinRequestFactory.fromIntent(intent);
        // Only a recreated fragment has saved state; on first show the preset stays as
        // JoinRequestFactory built it.
        if (savedInstanceState != null) {
            // a turned (relaunched) page shows, and joins with, the mic and camera the user set before the turn
            request.getPreset().setMicOpen(savedInstanceState.getBoolean("k_mic"));
            request.getPreset().setCameraOpen(savedInstanceState.getBoolean("k_camera"));
        }
        // The presenter gets the request with the restored preset, so start() begins from the
        // saved mic and camera.
        presenter = new PreJoinPresenter(this, intent, request);
        micButton.setOnClickListener(v -> presenter.toggleMic());
        // The camera goes through the permission path with Self as the cause, while the mic
        // toggles directly.
        cameraButton.setOnClickListener(v -> presenter.openCameraWithPermission(com.alibaba.android.mozisdk.conf.ConfMember.StateCause.Self));
        audioView.setOnClickListener(v -> presenter.openAudioSettings());
        joinButton.setOnClickListener(v -> onJoinClick());
        presenter.start();
    }

    private void onJoinClick() {
        // Showing loading first also disables the join button, so a second tap can't start another
        // join until dismissLoadingDialog re-enables it.
        showLoadingDialog();
        // A visible room-code input, shown by showRoomCodeInput, picks the join with the typed
        // code.
        if (roomCodeInput.getVisibility() == View.VISIBLE) {
            presenter.joinWithInputRoomCode();
        } else {
            presenter.joinConfInner();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // If state is saved before onViewCreated has made a presenter, the keys are absent, and
        // the restore in onViewCreated reads false for both.
        if (presenter != null) {
            outState.putBoolean("k_mic", presenter.isMicEnabled());
            outState.putBoolean("k_camera", presenter.isCameraEnabled(false));
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // Rendering stops before the presenter is destroyed, and both happen before the base
            // class tears the view down.
            presenter.stopRender();
            presenter.destroy();
        }
        super.onDestroyView();
    }

    public PreJoinPresenter getPresenter() {
        return presenter;
    }

    public IConfSession getConfSession() {
        return confSession;
    }

    public void onBlankConfCreated(IConfSession session) {
        this.confSession = session;
    }

    public void setRenderer(ConfVideoView renderer) {
        previewContainer.removeAllViews();
        if (renderer != null) {
            previewContainer.addView(renderer);
        }
    }

    public void showLoadingDialog() {
        // loadingView is null only before onCreateView, so the guard also keeps joinButton
        // untouched that early.
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
            joinButton.setEnabled(false);
        }
    }

    public void dismissLoadingDialog() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
            joinButton.setEnabled(true);
        }
    }

    public void dismissLoading() {
        dismissLoadingDialog();
    }

    public boolean isLoading() {
        return loadingView != null && loadingView.getVisibility() == View.VISIBLE;
    }

    public void finish() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    public void navToWaitingRoom(JoinConfIntent intent) {
        // The flag is set on the caller's intent object itself before it is passed on; then this
        // page's activity finishes.
        intent.needWaitingRoom = true;
        ConfCreateNavigator.getInstance().navToWaitingRoom(getContext(), intent);
        finish();
    }

    /** The join went through: the running conference takes over from this page. */
    public void showRunningFragment() {
        // The running page is started first, then this page's activity finishes.
        TeleVideoConfActivity.startCurrentConf(getActivity(), null);
        finish();
    }

    public String getInputRoomCode() {
        return roomCodeInput.getText().toString();
    }

    public void showRoomCodeInput(String roomCode, String nick) {
        roomCodeInput.setVisibility(View.VISIBLE);
        nickInput.setVisibility(View.VISIBLE);
        // An empty or null room code keeps whatever is already typed in; the nick is always set.
        if (!TextUtils.isEmpty(roomCode)) {
            roomCodeInput.setText(roomCode);
        }
        nickInput.setText(nick);
    }

    public void setConfTitle(String title) {
        titleView.setText(title);
    }

    public void setCallerInfo(McsUserInfo caller) {
        // No caller clears the text.
        callerView.setText(caller == null ? "" : caller.getNick());
    }

    public void setJoinButtonText(String text) {
        joinButton.setText(text);
    }

    public void setJoinEnabled(boolean enabled) {
        joinButton.setEnabled(enabled);
    }

    public void setInPhoneCall(boolean inPhoneCall) {
        this.inPhoneCall = inPhoneCall;
        micButton.setEnabled(!inPhoneCall);
    }

    public void updateMicState(boolean open) {
        micButton.setText(open ? R.string.dt_conf_pre_join_mic_on : R.string.dt_conf_pre_join_mic_off);
    }

    public void updateCameraState(boolean videoConf, boolean open, boolean force) {
        cameraButton.setText(open ? R.string.dt_conf_pre_join_camera_on : R.string.dt_conf_pre_join_camera_off);
    }

    public void updateAudioType(AudioType type, boolean smooth) {
        // The label is the enum constant's name, or empty for null.
        audioView.setText(type == null ? "" : type.name());
    }
}
