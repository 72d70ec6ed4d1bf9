/*
 * Coordinates the conference sessions for the SDK. It keeps a single current session and at most
 * one pending one, and moves a small state machine (IDLE, CREATING, JOINING, ACTIVATED) as create,
 * join and activation calls succeed or fail. init wires the push handler, the MCS load task, log
 * forwarding and the session factory. lazyLoad then applies the engine config once, before the
 * first operation that calls ensureInitialised. Incoming invites and P2P signal pushes pass
 * through interceptors and busy checks and either become current, become pending or are rejected.
 * When the current session ends, the engine returns to IDLE and promotes the pending session.
 * createConf, joinConf and onPushEvent run their synchronous parts under the instance monitor,
 * which initEngineConfig also uses.
 */
package com.alibaba.android.mozisdk;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.mcs.hook.McsHook;
import com.alibaba.android.mozisdk.audio.AudioDeviceManager;
import com.alibaba.android.mozisdk.bean.BeanContext;
import com.alibaba.android.mozisdk.conf.ConfType;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.mozisdk.conf.IConfSessionFactory;
import com.alibaba.android.mozisdk.conf.service.confrpc.RpcHelper;
import com.alibaba.android.mozisdk.helper.DeviceCompatHelper;
import com.alibaba.android.mozisdk.mozi.client.MCS;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetIdentityVerifyUrlRequestModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetIdentityVerifyUrlResultModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziGetJoinInfoResultModel;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEvent;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEventDispatcher;
import com.alibaba.android.mozisdk.mozi.idl.service.MoziConfAppService;
import com.alibaba.android.mozisdk.mozi.session.MoziConfSessionFactory;
import com.alibaba.android.mozisdk.mozi.session.p2p.P2pSession;
import com.alibaba.android.mozisdk.request.CreateConfRequest;
import com.alibaba.android.mozisdk.request.JoinConfRequest;
import com.alibaba.android.mozisdk.request.NewBlankConfRequest;
import com.alibaba.android.mozisdk.utils.DDCallback;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.mozisdk.utils.IDynamicSoManager;
import com.alibaba.android.mozisdk.utils.RequestCallback;
import com.alibaba.wireless.security.aopsdk.replace.android.os.Build;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.webrtc.mozi.SurfaceTextureHelper;

import owt.base.GrayConfigProvider;
import owt.base.OwtClientConfig;
import owt.base.log.OwtLog;
import owt.conference.PCChannelGuard;

import unnamed.SignalCache;
import unnamed.ChannelGuardListener;
import unnamed.CloseConfRequest;
import unnamed.IncomingConfRequest;
import unnamed.IncomingP2pRequest;
import unnamed.SignalingUtils;
import unnamed.RejectReason;
import unnamed.SurfaceMonitor;
import unnamed.EventCasts;
import unnamed.MemberListUtils;
import unnamed.DebugAssert;
import unnamed.ConfError;
import unnamed.BackgroundExecutor;
import unnamed.CallbackDispatcher;
import unnamed.EngineLifecycle;
import unnamed.AppLog2;
import unnamed.StringUtils4;
import unnamed.ServiceLocator2;

/**
 * Serves as the engine and also as the push handler: init registers this instance with
 * ConfPushEventDispatcher, so pushes arrive in onPushEvent.
 */
public class ConfEngineImpl extends ConfEngine implements ConfPushEventDispatcher.ConfPushEventHandler {

  /**
   * Stays null until init passes the device check; ensureInitialised treats a null context as "not
   * initialised".
   */
  public Context context;
  /**
   * Every session (create, join, blank, incoming, P2P) is built by this factory, so it must be set
   * before any of those calls.
   */
  public IConfSessionFactory sessionFactory;
  /**
   * Copy-on-write lists let listeners and interceptors be added or removed while a dispatch loop
   * is iterating them.
   */
  public List<ConfListener> listeners = new CopyOnWriteArrayList<>();
  public List<ConfIncomingInterceptor> interceptors = new CopyOnWriteArrayList<>();

  /**
   * Only IDLE passes ensureIdle; CREATING and JOINING make onConfIncoming reject new sessions, and
   * CREATING also makes P2P pushes from the pending peer be cached.
   */
  public enum State {
    IDLE, CREATING, JOINING, INCOMING, ACTIVATED
  }

  /**
   * Written only through switchState, which also schedules or cancels idleResetTask.
   */
  public State state = State.IDLE;
  /**
   * Holds defaults until initEngineConfig replaces it with the provider's config; volatile so
   * readers on other threads see the replacement.
   */
  public volatile EngineConfig engineConfig = new EngineConfig();
  /**
   * Wrappers are checked and run in insertion order by notifySessionWrappers.
   */
  public List<IConfSessionWrapper> sessionWrappers = Collections.synchronizedList(new
      LinkedList<IConfSessionWrapper>());
  /**
   * Buffers P2P offline signal pushes that arrive during createConfByRtcMode from the peer of that
   * request, so they can be replayed once the session exists.
   */
  public SignalCache signalCache = new SignalCache();
  /**
   * Set by init; initEngineConfig cannot mark the config ready while this is null.
   */
  public IEngineConfigProvider engineConfigProvider = null;

