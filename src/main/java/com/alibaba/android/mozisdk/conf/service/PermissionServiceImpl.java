/*
 * Sends conference permission operations (invite, agree, apply, cancel and reject) to the remote
 * MoziPermissionAppService, and passes member permission changes on to registered listeners. Each
 * outgoing operation follows the same path: look up the remote service, reject an empty key list,
 * fill a request model with the bound session's conference id, then map the remote reply onto the
 * caller's DDCallback through CallbackDispatcher. The cancel, reject, abandon and remove
 * operations all go through cancelPermission and differ only in the users they target, the
 * subState number and the optional forbiddenReApply flag. The session is stored by attachSession
 * through bindSession, and every operation reads it, so attaching must come first. Incoming
 * changes arrive through per-member listeners installed by bindSession and are fanned out by
 * dispatchPermissionChange.
 */
package com.alibaba.android.mozisdk.conf.service;

import android.content.Context;

import androidx.annotation.NonNull;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.UserAgent;
import com.alibaba.android.mozisdk.conf.service.lazy.ServiceLoadRestrict;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziAcknowledgeUserPermissionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziApplyUserPermissionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziCancelUserPermissionModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziConfCommonResult;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziInviteUserPermissionModel;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziPermissionAppService;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.RequestCallback;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import unnamed.ConfInfoConverter;
import unnamed.PermissionInfo;
import unnamed.CollectionUtils;
import unnamed.BaseConfService;
import unnamed.ConfError;
import unnamed.CallbackDispatcher;
import unnamed.ServiceLocator;

@ServiceEngineRestrict(ServiceEngineRestrict.Scope.ALL)
@ServiceLoadRestrict(ServiceLoadRestrict.LoadScope.PRE)
public class PermissionServiceImpl extends BaseConfService implements PermissionService {

    private static final String TAG = "PermissionServiceImpl";

    /**
     * Receivers of every member permission change, kept in registration order; add and remove lock
     * on this list, and add keeps each listener at most once.
     */
    public List<PermissionListener> permissionListeners = new LinkedList<>();

    /**
     * Set by bindSession; every request takes its roomId from here, and the self-targeted
     * operations also read the local member's agent.
     */
    public IConfSession session;

    @Override
    public void attachSession(@NonNull Context c, @NonNull IConfSession session) {
        // The base class attaches first, then bindSession stores the session and hooks the member
        // listeners.
        super.attachSession(c, session);
        bindSession(session);
    }

    @Override
    public void invitePermission(List<UserAgent> users, List<String> permissionKey, DDCallback callback) {
        // Passes autoAck as null, so the request model's autoAck stays null rather than being set
        // to true or false.
        invitePermission(users, permissionKey, null, callback);
    }

    @Override
    public void invitePermission(List<UserAgent> users, List<String> permissionKey, Boolean autoAck, DDCallback callback) {
        DDLog.info(TAG, "invite permission " + permissionKey);
        MoziPermissionAppService service = ServiceLocator.getService(MoziPermissionAppService.class);
        if (service == null) {
            CallbackDispatcher.notifyFail(callback, ConfError.internal("MoziPermissionAppService not found"));
            return;
        }
        if (CollectionUtils.isEmpty(permissionKey)) {
            CallbackDispatcher.notifyFail(callback, ConfError.paramError("empty permissions"));
            return;
        }
        MoziInviteUserPermissionModel moziInviteUserPermissionModel = new MoziInviteUserPermissionModel();
        moziInviteUserPermissionModel.roomId = session.getConfId();
        moziInviteUserPermissionModel.permissionKeys = permissionKey;
        // Copied as given, including null, unlike requestPermission, whose primitive ack always
        // sets a value.
        moziInviteUserPermissionModel.autoAck = autoAck;
        // Converts every target UserAgent into the permission-user form the request model expects.
        moziInviteUserPermissionModel.users = ConfInfoConverter.toPermissionUsers(users);
        service.inviteUserPermission(moziInviteUserPermissionModel, new RequestCallback<MoziConfCommonResult>() {
            @Override
            public void onLoadSuccess(MoziConfCommonResult result) {
                // A null result counts as a failure even though the transport reported success; on
                // real success the caller always receives null, never the result object.
                if (result == null) {
                    CallbackDispatcher.notifyFail(callback, ConfError.internal("invalid response"));
                    return;
                }
                DDLog.info(TAG, "invite permission " + permissionKey + " success " );
                CallbackDispatcher.notifySuccess(callback, null);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                // The remote code and reason become a ConfError, which is logged and forwarded to
                // the caller unchanged.
                ConfError error = ConfError.fromCode(code, reason);
                DDLog.error(TAG, "invite request permission " + permissionKey + " failed: " + ConfError.describe(error));
                CallbackDispatcher.notifyFail(callback, error);
            }
        });
    }

