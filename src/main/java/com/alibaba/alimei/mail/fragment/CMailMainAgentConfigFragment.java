package com.alibaba.alimei.mail.fragment;

/**
 * The mail agent (server) config page of the org mail (CMail) mode; its host answers the config
 * questions.
 */
public class CMailMainAgentConfigFragment extends MailAgentConfigFragment {
}