  @Override
  public void init(Context context, IEngineConfigProvider engineConfigProvider, boolean lazyLoad) {
    // Returning here leaves context null, so every later ensureInitialised call fails its callback
    // instead of running.
    if (!isDeviceSupported()) {
      DDLog.important("ConfEngineImpl", "Conf engine init failed, device not supported");
      return;
    }
    DDLog.info("ConfEngineImpl", StringUtils4.concat("Conf engine init, lazyLoad = ", String.valueOf(lazyLoad)));
    this.engineConfigProvider = engineConfigProvider;
    this.context = context;

    // A factory registered in BeanContext takes precedence; the default factory is used only when
    // none is registered.
    sessionFactory = BeanContext.getBean(IConfSessionFactory.class);
    if (sessionFactory == null) {
      sessionFactory = new MoziConfSessionFactory(this.context);
    }

    // After this registration, pushes reach onPushEvent, which dispatches them under the instance
    // lock.
    ConfPushEventDispatcher.getInstance()
        .addPushEventHandler(this);

    // The MCS load task also triggers lazyLoad; because lazyLoadStarted guards it, this path, the
    // eager call below and ensureInitialised together load at most once.
    MCS.getInstance().addLoadTask(new MCS.LoadTask() {
      @Override
      public void load() {
        lazyLoad();
      }
    });

    initMcsHook();

    // forward OWT logs, except debug level, to DDLog
    OwtLog.setLogger(new OwtLog.Logger() {
      @Override
      public void log(OwtLog.Logger.LogType type, OwtLog.Logger.LogLevel level, String tag, String msg) {
        if (level != OwtLog.Logger.LogLevel.Debug) {
          // Only non-debug messages are forwarded: type ALL goes to DDLog.info, FIRE_EYE to
          // DDLog.log at Info, and any other type is dropped.
          if (OwtLog.Logger.LogType.ALL == type) {
            DDLog.info(tag, msg);
          } else if (OwtLog.Logger.LogType.FIRE_EYE == type) {
            DDLog.log(DDLog.Logger.LogLevel.Info, tag, msg);
          }
        }
      }
    });

    // With lazyLoad false, config and load tasks are applied now; otherwise they wait for the MCS
    // load task or the first ensureInitialised call.
    if (!lazyLoad) {
      lazyLoad();
    }
  }

  @Override
  public void setGrayConfigProvider(GrayConfigProvider provider) {
    // Reads the field once; it is null before init or when init returned early on an unsupported
    // device, and then the provider is ignored.
    IConfSessionFactory factory = sessionFactory;
    if (factory != null) {
      factory.setGrayConfigProvider(provider);
    }
  }

  /**
   * Gate used before every engine operation: it fails the callback with an internal error when
   * init never ran, and otherwise forces lazyLoad so config is applied before any session work.
   */
  public final boolean ensureInitialised(DDCallback callback) {
    if (context == null) {
      String errMsg = "engine not initialised";
      DDLog.info("ConfEngineImpl", errMsg);
      CallbackDispatcher.notifyFail(callback, ConfError.internalError(errMsg));
      return false;
    }

    lazyLoad();

    return true;
  }

  /**
   * Both the state and currentConf must be clear; a session can still be current while state is
   * IDLE, for example after a join failure switches back to IDLE.
   */
  public final boolean ensureIdle(DDCallback callback) {
    if (State.IDLE != state) {
      DDLog.info("ConfEngineImpl", StringUtils4.concat("illegal state, ", describeState()));
      CallbackDispatcher.notifyFail(callback, ConfError.create("invalid state, ", describeState()));
      return false;
    }
    if (currentConf != null) {
      DDLog.info("ConfEngineImpl", "illegal state, has active conf");
      CallbackDispatcher.notifyFail(callback, ConfError.internalError("has active conf"));
      return false;
    }
    return true;
  }

  @Override
  public void addLazyLoadTask(LazyLoadTask task, boolean isFront) {
    // Once loading has started, the task runs immediately on the caller's thread and a debug
    // assertion flags the late registration; before that it is queued, with isFront putting it at
    // index 0 so it runs ahead of earlier tasks.
    if (lazyLoadStarted) {
      // should load lazyTask as soon as possible
      DebugAssert.check(false,"add lazyTask is latter");
      if (task != null){
        task.load();
      }
    }else{
      if (task != null) {
        if (isFront){
          lazyLoadTasks.add(0,task);
        }else{
          lazyLoadTasks.add(task);
        }
      }
    }
  }

  /**
   * Run in list order by lazyLoad, once.
   */
  public List<LazyLoadTask> lazyLoadTasks = new CopyOnWriteArrayList<>();
  public volatile boolean lazyLoadStarted = false;
  public volatile boolean engineConfigReady = false;
  /**
   * Counts entries into the guarded block of initEngineConfig; getEngineConfig asserts it stays
   * below 2.
   */
  public volatile int initConfigCount = 0;

  /**
   * Double-checked init: the volatile flag is read without the lock first, then rechecked under
   * the monitor.
   */
  public final void initEngineConfig() {
    if (engineConfigReady) {
      return;
    }
    synchronized (this) {
      if(!engineConfigReady){
        DDLog.info("ConfEngineImpl", "initEngineConfig");
        // Counted even when the provider is null. For example, a null provider gives count 1 with
        // ready still false, a second attempt gives count 2, and the next getEngineConfig call
        // trips the assertion.
        initConfigCount++;
        DebugAssert.check(this.engineConfigProvider != null, "EngineConfigProvider is null");
        IEngineConfigProvider provider = this.engineConfigProvider;
        // With no provider the flag stays false, so later calls try again.
        if (provider != null) {
          EngineConfig webEngineConfig = provider.createConfig();
          // A null config from the provider keeps the default EngineConfig but still marks the
          // config ready.
          if (null != webEngineConfig) {
            engineConfig = webEngineConfig;
          }
          engineConfigReady = true;
        }
      }
    }

  }

