/*
 * Watches the clipboard for a token framed by marker characters and, when the backend resolves it,
 * opens the returned URL in the foreground activity. Once the user is logged in and the feature
 * flag is on, startIfLoggedIn registers an app-state listener whose foreground event runs onResume
 * one second later. onResume re-checks login and the flag, then calls checkClipboard if a
 * foreground activity exists. checkClipboard reads the first clip item, extracts a token with
 * matchPassword and sends it to queryPassword, whose success callback navigates through navToUrl
 * and then clears the clipboard. A single shared instance lives in SingletonHolder, and
 * setPatternString can swap the regex at runtime.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.android.teleconf.sdk.idl.model.MoziQueryDingPasswordModel;
import com.alibaba.android.teleconf.sdk.idl.model.MoziQueryDingPasswordResultModel;
import com.alibaba.android.teleconf.sdk.idl.service.DingPasswordAppI;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.lifecycle.APPStateListener;
import com.alibaba.doraemon.lifecycle.LifecycleMonitor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DingPasswordService {

    /**
     * Matches 9 to 12 letters or digits that sit directly between two runs of 2 to 5 characters,
     * each run made of '#' or code points U+20A0 to U+20CF; the lookarounds keep the markers out
     * of the match. Example: "##abc123XYZ9##" yields "abc123XYZ9", while a single '#' on either
     * side yields nothing.
     */
    public String patternString = "(?<=([#\\u20A0-\\u20CF]){2,5})[0-9a-zA-Z]{9,12}(?=([#\\u20A0-\\u20CF]){2,5})";
    /**
     * matchPassword compiles this lazily from patternString; null means it must be compiled again
     * before the next match.
     */
    public Pattern compiledPattern;
    public Context context;
    /**
     * Set once the lifecycle listener is registered, so later startIfLoggedIn calls return without
     * adding another listener.
     */
    public boolean started;

    public static void openUrl(DingPasswordService instance, String url) {
        instance.navToUrl(url);
    }

    public static void clearPassword(DingPasswordService instance) {
        instance.clearClipboard();
    }

    public static DingPasswordService getInstance() {
        return DingPasswordService.SingletonHolder.getInstance();
    }

    public static final class SingletonHolder {
        /**
         * The instance is created when the holder class is initialised on the first getInstance
         * call; the accessor argument is ignored.
         */
        public static final DingPasswordService INSTANCE = new DingPasswordService(null);

        public static DingPasswordService getInstance() {
            return INSTANCE;
        }

        private SingletonHolder() {
        }
    }

    /**
     * The argument is unused; construction always delegates to the private constructor, which
     * captures the application context.
     */
    public DingPasswordService(DingPasswordServiceAccessor dingPasswordServiceAccessor) {
        this();
    }

    private DingPasswordService() {
        this.context = AppContextHolder.get().getContext();
    }

    public final void navToUrl(String url) {
        Logger3.info("DingPasswordService", "navToUrlFromPassword " + url);
        LifecycleMonitor lifecycleMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        Activity foregroundTopActivity = lifecycleMonitor.getForegroundTopActivity();
        // Without a top activity, or while the app is in the background, the URL is dropped after
        // the log line; queryPassword still clears the clipboard afterwards.
        if (foregroundTopActivity != null && !lifecycleMonitor.isBackground()) {
            Navigator2.openUri(foregroundTopActivity, Uri.parse(url), null);
        }
    }

    public final CharSequence readClipboardText() {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager == null) {
            return null;
        }
        ClipData primaryClip = null;
        try {
            // A read that throws is logged and treated like an empty clipboard, so checkClipboard
            // just returns.
            primaryClip = com.alibaba.wireless.security.aopsdk.replace.android.content.ClipboardManager.getPrimaryClip(clipboardManager);
        } catch (Throwable e) {
            Logger3.error("DingPasswordService", "get clip data failed");
        }
        CharSequence text = null;
        // Only the first item is read. getText returns null for a non-text item, which the caller
        // also treats as empty.
        if (primaryClip != null && primaryClip.getItemCount() > 0) {
            ClipData.Item itemAt = primaryClip.getItemAt(0);
            if (itemAt != null) {
                text = itemAt.getText();
            }
        }
        return text;
    }

    public final void clearClipboard() {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            try {
                // Setting null text replaces the current clip; failures are only logged.
                com.alibaba.wireless.security.aopsdk.replace.android.content.ClipboardManager.setText(clipboardManager, null);
            } catch (Throwable e) {
                Logger3.error("DingPasswordService", "clear ding password failed " + e.getMessage());
            }
        }
    }

    /**
     * Shares the instance lock with setPatternString, so a pattern change waits until a running
     * check finishes, and overlapping checks run one at a time.
     */
    public final synchronized void checkClipboard() {

        CharSequence clipboardText = readClipboardText();
        if (TextUtils.isEmpty(clipboardText)) {
            return;
        }
        try {
            String password = matchPassword(clipboardText);
            if (!TextUtils.isEmpty(password)) {
                queryPassword(password);
            }
        } catch (Throwable e) {
            Logger3.error("DingPasswordService", "match ding password failed " + e.getMessage());
        }
    }

    public String matchPassword(CharSequence input) {
        if (compiledPattern == null) {
            // If the pattern does not compile, compiledPattern stays null. Each later call then
            // tries again and returns null until setPatternString supplies a new string.
            try {
                compiledPattern = Pattern.compile(patternString);
            } catch (Throwable e) {
                Logger3.error("DingPasswordService", "invalid pattern string");
                return null;
            }
        }
        try {
            Matcher matcher = compiledPattern.matcher(input);
            if (matcher.find()) {
                // find returns the first match anywhere in the text; any further tokens in the
                // same clip are ignored.
                return matcher.group();
            }
        } catch (Throwable e) {
            Logger3.error("DingPasswordService", "match ding password failed " + e.getMessage());
        }
        return null;
    }

    public final void queryPassword(String dingPassword) {
        Logger3.info("DingPasswordService", "password matched " + dingPassword);
        if (TextUtils.isEmpty(dingPassword)) {
            return;
        }
        DingPasswordAppI dingPasswordAppI = ServiceLocator.get(DingPasswordAppI.class);
        // Without a registered DingPasswordAppI the token is dropped and the clipboard is left
        // untouched.
        if (dingPasswordAppI == null) {
            return;
        }
        MoziQueryDingPasswordModel moziQueryDingPasswordModel = new MoziQueryDingPasswordModel();
        moziQueryDingPasswordModel.dingPassword = dingPassword;
        dingPasswordAppI.queryDingPassword(moziQueryDingPasswordModel, new LoadCallback<MoziQueryDingPasswordResultModel>() {
            @Override
            public void onLoadSuccess(MoziQueryDingPasswordResultModel moziQueryDingPasswordResultModel) {
                if (moziQueryDingPasswordResultModel == null) {
                    Logger3.info("DingPasswordService", "invalid result for queryDingPassword");
                } else if (!ResponseUtils.isSuccess(moziQueryDingPasswordResultModel.code)) {
                    Logger3.info("DingPasswordService", StringUtils.concat("queryDingPassword failed, ", String.valueOf(moziQueryDingPasswordResultModel.code), ",", moziQueryDingPasswordResultModel.cause));
                } else {
                    DingPasswordService.openUrl(DingPasswordService.this, moziQueryDingPasswordResultModel.content);
                }
                // The clipboard is cleared after every successful callback, including a null
                // result or a failure code, so the same token is not queried again on the next
                // foreground. The exception path below leaves the clipboard in place.
                DingPasswordService.clearPassword(DingPasswordService.this);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                Logger3.info("DingPasswordService", StringUtils.concat("queryDingPassword failed, ", code, ",", reason));
            }
        });
    }

    public void startIfLoggedIn() {
        // Returns early when logged out or already started. The flag check comes next, so a
        // disabled flag leaves started false and a later call can still start.
        if (!AppContextHolder.get().getAccountService().isLogin() || started) {
            return;
        }
        if (!ConfFeatureFlags.isDingPasswordSwitchEnabled()) {
            Logger3.info("DingPasswordService", "DingPasswordService not init for SwitchConfig");
            return;
        }

        registerLifecycleListener();
        started = true;
    }

    public final void registerLifecycleListener() {
        ((LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE")).registerAppStateListener(new APPStateListener() {
            @Override
            public void onEnterBackground() {
            }

            @Override
            public void onEnterForeground() {
                // Checks run on the main handler one second after the app comes to the foreground;
                // entering the background does nothing.
                MainHandler.get().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DingPasswordService.this.onResume();
                    }
                }, 1000L);
            }
        });
    }

    public void onResume() {
        // The listener stays registered after logout or a flag change, so both conditions are
        // re-checked on every foreground event.
        if (!AppContextHolder.get().getAccountService().isLogin()) {
            return;
        }
        if (!ConfFeatureFlags.isDingPasswordSwitchEnabled()) {
            Logger3.info("DingPasswordService", "DingPasswordService not processCheck for SwitchConfig");
            return;
        }
        // Registers the listener on the first qualifying resume if startIfLoggedIn has not already
        // done so.
        startIfLoggedIn();

        LifecycleMonitor lifecycleMonitor = (LifecycleMonitor) Doraemon.getArtifact("LIFECYCLE");
        Activity foregroundTopActivity = lifecycleMonitor.getForegroundTopActivity();
        // Uses the same foreground test as navToUrl, so the clipboard is read only while an
        // activity is on screen.
        if (foregroundTopActivity != null && !lifecycleMonitor.isBackground()) {
            checkClipboard();
        }
    }

    public synchronized void setPatternString(String pattern) {
        if (TextUtils.isEmpty(pattern)) {
            return;
        }
        // Empty or unchanged input keeps the compiled pattern; a new string clears it so the next
        // match recompiles.
        if (TextUtils.equals(pattern, patternString)) {
            return;
        }
        patternString = pattern;
        compiledPattern = null;
    }
}
