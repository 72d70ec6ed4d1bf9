/*
 * Lets the user name a new group, previews the chosen avatar and optional enterprise name, and
 * then opens the contact picker to create the group. onCreate copies the avatar URL, the
 * enterprise-icon flag and the enterprise oid from the launching intent into fields, builds the
 * screen, and keeps a bottom line above the keyboard using a stored height or one it measures. The
 * action-bar item calls chooseMembers, which packs those fields and the typed name into a
 * serializable ChoosePeopleFromContactLogic and hands it to the picker. Its doLogic takes the
 * picker's result, fetches the chosen users' profiles, creates the conversation and navigates to
 * the home URL carrying the new conversation id. Each method first reads its surgeon flag, and
 * when InstrumentAPI reports support for that method's key, it dispatches the call there and skips
 * its own body.
 */
package com.alibaba.android.dingtalkim.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.rpc.ApiEventListener;
import com.alibaba.android.dingtalkbase.utils.ActivityLogicInjecter;
import com.alibaba.android.dingtalkbase.widgets.AvatarImageView;
import com.alibaba.android.dingtalkim.IMBaseActivity;
import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.android.dingtalkim.imtools.ConversationTools;
import com.alibaba.android.dingtalkim.imtools.ConversationUtils;
import com.alibaba.dingtalk.launcherbase.MainModuleInterface;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.doraemon.eventbus.EventButler;
import com.alibaba.doraemon.navigator.IntentRewriter;
import com.alibaba.doraemon.navigator.Navigator;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.Callback;
import com.alibaba.wukong.im.Conversation;
import com.alibaba.wukong.im.ConversationService;
import com.alibaba.wukong.im.IMEngine;
import com.alibaba.wukong.im.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ActivityUtils;
import unnamed.AddAppRedDotChecker;
import unnamed.DebugUtils;
import unnamed.DrawableRes6;
import unnamed.IdRes3;
import unnamed.LayoutRes3;
import unnamed.StringRes5;

/**
 * The fields are filled in onCreate and read later by chooseMembers, so the menu path depends on
 * onCreate having finished.
 */
public class GroupNameSettingActivity extends IMBaseActivity {
   /**
    * Checked at the start of each method of this class; a supported key routes the call through
    * surgeon$dispatch instead of the body.
    */
   private static transient ISurgeon $surgeonFlag;
   /**
    * Holds the same value as the literal item id used in onCreateOptionsMenu and
    * onOptionsItemSelected.
    */
   public final int menuItemId = 1;
   /**
    * Taken from the "avatar" extra and null when that extra is missing; it is used for the preview
    * and copied into the picker logic.
    */
   public String avatarUrl;
   /**
    * Defaults to false when the extra is missing; chooseMembers turns it into the string "1" or
    * "0".
    */
   public boolean useEnterpriseIcon;
   /**
    * Defaults to 0 when the extra is missing; 0 picks the fixed corner icon here and adds
    * hide_org_external in chooseMembers.
    */
   public long enterpriseOid;
   public EditText groupNameEditor;

