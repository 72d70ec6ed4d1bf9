package com.alibaba.android.teleconf.mozi.activity;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.bizframework.ipc.IApiEventListener;
import com.alibaba.android.mozisdk.conf.IConfSession;

/**
 * The video conference screen: creating, joining (pre-join, waiting room) or the running conference.
 * It shows the conference it is opened with.
 */
public class TeleVideoConfActivity extends FragmentActivity
        implements com.alibaba.android.teleconf.mozi.fragment.TeleVideoConfCreateFragmentV3.FragmentCallback,
        com.alibaba.android.teleconf.mozi.fragment.IFragmentProxy {
    public static final String EXTRA_CREATE = "create_conf_intent";
    public static final String EXTRA_JOIN = "join_conf_intent";

    public static Class<? extends Activity> getConfActivityClass(IConfSession session) {
        return TeleVideoConfActivity.class;
    }

    public static void startCreateConf(Context context, CreateConfIntent createConfIntent) {
        if (!createConfIntent.needPreCreate) {
            createAtOnce(context, createConfIntent);
            return;
        }
        start(context, new Intent(context, TeleVideoConfActivity.class).putExtra(EXTRA_CREATE, (java.io.Serializable) createConfIntent));
    }

    /**
     * A call or conference asked for without a create page starts at once: the single video talk as the audio
     * one does, any other as the create page's start creates it; the running page opens and the callback hears
     * its id or the failure.
     */
    private static void createAtOnce(Context context, CreateConfIntent createConfIntent) {
        if ("single_talk".equals(createConfIntent.bizType)) {
            unnamed.ConfCreateNavigator.getInstance().createSingleTalk(context, createConfIntent);
            return;
        }
        IApiEventListener callback = createConfIntent.createCallback instanceof IApiEventListener ? (IApiEventListener) createConfIntent.createCallback : null;
        unnamed.ConfActivator.activateBlankConf(null, unnamed.JoinRequestFactory.buildCreateRequest(createConfIntent), new unnamed.ActivateCallback() {
            @Override
            public void onActivated() {
                startCurrentConf(context, null);
            }

            @Override
            public void onSuccess(Object result) {
                if (callback != null) {
                    callback.onDataReceived(((IConfSession) result).getConfId());
                }
            }

            @Override
            public void onFail(unnamed.ConfError error) {
                unnamed.ConfInfoHelper.showError(error, unnamed.RingtoneStringIds.dt_mozi_make_call_failed_tips);
                if (callback != null) {
                    callback.onException(error.getCode(), error.getMessage());
                }
            }
        });
    }

    public static void startJoinConf(Context context, JoinConfIntent joinConfIntent) {
        start(context, new Intent(context, TeleVideoConfActivity.class).putExtra(EXTRA_JOIN, joinConfIntent));
    }

    public static void startCurrentConf(Context context, Bundle extras) {
        Intent intent = new Intent(context, TeleVideoConfActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        Object create = getIntent().getSerializableExtra(EXTRA_CREATE);
        Object join = getIntent().getSerializableExtra(EXTRA_JOIN);
        if (create instanceof CreateConfIntent) {
            CreateConfIntent c = (CreateConfIntent) create;
            if (c.needPreCreate) {
                // The create page: the conference is previewed, then created on start.
                android.widget.FrameLayout content = new android.widget.FrameLayout(this);
                content.setId(android.R.id.primary);
                setContentView(content);
                // a turned (relaunched) page gets its fragment back into the container from the saved state
                if (savedInstanceState == null) getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.primary, com.alibaba.android.teleconf.mozi.fragment.TeleVideoConfCreateFragmentV3
                                .newInstance(unnamed.JoinRequestFactory.buildCreateRequest(c), c))
                        .commitNow();
                return;
            }
            text.setText("create " + (c.bizType != null ? c.bizType : c.confType) + " " + c.calleeList);
        } else if (join instanceof JoinConfIntent) {
            JoinConfIntent j = (JoinConfIntent) join;
            if (j.needPreJoin && !j.needWaitingRoom) {
                android.widget.FrameLayout content = new android.widget.FrameLayout(this);
                content.setId(android.R.id.primary);
                setContentView(content);
                if (savedInstanceState == null) getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.primary, com.alibaba.android.teleconf.mozi.v3.conf.pre.TeleVideoConfPreJoinFragmentV5.newInstance(j))
                        .commitNow();
                return;
            }
            text.setText((j.needWaitingRoom ? "waiting room " : j.needPreJoin ? "pre-join " : "join ")
                    + (j.confId != null ? j.confId : j.roomCode));
        } else if (com.alibaba.android.mozisdk.ConfEngine.getInstance() != null
                && com.alibaba.android.mozisdk.ConfEngine.getInstance().getCurrentSession() != null) {
            // The running conference: its top float over the page, its members below.
            android.widget.LinearLayout page = new android.widget.LinearLayout(this);
            page.setOrientation(android.widget.LinearLayout.VERTICAL);
            android.widget.FrameLayout content = new android.widget.FrameLayout(this);
            content.setId(android.R.id.primary);
            // the main video's stage: dark, as the float's white texts need (the engine draws no frames here)
            content.setBackgroundColor(android.graphics.Color.BLACK);
            page.addView(content);
            setContentView(page);
            if (savedInstanceState == null) getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.primary, new com.alibaba.android.teleconf.mozi.v3.conf.running.floatfragment.MoziVideoConfRunningTopFloatFragment())
                    .commitNow();
            attachSession(com.alibaba.android.mozisdk.ConfEngine.getInstance().getCurrentSession(), page);
            return;
        } else {
            text.setText("current conference");
        }
        setContentView(text);
    }

    // The running conference's helpers: this screen attaches them to the session and lets them go.
    private final unnamed.TeleConfAntiFraudReceiver antiFraudReceiver = new unnamed.TeleConfAntiFraudReceiver();
    private final unnamed.TeleConfStatusBroadcaster statusBroadcaster = new unnamed.TeleConfStatusBroadcaster();
    private final unnamed.AsrPermissionBehavior asrPermissionBehavior = new unnamed.AsrPermissionBehavior();
    private IConfSession attached;

    private void attachSession(IConfSession session, android.widget.LinearLayout page) {
        attached = session;
        // with no video chosen for it, the main screen shows this device's own
        com.alibaba.android.teleconf.mozi.node.LargeScreenNodeSelector screens = com.alibaba.android.teleconf.mozi.node.LargeScreenNodeSelector.getInstance(session);
        if (screens.getScreenNode(com.alibaba.android.teleconf.mozi.node.LargeScreenNodeSelector.Screen.Screen1) == null) {
            screens.setScreenNode(com.alibaba.android.teleconf.mozi.node.LargeScreenNodeSelector.Screen.Screen1, new com.alibaba.android.mozisdk.conf.MemberNode(session.getSelf()));
        }
        antiFraudReceiver.attach(session);
        statusBroadcaster.setSession(session);
        asrPermissionBehavior.attach(session);
        if (unnamed.ConfFeatureFlags.isMoziDoorGuardEnabled()) {
            // shown when the door guard's guest is to be let in
            new unnamed.GuestControlBar().attach(page, session);
        }
        // each row shows its member's mic and camera as they change
        memberStateListener = event -> runOnUiThread(() -> listMembers(page));
        listMembers(page);
        // the members change as the server lists them (invited, called off)
        membersListener = members -> runOnUiThread(() -> listMembers(page));
        session.addBatchMemberListener(membersListener);
        // the page closes when its conference ends, for whatever cause
        endListener = (oldState, newState) -> {
            if (newState == IConfSession.ConfState.Ended) {
                runOnUiThread(() -> showEndPage(session));
            }
        };
        session.addConfStateListener(endListener);
    }

    private IConfSession.BatchMemberListener membersListener;
    private IConfSession.ConfStateListener endListener;
    private com.alibaba.android.mozisdk.conf.ConfMember.StateChangeListener memberStateListener;
    private final java.util.List<android.view.View> memberRows = new java.util.ArrayList<>();

    /** A row for each of the conference's members, in place of the rows shown before. */
    private void listMembers(android.widget.LinearLayout page) {
        for (android.view.View row : memberRows) {
            page.removeView(row);
        }
        memberRows.clear();
        for (com.alibaba.android.mozisdk.conf.ConfMember member : attached.getMemberList(null)) {
            com.alibaba.android.teleconf.mozi.v3.view.MoziMemberListItemView row = new com.alibaba.android.teleconf.mozi.v3.view.MoziMemberListItemView(this);
            row.setFragmentProxy(this);
            row.bindMember(attached, member);
            member.addStateChangeListener(memberStateListener);
            page.addView(row);
            memberRows.add(row);
        }
    }

    @Override
    protected void onDestroy() {
        if (attached != null) {
            attached.removeBatchMemberListener(membersListener);
            attached.removeConfStateListener(endListener);
            for (com.alibaba.android.mozisdk.conf.ConfMember member : attached.getMemberList(null)) {
                member.removeStateChangeListener(memberStateListener);
            }
            asrPermissionBehavior.detach();
            antiFraudReceiver.detach();
            statusBroadcaster.clearSession();
        }
        super.onDestroy();
    }

    @Override
    public String getSourcePageSpm() {
        return getClass().getSimpleName();
    }

    @Override
    public androidx.fragment.app.FragmentManager getHostFragmentManager() {
        return getSupportFragmentManager();
    }

    // The create page's callbacks.
    /** The conference was created: the running conference opens in place of the create page. */
    @Override
    public void showRunningFromPreCreate(com.alibaba.android.mozisdk.request.CreateConfRequest request) {
        startCurrentConf(this, null);
        finish();
    }

    @Override
    public void showEndPage(IConfSession session) {
        finish();
    }

    /** Asks for the camera and microphone the preview needs, when they are not granted yet. */
    @Override
    public void checkPermissions(IConfSession session) {
        String[] permissions = {android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO};
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                requestPermissions(permissions, 1);
                return;
            }
        }
    }
}