  /**
   * The flag is set before the tasks run, so a task added while loading goes through
   * addLazyLoadTask's immediate-run path instead of the queue.
   */
  public final void lazyLoad() {
    if (lazyLoadStarted) {
      return;
    }
    lazyLoadStarted = true;
    initEngineConfig();

    DDLog.info("ConfEngineImpl", "Conf engine lazyLoad, config is " + engineConfig.toString());
    // Must follow initEngineConfig because everything applied reads engineConfig; it uses the
    // context captured by init.
    applyEngineConfig(context);

    for (LazyLoadTask task : lazyLoadTasks) {
      if (task != null) {
        task.load();
      }
    }
  }

  /**
   * process for engine config
   */
  public final void applyEngineConfig(Context context) {
    // The Bluetooth detector settings come from three gray-key properties of the engine config.
    AudioDeviceManager.getInstance().init(context, new AudioDeviceManager.BluetoothConfig(
        engineConfig.getProperty(EngineConfig.GrayKey.USE_BLUETOOTH_DETECTOR_V3),
        engineConfig.getProperty(EngineConfig.GrayKey.OPT_GUARANTEED_BLUETOOTH_PERMISSION_250807),
        engineConfig.getProperty(EngineConfig.GrayKey.OPT_BLUETOOTH_BUGFIX_250828)
    ));
    SurfaceTextureHelper.sMonitor = new SurfaceMonitor();
    PCChannelGuard.b().f(engineConfig.maxChannelCount);
    PCChannelGuard.b().g(new ChannelGuardListener());
    OwtClientConfig.get().openslesBlacklist = engineConfig.openslesBlacklist;
    OwtClientConfig.get().audioDeviceDefaultConfig = engineConfig.audioDeviceDefaultConfig;
    // Matches the exact device model string. With a whitelist of {"A","B"} and model "B" the flag
    // becomes true; a miss leaves the current value untouched and does not reset it to false.
    if (null != engineConfig.preferSoftDecodeWhitelist) {
      List<String> float2list = Arrays.asList(engineConfig.preferSoftDecodeWhitelist);
      if (float2list.contains(Build.getMODEL())) {
        OwtClientConfig.get().preferFallbackHardwareDecoder = true;
      }
    }

    // Called last, after every setting above has been pushed into the audio, surface and client
    // config.
    EngineLifecycle.onConfigApplied();
  }

  @Override
  @NonNull
  public EngineConfig getEngineConfig() {
    // Trips when the config has been attempted twice, which happens only when the provider was
    // missing on an earlier attempt.
    DebugAssert.check(initConfigCount < 2, StringUtils4.concat("mInitEngineConfigCount is ", String.valueOf(initConfigCount)));
    initEngineConfig();
    return engineConfig;
  }

  /**
   * Posted 3 s after entering IDLE. It rechecks the state because a create or join may have
   * started in the meantime, and switchState to any other state removes it.
   */
  public Runnable idleResetTask = new Runnable() {
    @Override
    public void run() {
      if (state != State.IDLE) {
        return;
      }

      EngineLifecycle.onIdle();
    }
  };

  public final void switchState(State newState) {
    state = newState;
    DDLog.info("ConfEngineImpl", StringUtils4.concat("switch conf engine state: ", describeState()));

    if (newState == State.IDLE) {
      BackgroundExecutor.getHandler().postDelayed(idleResetTask, 3000L);
    } else {
      BackgroundExecutor.getHandler().removeCallbacks(idleResetTask);
    }
  }

  /**
   * Falls back to IDLE when the field is null, so the log text never prints "null".
   */
  public final String describeState() {
    State innerState = state;
    if (null == innerState) {
      innerState = State.IDLE;
    }

    return StringUtils4.concat("ConfEngine State: ", innerState.toString());
  }

  /**
   * The activated session; set only by onConfActivated and cleared only by onConfEnded when the
   * ending session is still current.
   */
  public IConfSession currentConf;
  /**
   * An incoming session that an interceptor claimed; it waits here until it starts joining, ends,
   * or the current session ends.
   */
  public IConfSession pendingConf;

  @Override
  public IConfSession getCurrentConf() {
    return currentConf;
  }

  @Override
  @Nullable
  public IConfSession getPendingConf() {
    return pendingConf;
  }


