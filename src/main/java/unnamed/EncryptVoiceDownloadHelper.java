/*
 * Downloads an encrypted voice message from space storage through one shared instance. The two
 * public entry points pull a SpaceDo out of the message, and neither starts a download if it is
 * missing. downloadFile builds a download parameter flagged as encrypted and hands it to
 * SpaceInterface. On success it registers the file path under a cache key with the "AUDIO"
 * artifact and delivers a DownloadResult. The two *WithSpace methods wrap the caller's listener
 * and pass on either the path or the cache key. Progress and errors are forwarded unchanged. A
 * null listener is allowed at every level.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.dingtalk.cspacebase.SpaceDownloadListener;
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.audio.AudioMagician;
import com.alibaba.wukong.im.Message;

public class EncryptVoiceDownloadHelper {
    /**
     * Created eagerly; the private constructor means this and getInstance are the only ways to get
     * an instance.
     */
    public static final EncryptVoiceDownloadHelper instance = new EncryptVoiceDownloadHelper();

    /**
     * cacheKey stays null whenever filePath is empty or no SpaceDo was given, even on a successful
     * download.
     */
    public static class DownloadResult {
        public String filePath;
        public String cacheKey;
    }

    /**
     * 下载共享域音频
     *
     * @param message     音频消息
     * @param listener    接收下载后的文件路径
     */
    public void downloadPath(final boolean immediately,
                             final Message message, final ApiEventListener<String> listener) {
        // Without a SpaceDo the caller gets onException("downLoadFile fail", "spaceDo null") and
        // nothing is downloaded.
        final SpaceDo spaceDo = MessageUtils.getSpaceDo(message);
        if (spaceDo != null) {
            this.downloadPathWithSpace(message, immediately, spaceDo, listener);
        } else {
            if (listener != null) {
                listener.onException("downLoadFile fail", "spaceDo null");
            }
        }
    }

    public void downloadCacheKey(final boolean immediately,
                                 final Message message, final ApiEventListener<String> listener) {
        // Same guard as downloadPath, but success delivers the cache key instead of the file path.
        final SpaceDo spaceDo = MessageUtils.getSpaceDo(message);
        if (spaceDo != null) {
            this.downloadCacheKeyWithSpace(message, immediately, spaceDo, listener);
        } else {
            if (listener != null) {
                listener.onException("downLoadFile fail", "spaceDo null");
            }
        }
    }

    public final void downloadFile(final Message message, final boolean immediately,
                              final SpaceDo spaceDo, final ApiEventListener<DownloadResult> listener) {
        // The log falls back to mid 0 and an empty spaceId, so a null message or SpaceDo does not
        // fail here.
        Logger2.info("EncryptVoiceDownloadHelper", "downLoadFile, mid:", message != null ? message.messageId() : 0,
                ", immediately:", Boolean.valueOf(immediately), ", spaceId:", spaceDo != null ? spaceDo.spaceId : "");
        final SpaceDownloadParam param = CSpaceParamFactory.create(spaceDo, message);
        // Every download from this helper is marked encrypted. The immediately flag is passed
        // through as given.
        param.setEncrypted(true);
        param.setImmediately(immediately);

        SpaceInterface.getInstance().download(param, new SpaceDownloadListener() {
            @Override
            public void onSuccess(final String filePath) {
                String cacheKey = null;
                // The cache key is built from space id, file id and file type. It is registered
                // with the audio artifact only when a path was actually returned.
                if (!TextUtils.isEmpty(filePath) && spaceDo != null) {
                    cacheKey = MessageUtils.buildCacheKey(spaceDo.spaceId, spaceDo.fileId, spaceDo.fileType);
                    ((AudioMagician) Doraemon.getArtifact("AUDIO")).update2RemoteUrlWithNoDel(filePath, cacheKey);
                }

                final DownloadResult result = new DownloadResult();
                result.filePath = filePath;
                result.cacheKey = cacheKey;

                Logger2.info("EncryptVoiceDownloadHelper", "downLoadFile success, mid:", message != null ? message.messageId() : 0,
                        ", filePath:", filePath, ", cacheKey:", cacheKey);

                if (listener != null) {
                    listener.onDataReceived(result);
                }
            }

            @Override
            public void onProgress(final int type, final long size, final long transfered) {
                if (listener != null) {
                    // Converts bytes into a percentage: size 2000 with 500 transferred gives 25. A
                    // size of 0 reports 0 to avoid dividing by zero. The int type is passed as the
                    // progress data object.
                    listener.onProgress(type, (size != 0L) ? ((int) (transfered * 1.0 / size * 100.0)) : 0);
                }
            }

            @Override
            public void onError(final String errorCode, final String errorInfo) {
                Logger2.info("EncryptVoiceDownloadHelper", "downLoadFile exception, mid:", message != null ? message.messageId() : 0, ", code:", errorCode, ", reason:", errorInfo);

                if (listener != null) {
                    listener.onException(errorCode, errorInfo);
                }
            }
        });
    }

    private EncryptVoiceDownloadHelper() {
    }

    public static EncryptVoiceDownloadHelper getInstance() {
        return EncryptVoiceDownloadHelper.instance;
    }

    public void downloadPathWithSpace(final Message message, final boolean immediately,
                                      final SpaceDo spaceDo, final ApiEventListener<String> listener) {
        // Adapts a DownloadResult to its file path. A null result becomes a null path, and
        // progress and errors are forwarded as they come.
        this.downloadFile(message, immediately, spaceDo, new ApiEventListener<DownloadResult>() {
            @Override
            public void onDataReceived(final DownloadResult result) {
                if (result != null) {
                    if (listener != null) {
                        listener.onDataReceived(result.filePath);
                    }
                } else if (listener != null) {
                    listener.onDataReceived(null);
                }
            }

            @Override
            public void onProgress(final Object data, final int progress) {
                if (listener != null) {
                    listener.onProgress(data, progress);
                }
            }

            @Override
            public void onException(final String errorCode, final String errorMessage) {
                if (listener != null) {
                    listener.onException(errorCode, errorMessage);
                }
            }
        });
    }

    public void downloadCacheKeyWithSpace(final Message message, final boolean immediately,
                                          final SpaceDo spaceDo, final ApiEventListener<String> listener) {
        // Adapts a DownloadResult to its cache key, which may be null even when the download
        // succeeded.
        this.downloadFile(message, immediately, spaceDo, new ApiEventListener<DownloadResult>() {
            @Override
            public void onDataReceived(final DownloadResult result) {
                if (result != null) {
                    if (listener != null) {
                        listener.onDataReceived(result.cacheKey);
                    }
                } else if (listener != null) {
                    listener.onDataReceived(null);
                }
            }

            @Override
            public void onProgress(final Object data, final int progress) {
                if (listener != null) {
                    listener.onProgress(data, progress);
                }
            }

            @Override
            public void onException(final String errorCode, final String errorMessage) {
                if (listener != null) {
                    listener.onException(errorCode, errorMessage);
                }
            }
        });
    }
}
