/*
 * Lets the user edit the mail signature of the account named by the account_name extra, and saves
 * it from a menu item. onCreate loads the stored signature from SignatureStore into an EditText
 * capped at 500 characters. onCreateOptionsMenu adds a save item with id 1, and
 * onOptionsItemSelected routes that id to saveSignature. saveSignature records a save event,
 * writes the text back under the same account name, shows a toast and closes the screen. A missing
 * intent or empty account name closes the activity before any signature is loaded.
 */
package com.alibaba.alimei.mail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.MottoStore;
import unnamed.MailSignSettings;
import unnamed.ResId;
import unnamed.ResLayout;
import unnamed.ResString;
import unnamed.SignatureStore;
import unnamed.TextUtils2;
import unnamed.ToastHelper;

public class CMailSignConfigActivity extends MailBaseActivity {
    private static transient ISurgeon $surgeonFlag;
    /**
     * Set in onCreate and read by saveSignature, so saving relies on onCreate having got past its
     * early exits.
     */
    public EditText signEditText;
    public String accountName;
    public MottoStore mottoStore = new MottoStore();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2003291471")) {
            surgeon.surgeon$dispatch("2003291471", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(ResLayout.alm_cmail_fragment_mail_sign_config);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        //数据准备
        signEditText = (EditText) findViewById(ResId.mail_sign_edit);
        // Without an account name there is no key for SignatureStore, so the screen closes.
        accountName = intent.getStringExtra("account_name");
        if (TextUtils.isEmpty(accountName)) {
            finish();
            return;
        }
        String signText = SignatureStore.getSignature(accountName);
        //限制500字
        InputFilter[] fa = new InputFilter[1];
        fa[0] = new InputFilter.LengthFilter(500);
        signEditText.setText(signText);
        if (!TextUtils.isEmpty(signText)) {
            // Puts the cursor after the existing text; for example, a 12-character signature gives
            // selection 12.
            signEditText.setSelection(signText.length());
        }
        // The filter is set after setText, so a stored signature longer than 500 characters is
        // shown whole; the cap only limits later edits.
        signEditText.setFilters(fa);
    }

    @Override
    public void handleLoginModeChanged(boolean newLoginMode) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1331379260")) {
            surgeon.surgeon$dispatch("-1331379260", new Object[]{this, newLoginMode});
            return;
        }
        // Login-mode changes reach the base handling only when this screen's account is the
        // current one.
        if (TextUtils2.isCurrentAccount(accountName)) {
            super.handleLoginModeChanged(newLoginMode);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "701793140")) {
            return (Boolean) surgeon.surgeon$dispatch("701793140", new Object[]{this, menu});
        }

        // Id 1 is the value onOptionsItemSelected checks to trigger saveSignature.
        menu.add(Menu.NONE, 1, 0, ResString.dt_mail_save).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-142776660")) {
            return (Boolean) surgeon.surgeon$dispatch("-142776660", new Object[]{this, item});
        }
        if (item.getItemId() == 1) {
            saveSignature();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 保存个性签名信息
     */
    public final void saveSignature() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "98482393")) {
            surgeon.surgeon$dispatch("98482393", new Object[]{this});
            return;
        }
        // Which save event is recorded depends on whether the edited account is the current one;
        // the text is stored either way.
        if (TextUtils2.isCurrentAccount(accountName)) {
            MailSignSettings.recordSignSaveForAccount();
        }else {
            MailSignSettings.recordSignSave();
        }

        String signText = signEditText.getText().toString();
        SignatureStore.setSignature(accountName, signText);
        ToastHelper.show(ResString.cspace_save_success);
        finish();
    }
}