  /**
   * Entry point for sessions built from pushes. It drops a duplicate of the current conf, lets
   * interceptors claim the session, rejects it while busy, and otherwise activates it.
   */
  public final void onConfIncoming(final IConfSession confSession) {
    if (confSession == null) {
      return;
    }

    IConfSession current = currentConf;
    // Same conf id as the current session means a repeated delivery, so the new session object is
    // destroyed instead of replacing the live one.
    if (current != null && TextUtils.equals(current.getConfId(), confSession.getConfId())) {
      DDLog.warn("ConfEngineImpl", StringUtils4.concat("conf incoming, but already in this conf ",
          confSession.getConfId()));
      confSession.destroy();
      return;
    }

    // Interceptors are asked in order, and the first one that returns true takes the session;
    // later ones are not asked.
    for (ConfIncomingInterceptor interceptor : interceptors) {
      if (interceptor == null) {
        continue;
      }

      if (interceptor.intercept(confSession)) {
        DDLog.info("ConfEngineImpl", "conf incoming intercepted");

        // An already-ended session is not kept as pending, but the method still returns, so it is
        // not activated either.
        if (confSession.getState() != IConfSession.ConfState.Ended) {
          pendingConf = confSession;

          confSession.addConfStateListener(new IConfSession.ConfStateListener() {

            @Override
            public void onStateChange(IConfSession.ConfState oldState, IConfSession.ConfState
                newState) {
              // Ignores the change once another session has replaced or cleared pendingConf, so a
              // stale listener cannot activate an old session.
              if (pendingConf != confSession) {
                return;
              }

              if (newState == IConfSession.ConfState.Ended) {
                pendingConf = null;
              } else if (newState == IConfSession.ConfState.Joining) {
                activateConf(pendingConf, null);
              }
            }
          });
        }
        return;
      }
    }

    // Rejects with reason 3 when the current conf is active or a create or join is in progress.
    // Otherwise the incoming session becomes current even if another session is held.
    if (MemberListUtils.isActive(currentConf) || State.CREATING == state || State.JOINING == state) {
      confSession.reject(RejectReason.of(3));
      DDLog.info("ConfEngineImpl", StringUtils4.concat("conf incoming, busy, state = ", String.valueOf(state)));
      return;
    }

    DDLog.important("ConfEngineImpl", StringUtils4.concat("onConfIncoming ", confSession.getConfId()));
    ConfEngineImpl.this.onConfActivated(confSession);
  }

  /**
   * Order matters: currentConf is set and the state switched before the listeners are told, so a
   * listener calling getCurrentConf sees the new session.
   */
  public final void onConfActivated(final IConfSession confSession) {
    if (confSession == null) {
      return;
    }

    DDLog.info("ConfEngineImpl", "onConfActivated " + confSession.getConfId() + ", state:" +
        confSession.getState());

    currentConf = confSession;
    confSession.setActivated(true);
    // A promoted pending session must not stay pending, or onConfEnded would try to activate it a
    // second time.
    if (confSession == pendingConf) {
      pendingConf = null;
    }
    switchState(State.ACTIVATED);

    // On Ended, the listener removes itself and calls onConfEnded; onConfEnded ignores the call if
    // another session has already become current.
    currentConf.addConfStateListener(new IConfSession.ConfStateListener() {

      @Override
      public void onStateChange(IConfSession.ConfState oldState, IConfSession.ConfState newState) {
        if (IConfSession.ConfState.Ended == newState) {
          IConfSession session = confSession;
          if (session != null) {
            session.removeConfStateListener(this);
          }

          ConfEngineImpl.this.onConfEnded(confSession);
        }
      }
    });

    for (ConfListener listener : listeners) {
      if (listener == null) {
        continue;
      }
      listener.onNewConf(confSession);
    }
  }

  /**
   * Only the current session can end the engine's activation; ends of other sessions are ignored
   * here.
   */
  public final void onConfEnded(IConfSession confSession) {
    if (currentConf != confSession) {
      return;
    }

    currentConf = null;
    switchState(State.IDLE);

    // dispatch pending conf
    BackgroundExecutor.getHandler().post(new Runnable() {
      @Override
      public void run() {
        if (pendingConf != null) {
          ConfEngineImpl.this.onConfActivated(pendingConf);
        }
      }
    });
  }

  @Override
  public void addConfIncomingInterceptor(ConfIncomingInterceptor interceptor) {
    if (interceptor != null) {
      interceptors.add(interceptor);
    }
  }

  @Override
  public void removeConfIncomingInterceptor(ConfIncomingInterceptor interceptor) {
    if (interceptor != null) {
      interceptors.remove(interceptor);
    }
  }

  @Override
  public void addConfListener(ConfListener listener) {
    if (listener != null) {
      listeners.add(listener);
    }
  }

  @Override
  public void removeConfListener(ConfListener listener) {
    if (listener != null) {
      listeners.remove(listener);
    }
  }

  @Override
  public void addSessionWrapper(IConfSessionWrapper wrapper) {
    if (wrapper != null) {
      sessionWrappers.add(wrapper);
    }
  }

  /**
   * Each wrapper whose filter accepts the session gets its action run; wrappers are never removed
   * by the engine.
   */
  @Override
  public void notifySessionWrappers(IConfSession session) {
    for (IConfSessionWrapper wrapper : sessionWrappers) {
      if (wrapper == null) {
        continue;
      }

      if (wrapper.filter(session)) {
        wrapper.action(session);
      }
    }
  }

  /**
   * Independent requests skip the idle check, never change the state and are not activated; the
   * session is just handed back.
   */
  @Override
  public void prepareCreateConf(final CreateConfRequest request, final DDCallback<IConfSession>
      callback) {
    DDLog.info("ConfEngineImpl", "prepare create conf, independent: " + request.isIndependent());
    // Initialisation is checked first, so an uninitialised engine reports that error rather than a
    // state error.
    if (!ensureInitialised(callback) || (!request.isIndependent() && !ensureIdle(callback))) {
      return;
    }

    if (!request.isIndependent()) {
      switchState(State.CREATING);
    }
    sessionFactory.createConf(request, new DDCallback<IConfSession>() {
      @Override
      public void onSuccess(IConfSession confSession) {
        // A null session from the factory counts as failure, and a non-independent request
        // restores IDLE.
        if (confSession == null) {
          DDLog.info("ConfEngineImpl", "prepare create conf failed");
          if (!request.isIndependent()) {
            switchState(State.IDLE);
          }

          CallbackDispatcher.notifyFail(callback, ConfError.internalError("prepare create conf failed"));
          return;
        }
        if (!request.isIndependent()) {
          onConfActivated(confSession);
        }
        CallbackDispatcher.notifySuccess(callback, confSession);
      }

      @Override
      public void onFail(ConfError error) {
        DDLog.info("ConfEngineImpl", StringUtils4.concat("prepare create conf failed, ", ConfError.describe(error)));
        if (!request.isIndependent()) {
          switchState(State.IDLE);
        }

        CallbackDispatcher.notifyFail(callback, error);
      }
    });
  }

