/*
 * Shows one-time onboarding guide dialogs anchored to views on the home screen. One is a two-step
 * main guide pointing at the "assistant" tab avatar and the header avatar, and the other is a
 * single-step guide pointing at the "oa" tab. Each public entry point checks the shown flags from
 * OneGuideDialog and posts the real display work to rootView after a delay. The guideDialog and
 * oaTabDialog fields act as "currently open" markers, and each dialog's close listener sets its
 * field back to null. The OA guide is only scheduled after the main guide has been shown and while
 * no guide dialog is open.
 */
package com.alibaba.odyssey.guide

import android.app.Activity
import android.view.View
import com.alibaba.odyssey.agent.tab.AgentTabView
import com.alibaba.odyssey.view.OneHomeHeaderView
import unnamed.AnalyticsTracker
import unnamed.ContextUtils
import unnamed.DensityUtils
import unnamed.DrawableIds
import unnamed.GuideItem
import unnamed.Logger
import unnamed.StringIds

class OneGuideManager(private val activity: Activity, private val rootView: View, private val titleView: OneHomeHeaderView, private val agentTabView: AgentTabView) {
    /**
     * The open main guide dialog. It is non-null from creation until its close listener runs, and
     * while it is set, both public entry points return early.
     */
    private var guideDialog: OneGuideDialog? = null

    /**
     * The open OA tab guide dialog. Like guideDialog, it is cleared only by its own close
     * listener.
     */
    private var oaTabDialog: OneGuideDialog? = null

    fun showGuideIfNeeded() {
        // This value is used only for the log line; the decision below reads the flag again.
        val hasShown = OneGuideDialog.hasShown()

        log("showGuideIfNeeded, hasShown: $hasShown")

        if (guideDialog != null) return

        if (!OneGuideDialog.hasShown()) {
            // The dialog is built later on rootView's message queue, so showGuideDialog checks
            // guideDialog again when it runs.
            rootView.postDelayed({
                showGuideDialog()
            }, 500L)
        }
    }

    /**
     * 显示 OA Tab 引导气泡
     */
    fun showOATabGuideIfNeeded() {
        val hasShownOAGuide = OneGuideDialog.hasShownOAGuide()

        log("showOATabGuideIfNeeded, hasShown: $hasShownOAGuide")

        // Either dialog being open blocks this guide, so the OA bubble never overlaps the main
        // guide.
        if (oaTabDialog != null || guideDialog != null) return

        // 只有在主引导已显示过，且oa tab引导未显示过时才显示
        if (OneGuideDialog.hasShown() && !OneGuideDialog.hasShownOAGuide()) {
            rootView.postDelayed({
                showOATabGuideDialog()
            }, 200L)
        }
    }

    private fun showGuideDialog() {
        try {
            // Two calls made within the 500 ms window can both post a runnable, and this check
            // makes the second one return.
            if (guideDialog != null) return

            val imTabView = agentTabView.getAvatarContainerView("assistant")

            // Offsets go through dp2px, so the placement scales with screen density. Here the
            // offsets are -8dp and -32dp, with a 225° line.
            val step1Item = GuideItem.create(
                title = ContextUtils.getString(activity, StringIds.one_guide_page1_title),
                content = ContextUtils.getString(activity, StringIds.one_guide_page1_desc),
                imageResId = DrawableIds.one1_1_agent_os_guide_1,
                targetView = imTabView,
                offsetX = -DensityUtils.dp2px(activity, 8f),
                offsetY = -DensityUtils.dp2px(activity, 32f),
                lineAngleDegree = 225f,
                clipTarget = false,
            )

            // This item mirrors the first one: it uses a +32dp vertical offset and a -45° line,
            // and it targets the header avatar.
            val step3Item = GuideItem.create(
                title = ContextUtils.getString(activity, StringIds.one_guide_page3_title),
                content = ContextUtils.getString(activity, StringIds.one_guide_page3_desc),
                imageResId = DrawableIds.one1_1_agent_os_guide_3,
                targetView = titleView.getAvatarView(),
                offsetX = -DensityUtils.dp2px(activity, 8f),
                offsetY = DensityUtils.dp2px(activity, 32f),
                lineAngleDegree = -45f,
                clipTarget = false,
            )

            // The close listener clears guideDialog, which unblocks showOATabGuideIfNeeded, and it
            // turns off the header wave started below.
            guideDialog = OneGuideDialog(activity).setGuideItems(listOf(step1Item, step3Item)).setTouchOutsideDismiss(true).setOnCloseListener {
                guideDialog = null
                titleView.showWave(false)
            }

            guideDialog?.showGuide()

            // The wave starts only after showGuide returns without throwing.
            titleView.showWave(true)

            track("ding_one_guide1_1_home")

            log("OneGuideDialog shown")
        } catch (exp: Exception) {
            log("showGuideIfNeeded error: ${exp.message}")
        }
    }

    /**
     * 显示 OA Tab 引导弹窗
     */
    private fun showOATabGuideDialog() {
        try {
            if (oaTabDialog != null) return

            val oaTabView = agentTabView.getAvatarContainerView("oa")

            // A missing "oa" tab aborts quietly, with no dialog and no tracking event.
            if (oaTabView == null) {
                log("showImTabGuideIfNeeded: IM tab view not found")
                return
            }

            // Unlike the main guide items, this one passes a 12dp lineOffset and leaves clipTarget
            // at GuideItem's default.
            val oaGuideItem = GuideItem.create(
                title = ContextUtils.getString(activity, StringIds.one_guide_im_tab_title),
                content = ContextUtils.getString(activity, StringIds.one_guide_im_tab_desc),
                imageResId = DrawableIds.one1_1_agent_os_guide_ab_tab,
                targetView = oaTabView,
                offsetX = -DensityUtils.dp2px(activity, 8f),
                offsetY = -DensityUtils.dp2px(activity, 36f),
                lineAngleDegree = 225f,
                lineOffset = DensityUtils.dp2px(activity, 12f)
            )

            oaTabDialog = OneGuideDialog(activity)
                .setGuideItems(listOf(oaGuideItem))
                .setHorizontalLayout(false) // 垂直布局（竖向图片）
                .setTouchOutsideDismiss(true)
                .setShowBanner(true) // 显示 banner 背景
                .setOnCloseListener {
                    oaTabDialog = null
                }

            oaTabDialog?.showGuide()

            track("ding_one_guide1_1_oa_agent")

            log("OA tab guide shown")
        } catch (exp: Exception) {
            log("showOATabGuideIfNeeded error: ${exp.message}")
        }
    }

    /**
     * Sends the event key to AnalyticsTracker. It is called only after showGuide returns.
     */
    private fun track(key: String) {
        AnalyticsTracker.track(key)
    }

    companion object {
        /**
         * Every log line uses the fixed "OneGuideManager" tag.
         */
        private fun log(message: String) {
            Logger.log("OneGuideManager", message)
        }
    }
}
