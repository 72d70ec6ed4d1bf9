/*
 * Shows the screen that follows adding a robot: it names and pictures the robot and can show a
 * guide image. onCreate reads the robot from the intent, or only its id, and finishes at once when
 * the id is not positive. When only the id came in, onAttachedToWindow fetches the robot, then
 * binds the views and rebuilds the menu. The robot, once known, also feeds the analytics fields
 * that trackEvent sends.
 */
package com.alibaba.android.dingtalkim.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.base.model.BotModelObject;
import com.alibaba.dingtalk.runtimebase.web.WebViewInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.doraemon.image.ImageMagician;
import com.alibaba.doraemon.impl.MediaIdManagerWrapper;
import com.alibaba.laiwang.photokit.rules.TFSImageStrategy;
import com.alibaba.wukong.im.Conversation;
import com.laiwang.protocol.media.MediaIdEncodingException;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import unnamed.ActivityUtils;
import unnamed.IdRes3;
import unnamed.LayoutRes3;
import unnamed.MediaIdObj;
import unnamed.OtoConversationManager;
import unnamed.PcGuideConfig;
import unnamed.SpmTracker;
import unnamed.StringRes5;

public class AddRobotCompleteActivity extends IMBaseActivity  implements View.OnClickListener {

    /**
     * Null until it arrives in the intent or loadRobot receives it; onCreateOptionsMenu,
     * bindRobotView and trackEvent each check it for null.
     */
    public BotModelObject robot;
    /**
     * Zero when neither extra is present, which makes isValid false.
     */
    public long robotId;
    /**
     * Read from PcGuideConfig in onCreate before initViews and bindRobotView, which both depend on
     * it.
     */
    public boolean hidePcGuide = false;
    public LinearLayout contentLayout;


    public final void initIntent() {
        // A full robot object wins over the bare "botId" extra, and its botId replaces any id
        // passed alongside it.
        robot = (BotModelObject) getIntent().getSerializableExtra("intent_key_robot_object");
        if (null != robot) {
            robotId = robot.botId;
        } else {
            robotId = getIntent().getLongExtra("botId", 0L);
        }
    }