  /**
   * Runs prepareCreateConf and then makeCall on the prepared session. A makeCall failure only
   * fails the callback here; the session stays whatever prepareCreateConf made it.
   */
  public final void createAndMakeCall(CreateConfRequest request, final DDCallback<IConfSession> callback) {
    DDLog.info("ConfEngineImpl", "create conf");
    prepareCreateConf(request, new DDCallback<IConfSession>() {
      @Override
      public void onSuccess(final IConfSession session) {
        if (session == null) {
          CallbackDispatcher.notifyFail(callback, ConfError.internalError("no conf prepared"));
          return;
        }

        session.makeCall(new DDCallback() {
          @Override
          public void onSuccess(Object data) {
            CallbackDispatcher.notifySuccess(callback, session);
          }

          @Override
          public void onFail(ConfError error) {
            CallbackDispatcher.notifyFail(callback, error);
          }
        });
      }

      @Override
      public void onFail(ConfError error) {
        CallbackDispatcher.notifyFail(callback, error);
      }
    });
  }

  /**
   * Flow: JOINING, then a blank session, then activation, optional info sync and join. Each
   * failure before or during join sets IDLE and fails the callback.
   */
  public final void joinConfInternal(final JoinConfRequest request, final DDCallback<IConfSession>
      callback) {
    if (request == null) {
      CallbackDispatcher.notifyFail(callback, ConfError.invalidParam("invalid request"));
      return;
    }
    DDLog.info("ConfEngineImpl", StringUtils4.concat("join conf ", request.getConfId()));
    if (!ensureInitialised(callback) || !ensureIdle(callback)) {
      return;
    }
    switchState(State.JOINING);

    // The blank session is always a VideoConf and copies only the engine type, ext info and biz
    // type from the join request.
    NewBlankConfRequest newBlankConfRequest = new NewBlankConfRequest(ConfType.VideoConf);
    newBlankConfRequest.setEngineType(request.getEngineType());
    newBlankConfRequest.setExtInfo(request.getExtInfo());
    newBlankConfRequest.setBizType(request.getBizType());
    newBlankConf(newBlankConfRequest, new DDCallback<IConfSession>() {
      @Override
      public void onSuccess(final IConfSession session) {
        if (session == null) {
          DDLog.info("ConfEngineImpl", "joinConfInternal newBlankConf failed session null");
          switchState(State.IDLE);
          CallbackDispatcher.notifyFail(callback, ConfError.internalError("joinConfInternal newBlankConf failed " +
              "session null"));
          return;
        }
        // Activation precedes join so the session is current during the join, and ACTIVATED
        // replaces JOINING.
        onConfActivated(session);

        // Conference info carried in the request is synced into the session before join so the
        // join can use it.
        if (request.getConfInfo() != null) {
          session.syncConfInfo(request.getConfInfo());
        }
        session.join(request, new DDCallback() {
          @Override
          public void onSuccess(Object data) {
            DDLog.info("ConfEngineImpl", "joinConfInternal join conf success");
            CallbackDispatcher.notifySuccess(callback, session);
          }

          @Override
          public void onFail(ConfError error) {
            DDLog.info("ConfEngineImpl", StringUtils4.concat("joinConfInternal join conf failed ", ConfError.describe(error)));
            switchState(State.IDLE);
            CallbackDispatcher.notifyFail(callback, error);
          }
        });
      }

      @Override
      public void onFail(ConfError error) {
        DDLog.info("ConfEngineImpl", StringUtils4.concat("joinConfInternal newBlankConf failed, ", ConfError.describe(error)));
        switchState(State.IDLE);
        CallbackDispatcher.notifyFail(callback, error);
      }
    });
  }

  /**
   * Always closes against whatever session is current at call time, which may be null.
   */
  @Override
  public void closeConf(CloseConfRequest request, DDCallback callback) {
    sessionFactory.closeConf(request, this.currentConf, callback);
  }

  /**
   * Like a normal create, but a signal cache is opened for the request's peer so early P2P signals
   * are kept, not handled as new incoming calls.
   */
  @Override
  public void createConfByRtcMode(final CreateConfRequest request, final DDCallback<IConfSession>
      callback) {
    DDLog.info("ConfEngineImpl", "createConfByRTCMode");

    if (!ensureInitialised(callback) || !ensureIdle(callback)) {
      return;
    }

    switchState(State.CREATING);

    // Must start before the factory call, because pushes can arrive while the create is in flight
    // with state CREATING.
    signalCache.begin(request);

    sessionFactory.createConfByRtcMode(request, new DDCallback<IConfSession>() {
      @Override
      public void onSuccess(IConfSession confSession) {
        // The cache stops collecting before activation, so signals arriving from here on take the
        // normal push path.
        signalCache.end();

        if (confSession == null) {
          DDLog.info("ConfEngineImpl", "createConfByRTCMode failed, confSession null");
          switchState(State.IDLE);
          CallbackDispatcher.notifyFail(callback, ConfError.internalError("confSession null"));
          return;
        }

        onConfActivated(confSession);
        // Flushing after activation lets the replayed signal see the new current conf, for example
        // in the call-each branch of handleP2pIncomingPush.
        flushOfflineSignal(confSession);

        CallbackDispatcher.notifySuccess(callback, confSession);
      }

      @Override
      public void onFail(ConfError error) {
        DDLog.info("ConfEngineImpl", "createConfByRTCMode failed " + ConfError.describe(error));
        // On failure, nothing is replayed and all cached signals are discarded.
        signalCache.end();
        signalCache.clear();

        switchState(State.IDLE);
        CallbackDispatcher.notifyFail(callback, error);
      }
    });
  }