   @Override
   public void onCreate(Bundle savedInstanceState) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "-1508894273")) {
         surgeon.surgeon$dispatch("-1508894273", new Object[]{this, savedInstanceState});
      } else {
         super.onCreate(savedInstanceState);
         this.setContentView(LayoutRes3.im_group_name_setting_activity);
         // The extras are read right after setContentView and before any view is filled, because
         // the views below depend on them.
         this.avatarUrl = this.getIntent().getStringExtra("avatar");
         this.useEnterpriseIcon = this.getIntent().getBooleanExtra("use_enterprise_icon", false);
         String enterpriseName = this.getIntent().getStringExtra("enterprise_name");
         this.enterpriseOid = this.getIntent().getLongExtra("choose_enterprise_oid", 0L);
         AvatarImageView avatarPreview = (AvatarImageView)this.findViewById(IdRes3.avatar_preview);
         avatarPreview.setTFSImageSize(300);
         // The first argument is passed as null, so the preview is driven only by avatarUrl.
         avatarPreview.loadAvatar(null, this.avatarUrl);
         TextView enterpriseNameView = (TextView)this.findViewById(IdRes3.enterprise_name);
         // If the layout has no such view, the enterprise row is skipped without error.
         if (enterpriseNameView != null) {
            if (!TextUtils.isEmpty(enterpriseName)) {
               // A blank name removes the row from the layout (GONE below).
               enterpriseNameView.setVisibility(View.VISIBLE);
               // With the default oid 0, the fixed session-fragment corner icon is used; any other
               // oid is passed to ConversationUtils to choose the resource.
               int enterprise_cornor_icon = this.enterpriseOid == 0L ? DrawableRes6.enterprise_cornor_icon_for_session_fragment : ConversationUtils.getEnterpriseIconRes(this.enterpriseOid);
               Drawable drawable = this.getResources().getDrawable(enterprise_cornor_icon);
               // setCompoundDrawables draws with the drawable's own bounds, so without setBounds
               // the icon would have zero size and not appear.
               drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
               enterpriseNameView.setText(enterpriseName);
               // Placing the drawable in the third slot shows the icon to the right of the
               // enterprise name.
               enterpriseNameView.setCompoundDrawables(null, null, drawable, null);
            } else {
               enterpriseNameView.setVisibility(View.GONE);
            }
         }

         View bottomLine = this.findViewById(IdRes3.bottom_line);
         // Returns a keyboard height saved by an earlier measurement; 0 is treated as "not
         // measured yet" and selects the listener path.
         int navigationBarHeight = AddAppRedDotChecker.getKeyboardHeight(this);
         if (navigationBarHeight == 0) {
            // Measure the keyboard once it shows and keep the bottom line above it
            this.getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
               private static transient ISurgeon $surgeonFlag;

               @Override
               public void onGlobalLayout() {
                  ISurgeon surgeon1 = $surgeonFlag;
                  if (InstrumentAPI.support(surgeon1, "-982057481")) {
                     surgeon1.surgeon$dispatch("-982057481", new Object[]{this});
                  } else {
                     Rect r = new Rect();
                     GroupNameSettingActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                     // The gap is the decor height minus the bottom of the visible frame; for
                     // example, a decor height of 2000 with a visible bottom of 1200 gives 800.
                     int heightDiff = GroupNameSettingActivity.this.getWindow().getDecorView().getHeight() - r.bottom;
                     // Only gaps above 300 pixels are taken as the keyboard; smaller gaps leave
                     // the margin unchanged and the listener stays registered for the next layout.
                     if (heightDiff > 300) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)bottomLine.getLayoutParams();
                        params.bottomMargin = heightDiff;
                        bottomLine.setLayoutParams(params);
                        // Saving the height lets later launches take the else branch and set the
                        // margin at once, without waiting for a layout pass.
                        AddAppRedDotChecker.setKeyboardHeight(GroupNameSettingActivity.this, heightDiff);
                        // The listener is removed after the first accepted measurement, so the
                        // margin is set once and later layouts are not tracked.
                        GroupNameSettingActivity.this.getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                     }
                  }
               }
            });
         } else {
            // The cast assumes the line's parent supplies MarginLayoutParams; any other params
            // type would throw ClassCastException.
            ViewGroup.MarginLayoutParams bottomLayoutParams = (ViewGroup.MarginLayoutParams)bottomLine.getLayoutParams();
            bottomLayoutParams.bottomMargin = navigationBarHeight;
            bottomLine.setLayoutParams(bottomLayoutParams);
         }

         // The editor is assigned last, and chooseMembers reads its text, so the menu action
         // relies on this line having run.
         this.groupNameEditor = (EditText)this.findViewById(IdRes3.group_name_editor);
      }
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "-587394812")) {
         return ((Boolean)surgeon.surgeon$dispatch("-587394812", new Object[]{this, menu})).booleanValue();
      } else {
         // The title is null, so only the icon set below identifies the item; id 1 is the value
         // that onOptionsItemSelected checks.
         MenuItem item = menu.add(0, 1, 0, null);
         item.setIcon(DrawableRes6.acbar_icon_next);
         // SHOW_AS_ACTION_ALWAYS keeps the next icon in the action bar instead of the overflow
         // menu.
         item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
         return super.onCreateOptionsMenu(menu);
      }
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "1019840572")) {
         return ((Boolean)surgeon.surgeon$dispatch("1019840572", new Object[]{this, item})).booleanValue();
      } else {
         // Only item id 1 triggers member selection; every item, this one included, still goes on
         // to super.
         if (item.getItemId() == 1) {
            this.chooseMembers();
         }

         return super.onOptionsItemSelected(item);
      }
   }

   public final void chooseMembers() {
      ISurgeon surgeon = $surgeonFlag;
      if (InstrumentAPI.support(surgeon, "1537096765")) {
         surgeon.surgeon$dispatch("1537096765", new Object[]{this});
      } else {
         // These arguments configure the contact picker; the values are passed as given and not
         // interpreted here.
         Bundle args = new Bundle();
         args.putString("title", this.getString(StringRes5.select_members_of_group));
         args.putInt("choose_mode", 0);
         args.putInt("count_limit_tips", StringRes5.create_conversation_choose_limit);
         args.putBoolean("show_crm_customer", false);
         args.putLong("choose_enterprise_oid", this.enterpriseOid);
         // For an oid of 0 or below, hide_org_external is set to false; otherwise the key is
         // absent and the picker's own default applies.
         if (this.enterpriseOid <= 0L) {
            args.putBoolean("hide_org_external", false);
         }

         // All state the picker needs later is copied into this Serializable object as plain
         // strings, since it travels inside the Bundle instead of referring back to this activity.
         GroupNameSettingActivity.ChoosePeopleFromContactLogic sl = new GroupNameSettingActivity.ChoosePeopleFromContactLogic();
         sl.inputTitle = this.groupNameEditor.getText().toString();
         // With no enterprise chosen this becomes "0", which is then sent as the "id" entry of the
         // conversation additions.
         sl.orgId = String.valueOf(this.enterpriseOid);
         sl.avatar = this.avatarUrl;
         sl.useEnterpriseIcon = this.useEnterpriseIcon ? "1" : "0";
         args.putSerializable("choose_people_from_contact_logic", sl);
         ContactInterface.getInstance().startContactPicker(this, args);
      }
   }

   /**
    * Carried through the picker's arguments and invoked with the picker's result; it rebuilds
    * everything from its four string fields and the Activity it is given.
    */
   public static class ChoosePeopleFromContactLogic implements ActivityLogicInjecter {
      private static transient ISurgeon $surgeonFlag;
      public String avatar;
      public String inputTitle;
      public String orgId;
      public String useEnterpriseIcon;

      @Override
      public void doLogic(final Activity baseAct, Object[] results) {
         ISurgeon surgeon = $surgeonFlag;
         if (InstrumentAPI.support(surgeon, "787965454")) {
            surgeon.surgeon$dispatch("787965454", new Object[]{this, baseAct, results});
         } else if (baseAct instanceof DingtalkBaseActivity && results != null && results.length != 0 && results[0] instanceof Intent) {
            Intent data = (Intent)results[0];
            final DingtalkBaseActivity activityBase = (DingtalkBaseActivity)baseAct;
            long[] oldUserIds = data.getLongArrayExtra("choose_user_ids");
            // A missing extra or an empty selection ends the flow with no conversation and no
            // message.
            if (oldUserIds != null && oldUserIds.length >= 1) {
               Long[] userIds = new Long[oldUserIds.length];
               List<Long> longUserIds = new ArrayList<>();

               // The ids are boxed one by one into a List because fetchUserProfiles takes a List
               // of Long rather than a long array.
               for(int i = 0; i < oldUserIds.length; ++i) {
                  longUserIds.add(oldUserIds[i]);
               }

               // The listener is wrapped by the event butler's newCallback together with
               // activityBase before it is passed to fetchUserProfiles.
               ContactInterface.getInstance().fetchUserProfiles(longUserIds, ((EventButler)Doraemon.getArtifact("EVENTBUTLER")).newCallback(new ApiEventListener<List<UserProfileObject>>() {
                  private static transient ISurgeon $surgeonFlag;

                  @Override
                  public void onDataReceived(List<UserProfileObject> userProfileObjects) {
                     ISurgeon surgeon1 = $surgeonFlag;
                     if (InstrumentAPI.support(surgeon1, "488017728")) {
                        surgeon1.surgeon$dispatch("488017728", new Object[]{this, userProfileObjects});
                     } else {
                        // A destroyed activity or an empty profile list stops here, before any
                        // loading dialog is shown.
                        if (!activityBase.isDestroyed() && userProfileObjects != null && userProfileObjects.size() > 0) {
                           String memberNames = IMInterface.getInstance().formatMemberNames(userProfileObjects, true);
                           // A non-empty typed title is used as given; an empty one falls back to
                           // the member names formatted from the fetched profiles.
                           String name = TextUtils.isEmpty(ChoosePeopleFromContactLogic.this.inputTitle) ? memberNames : ChoosePeopleFromContactLogic.this.inputTitle;
                           String remarkNmae = IMInterface.getInstance().buildMemberNames(userProfileObjects, true);
                           Message introMsg = ConversationTools.getInstance().buildIntroMessage(userProfileObjects, ConversationTools.BuildPurpose.createEnterprise);
                           // The additions carry orgId, the avatar URL (possibly null) and the
                           // "1"/"0" icon flag under fixed keys for createConversation.
                           Map<String,String> addtions = new HashMap<>();
                           addtions.put("id", ChoosePeopleFromContactLogic.this.orgId);
                           addtions.put("icon", ChoosePeopleFromContactLogic.this.avatar);
                           addtions.put("use_enterprise_icon", ChoosePeopleFromContactLogic.this.useEnterpriseIcon);
                           // The dialog is dismissed in onException, or in onSuccess when the
                           // activity is still alive and the conversation is non-null.
                           activityBase.showLoadingDialog();
                           // The conversation gets the chosen name, the remark names, the intro
                           // message, the additions and the selected ids converted by
                           // DebugUtils.toArray.
                           IMEngine.getIMService(ConversationService.class).createConversation(((EventButler)Doraemon.getArtifact("EVENTBUTLER")).newCallback(new Callback<Conversation>() {
                              private static transient ISurgeon $surgeonFlag;

                              @Override
                              public void onSuccess(final Conversation conversation) {
                                 ISurgeon surgeon2 = $surgeonFlag;
                                 if (InstrumentAPI.support(surgeon2, "-2146528658")) {
                                    surgeon2.surgeon$dispatch("-2146528658", new Object[]{this, conversation});
                                 } else {
                                    if (!activityBase.isDestroyed() && conversation != null) {
                                       // The dialog is closed before navigating; the navigator
                                       // opens the home URL from activityBase, and the rewriter
                                       // below adjusts the outgoing intent.
                                       activityBase.dismissLoadingDialog();
                                       ((Navigator)Doraemon.getArtifact("NAVIGATOR")).from(activityBase).to(MainModuleInterface.getInstance().getHomeUrl(), new IntentRewriter() {
                                          private static transient ISurgeon $surgeonFlag;

                                          @Override
                                          public Intent onIntentRewrite(Intent intent) {
                                             ISurgeon surgeon3 = $surgeonFlag;
                                             if (InstrumentAPI.support(surgeon3, "-1409252420")) {
                                                return (Intent)surgeon3.surgeon$dispatch("-1409252420", new Object[]{this, intent});
                                             } else {
                                                // The new conversation's id and "to_chat" are placed
                                                // on the home intent as extras.
                                                intent.putExtra("conversation_id", conversation.conversationId());
                                                intent.putExtra("to_page", "to_chat");
                                                // setFlags also replaces any flags already on the
                                                // intent.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                return intent;
                                             }
                                          }
                                       });
                                    }

                                 }
                              }

                              @Override
                              public void onException(String code, String reason) {
                                 ISurgeon surgeon2 = $surgeonFlag;
                                 if (InstrumentAPI.support(surgeon2, "1443505250")) {
                                    surgeon2.surgeon$dispatch("1443505250", new Object[]{this, code, reason});
                                 } else {
                                    // The dialog is closed first so the error is not left behind
                                    // an open loading dialog.
                                    activityBase.dismissLoadingDialog();
                                    ActivityUtils.showError(code, reason);
                                 }
                              }

                              @Override
                              public void onProgress(Conversation data, int progress) {
                                 // Progress updates are ignored apart from the surgeon check.
                                 ISurgeon surgeon2 = $surgeonFlag;
                                 if (InstrumentAPI.support(surgeon2, "-927933809")) {
                                    surgeon2.surgeon$dispatch("-927933809", new Object[]{this, data, progress});
                                 }
                              }
                           }, Callback.class, activityBase), name, remarkNmae, introMsg, 2, 2L, addtions, DebugUtils.toArray(longUserIds));
                        }

                     }
                  }

                  @Override
                  public void onException(String code, String reason) {
                     ISurgeon surgeon1 = $surgeonFlag;
                     if (InstrumentAPI.support(surgeon1, "2046976789")) {
                        surgeon1.surgeon$dispatch("2046976789", new Object[]{this, code, reason});
                     } else {
                        // No loading dialog has been shown at this point, so the profile-fetch
                        // error is only reported.
                        ActivityUtils.showError(code, reason);
                     }
                  }

                  @Override
                  public void onProgress(Object object, int progress) {
                     ISurgeon surgeon1 = $surgeonFlag;
                     if (InstrumentAPI.support(surgeon1, "-937280390")) {
                        surgeon1.surgeon$dispatch("-937280390", new Object[]{this, object, progress});
                     }
                  }
               }, ApiEventListener.class, activityBase));
            }

         }
      }

      @Override
      public void onDestroy() {
         // Nothing is cleaned up here apart from the surgeon check.
         ISurgeon surgeon = $surgeonFlag;
         if (InstrumentAPI.support(surgeon, "820348777")) {
            surgeon.surgeon$dispatch("820348777", new Object[]{this});
         }
      }
   }
}