    @Override
    public void cancelInvitePermission(List<UserAgent> users, List<String> permissionKey, DDCallback callback) {
        DDLog.info(TAG, "cancel invite permission " + permissionKey);
        // The wrapping callback only adds logging: it forwards the error as is and reports success
        // with null, dropping the value it receives.
        cancelPermission(users, permissionKey, 2, null, new DDCallback() {
            @Override
            public void onFail(ConfError error) {
                DDLog.info(TAG, "cancel invite permission " + permissionKey + " failed");
                CallbackDispatcher.notifyFail(callback, error);
            }

            @Override
            public void onSuccess(Object o) {
                DDLog.info(TAG, "cancel invite permission " + permissionKey + " success " );
                CallbackDispatcher.notifySuccess(callback, null);
            }
        });
    }

    @Override
    public void rejectInvitePermission(List<String> permissionKey, DDCallback callback) {
        DDLog.info(TAG, "reject invite permission " + permissionKey);
        cancelPermission(Arrays.asList(session.getSelf().getAgent()), permissionKey, 4, null, new DDCallback() {
            @Override
            public void onFail(ConfError error) {
                DDLog.error(TAG, "reject invite request permission " + permissionKey + " failed: " + ConfError.describe(error));
                CallbackDispatcher.notifyFail(callback, error);
            }

            @Override
            public void onSuccess(Object o) {
                DDLog.info(TAG, "reject invite permission " + permissionKey + " success " );
                CallbackDispatcher.notifySuccess(callback, null);
            }
        });
    }

    @Override
    public void agreeInvitePermission(List<String> permissionKey, DDCallback callback) {
        DDLog.info(TAG, "agree invite permission " + permissionKey);
        MoziPermissionAppService service = ServiceLocator.getService(MoziPermissionAppService.class);
        if (service == null) {
            CallbackDispatcher.notifyFail(callback, ConfError.internal("MoziPermissionAppService not found"));
            return;
        }
        if (CollectionUtils.isEmpty(permissionKey)) {
            CallbackDispatcher.notifyFail(callback, ConfError.paramError("empty permissions"));
            return;
        }
        MoziAcknowledgeUserPermissionModel moziAcknowledgeUserPermissionModel = new MoziAcknowledgeUserPermissionModel();
        moziAcknowledgeUserPermissionModel.roomId = session.getConfId();
        moziAcknowledgeUserPermissionModel.permissionKeys = permissionKey;
        // A one-element list holding only the local agent, converted singly with toPermissionUser.
        moziAcknowledgeUserPermissionModel.users = Arrays.asList(ConfInfoConverter.toPermissionUser(session.getSelf().getAgent()));
        service.acknowledgeUserPermission(moziAcknowledgeUserPermissionModel, new RequestCallback<MoziConfCommonResult>() {
            @Override
            public void onLoadSuccess(MoziConfCommonResult result) {
                if (result == null) {
                    CallbackDispatcher.notifyFail(callback, ConfError.internal("invalid response"));
                    return;
                }
                DDLog.info(TAG, "agree invite permission " + permissionKey + " success " );
                CallbackDispatcher.notifySuccess(callback, null);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                ConfError error = ConfError.fromCode(code, reason);
                DDLog.error(TAG, "agree invite request permission " + permissionKey + " failed: " + ConfError.describe(error));
                CallbackDispatcher.notifyFail(callback, error);
            }
        });
    }

