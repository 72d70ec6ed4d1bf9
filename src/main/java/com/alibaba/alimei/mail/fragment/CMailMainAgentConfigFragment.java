package com.alibaba.alimei.mail.fragment;

/**
 * The mail agent (server) config page; its host answers the config questions.
 */
public class CMailMainAgentConfigFragment extends MailBaseFragment {

    public IMailServerConfigCallback callback;

    public void setCallback(IMailServerConfigCallback callback) {
        this.callback = callback;
    }
}
