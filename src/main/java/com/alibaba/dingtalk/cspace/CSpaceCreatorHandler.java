/*
 * Resolves a creator's display name from an origin id and hands it to a CreatorUserListener.
 * requestUserNick answers at once from nickCache when it can. Otherwise it parses a numeric user
 * id, stores the listener in pendingListeners under the buildKey key, and asks ContactInterface
 * for the profile. The profile callback caches a name and calls postKeyMessage. The handler then
 * finds the pending listener by that key, strips the userType and userId suffix to recover the
 * origin id, and passes on the cached name.
 */
package com.alibaba.dingtalk.cspace;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.HashMap;

import unnamed.ApiListenerWrapper;

/**
 * 缓存钉盘创建人的昵称，并通过handler 异步回调
 *
 */
public class CSpaceCreatorHandler {
    /**
     * Each method reads this first. When InstrumentAPI.support accepts it for that method's id,
     * the call goes through surgeon$dispatch and the body below does not run.
     */
    private static transient ISurgeon $surgeonFlag;

    public static CSpaceCreatorHandler instance;

    /**
     * Keyed by origin id only, so a name cached for one request answers later requests whatever
     * their userType and userId. Only onDataReceived fills it, and nothing removes entries.
     */
    public HashMap<String, String> nickCache = new HashMap<String, String>();
    // origin id + userType + userId
    public HashMap<String, CreatorUserListener> pendingListeners = new HashMap<String, CreatorUserListener>();

    private CSpaceCreatorHandler() {
    }

