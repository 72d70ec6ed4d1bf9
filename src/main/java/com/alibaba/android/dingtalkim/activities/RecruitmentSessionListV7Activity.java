package com.alibaba.android.dingtalkim.activities;

import android.app.Activity;
import android.content.Intent;

/**
 * The recruitment list of the v7 home: the same list, opened for a role.
 */
public class RecruitmentSessionListV7Activity extends RecruitmentSessionListActivity {
    public static final int ROLE_STUDENT = 1;
    public static final int ROLE_HR = 2;

    public static boolean isStudentRole(int role) {
        return role == ROLE_STUDENT;
    }

    public static boolean isHrRole(int role) {
        return role == ROLE_HR;
    }

    /** Opens the list of role's conversations under title. */
    public static void start(Activity activity, int role, String title) {
        Intent intent = new Intent(activity, RecruitmentSessionListV7Activity.class);
        intent.putExtra("intent_key_recruitment_role", role);
        intent.putExtra("intent_key_biz_title", title);
        activity.startActivity(intent);
    }
}
