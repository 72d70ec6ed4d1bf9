/*
 * Singleton front for space uploads that hands the work to TransferManager. upload wraps the
 * caller's FileProgressListener in a TaskProgressObserver, which sets an upload status on the
 * DentryModel and parses the string callback head into a long server id before it reports.
 * checkBeforeUpload is an optional pre-flight step that filters the paths, picks an encryption
 * mode, fetches an auth key and asks UploadClient to check the files. Each early exit reports
 * through the listener, usually with null data.
 */
package com.alibaba.dingtalk.cspace.task;

import android.text.TextUtils;

import com.alibaba.alimei.cspace.model.DentryModel;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.encrypt.OpenEncryptModule;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.wukong.im.Conversation;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder;
import unnamed.ImLogger;
import unnamed.UploadErrors;
import unnamed.ConfigHelper;
import unnamed.LogMessages;
import unnamed.PathUtils;
import unnamed.TransferTask;
import unnamed.SpaceManager;
import unnamed.TransferManager;
import unnamed.ErrorInfo;
import unnamed.UploadClient;
import unnamed.CheckResult;
import unnamed.StringResolver;
import unnamed.SpaceCheckHelper;
import unnamed.NumberParser;
import unnamed.CSpaceStrings;

public class UploadProxy {

	public static volatile UploadProxy instance;

	public static UploadProxy getInstance() {
		if (instance == null) {
			synchronized (UploadProxy.class) {
				if (instance == null) {
					instance = new UploadProxy();
				}
			}
		}
		return instance;
	}

	private UploadProxy() {
	}

	/**
	 * The cancel and clear calls forward straight to TransferManager with no checks here.
	 */
	public void cancelUpload(DentryModel entry) {
		TransferManager.getInstance().cancelUpload(entry);
	}

	public void cancelUpload(DentryModel entry, int srcSource) {
		TransferManager.getInstance().cancelUpload(entry, srcSource);
	}

	public void clearUploadTask(int srcSource) {
		TransferManager.getInstance().clearUploadTask(srcSource);
	}

	/**
	 * The callbacks receive the server id parsed from the callback head. The two-argument
	 * updateStatus is used on success, and the three-argument one carries the ErrorInfo for a
	 * cancel or a failure.
	 */
	public interface FileProgressListener {

		/**
		 * @param uploadedSize 已经上传的文件大小
		 * @param size 文件总大小
		 */
		void uploadProgressUpdate(long serverId, long uploadedSize, long size);

		void updateStatus(long serverId, DentryModel entry);

		void updateStatus(long serverId, DentryModel entry, ErrorInfo error);
	}

	public interface FileProgressExListener extends FileProgressListener {

		void onInit(DentryModel entry);
	}

	/**
	 * 开始上传，上传过程中或者成功或者失败，都会有消息通知，手动取消也会有消息通知。
	 */
	public void upload(TransferTask transferTask, final FileProgressListener listener) {
		// With no listener there is nowhere to report, so nothing is started.
		if (listener == null) {
			return;
		}

		// A missing task is reported at once with server id -1 and a fixed error code, and no
		// transfer is queued.
		if (transferTask == null) {
			listener.updateStatus(-1L, null,
					new ErrorInfo("20170720", AppContextHolder.getInstance().getContext().getString(CSpaceStrings.dt_cspace_invalid_param_tip)));
			return;
		}

		// Each callback drops targets that are not a DentryModel, except onProgress, which still
		// forwards transferred and total unchanged.
		TaskProgressObserver callback = new TaskProgressObserver() {

			@Override public void onCancel(String callbackHead, Object originalTarget) {
				if (originalTarget instanceof DentryModel) {
					DentryModel entry = (DentryModel) originalTarget;
					// A cancel sets upload status 4 and reports a fixed cancel code with a
					// localized message.
					entry.setUploadStatus(4);
					listener.updateStatus(
							NumberParser.parseLong(callbackHead), entry,
							new ErrorInfo("5000002", AppContextHolder.getInstance().getContext().getString(CSpaceStrings.dt_space_upload_error_cancel)));
				}
			}

			@Override public void onError(String callbackHead, Object originalTarget, String errorCode, String errorDescription) {
				if (originalTarget instanceof DentryModel) {
					DentryModel entry = (DentryModel) originalTarget;
					// A failure sets status 3 and builds the ErrorInfo from the transfer's code
					// and description through UploadErrors.
					entry.setUploadStatus(3);
					listener.updateStatus(
							NumberParser.parseLong(callbackHead), entry, UploadErrors.create(
							AppContextHolder.getInstance().getContext(), 1, errorCode,
							errorDescription));
				}
			}

			@Override public void onComplete(String callbackHead, Object originalTarget) {
				if (originalTarget instanceof DentryModel) {
					DentryModel entry = (DentryModel) originalTarget;
					// Success sets status 0 and uses the updateStatus form that has no error.
					entry.setUploadStatus(0);
					listener.updateStatus(NumberParser.parseLong(callbackHead), entry);
				}
			}

			@Override public void onProgress(String callbackHead, Object originalTarget, int status, long transferred, long total) {
				if (originalTarget instanceof DentryModel) {
					DentryModel entry = (DentryModel) originalTarget;
					entry.setUploadStatus(2);
				}
				listener.uploadProgressUpdate(NumberParser.parseLong(callbackHead), transferred, total);
			}
		};
		// Every upload is made resumable, whatever the caller set.
		transferTask.resumable = true;
		// A root path the caller already filled in is kept. Otherwise it is looked up from the
		// entry's space id, and that lookup happens only for a DentryModel target.
		if (TextUtils.isEmpty(transferTask.rootPath) && transferTask.target instanceof DentryModel) {
			transferTask.rootPath = SpaceManager.getInstance().getRootPath(((DentryModel) transferTask.target).getSpaceId());
		}
		TransferManager transferManager = TransferManager.getInstance();
		transferManager.upload(transferTask, callback);
	}