    /**
     * Lazy singleton guarded by the class lock. The first call also builds the handler field, and
     * a no-argument Handler binds to the Looper of the thread that creates it, so handler
     * callbacks run on that thread.
     */
    public synchronized static CSpaceCreatorHandler getInstance() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1356524422")) {
            return (CSpaceCreatorHandler) surgeon.surgeon$dispatch("-1356524422", new Object[0]);
        }
        if (instance == null) {
            instance = new CSpaceCreatorHandler();
        }
        return instance;
    }

    /**
     * With an @, takes the digits between the last _ and the last @: pre_456@dom gives 456 and
     * 42@dom gives 42. With only a _, it takes what comes before the last _, so 789_2 gives 789.
     * Otherwise it parses the whole string. Null, non-numeric text, or a _ after the @ yields 0.
     */
    public static long parseUserId(String originId) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1686742668")) {
            return (Long) surgeon.surgeon$dispatch("1686742668", new Object[]{originId});
        }
        if (originId != null) {
            try {
                if (originId.contains("@")) {
                    int atIndex = originId.lastIndexOf("@");
                    int underscoreIndex = originId.lastIndexOf("_");
                    return Long.parseLong(originId.substring(underscoreIndex + 1, atIndex));
                } else if (originId.contains("_")) {
                    int lastIndex = originId.lastIndexOf("_");
                    return Long.parseLong(originId.substring(0, lastIndex));
                } else {
                    // 没有任何后缀
                    return Long.parseLong(originId);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }

    /**
     * For example, a_b with 1 and 5 gives a_b_1_5. The handler depends on the last two underscores
     * being the ones added here.
     */
    public final String buildKey(String originId, int userType, int userId) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1230698743")) {
            return (String) surgeon.surgeon$dispatch("1230698743", new Object[]{this, originId, userType, userId});
        }
        DDStringBuilder DDStringBuilder = new DDStringBuilder();
        DDStringBuilder.append(originId);
        DDStringBuilder.append("_");
        DDStringBuilder.append(userType);
        DDStringBuilder.append("_");
        DDStringBuilder.append(userId);
        return DDStringBuilder.toString();
    }

    /***
     * 拼出唯一obtain key createorid userType userid
     */
    public void requestUserNick(Context context, final String originId, final int userType, final int userId,
                                final CreatorUserListener listener) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-1834565624")) {
            surgeon.surgeon$dispatch("-1834565624", new Object[]{this, context, originId, userType, userId, listener});
            return;
        }
        if (TextUtils.isEmpty(originId)) {
            // 创建人id为空
            if (listener != null) {
                listener.getUserNick(null);
            }
            return;
        }
        // 判断下缓存直接返回
        if (nickCache.containsKey(originId)) {
            // Cache hits answer on the calling thread before this method returns, while misses
            // answer later through the handler.
            listener.getUserNick(nickCache.get(originId));
        } else {
            // A later request with the same origin id, userType and userId replaces the stored
            // listener, so only the latest one is called.
            pendingListeners.put(buildKey(originId, userType, userId), listener);
            // 将空间的创建者id 转换成用户id
            long fuid = parseUserId(originId);
            // A result of zero covers both a failed parse and a literal 0, and negative ids also
            // land in the else branch. Both are answered with null at once.
            if (fuid > 0) {
                if (context == null) {
                    listener.getUserNick(null);
                    return;
                }
                // Both callbacks route through postKeyMessage rather than calling the listener, so
                // delivery happens on the handler's thread.
                ApiEventListener profileListener = ApiListenerWrapper.wrap(new ApiEventListener<UserProfileObject>() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onException(String errorCode, String reason) {
                        ISurgeon listenerSurgeon = $surgeonFlag;
                        if (InstrumentAPI.support(listenerSurgeon, "1025425886")) {
                            listenerSurgeon.surgeon$dispatch("1025425886", new Object[]{this, errorCode, reason});
                            return;
                        }
                        // 获取用户信息失败
                        postKeyMessage(originId, userType, userId);
                    }

                    @Override
                    public void onProgress(Object object, int progress) {
                        ISurgeon listenerSurgeon = $surgeonFlag;
                        if (InstrumentAPI.support(listenerSurgeon, "1383000963")) {
                            listenerSurgeon.surgeon$dispatch("1383000963", new Object[]{this, object, progress});
                        }
                    }

                    @Override
                    public void onDataReceived(UserProfileObject data) {
                        ISurgeon listenerSurgeon = $surgeonFlag;
                        if (InstrumentAPI.support(listenerSurgeon, "2111707379")) {
                            listenerSurgeon.surgeon$dispatch("2111707379", new Object[]{this, data});
                            return;
                        }
                        // 返回对应的昵称，存缓存
                        if (data != null) {
                            String displayName = null;
                            // Only user types 1 and 2 try the organisation name. After that, alias
                            // wins over nick. If all are empty, nothing is cached and the listener
                            // gets null.
                            if (data.userType == 1 || data.userType == 2) {
                                displayName = ContactInterface.getInstance().getOrgUserName(data);
                            }
                            if (!TextUtils.isEmpty(displayName)) {
                                nickCache.put(originId, displayName);
                            } else {
                                if (!TextUtils.isEmpty(data.alias)) {
                                    nickCache.put(originId, data.alias);
                                } else if (!TextUtils.isEmpty(data.nick)) {
                                    nickCache.put(originId, data.nick);
                                }
                            }
                        }
                        // This is posted even when data is null, so every answered request still
                        // reaches its pending listener.
                        postKeyMessage(originId, userType, userId);
                    }
                }, context);
                ContactInterface.getInstance().requestUserProfile(fuid, profileListener);
            } else {
                listener.getUserNick(null);
            }
        }
    }

    public Handler handler = new Handler() {
        private static transient ISurgeon $surgeonFlag;

        @Override
        public void handleMessage(Message msg) {
            ISurgeon surgeon = $surgeonFlag;
            if (InstrumentAPI.support(surgeon, "-129473808")) {
                surgeon.surgeon$dispatch("-129473808", new Object[]{this, msg});
                return;
            }
            super.handleMessage(msg);
            switch (msg.what) {
            case 101:
                String key = (String)msg.obj;
                if (!TextUtils.isEmpty(key) && pendingListeners != null && pendingListeners.containsKey(key)) {
                    CreatorUserListener iownerSelectListener = pendingListeners.get(key);
                    if (iownerSelectListener == null) {
                        return;
                    }
                    // key 以 "_userType_userId" 结尾，origin id 本身可能含有 "_"
                    int index = key.lastIndexOf("_");
                    // Steps back to the second-to-last underscore. In a_b_1_5 the last one is at
                    // index 5 and the previous at 3, so the origin id is a_b with its own
                    // underscore intact.
                    if (index > 0) {
                        index = key.lastIndexOf("_", index - 1);
                    }
                    if (index > 0 && nickCache != null) {
                        String oldCreatorId = key.substring(0, index);
                        iownerSelectListener.getUserNick(nickCache.get(oldCreatorId));
                    }

                    // The entry is removed after the callback, so a repeated message for the same
                    // key finds nothing and is ignored.
                    pendingListeners.remove(key);
                }

            default:
                break;
            }
        }
    };

    /**
     * Rebuilds the key that requestUserNick registered, so the handler can match it. Message code
     * 101 is the only one handleMessage acts on.
     */
    public final void postKeyMessage(String originId, int userType, int userId) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "1909189680")) {
            surgeon.surgeon$dispatch("1909189680", new Object[]{this, originId, userType, userId});
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = 101;
        msg.obj = buildKey(originId, userType, userId);
        handler.sendMessage(msg);
    }

    /**
     * The name is null when the origin id is empty or unparsable, the context is missing, or no
     * name was found.
     */
    public interface CreatorUserListener {
        void getUserNick(String nickName);
    }
}
