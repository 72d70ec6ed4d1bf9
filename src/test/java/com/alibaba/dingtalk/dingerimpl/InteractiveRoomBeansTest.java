/*
 * Converts the IDL room models into their bean objects through the Companion `convert` functions
 * and checks what carries over. The join notice keeps its room id, owner id and version, and drops
 * null entries from its member list. Music beans compare equal by track id alone, keep their
 * duration, and a null model converts to null.
 */
package com.alibaba.dingtalk.dingerimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.alibaba.dingtalk.interactiveroom.biz.bean.JoinRoomNoticeObject;
import com.alibaba.dingtalk.interactiveroom.biz.bean.MusicObject;
import com.alibaba.dingtalk.interactiveroom.idl.model.InteractiveRoomMemberModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.JoinRoomNoticeModel;
import com.alibaba.dingtalk.interactiveroom.idl.model.MusicModel;

import org.junit.Test;

import java.util.Arrays;

public class InteractiveRoomBeansTest {

    @Test
    public void aJoinNoticeIsReadWithItsMembersAndNumbers() {
        InteractiveRoomMemberModel member = new InteractiveRoomMemberModel();
        member.uid = 7L;
        member.nick = "Ann";
        JoinRoomNoticeModel model = new JoinRoomNoticeModel();
        model.roomId = "r1";
        // The null entry checks that conversion skips it: two entries go in and one member comes
        // out.
        model.members = Arrays.asList(member, null);
        model.ownerId = 7L;
        model.roomVersion = 3L;

        JoinRoomNoticeObject notice = JoinRoomNoticeObject.Companion.convert(model);

        assertEquals("r1", notice.getRoomId());
        assertEquals(7L, notice.getOwnerId());
        assertEquals(3L, notice.getRoomVersion());
        assertEquals(1, notice.getMembers().size());
        assertEquals("Ann", notice.getMembers().get(0).getNick());
    }

    @Test
    public void musicTracksAreEqualByIdAndAMissingModelGivesNothing() {
        MusicModel a = new MusicModel();
        a.musicId = "m1";
        a.name = "Rain";
        a.duration = 200;
        MusicModel b = new MusicModel();
        b.musicId = "m1";
        b.name = "Other";

        // Two tracks with the same id but different names still compare equal, so equality ignores
        // the name.
        assertEquals(MusicObject.Companion.convert(a), MusicObject.Companion.convert(b));
        assertEquals(200, MusicObject.Companion.convert(a).getDuration());
        assertNull(MusicObject.Companion.convert(null));
    }
}
