/*
 * Hosts the audio recording screen: it follows the shared record session's state, builds the
 * title, control, content, commerce and guide child fragments, and moves the recording into a
 * float window when the screen goes to the background. onActivityCreated registers this fragment
 * on the session and on its commerce and language behaviors, and onDestroyView removes those same
 * listeners. Commerce data drives initContentView, which shows either a commerce wall or the
 * normal content, and which runs again on each commerce change. With the v2 layout, content sits
 * in a two-page ViewPager whose pages are cached in an array and reached by index for note and
 * mark calls. Face-to-face translate mode replaces the tabs with a translate fragment and changes
 * how keyboard, rotation and toggle events treat the title and control areas.
 */
package com.alibaba.android.flash.record.biz.audio.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.dingtalkbase.floatwindow.FloatWindowUtil
import com.alibaba.android.dingtalkbase.mvp.core.BaseMvpFragment
import com.alibaba.android.dingtalkbase.widgets.dialog.DDProgressDialog
import com.alibaba.android.flash.commerce.FlashCommerceTipsView
import com.alibaba.android.flash.idl.model.note.MinutesNoteDetailModel
import com.alibaba.android.flash.note.FlashNoteFragment
import com.alibaba.android.flash.note.FlashNoteGuideFragment
import com.alibaba.android.flash.note.IFlashNotePresenter
import com.alibaba.android.flash.record.FlashRecordState
import com.alibaba.android.flash.record.IBackPressedConsumer
import com.alibaba.android.flash.record.IFlashRecordStateListener
import com.alibaba.android.flash.record.behavior.FlashCommerceListener
import com.alibaba.android.flash.record.behavior.FlashLanguageSettingBehavior
import com.alibaba.android.flash.record.biz.audio.note.FlashRecordNoteFragment
import com.alibaba.android.flash.record.biz.audio.presenter.FlashRecordContract
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceResultModel
import com.alibaba.android.mozisdk.mozi.idl.minutes.CommerceWallModel
import com.alibaba.android.teleconf.dialog.TeleCommonAlertDialog
import com.alibaba.android.teleconf.mozi.dialog.ConfirmDialog
import com.alibaba.android.teleconf.sdk.idl.MinutesLanguageModel
import unnamed.CommerceBehavior
import unnamed.ColorIds
import unnamed.DensityUtil
import unnamed.FlashLogger
import unnamed.FlashMinutesManager
import unnamed.FlashRecordPresenter
import unnamed.FlashRecordSession
import unnamed.FlashTabItem
import unnamed.ActivityUtils
import unnamed.LayoutIds
import unnamed.PermissionRequester
import unnamed.ResourceUtils
import unnamed.StringIds
import unnamed.ViewIds
import unnamed.TrackParamsBuilder
import unnamed.MainHandler2
import unnamed.ConfFeatureFlags

/**
 * ClassName: FlashAudioRecordFragment
 */
class FlashAudioRecordFragment : BaseMvpFragment<FlashRecordPresenter>(), FlashRecordContract.View, IFlashRecordStateListener, IBackPressedConsumer, FlashCommerceListener, IFlashRecordFragment, IFlashNotePresenter.View, ViewTreeObserver.OnGlobalLayoutListener, FlashLanguageSettingBehavior.TranslateModeChangeListener {
    /**
     * Set true only when the user taps the button that opens the overlay permission request, so
     * the onStop that follows skips the float window; onResume and enterFloatWindowIfPossible
     * clear it.
     */
    private var permissionGranted = false
    private var commerceTipsView: FlashCommerceTipsView? = null
    private var progressDialog: DDProgressDialog? = null
    private var tabContainer:LinearLayout? = null
    private var controlContainer: FrameLayout? = null
    private var viewPager:ViewPager? = null
    /**
     * Index of the tab styled as selected; updateTabStyle reads it to unstyle the old tab, so it
     * must change only after that styling runs.
     */
    private var currentTab = 0
    private var commerceWallModel: CommerceWallModel? = null
    private var titleContainer: FrameLayout? = null
    private var languageBehavior: FlashLanguageSettingBehavior? = null
    private val isNewLayout = ConfFeatureFlags.isAudioRecordV2Enabled()
    /**
     * Cache of the two pager pages, index 0 for content and 1 for notes; its size is the adapter's
     * page count, and each entry stays null until the adapter first asks for that page.
     */
    private val fragments:Array<Fragment?> = arrayOfNulls<Fragment>(2)
    /**
     * Read once when the fragment is constructed; if no session exists at that moment it stays
     * false for the fragment's whole life, and all face-to-face handling here is then skipped.
     */
    private val faceToFaceSupported = getRecordSession()?.faceTranslateModeEnabled == true
    private val skipProgressDialog = ConfFeatureFlags.isProgressDialogDisabled()

