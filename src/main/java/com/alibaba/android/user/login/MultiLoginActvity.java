/*
 * Shows the multi-device login screen and closes it when an event of type 1 arrives. onCreate
 * inflates the layout, looks up the views in initViews, then builds and registers the event
 * listener. onDestroy unregisters that same listener and clears the field. Every method first asks
 * InstrumentAPI whether its string key is supported; if so, the call and its arguments go to
 * $surgeonFlag and the method's own body is skipped.
 */
package com.alibaba.android.user.login;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.alibaba.android.dingtalkbase.event.EventCenterAPI;
import com.alibaba.android.user.UserBaseActivity;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.IdRes2;
import unnamed.ListenerRegistry;
import unnamed.LayoutRes2;

/**
 * 多端登录界面
 */
public class MultiLoginActvity extends UserBaseActivity {
    // 热修复补丁分发入口
    private static transient ISurgeon $surgeonFlag;
    /**
     * Set in registerEventListener and kept so onDestroy can unregister the same object; it is
     * null again after onDestroy.
     */
    public EventCenterAPI.EventListener eventListener;
    public Button   logoutWebButton;
    public ImageView webLoginImage;
    public ToggleButton remindToggle;
    /**
     * Created when the activity is constructed, so it is bound to that thread's Looper; the
     * listener posts finish() through it.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-293413861")) {
            surgeon.surgeon$dispatch("-293413861", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_multi_login);
        initViews();
        registerEventListener();
    }

    @Override
    public void onDestroy() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-471714277")) {
            surgeon.surgeon$dispatch("-471714277", new Object[]{this});
            return;
        }
        super.onDestroy();
        // Removes the registration made in registerEventListener and drops the reference, so the
        // registry no longer holds the listener built around this activity.
        ListenerRegistry.getInstance().unregisterListener(eventListener);
        eventListener = null;
    }

    // 收到类型为1的事件时关闭本界面
    public final void registerEventListener() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "-601576779")) {
            surgeon.surgeon$dispatch("-601576779", new Object[]{this});
            return;
        }
        // The object stored and registered is the one returned by newCallback, not the anonymous
        // listener itself, and onDestroy must unregister that same returned object.
        eventListener = ((EventButler) Doraemon.getArtifact(
                "EVENTBUTLER")).newCallback(new EventCenterAPI.EventListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onEvent(EventCenterAPI.Event event) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1688868109")) {
                    surgeon.surgeon$dispatch("-1688868109", new Object[]{this, event});
                    return;
                }
                // Null events are ignored, and so is every event whose type is not 1.
                if (event == null) {
                    return;
                }

                if (event.type == 1) {
                    // finish() is posted instead of called directly, so it runs later on the
                    // Handler's thread through its message queue.
                    MultiLoginActvity.getHandler(MultiLoginActvity.this).post(new Runnable() {
                        private static transient ISurgeon $surgeonFlag;

                        @Override
                        public void run() {
                            ISurgeon surgeon = $surgeonFlag;
                            if (InstrumentAPI.support(surgeon, "537779013")) {
                                surgeon.surgeon$dispatch("537779013", new Object[]{this});
                                return;
                            }
                            MultiLoginActvity.this.finish();
                        }
                    });
                }
            }
        }, EventCenterAPI.EventListener.class, this);
        ListenerRegistry.getInstance().registerListener(eventListener);
    }


    public final void initViews() {
        ISurgeon surgeon = $surgeonFlag;
        if (InstrumentAPI.support(surgeon, "894400000")) {
            surgeon.surgeon$dispatch("894400000", new Object[]{this});
            return;
        }
        // The casts assume the layout declares these ids with these view types; otherwise a
        // ClassCastException is thrown here.
        webLoginImage = (ImageView) findViewById(IdRes2.image_web_login);
        remindToggle = (ToggleButton) findViewById(IdRes2.toggle_cellphone_need_remind);
        logoutWebButton = (Button) findViewById(IdRes2.btn_logout_web);
        // Apart from the dispatch check, the click handler has no body of its own.
        logoutWebButton.setOnClickListener(new View.OnClickListener() {
            private static transient ISurgeon $surgeonFlag;

            @Override
            public void onClick(View v) {
                ISurgeon surgeon = $surgeonFlag;
                if (InstrumentAPI.support(surgeon, "-1175121001")) {
                    surgeon.surgeon$dispatch("-1175121001", new Object[]{this, v});
                }
            }
        });
    }

    /**
     * Static accessor the nested listener uses to reach this activity's handler.
     */
    public static Handler getHandler(MultiLoginActvity activity) {
        return activity.handler;
    }
}
