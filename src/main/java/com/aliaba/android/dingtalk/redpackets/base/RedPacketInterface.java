/*
 * Gives the wallet screens a small set of services through one shared instance: a withdraw-ban
 * check read from WalletServer, a pay-password prompt whose entry goes to ApiRequests for
 * checking, and two wallet pages opened through a Navigator. The instance holds no state of its
 * own, so its methods can be called in any order.
 */
package com.aliaba.android.dingtalk.redpackets.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.laiwang.idl.server.WalletServer;

import unnamed.ApiRequests;
import unnamed.R;

/** Red-packet services the wallet screens call. */
public class RedPacketInterface {
    /**
     * Created when the class loads, so getInstance never returns null and needs no locking.
     */
    private static final RedPacketInterface INSTANCE = new RedPacketInterface();

    public static RedPacketInterface getInstance() {
        return INSTANCE;
    }

    /**
     * Read from WalletServer on every call; nothing is cached here.
     */
    public boolean isWithdrawForbidden() {
        return WalletServer.getInstance().isWithdrawForbidden();
    }

    /** Asks for the pay password and has the server check it; cancel reports an exception with no message. */
    public void verifyPayPassword(Activity activity, final ApiEventListener<Boolean> listener) {
        final EditText input = new EditText(activity);
        // The number class with the password variation gives a digit keypad and masks what is
        // typed.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // setCancelable(false) stops back presses and outside taps from closing the dialog, so it
        // closes only through one of its two buttons and the listener always hears an outcome.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.redpackets_input_pay_pwd)
                .setView(input)
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Whatever was typed is sent, even an empty string; the answer reaches the
                        // listener through ApiRequests.
                        ApiRequests.verifyPayPassword(input.getText().toString(), listener);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onException("cancel", null);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /** The wallet page that binds an Alipay account. */
    public void openAlipayBindPage(Activity activity) {
        // A new Navigator is made on each call; nothing is kept between openings.
        new com.alibaba.doraemon.navigator.Navigator().from(activity).to("https://qr.dingtalk.com/wallet/alipay_bind.html");
    }

    /** The page that authorises the bound Alipay account. */
    public void openAlipayAuthPage(Activity activity) {
        new com.alibaba.doraemon.navigator.Navigator().from(activity).to("https://qr.dingtalk.com/wallet/alipay_auth.html");
    }
}