    @Override
    public void requestPermission(List<String> permissionKey, boolean ack, @NonNull Map<String, String> attributes, DDCallback callback) {
        DDLog.info(TAG, "request permission " + permissionKey);
        MoziPermissionAppService service = ServiceLocator.getService(MoziPermissionAppService.class);
        if (service == null) {
            // A missing service is reported before the key check, just as in the other operations.
            CallbackDispatcher.notifyFail(callback, ConfError.internal("MoziConfAppService not found"));
            return;
        }
        if (CollectionUtils.isEmpty(permissionKey)) {
            CallbackDispatcher.notifyFail(callback, ConfError.paramError("empty permissions"));
            return;
        }
        MoziApplyUserPermissionModel moziApplyUserPermissionModel = new MoziApplyUserPermissionModel();
        moziApplyUserPermissionModel.roomId = session.getConfId();
        moziApplyUserPermissionModel.permissionKeys = permissionKey;
        // ack is a primitive, so autoAck is always set explicitly to true or false here.
        moziApplyUserPermissionModel.autoAck = ack;
        moziApplyUserPermissionModel.attributes = attributes;
        moziApplyUserPermissionModel.users = Arrays.asList(ConfInfoConverter.toPermissionUser(session.getSelf().getAgent()));
        service.applyUserPermission(moziApplyUserPermissionModel, new RequestCallback<MoziConfCommonResult>() {
            @Override
            public void onLoadSuccess(MoziConfCommonResult result) {
                if (result == null) {
                    CallbackDispatcher.notifyFail(callback, ConfError.internal("invalid response"));
                    return;
                }
                DDLog.info(TAG, "request permission " + permissionKey + " success " );
                CallbackDispatcher.notifySuccess(callback, null);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                ConfError error = ConfError.fromCode(code, reason);
                DDLog.error(TAG, "request permission " + permissionKey + " failed: " + ConfError.describe(error));
                CallbackDispatcher.notifyFail(callback, error);
            }
        });
    }

    @Override
    public void abandonPermission(List<String> permissionKey, DDCallback callback) {
        DDLog.info(TAG, "abandon permission " + permissionKey);
        cancelPermission(Arrays.asList(session.getSelf().getAgent()), permissionKey, 1, null, new DDCallback() {
            @Override
            public void onFail(ConfError error) {
                DDLog.info(TAG, "abandon permission " + permissionKey + " failed");
                CallbackDispatcher.notifyFail(callback, error);
            }

            @Override
            public void onSuccess(Object o) {
                DDLog.info(TAG, "abandon permission " + permissionKey + " success " );
                CallbackDispatcher.notifySuccess(callback, null);
            }
        });
    }

    @Override
    public void cancelRequestPermission(List<String> permissionKey, DDCallback callback) {
        DDLog.info(TAG, "cancel request permission " + permissionKey);
        cancelPermission(Arrays.asList(session.getSelf().getAgent()), permissionKey, 1, null, new DDCallback() {
            @Override
            public void onFail(ConfError error) {
                DDLog.error(TAG, "cancel request permission " + permissionKey + " failed: " + ConfError.describe(error));
                CallbackDispatcher.notifyFail(callback, error);
            }

            @Override
            public void onSuccess(Object o) {
                DDLog.info(TAG, "cancel request permission " + permissionKey + " success " );
                CallbackDispatcher.notifySuccess(callback, null);
            }
        });
    }

    @Override
    public void rejectRequestPermission(List<UserAgent> users, List<String> permissionKey, DDCallback callback) {
        DDLog.info(TAG, "reject request permission " + permissionKey);
        cancelPermission(users, permissionKey, 3, null, new DDCallback() {
            @Override
            public void onFail(ConfError error) {
                DDLog.error(TAG, "reject request permission " + permissionKey + " failed: " + ConfError.describe(error));
                CallbackDispatcher.notifyFail(callback, error);
            }

            @Override
            public void onSuccess(Object o) {
                DDLog.info(TAG, "reject request permission " + permissionKey + " success " );
                CallbackDispatcher.notifySuccess(callback, null);
            }
        });
    }

