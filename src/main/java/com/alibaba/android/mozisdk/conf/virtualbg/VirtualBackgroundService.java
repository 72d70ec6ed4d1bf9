package com.alibaba.android.mozisdk.conf.virtualbg;

import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfInfoModel;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The session's virtual background: whether the conference allows one ("virtualBackground" "0" in its
 * ext info forbids it) and who is told of image reviews.
 */
public class VirtualBackgroundService {
    private final IConfSession session;
    private final CopyOnWriteArrayList<IVBReviewListener> reviewListeners = new CopyOnWriteArrayList<>();
    private boolean allowed = true;

    public VirtualBackgroundService(IConfSession session) {
        this.session = session;
    }

    public void addVBSecurityReviewListener(IVBReviewListener listener) {
        if (listener != null) {
            reviewListeners.addIfAbsent(listener);
        }
    }

    private final CopyOnWriteArrayList<ITextToImageTaskPushListener> textToImageListeners = new CopyOnWriteArrayList<>();

    public void addTextToImageTaskPushListener(ITextToImageTaskPushListener listener) {
        if (listener != null) {
            textToImageListeners.addIfAbsent(listener);
        }
    }

    public void removeTextToImageTaskPushListener(ITextToImageTaskPushListener listener) {
        textToImageListeners.remove(listener);
    }

    /** Takes the conference's setting from the info the session holds now. */
    public void applyConfVBSetting() {
        MoziConfInfoModel info = session == null || session.getConfInfo() == null ? null : session.getConfInfo().getConfInfoModel();
        allowed = info == null || info.extInfo == null || !"0".equals(info.extInfo.get("virtualBackground"));
    }

    public boolean isAllowed() {
        return allowed;
    }

    // teleconf plugin
    private volatile String selectedVirtualBg = "";

    /** The background image the camera uses now ("" for none). */
    public void setSelectedVirtualBg(String path) {
        selectedVirtualBg = path == null ? "" : path;
    }

    /** Keeps the chosen image for the next conferences ("" forgets it). */
    public void saveSelectedVirtualBg(String path) {
        android.content.Context context = unnamed.AppContextHolder.getInstance().getContext();
        if (context != null) {
            context.getSharedPreferences("conf_virtual_bg", android.content.Context.MODE_PRIVATE)
                    .edit().putString("selected", path == null ? "" : path).apply();
        }
    }
}
