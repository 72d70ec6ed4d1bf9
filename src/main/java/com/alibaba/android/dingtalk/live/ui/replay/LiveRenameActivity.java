/*
 * Screen for editing the title of a live record. onCreate reads the cid, uuid and current title
 * from the intent, prefills the field and shows the keyboard, and it closes at once if the cid or
 * uuid is empty. A "finish" menu item is enabled only while the field holds text. Selecting it
 * submits the new title through LiveRecordApi, unless the title is unchanged, in which case the
 * screen simply closes. On success, the new title is sent by local broadcast together with the
 * uuid, and the screen closes. On failure, the server's code and reason are shown in a toast and
 * the screen stays open.
 */
package com.alibaba.android.dingtalk.live.ui.replay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.live.idl.models.RenameLiveRecordV2RspModel;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.wukong.Callback;

import unnamed.ActivityStateHelper;
import unnamed.ActivityUtils;
import unnamed.DebugLog;
import unnamed.IdRes5;
import unnamed.IntentExtras;
import unnamed.LayoutRes;
import unnamed.LiveRecordApi;
import unnamed.SpmTracker;
import unnamed.StringRes2;
import unnamed.ToastHelper2;

/**
 * 描述：修改直播标题二级页面
 */
public class LiveRenameActivity extends DingtalkBaseActivity implements View.OnClickListener {
    // 要修改直播的cid
    public String liveCid;
    // 要修改直播的uuid
    public String liveUuid;
    // intent传递过来的原始直播标题
    public String originalTitle;
    // 直播标题输入框
    public EditText titleEditText;
    // 完成
    public MenuItem finishMenuItem;

    @Override
    public String getPageSpmCnt() {
        return "a2q1a.12367505";
    }

    @Override
    public String getPageName() {
        return "Live_Rename";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_live_rename);
        // initViews must run first because parseIntentArgs writes into titleEditText.
        initViews();
        // On an empty cid or uuid the activity finishes, even though its views were already built.
        if (!parseIntentArgs()) {
            finish();
        }
    }

    public final void initViews() {
        ActionBar actionBar = this.mActionBar;
        if (actionBar != null) {
            actionBar.setTitle(StringRes2.dt_live_change_live_title);
        }
        titleEditText = findViewById(IdRes5.et_title);
        titleEditText.setOnClickListener(this);
        titleEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked again on every edit. Whitespace-only text still counts as non-empty, so
                // it enables the item.
                ActivityStateHelper.setMenuItemEnabled(finishMenuItem,
                        !TextUtils.isEmpty(titleEditText.getText().toString()));
            }
        });
        // Sets the first state from the field before the intent title is written. The later
        // setText in parseIntentArgs fires onTextChanged, which checks it again.
        ActivityStateHelper.setMenuItemEnabled(finishMenuItem, !TextUtils.isEmpty(titleEditText.getText().toString()));
    }

    @Override
    public void onClick(View view) {
        // Tapping the input field only sends a tracking event.
        if (view.getId() == IdRes5.et_title) {
            SpmTracker.getInstance().uploadClickPropsWithSpmD("Rename");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 2 is the id onOptionsItemSelected checks for.
        finishMenuItem = menu.add(Menu.NONE, 2, Menu.NONE, StringRes2.and_finish);
        finishMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 2) {
            submitRename();
            SpmTracker.getInstance().uploadClickPropsWithSpmD("finish");
        }
        return super.onOptionsItemSelected(item);
    }

    public final boolean parseIntentArgs() {
        this.liveCid = IntentExtras.getString(getIntent(), "cid");
        this.liveUuid = IntentExtras.getString(getIntent(), "liveUuid");
        this.originalTitle = IntentExtras.getString(getIntent(), "intent_extra_live_title");
        // With an empty intent title, the field keeps its layout default.
        if (!TextUtils.isEmpty(this.originalTitle)) {
            this.titleEditText.setText(this.originalTitle);
        }
        // A failure here is only logged; it does not affect the returned result.
        try {
            this.titleEditText.setSelection(this.titleEditText.length()); //直接输入查询光标在最后一位
            ActivityUtils.showKeyboard(this, this.titleEditText);
        } catch (Throwable tr) {
            DebugLog.log("showKeyboard failed, error=", tr.getMessage());
        }
        // Only the cid and uuid are required; the original title may be empty.
        return !TextUtils.isEmpty(this.liveCid) && !TextUtils.isEmpty(this.liveUuid);
    }

    public final void sendTitleBroadcast(String liveTitle) {
        // Receivers match this action and use the uuid to find which record's title changed.
        Intent result = new Intent("intent_action_live_title_changed")
                .putExtra("liveUuid", this.liveUuid)
                .putExtra("intent_extra_live_title", liveTitle);
        LocalBroadcastManager.getInstance(this).sendBroadcast(result);
    }

    public final void submitRename() {
        final String newTitle = this.titleEditText.getText().toString();
        // Empty text is ignored; in that case the finish item is normally disabled anyway.
        if (TextUtils.isEmpty(newTitle)) {
            return;
        }
        // TextUtils.equals treats two nulls as equal. An unchanged title closes the screen without
        // a request or a broadcast.
        if (TextUtils.equals(this.originalTitle, newTitle)) {
            finish();
            return;
        }
        // The dialog is dismissed on both the success path and the failure path.
        showLoadingDialog();
        // 回调经过包装后与当前页面绑定
        Callback callback = SpmTracker.wrapCallback(new Callback<RenameLiveRecordV2RspModel>() {
            @Override
            public void onSuccess(RenameLiveRecordV2RspModel response) {
                dismissLoadingDialog();
                // The server's toastMsg is shown only when the response exists and the message is
                // not empty.
                if (null != response && !TextUtils.isEmpty(response.toastMsg)) {
                    ToastHelper2.show(response.toastMsg);
                } else {
                    DebugLog.log("renameLiveRecordV2 no toastMsg");
                }
                // The broadcast carries the locally captured newTitle, not a value from the
                // response.
                sendTitleBroadcast(newTitle);
                finish();
            }

            @Override
            public void onException(String code, String reason) {
                dismissLoadingDialog();
                // The screen is not finished here, so the user can edit the title and submit
                // again.
                ToastHelper2.show(StringUtils.concat("code=", code, "; reason = ", reason));
                DebugLog.log(StringUtils.concat("renameLiveRecordV2 error code=", code, ", reason=", reason));
            }

            @Override
            public void onProgress(RenameLiveRecordV2RspModel response, int progress) {
            }
        }, Callback.class, this);
        // The wrapped callback receives the result of renaming the record that the cid and uuid
        // identify.
        LiveRecordApi.renameLiveRecord(this.liveCid, this.liveUuid, newTitle, callback);
    }
}
