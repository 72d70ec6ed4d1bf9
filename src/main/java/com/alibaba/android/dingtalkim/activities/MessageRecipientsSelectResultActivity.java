/*
 * Shows the forward targets passed in the launching Intent as a list, lets the user remove
 * entries, and on confirm broadcasts what remains and closes. onCreate runs parseIntentRecipients
 * first, which fills messageRecipients with person targets ahead of group conversations, or the
 * activity finishes when the extra is absent or empty. Only after that does initViews bind
 * RecipientAdapter and put the count in the title. The adapter reads and shrinks the same
 * messageRecipients list that sendSelectResult copies into the broadcast, so removals made in the
 * list are exactly what the receiver gets.
 */
package com.alibaba.android.dingtalkim.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserIdentityObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.dingtalkbase.widgets.views.MotionTrackListView;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.base.model.DingtalkConversation;
import com.alibaba.android.dingtalkim.base.model.MessageRecipientDataObject;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.ArrayList;
import java.util.List;

import unnamed.IdRes3;
import unnamed.LayoutRes3;
import unnamed.StringRes5;

public class MessageRecipientsSelectResultActivity extends IMBaseActivity {
    /**
     * Static hook checked at the top of every method with that method's own id string; when
     * InstrumentAPI.support reports true, the call is dispatched through it with this and the
     * arguments, and the method body is skipped or the boxed result is returned instead.
     */
    private static transient ISurgeon $surgeonFlag;
    
    /**
     * Shared by the adapter, the title count and the broadcast; it stays null until
     * parseIntentRecipients succeeds.
     */
    public List<MessageRecipientDataObject> messageRecipients; // 所有转发目标
    public MotionTrackListView listView;
    
