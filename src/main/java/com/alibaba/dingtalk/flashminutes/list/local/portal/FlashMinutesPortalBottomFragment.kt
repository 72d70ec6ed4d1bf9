/*
 * Lists the user's minutes from the server in a bottom sheet and opens the tapped one.
 * onCreateView builds a scrolling column and keeps it in list, onViewCreated then requests the
 * first page and fills that column when the answer comes, and onDestroyView drops the column so a
 * late answer adds nothing. A tap opens that minutes and asks the parent dialog to close.
 */
package com.alibaba.dingtalk.flashminutes.list.local.portal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.alibaba.android.flash.idl.model.ListHomePageMinutesRequestModel
import com.alibaba.android.flash.idl.model.ListHomePageMinutesResponseModel
import com.alibaba.android.mozisdk.utils.DDCallback
import com.alibaba.android.teleconf.mozi.fragment.IDialogFragmentControl
import unnamed.ActivityUtils
import unnamed.ConfError
import unnamed.DentryServices
import unnamed.FlashLogger
import unnamed.StringIds

/** The portal list of minutes, shown in the minutes list sheet: the user's minutes as the server lists them; a tap opens one and closes the sheet. */
open class FlashMinutesPortalBottomFragment : Fragment() {
    /**
     * The row container; null before onCreateView and after onDestroyView, which is how the
     * callback tells that the view is gone.
     */
    private var list: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rows = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        list = rows
        return ScrollView(inflater.context).apply { addView(rows) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One page of 20 from offset "0"; nothing here asks for later pages.
        val request = ListHomePageMinutesRequestModel().apply { pageSize = 20; offset = "0"; belongingConditionId = "noLimit" }
        DentryServices.listHomePageMinutes2(request, object : DDCallback<ListHomePageMinutesResponseModel> {
            override fun onSuccess(result: ListHomePageMinutesResponseModel?) {
                // The answer may arrive after the view is destroyed; then nothing is added.
                val rows = list ?: return
                result?.itemList?.forEach { task ->
                    rows.addView(TextView(rows.context).apply {
                        text = task.title
                        setPadding(48, 36, 48, 36)
                        // The minutes is opened by its uuid, and the sheet closes only when its
                        // parent fragment implements IDialogFragmentControl.
                        setOnClickListener {
                            FlashLogger.openMinutes(activity, Bundle().apply {
                                putString("minutesId", task.uuid)
                                putString("from", "flash_minutes_list")
                            })
                            (parentFragment as? IDialogFragmentControl)?.dismissDialogFragment()
                        }
                    })
                }
            }

            override fun onFail(error: ConfError?) {
                ActivityUtils.showToast(StringIds.dt_flash_minutes_request_fail)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        list = null
    }
}
