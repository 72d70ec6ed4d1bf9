package com.alibaba.dingtalk.cspacebase.space;

import android.content.Context;

import com.alibaba.dingtalk.cspacebase.SpaceDownloadListener;
import com.alibaba.dingtalk.cspacebase.SpaceUploadListener;
import com.alibaba.dingtalk.dingtalkframework.api.plugin.RegisterPlugin;

import unnamed.BaseIMPlugin;
import unnamed.ModuleManager;
import unnamed.SpaceDownloadParam;
import unnamed.UploadRequest;

/**
 * What the cloud-space module offers the rest of the program. This base is used while no
 * implementation is registered (hasImpl() false): it opens nothing.
 */
@RegisterPlugin("module_space")
public class SpaceInterface extends BaseIMPlugin {
    /** The text value of a file's encrypted-by-ESafeNet flag when it is set. */
    public static final String ESAFENET_ENCRYPTED_FLAG = "1";

    public SpaceInterface() {
    }

    public SpaceInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static SpaceInterface getInstance() {
        return ModuleManager.getInstance().getModule(SpaceInterface.class);
    }

    public void navToFileTransferListPage(Context context) {
    }

    /** Downloads a space file; without a space module there is nowhere to fetch it from, so it fails at once. */
    public void download(SpaceDownloadParam param, SpaceDownloadListener listener) {
        if (listener != null) {
            listener.onError("-1", "no space module");
        }
    }

    /** Uploads a local file to a space; without a space module there is nowhere to put it, so it fails at once. */
    public void uploadFile(Context context, UploadRequest request, SpaceUploadListener listener) {
        if (listener != null) {
            listener.onError("-1", "no space module");
        }
    }
}