    /**
     * Chooses between the v2 layout (tabs, pager, title margin) and the single-container layout,
     * matching isNewLayout, which the other methods also branch on.
     */
    override fun getLayoutId(): Int {
        return if (isNewLayout) {
            LayoutIds.fragment_flash_audio_record_v2
        } else {
            LayoutIds.fragment_flash_audio_record
        }
    }

    override fun getRecordPresenter(): FlashRecordPresenter? {
        return mPresenter
    }

    override fun onResume() {
        super.onResume()
        FlashLogger.log(TAG, "onResume")
        // Coming back ends any pending permission round trip and removes the float window that was
        // shown when the screen was left.
        permissionGranted = false
        FlashMinutesManager.getInstance().hideFloatWindow()
    }

    /**
     * Running or Paused means session creation finished, so the loading dialog from
     * onActivityCreated is dismissed; Ended dismisses it and closes the hosting activity.
     */
    override fun onStateChange(oldState: FlashRecordState, newState: FlashRecordState) {
        if (newState == FlashRecordState.Running || newState == FlashRecordState.Paused) {
            if (!skipProgressDialog) {
                showProgressDialog(false)
            }
        } else if (newState == FlashRecordState.Ended) {
            showProgressDialog(false)
            getActivity()?.finish()
        }
    }

    override fun onStop() {
        super.onStop()
        FlashLogger.log(TAG, "onStop")
        // Skips everything when the stop was caused by the permission request opened from the
        // dialog.
        if (permissionGranted) {
            return
        }
        val session = getRecordSession()
        // A session that has not ended moves to the float window; without overlay permission only
        // a toast is shown here instead of the permission dialog.
        if (session != null && session.recordState != FlashRecordState.Ended) {
            if (FloatWindowUtil.lacksOverlayPermission()) {
                FlashLogger.log(TAG, "onAppEnterBackground toast")
                ActivityUtils.showToast(StringIds.dt_flash_minutes_no_float_window_permisson)
                return
            }
            enterFloatWindowIfPossible()
            return
        }
        FlashLogger.log(TAG, "onStop, session null or state ended")
    }

    /**
     * Returns true only when the float window was shown; otherwise it opens the permission dialog
     * and returns false, which finishRecordActivity uses to keep the activity open.
     */
    private fun enterFloatWindowIfPossible(): Boolean {
        permissionGranted = false
        if (FloatWindowUtil.lacksOverlayPermission()) {
            showRequestPermissionDialog()
            return false
        }
        FlashMinutesManager.getInstance().showFloatWindow()
        return true
    }

    /**
     * show=true creates a new non-cancelable dialog on each call; show=false dismisses the dialog
     * held in progressDialog. Both do nothing when the flag disables the dialog or the fragment
     * has no activity.
     */
    private fun showProgressDialog(show: Boolean) {
        if (skipProgressDialog) {
            return
        }
        if (activity == null) {
            return
        }
        if (show) {
            progressDialog = DDProgressDialog(activity)
            progressDialog?.setMessage(ResourceUtils.getString(activity, StringIds.and_loading_tip))
            progressDialog?.setCancelable(false)
            progressDialog?.setCanceledOnTouchOutside(false)
            progressDialog?.show()
            FlashLogger.log(TAG, "showProgressDialog, show")
        } else {
            progressDialog?.dismiss()
            FlashLogger.log(TAG, "showProgressDialog, dismiss")
        }
    }

    private fun showRequestPermissionDialog() {
        FlashLogger.log(TAG, "showRequestPermissionDialog")
        if (activity == null) {
            return
        }
        // The positive button sets permissionGranted before opening the permission request so the
        // onStop that follows leaves the float window alone; the negative button only closes the
        // dialog.
        val builder = TeleCommonAlertDialog.Builder(activity)
        builder.setMessage(StringIds.dt_flash_minutes_no_float_window_permisson).setPositiveButton(
            StringIds.at_turn_on,
            DialogInterface.OnClickListener { dialog, which ->
                builder.dismiss()
                permissionGranted = true
                PermissionRequester.requestPermission(context!!, "android.permission.SYSTEM_ALERT_WINDOW")
            }).setNegativeButton(
            StringIds.cancel,
            DialogInterface.OnClickListener { dialog, which -> builder.dismiss() }).setCancelable(false).show()
    }