  /**
   * Replays at most one cached event, the one the cache matches to this session, through
   * handleP2pIncomingPush, then drops the rest.
   */
  public final void flushOfflineSignal(IConfSession confSession) {
    ConfPushEvent.P2pOfflineSignalPushEvent availableEvent = signalCache.take(confSession);
    if (null != availableEvent) {
      handleP2pIncomingPush(availableEvent);
    }
    signalCache.clear();
  }

  /**
   * Needs only initialisation; it neither checks nor changes the engine state and does not
   * activate the session.
   */
  @Override
  public void newBlankConf(NewBlankConfRequest request, final DDCallback<IConfSession> callback) {
    if (!ensureInitialised(callback)) {
      return;
    }

    sessionFactory.newBlankConf(request, new DDCallback<IConfSession>() {
      @Override
      public void onSuccess(IConfSession data) {
        CallbackDispatcher.notifySuccess(callback, data);
      }

      @Override
      public void onFail(ConfError error) {
        CallbackDispatcher.notifyFail(callback, error);
      }
    });
  }

  @Override
  public void activateBlankConf(IConfSession confSession, DDCallback callback) {
    DDLog.info("ConfEngineImpl", "activate blank conf");
    if (confSession == null) {
      CallbackDispatcher.notifyFail(callback, ConfError.invalidParam("no blank conf"));
      return;
    }

    activateConf(confSession, callback);
  }

  /**
   * Returns success at once when the session is already current and fails for an ended session.
   * Otherwise a previous current session is terminated if it has at most one member or left if it
   * has more, both with code 10018, before the new one is activated. Example: 1 member means
   * terminate, 3 members means leave.
   */
  @Override
  public void activateConf(IConfSession confSession, DDCallback callback) {
    if (confSession == null) {
      CallbackDispatcher.notifyFail(callback, ConfError.invalidParam("no conf"));
      return;
    }

    DDLog.info("ConfEngineImpl", "activateConf, confId: " + confSession.getConfId() + ", instanceId: "
        + confSession.getInstanceUuid() + ", state:" + confSession.getState());
    if (currentConf == confSession) {
      CallbackDispatcher.notifySuccess(callback, null);
      return;
    }

    if (confSession.getState() == IConfSession.ConfState.Ended) {
      CallbackDispatcher.notifyFail(callback, ConfError.stateError("conf is ended"));
      return;
    }

    if (currentConf != null) {
      if (currentConf.getSessionMembers().getMemberCount() <= 1) {
        currentConf.terminate(10018);
      } else {
        currentConf.leave(10018);
      }
    }
    onConfActivated(confSession);
    CallbackDispatcher.notifySuccess(callback, null);
  }

  /**
   * Holds the monitor only for the synchronous part; factory and makeCall callbacks can run later,
   * outside the lock.
   */
  @Override
  public void createConf(final CreateConfRequest request, final DDCallback<IConfSession> callback) {

    runLocked(new Runnable() {
      @Override
      public void run() {
        createAndMakeCall(request, callback);
      }
    }, "ConfEngineImpl#createConf");
  }

  @Override
  public void joinConf(final JoinConfRequest request, final DDCallback<IConfSession> callback) {
    runLocked(new Runnable() {
      @Override
      public void run() {
        joinConfInternal(request, callback);
      }
    }, "ConfEngineImpl#joinConf");
  }

  /**
   * Uses the same monitor as initEngineConfig, so create, join and push dispatch are serialised
   * with each other and with config init.
   */
  public final void runLocked(Runnable runnable, String name) {
    synchronized (this) {
      runnable.run();
    }
  }

  /**
   * Needs no initialisation; each call gets a fresh request id, and on success only the URL field
   * is passed on.
   */
  @Override
  public void getIdentifyVerifyUrl(@Nullable String conferenceId, final DDCallback<String>
      callback) {
    DDLog.info("ConfEngineImpl", "getIdentifyVerifyUrl for conf: " + conferenceId);
    MoziGetIdentityVerifyUrlRequestModel request = new MoziGetIdentityVerifyUrlRequestModel();
    request.conferenceId = conferenceId;
    request.requestId = RpcHelper.generateRequestIdV3();
    ServiceLocator2.get(MoziConfAppService.class)
        .getIdentityVerifyUrl(request, new RequestCallback<MoziGetIdentityVerifyUrlResultModel>() {
          @Override
          public void onLoadSuccess(MoziGetIdentityVerifyUrlResultModel moziGetIdentityVerifyUrlResultModel) {
            DDLog.info("ConfEngineImpl", "getIdentifyVerifyUrl success, url = " + moziGetIdentityVerifyUrlResultModel.identityVerifyUrl);
            CallbackDispatcher.notifySuccess(callback, moziGetIdentityVerifyUrlResultModel.identityVerifyUrl);
          }

          @Override
          public void onException(@Nullable String code, @Nullable String reason, @Nullable Throwable throwable) {
            DDLog.info("ConfEngineImpl", "getIdentifyVerifyUrl failed, code = " + code + ", reason = " + reason);
            CallbackDispatcher.notifyFail(callback, ConfError.rpcError(code, reason));
          }
        });
  }

