/*
 * Decides whether the signed-in user's own profile should be fetched from the network now, later
 * or not at all, and records when such a fetch happened. hitPolicyResult runs its checks in a
 * fixed order: no cached profile, allow-list flag, one-shot force flag, empty policy config, then
 * a timing check against a JSON policy. The timing check compares elapsedRealtime with the
 * timestamp that recordCurrentRequestMills stores in GrayFlagStore, so callers should record after
 * each fetch for the interval to take effect. A single eager instance serves all callers.
 */
package com.alibaba.android.user.policy;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.android.dingtalk.userbase.CurrentUserManager;
import com.alibaba.android.dingtalkbase.utils.StringUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

import unnamed.GrayFlagStore;
import unnamed.LogUtils;
import unnamed.ContactFeatureFlags;
import unnamed.ModuleInitializer;

/**
 * 用途: 控制 用户通过uid请求用户信息
 */
public class ProfileRequestPolicyManager implements Serializable {

    /**
     * Passed as both the tag and the first message argument of every trace log in this class.
     */
    public static final String TRACE_TAG = "ProfileReqPolicy";

    //单位换算的毫秒数
    private static final long UNIT_HOUR_TO_MILLS = 1000 * 60 * 60;
    private static final long UNIT_MINUTE_TO_MILLS = 1000 * 60;
    //SharedPreference Key
    private static final String KEY_SP_PROFILE_REQUEST = "key_sp_profile_get_by_uid_request";
    /**
     * 请求 uid 用户信息时，本地无缓存的情况
     */
    public static final long NO_CACHE = -1;
    /**
     * 白名单用户
     */
    public static final long IN_WHITE_LIST = -2;
    /**
     * 策略配置为空，直接请求
     */
    public static final long EMPTY_CONFIG = -3;
    /**
     * 命中错误配置
     */
    public static final long ERROR_CASE = -4;
    /**
     * 补偿时间超过配置时间
     */
    public static final long OVER_MAX_TIME = -5;
    /**
     * 无需请求
     */
    public static final long NO_REQ = -6;
    /**
     * 强制请求
     */
    public static final long FORCE = -7;

    /**
     * Created eagerly at class load, so the constructor's ModuleInitializer call runs once, the
     * first time this class is used.
     */
    private static final ProfileRequestPolicyManager mInstance = new ProfileRequestPolicyManager();

    private ProfileRequestPolicyManager() {
        ModuleInitializer.initialize();
    }