    public final void initViews() {
        setTitle("");
        contentLayout = findViewById(IdRes3.ll_content);
        findViewById(IdRes3.setting_qa).setVisibility(hidePcGuide ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An invalid id has already made onCreate call finish, so this check keeps a closing
        // activity from starting a fetch.
        if (isValid()) {
            if (robot != null) {
                contentLayout.setVisibility(View.VISIBLE);
            } else {
                loadRobot();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes3.setting_qa) {
            // An empty guide URL opens nothing, but the click event is still tracked.
            if (!TextUtils.isEmpty(robot.mobileGuideURL)) {
                WebViewInterface.getInstance().openUrl(this, robot.mobileGuideURL, null);
            }
            trackEvent("im_bot_adding_finish_faqlink_click", null);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes3.activity_add_robot_complete);

        hidePcGuide = PcGuideConfig.isHidePcGuide();

        initIntent();
        // Views are bound only for a valid id; bindRobotView does nothing yet if only the id was
        // passed, and loadRobot calls it again later.
        if (isValid()) {
            initViews();
            bindRobotView();
        } else {
            finish();
        }

        trackEvent("im_bot_adding_finish_page_enter", null);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu item is shown only when the robot already carries a conversation; after
        // loadRobot sets the robot, supportInvalidateOptionsMenu reruns this method.
        if (robot != null && robot.conv != null) {
            menu.add(0, 1, 0, StringRes5.dt_robot_menu_add_finished).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // With no conversation id to open, the button just closes the screen.
            if (robot != null && robot.conv != null && !TextUtils.isEmpty(robot.conv.cid)) {
                IMInterface.getInstance().openUrlPage(this, robot.conv.cid, null, true);
            } else {
                finish();
            }

            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    public final void bindRobotView() {
        if (robot != null) {
            AvatarImageView iconView = findViewById(IdRes3.robot_avatar);
            iconView.setAvatar(robot.name, robot.icon);
            ((TextView) findViewById(IdRes3.tv_robot_name)).setText(robot.name);

            if (!hidePcGuide) {
                loadPcGuideImage();
            }
        }
    }

    /**
     * A null result only closes the loading dialog, so the content stays hidden; errors are shown
     * through ActivityUtils.
     */
    public final void loadRobot() {
        showLoadingDialog();
        ApiEventListener<BotModelObject> l = new ApiEventListener<BotModelObject>() {
            @Override
            public void onDataReceived(BotModelObject result) {
                dismissLoadingDialog();
                if (null != result) {
                    robot = result;
                    contentLayout.setVisibility(View.VISIBLE);
                    bindRobotView();
                    supportInvalidateOptionsMenu();
                }
            }

            @Override
            public void onException(String errorCode, String errorMessage) {
                dismissLoadingDialog();
                ActivityUtils.showError(errorCode, errorMessage);
            }

            @Override
            public void onProgress(Object progressInfo, int percentage) {
            }
        };
        OtoConversationManager.getInstance().getBot(robotId,
                ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(l, ApiEventListener.class, this));
    }


    public final boolean isValid() {
        // Gates both the initial binding and the lazy fetch; an id of 0 from a missing extra
        // counts as invalid.
        return robotId > 0;
    }


    /**
     * Returns null if the "conversation" extra is absent or is not a Conversation.
     */
    public final String getConversationId() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("conversation")) {
            Serializable conv = intent.getSerializableExtra("conversation");
            if (conv instanceof Conversation) {
                return ((Conversation) conv).conversationId();
            }
        }
        return null;
    }

    public final void trackEvent(String event, Map<String, String> m) {
        if (TextUtils.isEmpty(event)) {
            return;
        }
        // Robot fields go in before the caller's map, so a caller key such as "bots_id" overrides
        // them. For example, templateId 7 and botUid 42 give bots_template_id "7" and bots_id
        // "42".
        Map<String, String> map = new HashMap<>();
        String cid = getConversationId();
        if (!TextUtils.isEmpty(cid)) {
            map.put("ding_group_id", cid);
        }
        if (robot != null) {
            map.put("bots_template_id", String.valueOf(robot.templateId));
            map.put("bots_id", String.valueOf(robot.botUid));
        }
        if (m != null && !m.isEmpty()) {
            map.putAll(m);
        }
        SpmTracker.getInstance().ctrlClicked(event, map);
    }

    public final void loadPcGuideImage() {
        MediaIdObj idObj = null;
        String url = "";
        String mediaIdStr = "@lALOkYNql80C280EHQ";
        try {
            idObj = MediaIdManagerWrapper.transferToMediaIdObj(mediaIdStr);
            if (idObj != null) {
                url = MediaIdManagerWrapper.transferToHttpUrl(mediaIdStr);
            }
        } catch (MediaIdEncodingException e) {
            // On an encoding failure the guide view is never made visible.
            return;
        }

        final MediaIdObj mediaIdObj = idObj;
        // Only images wider or taller than 1080 get a resized URL bounded to 1080×1080: 2160×1200
        // is resized, 1080×800 keeps the original URL.
        final String imageUrl = (mediaIdObj != null && (mediaIdObj.getWidth() > 1080 || mediaIdObj.getHeight() > 1080)) ?
                TFSImageStrategy.getInstance().getResizedUrl(url, 1080, 1080) : url;

        final ImageView pcGuideView = findViewById(IdRes3.iv_pc_guide);
        pcGuideView.setVisibility(View.VISIBLE);
        // Posting defers the work until after layout, so getMeasuredWidth returns the real width
        // instead of 0.
        pcGuideView.post(new Runnable() {
            @Override
            public void run() {

                // The positive-size check also prevents dividing by a zero width.
                if (mediaIdObj != null && mediaIdObj.getWidth() > 0 && mediaIdObj.getHeight() > 0) {
                    // Keeps the aspect ratio at full width. A 1000 px wide view showing 1600×900
                    // gets a height of 1000*900/1600 = 562, because integer division drops the .5.
                    int imgHeight = pcGuideView.getMeasuredWidth() * mediaIdObj.getHeight() / mediaIdObj.getWidth();
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imgHeight);
                    params.topMargin = ActivityUtils.dpToPx(AddRobotCompleteActivity.this, 10.0F);
                    pcGuideView.setLayoutParams(params);
                }
                ImageMagician imageMagician = (ImageMagician) Doraemon.getArtifact("IMAGE");
                if (imageMagician != null) {
                    imageMagician.setImageDrawable(pcGuideView, imageUrl, null, 0, false, false, null);
                }
            }
        });
    }
}
