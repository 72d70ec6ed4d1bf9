/*
 * Shows a single toggle for a folder's confidential (safe) mode, with its initial enabled and
 * checked state taken from Args in the launching intent. A click sends the new value through
 * CSpaceApi.setSafeMode. On success the state is written to CSpaceCache and broadcast locally in a
 * copied Args; on failure the toggle is reset. args.toggleChecked holds the last confirmed state
 * and is updated only in the success callback.
 */
package com.alibaba.dingtalk.cspace.functions.permission;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ToggleButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.uidic.forms.Item;

import unnamed.ApiEventHelper;
import unnamed.CSpaceApi;
import unnamed.CSpaceCache;
import unnamed.ErrorLogBuilder;
import unnamed.ImLogger;
import unnamed.ActivityUtils;
import unnamed.NumberParser;
import unnamed.ParcelUtils;
import unnamed.ResourceIds;
import unnamed.ResourceStrings;
import unnamed.ViewIds;
import unnamed.ViewUtils;

/**
 * 安全模式设置界面
 */
public class SafeModeSettingActivity extends DingtalkBaseActivity {

    public ToggleButton toggleButton;
    public Args args;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        args = intent.getParcelableExtra("intent_key_args");

        // When args are missing the activity ends before the layout is set, so toggleButton stays
        // null.
        if (args == null) {
            ActivityUtils.showShortToast(ResourceStrings.dt_cspace_invalid_param_tip);
            finish();
            return;
        }

        setContentView(ResourceIds.space_public_area_safe_mode_layout);
        mActionBar.setTitle(ResourceStrings.dt_cspace_file_confidentiality);

        Item safeModeItem = (Item)findViewById(ViewIds.safe_mode_item);
        toggleButton = (ToggleButton)safeModeItem.findViewById(ViewIds.uidic_forms_item_toggle);

        toggleButton.setEnabled(args.toggleEnabled);
        toggleButton.setChecked(args.toggleChecked);

        toggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ToggleButton flips its checked state before the click listener runs, so
                // isChecked() is the requested new value.
                updateSafeMode(toggleButton.isChecked());
            }
        });
    }

    /**
     * 更改保密模式开启/关闭
     *
     * @param checked 是否保密模式
     */
    public final void updateSafeMode(final boolean checked) {
        // Compares with the confirmed state, not the widget. For example, if the confirmed value
        // is false, a click to true sends a request, while a value equal to the confirmed one
        // sends nothing.
        if (args.toggleChecked == checked) {
            return;
        }

        ApiEventListener<Long> listener = ApiEventHelper.wrap(new ApiEventListener<Long>() {
            @Override
            public void onDataReceived(Long result) {
                // The response can arrive after the activity is gone. In that case no toast, state
                // change, cache write or broadcast happens.
                if (ViewUtils.isActivityGone(SafeModeSettingActivity.this)) {
                    return;
                }

                ActivityUtils.showShortToast(checked ? ResourceStrings.dt_cspace_confidential_mode_on : ResourceStrings.dt_cspace_confidential_mode_off);
                args.toggleChecked = checked;

                CSpaceCache.getInstance().setSafeModeCache(args.spaceId, args.toggleChecked);

                // 广播保密模式的最新状态
                Args broadcastArgs = new Args(args);
                // The broadcast copy carries the group id returned by the server as a string, or
                // null when none came back. args itself keeps its old aclGroupId.
                broadcastArgs.aclGroupId = result == null ? null : result.toString();
                broadcastArgs.toggleChecked = checked;
                // Receivers listen on the caller's action if one was given, and on the default
                // action otherwise.
                broadcastArgs.broadcastAction = TextUtils.isEmpty(args.broadcastAction) ? "action_update_safe_mode_setting" : args.broadcastAction;
                Intent intent = new Intent(broadcastArgs.broadcastAction);
                intent.putExtra("intent_key_args", broadcastArgs);

                LocalBroadcastManager.getInstance(SafeModeSettingActivity.this).sendBroadcast(intent);
            }

            @Override
            public void onProgress(Object data, int progress) {

            }

            @Override
            public void onException(String code, String msg) {
                ImLogger.error("CSpace", "SafeModeSettingActivity", ErrorLogBuilder.build("setSafeMode", code, msg, null));
                if (ViewUtils.isActivityGone(SafeModeSettingActivity.this)) {
                    return;
                }

                ActivityUtils.showErrorToast(code, msg);
                // Restores the widget to the last confirmed value, undoing the flip from the
                // failed click.
                toggleButton.setChecked(args.toggleChecked);
            }
        }, this);

        // aclGroupId is held as a string in Args and is parsed into the long that the API call
        // takes.
        long groupId = NumberParser.parseLong(args.aclGroupId);
        CSpaceApi.getInstance().setSafeMode(args.spaceId, args.folderId, groupId, checked, listener);
    }


    /**
     * Parcelable payload used both to launch the screen and in the broadcast. The copy constructor
     * lets the broadcast change fields without touching the activity's own args.
     */
    public static class Args implements Parcelable {
        public String spaceId;
        public String folderId;
        public String aclGroupId;

        public String broadcastAction;

        public boolean toggleEnabled;
        public boolean toggleChecked;

        public Args() {
        }

        public Args(Args args) {
            // A null source leaves every field at its default: null strings and false flags.
            if (args == null) {
                return;
            }

            this.spaceId = args.spaceId;
            this.folderId = args.folderId;
            this.aclGroupId = args.aclGroupId;
            this.toggleEnabled = args.toggleEnabled;
            this.toggleChecked = args.toggleChecked;
            this.broadcastAction = args.broadcastAction;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // The field order here must match the Parcel constructor below exactly, because Parcel
            // reads values back by position.
            out.writeString(spaceId);
            out.writeString(folderId);
            out.writeString(aclGroupId);
            ParcelUtils.writeBoolean(out, toggleEnabled);
            ParcelUtils.writeBoolean(out, toggleChecked);
            out.writeString(broadcastAction);
        }

        public static final Creator<Args> CREATOR = new Creator<Args>() {
            @Override
            public Args createFromParcel(Parcel in) {
                return new Args(in);
            }

            @Override
            public Args[] newArray(int size) {
                return new Args[size];
            }
        };

        private Args(Parcel in) {
            spaceId = in.readString();
            folderId = in.readString();
            aclGroupId = in.readString();
            toggleEnabled = ParcelUtils.readBoolean(in);
            toggleChecked = ParcelUtils.readBoolean(in);
            broadcastAction = in.readString();
        }
    }
}