    @Override
    public void rejectRequestPermissionAndNoReApply(List<UserAgent> users, List<String> permissionKeys, boolean reject, DDCallback callback) {
        DDLog.logParts(TAG, "reject request no reApply permission: ", permissionKeys, "; forbiddenReApply: ", reject);
        cancelPermission(users, permissionKeys, 3, reject, new DDCallback() {
            @Override
            public void onFail(ConfError error) {
                DDLog.error(TAG, "reject request no reApply permission " + permissionKeys + " failed: " + ConfError.describe(error));
                CallbackDispatcher.notifyFail(callback, error);
            }

            @Override
            public void onSuccess(Object o) {
                DDLog.info(TAG, "reject request no reApply permission " + permissionKeys + " success " );
                CallbackDispatcher.notifySuccess(callback, null);
            }
        });
    }

    @Override
    public void removePermission(List<UserAgent> users, List<String> permissionKey, DDCallback callback) {
        DDLog.info(TAG, "remove permission " + permissionKey);
        cancelPermission(users, permissionKey, 2, null, new DDCallback() {
            @Override
            public void onFail(ConfError error) {
                DDLog.info(TAG, "remove permission " + permissionKey + " failed");
                CallbackDispatcher.notifyFail(callback, error);
            }

            @Override
            public void onSuccess(Object o) {
                DDLog.info(TAG, "remove permission " + permissionKey + " success " );
                CallbackDispatcher.notifySuccess(callback, null);
            }
        });
    }

    /**
     * Shared path for every cancel-style operation. It runs the service check, then the empty-key
     * check, then builds and sends one cancelUserPermission request. Callers choose the targets,
     * subState and forbiddenReApply, and wrap the callback to add their own logging.
     */
    public final void cancelPermission(List<UserAgent> users, List<String> permissionKey, int subState, Boolean forbiddenReApply, DDCallback callback) {
        DDLog.info(TAG, "cancel permission " + permissionKey);
        MoziPermissionAppService service = ServiceLocator.getService(MoziPermissionAppService.class);
        if (service == null) {
            CallbackDispatcher.notifyFail(callback, ConfError.internal("MoziPermissionAppService not found"));
            return;
        }
        if (CollectionUtils.isEmpty(permissionKey)) {
            CallbackDispatcher.notifyFail(callback, ConfError.paramError("empty permissions"));
            return;
        }
        MoziCancelUserPermissionModel moziCancelUserPermissionModel = new MoziCancelUserPermissionModel();
        moziCancelUserPermissionModel.roomId = session.getConfId();
        moziCancelUserPermissionModel.permissionKeys = permissionKey;
        // Targets come straight from the caller; the self-targeted callers pass a one-element list
        // holding the local agent.
        moziCancelUserPermissionModel.users = ConfInfoConverter.toPermissionUsers(users);
        // Values passed by callers: 1 from abandonPermission and cancelRequestPermission, 2 from
        // cancelInvitePermission and removePermission, 3 from both reject-request methods, 4 from
        // rejectInvitePermission.
        moziCancelUserPermissionModel.subState = subState;
        // Null leaves the model's field at its initial value; only
        // rejectRequestPermissionAndNoReApply ever passes a non-null flag.
        if (forbiddenReApply != null) {
            moziCancelUserPermissionModel.forbiddenReApply = forbiddenReApply;
        }
        service.cancelUserPermission(moziCancelUserPermissionModel, new RequestCallback<MoziConfCommonResult>() {
            @Override
            public void onLoadSuccess(MoziConfCommonResult result) {
                if (result == null) {
                    CallbackDispatcher.notifyFail(callback, ConfError.internal("invalid response"));
                    return;
                }
                DDLog.info(TAG, "cancel permission " + permissionKey + " success " );
                CallbackDispatcher.notifySuccess(callback, null);
            }

            @Override
            public void onException(String code, String reason, Throwable throwable) {
                ConfError error = ConfError.fromCode(code, reason);
                DDLog.error(TAG, "cancel permission " + permissionKey + " failed: " + ConfError.describe(error));
                CallbackDispatcher.notifyFail(callback, error);
            }
        });
    }

