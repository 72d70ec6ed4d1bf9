/*
 * Verifies a user by password in two tasks. createTask starts a CheckHasPwdTask, which either
 * passes a new InputPwdTask to succeed or fails with code "1010" when the account has no password.
 * InputPwdTask shows a non-cancelable dialog and keeps its OK button disabled while the field is
 * empty. On OK it encrypts the UTF-8 password with PwdCipher and completes with a Result2 holding
 * the request and the encoded ciphertext. PwdParams carries the optional title, message and hint
 * text and the choice of dialog builder, and leaving the flow reports a step-away event and posts
 * a tip to set a password.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.dingtalk.login.model.FactorVerifyResponse;
import com.alibaba.android.dingtalk.userbase.enums.FactorEnableResult;
import com.alibaba.android.dingtalk.userbase.service.LoginIService;
import com.alibaba.android.dingtalk.wallet.base.view.BindAlertDialog;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.user.contact.utils.UserUtils;
import com.alibaba.doraemon.usability.ZeroUsability;

import java.util.Map;

public class PwdFactorTask extends FactorVerifier<PwdFactorTask.PwdParams, FactorVerifyResponse> {
    /**
     * Request parameters for both tasks; each text field falls back to a string resource when null
     * or empty, and a null PwdParams behaves like the defaults.
     */
    public static class PwdParams extends FactorVerifyRequest {
        public String title;
        public String message;
        public String hint;
        /**
         * True selects the DDAppCompatAlertDialog builder; false selects BindAlertDialog with a
         * theme chosen from the activity type.
         */
        public boolean useDdDialog=true;

        @Override
        public void parseParams(ParamSource source) {
            // Only title and message are read from source.extras; hint and useDdDialog keep
            // whatever values they had before parsing.
            super.parseParams(source);
            title = (String) getParam(source.extras, "title");
            message = (String) getParam(source.extras, "message");
        }
    }

    public static class InputPwdTask extends VerifyTask<PwdParams, FactorVerifyResponse> {
        public InputPwdTask(PwdParams params) {
            super(params);
        }

        @Override
        public void run() {
            // Builds and shows a non-cancelable password dialog; the task ends only through a
            // button, with succeed on success or fail otherwise.
            View contentView = LayoutInflater.from(activity).inflate(
                    LayoutRes2.dialog_input_old_pwd, null);
            ((TextView) contentView.findViewById(IdRes2.tv_message)
            ).setText(
                    params != null && !TextUtils.isEmpty(params.message) ? params.message
                            : ResourceUtils.getString(StringRes4.dt_contact_verify_factory_pwd_message)
            );
            // The hint, like the message and title, uses params only when params is non-null and
            // the text is non-empty.
            final EditText edtPwd = (EditText) contentView.findViewById(IdRes2.edt_old_pwd);
            edtPwd.setHint(
                    params != null && !TextUtils.isEmpty(params.hint) ? params.hint
                            : activity.getString(StringRes4.dt_login_password_input_placeholder));

            // Cancel fails with code "10001" and the cancel tip; the same code is used below for a
            // rejected password, so callers tell them apart only by the message.
            final DialogInterface.OnClickListener negativeListener =
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            fail("10001",ResourceUtils.getString(StringRes4.dt_identify_cancel_tip));
                        }
                    };
            final DialogInterface.OnClickListener positiveListener =
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String pwd = edtPwd.getText().toString();
                            // An empty field skips encryption and drops through to the fail call
                            // at the end; the disabled OK button normally keeps this from
                            // happening.
                            if (!TextUtils.isEmpty(pwd)) {
                                byte[] content = null;
                                try {
                                    // encrypt the password with the public key
                                    content = PwdCipher.encrypt(pwd.getBytes("UTF-8"),
                                            "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJKcw/cAr4hpwajokwOn31sE1SSflrdntGCSuQpW2NYLyS3a3/3tBJzO4ozc/4gOui3ze8Jqm8MRV/gITT3ZfZsCAwEAAQ==");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Any exception from getBytes or encryption is only logged,
                                    // leaving content null so the code falls through to the
                                    // password-error failure.
                                    LogUtils.log("Task", "pwdEncrypt error " + e.getMessage());
                                }
                                if (content != null) {
                                    // On success the result pairs the original request with the
                                    // PwdCipher.encode form of the encrypted bytes, and the return
                                    // keeps fail from also being called.
                                    final Result2 result = new Result2(
                                            new Pair<>(
                                                    (FactorVerifyRequest) params,
                                                    PwdCipher.encode(content)) );
                                    succeed(result);
                                    return;
                                }
                            }
                            // Reached for an empty password or a failed encryption; both report
                            // the same password-error text.
                            fail("10001", ResourceUtils.getString(StringRes4.setting_pwd_error));
                        }
                    };

            final android.app.Dialog dialogV4;
            final androidx.appcompat.app.AlertDialog dialogV7;
            // A null params takes the DD dialog branch, matching the useDdDialog default of true;
            // afterwards exactly one of dialogV7 and dialogV4 is non-null.
            if (this.params == null || this.params.useDdDialog) {
                DDAppCompatAlertDialog.Builder dialogBuilder =
                        new DDAppCompatAlertDialog.Builder(activity);
                dialogBuilder.setTitle(
                        params != null && !TextUtils.isEmpty(params.title) ? params.title
                                : ResourceUtils.getString(StringRes4.dt_factor_list_factor_pwd));
                dialogBuilder.setView(contentView);
                dialogBuilder.setNegativeButton(activity.getString(StringRes4.cancel),
                        negativeListener);
                dialogBuilder.setPositiveButton(activity.getString(StringRes4.sure),
                        positiveListener);
                // Not cancelable, so back or outside taps cannot end the dialog without calling
                // succeed or fail.
                dialogBuilder.setCancelable(false);

                dialogV7 = dialogBuilder.create();
                dialogV7.show();
                dialogV4 = null;
            } else {
                BindAlertDialog.Builder dialogBuilder;
                final int theme;
                // Non-AppCompat activities get the platform device-default light alert theme
                // instead of the compat style.
                if(activity instanceof AppCompatActivity){
                    theme = StyleRes.DtTheme_Widget_Dialog_Alert_ThemeCompat;
                }else {
                    theme = AlertDialog.THEME_DEVICE_DEFAULT_LIGHT;
                }
                dialogBuilder = new BindAlertDialog.Builder(activity,theme);
                dialogBuilder.setTitle(
                        params != null && !TextUtils.isEmpty(params.title) ? params.title
                                : ResourceUtils.getString(StringRes4.dt_factor_list_factor_pwd));
                dialogBuilder.setView(contentView);
                dialogBuilder.setNegativeButton(activity.getString(StringRes4.cancel),
                        negativeListener);
                dialogBuilder.setPositiveButton(activity.getString(StringRes4.sure),
                        positiveListener);
                dialogBuilder.setCancelable(false);
                dialogV4 = dialogBuilder.create();
                dialogV4.show();
                dialogV7 = null;
            }

            // the OK button stays disabled until a password is entered
            final Button oKButton = dialogV4 != null ?
                    ((AlertDialog) dialogV4).getButton(DialogInterface.BUTTON_POSITIVE)
                    :
                    dialogV7 != null ?
                            dialogV7.getButton(DialogInterface.BUTTON_POSITIVE)
                            :
                            null;
            // The button is fetched only after show, because AlertDialog creates its buttons when
            // shown; a null button just skips the enabling and disabling, and the empty check in
            // the OK listener still applies.
            if (oKButton != null) {
                oKButton.setEnabled(false);
            }
            edtPwd.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Re-evaluated after every edit, so deleting all the text disables OK again.
                    if (oKButton != null && !TextUtils.isEmpty(edtPwd.getText().toString())) {
                        oKButton.setEnabled(true);
                    } else if (oKButton != null) {
                        oKButton.setEnabled(false);
                    }
                }
            });

            // Focus and the soft keyboard are requested 300 ms later on the main thread, and
            // skipped if the activity is no longer alive by then.
            MainThreadHandler2.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!ActivityUtils.isActivityAlive(activity)){
                        return;
                    }
                    edtPwd.requestFocus();
                    ActivityUtils.showSoftInput(activity, edtPwd);
                }
            }, 300);
        }

        @Override
        public String getTypeName() {
            return "InputPwd";
        }
    }

    /**
     * Checks whether the account has a password before the dialog is shown; only a confirmed lack
     * of one ends in failure.
     */
    public static class CheckHasPwdTask extends VerifyTask<PwdParams, FactorVerifyResponse> {
        public CheckHasPwdTask(PwdParams params) {
            super(params);
        }

        @Override
        public void run() {
            // When the cached flag says the account is not password-less, the server query is
            // skipped and the input task follows at once.
            if(!UserUtils.isNoPasswordAccount()){
                succeed(new InputPwdTask(params));
                return;
            }
            ServiceLocator2.get(LoginIService.class).hasPwd(new LoadCallback<Boolean>() {
                @Override
                public void onLoadSuccess(Boolean aBoolean) {
                    // The boxed reply is converted with false as the fallback, and the cached
                    // no-password flag is updated from it before branching.
                    final boolean hasPwd = NumberParser.toBoolean(aBoolean,false);
                    UserUtils.setNoPassword(!hasPwd);
                    if (hasPwd) {
                        succeed(new InputPwdTask(params));
                    } else {
                        fail("1010", ResourceUtils.getString(StringRes4.dt_no_password_hint));
                    }
                }

                @Override
                public void onException(String code, String reason, Throwable throwable) {
                    // A failed lookup does not block verification: the input task still follows,
                    // and the error is only logged.
                    succeed(new InputPwdTask(params));
                    LogUtils.log("Task", "hasPwd fail:%s %s", code, reason);
                }
            });
        }

        @Override
        public String getTypeName() {
            return "CheckHasPwd";
        }
    }


    @Override
    public String getFactorType() {
        return "pwd";
    }

    @Override
    public FactorEnableResult getEnableResult() {
        // Password verification is reported as enabled unconditionally.
        return FactorEnableResult.Enable;
    }

    @Override
    public VerifyTask createTask() {
        // Each call starts a new check task with the current params; the check decides whether the
        // input dialog follows.
        return new CheckHasPwdTask(params);
    }

    public static void showPwdTip() {
        // The tip, with code "1010" and the set-password text, is posted as a Runnable through
        // CallbackUtils2 instead of being shown inline.
        CallbackUtils2.post(new Runnable() {
            @Override
            public void run() {
                ActivityUtils.showTip("1010",
                        ResourceUtils.getString(StringRes4.dt_set_pwd_tip));
            }
        });
    }

    @Override
    public void onStepAway(Map<String, Object> trace) {
        // Records the step-away for usability tracking, then shows the set-password tip; the trace
        // map is not used.
        ZeroUsability.reportStepAway("Login", "VerifyFactor", "BindPwd");
        showPwdTip();
    }


}
