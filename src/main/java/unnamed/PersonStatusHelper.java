/*
 * Reads the signed-in user's personal status entries and picks the one that applies now, and
 * decides whether a guide card asking the user to set a status should show. A status applies when
 * the current time lies in [st, et). findActivePersonStatus also requires the status to have no
 * org or to belong to one of the user's orgs, and it returns the first match in list order.
 * updateExtension saves a new profile extension and turns off the guide preference. It sends a
 * settings-card update broadcast so listeners refresh, even when the extension is empty.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.UserEngineInterface;
import com.alibaba.android.dingtalk.userbase.UserProfileManager;
import com.alibaba.android.dingtalk.userbase.model.OrgEmployeeExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.PersonStatusGuideObject;
import com.alibaba.android.dingtalk.userbase.model.PersonStatusObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileExtensionObject;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;

import java.util.HashSet;
import java.util.Set;

/**
 * 能力：提供个人状态数据、引导卡片信息，并且更新个人状态数据。
 *
 */
public class PersonStatusHelper {
    /**
     * 返回引导卡片使用的个人状态。
     */
    @NonNull
    public static PersonStatusGuideObject getPersonStatusGuide() {
        PersonStatusGuideObject pso = new PersonStatusGuideObject();
        PersonStatusObject currentStatus = getCurrentPersonStatus();

        pso.mStatus = currentStatus;

        // A status counts as set only when its text is non-empty.
        boolean hasSetStatus = currentStatus != null && !TextUtils.isEmpty(currentStatus.status);

        // A stored preference wins; only when none is stored does the default apply, which shows
        // the guide while no status is set; once updateExtension writes false the guide stays
        // hidden.
        boolean showGuide = PreferenceUtils.getBoolean("preference_key_person_status_guide", !hasSetStatus);
        if (showGuide) {
            pso.mGuideEnable = true;
            pso.mGuideIcon = R.drawable.contact_person_status_guide;
        }

        return pso;
    }

    /**
     * @return 获取当前时间已设置的状态
     */
    public static PersonStatusObject getCurrentPersonStatus() {
        PersonStatusObject currentStatus = null;
        UserProfileObject profile = UserProfileManager.getInstance().getMyProfile();
        if (profile == null) {
            return null;
        }
        if (profile.personStatus == null) {
            return null;
        }
        long currentTime = System.currentTimeMillis();
        for (PersonStatusObject personObject : profile.personStatus) {
            if (personObject == null) {
                continue;
            }
            // The start is inclusive and the end exclusive; the first matching entry in list order
            // wins and later overlapping entries are ignored.
            if (currentTime >= personObject.st && currentTime < personObject.et) {
                currentStatus = personObject;
                break;
            }
        }
        return currentStatus;
    }


    /**
     * 获取最高优选的状态
     * 规则：未过期的状态，且没有组织ID或属于用户所在的组织
     */
    public static PersonStatusObject findActivePersonStatus(UserProfileObject profile) {
        if (profile == null) {
            return null;
        }

        if (profile.personStatus == null) {
            return null;
        }

        if (!ContactInterface.getInstance().canShowPersonStatus(profile)) {
            return null;
        }

        // 1.得到用户的所有组织ID
        Set<Long> myOrgIds = new HashSet<>();
        // Org ids come from the signed-in user's own profile, not from the profile argument, so
        // another user's statuses are matched against the viewer's orgs.
        UserProfileExtensionObject profileExt = UserProfileManager.getInstance().getMyProfile();
        if (profileExt != null && profileExt.orgEmployees != null) {
            for (OrgEmployeeExtensionObject org : profileExt.orgEmployees) {
                if (org != null) {
                    myOrgIds.add(org.orgId);
                }
            }
        }

        // 2.获取用户的所有状态
        PersonStatusObject matchStatus = null;
        long currentTime = System.currentTimeMillis();
        for (PersonStatusObject personObject : profile.personStatus) {
            if (personObject == null) {
                continue;
            }
            if (currentTime >= personObject.st && currentTime < personObject.et){

                // 处理没有组织ID的情况
                if (personObject.ext == null || personObject.ext.orgId <= 0 || myOrgIds.contains(personObject.ext.orgId)){
                    matchStatus = personObject;
                    break;
                }

            }
        }
        return matchStatus;
    }

    /**
     * 更新个人扩展信息
     *
     * @param extension 个人扩展信息
     */
    public static void updateExtension(String extension) {
        // An empty extension skips the profile update and the preference write, but the broadcast
        // below is still sent.
        if (!TextUtils.isEmpty(extension)) {
            UserProfileExtensionObject extObj = UserEngineInterface.getInstance().getProfile();
            if (extObj != null) {
                extObj.extension = extension;
                // The extension string is applied to extObj before the object is saved under its
                // uid.
                UserProfileObject.processExtension(extension, extObj);
                UserEngineInterface.getInstance().updateProfile(extObj, extObj.uid);

                // Once a status is set, the guide card stays disabled across sessions.
                PreferenceUtils.putBoolean("preference_key_person_status_guide", false);
            }
        }

        Intent intent = new Intent("action_settings_card_update");
        LocalBroadcastManager.getInstance(AppContextHolder.getInstance().getContext()).sendBroadcast(intent);
    }

    public static PersonStatusObject findActivePersonStatusAt(UserProfileObject profile, long time) {
        // time 参数暂未使用
        return findActivePersonStatus(profile);
    }

}