    /**
     * Returns true to consume the back press. Example: Creating returns true, so back is ignored
     * while the session is set up; Running with overlay permission returns false and normal back
     * handling runs; Running without it shows the permission dialog and returns true; no session
     * or any other state returns false.
     */
    override fun handleBackPressed(): Boolean {
        val session = getRecordSession()
        if (session == null) {
            return false
        }
        if (session.recordState == FlashRecordState.Init || session.recordState == FlashRecordState.Creating) {
            FlashLogger.log(TAG, "handleBackPressed, state: " + session.recordState)
            return true
        }
        if (session.recordState != FlashRecordState.Running && session.recordState != FlashRecordState.Paused) {
            return false
        }
        FlashLogger.log(TAG, "handleBackPressed, state: " + session.recordState)
        if (FloatWindowUtil.lacksOverlayPermission()) {
            showRequestPermissionDialog()
            return true
        }
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        FlashLogger.log(TAG, "onActivityCreated")
        showTitleFragment()
        val session = getRecordSession()
        //是否初始化中，使用SDK创建会议中
        if (session != null) {
            // The loading dialog is shown only while the session is Init or Creating;
            // onStateChange dismisses it once the state reaches Running, Paused or Ended.
            if (!skipProgressDialog && (session.recordState == FlashRecordState.Init || session.recordState == FlashRecordState.Creating)) {
                showProgressDialog(true)
            }
            session.addStateListener(this)
        }
        val commerceBehavior = getCommerceComponent()
        // When commerce data has already arrived, content is built now; otherwise the registered
        // listener builds it later through onCommerceDataChanged. Both paths end in
        // initContentView.
        if (commerceBehavior != null) {
            if (commerceBehavior.hasCommerceData()) {
                FlashLogger.log(TAG, "init content by init commerce data")
                initContentView()
            }
            commerceBehavior.addCommerceListener(this)
        }
        // initTabLayout can run after initContentView, so a page 0 that the adapter creates then
        // still gets the commerce wall from the stored commerceWallModel field.
        if (isNewLayout) {
            initTabLayout()
            // controlContainer must be set before the global layout listener registered next
            // starts hiding and restoring it.
            controlContainer = mRootView.findViewById(ViewIds.control_container)
            //监听键盘弹起事件
            mRootView?.viewTreeObserver?.addOnGlobalLayoutListener(this)
            adjustTitleMargin()
            if (faceToFaceSupported) {
                languageBehavior = getRecordSession()?.getBehavior(FlashLanguageSettingBehavior::class.java)
                languageBehavior?.addTranslateModeChangeListener(this)
                // A remote extension value of "1" switches the language behavior into face-to-face
                // mode; the direct onTranslateModeChanged call below applies the layout when the
                // session already reports face-to-face.
                if ("1" == getRecordSession()?.confSession?.remoteExtension?.getString("faceToFaceTranslateStatus")) {
                    languageBehavior?.switchTranslateMode(FlashLanguageSettingBehavior.TranslateMode.FACE_TO_FACE)
                }
                if (getRecordSession()?.isFace2Face() == true) {
                    onTranslateModeChanged(FlashLanguageSettingBehavior.TranslateMode.FACE_TO_FACE)
                }
            }
        }
    }

    /**
     * Replace rather than add, so a repeated call leaves a single title fragment in the container.
     */
    private fun showTitleFragment() {
        childFragmentManager.beginTransaction()
            .replace(ViewIds.title_container, FlashAudioRecordTitleFragment())
            .commitAllowingStateLoss()
    }

