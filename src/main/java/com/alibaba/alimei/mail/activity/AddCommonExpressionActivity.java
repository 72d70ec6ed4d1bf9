/*
 * Lets the user type a new common reply phrase for one account and saves it. The account comes
 * from the "account_name" intent extra, and the screen closes at once if that extra is missing.
 * Saving sends the text to the account's phrase API, adds non-empty text to the account's local
 * expression list, and then closes the screen.
 */
package com.alibaba.alimei.mail.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

import com.alibaba.alimei.mail.present.ReplyExpressionsUpdate;

import unnamed.ActivityUtils;
import unnamed.ApiFactory;
import unnamed.ReplyExpressionsProvider;
import unnamed.ResAnim;
import unnamed.ResId;
import unnamed.ResLayout;
import unnamed.ResString;

public class AddCommonExpressionActivity extends MailBaseActivity {

    public EditText expressionField;

    public String accountName;

    public ReplyExpressionsUpdate replyExpressions;

    @Override
    public void finish() {
        super.finish();
        // The pop animation runs on every finish, including the early exits in onCreate.
        overridePendingTransition(ResAnim.pop, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResLayout.activity_add_common_expression);

        // The field is looked up before the intent checks, so it is set even when the screen
        // closes right away.
        expressionField = (EditText)findViewById(ResId.add_expression_field);

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        final String userName = intent.getStringExtra("account_name");
        if (TextUtils.isEmpty(userName)) {
            finish();
            return;
        }

        this.accountName = userName;
        // This object holds the account's local expression list, and saveExpression adds to it.
        this.replyExpressions = ReplyExpressionsProvider.get(userName);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 must match case 1 in onOptionsItemSelected, which is what triggers the save.
        MenuItem saveItem = menu.add(Menu.NONE, 1, 0, getString(ResString.create_complete));
        saveItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        switch (itemId) {
            case 1:
                saveExpression();
                // After saving, control falls through to the super call, while the home case
                // returns true straight away.
                break;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
        }

        return super.onOptionsItemSelected(item);
    }

    public final void saveExpression() {
        // The keyboard is hidden before the screen finishes so it does not stay open afterwards.
        hideKeyboard();
        String expression = expressionField.getText().toString();
        // The phrase API gets the text exactly as typed; only the local list update below checks
        // for empty text.
        ApiFactory.getPhraseApi(accountName).addPharse(expression, null);

        if (!TextUtils.isEmpty(expression)) {
            replyExpressions.addExpression(expression);
        }

        // 完成后finish activity
        finish();
    }

    public final void hideKeyboard() {
        try {
            // Any error while hiding the keyboard is swallowed, so saving carries on regardless.
            ActivityUtils.hideSoftInput(this, expressionField);
        } catch (Throwable exp) {
        }
    }
}
