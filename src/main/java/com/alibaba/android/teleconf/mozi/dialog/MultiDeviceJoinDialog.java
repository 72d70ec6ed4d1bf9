/*
 * Shows the dialogs that let a user who is already in a conference on another device either join
 * from this device as well or switch to it. The outcome goes back through a DDCallback<Boolean>:
 * true means join alongside the other devices, and false means switch or not join.
 * checkAndShowMultiClient reads the multi-device flag from the biz map and queries the
 * MultiDeviceJoin function details. It then builds a three-item action dialog through
 * buildActionDialog. If the flag is off, the service is missing, the query fails or no details
 * come back, it falls back to the simple switch dialog. The upgrade button sends the user either
 * to the model's conditional action (link, request or alert) or to PrivilegeHelper, depending on
 * the purchase-guide feature flag. Closing either dialog finishes the multi-client check activity
 * that hosts it.
 */
package com.alibaba.android.teleconf.mozi.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.mozisdk.conf.service.confrpc.RpcHelper;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziActionInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziFunctionActionRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziFunctionActionResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziFunctionDetailModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziListFunctionDetailsResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziPurchaseGuideModel;
import com.alibaba.android.mozisdk.mozi.idl.models.biz.MoziQueryFunctionDetailsModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfFunctionService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.android.teleconf.dialog.TeleCommonAlertDialog;
import com.alibaba.android.teleconf.mozi.activity.TeleConfMultiClientCheckActivity;
import com.alibaba.android.teleconf.mozi.activity.TeleConfMultiClientCheckActivityV2;
import com.alibaba.android.teleconf.mozi.biz.PrivilegeAction;
import com.alibaba.android.teleconf.mozi.biz.purchase.ConfBizFunction;
import com.alibaba.android.teleconf.mozi.template.UiTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.LogWriter;
import unnamed.ResourceUtils;
import unnamed.ActionItem;
import unnamed.ConfInfoHelper;
import unnamed.RingtoneStringIds;
import unnamed.ActivityUtils;
import unnamed.ConfError;
import unnamed.AttrResources;
import unnamed.LongStrings;
import unnamed.ToastNotifier;
import unnamed.MapUtils;
import unnamed.PrivilegeHelper;
import unnamed.ColorResources;
import unnamed.ConfFeatureFlags;
import unnamed.IntConverter;
import unnamed.FunctionAlertHelper;
import unnamed.StringUtils4;
import unnamed.ServiceLocator2;
import unnamed.ThemeColorUtils;
import unnamed.SpmTracker;

//CHECKSTYLE:ON

/**
 * 负责处理多端登录相关 dialog
 *
 */
public class MultiDeviceJoinDialog {
//CHECKSTYLE:OFF
    private static final String TAG = "MultiClientConfDialog";

    /**
     * Its channel tags the alerts raised by showAlertAction.
     */
    public static final ConfBizFunction multiDeviceJoinFunction = ConfBizFunction.MultiDeviceJoin;

    /**
     * Runs the conditional action stored under "multi_device_join" in the model. The action type
     * decides whether a link opens, a server request is sent, or an alert is shown. If the
     * service, the model, its action map or that entry is missing, the method only logs and
     * returns.
     */
    public static void handleFunctionAction(MoziFunctionDetailModel functionDetailModel, Context activity, String conferenceId) {
        MoziConfFunctionService service = ServiceLocator2.getService(MoziConfFunctionService.class);
        if (service == null) {
            log("doActionRequest no service");
            return;
        }
        if (functionDetailModel == null
                || functionDetailModel.conditionalActionInfo == null) {
            log("doActionRequest functionDetailModel or info is null");
            return;
        }
        MoziActionInfoModel actionInfo = functionDetailModel.conditionalActionInfo.get("multi_device_join");
        if (actionInfo == null) {
            log("doActionRequest actionInfoModel is null");
            return;
        }
        String type = actionInfo.actionType;
        // Switching on a null String throws NullPointerException, so a null type is mapped to "".
        // The empty string then falls through to the default branch and is logged as unknown.
        switch (type == null ? "" : type) {
            case ActionType.OPEN_LINK:
                openLinkAction(actionInfo, activity);
                break;
            case ActionType.ACTION_REQUEST:
                sendFunctionActionRequest(functionDetailModel, actionInfo, conferenceId, service);
                break;
            case ActionType.ALERT:
                showAlertAction(actionInfo, activity);
                break;
            default:
                DDLog.write(TAG, "Unknown action type: " + type);
                break;
        }
    }

