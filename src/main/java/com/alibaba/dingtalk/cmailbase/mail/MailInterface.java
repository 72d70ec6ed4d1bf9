package com.alibaba.dingtalk.cmailbase.mail;

import android.app.Activity;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;

import unnamed.BaseIMPlugin;
import unnamed.ModuleManager;

/**
 * The mail plugin. This base answers "no mail module" until a mail implementation is registered
 * in ModuleManager.
 */
public class MailInterface extends BaseIMPlugin {

    public MailInterface() {
    }

    public MailInterface(boolean hasImpl) {
        super(hasImpl);
    }

    public static MailInterface getInstance() {
        return ModuleManager.getInstance().getInterface(MailInterface.class);
    }

    public boolean hasImpl() {
        return mHasImpl;
    }

    /** Gets the mail module ready for a start from the home-screen shortcut. */
    public void prepareForShortcutLaunch(Activity activity, ApiEventListener<Void> listener) {
        if (listener != null) {
            listener.onException("-1", "mail module not available");
        }
    }

    // the system share sheet hands a shared file or text to a new mail
    public void shareToMail(Activity activity, android.content.Intent intent, int flags) {
    }

    /** The page the organisation's mail is managed on; without the mail module there is none. */
    public void queryOrgEmailManageUrl(long orgId, ApiEventListener<String> listener) {
        if (listener != null) {
            listener.onException("no_mail_module", "The mail module is not installed");
        }
    }
}
