/*
 * Presents the video conference create page. start asks ConfEngine for a blank video session and
 * shows that session's camera preview and mic and camera state on the page. createConf later
 * activates the same session with the create request. resume and pause start and stop the preview
 * render. destroy stops the render and destroys the session unless it was activated. The destroyed
 * flag handles a blank session that arrives after destroy, which is then destroyed at once.
 */
package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.alibaba.android.dingtalkbase.bizframework.presenter.BasePresenter;
import com.alibaba.android.mozisdk.ConfEngine;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.mozi.activity.CreateConfIntent;
import com.alibaba.android.teleconf.mozi.presenter.TeleVideoConfCreateMvpViewV2;

/**
 * The create page's presenter: it makes the conference's session ahead (a blank one the page
 * previews the camera of) and, on start, creates the conference on it.
 */
public class TeleVideoConfCreatePresenter implements BasePresenter {
    private static final String TAG = "TeleVideoConfCreatePresenter";
    private final TeleVideoConfCreateMvpViewV2<TeleVideoConfCreatePresenter> view;
    private final CreateConfRequest createRequest;
    private final CreateConfIntent createIntent;
    private IConfSession session;
    private ConfVideoView videoView;
    /**
     * Set by destroy and read when the asynchronous blank-session callback arrives.
     */
    private boolean destroyed;

    public TeleVideoConfCreatePresenter(TeleVideoConfCreateMvpViewV2<TeleVideoConfCreatePresenter> view,
                                        CreateConfRequest createRequest, CreateConfIntent createIntent) {
        this.view = view;
        this.createRequest = createRequest;
        this.createIntent = createIntent;
    }

    public IConfSession getSession() {
        return session;
    }

    public CreateConfRequest getCreateRequest() {
        return createRequest;
    }

    public ConfVideoView getVideoView() {
        return videoView;
    }

    /** Hands itself to the page and makes the blank session; the page closes when that fails. */
    public void start() {
        view.setPresenter(this);
        // Without a create request, the blank session gets a null bizType and no ext info or
        // preset.
        NewBlankConfRequest request = new NewBlankConfRequest(ConfType.VideoConf, createRequest != null ? createRequest.bizType : null);
        request.setCause(IConfSession.ConfCause.Call);
        if (createRequest != null) {
            request.setExtInfo(createRequest.extInfo);
            request.setPreset(createRequest.preset);
        }
        ConfEngine.getInstance().newBlankConf(request, new DDCallback<IConfSession>() {
            @Override
            public void onSuccess(IConfSession conf) {
                onBlankConfCreated(conf);
            }

            @Override
            public void onFail(ConfError error) {
                DDLog.e(TAG, "newBlankConf failed: " + ConfError.describe(error));
                // Only an active page shows the failure tip and closes. An inactive page is left
                // alone, and only the log line remains.
                if (view.isActive()) {
                    NotifyManager.getInstance().commonStringNotify(DensityUtil.getString(RingtoneStringIds.dt_mozi_make_call_failed_tips));
                    view.finish();
                }
            }
        });
    }

    private void onBlankConfCreated(IConfSession conf) {
        // The page was destroyed while the session was being made, so the session is released here
        // rather than kept.
        if (destroyed) {
            if (conf != null) {
                conf.destroy();
            }
            return;
        }
        // The session is stored even when the page is inactive, so destroy can still release it
        // later.
        session = conf;
        if (!view.isActive() || conf == null) {
            return;
        }
        // the conference starts with the mic and camera the page shows: the session's own, closed until tapped
        conf.getConfPreset().setMicOpen(conf.isMicOpen());
        conf.getConfPreset().setCameraOpen(conf.isCameraOpen());
        view.onBlankConfCreated(conf);
        // The preview context comes only from a Fragment view; any other view passes null to
        // ConfVideoView.create.
        Context context = view instanceof Fragment ? ((Fragment) view).getContext() : null;
        videoView = ConfVideoView.create(context, conf);
        if (videoView != null) {
            view.addPreviewRender(videoView);
            videoView.startRender();
        }
        if (createRequest != null && createRequest.confTitle != null) {
            view.setConfTitle(createRequest.confTitle);
        }
        view.refreshCameraBtn(true, conf.isCameraOpen());
        view.refreshSpeakerBtn(AudioManagerHelper.getInstance().getCurrentDevice());
    }

    public void resume() {
        if (videoView != null) {
            videoView.startRender();
        }
    }

    public void pause() {
        if (videoView != null) {
            videoView.stopRender();
        }
    }

    /** Creates the conference on the blank session; the page shows the running conference, or the error. */
    public void createConf() {
        // Without a blank session, because start failed or is still pending, the tap does nothing.
        if (session == null) {
            return;
        }
        view.showLoading();
        ConfActivator.activateBlankConf(session, createRequest, new ActivateCallback() {
            @Override
            public void onSuccess(Object result) {
                // Loading is dismissed even when the page is inactive. Only the running view or
                // error view depends on the page being active.
                view.dismissLoading();
                if (view.isActive()) {
                    view.showRunning();
                }
            }

            @Override
            public void onFail(ConfError error) {
                view.dismissLoading();
                if (view.isActive()) {
                    // A null error gives a null code alongside its described text.
                    view.showError(error != null ? error.getCode() : null, ConfError.describe(error));
                }
            }
        });
    }

    /** Stops the preview; a session whose conference was never created is let go. */
    public void destroy() {
        destroyed = true;
        if (videoView != null) {
            videoView.stopRender();
        }
        // An activated session now carries the conference, so only a session that was never
        // activated is destroyed here.
        if (session != null && !session.isActivated()) {
            session.destroy();
        }
    }
}
