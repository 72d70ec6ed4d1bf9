/*
 * Handles the meeting permission flow for turning on AI transcription (ASR), and shows notices
 * when ASR starts or stops. Push events carrying the "ai_agent_summary_permission" key arrive in
 * onPushEvent. For a host, each apply is collected by recordApplicant and shown in a dialog, whose
 * buttons call agreePermission or rejectPermission on PermissionService. ASR state changes from
 * AsrService go to onAsrInfoChange and notifyAsrStateChange, which pick a message from the current
 * user's role. onAttach registers both listeners and onDetach removes them. onDetach also calls
 * dismissDialogs, which resets the shared applicant state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.mozisdk.SessionConfig;
import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.UserAgent;
import com.alibaba.android.mozisdk.conf.service.PermissionService;
import com.alibaba.android.mozisdk.conf.service.asr.AsrService;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziPermissionInfoModel;
import com.alibaba.android.mozisdk.mozi.idl.models.MoziPermissionUserModel;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEvent;
import com.alibaba.android.mozisdk.mozi.idl.push.ConfPushEventDispatcher;
import com.alibaba.android.mozisdk.utils.DDLog;
import com.alibaba.android.teleconf.dialog.TeleCommonAlertDialog;
import com.alibaba.android.teleconf.mozi.biz.aiagent.AsrSettingHelper;
import com.alibaba.doraemon.Doraemon;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public class AsrPermissionBehavior extends ConfBehavior implements ConfPushEventDispatcher.ConfPushEventHandler, AsrService.AsrObserver {
	private static transient ISurgeon $surgeonFlag;
	/**
	 * User ids already recorded, so that repeated applies from the same user add only one entry to
	 * applicants.
	 */
	public final HashSet<String> applicantIds = new HashSet();
	/**
	 * Applicants in order of first arrival; agree and reject send this whole list in a single
	 * request.
	 */
	public final List<MoziPermissionUserModel> applicants = new ArrayList();
	/**
	 * Display nick of the first applicant whose uid was found among the session members; it heads
	 * the dialog title.
	 */
	public String applicantName;
	/**
	 * When this is non-null and showing, showStartAsrDialog only rewrites its title instead of
	 * opening a new dialog.
	 */
	public AlertDialog confirmDialog;
	public TeleCommonAlertDialog asrDialog;

	public AsrPermissionBehavior() {
	}

	@Override
	public void onAttach() {
		// Each method first asks the hook about its own key. If the hook supports it, the call and
		// its arguments go to the hook and the body below does not run.
		ISurgeon surgeon = $surgeonFlag;
		if (InstrumentAPI.support(surgeon, "993797724")) {
			surgeon.surgeon$dispatch("993797724", new Object[]{this});
		} else {
			super.onAttach();
			// Loads the ASR settings for this meeting's organization before any permission push
			// can be handled.
			AsrSettingHelper.loadAsrSetting(this.getConfSession().getConfInfo().getOrgId(), null);
			ConfPushEventDispatcher.getInstance().addPushEventHandler(this);
			AsrService asrService = (AsrService)this.getConfSession().getAPI(AsrService.class);
			if (asrService != null) {
				asrService.addObserver(this);
				// onAsrInfoChange fires only on a state change, so an ASR that is already active
				// at attach time is announced here.
				if (asrService.getAsrInfo().state == AsrService.AsrState.Active) {
					this.notifyAsrStateChange(asrService.getAsrInfo());
				}

			}
		}
	}

	@Override
	public void onDetach() {
		ISurgeon surgeon = $surgeonFlag;
		if (InstrumentAPI.support(surgeon, "-282186175")) {
			surgeon.surgeon$dispatch("-282186175", new Object[]{this});
		} else {
			super.onDetach();
			// Undoes both registrations made in onAttach, so no push or ASR callback reaches a
			// detached behavior.
			ConfPushEventDispatcher.getInstance().removePushEventHandler(this);
			AsrService asrService = (AsrService)this.getConfSession().getAPI(AsrService.class);
			if (asrService != null) {
				asrService.removeObserver(this);
			}

			// Closes any open dialog and also drops the collected applicants, because
			// dismissDialogs ends with clearState.
			this.dismissDialogs();
		}
	}

	/**
	 * Drops dialog references and applicant data without dismissing anything; callers that must
	 * close the UI use dismissDialogs instead.
	 */
	public final void clearState() {
		ISurgeon surgeon = $surgeonFlag;
		if (InstrumentAPI.support(surgeon, "631489093")) {
			surgeon.surgeon$dispatch("631489093", new Object[]{this});
		} else {
			this.confirmDialog = null;
			this.asrDialog = null;
			this.applicantName = null;
			this.applicantIds.clear();
			this.applicants.clear();
		}
	}

	public final void recordApplicant(MoziPermissionInfoModel info) {
		ISurgeon surgeon = $surgeonFlag;
		if (InstrumentAPI.support(surgeon, "-328567861")) {
			surgeon.surgeon$dispatch("-328567861", new Object[]{this, info});
		} else {
			// The name is looked up only while it is still empty, so the first applicant found
			// among members keeps it. If the uid matches no member, the name stays empty and the
			// next apply tries again.
			if (TextUtils.isEmpty(this.applicantName) && info.user != null && !TextUtils.isEmpty(info.user.userId)) {
				Iterator memberIterator = this.getConfSession().getMemberList(null).iterator();

				while(memberIterator.hasNext()) {
					ConfMember member = (ConfMember)memberIterator.next();
					if (TextUtils.equals(member.getUid(), info.user.userId)) {
						this.applicantName = member.getAgent().userNick;
						break;
					}
				}
			}

			// Deduplicates by userId. For example, applies from A, then A, then B give ids {A, B},
			// applicants [A, B] and A's nick as the name. A null user or an empty userId is
			// ignored.
			if (info.user != null && !TextUtils.isEmpty(info.user.userId) && !this.applicantIds.contains(info.user.userId)) {
				this.applicantIds.add(info.user.userId);
				this.applicants.add(info.user);
			}

		}
	}

	public final void dismissDialogs() {
		ISurgeon surgeon = $surgeonFlag;
		if (InstrumentAPI.support(surgeon, "-1358270172")) {
			surgeon.surgeon$dispatch("-1358270172", new Object[]{this});
		} else {
			// Each dialog is dismissed only if it is showing; the state is cleared in every case.
			if (this.confirmDialog != null && this.confirmDialog.isShowing()) {
				this.confirmDialog.dismiss();
			}

			if (this.asrDialog != null && this.asrDialog.isShowing()) {
				this.asrDialog.dismiss();
			}

			this.clearState();
		}
	}

	public final void notifyAsrStateChange(AsrService.AsrInfo asrInfo) {
        if (InstrumentAPI.support($surgeonFlag, "-745394634")) {
            $surgeonFlag.surgeon$dispatch("-745394634", new Object[] { this, asrInfo });
            return;
        }
		// A startType of 2 gets the started-by-organization message, which includes the receiver's
		// nick only when the feature flag is on.
		if (asrInfo.startType == 2) {
			if (ConfFeatureFlags.isAiFeature251120Enabled()) {
				NotifyManager.getInstance().commonNotify(ResourceUtils.getContext().getString(RingtoneStringIds.dt_conf_ai_transcribe_started_by_org, asrInfo.receiverNick));
			} else {
				NotifyManager.getInstance().commonNotify(RingtoneStringIds.dt_conf_ai_transcribe_started_by_org);
			}
		} else {
			long selfUid;
			// Under the ENABLE_ASR_COMMERCE key the message depends on whether the current user is
			// the creator, the owner, both or neither. Without that key, only users who did not
			// create the ASR are told it turned on.
			if (this.getConfSession().getSessionConfig().getProperty(SessionConfig.GrayKey.ENABLE_ASR_COMMERCE)) {
				selfUid = UserEngineInterface.getInstance().getCurrentUid();
				if (asrInfo.creator == selfUid) {
					// Creator but not owner: the message names the receiver. Creator and owner: a
					// plain turned-on notice is shown, and only with the feature flag.
					if (asrInfo.owner != selfUid) {
						NotifyManager.getInstance().commonNotify(Doraemon.getContext().getString(RingtoneStringIds.dt_conf_ai_transcribe_open_tips_participant, asrInfo.receiverNick));
					} else if (ConfFeatureFlags.isAiFeature251120Enabled()) {
						NotifyManager.getInstance().commonNotify(RingtoneStringIds.dt_conf_ai_transcribe_turned_on);
					}
				} else if (asrInfo.owner == selfUid) {
					ConfMember opener = this.getConfSession().getMember(String.valueOf(asrInfo.creator));
					if (opener != null) {
						NotifyManager.getInstance().commonNotify(Doraemon.getContext().getString(RingtoneStringIds.dt_conf_ai_transcribe_open_by_participant, opener.getAgent().userNick));
					}
				} else if (ConfFeatureFlags.isAiFeature251120Enabled() && this.getConfSession().getSelf().isHost(true)) {
					ConfMember opener = this.getConfSession().getMember(String.valueOf(asrInfo.creator));
					if (opener != null) {
						NotifyManager.getInstance().commonNotify(ResourceUtils.getContext().getString(RingtoneStringIds.dt_conf_ai_transcribe_turned_on_tips, opener.getAgent().userNick));
					}
				} else {
					NotifyManager.getInstance().commonNotify(RingtoneStringIds.dt_conf_ai_transcribe_turned_on);
				}
			} else {
				selfUid = UserEngineInterface.getInstance().getCurrentUid();
				if (asrInfo.creator != selfUid) {
					NotifyManager.getInstance().commonNotify(RingtoneStringIds.dt_conf_ai_transcribe_turned_on);
				}
			}

		}
	}

	public final void agreePermission() {
        if (InstrumentAPI.support($surgeonFlag, "-1570402353")) {
            $surgeonFlag.surgeon$dispatch("-1570402353", new Object[] { this });
            return;
        }
		if (this.getConfSession() == null) {
			DDLog.e("AsrBehavior", "onAgree confSession null");
		} else {
			DDLog.e("AsrBehavior", "onAgree");
			// Each applicant becomes a UserAgent holding its userId and deviceId, and all of them
			// are granted the summary permission in one invitePermission call.
			List<UserAgent> agents = new ArrayList();
			Iterator applicantIterator = this.applicants.iterator();

			while(applicantIterator.hasNext()) {
				MoziPermissionUserModel applicant = (MoziPermissionUserModel)applicantIterator.next();
				UserAgent agent = new UserAgent();
				agent.userId = applicant.userId;
				agent.deviceId = applicant.deviceId;
				agents.add(agent);
			}

			List<String> permissionKeys = new ArrayList(1);
			permissionKeys.add("ai_agent_summary_permission");
			((PermissionService)this.getConfSession().getAPI(PermissionService.class)).invitePermission(agents, permissionKeys, true, null);
			// Clears the applicants once the request is sent, so the next apply starts a new
			// batch.
			this.clearState();
		}
	}

	/**
	 * notAccept carries the dialog's checkbox state and is passed as the flag of the
	 * reject-and-no-reapply call.
	 */
	public final void rejectPermission(boolean notAccept) {
        if (InstrumentAPI.support($surgeonFlag, "1901330212")) {
            $surgeonFlag.surgeon$dispatch("1901330212", new Object[] { this, notAccept });
            return;
        }
		if (this.getConfSession() == null) {
			DDLog.e("AsrBehavior", "onReject confSession null");
		} else {
			DDLog.logParts("AsrBehavior", "onReject: notAccept = ", notAccept);
			List<UserAgent> agents = new ArrayList();
			Iterator applicantIterator = this.applicants.iterator();

			while(applicantIterator.hasNext()) {
				MoziPermissionUserModel applicant = (MoziPermissionUserModel)applicantIterator.next();
				UserAgent agent = new UserAgent();
				agent.userId = applicant.userId;
				agent.deviceId = applicant.deviceId;
				agents.add(agent);
			}

			List<String> permissionKeys = new ArrayList(1);
			permissionKeys.add("ai_agent_summary_permission");
			((PermissionService)this.getConfSession().getAPI(PermissionService.class)).rejectRequestPermissionAndNoReApply(agents, permissionKeys, notAccept, null);
			this.clearState();
		}
	}

	@Override
	public void onAsrInfoChange(@NonNull AsrService.AsrInfo oldInfo, @NonNull AsrService.AsrInfo newInfo) {
		if (InstrumentAPI.support($surgeonFlag, "-576463363")) {
            $surgeonFlag.surgeon$dispatch("-576463363", new Object[]{this, oldInfo, newInfo});
		} else {
			AsrService.AsrState oldState = oldInfo.state;
			AsrService.AsrState newState = newInfo.state;
			// Updates that keep the same state are ignored. Any move into Active reuses the start
			// notice, and any other move gets a turned-off notice.
			if (oldState != newState) {
				if (newState == AsrService.AsrState.Active) {
					this.notifyAsrStateChange(newInfo);
				} else if (ConfFeatureFlags.isAiFeature251120Enabled()) {
					// With the flag on, a host who did not close ASR is told who closed it;
					// everyone else gets the plain turned-off notice. Without the flag, only users
					// who did not create the ASR are told.
					if (UserEngineInterface.getInstance().getCurrentUid() != newInfo.closer && this.getConfSession().getSelf().isHost(true)) {
						ConfMember closer = this.getConfSession().getMember(String.valueOf(newInfo.closer));
						if (closer != null) {
							NotifyManager.getInstance().commonNotify(ResourceUtils.getContext().getString(RingtoneStringIds.dt_conf_ai_transcribe_turned_off_tips, closer.getAgent().userNick));
						}
					} else {
						NotifyManager.getInstance().commonNotify(RingtoneStringIds.dt_conf_ai_transcribe_turned_off);
					}
				} else {
					long selfUid = UserEngineInterface.getInstance().getCurrentUid();
					if (newInfo.creator != selfUid) {
						NotifyManager.getInstance().commonNotify(RingtoneStringIds.dt_conf_ai_transcribe_turned_off);
					}
				}

			}
		}
	}

	@Override
	public void onPushEvent(ConfPushEvent event) {
		ISurgeon surgeon = $surgeonFlag;
		if (InstrumentAPI.support(surgeon, "1779691594")) {
			surgeon.surgeon$dispatch("1779691594", new Object[]{this, event});
		} else {
			// Only permission pushes of event type 10 that belong to this session's meeting are
			// handled; all other events fall through.
			if (event != null && this.getConfSession() != null && event.eventType == 10 && event instanceof ConfPushEvent.ConfPermissionPushEvent) {
				String confId = this.getConfSession().getConfId();
				ConfPushEvent.ConfPermissionPushEvent permissionEvent = (ConfPushEvent.ConfPermissionPushEvent)event;
				if (confId.equals(permissionEvent.confId)) {
					List permissionInfoList = permissionEvent.permissionInfoList;
					if (permissionInfoList != null) {
						Iterator infoIterator = permissionInfoList.iterator();

						while(infoIterator.hasNext()) {
							MoziPermissionInfoModel info = (MoziPermissionInfoModel)infoIterator.next();
							if (info.permissionKey.equals("ai_agent_summary_permission")) {
								// The host check is done again for each info entry, so a role
								// change between entries is seen.
								boolean isHost = ConfInfoHelper.isHost(this.getConfSession(), true);
								// State 0 is an apply, which only the host handles. State 2 closes
								// dialogs and tells non-hosts the host agreed. State 3 closes
								// dialogs and tells non-hosts the host rejected. Other states are
								// ignored.
								if (info.state.intValue() == 0) {
									DDLog.logParts("AsrBehavior", "onPushEvent: permission apply, isHost = ", isHost);
									if (isHost) {
										this.recordApplicant(info);
										this.showStartAsrDialog();
									}
								} else if (info.state.intValue() == 2) {
									this.dismissDialogs();
									if (!isHost) {
										ActivityUtils.showToast(RingtoneStringIds.dt_conf_host_agree_open_asr_tips);
									}
								} else if (info.state.intValue() == 3) {
									DDLog.e("AsrBehavior", "onPushEvent: permission end");
									this.dismissDialogs();
									if (!isHost) {
										ActivityUtils.showToast(RingtoneStringIds.dt_conf_host_reject_open_asr_tips);
									}
								}
							}
						}
					}
				}
			}

		}
	}

	public final void showStartAsrDialog() {
        if (InstrumentAPI.support($surgeonFlag, "360241821")) {
            $surgeonFlag.surgeon$dispatch("360241821", new Object[] { this });
            return;
        }
		String title;
		if (this.confirmDialog != null && this.confirmDialog.isShowing()) {
			// A dialog is already shown: only refresh its title with the current applicants
			TextView titleView = (TextView)this.confirmDialog.findViewById(ViewIds3.tv_title);
			if (titleView != null) {
				Context context = this.confirmDialog.getContext();
				title = this.applicantName;
				// With more than one applicant, a "more contacts" suffix carrying the count is
				// appended. For example, three ids give the first name followed by the suffix
				// formatted with "3".
				if (this.applicantIds.size() > 1) {
					title = title + context.getString(RingtoneStringIds.dt_mail_more_contact, String.valueOf(this.applicantIds.size()));
				}

				titleView.setText(context.getString(RingtoneStringIds.dt_conf_apply_start_asr_title, title));
			}

		} else {
			// Opening a new dialog needs a live session and a live top activity; otherwise it only
			// logs.
			if (this.getConfSession() == null) {
				DDLog.e("AsrBehavior", "showHandleStartAsrDialog confSession null");
			} else {
				Activity activity = ActivityTracker.getTopActivity();
				if (!ActivityUtils.isActivityAlive(activity)) {
					DDLog.e("AsrBehavior", "showHandleStartAsrDialog activity null");
				} else if (this.asrDialog == null || !this.asrDialog.isShowing()) {
					title = this.applicantName;
					if (this.applicantIds.size() > 1) {
						title = title + activity.getString(RingtoneStringIds.dt_mail_more_contact, String.valueOf(this.applicantIds.size()));
					}

					TeleCommonAlertDialog.Builder builder = TeleDialogHelper.createBuilder(activity);
					// The reject lambda reads the checkbox from the captured builder when clicked,
					// so it gets the state the user set at that moment.
					builder.setTitle(activity.getString(RingtoneStringIds.dt_conf_apply_start_asr_title, title)).setCheckBox(false, activity.getString(RingtoneStringIds.dt_conf_cloud_record_host_requested_no_further_request)).setNegativeButton(RingtoneStringIds.dt_conf_apply_open_asr_reject, (_dialog, _which) -> {
						this.rejectPermission(builder.isCheckBoxChecked());
					}).setPositiveButton(RingtoneStringIds.dt_conf_apply_open_asr_accept, (_dialog, _which) -> {
						this.agreePermission();
					});
					this.asrDialog = builder.show();
				}
			}
		}
	}
}
