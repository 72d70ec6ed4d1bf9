/*
 * Shows the user's favorite custom emotions in a grid where the user can add one picked from the
 * album, select and delete several in edit mode, or sync the list. An added picture goes through
 * this path: the add cell opens the album, onActivityResult hands the first chosen path to
 * compressPickedFile, and the compressed path goes to uploadEmotion. From there the upload
 * response reaches addEmotionNatively, and CustomEmotionMgr.addEmotion is called before the grid
 * is refreshed. The adapter, bottom bar and options menu all read shared state: emotionList,
 * isEditing and selectedEmotions. Any change to that state is followed by notifyDataSetChanged and
 * updateBottomBar. onCreate must set imageMagician and run initData before initView, because
 * binding the adapter and filling the bottom bar read emotionList and itemHeight.
 */
package com.alibaba.android.dingtalkim.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.dingtalk.photoui.PhotoUIInterface;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.base.model.EmotionDetailObject;
import com.alibaba.android.dingtalkim.mgr.emotion.CustomEmotionMgr;
import com.alibaba.android.dingtalkim.mgr.emotion.EmotionUtils;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.DoraemonSwitch;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;
import com.alibaba.laiwang.photokit.bitmaps.BitmapsFactory;
import com.alibaba.laiwang.photokit.utils.ImageUtils;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.upload.UploadListener;
import com.alibaba.wukong.upload.UploadParams;
import com.dingtalk.nest.core.NestError;
import com.dingtalk.nest.image_process.NestGIFCompressCallback;
import com.dingtalk.nest.image_process.NestGIFCompressParams;
import com.dingtalk.nest.image_process.NestGIFCompressResult;
import com.dingtalk.nest.image_process.NestImageProcess;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AppContextHolder;
import unnamed.ActivityUtils;
import unnamed.ChatConfig;
import unnamed.ColorRes;
import unnamed.ConfigManager;
import unnamed.DeviceUtils;
import unnamed.DrawableRes6;
import unnamed.EmotionCacheDirs;
import unnamed.IdRes3;
import unnamed.ImLogger;
import unnamed.LayoutRes3;
import unnamed.ListUtils2;
import unnamed.Logger2;
import unnamed.MainThreadHandler2;
import unnamed.SpmTracker;
import unnamed.StringRes5;
import unnamed.TrackerUtils;
import unnamed.UploadManager;
import unnamed.UploadResponse;

