package com.alibaba.alimei.mail;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;

import com.alibaba.alimei.mail.account.MultiMailManager;
import com.alibaba.alimei.mail.activity.MailDetailActivity;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.dingtalk.cmailbase.mail.MailInterface;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.mail.MailAccountServer;
import com.laiwang.idl.mail.MailBoxServer;
import com.laiwang.idl.mail.MailOrgServer;

import java.util.Collections;
import java.util.List;

/**
 * The mail module: signs the user's mailbox in for a start from the shortcut, makes a new mail of
 * what the share sheet hands it, and asks the mail server for the page an organisation's mail is
 * managed on.
 */
public class MailInterfaceImpl extends MailInterface {

    public MailInterfaceImpl() {
        super(true);
    }

    /** Signs the user's mailbox in (the one the mail server keeps for them); fails when they have none or it is blocked. */
    @Override
    public void prepareForShortcutLaunch(Activity activity, final ApiEventListener<Void> listener) {
        final MailAccountServer server = MailAccountServer.getInstance();
        final String account = server.getAccount();
        if (TextUtils.isEmpty(account)) {
            listener.onException("no_mail_account", "The user has no mailbox");
        } else if (Boolean.TRUE.equals(server.getShielded())) {
            listener.onException("mail_shielded", "The mailbox is blocked from the app");
        } else {
            final Integer[] mode = new Integer[1];
            server.getLoginMode(new RequestHandler<Integer>() {
                @Override
                public void onSuccess(Integer result) {
                    mode[0] = result;
                    MultiMailManager.getInstance().signIn(account, mode[0]);
                    listener.onDataReceived(null);
                }

                @Override
                public void onException(String code, String reason, Throwable throwable) {
                    listener.onException(code, reason);
                }
            });
        }
    }

    /** Makes a new mail (in the drafts) of the shared subject, text and files, and opens it. */
    @Override
    public void shareToMail(Activity activity, Intent intent, int flags) {
        StringBuilder content = new StringBuilder();
        CharSequence text = intent.getCharSequenceExtra(Intent.EXTRA_TEXT);
        if (text != null) {
            content.append("<p>").append(Html.escapeHtml(text)).append("</p>");
        }
        String subject = intent.getStringExtra(Intent.EXTRA_SUBJECT);
        // several files (ACTION_SEND_MULTIPLE) come as a list of streams, one file as a single stream
        List<Uri> streams = Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())
                ? intent.<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM)
                : Collections.singletonList((Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM));
        for (Uri stream : streams == null ? Collections.<Uri>emptyList() : streams) {
            if (stream == null) {
                continue;
            }
            content.append("<p>").append(Html.escapeHtml(stream.getLastPathSegment())).append("</p>");
            if (subject == null) {
                subject = stream.getLastPathSegment();
            }
        }
        String from = MultiMailManager.getInstance().getCurrentAccountName();
        MailBoxServer.Mail mail = MailBoxServer.getInstance().deliver("drafts", from == null ? "" : from,
                subject == null ? "" : subject, content.toString());
        activity.startActivity(new Intent(activity, MailDetailActivity.class).putExtra("mail_id", mail.id).addFlags(flags));
    }

    @Override
    public void queryOrgEmailManageUrl(long orgId, final ApiEventListener<String> listener) {
        MailOrgServer.getInstance().getManageUrl(orgId, new RequestHandler<String>() {
            @Override
            public void onSuccess(String result) {
                listener.onDataReceived(result);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                listener.onException(code, reason);
            }
        });
    }
}