    /**
     * actionInfo must not be null, because its alertInfo is read directly.
     */
    public static void showAlertAction(@NonNull MoziActionInfoModel actionInfo, Context activity) {
        FunctionAlertHelper.showAlert(activity, PrivilegeHelper.toAlertInfo(actionInfo.alertInfo), multiDeviceJoinFunction.getChannel());
    }

    /**
     * With the purchase-guide flag on, the server-supplied model drives the action. With it off,
     * the older PrivilegeAction path is used with an empty third argument.
     */
    public static void handleFunctionDetail(Context context, PrivilegeAction functionDetail, MoziFunctionDetailModel model, String conferenceId) {
        if (ConfFeatureFlags.isPurchaseGuideEnabled()) {
            handleFunctionAction(model, context, conferenceId);
        } else {
            PrivilegeHelper.handlePrivilegeAction(context, functionDetail, "");
        }
    }
//CHECKSTYLE:ON

    public static void openLinkAction(@NonNull MoziActionInfoModel info, Context activity) {
        //CHECKSTYLE:OFF
        String schema = info.mobileSchema == null ? info.schema : info.mobileSchema;
        // The mobile schema wins whenever it is non-null, and the generic schema is only a
        // fallback. The chosen value is handed to SpmTracker starting from the given context.
        SpmTracker.from(activity).to(schema);
        //CHECKSTYLE:ON
    }

    public static void sendFunctionActionRequest(@NonNull MoziFunctionDetailModel functionDetailModel,
                                                  @NonNull MoziActionInfoModel actionInfoModel,
                                                  String conferenceId,
                                                  @NonNull MoziConfFunctionService moziConfFunctionService) {
        // The request pairs the conference with the function id and with the action and attributes
        // from the action info. Each call gets a new request id.
        MoziFunctionActionRequestModel request = new MoziFunctionActionRequestModel();
        request.conferenceId = conferenceId;
        request.functionId = functionDetailModel.functionId;
        request.action = actionInfoModel.action;
        request.actionAttributes = actionInfoModel.attributes;
        request.requestId = RpcHelper.generateRequestIdV3();
        moziConfFunctionService.functionActionRequest(request, new RequestCallback<MoziFunctionActionResultModel>() {

            @Override
            public void onLoadSuccess(MoziFunctionActionResultModel moziFunctionActionResultModel) {
                // On success the server's alertMessage is shown as a toast. No callback reaches
                // the dialog's caller.
                ToastNotifier.getInstance().commonNotify(moziFunctionActionResultModel.alertMessage);
            }

            @Override
            public void onException(@Nullable String bizCode, @Nullable String msgInfo, @Nullable Throwable throwable) {
                // The failure is wrapped in a ConfError, logged under the same tag string, and
                // shown through ConfInfoHelper. The LWP-timeout string id is passed as its second
                // argument.
                ConfError call = ConfError.create(bizCode, msgInfo);
                DDLog.write("MultiClientConfDialog", "MoziConfFunctionService onFail by functionActionRequest: " + ConfError.describe(call));
                ConfInfoHelper.showError(call, RingtoneStringIds.dt_error_lwp_timeout);
            }
        });
    }
//CHECKSTYLE:OFF
    private static void showActionDialog(Context context,
                                         boolean isFreezeUserJoin,
                                         String oldDeviceName,
                                         PrivilegeAction unifiedFunction,
                                         boolean isOverMultiDeviceJoinMax,
                                         DDCallback<Boolean> callback,
                                         MoziFunctionDetailModel model,
                                         String conferenceId, String targetUserId) {
        // Thin private entry point used by the query callback; it forwards every argument
        // unchanged.
        buildActionDialog(context, isFreezeUserJoin, oldDeviceName, unifiedFunction, isOverMultiDeviceJoinMax, callback, model, conferenceId, targetUserId);
    }

