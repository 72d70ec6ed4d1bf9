/*
 * Shows an entry layout, asks MailInterface to prepare a shortcut launch, and closes itself once
 * that request reports back. Success goes through finishEntry, and failure logs the error code and
 * message before finishing. Progress updates do nothing unless the hook takes them. Every method
 * first offers the call to the ISurgeon in its $surgeonFlag and skips its own body when
 * InstrumentAPI.support accepts that hook for the method's key.
 */
package com.alibaba.alimei.mail.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.dingtalk.cmailbase.mail.MailInterface;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.MailLogger;
import unnamed.ResLayout;

/**
 * 邮件快捷方式的入口Activity，邮件模块处理完成后即关闭
 */
public class CMailShortcutEntryActivity extends AppCompatActivity {
    /**
     * Static hook read at the top of each method; while InstrumentAPI.support rejects it, the
     * method runs its own body.
     */
    private static transient ISurgeon $surgeonFlag;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-785182000")) {
            surgeon.surgeon$dispatch("-785182000", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(ResLayout.activity_cmail_shortcut_entry);
        // The anonymous listener keeps a reference to this activity until a callback arrives; both
        // the success and the error path end the activity.
        MailInterface.getInstance().prepareForShortcutLaunch(this, new ApiEventListener<Void>() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onDataReceived(Void aVoid) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "1697797103")) {
                    surgeon.surgeon$dispatch("1697797103", new Object[]{this, aVoid});
                    return;
                }
                finishEntry();
            }

            @Override
            public void onException(String errorCode, String errorMessage) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-810809156")) {
                    surgeon.surgeon$dispatch("-810809156", new Object[]{this, errorCode, errorMessage});
                    return;
                }
                MailLogger.logError("launch from cmail short cut", errorCode, errorMessage);
                finish();
            }

            @Override
            public void onProgress(Object progressData, int progress) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "811650529")) {
                    // There is no return here because nothing follows the hook, so without it
                    // progress is simply dropped.
                    surgeon.surgeon$dispatch("811650529", new Object[]{this, progressData, progress});
                }
            }
        });
    }

    public final void finishEntry(){
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "2028232008")) {
            surgeon.surgeon$dispatch("2028232008", new Object[]{this});
            return;
        }
        finish();
    }
}
