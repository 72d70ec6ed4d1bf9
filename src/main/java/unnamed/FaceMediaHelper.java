/*
 * Runs two face-image transfers and reports each result through ApiEventListener callbacks: an
 * upload through UploadManager and a download of an image into the local file cache. Uploads log
 * elapsed time to ImLogger and turn the integer error code into the string code the listener
 * expects. A download returns the cached file path at once if the file already exists. Otherwise
 * it fetches the image with a Doraemon Request, decodes the body, writes it to the cache file and
 * reports the path, and each failing step reports its own string code. Every log line uses the tag
 * returned by getTag.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.request.Request;
import com.alibaba.doraemon.request.Response;
import com.alibaba.doraemon.request.ResponseReceiver;
import com.alibaba.doraemon.utils.CommonUtils;
import com.alibaba.doraemon.utils.UrlUtil;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.upload.UploadListener;
import com.alibaba.wukong.upload.UploadParams;

import java.io.File;
import java.util.Map;

public class FaceMediaHelper {
    private static transient ISurgeon $surgeonFlag;
    /**
     * Used as the log tag and also as the perf tag on download requests.
     */
    public static final String TAG = "w39";

    public static void uploadFace(UploadParams params, final ApiEventListener<UploadResponse> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1514589790")) {
            surgeon.surgeon$dispatch("1514589790", new Object[]{params, listener});
            return;
        }
        // Captured before the upload starts so that onSuccess can log elapsed time; for example, a
        // start at 1000 and a success at 1350 logs 350.
        final long startTime = System.currentTimeMillis();
        UploadManager.getInstance().doUploadFile(params, new UploadListener<UploadResponse>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onException(int errCode, String errMsg) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "178623536")) {
                    surgeon.surgeon$dispatch("178623536", new Object[]{this, errCode, errMsg});
                    return;
                }
                // Failures always go to ImLogger, and the extra logcat line appears only in debug
                // mode.
                ImLogger.log("facebox", FaceMediaHelper.getTag(), StringUtils.concat("[Face] upload fail: code=", String.valueOf(errCode), " msg=", errMsg));
                if (Doraemon.getDebugMode()) {
                    Log.e(FaceMediaHelper.getTag(), "upload fail: code=" + errCode + " msg=" + errMsg);
                }
                if (listener != null) {
                    // The numeric code is turned into a string because the listener's onException
                    // takes string codes.
                    listener.onException(String.valueOf(errCode), errMsg);
                }
            }

            @Override
            public void onProgress(long uploadedBytes, long totalBytes, int localId) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1156261778")) {
                    surgeon.surgeon$dispatch("1156261778", new Object[]{this, uploadedBytes, totalBytes, localId});
                }
            }

            @Override
            public void onSuccess(UploadResponse response) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "506236411")) {
                    surgeon.surgeon$dispatch("506236411", new Object[]{this, response});
                    return;
                }
                long currentTimeMillis = System.currentTimeMillis();
                if (Doraemon.getRunningMode() != 4) {
                    FaceMediaHelper.getTag();
                    StringBuilder sb = new StringBuilder();
                    sb.append("oss upload use time:");
                    sb.append(currentTimeMillis - startTime);
                }
                ImLogger.log("facebox", FaceMediaHelper.getTag(), StringUtils.concat("[Face] upload face success", ", use time : ", String.valueOf(currentTimeMillis - startTime)));
                // The listener is optional for uploads; the upload still runs and is logged when
                // it is null.
                if (listener != null) {
                    listener.onDataReceived(response);
                }
            }
        });
    }

    public static void downloadImage(final String url, String fileName, final ApiEventListener<String> listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-355586184")) {
            surgeon.surgeon$dispatch("-355586184", new Object[]{url, fileName, listener});
            return;
        }
        // With no listener nothing happens at all, neither a cache lookup nor a request, because
        // every branch below needs the listener to report its result.
        if (listener != null) {
            if (TextUtils.isEmpty(url)) {
                // Code -4 means a null or empty url, and it is checked before any file work.
                listener.onException("-4", "url empty");
                return;
            }
            final File file = FileCacheUtils.getCacheImageFile(Doraemon.getContext(), fileName);
            // Code 0 means no cache file could be obtained for fileName.
            if (file == null) {
                listener.onException("0", "cacheImageFile fail");
            } else if (file.exists()) {
                listener.onDataReceived(file.getAbsolutePath());
            } else {
                // A new Request artifact is made cacheable, tagged with TAG and pointed at the
                // url; its receiver holds the target file and listener captured from this call.
                Request request = (Request) Doraemon.getArtifact("REQUEST");
                request.setCacheable(true).setPerfTag(TAG).setRequestUrl(url).setResponseReceiver(new ResponseReceiver() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onProgressChange(Request request, long downloadedBytes, long totalBytes) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "1490005711")) {
                            surgeon.surgeon$dispatch("1490005711", new Object[]{this, request, downloadedBytes, totalBytes});
                        }
                    }

                    @Override
                    public void onRequestFinsh(Request request, Response response) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "1968838200")) {
                            surgeon.surgeon$dispatch("1968838200", new Object[]{this, request, response});
                            return;
                        }
                        // Code -1 covers a missing or unsuccessful response, and the log records
                        // the error description, or null when there is no response.
                        if (response == null || !response.isSuccess()) {
                            ImLogger.log("facebox", FaceMediaHelper.getTag(), new StringBuilder("Fetch image err ").append(response == null ? null : response.getErrorDescription()).toString());
                            listener.onException("-1", "Fetch file err");
                            return;
                        }
                        try {
                            // Decoding and writing share one try block, so a failure in either
                            // reports code -2 and returns before the existence check.
                            byte[] decode = ResponseDecoder.decode(response.getResponseBody());
                            FileCacheUtils.writeFile(file, decode);
                        } catch (Throwable th) {
                            ImLogger.log("facebox", FaceMediaHelper.getTag(), "Save file err " + CommonUtils.getStackMsg(th));
                            listener.onException("-2", "Save file err");
                            return;
                        }
                        // Code -3 covers a write that returned normally but left no file behind.
                        if (file.exists()) {
                            listener.onDataReceived(file.getAbsolutePath());
                        } else {
                            listener.onException("-3", "Save file not exists");
                        }
                    }

                    @Override
                    public void onRequestStarted(Request request) {
                        ISurgeon surgeon = $surgeonFlag;
                        if (InstrumentAPI.support(surgeon, "-977739014")) {
                            surgeon.surgeon$dispatch("-977739014", new Object[]{this, request});
                        }
                    }
                });
                // Query parameters parsed from the url are also set as request params, but only
                // when there are any.
                Map<String, String> paramMap = UrlUtil.getParamMap(url);
                if (paramMap != null && !paramMap.isEmpty()) {
                    request.setRequestParams(paramMap);
                }
                // Started last, so the receiver and the params are attached before the request
                // begins.
                request.start();
            }
        }
    }

    public static String getTag() {
        return TAG;
    }
}
