/*
 * Edits an organisation's automatic mail-dispatch limit: the user picks either no limit or a
 * limit, and types a count for the limit. onCreate wires the two option rows and the number field,
 * then initData starts two requests. One request reads the organisation's total count as the upper
 * bound, and the other reads the saved limit flag and count. updateViewState and
 * validateLimitInput both use the shared fields limitEnabled, remainCount and maxLimit to keep the
 * selection marks, the keyboard, the field text and the menu item's enabled state consistent. The
 * menu item then calls submitConfig, which sends those fields back and leaves the screen on
 * success.
 */
package com.alibaba.alimei.mail.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import com.alibaba.alimei.idl.model.CmailGetAutoDispatchConfigModel;
import com.alibaba.alimei.idl.model.CmailSetAutoDispatchConfigModel;
import com.alibaba.alimei.idl.model.OrgEmailDomainInfo;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;

import unnamed.ActivityUtils;
import unnamed.ActivityUtils2;
import unnamed.KeyboardUtils;
import unnamed.MailLogger;
import unnamed.NumberParser;
import unnamed.ResId;
import unnamed.ResLayout;
import unnamed.ResString;
import unnamed.RpcClient;

public class CMailDistributeLimitOrgEmailsActivity extends MailBaseActivity {

    /**
     * Taken from the "org_id" intent extra; every request in this screen is scoped to it.
     */
    public long orgId;

    public View noLimitContainer;
    public View limitContainer;
    public EditText limitNumInput;

    /**
     * True when the limit option is selected; sent as is by submitConfig and drives
     * updateViewState.
     */
    public boolean limitEnabled;

