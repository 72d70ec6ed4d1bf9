/*
 * Decides whether an incoming voice message should be turned into text automatically and, inside a
 * chat screen, hands it to that screen's message translator. It also exposes the switches behind
 * that decision, the settings page address and the consent dialog for encrypted voice.
 * autoTranslateVoice combines the remote user switch from isAutoToTextEnabled, the per-message
 * "audioAutoToText" marker written by markAudioAutoToText, a check on who sent the message, and
 * the encrypted-voice consent stored under "key_allow_trans_encrypt_voice". Only the two buttons
 * of showEncryptVoicePrivacyDialog write that consent. Every method first offers the call to the
 * ISurgeon hook and runs its own body only when the hook does not claim the method's id.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import com.alibaba.android.dingtalk.config.base.GaeaConfigInterface;
import com.alibaba.android.dingtalk.config.base.constant.Module;
import com.alibaba.android.dingtalkbase.widgets.appcompatdialog.DDAppCompatAlertDialog;
import com.alibaba.android.dingtalkim.activities.ChatMsgActivity;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.im.Message;
import com.alibaba.wukong.im.MessageContent;
import com.alibaba.wukong.im.translate.TranslateBizType;

public class VoiceToTextHelper {
    /**
     * Hook read at the start of every method. When InstrumentAPI.support accepts it for the
     * method's id, the whole call is forwarded through surgeon$dispatch and the local body is
     * skipped.
     */
    private static transient ISurgeon $surgeonFlag;
    /**
     * Chosen once in the static initializer from ChatConfig.isChatManageSettingEnabled.
     * openSettings navigates here directly when the settings panel is not in use.
     */
    public static String settingsUrl;
    public static final String[] supportedLocales;

    static {
        if (ChatConfig.isChatManageSettingEnabled()) {
            settingsUrl = "https://app.example/chat_manage_setting.html";
        } else {
            settingsUrl = "https://app.example/common_settings.html";
        }
        supportedLocales = new String[]{"zh_CN", "zh_TW", "en_US", "ru_RU", "es_ES", "th_TH", "vi_VN", "id_ID", "ja_JP", "ms_MY", "fr_FR"};
    }

    /**
     * Returns without effect on a null context, message or content. Each later check returns
     * early, and an early return skips both the translation request and the tracker call.
     */
    public static void autoTranslateVoice(Context context, Message message) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "156493232")) {
            surgeon.surgeon$dispatch("156493232", new Object[]{context, message});
        } else if (context != null && message != null && message.messageContent() != null) {
            if (ConversationUtils.isExcludedConversation(message.conversation())) {
                return;
            }
            if (InteractiveCardMessages.isExcludedMessage(message)) {
                return;
            }
            // There are two rule sets. When sender auto-to-text is supported, a marked message
            // passes even with the user switch off, and the user's own messages pass only when
            // marked. Otherwise the switch must be on and the user's own messages are always
            // skipped. For example, with the switch off and a marked message of the user's own,
            // both tests are false and the method goes on.
            if (ChatFeatureFlags.isSenderAutoToTextSupported()) {
                if (!isAutoToTextEnabled(context) && !hasAutoToTextExtension(message)) {
                    return;
                } else if (message.senderId() == AppContextHolder.getInstance().getAccount().getCurrentUid() && !hasAutoToTextExtension(message)) {
                    return;
                }
            } else if (!isAutoToTextEnabled(context)) {
                return;
            } else if (message.senderId() == AppContextHolder.getInstance().getAccount().getCurrentUid()) {
                return;
            }
            if (AudioMessageFilter.isExcluded(message)) {
                return;
            }
            // Encrypted voice is only translated once the user has allowed it
            if (message.messageContent() instanceof MessageContent.AudioContent
                    || (message.messageContent() instanceof MessageContent.EncryptAudioContent && isEncryptVoiceAllowed())) {
                // Translation is requested only when the context is a ChatMsgActivity. Other
                // contexts skip the request but can still reach the tracker below.
                if (context instanceof ChatMsgActivity) {
                    ((ChatMsgActivity) context).getMessageTranslator().translateVoice(message, 0, true, TranslateBizType.AUTO);
                }
                // The tracker is told only when the ChatConfig auto-to-text switch is off. When
                // that switch is on, the method ends right after the translation request.
                if (ChatConfig.isAutoToTextSwitchEnabled()) {
                    return;
                }
                AudioToTextTracker.getInstance().onAutoTranslated(message.conversation(), message.createdAt());
            }
        }
    }

    /**
     * When the settings panel is in use, the address comes from MediaConfig and is accepted only
     * if it is longer than one character, otherwise null is returned. For example, a one-character
     * value gives null. Without the panel, the static settingsUrl is returned.
     */
    public static String getSettingsUrl() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "422140497")) {
            return (String) surgeon.surgeon$dispatch("422140497", new Object[0]);
        } else if (DeviceUtils.usesSettingsPanel()) {
            String panelUrl = MediaConfig.getSettingsPanelUrl();
            if (panelUrl.length() > 1) {
                return panelUrl;
            }
            return null;
        } else {
            return settingsUrl;
        }
    }

    /**
     * The panel path gets its address through getSettingsUrl, so it may pass null. The navigator
     * path reads settingsUrl directly and does not go through getSettingsUrl.
     */
    public static void openSettings(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "831182160")) {
            surgeon.surgeon$dispatch("831182160", new Object[]{context});
        } else if (DeviceUtils.usesSettingsPanel()) {
            ActivityUtil.openUrlWithPanel(context, getSettingsUrl(), true);
        } else {
            ((Navigator) Doraemon.getArtifact("NAVIGATOR")).from(context).to(settingsUrl);
        }
    }

    /**
     * Stores "1" under "audioAutoToText" in the message's local extension, the same key and value
     * that hasAutoToTextExtension checks in message.extension(). Does nothing when
     * isSenderAutoToTextEnabled is false or the message is null.
     */
    public static void markAudioAutoToText(Message message) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "783722636")) {
            surgeon.surgeon$dispatch("783722636", new Object[]{message});
        } else if (isSenderAutoToTextEnabled() && message != null) {
            message.updateLocalExtension("audioAutoToText", "1");
        }
    }

    /**
     * Acts only on a live activity. If consent is already stored as true, a toast is shown instead
     * of the dialog. Otherwise OK stores true and deny stores false, so closing the dialog without
     * pressing a button leaves the preference as it was.
     */
    public static void showEncryptVoicePrivacyDialog(Activity activity) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-948320925")) {
            surgeon.surgeon$dispatch("-948320925", new Object[]{activity});
        } else if (ActivityUtils.isActivityAlive(activity)) {
            if (!PreferenceUtils.getBoolean("key_allow_trans_encrypt_voice", false)) {
                new DDAppCompatAlertDialog.Builder(activity).setTitle(activity.getString(R.string.tip)).setMessage(activity.getString(R.string.dt_message_encrypt_audio_to_text_privacy)).setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    // Each anonymous listener has its own hook field, checked the same way as the
                    // outer class's.
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        ISurgeon surgeon2 = $surgeonFlag;
                        if (!InstrumentAPI.support(surgeon2, "1013523974")) {
                            PreferenceUtils.putBoolean("key_allow_trans_encrypt_voice", true);
                        } else {
                            surgeon2.surgeon$dispatch("1013523974", new Object[]{this, dialogInterface, Integer.valueOf(which)});
                        }
                    }
                }).setNegativeButton(activity.getString(R.string.dt_permission_deny), new DialogInterface.OnClickListener() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        ISurgeon surgeon2 = $surgeonFlag;
                        if (!InstrumentAPI.support(surgeon2, "-957415483")) {
                            PreferenceUtils.putBoolean("key_allow_trans_encrypt_voice", false);
                        } else {
                            surgeon2.surgeon$dispatch("-957415483", new Object[]{this, dialogInterface, Integer.valueOf(which)});
                        }
                    }
                }).show();
            } else {
                ToastUtils.show(activity, activity.getString(R.string.dt_encrypt_audio_no_need_authorization_message));
            }
        }
    }

    /**
     * True only when both the ChatConfig switch and the IM config value
     * "audio_auto_to_text_user_switch" (default false) are on.
     */
    public static boolean isAutoToTextEnabled(Context context) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1869400471")) {
            return ((Boolean) surgeon.surgeon$dispatch("1869400471", new Object[]{context})).booleanValue();
        }
        if (!ChatConfig.isAutoToTextSwitchEnabled() || !GaeaConfigInterface.getInstance().getBoolean(Module.IM.getValue(), "audio_auto_to_text_user_switch", false)) {
            return false;
        }
        return true;
    }

    /**
     * False when the consent preference has never been written.
     */
    public static boolean isEncryptVoiceAllowed() {
        ISurgeon surgeon = $surgeonFlag;
        return InstrumentAPI.support(surgeon, "-970996662") ? ((Boolean) surgeon.surgeon$dispatch("-970996662", new Object[0])).booleanValue() : PreferenceUtils.getBoolean("key_allow_trans_encrypt_voice", false);
    }

    /**
     * A null message or extension map counts as unmarked, and only the exact string "1" counts as
     * marked.
     */
    public static boolean hasAutoToTextExtension(Message message) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1721692682")) {
            return ((Boolean) surgeon.surgeon$dispatch("1721692682", new Object[]{message})).booleanValue();
        }
        if (message == null || message.extension() == null || !"1".equals(message.extension().get("audioAutoToText"))) {
            return false;
        }
        return true;
    }

    /**
     * Reads the "auto_audio_to_text_message" flag through the application context.
     * enableAutoToTextPreference is the only writer shown.
     */
    public static boolean isAutoToTextPreferenceOn() {
        ISurgeon surgeon = $surgeonFlag;
        return InstrumentAPI.support(surgeon, "-2138064378") ? ((Boolean) surgeon.surgeon$dispatch("-2138064378", new Object[0])).booleanValue() : PreferenceUtils.isFlagSet(AppContextHolder.getInstance().getContext(), "auto_audio_to_text_message");
    }

    /**
     * Needs both the feature flag and the IM config key "sender_msg_audio_auto_to_text_key"
     * (default false). It gates markAudioAutoToText.
     */
    public static boolean isSenderAutoToTextEnabled() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-166130431")) {
            return ((Boolean) surgeon.surgeon$dispatch("-166130431", new Object[0])).booleanValue();
        }
        return ChatFeatureFlags.isSenderAutoToTextSupported() && GaeaConfigInterface.getInstance().getBoolean(Module.IM.getValue(), "sender_msg_audio_auto_to_text_key", false);
    }

    /**
     * Only ever sets the flag to true; nothing here clears it.
     */
    public static void enableAutoToTextPreference() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "267363517")) {
            surgeon.surgeon$dispatch("267363517", new Object[0]);
        } else {
            PreferenceUtils.setFlag(AppContextHolder.getInstance().getContext(), "auto_audio_to_text_message", true);
        }
    }
}
