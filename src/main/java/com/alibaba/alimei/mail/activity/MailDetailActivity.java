package com.alibaba.alimei.mail.activity;

/**
 * The screen that shows one mail.
 */
public class MailDetailActivity extends MailBaseActivity {
}