    /**
     * Upper bound for a valid count, 100 until the domain-info response replaces it with the
     * parsed total count.
     */
    public int maxLimit = 100;
    /**
     * Last count that passed validation (or the value loaded from the server), so submitConfig
     * sends it rather than whatever text is on screen.
     */
    public int remainCount;
    /**
     * Null until onCreateOptionsMenu runs, which is why updateViewState checks it before touching
     * it.
     */
    public MenuItem createMenuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResLayout.activity_mail_distribute_org_mails_limit);

        limitContainer = findViewById(ResId.limit_container);
        limitContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                limitEnabled = true;
                updateViewState();
            }
        });

        noLimitContainer = findViewById(ResId.no_limit_container);
        noLimitContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                limitEnabled = false;
                updateViewState();
            }
        });

        limitNumInput = (EditText) findViewById(ResId.limit_num);
        // Tapping the field while no limit is selected switches to limit mode, since the field is
        // not focusable in no-limit mode.
        limitNumInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!limitEnabled) {
                    limitEnabled = true;
                    updateViewState();
                }
            }
        });

        limitNumInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Validation runs after every edit, including the edits that updateViewState and
                // validateLimitInput make themselves.
                validateLimitInput();
            }
        });

        // A missing extra yields -1, so the screen closes before any request is made.
        orgId = getIntent().getLongExtra("org_id", -1);
        if(orgId <= 0) {
            finish();
            return;
        }

        initData();
        updateViewState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is the id that onOptionsItemSelected checks to submit.
        createMenuItem = menu.add(0, 0, 0, getString(ResString.create_complete));
        createMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == 0) {
            submitConfig();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs on every text change, so its own setText calls re-enter it; text keeps the text read
     * before any such change.
     */
    public final void validateLimitInput() {
        String text = limitNumInput.getText().toString();
        try {
            // at most six digits are kept
            if (text.length() > 6) {
                // setText here re-enters this method with the shortened text, but this call keeps
                // parsing the original text.
                limitNumInput.setText(text.substring(0, 6));
                limitNumInput.setSelection(6);
            }

            int num;
            if (text.length() == 0) {
                num = 0;
            } else {
                // Non-digit text, or a value outside the int range, throws here and ends in the
                // catch below, which only logs it.
                num = Integer.valueOf(text);
            }

            // The toast fires only on the transition from enabled: with maxLimit 100, typing "150"
            // shows it once and disables the item, and a later "1500" stays silent.
            if (num > maxLimit) {
                if (createMenuItem.isEnabled()) {
                    ActivityUtils.showToast(ResString.dt_mail_dispatch_auto_limit_input_err_tips);
                    createMenuItem.setEnabled(false);
                }
            }

            // Normalises the text to its canonical form: "007" becomes "7", and "0" becomes "" so
            // zero is shown as empty. The setText re-enters with the canonical text, which then
            // matches and stops.
            String repStr = "";
            if (num > 0) {
                repStr = String.valueOf(num);
            }

            if (!text.equals(repStr)) {
                limitNumInput.setText(repStr);
                limitNumInput.setSelection(repStr.length());
            }

            // Only counts from 1 to maxLimit allow submitting; empty or zero disables the item.
            createMenuItem.setEnabled(num > 0 && num <= maxLimit);

            // remainCount keeps the last valid value, so an invalid edit does not overwrite what
            // would be sent.
            if (createMenuItem.isEnabled()) {
                remainCount = num;
            }

        } catch (Exception e) {
            MailLogger.error("CMailDistributeLimitOrgEmailsActivity", " afterTextChanged error ", e.getMessage());
        }
    }

    /**
     * Shows the loading dialog until a response arrives. It sends orgId, a fixed true, the current
     * limitEnabled and remainCount.
     */
    public final void submitConfig() {
        showLoadingDialog();
        RpcClient.getInstance().setAutoDispatchConfig(orgId, true, limitEnabled, remainCount,
                ((EventButler) Doraemon.getArtifact("EVENTBUTLER"))
                .newCallback(new ApiEventListener<CmailSetAutoDispatchConfigModel>() {
            @Override
            public void onDataReceived(CmailSetAutoDispatchConfigModel cmailSetAutoDispatchConfigModel) {
                // Callbacks may arrive after the activity has finished, so they return early
                // before touching views or dialogs.
                if (ActivityUtils2.isActivityInvalid(CMailDistributeLimitOrgEmailsActivity.this)) {
                    return;
                }

                dismissLoadingDialog();
                // On an unsuccessful result the dialog is closed but the screen stays open with
                // the user's input.
                if (cmailSetAutoDispatchConfigModel.success) {
                    onBackPressed();
                }
            }

            @Override
            public void onException(String errorCode, String errorMsg) {
                MailLogger.error("CMailDistributeLimitOrgEmailsActivity", errorCode, errorMsg);
                if (ActivityUtils2.isActivityInvalid(CMailDistributeLimitOrgEmailsActivity.this)) {
                    return;
                }

                ActivityUtils.showError(errorCode, errorMsg);
                dismissLoadingDialog();
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        }, ApiEventListener.class, this));
    }

    public final void initData() {

        // Two independent requests; either response may come first. Each one calls
        // updateViewState, so the view reflects whichever fields have arrived.
        RpcClient.getInstance().getOrgEmailDomainInfo(orgId,
                ((EventButler) Doraemon.getArtifact("EVENTBUTLER"))
                .newCallback(new ApiEventListener<OrgEmailDomainInfo>() {
            @Override
            public void onDataReceived(OrgEmailDomainInfo orgEmailDomainInfo) {
                if (ActivityUtils2.isActivityInvalid(CMailDistributeLimitOrgEmailsActivity.this)) {
                    return;
                }

                if(orgEmailDomainInfo != null) {
                    // Only this request updates maxLimit; it does not touch the loading dialog,
                    // which belongs to the config request below.
                    maxLimit = NumberParser.toInt(orgEmailDomainInfo.totalCount);
                }

                updateViewState();
            }

            @Override
            public void onException(String errorCode, String errorMsg) {
                MailLogger.error("CMailDistributeLimitOrgEmailsActivity", errorCode, errorMsg);
                if (ActivityUtils2.isActivityInvalid(CMailDistributeLimitOrgEmailsActivity.this)) {
                    return;
                }

                ActivityUtils.showError(errorCode, errorMsg);
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        }, ApiEventListener.class, this));

        showLoadingDialog();
        RpcClient.getInstance().getAutoDispatchConfig(orgId,
                ((EventButler) Doraemon.getArtifact("EVENTBUTLER"))
                .newCallback(new ApiEventListener<CmailGetAutoDispatchConfigModel>() {
            @Override
            public void onDataReceived(CmailGetAutoDispatchConfigModel cmailGetAutoDispatchConfigModel) {
                if (ActivityUtils2.isActivityInvalid(CMailDistributeLimitOrgEmailsActivity.this)) {
                    return;
                }

                dismissLoadingDialog();

                // Overwrites any choice the user made before the response arrived.
                limitEnabled = cmailGetAutoDispatchConfigModel.isLimit;
                remainCount = cmailGetAutoDispatchConfigModel.remainCount;

                updateViewState();
            }

            @Override
            public void onException(String errorCode, String errorMsg) {
                MailLogger.error("CMailDistributeLimitOrgEmailsActivity", errorCode, errorMsg);
                if (ActivityUtils2.isActivityInvalid(CMailDistributeLimitOrgEmailsActivity.this)) {
                    return;
                }

                ActivityUtils.showError(errorCode, errorMsg);
                dismissLoadingDialog();
            }

            @Override
            public void onProgress(Object data, int progress) {
            }
        }, ApiEventListener.class, this));
    }

    /**
     * Called on every toggle and after each response. Limit mode shows the limit mark, makes the
     * field focusable, shows the keyboard and revalidates; no-limit mode does the reverse.
     */
    public final void updateViewState() {
        if (limitEnabled) {
            findViewById(ResId.select_limit).setVisibility(View.VISIBLE);
            findViewById(ResId.select_no_limit).setVisibility(View.INVISIBLE);
            limitNumInput.setFocusable(true);
            limitNumInput.setFocusableInTouchMode(true);

            limitNumInput.requestFocus();
            // A positive remainCount is written back into the field, and that setText also
            // triggers validateLimitInput through the text watcher.
            if(remainCount > 0) {
                String numStr = String.valueOf(remainCount);
                limitNumInput.setText(numStr);
                limitNumInput.setSelection(numStr.length());
            }
            KeyboardUtils.showKeyboard(limitNumInput);

            // Revalidates so the menu item reflects the current text against the current maxLimit.
            if(createMenuItem != null) {
                validateLimitInput();
            }
        } else {
            findViewById(ResId.select_limit).setVisibility(View.INVISIBLE);
            findViewById(ResId.select_no_limit).setVisibility(View.VISIBLE);
            limitNumInput.setFocusable(false);
            limitNumInput.setFocusableInTouchMode(false);

            if(remainCount > 0) {
                String numStr = String.valueOf(remainCount);
                limitNumInput.setText(numStr);
            }

            if(createMenuItem != null) {
                // With no limit there is no count to check, so submitting is always allowed.
                createMenuItem.setEnabled(true);
            }

            KeyboardUtils.hideKeyboard(limitNumInput);
        }
    }
}
