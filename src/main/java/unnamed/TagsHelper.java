/*
 * Builds the tag labels for one conference member and hands them to a TagLayout. A caller sets the
 * member and then calls refresh. Each refresh rebuilds the list from scratch, and with no member
 * set the layout receives an empty list.
 */
package unnamed;

import com.alibaba.android.mozisdk.conf.ConfMember;
import com.alibaba.android.mozisdk.conf.IConfSession;
import com.alibaba.android.teleconf.mozi.v3.view.TagLayout;

import java.util.ArrayList;
import java.util.List;

/** Fills a member row's tags: host, external member, phone user. */
public class TagsHelper {
    private final TagLayout tagLayout;
    private IConfSession session;
    private ConfMember member;

    public TagsHelper(TagLayout tagLayout) {
        this.tagLayout = tagLayout;
    }

    public void setSession(IConfSession session) {
        this.session = session;
    }

    public void setMember(ConfMember member) {
        this.member = member;
    }

    /**
     * Tags follow the order of the checks: host, then external, then phone user. A member matching
     * none still yields an empty list, which replaces any tags shown before. Without a layout
     * nothing happens.
     */
    public void refresh() {
        if (tagLayout == null) {
            return;
        }
        List<String> tags = new ArrayList<>();
        if (member != null) {
            if (member.isHost()) {
                tags.add(tagLayout.getContext().getString(R.string.dt_conf_member_tag_host));
            }
            if (member.isExternalUser()) {
                tags.add(tagLayout.getContext().getString(R.string.dt_conf_member_tag_external));
            }
            if (member.isConfPstnUser()) {
                tags.add(tagLayout.getContext().getString(StringIds.dt_conf_phone_call));
            }
        }
        tagLayout.setTags(tags);
    }
}
