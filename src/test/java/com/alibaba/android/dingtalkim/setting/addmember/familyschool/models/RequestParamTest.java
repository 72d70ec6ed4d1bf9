/*
 * Checks the two factory methods on RequestParam's companion object. The student factory uses its
 * third argument as the request id and returns a StudentOption. The required uids become a copied
 * list of picked students, the same object also serves as the disabled students, and the page
 * title is set. The guardian factory ties each required guardian to the class id, requires the
 * user to choose themselves and sets the guardian role.
 */
package com.alibaba.android.dingtalkim.setting.addmember.familyschool.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.guardian.GuardianOption;
import com.alibaba.android.dingtalkim.setting.addmember.familyschool.models.student.StudentOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RequestParamTest {

    @Test
    public void requiredStudentsArePickedAndLocked() {
        List<Long> required = Arrays.asList(1L, 2L);
        RequestParam param = RequestParam.Companion.createStudentParam("corp", "class1", "chat", required);
        StudentOption option = (StudentOption) param.getOption();
        assertEquals("chat", param.getRequestId());
        assertEquals(required, option.getPickedStudents().getStudentUids());
        // The option holds a different list instance from the one passed in, so the caller's list
        // is not shared with it.
        assertNotSame(required, option.getPickedStudents().getStudentUids());
        // Picked and disabled students are one object, so every required student is both shown as
        // picked and locked against removal.
        assertSame(option.getPickedStudents(), option.getDisabledStudents());
        assertEquals("Add classmates", option.getPageTitle());
    }

    @Test
    public void requiredGuardiansAreTiedToTheClass() {
        RequestParam param = RequestParam.Companion.createGuardianParam("corp", "class1", "chat", Arrays.asList(3L));
        GuardianOption option = (GuardianOption) param.getOption();
        // The class id given as the second argument is copied into each required guardian.
        assertEquals("class1", option.getRequiredGuardians().get(0).getClassId());
        assertTrue(option.getRequireChooseSelf());
        assertEquals(RoleEnum.Guardian, option.getRole());
    }
}
