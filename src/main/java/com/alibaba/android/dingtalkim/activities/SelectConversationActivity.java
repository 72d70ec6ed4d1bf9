package com.alibaba.android.dingtalkim.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.R;
import com.alibaba.android.dingtalkim.base.fragments.SessionFragment;
import com.alibaba.doraemon.lifecycle.ActivityLifecycleCallbacksCompatAdapter;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.MessageBuilder;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConversationNavigator;
import unnamed.IdRes3;
import unnamed.LayoutRes3;
import unnamed.SessionFragmentFactory;

/**
 * The conversation picker (https://qr.dingtalk.com/page/select_conversation, opened by
 * ActivityUtil.navToSelectConversation): the user's conversations; a tap picks one and closes the
 * page. The pick is broadcast locally as "com.workapp.conversation.FORWARD" with its
 * "conversation_id". A page opened to share what another app sent ("share_action", see
 * IMInterfaceImpl.openChatPage) sends its text and pictures to the pick and opens that chat instead.
 */
public class SelectConversationActivity extends IMBaseActivity {
    public static final String ACTION_FORWARD = "com.workapp.conversation.FORWARD";

    /** Runs then on the main thread, posted, once the picker opened next from the activity is closed (a pick or Back). */
    public static void whenClosed(Activity from, Runnable then) {
        final Application application = from.getApplication();
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksCompatAdapter() {
            private Activity opened; // the picker opened next (after a turn, the one it turned into)

            @Override
            public void onActivityCreated(Activity created, Bundle savedInstanceState) {
                if (created instanceof SelectConversationActivity && (opened == null || opened.isChangingConfigurations())) {
                    opened = created;
                }
            }

            @Override
            public void onActivityDestroyed(Activity closed) {
                if (closed == opened && !closed.isChangingConfigurations()) {
                    application.unregisterActivityLifecycleCallbacks(this);
                    new Handler(Looper.getMainLooper()).post(then);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes3.activity_container);
        setTitle(R.string.dt_im_select_conversation);
        SessionFragment list = (SessionFragment) getSupportFragmentManager().findFragmentById(IdRes3.root_view);
        if (list == null) {
            list = SessionFragmentFactory.create(false);
            getSupportFragmentManager().beginTransaction().add(IdRes3.root_view, list).commit();
        }
        list.setCustomConversationClickListener(this::onConversationPicked);
    }

    public boolean onConversationPicked(Conversation conversation) {
        if (getIntent().hasExtra("share_action")) {
            sendShared(conversation);
            new ConversationNavigator().navToConversation(this, conversation, null, null, false);
        } else {
            LocalBroadcastManager.getInstance(this).sendBroadcast(
                    new Intent(ACTION_FORWARD).putExtra("conversation_id", conversation.conversationId()));
        }
        finish();
        return true;
    }

    /** Sends the shared text, then each shared picture (as the original when "forward_send_original"). */
    private void sendShared(Conversation conversation) {
        Intent shared = getIntent();
        MessageBuilder builder = IMEngine.getIMService(MessageBuilder.class);
        CharSequence text = shared.getCharSequenceExtra(Intent.EXTRA_TEXT);
        if (!TextUtils.isEmpty(text)) {
            builder.buildTextMessage(text.toString()).sendTo(conversation, null);
        }
        List<Parcelable> streams = new ArrayList<>();
        if (Intent.ACTION_SEND_MULTIPLE.equals(shared.getStringExtra("share_action"))) {
            ArrayList<Parcelable> all = shared.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            if (all != null) {
                streams.addAll(all);
            }
        } else if (shared.getParcelableExtra(Intent.EXTRA_STREAM) != null) {
            streams.add(shared.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        String type = shared.getStringExtra("share_mime_type");
        for (Parcelable stream : streams) {
            Uri uri = (Uri) stream;
            String streamType = getContentResolver().getType(uri);
            if ((streamType != null ? streamType : String.valueOf(type)).startsWith("image/")) {
                builder.buildImageMessage(uri.toString(), shared.getBooleanExtra("forward_send_original", false))
                        .sendTo(conversation, null);
            }
        }
    }
}