	public void checkBeforeUpload(Conversation conversation, List<String> localPaths, long parentId, final ApiEventListener<CheckResult> listener) {
		if (listener == null) {
			return;
		}

		// The two switches are independent; when both are off the whole check is skipped and the
		// caller gets null at once.
		final boolean checkSizeSwitch = MainModuleInterface.getInstance().getBooleanFlag("cspace",
				"upload_check_space_size_enable", false);
		final boolean checkCountAndNameSwitch = ConfigHelper.isCheckCountAndNameEnabled();
		if (checkSizeSwitch || checkCountAndNameSwitch) {
			if (conversation == null || localPaths == null || localPaths.isEmpty()) {
				ImLogger.log("CSpace", "UploadProxy", "checkBeforeUpload: conversation is null");
				listener.onDataReceived(null);
				return;
			}

			// Blank paths are dropped, and so are paths whose resolved real path is empty or does
			// not exist. The original string is kept, not the resolved one, and if no path
			// survives the caller gets null.
			final List<String> validLocalPaths = new ArrayList<String>(localPaths.size());
			for (String hit : localPaths) {
				if (TextUtils.isEmpty(hit)) {
					continue;
				}
				final String realPath = PathUtils.getRealPath(hit);
				if (!TextUtils.isEmpty(realPath) && PathUtils.exists(realPath)) {
					validLocalPaths.add(hit);
				}
			}
			if (validLocalPaths.isEmpty()) {
				listener.onDataReceived(null);
				return;
			}

			final boolean isEncrypted;
			final int bizType;
			// Encrypted conversations, and those for which isConversationAvailable is true,
			// request the key with isEncrypted true and bizType 502; all others use false and 500.
			if (OpenEncryptModule.getInstance().isEncryptConversation(conversation)
					|| IMInterface.getInstance().isConversationAvailable(conversation)) {
				isEncrypted = true;
				bizType = 502;
			} else {
				isEncrypted = false;
				bizType = 500;
			}
			SpaceCheckHelper.requestAuthKey(conversation, isEncrypted, bizType, new ApiEventListener<String> () {
				@Override
				public void onDataReceived(String authKey) {
					// A null key goes to this listener's own onException, so it ends the same way
					// as a failed key request.
					if (authKey == null) {
						onException("null result",
								StringResolver.getString(CSpaceStrings.dt_cspace_fail_tip));
						return;
					}
					ApiEventListener<CheckResult> upladListener = new ApiEventListener<CheckResult>() {
						@Override
						public void onDataReceived(CheckResult hit) {
							// && binds tighter than ||, so a result is cleared when it is type 2
							// with checkSizeSwitch off, or type 1 with checkCountAndNameSwitch
							// off. Example: with size on and count-and-name off, a type 1 result
							// gets error code -1 and a null message, while a type 2 result passes
							// unchanged.
							if (hit != null && hit.getType() == 2 && !checkSizeSwitch
									|| hit != null && hit.getType() == 1 && !checkCountAndNameSwitch) {
								hit.setErrorCode(-1);
								hit.setErrorMessage(null);
							}
							listener.onDataReceived(hit);
						}

						@Override
						public void onException(String errorCode, String errorMessage) {
							// Errors from the check itself reach the caller's onException, unlike
							// auth-key failures.
							listener.onException(errorCode, errorMessage);
						}

						@Override
						public void onProgress(Object object, int process) {
						}
					};
					UploadClient.getInstance().checkUpload(authKey, "0",
							validLocalPaths, parentId, upladListener);
				}

				@Override
				public void onException(String errorCode, String errorMessage) {
					// Auth-key failures are logged and reported as null data, not as an exception,
					// so the caller sees the same result as when no check applies.
					ImLogger.log("CSpace", "UploadProxy", LogMessages.format(
							"checkBeforeUpload", errorCode, errorMessage, null));
					listener.onDataReceived(null);
				}

				@Override
				public void onProgress(Object object, int process) {
				}
			});
		} else {
			listener.onDataReceived(null);
		}
	}
}
