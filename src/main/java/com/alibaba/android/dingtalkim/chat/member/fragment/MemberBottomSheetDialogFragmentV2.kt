package com.alibaba.android.dingtalkim.chat.member.fragment

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** The sheet to pick members of a group (to @ or to remove), with the picker arguments. */
class MemberBottomSheetDialogFragmentV2 : DialogFragment() {
    companion object {
        @JvmStatic
        fun newInstance(activity: Activity, bundle: Bundle?): DialogFragment =
            MemberBottomSheetDialogFragmentV2().apply { arguments = Bundle(bundle ?: Bundle()) }
    }
}