    /**
     * Only the two multi-client check activities are finished; any other context is left open. The
     * two checks are independent instanceof tests.
     */
    private static void finishMultiClientActivity(Context context, DialogInterface dialog) {
        if (context instanceof TeleConfMultiClientCheckActivity) {
            ((TeleConfMultiClientCheckActivity) context).finish();
        }
        if (context instanceof TeleConfMultiClientCheckActivityV2) {
            ((TeleConfMultiClientCheckActivityV2) context).finish();
        }
    }

    /**
     * Builds the dialog from up to three independent flags, and the first one that holds decides
     * the first button. For example, with isOverMultiDeviceJoinMax true and isFreezeUserJoin also
     * true, the button is greyed and only shows the limit toast. If no flag holds and
     * unifiedFunction is null, the button gets no action assigned here.
     */
    public static void buildActionDialog(Context context,
                                          boolean isFreezeUserJoin,
                                          String oldDeviceName,
                                          PrivilegeAction unifiedFunction,
                                          boolean isOverMultiDeviceJoinMax,
                                          DDCallback<Boolean> callback,
                                          MoziFunctionDetailModel model,
                                          String conferenceId, String targetUserId) {
        // Returns silently, so the caller's callback is never invoked when the context is invalid.
        // The null check here is what lets reportJoinAllowed and reportSwitchCancelled call the
        // callback without checking it themselves.
        if (!ActivityUtils.isContextValid(context) || callback == null) {
            return;
        }
        MultiActionDialog.Builder builder = new MultiActionDialog.Builder(context);
        builder.setTitleRes(RingtoneStringIds.dt_mozi_rejoin_change_device_alert_title);
        // Runs after setTitleRes, so a title from the purchase guide replaces the default title.
        applyPurchaseGuide(model, builder, targetUserId);
        List<ActionItem> items = new ArrayList<>();
        ActionItem trimJoin = new ActionItem();
        String buttonContinue = ResourceUtils.getString(context, RingtoneStringIds.dt_conf_multi_client_multi_device_join_confirm);
        // With a device name such as "Pad", the label becomes the confirm text followed by
        // "(Pad)". With an empty or null name, the plain confirm text is used.
        trimJoin.text = !TextUtils.isEmpty(oldDeviceName) ? buttonContinue + "(" + oldDeviceName + ")" : buttonContinue;
        if (isOverMultiDeviceJoinMax) {
            trimJoin.textColor = ThemeColorUtils.getAttrColor(context, AttrResources.tele_ui_attr_common_level4_base, ColorResources.ui_common_level4_base_color);
            // Past the device limit the button is shown in the level-4 colour. It only tells the
            // user the limit is reached and never reports to the callback.
            trimJoin.action = () -> notifyDeviceLimitReached();
        } else if (isFreezeUserJoin) {
            trimJoin.textColor = ResourceUtils.getColor(context, ColorResources.ui_theme_primary1_color);
            trimJoin.action = () -> reportJoinAllowed(callback);
        } else if (null != unifiedFunction) {
            // The upgrade label is set first, so that applyPurchaseButton can then overwrite it
            // with the guide's button name when the guide is enabled.
            trimJoin.text = ResourceUtils.getString(context, RingtoneStringIds.dt_conf_multi_client_upgrade_multi_device_join);
            applyPurchaseButton(model, trimJoin);
            trimJoin.textColor = ResourceUtils.getColor(context, ColorResources.ui_theme_primary1_color);
            trimJoin.action = () -> handleUpgradeAction(context, unifiedFunction, model, conferenceId);
        }
        items.add(trimJoin);

        ActionItem leave = new ActionItem();
        leave.text = ResourceUtils.getString(context, RingtoneStringIds.dt_conf_multi_client_switch_device_join_confirm);
        // Switching devices reports false, the same result as not joining.
        leave.action = () -> reportSwitchCancelled(callback);
        items.add(leave);

        ActionItem cancel = new ActionItem();
        cancel.text = ResourceUtils.getString(context, RingtoneStringIds.dt_common_cancel);
        // Cancel has no action of its own, so choosing it does not invoke the callback.
        items.add(cancel);

        builder.setItems(items);
        // Whichever item closes the dialog, dismissal finishes the hosting check activity.
        builder.setOnDismissListener((dialog) -> {
            //弹窗关闭后手动关闭Activity
            finishMultiClientActivity(context, dialog);
        });
        builder.show();
    }

