/*
 * Checks the classroom entry point when no module is present: getInstance returns one shared
 * object, isEnabled is false, and a classroom info request fails with code -1 before it returns.
 */
package com.alibaba.android.dingtalk.classroom.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.alibaba.android.dingtalk.classroom.base.model.GetClassRoomInfoRspObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoadCallback;

public class ClassroomInterfaceTest {

    @Test
    public void withoutAModuleTheBaseAnswersAndFailsRequestsAtOnce() {
        ClassroomInterface classroom = ClassroomInterface.getInstance();
        assertSame(classroom, ClassroomInterface.getInstance());
        assertFalse(classroom.isEnabled());
        // codes is checked right after the call with no waiting, so the callback must run inside
        // requestClassRoomInfo. A success would add ok and fail the comparison with the single -1.
        final List<String> codes = new ArrayList<>();
        classroom.requestClassRoomInfo(null, new LoadCallback<GetClassRoomInfoRspObject>() {
            @Override
            public void onLoadSuccess(GetClassRoomInfoRspObject data) {
                codes.add("ok");
            }

            @Override
            public void onException(String code, String reason, Throwable cause) {
                codes.add(code);
            }
        });
        assertEquals(List.of("-1"), codes);
    }
}
