/*
 * Binds one phone-contacts row: initViews finds four text views in the row layout and bindView
 * fills them from a user profile and a subtitle. The view fields stay null until initViews runs,
 * so bindView checks each one and skips what is missing. A tap on the action view opens the
 * contact's profile through ContactInterface with the base class's activity.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.dingtalk.userbase.ContactInterface;
import com.alibaba.android.dingtalk.userbase.model.UserProfileObject;
import com.alibaba.android.user.contact.organization.base.BaseContactViewHolder;

/** A row of the phone-contacts list: the name, a subtitle, a remark and an action. */
public class LocalContactViewHolder extends BaseContactViewHolder {
    public TextView nameView;
    public TextView subtitleView;
    public TextView remarkView;
    public TextView actionView;

    public LocalContactViewHolder(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_local_contact_from_friend_and_group_request;
    }

    @Override
    public void initViews(View convertView) {
        nameView = convertView.findViewById(R.id.contact_name);
        subtitleView = convertView.findViewById(R.id.contact_subtitle);
        remarkView = convertView.findViewById(R.id.contact_remark);
        actionView = convertView.findViewById(R.id.contact_action);
    }

    /** Shows the contact: its name, the subtitle (e.g. its name in the phone) and its action. */
    public void bindView(UserProfileObject profile, String subtitle) {
        if (nameView != null && profile != null) {
            // A null nick falls back to the uid as text, e.g. a uid of 42 shows "42".
            nameView.setText(profile.nick == null ? String.valueOf(profile.uid) : profile.nick);
        }
        if (subtitleView != null) {
            bindSubtitle(subtitleView, subtitle);
        }
        if (actionView != null) {
            // Bound even for a null profile; the listener then ignores taps.
            bindClickListener(actionView, profile);
        }
    }

    /**
     * Overridable; this version sets the text unchanged.
     */
    public void bindSubtitle(TextView subtitleView, String subtitle) {
        subtitleView.setText(subtitle);
    }

    /** A tap opens the contact's profile. */
    public void bindClickListener(TextView textView, final UserProfileObject profile) {
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (profile != null) {
                    ContactInterface.getInstance().showUserProfile(activity, profile.uid);
                }
            }
        });
    }
}