    /**
     * Item id given to the confirm entry in onCreateOptionsMenu and matched again in
     * onOptionsItemSelected.
     */
    public final int sureMenuId = 1; // 确定菜单
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (InstrumentAPI.support($surgeonFlag, "-2082832043")) {
            $surgeonFlag.surgeon$dispatch("-2082832043", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout has to be in place before initViews looks up list_view.
        setContentView(LayoutRes3.activity_message_recipients_select);
        // 获取待显示的信息
        if (parseIntentRecipients()) {
            initViews();
        } else {
            finish();
        }
    }
    
    /**
     * 初始化View
     */
    public final void initViews() {
        if (InstrumentAPI.support($surgeonFlag, "1727459538")) {
            $surgeonFlag.surgeon$dispatch("1727459538", new Object[]{this});
            return;
        }
        listView = (MotionTrackListView) findViewById(IdRes3.list_view);
        // The list's own dividers are turned off; the separator between contacts and groups is the
        // row's dividerDeptEmployee view, toggled in getView.
        listView.setDividerHeight(0);
        
        // list view
        RecipientAdapter recipientAdapter = new RecipientAdapter();
        listView.setAdapter(recipientAdapter);
        
        // The count goes into the format as a string, e.g. 3 targets put "3" into the title; the
        // remove button reapplies the same format after each removal.
        setTitle(getString(StringRes5.dt_im_trans_to_multiple_select_result_title, String.valueOf(messageRecipients.size())));
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (InstrumentAPI.support($surgeonFlag, "1486041006")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("1486041006", new Object[]{this, menu})).booleanValue();
        }
        // Confirm entry with id sureMenuId, always shown as an action rather than in the overflow
        // menu.
        menu.add(Menu.NONE, sureMenuId, Menu.NONE, StringRes5.sure)
            .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (InstrumentAPI.support($surgeonFlag, "1270120294")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("1270120294", new Object[]{this, item})).booleanValue();
        }
        // Confirm consumes the event by sending the result; any other item falls through to the
        // base class.
        if (item.getItemId() == sureMenuId) {
            sendSelectResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    /**
     * 获取Intent中的MessageRecipientDataObject列表
     */
    public final boolean parseIntentRecipients() {
        if (InstrumentAPI.support($surgeonFlag, "856422106")) {
            return ((Boolean) $surgeonFlag.surgeon$dispatch("856422106", new Object[]{this})).booleanValue();
        }
        Intent intent = getIntent();
        // Returns null when the extra is missing, which the next check treats the same as an empty
        // list.
        ArrayList<MessageRecipientDataObject> intentRecipients = intent.getParcelableArrayListExtra("intent_key_message_recipients");
        // Returning false makes onCreate finish the activity.
        if (intentRecipients == null || intentRecipients.isEmpty()) {
            return false;
        }
        messageRecipients = new ArrayList<MessageRecipientDataObject>();
        List<MessageRecipientDataObject> personRecipients = new ArrayList<MessageRecipientDataObject>();
        List<MessageRecipientDataObject> groupRecipients = new ArrayList<MessageRecipientDataObject>();
        // 将群聊目标放在最后
        for (MessageRecipientDataObject messageRecipient : intentRecipients) {
            if (messageRecipient == null) {
                continue;
            }
            // Every type other than GROUP_CONVERSATION, CONTACT included, lands in the person
            // bucket.
            if (messageRecipient.getType() ==  MessageRecipientDataObject.MessageDataType.GROUP_CONVERSATION) {
                groupRecipients.add(messageRecipient);
            } else {
                personRecipients.add(messageRecipient);
            }
        }
        messageRecipients.addAll(personRecipients);
        messageRecipients.addAll(groupRecipients);
        return true;
    }
    
    /**
     * 发送选择结果
     */
    public final void sendSelectResult() {
        if (InstrumentAPI.support($surgeonFlag, "-1103506646")) {
            $surgeonFlag.surgeon$dispatch("-1103506646", new Object[]{this});
            return;
        }
        // 发送广播并finish
        Intent intent = new Intent("action_message_forward_recipient_updated");
        intent.putParcelableArrayListExtra(
                "conversation",
                new ArrayList(messageRecipients));
        // Sent through LocalBroadcastManager, so it reaches only receivers registered with that
        // manager in this app; the activity then finishes without setting a result code.
        LocalBroadcastManager.getInstance(MessageRecipientsSelectResultActivity.this).sendBroadcast(intent);
        finish();
    }
    
    /**
     * 列表的adapter
     */
    public class RecipientAdapter extends BaseAdapter {
        private static transient ISurgeon $surgeonFlag;
        
        @Override
        public int getCount() {
            if (InstrumentAPI.support($surgeonFlag, "-2080732958")) {
                return ((Integer) $surgeonFlag.surgeon$dispatch("-2080732958", new Object[]{this})).intValue();
            }
            // Guards against binding before parseIntentRecipients has run.
            if (messageRecipients == null) {
                return 0;
            }
            return messageRecipients.size();
        }
        
        @Override
        public Object getItem(int position) {
            if (InstrumentAPI.support($surgeonFlag, "68006856")) {
                return $surgeonFlag.surgeon$dispatch("68006856", new Object[]{this, Integer.valueOf(position)});
            }
            return messageRecipients == null ? null : messageRecipients.get(position);
        }
        
        @Override
        public long getItemId(int position) {
            if (InstrumentAPI.support($surgeonFlag, "360599897")) {
                return ((Long) $surgeonFlag.surgeon$dispatch("360599897", new Object[]{this, Integer.valueOf(position)})).longValue();
            }
            // The position doubles as the id, so ids shift whenever a row above is removed.
            return position;
        }
        
        @Override
        public int getViewTypeCount() {
            if (InstrumentAPI.support($surgeonFlag, "477718657")) {
                return ((Integer) $surgeonFlag.surgeon$dispatch("477718657", new Object[]{this})).intValue();
            }
            // Two kinds of rows are declared to the list for view recycling.
            return 2;
        }
        
        @Override
        public int getItemViewType(int position) {
            if (InstrumentAPI.support($surgeonFlag, "-806768452")) {
                return ((Integer) $surgeonFlag.surgeon$dispatch("-806768452", new Object[]{this, Integer.valueOf(position)})).intValue();
            }
            // The result is the recipient type's ordinal, which getView compares with CONTACT and
            // GROUP_CONVERSATION ordinals and with the next row's type; -1 marks a missing list,
            // an out-of-range position or a null entry.
            if (messageRecipients == null) {
                return -1;
            }
            if (position < 0 || position >= messageRecipients.size()) {
                return -1;
            }
            MessageRecipientDataObject recipient = messageRecipients.get(position);
            if (recipient == null) {
                return -1;
            }
            return recipient.getType().ordinal();
        }
        
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (InstrumentAPI.support($surgeonFlag, "381958999")) {
                return (View) $surgeonFlag.surgeon$dispatch("381958999", new Object[]{this, Integer.valueOf(position), convertView, parent});
            }
            if (messageRecipients == null) {
                return convertView;
            }
            // For the last row nextViewType equals curViewType, so no divider follows it; with
            // [P1, P2, G1], the row for P2 sees a CONTACT type followed by a GROUP_CONVERSATION
            // type and shows the divider.
            int curViewType = getItemViewType(position);
            int nextViewType = (position < getCount() -1) ? getItemViewType(position + 1) : curViewType;
            
            // 获取当前recipient
            final MessageRecipientDataObject recipient = messageRecipients.get(position);
            // 渲染
            RecipientViewHolder holder;
            if(convertView == null){
                // A fresh row caches its child views in a holder stored as the view tag; recycled
                // rows skip the lookups and read the holder back.
                View view = LayoutInflater.from(MessageRecipientsSelectResultActivity.this).inflate(LayoutRes3.item_message_recipients_select_result, null);
                holder = new RecipientViewHolder();
                holder.avatar = (AvatarImageView) view.findViewById(IdRes3.tv_avatar);
                holder.nick = (TextView) view.findViewById(IdRes3.tv_nick);
                holder.dividerDeptEmployee = view.findViewById(IdRes3.divider_dept_employee);
                holder.removeIcon = (ImageView) view.findViewById(IdRes3.icon_remove);
                holder.dividerLine = view.findViewById(IdRes3.divider_line);
                view.setTag(holder);
                convertView = view;
            }else{
                holder = (RecipientViewHolder) convertView.getTag();
            }
            
            // recipient不为空，进行展示
            if (recipient != null && holder != null) {
                // Clearing the uid tag first means a lookup started for this view while it showed
                // an earlier contact no longer matches when it returns.
                holder.nick.setTag(null);
                // contact
                if (MessageRecipientDataObject.MessageDataType.CONTACT.ordinal() == curViewType && recipient.getData() instanceof UserIdentityObject) {
                    UserIdentityObject userIdentityObject = (UserIdentityObject) recipient.getData();
                    holder.avatar.showAvatar(userIdentityObject.nick, userIdentityObject.mediaId, null);
                    // Name preference is displayName, then nick; when both are empty the text
                    // stays blank until the profile lookup answers.
                    holder.nick.setText("");
                    if (!TextUtils.isEmpty(userIdentityObject.displayName)) {
                        holder.nick.setText(userIdentityObject.displayName);
                    } else if (!TextUtils.isEmpty(userIdentityObject.nick)) {
                        holder.nick.setText(userIdentityObject.nick);
                    } else {
                        // The uid stored here is what onDataReceived compares against to decide
                        // whether this view still shows that contact.
                        holder.nick.setTag(Long.valueOf(userIdentityObject.uid));
                        final RecipientViewHolder contactHolder = holder;
                        // 通过uid获取用户信息
                        ContactInterface.getInstance().requestUserProfile(userIdentityObject.uid, ((EventButler) Doraemon.getArtifact("EVENTBUTLER")).newCallback(
                                new ApiEventListener<UserProfileObject>() {
                                    private static transient ISurgeon $surgeonFlag;

                                    @Override
                                    public void onException(String reason, String error) {
                                        if (InstrumentAPI.support($surgeonFlag, "-1865136877")) {
                                            $surgeonFlag.surgeon$dispatch("-1865136877", new Object[]{this, reason, error});
                                        }
                                    }

                                    @Override
                                    public void onDataReceived(UserProfileObject userProfileObject) {
                                        if (InstrumentAPI.support($surgeonFlag, "-1719807640")) {
                                            $surgeonFlag.surgeon$dispatch("-1719807640", new Object[]{this, userProfileObject});
                                            return;
                                        }
                                        // The nick is applied only while the view's tag still
                                        // holds the same uid; if the view has since been rebound
                                        // to another contact or to a group, its tag differs or is
                                        // null and the result is dropped.
                                        if (userProfileObject != null && contactHolder.nick.getTag() != null && userProfileObject.uid == ((Long) contactHolder.nick.getTag())) {
                                            contactHolder.nick.setText(userProfileObject.nick);
                                        }
                                    }

                                    @Override
                                    public void onProgress(Object data, int progress) {
                                        if (InstrumentAPI.support($surgeonFlag, "1785676280")) {
                                            $surgeonFlag.surgeon$dispatch("1785676280", new Object[]{this, data, Integer.valueOf(progress)});
                                        }
                                    }
                                }, ApiEventListener.class, MessageRecipientsSelectResultActivity.this));
                    }

                // group conversation
                } else if (MessageRecipientDataObject.MessageDataType.GROUP_CONVERSATION.ordinal() == curViewType && recipient.getData() instanceof DingtalkConversation) {
                    DingtalkConversation groupConversation = (DingtalkConversation) recipient.getData();
                    // 群聊头像
                    ConversationUtils.showGroupAvatar(holder.avatar, groupConversation, listView);
                    // 标题
                    holder.nick.setText(ConversationUtils.getConversationTitle(groupConversation));
                }
                // 类型切换处显示分割线
                if (curViewType != nextViewType) {
                    holder.dividerDeptEmployee.setVisibility(View.VISIBLE);
                } else {
                    holder.dividerDeptEmployee.setVisibility(View.GONE);
                }
                // 移除按钮
                holder.removeIcon.setOnClickListener(new View.OnClickListener() {
                    private static transient ISurgeon $surgeonFlag;

                    @Override
                    public void onClick(View v) {
                        if(InstrumentAPI.support($surgeonFlag, "-219377973")) {
                            $surgeonFlag.surgeon$dispatch("-219377973", new Object[]{this, v});
                            return;
                        }
                        // The captured position is checked against the current size, but the
                        // removal itself is by recipient object, not by index.
                        if (position < 0 || position >= messageRecipients.size()) {
                            return;
                        }
                        messageRecipients.remove(recipient);
                        // The title count and the rows are refreshed together, so the title always
                        // matches what the list shows.
                        setTitle(getString(StringRes5.dt_im_trans_to_multiple_select_result_title,
                                String.valueOf(messageRecipients.size())));
                        notifyDataSetChanged();
                    }
                });
            }
            return convertView;
        }
    }
    
    /**
     * 列表的holder
     */
    public class RecipientViewHolder {
        public AvatarImageView avatar;
        public View dividerDeptEmployee; // 部门和员工之间的分割线
        public TextView nick;
        public ImageView removeIcon;
        public View dividerLine; // 分割线
    }
}