  /**
   * Fails at once when no app service is registered; RPC errors keep the error message as both
   * message and reason.
   */
  @Override
  public void checkJoinInfo(String conferenceId, final DDCallback<MoziGetJoinInfoResultModel>
      callback) {
    DDLog.info("ConfEngineImpl", "checkJoinInfo");

    MoziConfAppService service = BeanContext.getBean(MoziConfAppService.class);
    if (service == null) {
      String errMsg = "no app service";
      CallbackDispatcher.notifyFail(callback, ConfError.internalError(errMsg));
      return;
    }

    MoziGetJoinInfoModel request = new MoziGetJoinInfoModel();
    request.conferenceId = conferenceId;

    // The callback is wrapped by the fast-request limit handler before the RPC is issued.
    service.getJoinInfo(request, RpcHelper.proxyFastReqLimitHandler(new RequestCallback<MoziGetJoinInfoResultModel>() {
      @Override
      public void onLoadSuccess(MoziGetJoinInfoResultModel moziGetJoinInfoResultModel) {
        CallbackDispatcher.notifySuccess(callback, moziGetJoinInfoResultModel);
      }

      @Override
      public void onException(String errCode, String errMsg, Throwable throwable) {
        CallbackDispatcher.notifyFail(callback, ConfError.create(errCode, errMsg).setReason(errMsg));
      }
    }));
  }

  @Override
  public Context getContext() {
    return context;
  }

  /**
   * Checks run in order: initialisation, the incoming-call switch, then push validity and a
   * duplicate of the current conf. Only then is a session requested from the factory.
   */
  public final void handleIncomingInvite(ConfPushEvent.ConfInvitePushEvent confIncomingPush) {
    if (!ensureInitialised(null)) {
      return;
    }

    // With incoming calls disabled in the engine config, invite pushes are dropped silently,
    // without any callback.
    if (!getEngineConfig().enableIncomingCall) {
      DDLog.info("ConfEngineImpl", "drop incoming push, incoming call disabled");
      return;
    }

    // A push needs a conf info object with a non-empty conference id; anything else is logged as
    // invalid.
    if (confIncomingPush != null && confIncomingPush.confInfo != null && !TextUtils.isEmpty
        (confIncomingPush.confInfo.conferenceId)) {

      IConfSession current = currentConf;
      // Compares against the current session's conference id, so a repeated delivery of the active
      // conf's invite is ignored.
      if ((current != null) && TextUtils.equals(current.getConfInfo().getConferenceId(), confIncomingPush
          .confInfo.conferenceId)) {
        DDLog.warn("ConfEngineImpl", "receive duplicated conf incoming push");
        return;
      }

      IncomingConfRequest incomingConfRequest = new IncomingConfRequest(confIncomingPush
          .confInfo).setInviter(confIncomingPush
          .inviter).setPushTime(confIncomingPush
          .pushTime).setActiveMemberCount(confIncomingPush.activeMemberCnt).setPushChannel(confIncomingPush
          .getPushChannelName());
      incomingConfRequest.messageId = confIncomingPush.messageId;

      // Result 2 drops the push and result 1 disables pre-connect; any other value lets the
      // request proceed unchanged.
      int checkResult = MemberListUtils.checkIncoming(MemberListUtils.current(), confIncomingPush
          .confInfo);

      if (checkResult == 2) {
        AppLog2.log("ConfEngineImpl", "handleIncomingPush rejected");
        return;
      }

      if (checkResult == 1) {
        AppLog2.log("ConfEngineImpl", "handleIncomingPush joinWaitingRoom");
        incomingConfRequest.setDisablePreConnect(true);
      }

      // The push itself can also disable pre-connect, whatever the member-list check returned.
      if (confIncomingPush.disablePreConnect) {
        AppLog2.log("ConfEngineImpl", "handleIncomingPush invite disable pre connect");
        incomingConfRequest.setDisablePreConnect(true);
      }
      incomingConfRequest.engineType = confIncomingPush.engineType;

      // The built session goes through onConfIncoming for the duplicate, interceptor and busy
      // checks; a factory failure is only logged.
      sessionFactory.incomingConf(incomingConfRequest, new DDCallback<IConfSession>() {
        @Override
        public void onSuccess(IConfSession session) {
          ConfEngineImpl.this.onConfIncoming(session);
        }

        @Override
        public void onFail(ConfError error) {
          DDLog.important("ConfEngineImpl", StringUtils4.concat("connect incoming conf failed ", ConfError.describe(error)));
        }
      });
    } else {
      DDLog.warn("ConfEngineImpl", "receive invalid conf incoming push");
    }
  }