    /**
     * @return first : 是否立即发起网络请求
     * second : 特殊用途值，见上面的常量请求说明
     */
    public Pair<Boolean, Long> hitPolicyResult() {
        // Checks run in priority order, and the first match wins; a missing cache beats every
        // other rule.
        if (CurrentUserManager.getInstance().getCachedUserProfile() == null) {
            //本地无缓存，直接请求
            LogUtils.traceLog(TRACE_TAG, TRACE_TAG, "hitPolicyResult -> Request Immediately , isNoCache");
            return new Pair<>(true, NO_CACHE);
        }
        if (ContactFeatureFlags.isSelCacheWhiteEnabled()) {
            //如果在白名单中，直接请求
            LogUtils.traceLog(TRACE_TAG, TRACE_TAG, "hitPolicyResult -> Request Immediately , isInWhiteList");
            return new Pair<>(true, IN_WHITE_LIST);
        }
        // The force flag is one-shot: it is cleared before returning, so only the next call after
        // it is set gets FORCE.
        final boolean forceRefresh = GrayFlagStore.getBoolean("pref_key_profile_request_force_refresh", false);
        if (forceRefresh) {
            //单次强刷，清除标记后直接请求
            GrayFlagStore.putBoolean("pref_key_profile_request_force_refresh", false);
            return new Pair<>(true, FORCE);
        }
        String policyConfigJson = ContactFeatureFlags.getSelCachePolicyConfig();
        if (TextUtils.isEmpty(policyConfigJson)) {
            //策略缺失，直接请求
            LogUtils.traceLog(TRACE_TAG, TRACE_TAG, "hitPolicyResult -> Request Immediately, policyConfigJson is empty");
            return new Pair<>(true, EMPTY_CONFIG);
        }
        try {
            final JSONObject policyObject = JSON.parseObject(policyConfigJson);
            // getLongValue yields 0 for a missing key, so with both fields absent refreshInterval
            // and randomMinutes are 0 and any elapsed time leads to OVER_MAX_TIME; malformed JSON
            // throws and ends in ERROR_CASE.
            final long refreshIntervalHour = policyObject.getLongValue("refreshInterval");
            final long randomMinute = policyObject.getLongValue("randomMinute");

            final long refreshInterval = refreshIntervalHour * UNIT_HOUR_TO_MILLS;
            final long randomMinutes = randomMinute * UNIT_MINUTE_TO_MILLS;

            LogUtils.traceLog(TRACE_TAG, TRACE_TAG, StringUtils.concatValues("hitPolicyResult -> refreshIntervalHour: ",
                    refreshIntervalHour, " , randomMinute: ", randomMinute));

            //当前时间
            final long currentMills = SystemClock.elapsedRealtime();
            //上次时间
            long lastMills = GrayFlagStore.getLong(KEY_SP_PROFILE_REQUEST, 0L);
            //设备重启后 elapsedRealtime 归零，视为无记录
            if (lastMills > currentMills) lastMills = 0L;

            long timeGap = currentMills - lastMills;
            double diffMinutes = timeGap / (double) UNIT_MINUTE_TO_MILLS;

            LogUtils.traceLog(TRACE_TAG, TRACE_TAG, StringUtils.concatValues("hitPolicyResult -> currentMills: ",
                    currentMills, " , lastMills: ", lastMills, " , timeGapMinutes: ", diffMinutes));

            // Example with refreshInterval 24 and randomMinute 60: a 10 h gap falls through to
            // NO_REQ, a 24.5 h gap gives compensate 30 min, so (false, 1800000), and a 25.5 h gap
            // gives compensate 90 min, at least 60, so OVER_MAX_TIME.
            if (timeGap >= refreshInterval) {

                //补偿时间
                final long compensateMills = timeGap - refreshInterval;

                if (compensateMills >= randomMinutes) {
                    //已经超出补偿时间范围
                    LogUtils.traceLog(TRACE_TAG, TRACE_TAG, StringUtils.concatValues(
                            "hitPolicyResult ->Request Immediately, over randomMills, over minutes: ",
                            (compensateMills - randomMinutes) / (double) UNIT_MINUTE_TO_MILLS));
                    return new Pair<>(true, OVER_MAX_TIME);
                } else {
                    //在补偿时间范围内
                    final long randomLeftMills = randomMinutes - compensateMills;

                    LogUtils.traceLog(TRACE_TAG, TRACE_TAG, StringUtils.concatValues(
                            "hitPolicyResult -> Request Random, in randomMills, randomMinutes: ",
                            randomLeftMills / (double) UNIT_MINUTE_TO_MILLS));
                    // The second value here is a positive delay in milliseconds, not one of the
                    // negative codes, telling the caller how long until the random window closes.
                    return new Pair<>(false, randomLeftMills);
                }
            } else {
                // Only logs the remaining wait in hours; control then reaches the final NO_REQ
                // return.
                final long diffValueMills = refreshInterval - timeGap;
                double diffValueHours = diffValueMills / (double) UNIT_HOUR_TO_MILLS;
                //未到刷新时间，不请求
                LogUtils.traceLog(TRACE_TAG, TRACE_TAG, StringUtils.concatValues(
                        "hitPolicyResult -> Request Disable, in refreshIntervalMills, diff value Hours: ",
                        diffValueHours));
            }

        } catch (Exception e) {
            //异常情况，错误配置等
            LogUtils.traceLog(TRACE_TAG, TRACE_TAG, "hitPolicyResult -> Request Immediately, do exception");
            // Any exception while parsing or reading the policy falls back to an immediate
            // request, so a broken config never blocks fetching.
            return new Pair<>(true, ERROR_CASE);
        }
        //默认不请求
        return new Pair<>(false, NO_REQ);
    }

    /**
     * 记录当前请求的时间戳
     */
    public void recordCurrentRequestMills(final long uid) {
        // Only a request for the logged-in user's own positive uid is recorded; other uids leave
        // the stored timestamp unchanged.
        long currentLoginUid = CurrentUserManager.getInstance().getCurrentUid();
        if (uid > 0 && currentLoginUid > 0 && currentLoginUid == uid) {
            long currentMills = SystemClock.elapsedRealtime();

            LogUtils.traceLog(TRACE_TAG, TRACE_TAG, StringUtils.concatValues(
                    "hitPolicyResult -> recordCurrentRequestMills -> uid: ", currentLoginUid,
                    " , currentMills: ", currentMills));
            // Stored as elapsedRealtime, which hitPolicyResult compares against, so the interval
            // is measured in uptime rather than wall-clock time.
            GrayFlagStore.putLong(KEY_SP_PROFILE_REQUEST, currentMills);
        }
    }

    public static ProfileRequestPolicyManager getInstance() {
        return mInstance;
    }

    /**
     * Only logs the push type with the current uptime; it does not touch the stored request time
     * or affect the policy.
     */
    public void tracePushType(final int type) {
        final long currentMills = SystemClock.elapsedRealtime();
        LogUtils.traceLog(TRACE_TAG, TRACE_TAG, StringUtils.concatValues("hitPolicyResult -> recordPushHandle,",
                "currentMills: ", currentMills, " ,type: ", type));
    }
}
