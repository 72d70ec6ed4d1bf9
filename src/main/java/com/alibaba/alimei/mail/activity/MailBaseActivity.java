package com.alibaba.alimei.mail.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the mail screens: the action bar with a back arrow, view lookup, and closing when the
 * mail login mode changes.
 */
public class MailBaseActivity extends AppCompatActivity {

    protected ActionBar mActionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActionBar = getSupportActionBar();
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T retrieveView(int id) {
        return (T) findViewById(id);
    }

    public <T extends View> T retriveView(int id) {
        return retrieveView(id);
    }

    /**
     * The account's settings no longer apply once its login mode changed, so the screen closes.
     */
    public void handleLoginModeChanged(boolean newLoginMode) {
        finish();
    }
}