    /**
     * Each tab view is tagged with its index so updateTabStyle can find it with findViewWithTag;
     * the pager adapter is built on the activity's fragment manager.
     */
    private fun initTabLayout() {
        tabContainer = mRootView.findViewById(ViewIds.tab_container)
        if (tabContainer != null) {
            addTab(FlashTabItem(0, ResourceUtils.getString(activity, StringIds.dt_flash_transcibe_tab_name)))
            addTab(FlashTabItem(1, ResourceUtils.getString(activity, StringIds.dt_flash_note_tab_name)))
            changeTab(currentTab)
        }
        viewPager = mRootView.findViewById(ViewIds.content_viewpager)
        if (viewPager != null) {
            viewPager!!.adapter = getActivity()?.supportFragmentManager?.let { manager ->
                object : FragmentPagerAdapter(manager) {
                    // Returns the cached page when there is one; otherwise createPageFragment
                    // builds it and stores it in fragments.
                    override fun getItem(position: Int): Fragment {
                        val pageFragment: Fragment? = fragments.get(position)
                        if (pageFragment != null) {
                            return pageFragment
                        }
                        return createPageFragment(position)
                    }

                    override fun getCount(): Int {
                        return fragments.size
                    }
                }
            }
        }
        viewPager?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // A swipe updates the tab style and currentTab in the same order as changeTab, then
            // hides the soft keyboard.
            override fun onPageSelected(position: Int) {
                //滑动时需要改变tab样式
                updateTabStyle(position)
                currentTab = position
                //键盘要收起
                val imm: InputMethodManager? = getActivity()?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(getActivity()?.getWindow()?.getDecorView()?.getWindowToken(), 0)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Unstyles the tab at currentTab, then styles the tab at position; when both are equal the
     * same tab ends up selected. Example: moving from 0 to 1 gives tab 0 the level3 color, normal
     * weight and a gone indicator, and tab 1 the level1 color, bold and a visible indicator.
     */
    private fun updateTabStyle(position: Int) {
        var tab: ViewGroup? = tabContainer?.findViewWithTag(currentTab)
        if (tab != null) {
            val title = tab.findViewById<TextView>(ViewIds.tab_title)
            val indicator = tab.findViewById<View>(ViewIds.tab_indicator)
            title.setTextColor(ResourceUtils.getColor(getContext(), ColorIds.ui_common_level3_base_color))
            title.setTypeface(null, Typeface.NORMAL)
            indicator.visibility = View.GONE
        }
        tab = tabContainer?.findViewWithTag(position)
        if (tab != null) {
            val title = tab.findViewById<TextView>(ViewIds.tab_title)
            val indicator = tab.findViewById<View>(ViewIds.tab_indicator)
            title.setTextColor(ResourceUtils.getColor(getContext(), ColorIds.ui_common_level1_base_color))
            title.setTypeface(null, Typeface.BOLD)
            indicator.visibility = View.VISIBLE
        }
    }


    /**
     * Does nothing when the layout has no tab container; the tag is the Int index, which is what
     * findViewWithTag is later given.
     */
    private fun addTab(tab: FlashTabItem) {
        if (tabContainer == null)
            return
        val tabView = LayoutInflater.from(this.getContext()).inflate(LayoutIds.view_flash_detail_fragment_tab, tabContainer!!, false)
        tabView?.tag = tab.index
        val tabTitle: TextView = tabView.findViewById<TextView>(ViewIds.tab_title)
        tabTitle.setText(tab.title)
        tabView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                changeTab(tab.index)
            }
        })
        tabContainer?.addView(tabView)
    }

    /**
     * Called from tab clicks and through IFlashRecordFragment; setting currentItem fires
     * onPageSelected when the page changes, which repeats the same styling and currentTab update.
     */
    override fun changeTab(tabIndex: Int) {
        updateTabStyle(tabIndex)
        viewPager?.currentItem = tabIndex
        currentTab = tabIndex
    }

    /**
     * Page 0 gets the commerce wall as arguments only when one is already known; page 1 is the
     * note page in audio edit state tied to the session's task UUID. The result is stored in
     * fragments so later lookups by index reach the same instance.
     */
    private fun createPageFragment(pageIndex: Int): Fragment {
        var pageFragment:Fragment
        when (pageIndex) {
            0 -> {
                pageFragment = FlashRecordContentFragmentV2()
                if (commerceWallModel != null) {
                    val bundle = Bundle()
                    bundle.putSerializable("arg_key_data", commerceWallModel)
                    pageFragment.setArguments(bundle)
                }
            }
            1 -> {
                pageFragment = FlashRecordNoteFragment(this)
                val bundle = Bundle()
                bundle.putString("state", "note_audio_edit_state")
                bundle.putString("task_uuid", getRecordSession()?.taskUuid)
                pageFragment.setArguments(bundle)
            }
            else -> pageFragment = FlashRecordContentFragmentV2()
        }
        fragments[pageIndex] = pageFragment
        return pageFragment
    }


    /**
     * Runs on the first commerce data and again on every commerce change; the control fragment is
     * added once, and a wall model replaces the normal content. Storing commerceWallModel before
     * showCommerceWall lets a page 0 created later start with the wall.
     */
    private fun initContentView() {
        FlashLogger.log(TAG, "initContentView")
        showControlFragment()
        val info = getCommerceComponent()?.commerceResult
        commerceWallModel = info?.commerceWallModel
        if (commerceWallModel != null) {
            showCommerceWall(commerceWallModel!!)
        } else {
            showCommerceTips()
            showContentFragment()
        }
        if (isNewLayout) {
            showGuideView()
        }
    }

    /**
     * In the v2 layout an existing page 0 is updated in place; when none exists yet, selecting
     * item 0 makes the adapter create it with the stored wall as arguments. The old layout
     * replaces the content container with a commerce fragment.
     */
    private fun showCommerceWall(model: CommerceWallModel) {
        if (isNewLayout) {
            val firstPage = fragments[0]
            if (firstPage == null) {
                viewPager?.setCurrentItem(0)
            } else if (firstPage is FlashRecordContentFragmentV2) {
                val bundle = Bundle()
                bundle.putSerializable("arg_key_data", model)
                firstPage.updateCommerceWall(bundle)
            }
            viewPager?.setCurrentItem(0)
        } else {
            val commerceFragment = FlashAudioCommerceFragment()
            val args = Bundle()
            args.putSerializable("arg_key_data", model)
            commerceFragment.setArguments(args)
            childFragmentManager
                    .beginTransaction()
                    .replace(ViewIds.content_container, commerceFragment)
                    .commitAllowingStateLoss()
        }
    }

    /**
     * With the face-to-face check flag on, tips are skipped when either the session or the
     * language behavior reports face-to-face; otherwise the tips view is looked up once, hidden
     * when there is no tip model, and shown with click and exposure tracking when there is one.
     */
    private fun showCommerceTips() {
        if (ConfFeatureFlags.isFaceToFaceTranslateCheckEnabled()) {
            if (getRecordSession()?.isFace2Face() == true) {
                FlashLogger.log(TAG, "showCommerceTipsView, isFaceToFaceTranslate mode, ignore")
                return
            }
            if (getRecordSession()?.getBehavior(FlashLanguageSettingBehavior::class.java)?.translateMode == FlashLanguageSettingBehavior.TranslateMode.FACE_TO_FACE) {
                FlashLogger.log(TAG, "showCommerceTipsView, cur face to face mode, ignore")
                return
            }
        }
        if (commerceTipsView == null) {
            commerceTipsView = mRootView?.findViewById(ViewIds.commerce_tips_view)
        }
        val commerceTip = getCommerceComponent()?.commerceResult?.commerceTipModel
        if (commerceTip == null) {
            commerceTipsView?.visibility = View.GONE
        } else {
            commerceTipsView?.let {
                it.showTips("recording_page_top_tip", commerceTip, View.OnClickListener { v -> TrackParamsBuilder.trackClick("remain-commercial-purchase-click") })
                TrackParamsBuilder.trackExposure("Page_FlashMinutes_Record_New", "remain-commercial-purchase")
            }
        }
    }


    /**
     * The v2 layout asks an existing page 0 to show its content, or has the adapter create it by
     * selecting item 0; the old layout adds the content fragment once, found by tag. commitNow
     * makes it findable by tag at once, so a second call returns early.
     */
    private fun showContentFragment() {
        if (isNewLayout) {
            val firstPage = fragments[0]
            if (firstPage == null) {
                viewPager?.setCurrentItem(0)
            } else {
                (firstPage as FlashRecordContentFragmentV2).showContent()
            }
        } else {
            val tag = "content_fragment"
            val fragment = childFragmentManager.findFragmentByTag(tag)
            if (fragment != null) {
                return
            }
            childFragmentManager
                    .beginTransaction()
                    .replace(ViewIds.content_container, FlashRecordContentFragment(), tag)
                    .commitNowAllowingStateLoss()
        }
    }

    /**
     * Added once under a fixed tag; changeNoteNumSignal, the guide and onConfigurationChanged find
     * it by that tag.
     */
    private fun showControlFragment() {
        val tag = "control_fragment"
        val fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            return
        }
        childFragmentManager
                .beginTransaction()
                .replace(ViewIds.control_container, FlashRecordControlFragment(), tag)
                .commitNowAllowingStateLoss()
    }

    /**
     * Forwards the count only when the control fragment is present.
     */
    override fun changeNoteNumSignal(number: Int) {
        val fragment = childFragmentManager.findFragmentByTag("control_fragment")
        if(fragment != null && fragment is FlashRecordControlFragment) {
            fragment.changeNoteNumSignal(number)
        }
    }

    /**
     * Notes reach page 1 only after the adapter has created it; until then this call delivers
     * nothing.
     */
    override fun addNoteItem(noteItem: MinutesNoteDetailModel) {
        val fragment = fragments[1]
        if(fragment != null && fragment is FlashNoteFragment) {
            fragment.addNote(noteItem)
        }
    }

    /**
     * Mark jumps go to page 0 only when it exists and implements the note view interface.
     */
    override fun jumpMarkByTime(model: MinutesNoteDetailModel) {
        val fragment = fragments[0]
        if(fragment != null && fragment is IFlashNotePresenter.View) {
            (fragment as IFlashNotePresenter.View).jumpMarkByTime(model)
        }
    }

    /**
     * Each change rebuilds content from the commerce result read from the behavior; the model
     * argument is only logged.
     */
    override fun onCommerceDataChanged(model: CommerceResultModel?) {
        FlashLogger.log(TAG, "onCommerceDataChanged, bookResult=" + model?.bookResult +
                ", hasWall=" + (model?.commerceWallModel != null))
        initContentView()
    }

    /**
     * The dialog is shown only for a valid activity, and its button only logs the click.
     */
    override fun onGetCommerceAlertMsg(title: String, desc: String, buttonText: String) {
        if (!ActivityUtils.isActivityValid(activity)) {
            FlashLogger.log(TAG, "onGetCommerceAlertMsg, context invalid")
            return
        }
        FlashLogger.log(TAG, "showCommerceConfirmDialog")
        ConfirmDialog.Builder(activity).setTitle(title).setMessage(desc).setButton(buttonText) { dialog, which -> FlashLogger.log(TAG, "showCommerceConfirmDialog, click button") }.show()
    }

    /**
     * Closes the activity only after the float window is shown; without overlay permission the
     * permission dialog appears and the activity stays.
     */
    fun finishRecordActivity() {
        if (enterFloatWindowIfPossible()) {
            FlashLogger.log(TAG, "flash audio record finish activity by minify")
            getActivity()?.finish()
        }
    }

    private fun getCommerceComponent(): CommerceBehavior? {
        return getRecordSession()?.getBehavior(CommerceBehavior::class.java)
    }

    /**
     * The session is read from the manager on each call, so this and getCommerceComponent return
     * null whenever no session exists.
     */
    private fun getRecordSession(): FlashRecordSession? {
        return FlashMinutesManager.getInstance().session
    }

    /**
     * Detects the soft keyboard from the visible frame. Example: screen height 2000 and visible
     * bottom 1200 give 800, above 300 (15%), so the control area is hidden; once the keyboard
     * closes and the difference is small, a hidden control area is restored. Face-to-face mode
     * skips this so toggleTranslateControls alone sets those views.
     */
    override fun onGlobalLayout() {
        if (faceToFaceSupported && languageBehavior?.translateMode == FlashLanguageSettingBehavior.TranslateMode.FACE_TO_FACE) {
            return;
        }
        val visibleFrame = Rect()
        //获取当前界面可视部分
        mRootView?.getWindowVisibleDisplayFrame(visibleFrame)
        //获取屏幕的高度
        val screenHeight = ActivityUtils.getScreenHeight(getActivity())
        //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
        val heightDifference = screenHeight - visibleFrame.bottom
        if (heightDifference > screenHeight * 0.15) {
            //view高度的改变会触发OnGlobalLayoutListener
            controlContainer?.visibility = View.GONE
        } else {
            // restore the control area on the next main-thread pass
            if (controlContainer?.getVisibility() != View.VISIBLE) {
                val fragment = this
                MainHandler2.getHandler().post(Runnable { restoreNoteLayout(fragment) })
            }
        }
    }

    /**
     * Can run more than once when several layout passes post it while the area is hidden; the
     * visibility check keeps later runs from changing it, though each run still refreshes the note
     * list.
     */
    private fun restoreNoteLayout(fragment: FlashAudioRecordFragment) {
        if (fragment.controlContainer?.visibility != View.VISIBLE) {
            fragment.controlContainer?.visibility = View.VISIBLE
        }
        //获取note列表，做数据处理
        val noteFragment = fragment.fragments[1]
        if (noteFragment != null && noteFragment is FlashRecordNoteFragment) {
            noteFragment.refreshNoteList()
        }
    }

    /**
     * In face-to-face translate mode, toggles the title area and the control area between shown and hidden.
     */
    fun toggleTranslateControls() {
        // The title only switches between VISIBLE and INVISIBLE, so a title set GONE in landscape
        // stays hidden; the control area becomes VISIBLE from any other state.
        if (languageBehavior?.translateMode == FlashLanguageSettingBehavior.TranslateMode.FACE_TO_FACE) {
            if (titleContainer?.visibility == View.VISIBLE) {
                titleContainer?.visibility = View.INVISIBLE
            } else if (titleContainer?.visibility == View.INVISIBLE) {
                titleContainer?.visibility = View.VISIBLE
            }
            if (controlContainer?.visibility == View.VISIBLE) {
                controlContainer?.visibility = View.INVISIBLE
            } else {
                controlContainer?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Example: if 16dp converts to 48px and the status bar placeholder is 72px tall, topMargin
     * becomes 120px; without the placeholder, 38dp replaces the status bar height. The title
     * container's layout params must be margin params, or the cast throws.
     */
    private fun adjustTitleMargin() {
        val activity = getActivity()
        val statusBar: View? = activity?.findViewById(ViewIds.ui_common_base_ui_activity_status_bar_placeholder)

        titleContainer = mRootView.findViewById(ViewIds.title_container);
        val lp: ViewGroup.MarginLayoutParams = titleContainer?.getLayoutParams() as ViewGroup.MarginLayoutParams;
        val basicHeight = DensityUtil.dp2px(16)
        val statusHeight:Int
        if(statusBar != null && statusBar.layoutParams != null) {
            statusHeight = statusBar.layoutParams.height
        } else  {
            statusHeight = DensityUtil.dp2px(38)
        }
        lp.topMargin = basicHeight + statusHeight
        titleContainer?.setLayoutParams(lp)
    }

    override  fun onMyVisionLanChanged(model: MinutesLanguageModel) {
    }

    override  fun onOtherVisionLanChanged(model: MinutesLanguageModel) {
    }

    /**
     * Face-to-face shows the translate fragment and hides the tabs and tips; leaving it removes
     * that fragment, shows the tabs again and re-evaluates the tips, which showCommerceTips may
     * still skip under its flag.
     */
    override fun onTranslateModeChanged(mode: FlashLanguageSettingBehavior.TranslateMode) {
        if (mode == FlashLanguageSettingBehavior.TranslateMode.FACE_TO_FACE) {
            showFaceTranslateFragment()
            hideTabs()
            commerceTipsView?.visibility = View.GONE
        } else {
            removeFaceTranslateFragment()
            showTabs()
            showCommerceTips()
        }
    }

    private fun showTabs() {
        tabContainer?.visibility = View.VISIBLE
        viewPager?.visibility = View.VISIBLE
    }

    private fun hideTabs() {
        tabContainer?.visibility = View.GONE
        viewPager?.visibility = View.GONE
    }

    /**
     * Added once by tag; reverseTranslateView, removeFaceTranslateFragment and
     * onConfigurationChanged look it up by that same tag.
     */
    private fun showFaceTranslateFragment() {
        val tag = "face_translate_fragment"
        val fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            return
        }
        childFragmentManager
                .beginTransaction()
                .replace(ViewIds.face_translate_container, FlashFaceTranslateFragment(), tag)
                .commitAllowingStateLoss()
    }

    /**
     * Runs from initContentView; the flag check skips face-to-face sessions,
     * FlashNoteGuideFragment decides whether the guide is due, and the tag check prevents a second
     * guide.
     */
    private fun showGuideView() {
        if (ConfFeatureFlags.isFaceToFaceTranslateCheckEnabled()) {
            if (getRecordSession()?.isFace2Face() == true) {
                FlashLogger.log(TAG, "showGuideView, isFaceToFaceTranslate mode, ignore")
                return
            }
        }
        if (!FlashNoteGuideFragment.shouldShowGuide()) {
            return;
        }
        val tag = "guide_fragment"
        val fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            return
        }
        // wait for layout so the control buttons have their positions
        mRootView?.viewTreeObserver?.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            // Removing itself on the first callback means the guide is built once, after the
            // control buttons have been laid out.
            override fun onGlobalLayout() {
                mRootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)

                val controlFragment = childFragmentManager.findFragmentByTag("control_fragment") as? FlashRecordControlFragment
                controlFragment?.let {
                    val markView = it.requireView().findViewById<View>(ViewIds.tv_mark)
                    val cameraView = it.requireView().findViewById<View>(ViewIds.tv_camera)
                    val markViewPos = IntArray(2)
                    val cameraViewPos = IntArray(2)
                    markView.getLocationInWindow(markViewPos)
                    cameraView.getLocationInWindow(cameraViewPos)
                    // The highlight spans from the mark button's top-left to the camera button's
                    // bottom-right in window coordinates, padded 14dp sideways and 10dp
                    // vertically. Example: with 14dp as 42px and 10dp as 30px, mark at (100,1800)
                    // and an 80x80 camera at (400,1800) give left 58, top 1770, right 522, bottom
                    // 1910.
                    val pos = RectF((markViewPos[0] - DensityUtil.dp2px(14)).toFloat(),
                        (markViewPos[1] - DensityUtil.dp2px(10)).toFloat(),
                        (cameraViewPos[0] + cameraView.width).toFloat() + DensityUtil.dp2px(14),
                        (cameraViewPos[1] + cameraView.height).toFloat() + DensityUtil.dp2px(10))
                    val guideFragment = FlashNoteGuideFragment()
                    val args = Bundle()
                    // The same rect is passed both as arguments and directly through
                    // setHighlightRect.
                    args.putFloat("top", pos.top)
                    args.putFloat("left", pos.left)
                    args.putFloat("right", pos.right)
                    args.putFloat("bottom", pos.bottom)
                    guideFragment.setArguments(args)
                    childFragmentManager
                        .beginTransaction()
                        .replace(ViewIds.guide_container, guideFragment, tag)
                        .commitAllowingStateLoss()
                    guideFragment.setHighlightRect(pos)

                }
            }}
        )
    }

    /**
     * Returns 0F when no translate fragment is attached.
     */
    override fun reverseTranslateView():Float {
        val fragment = childFragmentManager.findFragmentByTag("face_translate_fragment")
        return if(fragment != null && fragment is FlashFaceTranslateFragment) {
            fragment.reverseTranslateView()
        } else {
            0F
        }
    }

    private fun removeFaceTranslateFragment() {
        val tag = "face_translate_fragment"
        val fragment = childFragmentManager.findFragmentByTag(tag)
        if (fragment != null) {
            childFragmentManager
                    .beginTransaction()
                    .remove(fragment)
                    .commitAllowingStateLoss()
        }
    }

    /**
     * Only face-to-face capable sessions swap layouts on rotation: landscape uses the landscape
     * translate and control fragments and hides the title, while portrait uses the portrait ones
     * and gives the title the control area's visibility, as toggleTranslateControls keeps them.
     * The translate fragment is replaced only in face-to-face mode; the control fragment is always
     * replaced under its tag, synchronously, so tag lookups right after see the new one.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if(faceToFaceSupported) {
            var controlFragment: FlashRecordControlFragment = FlashRecordControlFragment()
            var translateFragment: FlashFaceTranslateFragment = FlashFaceTranslateFragment()
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                titleContainer?.visibility = View.GONE
                translateFragment = FlashFaceTranslateLandFragment()
                controlFragment = FlashRecordControlLandFragment()
            } else {
                val control = controlContainer
                if (control != null) {
                    titleContainer?.visibility = control.visibility
                }
            }
            if (languageBehavior?.translateMode == FlashLanguageSettingBehavior.TranslateMode.FACE_TO_FACE) {
                childFragmentManager
                        .beginTransaction()
                        .replace(ViewIds.face_translate_container, translateFragment, "face_translate_fragment")
                        .commitAllowingStateLoss()
            }
            childFragmentManager
                    .beginTransaction()
                    .replace(ViewIds.control_container, controlFragment, "control_fragment")
                    .commitNowAllowingStateLoss()
        }
    }

    /**
     * Removes the same listeners onActivityCreated added, under the same layout and face-to-face
     * conditions.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        FlashLogger.log(TAG, "onDestroyView")
        getRecordSession()?.removeStateListener(this)
        getCommerceComponent()?.removeCommerceListener(this)
        if (isNewLayout) {
            mRootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        }
        if (faceToFaceSupported) {
            languageBehavior?.removeTranslateModeChangeListener(this)
        }
    }

    override fun onRecordViewUpdate() {
    }

    companion object {
        private const val TAG = "FlashAudioRecordFragment"
    }
}
