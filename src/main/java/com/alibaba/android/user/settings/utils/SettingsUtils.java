package com.alibaba.android.user.settings.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.InputType;
import android.widget.EditText;

import com.alibaba.android.dingtalk.userbase.service.LoginIService;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.laiwang.idl.client.RequestHandler;

import unnamed.ServiceLocator2;
import unnamed.StringRes4;

/** Checks of the settings pages. */
public final class SettingsUtils {
    private SettingsUtils() {
    }

    /**
     * Whether the user must first set a password: an account without one answers true at once;
     * otherwise the current password is asked for (title, hint) and checked, answering false
     * when it is right. A wrong password or a failed call reaches onException; cancelling answers
     * nothing.
     */
    public static void checkNeedInitPwd(final Activity activity, final ApiEventListener<Boolean> listener,
                                        final String title, final String hint) {
        ServiceLocator2.getService(LoginIService.class).hasPwd(new RequestHandler<Boolean>() {
            @Override
            public void onSuccess(Boolean hasPwd) {
                if (hasPwd == null || !hasPwd) {
                    listener.onDataReceived(Boolean.TRUE);
                    return;
                }
                final EditText edit = new EditText(activity);
                edit.setHint(hint);
                edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                new DDAppCompatAlertDialog.Builder(activity).setTitle(title).setView(edit)
                        .setNegativeButton(StringRes4.cancel, null)
                        .setPositiveButton(StringRes4.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                checkPassword(edit.getText().toString(), listener);
                            }
                        }).show();
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                listener.onException(code, reason);
            }
        });
    }

    private static void checkPassword(String password, final ApiEventListener<Boolean> listener) {
        ServiceLocator2.getService(LoginIService.class).checkPassword(password, new RequestHandler<Boolean>() {
            @Override
            public void onSuccess(Boolean right) {
                if (right != null && right) {
                    listener.onDataReceived(Boolean.FALSE);
                } else {
                    listener.onException("err_pwd", null);
                }
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                listener.onException(code, reason);
            }
        });
    }

    /**
     * Asks for the current password under title, with hint, and answers whether it is right;
     * cancelable says whether the dialog may be dismissed without an answer.
     */
    public static void askPassword(final Activity activity, final ApiEventListener<Boolean> listener, String title, String hint,
                         boolean cancelable) {
        final EditText edit = new EditText(activity);
        edit.setHint(hint);
        edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        new DDAppCompatAlertDialog.Builder(activity).setTitle(title).setView(edit).setCancelable(cancelable)
                .setNegativeButton(StringRes4.cancel, null)
                .setPositiveButton(StringRes4.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ServiceLocator2.getService(LoginIService.class).checkPassword(edit.getText().toString(), new RequestHandler<Boolean>() {
                            @Override
                            public void onSuccess(Boolean right) {
                                listener.onDataReceived(right);
                            }

                            @Override
                            public void onException(String code, String reason, Throwable throwable) {
                                listener.onException(code, reason);
                            }
                        });
                    }
                }).show();
    }

    /** The rights page for the user's level and the organisations' level, opened from from. */
    public static String getRightsUrl(int userRightsLevel, int orgRightsLevel, SettingsConstants.PrivilegeFrom from) {
        return "https://qr.example/user/rights.html?userLevel=" + userRightsLevel + "&orgLevel=" + orgRightsLevel
                + "&from=" + android.net.Uri.encode(from.value);
    }

    /** The grade page at url for the grade to show and the organisation's right level, opened from from. */
    public static String buildGradeUrl(String url, int populateGrade, int rightLevel, SettingsConstants.PrivilegeFrom from) {
        return android.net.Uri.parse(url).buildUpon()
                .appendQueryParameter("populateGrade", String.valueOf(populateGrade))
                .appendQueryParameter("rightLevel", String.valueOf(rightLevel))
                .appendQueryParameter("from", from.value).build().toString();
    }
}
