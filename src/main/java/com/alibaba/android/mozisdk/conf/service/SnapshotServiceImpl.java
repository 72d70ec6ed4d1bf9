/*
 * Takes still images from the conference's media client: frames of a remote user through the
 * subscriber, and frames of the local camera through the camera controller. captureRemote unwraps
 * each platform image into a YuvImage and passes it on through CallbackDispatcher. The two self
 * captures hand the caller's callback straight to the camera controller. attach also reads a
 * gray-release flag from the session's configuration.
 */
package com.alibaba.android.mozisdk.conf.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.YuvImage;

import androidx.annotation.NonNull;

import com.alibaba.android.mozisdk.api.PlatformImage;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.service.lazy.ServiceLoadRestrict;
import com.alibaba.android.mozisdk.utils.DDCallback;

import owt.base.utils.GrayUtil;

import unnamed.BaseConfService;
import unnamed.CallbackDispatcher;
import unnamed.ConfError;
import unnamed.YuvPlatformImage;

@ServiceEngineRestrict(ServiceEngineRestrict.Scope.ALL)
@ServiceLoadRestrict(value = ServiceLoadRestrict.LoadScope.WHEN_USE)
public class SnapshotServiceImpl extends BaseConfService implements SnapshotService {
	public boolean useCamera2; // 是否启用 Camera2 重构（来自灰度配置）
	public volatile boolean released = false;

	@Override
	public void captureRemote(String userId, final DDCallback<YuvImage> callback) {
		session().getMcsClient().getSubscriber().takeSnapshot(userId, new DDCallback<PlatformImage>() {
			@Override
			public void onSuccess(PlatformImage data) {
				// Assumes the subscriber delivers a YuvPlatformImage; any other PlatformImage type
				// throws ClassCastException here, inside the subscriber's callback.
				YuvImage yuvImage = ((YuvPlatformImage) data).getYuvImage();
				CallbackDispatcher.notifySuccess(callback, yuvImage);
			}

			@Override
			public void onFail(ConfError error) {
				CallbackDispatcher.notifyFail(callback, error);
			}
		});
	}

	@Override
	public void attach(@NonNull Context context, @NonNull IConfSession session) {
		super.attach(context, session);
		// Read once per attach from the session's config, so later config changes do not reach
		// this field.
		useCamera2 = GrayUtil.applyCamera2Refactor(session().getOwtSessionConfig());
	}

	@Override
	public void captureSelf(DDCallback<Bitmap> callback) {
		// The two self captures differ only in the boolean passed to takeSnapshot, false here and
		// true in captureSelfRaw; the caller receives the controller's Bitmap unchanged.
		session().getMcsClient().getCameraController().takeSnapshot(false, callback);
	}

	@Override
	public void captureSelfRaw(DDCallback<Bitmap> callback) {
		session().getMcsClient().getCameraController().takeSnapshot(true, callback);
	}
}