public class EmotionFavActivity extends IMBaseActivity {
    /**
     * Every method below begins with the same guard. When InstrumentAPI.support accepts this field
     * and the method's key, the arguments go to surgeon$dispatch and the method's own body is
     * skipped. Each anonymous class holds its own such field.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * Only the add cell gets this listener, and getView installs it only outside edit mode. It
     * starts the album picker whose result comes back through onActivityResult.
     */
    public final View.OnClickListener addClickListener = new View.OnClickListener() {
        private static transient ISurgeon $surgeonFlag;

        @Override
        public void onClick(View v) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "-1300548392")) {
                iSurgeon.surgeon$dispatch("-1300548392", new Object[]{this, v});
                return;
            }
            // The flags ask for a single picture sent in original form, with no preview or crop
            // step, started for a result so the chosen path returns to this activity.
            Bundle params = new Bundle();
            params.putBoolean("album_single", true);
            params.putBoolean("send_origin_picture", true);
            params.putBoolean("album_need_preview", false);
            params.putBoolean("album_need_crop", false);
            params.putBoolean("is_start_for_result", true);
            // Request code 0 is passed here, but onPictureChosen does not check the request code,
            // so any RESULT_OK with data is treated as a pick.
            PhotoUIInterface.getInstance().openAlbum(EmotionFavActivity.this, 0, params);
        }
    };
    /**
     * Backs the grid with two view types: the add cell (type 1) and emotion cells (type 0). The
     * number and order of cells depend on isEditing, so the adapter must be notified whenever that
     * flag changes.
     */
    public final BaseAdapter adapter = new BaseAdapter() {
        private static transient ISurgeon $surgeonFlag;
        // getItemViewType returns the literals 0 and 1, which match these two constants;
        // getViewTypeCount is not overridden.
        public final int viewTypeItem = 0;
        public final int viewTypeAdd = 1;

        @Override
        public int getItemViewType(int position) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "59653373")) {
                return ((Integer) iSurgeon.surgeon$dispatch("59653373", new Object[]{this, Integer.valueOf(position)})).intValue();
            }
            // Only position 0 outside edit mode is the add cell. In edit mode every position is an
            // emotion, so the add cell disappears and positions shift down by one.
            if (EmotionFavActivity.this.isEditing || position != 0) {
                return 0;
            }
            return 1;
        }

        @Override
        public int getCount() {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "-1226054109")) {
                return ((Integer) iSurgeon.surgeon$dispatch("-1226054109", new Object[]{this})).intValue();
            }
            // With three emotions the count is 3 while editing and 4 otherwise, the extra cell
            // being the add cell at position 0.
            if (EmotionFavActivity.this.isEditing) {
                return EmotionFavActivity.this.emotionList.size();
            }
            return EmotionFavActivity.this.emotionList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "-647208793")) {
                return iSurgeon.surgeon$dispatch("-647208793", new Object[]{this, Integer.valueOf(position)});
            } else if (EmotionFavActivity.this.isEditing) {
                // In edit mode positions map one-to-one to indexes; any position outside 0..size-1
                // gives null rather than throwing.
                if (position < 0 || position >= EmotionFavActivity.this.emotionList.size()) {
                    return null;
                }
                return EmotionFavActivity.this.emotionList.get(position);
            } else if (position <= 0) {
                return null;
            } else {
                // Position 0 holds the "add" cell outside edit mode
                if (position <= EmotionFavActivity.this.emotionList.size()) {
                    return EmotionFavActivity.this.emotionList.get(position - 1);
                }
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "1368220250")) {
                return ((Long) iSurgeon.surgeon$dispatch("1368220250", new Object[]{this, Integer.valueOf(position)})).longValue();
            }
            // The id is just the position, so ids shift by one when edit mode toggles the add cell
            // on or off.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "-1948625482")) {
                return (View) iSurgeon.surgeon$dispatch("-1948625482", new Object[]{this, Integer.valueOf(position), view, parent});
            }
            int type = getItemViewType(position);
            EmotionViewHolder holder = null;
            // A fresh view is inflated only when none is recycled. The holder is stored as its tag
            // so later calls and itemClickListener can reach the child views and the bound
            // emotion.
            if (view == null) {
                view = View.inflate(EmotionFavActivity.this, LayoutRes3.emotion_fav_item, null);
                holder = new EmotionViewHolder();
                holder.faceView = (ImageView) view.findViewById(IdRes3.face);
                holder.selectView = (ImageView) view.findViewById(IdRes3.face_select);
                view.setTag(holder);
                // The height is fixed to itemHeight, a fifth of the screen width.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, EmotionFavActivity.this.itemHeight);
                holder.faceView.setLayoutParams(params);
            } else {
                holder = (EmotionViewHolder) view.getTag();
            }
            // Every branch passes a null URL to imageMagician first and then resets the
            // background, selection mark, bound emotion and click listener. A recycled view may
            // still carry all of these from the position it showed before.
            if (type == 1) {
                EmotionFavActivity.this.imageMagician.setImageDrawable(holder.faceView, null, EmotionFavActivity.this.faceGridView);
                holder.faceView.setImageResource(DrawableRes6.emotion_bg_fav_add_no_border);
                holder.faceView.setBackgroundDrawable(null);
                holder.selectView.setVisibility(View.GONE);
                holder.emotion = null;
                view.setOnClickListener(EmotionFavActivity.this.addClickListener);
            } else {
                // getItem applies the one-cell offset of the add cell, so the same position gives
                // the right emotion in both modes.
                final EmotionDetailObject emotion = (EmotionDetailObject) getItem(position);
                if (emotion != null) {
                    EmotionFavActivity.this.imageMagician.setImageDrawable(holder.faceView, null, EmotionFavActivity.this.faceGridView);
                    // The image is loaded from EmotionUtils.getEmotionUrl with business params
                    // built for "CUSTOM_EMOTION", bound to the grid view.
                    Map<String, String> map = ConfigManager.buildBizParams("CUSTOM_EMOTION", null, null, null);
                    EmotionFavActivity.this.imageMagician.setImageDrawable(holder.faceView, EmotionUtils.getEmotionUrl(emotion), EmotionFavActivity.this.faceGridView, map, null);
                    // The highlight color and check mark appear only while editing and only for
                    // emotions found in selectedEmotions. Membership uses List.contains, so it
                    // depends on EmotionDetailObject's equals.
                    if (EmotionFavActivity.this.isEditing && EmotionFavActivity.this.selectedEmotions.contains(emotion)) {
                        holder.faceView.setBackgroundResource(ColorRes.uidic_global_color_c5);
                        holder.selectView.setVisibility(View.VISIBLE);
                    } else {
                        holder.faceView.setBackgroundDrawable(null);
                        holder.selectView.setVisibility(View.GONE);
                    }
                    // itemClickListener reads this field to learn which emotion the tapped cell
                    // shows.
                    holder.emotion = emotion;
                    view.setOnClickListener(EmotionFavActivity.this.itemClickListener);
                } else {
                    EmotionFavActivity.this.imageMagician.setImageDrawable(holder.faceView, null, EmotionFavActivity.this.faceGridView);
                    holder.faceView.setBackgroundDrawable(null);
                    holder.selectView.setVisibility(View.GONE);
                    holder.emotion = null;
                    view.setOnClickListener(null);
                }
            }
            return view;
        }
    };
    /**
     * updateBottomBar installs this on the right-hand tip only in edit mode; outside edit mode the
     * same view gets syncClickListener.
     */
    public View.OnClickListener deleteClickListener = new View.OnClickListener() {
        private static transient ISurgeon $surgeonFlag;

        @Override
        public void onClick(View v) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "618930011")) {
                iSurgeon.surgeon$dispatch("618930011", new Object[]{this, v});
                return;
            }
            EmotionFavActivity.this.showDeleteConfirm();
        }
    };
    /**
     * Set in initView from the layout; also passed to imageMagician as the container of each image
     * load.
     */
    public GridView faceGridView;
    /**
     * A copy of CustomEmotionMgr's list, as fetchEmotionList makes it. It is replaced wholesale
     * after a sync, add or delete instead of being changed in place.
     */
    public List<EmotionDetailObject> emotionList = new ArrayList<>();
    public TextView bottomLeftTip;
    public TextView bottomRightTip;
    public ImageMagician imageMagician;
    /**
     * Switches the grid layout, the menu title, the bottom-bar action and whether taps select
     * cells. It is changed only through enterEditMode and exitEditMode.
     */
    public boolean isEditing = false;
    /**
     * Pixel height of each face image, set in initData to a fifth of the screen width; for a
     * 1080-pixel-wide screen this is 216.
     */
    public int itemHeight;
    /**
     * Toggles the tapped emotion in or out of selectedEmotions, only in edit mode; outside edit
     * mode tapping an emotion does nothing here.
     */
    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        private static transient ISurgeon $surgeonFlag;

        @Override
        public void onClick(View v) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "709555449")) {
                iSurgeon.surgeon$dispatch("709555449", new Object[]{this, v});
            } else if (EmotionFavActivity.this.isEditing) {
                EmotionViewHolder holder = (EmotionViewHolder) v.getTag();
                // The holder or its emotion can be missing for a view that never got bound to an
                // emotion; such taps are ignored.
                if (holder != null && holder.emotion != null) {
                    if (EmotionFavActivity.this.selectedEmotions.contains(holder.emotion)) {
                        EmotionFavActivity.this.selectedEmotions.remove(holder.emotion);
                    } else {
                        EmotionFavActivity.this.selectedEmotions.add(holder.emotion);
                    }
                    // The adapter redraw refreshes the highlight, and updateBottomBar refreshes
                    // the selected count and the delete button state.
                    EmotionFavActivity.this.adapter.notifyDataSetChanged();
                    EmotionFavActivity.this.updateBottomBar();
                }
            }
        }
    };
    public final int maxPickCount = 1;
    /**
     * Emotions chosen for deletion. It is filled by itemClickListener, read by getView,
     * updateBottomBar and showDeleteConfirm, and cleared by exitEditMode.
     */
    public final List<EmotionDetailObject> selectedEmotions = new ArrayList<>();
    /**
     * Asks CustomEmotionMgr to sync, tagged with TriggerType.SYNC_BTN, behind a loading dialog. On
     * success the grid is rebuilt from the manager's list; on failure only the dialog is closed.
     */
    public View.OnClickListener syncClickListener = new View.OnClickListener() {
        private static transient ISurgeon $surgeonFlag;

        @Override
        public void onClick(View v) {
            ISurgeon iSurgeon = $surgeonFlag;
            if (InstrumentAPI.support(iSurgeon, "-1665933444")) {
                iSurgeon.surgeon$dispatch("-1665933444", new Object[]{this, v});
                return;
            }
            EmotionFavActivity.this.showLoadingDialog();
            CustomEmotionMgr.getInstance().syncEmotions(SpmTracker.getInstance().newCallback(new Callback<Void>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onSuccess(Void v) {
                    ISurgeon iSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(iSurgeon, "641225903")) {
                        iSurgeon.surgeon$dispatch("641225903", new Object[]{this, v});
                        return;
                    }
                    EmotionFavActivity.this.dismissLoadingDialog();
                    // The list is fetched again rather than updated in place, so the grid shows
                    // whatever the manager now holds.
                    EmotionFavActivity.this.emotionList = EmotionFavActivity.this.fetchEmotionList();
                    EmotionFavActivity.this.adapter.notifyDataSetChanged();
                    EmotionFavActivity.this.updateBottomBar();
                }

                @Override
                public void onProgress(Void data, int progress) {
                    ISurgeon iSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(iSurgeon, "1431973130")) {
                        iSurgeon.surgeon$dispatch("1431973130", new Object[]{this, data, Integer.valueOf(progress)});
                    }
                }

                @Override
                public void onException(String errorCode, String errorMsg) {
                    ISurgeon iSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(iSurgeon, "693259344")) {
                        iSurgeon.surgeon$dispatch("693259344", new Object[]{this, errorCode, errorMsg});
                        return;
                    }
                    // On failure the current list and grid stay as they were.
                    EmotionFavActivity.this.dismissLoadingDialog();
                }
            }, Callback.class, EmotionFavActivity.this), CustomEmotionMgr.TriggerType.SYNC_BTN);
        }
    };
    /**
     * Code for decode, save and compression failures in compressStaticImage. onPictureChosen shows
     * the unknown-error toast for it.
     */
    public static String failCode = "0";
    /**
     * Code posted by compressPickedFile when the picked path does not exist; onPictureChosen maps
     * it to a not-found toast.
     */
    public static String notFoundCode = "1";
    /**
     * onPictureChosen maps this code to the too-large toast.
     */
    public static String tooLargeCode = "2";

    /**
     * Last step of adding an emotion: it registers the uploaded file's media id and URL with
     * CustomEmotionMgr. On success the list and grid are reloaded; the listener below handles both
     * outcomes and closes the loading dialog.
     */
    public final void addEmotionNatively(UploadResponse uploadResponse) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "861610634")) {
            iSurgeon.surgeon$dispatch("861610634", new Object[]{this, uploadResponse});
            return;
        }
        // With no response there is nothing to register, so a generic error is shown and a trace
        // entry is logged.
        if (uploadResponse == null) {
            ActivityUtils.showError("0", AppContextHolder.getInstance().getContext().getString(StringRes5.unknown_error));
            ImLogger.trace("im", "traceEmotion", "addEmotionNatively uploadResponse null");
            return;
        }
        // The listener is passed through SpmTracker.wrap, with its interface class and this
        // activity, before it is given to addEmotion.
        ApiEventListener listener = SpmTracker.wrap(new ApiEventListener<Void>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onDataReceived(Void aVoid) {
                ISurgeon iSurgeon = $surgeonFlag;
                if (InstrumentAPI.support(iSurgeon, "1280307945")) {
                    iSurgeon.surgeon$dispatch("1280307945", new Object[]{this, aVoid});
                    return;
                }
                EmotionFavActivity.this.dismissLoadingDialog();
                EmotionFavActivity.this.emotionList = EmotionFavActivity.this.fetchEmotionList();
                EmotionFavActivity.this.adapter.notifyDataSetChanged();
                EmotionFavActivity.this.updateBottomBar();
            }

            @Override
            public void onException(String code, String reason) {
                ISurgeon iSurgeon = $surgeonFlag;
                if (InstrumentAPI.support(iSurgeon, "1714748674")) {
                    iSurgeon.surgeon$dispatch("1714748674", new Object[]{this, code, reason});
                    return;
                }
                EmotionFavActivity.this.dismissLoadingDialog();
                // The cases are checked in order. Code "400510" opens the limit dialog only while
                // ChatConfig enables it; otherwise it falls through like any other code. Code
                // "060002" shows the exceed-limit toast, and every other code goes to showError
                // with the given reason.
                if (!ChatConfig.isEmotionLimitDialogEnabled() || !"400510".equals(code)) {
                    if (TextUtils.equals(code, "060002")) {
                        ActivityUtils.showToast(StringRes5.dt_emotion_add_fail_exceedlimiterror);
                    } else {
                        ActivityUtils.showError(code, reason);
                    }
                } else {
                    CustomEmotionMgr.showLimitDialog(EmotionFavActivity.this, EmotionFavActivity.this.getSupportFragmentManager());
                }
            }

            @Override
            public void onProgress(Object data, int progress) {
                ISurgeon iSurgeon = $surgeonFlag;
                if (InstrumentAPI.support(iSurgeon, "-1141479513")) {
                    iSurgeon.surgeon$dispatch("-1141479513", new Object[]{this, data, Integer.valueOf(progress)});
                }
            }
        }, ApiEventListener.class, this);
        CustomEmotionMgr.getInstance().addEmotion(uploadResponse.getMediaId(), uploadResponse.getUrl(), listener);
    }

    /**
     * Builds an output path inside the GIF cache directory, as cache dir, separator, a unique id,
     * "_" and the given name. compressGif passes the source file's name, so "cat.gif" becomes
     * "<dir>/<id>_cat.gif" and keeps its extension. The unique id keeps repeated picks of the same
     * name from sharing one output file.
     */
    public static String buildCompressedFilePath(Context context, String filePath) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "2094506970")) {
            return (String) iSurgeon.surgeon$dispatch("2094506970", new Object[]{context, filePath});
        }
        DDStringBuilder sb = new DDStringBuilder();
        sb.append(getCompressCacheDir(context));
        sb.append(File.separator);
        sb.append(ActivityUtils.generateUniqueId());
        sb.append("_");
        sb.append(filePath);
        return sb.toString();
    }

    /**
     * Joins the absolute cache path and "compressedGif" exactly as written. compressGif creates
     * this directory when it is missing, and buildCompressedFilePath places each output in it.
     */
    public static String getCompressCacheDir(Context context) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "2075050627")) {
            return (String) iSurgeon.surgeon$dispatch("2075050627", new Object[]{context});
        }
        DDStringBuilder sb = new DDStringBuilder();
        sb.append(context.getCacheDir().getAbsolutePath());
        sb.append("compressedGif");
        return sb.toString();
    }

    /**
     * Sorts a GIF by byte size into three cases: reject, use as is, or compress. The first two
     * post the callback to the main thread through MainThreadHandler2; the third leaves callback
     * delivery to compressGif.
     */
    public static void compressGifIfNeeded(@NonNull Context context, @NonNull final File file, @NonNull final Callback<String> callback) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1376775330")) {
            iSurgeon.surgeon$dispatch("1376775330", new Object[]{context, file, callback});
            return;
        }
        // Over 50 MB is rejected, under 5 MB is used as is
        long fileSize = file.length();
        // The test is strictly greater, so a file of exactly 52428800 bytes still goes to
        // compression. The "-1" reported here is shown by onPictureChosen as the exceed-limit
        // toast.
        if (fileSize > 52428800L) {
            Logger2.e("EmotionFavActivity", "can't compress gif file due to file size beyond limit, filePath=" + file.getPath());
            MainThreadHandler2.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onException("-1", "");
                }
            });
        } else if (fileSize < 5242880L) {
            Logger2.e("EmotionFavActivity", "gif file size less than 5MB, don't need compress, filePath=" + file.getPath());
            MainThreadHandler2.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(file.getPath());
                }
            });
        } else {
            // compressGif's results are not reposted here; they arrive on whatever thread
            // NestImageProcess invokes its callback.
            compressGif(context, file, callback);
        }
    }

    /**
     * Entry point for a picked file: it checks the path and then sends GIFs to compressGifIfNeeded
     * and all other files to compressStaticImage. Each route ends by calling the callback with
     * either a usable file path or an error code.
     */
    public static void compressPickedFile(@NonNull final Context context, final String filePath, final Callback<String> callback) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1551515143")) {
            iSurgeon.surgeon$dispatch("1551515143", new Object[]{context, filePath, callback});
            return;
        }
        // Without a callback no result could be reported, so nothing is done.
        if (callback == null) {
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            // Unlike the other failures, this one is reported directly on the caller's thread, not
            // posted to the main handler.
            callback.onException("-4", "Invalid file path.");
            return;
        }
        // The existence check and compression run as a task started on the executor from
        // ActivityUtils.getExecutor, not on the calling thread.
        ActivityUtils.getExecutor(EmotionFavActivity.class.getName(), 1).start(new Runnable() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void run() {
                ISurgeon iSurgeon = $surgeonFlag;
                if (InstrumentAPI.support(iSurgeon, "1291178201")) {
                    iSurgeon.surgeon$dispatch("1291178201", new Object[]{this});
                    return;
                }
                File file = new File(filePath);
                if (!file.exists()) {
                    Runnable reportNotFound = new Runnable() {
                        private static transient ISurgeon $surgeonFlag;

                        @Override
                        public void run() {
                            ISurgeon iSurgeon = $surgeonFlag;
                            if (InstrumentAPI.support(iSurgeon, "1992145126")) {
                                iSurgeon.surgeon$dispatch("1992145126", new Object[]{this});
                                return;
                            }
                            callback.onException(EmotionFavActivity.notFoundCode, null);
                        }
                    };
                    MainThreadHandler2.getHandler().post(reportNotFound);
                } else if (filePath.endsWith(".gif")) {
                    compressGifIfNeeded(context, file, callback);
                } else {
                    compressStaticImage(filePath, callback);
                }
            }
        });
    }

    /**
     * Per-cell view cache kept in each grid view's tag. The private constructor limits creation to
     * this activity's own code, such as getView.
     */
    public static class EmotionViewHolder {
        public ImageView faceView;
        public ImageView selectView;
        public EmotionDetailObject emotion;

        private EmotionViewHolder() {
        }
    }

    /**
     * Writes a GIF whose longest side is limited to 500 into the compression cache directory. The
     * output path is passed on only after confirming that file exists. Failures report "-2" when
     * the directory cannot be made and "-3" for any error from the compression step.
     */
    public static void compressGif(@NonNull Context context, @NonNull File srcFile, @NonNull final Callback<String> callback) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "497401344")) {
            iSurgeon.surgeon$dispatch("497401344", new Object[]{context, srcFile, callback});
            return;
        }
        String dirPath = getCompressCacheDir(context);
        File cacheDir = new File(dirPath);
        // The directory must exist before NestImageProcess writes into it; if it is neither
        // present nor created, the method skips compression.
        if (cacheDir.exists() || com.alibaba.wireless.security.aopsdk.replace.java.io.File.mkdirs(cacheDir)) {
            NestGIFCompressParams params = new NestGIFCompressParams();
            params.inputFilePath = srcFile.getPath();
            params.outputFilePath = buildCompressedFilePath(context, srcFile.getName());
            // 500 matches the side limit compressStaticImage uses for still images.
            params.requireLongestSide = 500;
            Logger2.e("EmotionFavActivity", "compress gif file start, file size before compress=" + srcFile.length() + ", filePath=" + srcFile.getPath());
            NestImageProcess.compressGIF(params, new NestGIFCompressCallback() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onFailure(NestError error) {
                    ISurgeon iSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(iSurgeon, "-325050711")) {
                        iSurgeon.surgeon$dispatch("-325050711", new Object[]{this, error});
                        return;
                    }
                    Logger2.e("EmotionFavActivity", "compress gif fail in nest, error code=" + error.code + ", error reason=" + error.reason);
                    // The Nest error code and reason are folded into the message, and
                    // onPictureChosen maps "-3" to the GIF compression failure toast.
                    callback.onException("-3", "nest error, error code=" + error.code + ", error reason=" + error.reason);
                }

                @Override
                public void onSucceed(NestGIFCompressResult result) {
                    ISurgeon iSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(iSurgeon, "-1532730632")) {
                        iSurgeon.surgeon$dispatch("-1532730632", new Object[]{this, result});
                        return;
                    }
                    File compressedFile = new File(result.outputFilePath);
                    // A reported success is still checked against the file system, because only
                    // the path is passed on and the upload needs a real file.
                    if (!compressedFile.exists()) {
                        Logger2.e("EmotionFavActivity", "compress gif fail, can't find compressed gif file.");
                        callback.onException("-3", "can't find compressed gif file.");
                        return;
                    }
                    Logger2.e("EmotionFavActivity", "compress gif file finish, file size after compress=" + compressedFile.length() + ", filePath=" + compressedFile.getPath());
                    callback.onSuccess(result.outputFilePath);
                }
            });
            return;
        }
        // Reached only when the cache directory could not be created; no compression was
        // attempted.
        callback.onException("-2", "can't create dir.");
    }

    /**
     * Reduces a still image so neither side exceeds 500 pixels. It subsamples by a power of two
     * while decoding, then scales exactly if a side is still too long, and re-encodes at quality
     * 80. Every outcome is posted to the main thread; an image already within 500x500 is returned
     * unchanged by path.
     */
    public static void compressStaticImage(final String filePath, final Callback<String> callback) {
        Bitmap compressedBitmap;
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "323994012")) {
            iSurgeon.surgeon$dispatch("323994012", new Object[]{filePath, callback});
            return;
        }
        try {
            BitmapsFactory.DecodeOptions decodeOptions = new BitmapsFactory.DecodeOptions();
            // The first decode sets inJustDecodeBounds only to fill outWidth and outHeight, which
            // the size checks below read.
            decodeOptions.inJustDecodeBounds = true;
            BitmapsFactory.decodeFile(filePath, decodeOptions);
            int originWidth = decodeOptions.outWidth;
            int originHeight = decodeOptions.outHeight;
            // Both sides must be 500 or less to skip work. Then the original path is reported and
            // no new file is written.
            if (originWidth <= 500 && originHeight <= 500) {
                Runnable reportOriginal = new Runnable() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void run() {
                        ISurgeon iSurgeon = $surgeonFlag;
                        if (InstrumentAPI.support(iSurgeon, "843840478")) {
                            iSurgeon.surgeon$dispatch("843840478", new Object[]{this});
                            return;
                        }
                        callback.onSuccess(filePath);
                    }
                };
                MainThreadHandler2.getHandler().post(reportOriginal);
                return;
            }
            // Each side's needed factor is the ceiling of its size over 500, or 1 if it already
            // fits. For 2100x700 the factors are ceil(4.2)=5 and ceil(1.4)=2.
            int widthZoomRatio = originWidth > 500 ? (int) Math.ceil(((double) originWidth) / 500.0d) : 1;
            // Largest power of two not above the needed downscale factor
            int ratio = (int) Math.pow(2.0d, Math.floor(Math.log((double) Math.max(widthZoomRatio, originHeight > 500 ? (int) Math.ceil(((double) originHeight) / 500.0d) : 1)) / Math.log(2.0d)));
            // Continuing the 2100x700 example: the larger factor 5 has log2 of about 2.32, floored
            // to 2, so ratio is 4. The targets become 525x175, and inSampleSize is 4.
            decodeOptions.targetWidth = decodeOptions.outWidth / ratio;
            decodeOptions.targetHeight = decodeOptions.outHeight / ratio;
            decodeOptions.inSampleSize = ratio;
            decodeOptions.inJustDecodeBounds = false;
            Bitmap originBitmap = BitmapsFactory.decodeFile(filePath, decodeOptions);
            // Subsampling alone can leave a side above 500, as in the 600x300 case. That bitmap is
            // scaled here so its longer side is exactly 500 and the aspect ratio is kept. Here
            // aspectRatio is 2.0, so the result is 500x250.
            if (originBitmap.getWidth() > 500 || originBitmap.getHeight() > 500) {
                // For a portrait result such as 300x800 the aspect ratio is 0.375, so the else
                // branch gives (int)(500*0.375)=187 by 500. A landscape 525x175 gives 500 by
                // (int)(500/3.0)=166.
                float aspectRatio = ((float) originBitmap.getWidth()) / ((float) originBitmap.getHeight());
                if (aspectRatio >= 1.0f) {
                    compressedBitmap = com.alibaba.wireless.security.aopsdk.replace.android.graphics.Bitmap.createScaledBitmap(originBitmap, 500, (int) (((float) 500) / aspectRatio), true);
                } else {
                    compressedBitmap = com.alibaba.wireless.security.aopsdk.replace.android.graphics.Bitmap.createScaledBitmap(originBitmap, (int) (((float) 500) * aspectRatio), 500, true);
                }
            } else {
                compressedBitmap = originBitmap;
            }
            // Only a lowercase ".png" suffix keeps PNG; every other file, whatever its type, is
            // re-encoded as JPEG.
            boolean isPngFormat = filePath.endsWith(".png");
            // The output goes to a new timestamped file in the image cache directory, so the
            // picked file itself is never overwritten.
            final String tmpPath = buildCompressedOutputPath(filePath);
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                // Quality 0.8 becomes floor(80.0)=80 inside compressBitmap.
                compressBitmap(compressedBitmap, byteArrayOutputStream, isPngFormat, 0.8f);
                // A false result from saveToFile is reported as failCode, just like an exception.
                if (ImageUtils.saveToFile(tmpPath, byteArrayOutputStream)) {
                    Runnable reportCompressed = new Runnable() {
                        private static transient ISurgeon $surgeonFlag;

                        @Override
                        public void run() {
                            ISurgeon iSurgeon = $surgeonFlag;
                            if (InstrumentAPI.support(iSurgeon, "1971236571")) {
                                iSurgeon.surgeon$dispatch("1971236571", new Object[]{this});
                                return;
                            }
                            callback.onSuccess(tmpPath);
                        }
                    };
                    MainThreadHandler2.getHandler().post(reportCompressed);
                } else {
                    Runnable reportSaveFailure = new Runnable() {
                        private static transient ISurgeon $surgeonFlag;

                        @Override
                        public void run() {
                            ISurgeon iSurgeon = $surgeonFlag;
                            if (InstrumentAPI.support(iSurgeon, "163782108")) {
                                iSurgeon.surgeon$dispatch("163782108", new Object[]{this});
                                return;
                            }
                            callback.onException(EmotionFavActivity.failCode, null);
                        }
                    };
                    MainThreadHandler2.getHandler().post(reportSaveFailure);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Runnable reportCompressFailure = new Runnable() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void run() {
                        ISurgeon iSurgeon = $surgeonFlag;
                        if (InstrumentAPI.support(iSurgeon, "-1643672355")) {
                            iSurgeon.surgeon$dispatch("-1643672355", new Object[]{this});
                            return;
                        }
                        callback.onException(EmotionFavActivity.failCode, null);
                    }
                };
                MainThreadHandler2.getHandler().post(reportCompressFailure);
            } finally {
                // The bitmap is recycled only after the encoded bytes are written, and callbacks
                // receive a path, not the bitmap, so recycling does not affect them.
                // DoraemonSwitch can forbid recycling altogether.
                if (compressedBitmap != null && !DoraemonSwitch.isBitmapRecycleForbidden()) {
                    compressedBitmap.recycle();
                }
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Runnable reportDecodeFailure = new Runnable() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void run() {
                    ISurgeon iSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(iSurgeon, "-2006899792")) {
                        iSurgeon.surgeon$dispatch("-2006899792", new Object[]{this});
                        return;
                    }
                    callback.onException(EmotionFavActivity.failCode, null);
                }
            };
            MainThreadHandler2.getHandler().post(reportDecodeFailure);
        }
    }

    /**
     * Encodes into the stream as PNG or JPEG with a 0–100 quality, floor(quality*100). Android
     * ignores the quality value for PNG, so it affects only JPEG output.
     */
    public static void compressBitmap(Bitmap img, ByteArrayOutputStream byteArrayOutputStream, boolean isPng, float quality) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "453912540")) {
            iSurgeon.surgeon$dispatch("453912540", new Object[]{img, byteArrayOutputStream, Boolean.valueOf(isPng), Float.valueOf(quality)});
        } else if (isPng) {
            img.compress(Bitmap.CompressFormat.PNG, (int) Math.floor((double) (quality * 100.0f)), byteArrayOutputStream);
        } else {
            img.compress(Bitmap.CompressFormat.JPEG, (int) Math.floor((double) (quality * 100.0f)), byteArrayOutputStream);
        }
    }

    /**
     * Builds "<image cache dir>/<name without extension><current millis><extension>". For example,
     * "/a/b/cat.jpg" becomes "<dir>/cat<millis>.jpg", and "/a/photo" becomes
     * "<dir>/photo<millis>". An empty input returns null.
     */
    public static String buildCompressedOutputPath(String srcFilePath) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "769906498")) {
            return (String) iSurgeon.surgeon$dispatch("769906498", new Object[]{srcFilePath});
        } else if (TextUtils.isEmpty(srcFilePath)) {
            return null;
        } else {
            String pathSplit = File.separator;
            int pathSplitIdx = srcFilePath.lastIndexOf(pathSplit);
            String tmpPrefix = EmotionCacheDirs.getImageCacheDir(Doraemon.getContext()).getAbsolutePath();
            String fileName = "";
            String fileSuffix = "";
            // When the path has no separator, name and extension both stay empty, so the result is
            // only the directory plus the timestamp.
            if (pathSplitIdx >= 0) {
                fileName = srcFilePath.substring(pathSplitIdx + 1);
                int suffixIdx = fileName.lastIndexOf(".");
                if (suffixIdx >= 0) {
                    fileSuffix = fileName.substring(suffixIdx);
                    fileName = fileName.substring(0, suffixIdx);
                }
            }
            DDStringBuilder sb = DDStringBuilderProxy.getDDStringBuilder();
            sb.append(tmpPrefix);
            sb.append(pathSplit);
            sb.append(fileName);
            sb.append("");
            // The timestamp keeps outputs from the same source name apart; two calls in the same
            // millisecond would produce the same path.
            sb.append(System.currentTimeMillis());
            sb.append(fileSuffix);
            return sb.toString();
        }
    }

    /**
     * Uploads the file as an "emotion" business type with login-only auth and the secure flag set.
     * On success it hands the response to addEmotionNatively. An empty path does nothing, and the
     * loading dialog opened in onPictureChosen stays up until a later step closes it.
     */
    public final void uploadEmotion(String filePath) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1678179101")) {
            iSurgeon.surgeon$dispatch("-1678179101", new Object[]{this, filePath});
        } else if (!TextUtils.isEmpty(filePath)) {
            TrackerUtils.trackFile(filePath, "im", "emotionFav", true);
            UploadParams params = new UploadParams();
            // No MIME type is set; only the path, auth type, secure flag and business type
            // describe the file to UploadManager.
            params.setMimeType(null);
            params.setFilePath(filePath);
            params.setAuthType(UploadParams.AuthType.ONLY_LOGIN_AUTH);
            params.setSecure(true);
            params.setBizType("emotion");
            UploadManager.getInstance().doUploadFile(params, SpmTracker.wrap(new UploadListener<UploadResponse>() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onException(int errorCode, String message) {
                    ISurgeon iSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(iSurgeon, "143667200")) {
                        iSurgeon.surgeon$dispatch("143667200", new Object[]{this, Integer.valueOf(errorCode), message});
                        return;
                    }
                    EmotionFavActivity.this.dismissLoadingDialog();
                    // The integer upload error code is converted to a string for showError, and
                    // the loading dialog is closed first.
                    ActivityUtils.showError(String.valueOf(errorCode), message);
                }

                @Override
                public void onSuccess(UploadResponse response) {
                    ISurgeon iSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(iSurgeon, "455636011")) {
                        iSurgeon.surgeon$dispatch("455636011", new Object[]{this, response});
                        return;
                    }
                    // The loading dialog is left open here; addEmotionNatively's listener closes
                    // it once registration finishes.
                    EmotionFavActivity.this.addEmotionNatively(response);
                }

                @Override
                public void onProgress(long transferred, long total, int progress) {
                    ISurgeon iSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(iSurgeon, "-607112766")) {
                        iSurgeon.surgeon$dispatch("-607112766", new Object[]{this, Long.valueOf(transferred), Long.valueOf(total), Integer.valueOf(progress)});
                    }
                }
            }, UploadListener.class, this));
        }
    }

    /**
     * Sets the flag before invalidating the menu and redrawing, because onCreateOptionsMenu, the
     * adapter and updateBottomBar all read isEditing.
     */
    public final void enterEditMode() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-174779505")) {
            iSurgeon.surgeon$dispatch("-174779505", new Object[]{this});
            return;
        }
        this.isEditing = true;
        supportInvalidateOptionsMenu();
        this.adapter.notifyDataSetChanged();
        updateBottomBar();
    }

    /**
     * Clears the selection before redrawing, so no highlight or stale count survives into normal
     * mode or into the next edit session.
     */
    public final void exitEditMode() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1983179349")) {
            iSurgeon.surgeon$dispatch("-1983179349", new Object[]{this});
            return;
        }
        this.isEditing = false;
        this.selectedEmotions.clear();
        supportInvalidateOptionsMenu();
        this.adapter.notifyDataSetChanged();
        updateBottomBar();
    }

    /**
     * Returns a fresh ArrayList copied from CustomEmotionMgr's list, or an empty one if the
     * manager returns null. The adapter can therefore always call size on emotionList.
     */
    public final List<EmotionDetailObject> fetchEmotionList() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "386736931")) {
            return (List) iSurgeon.surgeon$dispatch("386736931", new Object[]{this});
        }
        List<EmotionDetailObject> list = CustomEmotionMgr.getInstance().getEmotionList();
        if (list != null) {
            return new ArrayList<>(list);
        }
        return new ArrayList<>();
    }

    /**
     * Must run before initView: updateBottomBar reads emotionList, and getView sizes images from
     * itemHeight.
     */
    public final void initData() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1847692540")) {
            iSurgeon.surgeon$dispatch("1847692540", new Object[]{this});
            return;
        }
        this.emotionList = fetchEmotionList();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For a screen 1080 pixels wide, each face image is 1080/5 = 216 pixels high.
        this.itemHeight = dm.widthPixels / 5;
    }

    /**
     * Looks up views from the layout set in onCreate, so it must follow setContentView.
     * updateBottomBar needs both tips assigned before it runs.
     */
    public final void initView() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "858725409")) {
            iSurgeon.surgeon$dispatch("858725409", new Object[]{this});
            return;
        }
        this.faceGridView = (GridView) findViewById(IdRes3.gv_face);
        this.bottomLeftTip = (TextView) findViewById(IdRes3.bottom_left_tip);
        this.bottomRightTip = (TextView) findViewById(IdRes3.bottom_right_tip);
        bindAdapter();
        updateBottomBar();
    }

    /**
     * Redraws both bottom tips from the current state. The left tip always shows the total number
     * of emotions. In edit mode the right tip becomes a delete action with the selected count;
     * otherwise it becomes the manual sync action. It also swaps the right tip's click listener.
     */
    public final void updateBottomBar() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1873754472")) {
            iSurgeon.surgeon$dispatch("1873754472", new Object[]{this});
            return;
        }
        this.bottomLeftTip.setText(getString(StringRes5.and_im_emotion_fav_total_at_emotions, new Object[]{String.valueOf(this.emotionList.size())}));
        if (this.isEditing) {
            // With two emotions selected, the label is the delete string followed by "(2)".
            this.bottomRightTip.setText(getString(StringRes5.dt_common_delete) + "(" + this.selectedEmotions.size() + ")");
            this.bottomRightTip.setOnClickListener(this.deleteClickListener);
            // Under the new UI an empty selection greys out and disables the delete tip; one or
            // more selections turn it blue and enable it. Without the new UI, color and enabled
            // state are left as they were.
            if (DeviceUtils.isNewUiEnabled()) {
                int colorId = ListUtils2.isEmpty(this.selectedEmotions) ? ColorRes.ui_common_level3_base_color : ColorRes.ui_common_blue1_color;
                boolean enabled = !ListUtils2.isEmpty(this.selectedEmotions);
                this.bottomRightTip.setTextColor(getResources().getColor(colorId));
                this.bottomRightTip.setEnabled(enabled);
                return;
            }
            return;
        }
        this.bottomRightTip.setText(StringRes5.dt_emotion_fav_manusync);
        this.bottomRightTip.setOnClickListener(this.syncClickListener);
        // Leaving edit mode re-enables the tip and makes it blue again, undoing the disabled state
        // an empty selection may have set.
        if (DeviceUtils.isNewUiEnabled()) {
            this.bottomRightTip.setTextColor(getResources().getColor(ColorRes.ui_common_blue1_color));
            this.bottomRightTip.setEnabled(true);
        }
    }

    /**
     * Asks for confirmation and then deletes every selected emotion by id. On success it reloads
     * the list and leaves edit mode; with nothing selected no dialog opens.
     */
    public final void showDeleteConfirm() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1852571339")) {
            iSurgeon.surgeon$dispatch("1852571339", new Object[]{this});
        } else if (!this.selectedEmotions.isEmpty()) {
            new DDAppCompatAlertDialog.Builder(this).setMessage(StringRes5.dt_emotion_fav_delete_confirm).setPositiveButton(StringRes5.sure, new DialogInterface.OnClickListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ISurgeon iSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(iSurgeon, "-1390130122")) {
                        iSurgeon.surgeon$dispatch("-1390130122", new Object[]{this, dialog, Integer.valueOf(which)});
                    } else if (!EmotionFavActivity.this.selectedEmotions.isEmpty()) {
                        List<Long> ids = new ArrayList<>();
                        for (EmotionDetailObject emotion : EmotionFavActivity.this.selectedEmotions) {
                            // Each selected emotion contributes its emotionId, boxed as Long; the
                            // list keeps the selection's order.
                            ids.add(Long.valueOf(emotion.emotionId));
                        }
                        EmotionFavActivity.this.showLoadingDialog();
                        CustomEmotionMgr.getInstance().deleteEmotions(ids, SpmTracker.getInstance().newCallback(new ApiEventListener() {
                            private static transient ISurgeon $surgeonFlag;

                            @Override
                            public void onDataReceived(Object data) {
                                ISurgeon iSurgeon = $surgeonFlag;
                                if (InstrumentAPI.support(iSurgeon, "-1438739155")) {
                                    iSurgeon.surgeon$dispatch("-1438739155", new Object[]{this, data});
                                    return;
                                }
                                EmotionFavActivity.this.dismissLoadingDialog();
                                // The list is reloaded before exitEditMode so its redraw and
                                // bottom-bar update already use the shortened list.
                                EmotionFavActivity.this.emotionList = EmotionFavActivity.this.fetchEmotionList();
                                EmotionFavActivity.this.exitEditMode();
                            }

                            @Override
                            public void onProgress(Object data, int progress) {
                                ISurgeon iSurgeon = $surgeonFlag;
                                if (InstrumentAPI.support(iSurgeon, "1349388536")) {
                                    iSurgeon.surgeon$dispatch("1349388536", new Object[]{this, data, Integer.valueOf(progress)});
                                }
                            }

                            @Override
                            public void onException(String code, String message) {
                                ISurgeon iSurgeon = $surgeonFlag;
                                if (InstrumentAPI.support(iSurgeon, "-1521529837")) {
                                    iSurgeon.surgeon$dispatch("-1521529837", new Object[]{this, code, message});
                                    return;
                                }
                                // On failure the activity stays in edit mode with the selection
                                // intact, so the user can retry.
                                ActivityUtils.showError(code, message);
                                EmotionFavActivity.this.dismissLoadingDialog();
                            }
                        }, ApiEventListener.class, EmotionFavActivity.this));
                    }
                }
            }).setNegativeButton(StringRes5.cancel, new DialogInterface.OnClickListener() {
                private static transient ISurgeon $surgeonFlag;

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    ISurgeon iSurgeon = $surgeonFlag;
                    if (InstrumentAPI.support(iSurgeon, "933897717")) {
                        iSurgeon.surgeon$dispatch("933897717", new Object[]{this, dialog, Integer.valueOf(which)});
                    }
                }
            }).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-786807175")) {
            iSurgeon.surgeon$dispatch("-786807175", new Object[]{this, savedInstanceState});
            return;
        }
        // setContentView must come before initView's findViewById calls, and imageMagician must be
        // set before getView first loads an image.
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes3.emotion_fav);
        this.imageMagician = (ImageMagician) Doraemon.getArtifact("IMAGE");
        initData();
        initView();
    }

    /**
     * The grid starts pulling views from the adapter once it is set, so emotionList and itemHeight
     * must already be filled.
     */
    public final void bindAdapter() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-130355845")) {
            iSurgeon.surgeon$dispatch("-130355845", new Object[]{this});
            return;
        }
        this.faceGridView.setAdapter(this.adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1884777416")) {
            iSurgeon.surgeon$dispatch("1884777416", new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to onPictureChosen, which filters on result code and
        // data only.
        onPictureChosen(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "1731300362")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("1731300362", new Object[]{this, menu})).booleanValue();
        }
        // In both modes one item with id 1 is added and shown as an action
        // (SHOW_AS_ACTION_ALWAYS); only its title changes. supportInvalidateOptionsMenu in the
        // mode switches rebuilds it.
        if (this.isEditing) {
            MenuItem cancelItem = menu.add(0, 1, 0, (CharSequence) null);
            cancelItem.setTitle(StringRes5.cancel);
            cancelItem.setShowAsAction(2);
        } else {
            MenuItem editItem = menu.add(0, 1, 0, (CharSequence) null);
            editItem.setTitle(StringRes5.dt_common_edit);
            editItem.setShowAsAction(2);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "735782594")) {
            return ((Boolean) iSurgeon.surgeon$dispatch("735782594", new Object[]{this, item})).booleanValue();
        }
        // Item id 1 is the single item added in onCreateOptionsMenu, so tapping it switches
        // between the two modes.
        if (item.getItemId() == 1) {
            if (this.isEditing) {
                exitEditMode();
            } else {
                enterEditMode();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "2147179544")) {
            iSurgeon.surgeon$dispatch("2147179544", new Object[]{this});
        } else if (this.isEditing) {
            exitEditMode();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Takes the first path from the "choose_picture_ids" list and starts compression behind a
     * loading dialog. The compressed result's path goes on to uploadEmotion; each error code is
     * turned into a matching toast.
     */
    public final void onPictureChosen(int requestCode, int resultCode, Intent data) {
        ISurgeon iSurgeon = $surgeonFlag;
        if (InstrumentAPI.support(iSurgeon, "-1392643796")) {
            iSurgeon.surgeon$dispatch("-1392643796", new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
        } else if (resultCode == RESULT_OK && data != null) {
            List<String> localPaths = data.getStringArrayListExtra("choose_picture_ids");
            // Only the first chosen path is used. An absent, empty or blank-first list is ignored
            // without showing the loading dialog.
            if (localPaths != null && !localPaths.isEmpty() && !TextUtils.isEmpty(localPaths.get(0))) {
                showLoadingDialog();
                compressPickedFile(this, localPaths.get(0), SpmTracker.getInstance().newCallback(new Callback<String>() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onException(String code, String reason) {
                        ISurgeon iSurgeon = $surgeonFlag;
                        if (InstrumentAPI.support(iSurgeon, "1270848000")) {
                            iSurgeon.surgeon$dispatch("1270848000", new Object[]{this, code, reason});
                            return;
                        }
                        EmotionFavActivity.this.dismissLoadingDialog();
                        // Error codes from the compression path map to messages. "1" means not
                        // found and "-1" means the GIF is over the size cap, shown as the
                        // exceed-limit toast. "-2" and "-3" mean GIF compression failed. Any other
                        // code, including failCode "0", falls to the unknown-error toast.
                        if (EmotionFavActivity.tooLargeCode.equals(code)) {
                            ActivityUtils.showToast(StringRes5.and_emotion_fav_too_large);
                        } else if (EmotionFavActivity.notFoundCode.equals(code)) {
                            ActivityUtils.showToast(StringRes5.file_upload_error_not_found);
                        } else if ("-1".equals(code)) {
                            ActivityUtils.showToast(StringRes5.dt_emotion_add_fail_exceedlimiterror);
                        } else if ("-2".equals(code) || "-3".equals(code)) {
                            ActivityUtils.showToast(StringRes5.dt_im_compress_gif_emotion_fail);
                        } else {
                            ActivityUtils.showToast(StringRes5.unknown_error);
                        }
                    }

                    @Override
                    public void onProgress(String data, int progress) {
                        ISurgeon iSurgeon = $surgeonFlag;
                        if (InstrumentAPI.support(iSurgeon, "1357573111")) {
                            iSurgeon.surgeon$dispatch("1357573111", new Object[]{this, data, Integer.valueOf(progress)});
                        }
                    }

                    @Override
                    public void onSuccess(String s) {
                        ISurgeon iSurgeon = $surgeonFlag;
                        if (InstrumentAPI.support(iSurgeon, "1586646018")) {
                            iSurgeon.surgeon$dispatch("1586646018", new Object[]{this, s});
                            return;
                        }
                        // The path may be the original file (a small image or small GIF) or a
                        // newly written compressed copy; uploadEmotion treats both the same.
                        EmotionFavActivity.this.uploadEmotion(s);
                    }
                }, Callback.class, this));
            }
        }
    }
}
