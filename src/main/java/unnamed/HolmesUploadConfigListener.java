/*
 * Reacts to changes of the holmes_upload_without_login_enable_android general-module config by
 * re-reading the current value, dropping blank or unchanged values, and starting a named thread
 * that runs HolmesUploadRunnable. lastValue is shared with that runnable, which reads it as the
 * upload's tag.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.Module;

public class HolmesUploadConfigListener extends ConfigChangeListener2 {
        public final PreLoginGaeaInitTask task;
        public final Context context;
        /**
         * Taken when the listener is built, so a later event carrying the same value as at
         * registration starts no upload.
         */
        public String lastValue = GaeaConfigInterface.getInterfaceImpl()
            .getStringValue(Module.GENERAL.getValue(), "holmes_upload_without_login_enable_android", "");

        public HolmesUploadConfigListener(PreLoginGaeaInitTask task, Context context) {
            this.task = task;
            this.context = context;
        }

        @Override
        public void onChanged(@Nullable String key, @Nullable String value) {
            // The callback's key and value arguments are overwritten here, so only the value read
            // from config counts.
            value = GaeaConfigInterface.getInterfaceImpl()
                    .getStringValue(Module.GENERAL.getValue(), "holmes_upload_without_login_enable_android", "");

            if (task.debugMode) {

            }
            if (isBlank(value) || value.equals(lastValue)) {
                return;
            }
            // Stored before the thread starts, so the runnable reads this new value.
            lastValue = value;
            ActivityUtils.createThread("holmesPreLoginUpload").start(new HolmesUploadRunnable(this));
        }

        /**
         * Null, empty and whitespace-only strings count as blank; for example "  " trims to "" and
         * returns true.
         */
        public final boolean isBlank(String item) {
            if (item == null || TextUtils.isEmpty(item.trim())) {
                return true;
            }
            return false;
        }
    }
