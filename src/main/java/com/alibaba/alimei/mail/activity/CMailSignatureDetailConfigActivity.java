package com.alibaba.alimei.mail.activity;

/**
 * The screen that edits a signature's parts (text, motto, disclaimer).
 */
public class CMailSignatureDetailConfigActivity extends MailBaseActivity {
}