    @Override
    public void addPermissionListener(PermissionListener listener) {
        synchronized (permissionListeners) {
            // Null listeners and ones already registered are ignored, so each listener gets each
            // change only once.
            if (listener != null && !permissionListeners.contains(listener)) {
                permissionListeners.add(listener);
            }
        }
    }

    @Override
    public void removePermissionListener(PermissionListener listener) {
        synchronized (permissionListeners) {
            // Null is ignored, and removing a listener that was never added leaves the list
            // unchanged.
            if (listener != null) {
                permissionListeners.remove(listener);
            }
        }
    }

    /**
     * Stores the session, registers one member listener for later events, then watches every
     * member in the current list. Each member therefore gets a permission watcher, whether it is
     * in the list at bind time or is reported later through onMemberAdd.
     */
    public final void bindSession(@NonNull IConfSession session) {
        this.session = session;
        session.addMemberListener(new IConfSession.MemberListener() {
            @Override
            public void onMemberStateChange(ConfMember.StateChangeEvent action) {
                // Events with no member are dropped, because the speaker lookup below needs one.
                if (action == null || action.getMember() == null) {
                    return;
                }
                // A role or attendance change re-announces the member's current speaker permission
                if (action.getStateType() == ConfMember.StateType.Role || action.getStateType() == ConfMember.StateType.Attend) {
                    PermissionInfo speaker = action.getMember().getPermissionInfo("dingtalk_speaker_permission");
                    if (speaker != null) {
                        // Old and new are the same object, so listeners see the member's current
                        // speaker permission again rather than a real before-and-after change;
                        // members without that permission produce no event.
                        dispatchPermissionChange(action.getMember(), "dingtalk_speaker_permission", speaker, speaker);
                    }
                }
            }

            @Override
            public void onMemberAdd(ConfMember member) {
                watchMemberPermissions(member);
            }

            @Override
            public void onMemberRemove(ConfMember member) {
            }
        });
        // Walks the list returned for a null argument and gives each member the same watcher that
        // onMemberAdd gives later arrivals.
        for (ConfMember member : this.session.getMemberList(null)) {
            watchMemberPermissions(member);
        }
    }

    /**
     * Skips null members; each call attaches a new listener that forwards the member along with
     * every change reported for it.
     */
    public final void watchMemberPermissions(ConfMember member) {
        if (member != null) {
            member.addPermissionListener(new ConfMember.PermissionChangeListener() {
                @Override
                public void onPermissionChange(String permissionKey, PermissionInfo oldPermission, PermissionInfo newPermission) {
                    dispatchPermissionChange(member, permissionKey, oldPermission, newPermission);
                }
            });
        }
    }

    /**
     * Logs the old and new state strings, then calls each non-null listener in registration order,
     * synchronously, on whichever thread reported the change.
     */
    public final void dispatchPermissionChange(ConfMember member, String permissionKey, PermissionInfo oldPermission, PermissionInfo newPermission) {
        // Only the state strings are logged; a missing PermissionInfo is logged as null, while the
        // listeners still receive the full objects, which may be null.
        String ostate = oldPermission == null ? null : oldPermission.state;
        String nstate = newPermission == null ? null : newPermission.state;
        DDLog.info(TAG, "permission change " + member.getUid() + ", permission = " + permissionKey + ", old = " + ostate + ", new = " + nstate);
        List<PermissionListener> snapshot;
        synchronized (permissionListeners) {
            snapshot = new LinkedList<>(permissionListeners);
        }
        for (PermissionListener listener : snapshot) {
            if (listener != null) {
                listener.onMemberPermissionChange(member, permissionKey, oldPermission, newPermission);
            }
        }
    }

}