    /**
     * functionDetailModel must not be null, because it is dereferenced once the flag is on. The
     * guide's title and content are applied only when the feature flag is on and a guide is
     * present.
     */
    public static void applyPurchaseGuide(MoziFunctionDetailModel functionDetailModel, MultiActionDialog.Builder builder, String targetUserId) {
        if (!ConfFeatureFlags.isPurchaseGuideEnabled()) { return; }
        MoziPurchaseGuideModel guideInfo = functionDetailModel.purchaseGuideModel;
        if (guideInfo == null) {
            return;
        }
        setPurchaseTitle(builder, guideInfo);
        setPurchaseContent(builder, guideInfo, targetUserId);
    }

    /**
     * Same guards as applyPurchaseGuide. A present guide replaces the item text with its
     * buttonName.
     */
    public static void applyPurchaseButton(MoziFunctionDetailModel functionDetailModel, ActionItem item) {
        if (!ConfFeatureFlags.isPurchaseGuideEnabled()) { return; }
        MoziPurchaseGuideModel guideInfo = functionDetailModel.purchaseGuideModel;
        if (guideInfo == null) {
            return;
        }
        item.text = guideInfo.buttonName;
    }

    /**
     * The title is overridden only when contentMap exists and holds the alert-title key. Otherwise
     * the title set earlier stays.
     */
    public static void setPurchaseTitle(MultiActionDialog.Builder builder, MoziPurchaseGuideModel guideInfo) {
        Map<String, String> map = guideInfo.contentMap;
        if (map != null) {
            String title = map.get(ContentKeys.MULTI_DEVICE_JOIN_ALERT_TITLE);
            if (title != null) {
                builder.setTitle(title);
            }
        }
    }

    /**
     * 目标用户为当前用户时展示 content，否则展示 memberContent
     */
    public static void setPurchaseContent(MultiActionDialog.Builder builder, MoziPurchaseGuideModel guideInfo, String targetUserId) {
        long currentUserId = LongStrings.currentUid();
        // Example: if targetUserId converts to the same value as the current uid, the user is
        // asked about their own devices and sees content. Any other id sees memberContent.
        builder.setContent((IntConverter.toLong(targetUserId) == currentUserId ? guideInfo.content : guideInfo.memberContent));
    }

