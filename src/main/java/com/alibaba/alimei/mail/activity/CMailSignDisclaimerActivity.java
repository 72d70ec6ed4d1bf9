/*
 * Shows a disclaimer text with an on/off toggle for the account named by the account_name extra,
 * and announces each toggle change inside the app. onCreate reads the starting state from the
 * intent_key_mail_signature_disclaimer_status extra. The toggle listener records the new state and
 * calls broadcastDisclaimerChange. That method sends a local broadcast carrying the state and,
 * when the toggle is on, the displayed text. A missing intent or an empty account name is logged
 * and closes the screen.
 */
package com.alibaba.alimei.mail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.MailLogger;
import unnamed.MailSignSettings;
import unnamed.ResId;
import unnamed.ResLayout;

public class CMailSignDisclaimerActivity extends MailBaseActivity {
    private static transient ISurgeon $surgeonFlag;

    public String accountName;

    /**
     * 免责信息的展示内容
     */
    public TextView disclaimerContent;

    /**
     * 免责信息是否显示的开关组件
     */
    public ToggleButton disclaimerToggle;

    /**
     * 标记免责信息是否处于打开状态，默认false为关闭状态
     */
    public boolean disclaimerChecked;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "813195560")) {
            surgeon.surgeon$dispatch("813195560", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(ResLayout.alm_cmail_fragment_mail_disclaimer);

        //数据准备
        Intent intent = getIntent();
        if (intent == null) {
            MailLogger.log("CMailSignDisclaimerActivity", "data error");
            finish();
            return;
        }

        disclaimerContent = (TextView) retrieveView(ResId.tv_mail_sign_disclaimer_content);
        disclaimerToggle = (ToggleButton) retrieveView(ResId.sign_disclaimer_toggle);

        accountName = intent.getStringExtra("account_name");
        // Defaults to false, meaning off, when the caller leaves the extra out.
        disclaimerChecked = intent.getBooleanExtra("intent_key_mail_signature_disclaimer_status", false);

        if (TextUtils.isEmpty(accountName)) {
            MailLogger.log("CMailSignDisclaimerActivity", "mAccountName is empty");
            finish();
            return;
        }

        //免责的按钮状态以及监听事件初始化
        disclaimerToggle.setChecked(disclaimerChecked);
        disclaimerToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-54718039")) {
                    surgeon.surgeon$dispatch("-54718039", new Object[]{this, compoundButton, checked});
                    return;
                }
                MailSignSettings.recordDisclaimerToggle(checked);
                broadcastDisclaimerChange();
            }
        });
    }

    /**
     * 广播此次免责状态改变的信息
     */
    public final void broadcastDisclaimerChange() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1690113739")) {
            surgeon.surgeon$dispatch("-1690113739", new Object[]{this});
            return;
        }
        // Reads the toggle itself rather than the listener's argument, so the broadcast reflects
        // the widget's current state.
        boolean checked = disclaimerToggle.isChecked();

        Intent intent = new Intent("action_mail_signature_disclaimer_changed");
        // Content stays null while the toggle is off, so receivers get status false with a null
        // content extra; when on, it carries the TextView's text as displayed.
        String content = null;
        if (checked) {
            content = disclaimerContent.getText().toString();
        }
        intent.putExtra("intent_key_mail_signature_disclaimer_status", checked);
        intent.putExtra("intent_key_mail_signature_disclaimer_content", content);

        // LocalBroadcastManager delivers only to receivers registered in this app's process, under
        // the action string set above.
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
}