  /**
   * Branches are tried in order: cache during an RTC-mode create, forward to a matching call-each
   * session, terminate and retry on a bye-local hangup, and otherwise build a new incoming P2P
   * session.
   */
  public final void handleP2pIncomingPush(final ConfPushEvent.P2pOfflineSignalPushEvent confIncomingPush) {
    if (!ensureInitialised(null)) {
      return;
    }

    if (!getEngineConfig().enableIncomingCall) {
      DDLog.info("ConfEngineImpl", "drop incoming push, incoming call disabled");
      return;
    }

    // A signal without a mode or call id cannot be matched to any session, so it is dropped.
    if (confIncomingPush == null || confIncomingPush.signalingMode == null || TextUtils.isEmpty(confIncomingPush.signalingMode.callId)) {
      DDLog.warn("ConfEngineImpl", "receive invalid p2p signal push, mode or callId null");
      return;
    }
    DDLog.info("ConfEngineImpl", "handleP2pIncomingPush " + confIncomingPush.signalingMode.callId);

    // While CREATING, a signal from the peer recorded in the cache is saved and replayed later by
    // flushOfflineSignal.
    if (state == State.CREATING && null != confIncomingPush.signalingMode.from && signalCache.matchesPeer
        (confIncomingPush.signalingMode.from.userId)) {
      DDLog.info("ConfEngineImpl", StringUtils4.concat("saveCallEachIncomingEvent, from ", confIncomingPush.signalingMode
          .from.userId, ", callId:", confIncomingPush.signalingMode.callId));
      signalCache.save(confIncomingPush);
      return;
    }

    // A live call-each P2P session with the same conf id gets the raw signal directly instead of a
    // new session.
    if ((currentConf instanceof P2pSession) && currentConf.isCallEach() && StringUtils4.isEqual(currentConf
        .getConfId(), confIncomingPush.signalingMode.callId)) {
      DDLog.info("ConfEngineImpl", StringUtils4.concat("call-each p2p incoming ", confIncomingPush.signalingMode
          .callId, ", transport signal directly"));
      ((P2pSession) currentConf).transportSignal(SignalingUtils.toSignal(confIncomingPush
          .signalingMode));
      return;
    }

    // Bit 0 of actionType marks the hangup case. For example, actionType 3 gives 3 & 1 = 1 and the
    // branch runs, while 2 gives 0 and it is skipped; the hangup conf id must also match the
    // current conf.
    if ((currentConf != null) && (confIncomingPush.actionType & 1L) != 0L &&
        StringUtils4.isEqual(currentConf.getConfId(), confIncomingPush.hangupConfId)) {
      DDLog.info("ConfEngineImpl", "receive bye-local signal, terminate hangupCall " +
          confIncomingPush.hangupConfId);
      currentConf.terminate(16001);

      // Runs the same push again after 500 ms, so once the terminated session has ended it is
      // handled by the later branches.
      BackgroundExecutor.getHandler().postDelayed(new Runnable() {
        @Override
        public void run() {
          handleP2pIncomingPush(confIncomingPush);
        }
      }, 500L);
      return;
    }

    // Carries the call id as conf id, plus biz type, converted signaling, message id and push
    // channel, into the factory request.
    IncomingP2pRequest request = new IncomingP2pRequest();
    request.setPushChannel(confIncomingPush.getPushChannelName());
    request.confId = confIncomingPush.signalingMode.callId;
    request.bizType = confIncomingPush.signalingMode.bizType;
    request.signaling = SignalingUtils.toSignal(confIncomingPush.signalingMode);
    request.messageId = confIncomingPush.messageId;

    sessionFactory.incomingP2p(request, new DDCallback<IConfSession>() {
      @Override
      public void onSuccess(IConfSession confSession) {
        ConfEngineImpl.this.onConfIncoming(confSession);
      }

      @Override
      public void onFail(ConfError confError) {
        DDLog.error("ConfEngineImpl", StringUtils4.concat("incomingP2p failed ", ConfError.describe(confError)));
      }
    });
  }

  /**
   * Type 1 goes to the invite handler and 1001 to the P2P handler; other types are ignored. Both
   * handlers accept a null cast result and log it as invalid.
   */
  public final void dispatchPushEvent(ConfPushEvent pushEvent) {
    if (pushEvent == null) {
      return;
    }

    int eventType = pushEvent.eventType;
    if (1 == eventType) {
      final ConfPushEvent.ConfInvitePushEvent confIncomingPush = EventCasts.cast(pushEvent,
          ConfPushEvent.ConfInvitePushEvent.class);
      handleIncomingInvite(confIncomingPush);
    } else if (1001 == eventType) {
      final ConfPushEvent.P2pOfflineSignalPushEvent p2pOfflineSignalPushEvent = EventCasts.cast(pushEvent,
          ConfPushEvent.P2pOfflineSignalPushEvent.class);
      handleP2pIncomingPush(p2pOfflineSignalPushEvent);
    }
  }

  @Override
  public boolean isDeviceSupported() {
    return DeviceCompatHelper.isSupported();
  }

  /**
   * Dispatch runs under the same monitor as createConf and joinConf, so push handling does not
   * interleave with their synchronous parts.
   */
  @Override
  public void onPushEvent(final ConfPushEvent pushEvent) {
    runLocked(new Runnable() {
      @Override
      public void run() {
        dispatchPushEvent(pushEvent);
      }
    }, "ConfEngineImpl#onPushEvent");
  }

  @Override
  public BeanContext getBeanContext() {
    return BeanContext.getInstance();
  }

  public final void initMcsHook() {
    //动态加载mcshook
    BeanContext.getBean(IDynamicSoManager.class)
        .checkDynamicSo("mcshook", null);
    // Only below API 26 is a check scheduled, 5 s later, that installs the FD-check hook when the
    // HOOK_FD_CHECK gray key is on.
    if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O) {
      BackgroundExecutor.schedule(new Runnable() {
        @Override
        public void run() {
          // getEngineConfig also forces initEngineConfig, so the key is read from the provider's
          // config even when lazyLoad has not run yet.
          if (getEngineConfig().getProperty(EngineConfig.GrayKey.HOOK_FD_CHECK)){
            McsHook.hookFDCheck();
          }
        }
      }, 5000L, TimeUnit.MILLISECONDS);
    }
  }
}