    /**
     * Simple confirm/cancel fallback. A null runnable or an invalid context means nothing is
     * shown.
     */
    public static void showSwitchClientDialog(Context context, String curTemplateName, String oldDeviceName, Runnable clientRunnable) {
        if (!ActivityUtils.isContextValid(context) || clientRunnable == null) {
            return;
        }
        log("showSwitchClient");
        TeleCommonAlertDialog.Builder builder = new TeleCommonAlertDialog.Builder(context);
        UiTemplate moziUiTemplate = UiTemplate.of(curTemplateName);
        // Without an old device name, the generic change-client hint is used. With one, the
        // continuity hint is formatted with that name.
        builder.setMessage((TextUtils.isEmpty(oldDeviceName) ?
                moziUiTemplate.getString(UiTemplate.UiTemplateKey.STRING_CHANGE_CLIENT_HINT) :
                moziUiTemplate.getString(UiTemplate.UiTemplateKey.STRING_CONTINUITY_CHANGE_CLIENT_HINT, oldDeviceName)))
                .setPositiveButton(RingtoneStringIds.dt_mozi_rejoin_change_device_alert_change_action, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The runnable runs before dismiss. Dismissal then finishes the activity,
                        // so the callback already has its answer by then.
                        clientRunnable.run();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(RingtoneStringIds.dt_common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only dismisses; clientRunnable is not run, so the callback hears
                        // nothing.
                        dialog.dismiss();
                    }
                }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Same finishing rule as finishMultiClientActivity, repeated inline for
                        // this dialog.
                        if (context instanceof TeleConfMultiClientCheckActivity) {
                            ((TeleConfMultiClientCheckActivity) context).finish();
                        }
                        if (context instanceof TeleConfMultiClientCheckActivityV2) {
                            ((TeleConfMultiClientCheckActivityV2) context).finish();
                        }
                    }
                })
                .show();
    }

    /**
     * bizId is parsed into a map, and the flag value is cast to String, so a non-String value
     * there would throw ClassCastException. Every fallback path shows the switch dialog, whose
     * confirm button reports false through callbackNotJoin.
     */
    public static void checkAndShowMultiClient(Context context, String bizId, String conferenceId, int onlineClientCount, DDCallback<Boolean> callback, String targetUserId) {
        Map<?, ?> bizMap = MapUtils.toMap(bizId);
        String unifiedFunctionProperties = (String) bizMap.get("has_multi_device_join_function");
        Runnable callbackNotJoin = () -> reportNotJoined(callback);
        logInfo("showMultiClient privilege " + unifiedFunctionProperties);
        // Only the exact value "1" counts as having the multi-device function. Missing, empty or
        // any other value falls back to the switch dialog.
        if (StringUtils4.isEmpty(unifiedFunctionProperties) || !"1".equals(unifiedFunctionProperties)) {
            //用户无权限直接提示
            showSwitchClientDialog(context, null, null, callbackNotJoin);
            return;
        }
        MoziConfFunctionService moziConfFunctionService = ServiceLocator2.getService(MoziConfFunctionService.class);
        if (moziConfFunctionService == null) {
            log("showMultiClient no service");
            //没有MoziConfFunctionService直接提示
            showSwitchClientDialog(context, null, null, callbackNotJoin);
            return;
        }

        // Asks only for the MultiDeviceJoin function, which is why only the first returned detail
        // is read below.
        MoziQueryFunctionDetailsModel model = new MoziQueryFunctionDetailsModel();
        model.requestId = RpcHelper.generateRequestIdV3();
        model.conferenceId = conferenceId;
        model.functionIds = new ArrayList<>();
        model.functionIds.add(ConfBizFunction.MultiDeviceJoin.getKey());
        moziConfFunctionService.queryFunctionDetails(model, new RequestCallback<MoziListFunctionDetailsResultModel>() {
            @Override
            public void onLoadSuccess(MoziListFunctionDetailsResultModel result) {
                if (null == result) {
                    logInfo("showMultiClient query function details success no result");
                    //没有返回结果直接提示
                    showSwitchClientDialog(context, null, null, callbackNotJoin);
                    return;
                }
                logInfo("showMultiClient query function details success");
                List<MoziFunctionDetailModel> functionDetails = result.functionDetailList;
                if (functionDetails == null || functionDetails.isEmpty()) {
                    logInfo("showMultiClient no function data");
                    showSwitchClientDialog(context, null, null, callbackNotJoin);
                    return;
                }
                MoziFunctionDetailModel info = functionDetails.get(0);
                // A status accepted by isStatusAvailable leads to a first button that reports
                // true, as long as the device limit is not exceeded.
                boolean isFreezeUserJoin = PrivilegeHelper.isStatusAvailable(info.status);
                int multiDeviceJoinMax = PrivilegeHelper.getMultiDeviceJoinMax(info);
                //超过设定上限，不能加入
                boolean isOverMultiDeviceJoinMax = multiDeviceJoinMax > 0 && onlineClientCount >= multiDeviceJoinMax;
                // The upgrade action comes from the list-level actionInfo, not from the detail. It
                // is built only when the status needs an upgrade.
                PrivilegeAction unifiedFunction = PrivilegeHelper.needUpgrade(info.status) ? PrivilegeHelper.toPrivilegeAction(result.actionInfo) : null;
                // decoratorText serves as the old device name in the first button's label.
                showActionDialog(context, isFreezeUserJoin, info.decoratorText, unifiedFunction, isOverMultiDeviceJoinMax, callback, info, conferenceId, targetUserId);
            }

            @Override
            public void onException(@Nullable String code, @Nullable String msg, @Nullable Throwable tr) {
                // Any query failure is logged with its code and message, and then falls back to
                // the switch dialog.
                logInfo("showMultiClient query function details failure " + code + " " + msg);
                //请求异常直接提示
                showSwitchClientDialog(context, null, null, callbackNotJoin);
            }
        });
    }

    /**
     * All logging in this class goes through LogWriter under TAG.
     */
    public static void log(String msg) {
        LogWriter.write(TAG, msg);
    }

    private static void logInfo(String msg) {
        log(msg);
    }

    /**
     * Key looked up in the purchase guide's contentMap for the dialog title.
     */
    private static class ContentKeys {
        private static final String MULTI_DEVICE_JOIN_ALERT_TITLE = "multi_device_join_alert_title";
    }

    /**
     * Values compared with MoziActionInfoModel.actionType in handleFunctionAction.
     */
    private static class ActionType {
        private static final String OPEN_LINK = "link";
        private static final String ACTION_REQUEST = "request";
        private static final String ALERT = "alert";
    }

    /**
     * Checks for null because checkAndShowMultiClient builds this runnable before anything has
     * checked the callback.
     */
    private static void reportNotJoined(DDCallback<Boolean> callback) {
        if (null != callback) {
            callback.onSuccess(false);
        }
    }

    /**
     * Used when the device limit is reached; it shows a toast only and leaves the callback
     * untouched.
     */
    private static void notifyDeviceLimitReached() {
        ToastNotifier.getInstance().commonNotify(RingtoneStringIds.dt_conf_multi_client_reach_multi_device_limit);
    }

    private static void reportJoinAllowed(DDCallback<Boolean> callback) {
        callback.onSuccess(true);
    }

    /**
     * Lets the lambda in buildActionDialog reach handleFunctionDetail with the captured values.
     */
    private static void handleUpgradeAction(Context context, PrivilegeAction unifiedFunction, MoziFunctionDetailModel model, String conferenceId) {
        handleFunctionDetail(context, unifiedFunction, model, conferenceId);
    }

    /**
     * No null check here; buildActionDialog has already returned early for a null callback.
     */
    private static void reportSwitchCancelled(DDCallback<Boolean> callback) {
        callback.onSuccess(false);
    }


    /**
     * Asks a user already in the conference on selfClientCount other devices whether to join here as
     * well: with the conference's multi-device licence ("multiClient" "1") the join may go on (the
     * callback hears true), or the user switches devices (false); without it the device limit is
     * reached and only switching is offered.
     */
    public static void show(Context context, Map<String, String> licenseMap, String conferenceId, int selfClientCount,
                            DDCallback<Boolean> callback, String creator) {
        boolean licensed = licenseMap != null && "1".equals(licenseMap.get("multiClient"));
        // A fresh model is passed because applyPurchaseGuide dereferences it. The creator acts as
        // the target user when choosing between content and memberContent. Licensed maps to the
        // freeze-join flag and unlicensed maps to over-limit, so the first button either reports
        // true or only shows the limit toast.
        buildActionDialog(context, licensed, null, null, !licensed, callback, new MoziFunctionDetailModel(), conferenceId, creator);
    }
}
