/*
 * Shows the current mail account name in an editable field and asks the host, through the
 * callback, whether editing is forbidden. The callback has to be set before the view is created,
 * because onCreateView reads it only once. Without a callback, the field and the tip keep their
 * layout state. A true answer disables the field and shows the forbid tip, while false or null
 * enables the field and hides the tip.
 */
package com.alibaba.alimei.mail.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.alimei.mail.account.MultiMailManager;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.rimet.R;

/**
 * The mail agent (server) config page: the current mail account, which can be edited unless its
 * host answers that the organisation forbids it.
 */
public class MailAgentConfigFragment extends MailBaseFragment {

    public IMailServerConfigCallback callback;
    public EditText accountEdit;
    public TextView forbidTip;

    public void setCallback(IMailServerConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cmail_agent_config, container, false);
        accountEdit = view.findViewById(R.id.mail_agent_account);
        forbidTip = view.findViewById(R.id.mail_agent_forbid_tip);
        accountEdit.setText(MultiMailManager.getInstance().getCurrentAccountName());
        if (callback != null) {
            callback.isForbidEditMailAcount(new ApiEventListener<Boolean>() {
                @Override
                public void onDataReceived(Boolean forbid) {
                    // Boolean.TRUE.equals treats a null answer as not forbidden.
                    accountEdit.setEnabled(!Boolean.TRUE.equals(forbid));
                    forbidTip.setVisibility(Boolean.TRUE.equals(forbid) ? View.VISIBLE : View.GONE);
                }

                // A failed query changes nothing, so the field and tip keep their layout state.
                @Override
                public void onException(String code, String reason) {
                }
            });
        }
        return view;
    }
}
