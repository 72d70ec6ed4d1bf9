/*
 * Shows a guide screen with a gradient title, two tap targets that open the template list page,
 * and a two-column grid of templates. When the view is set up, initView fills the grid with at
 * most six templates taken from the parent fragment's presenter, but only if the parent implements
 * IFlashHomeFragment. showTemplate can later replace those items with a full list. The adapter is
 * kept in a field so showTemplate can reach the same instance after setup.
 */
package com.alibaba.android.flash.home.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.flash.home.present.IFlashHomeFragment
import com.alibaba.android.flash.home.template.FlashTemplateAdapterV2
import com.alibaba.android.flash.idl.model.TemplateBriefInfoModel
import com.alibaba.android.flash.utils.SpaceGridItemDecoration
import com.alibaba.android.flash.widget.GradientTextView
import unnamed.ActivityUtils
import unnamed.ColorIds
import unnamed.FlashLogger
import unnamed.FlashTemplateItem
import unnamed.LayoutIds
import unnamed.ResourceUtils
import unnamed.ViewIds

class FlashHomeGuideFragmentV2 : DingtalkBaseFragment() {
    private var animationView: LottieAnimationView? = null
    private var adapter: FlashTemplateAdapterV2? = null

    override fun getLayoutId(): Int {
        return LayoutIds.fragment_flash_home_guide_v3
    }

    private fun initView() {
        // Three theme colors are passed to the title's gradient in start, center, end order.
        val colors = arrayOf(
            ResourceUtils.getColor(context, ColorIds.flash_ai_gradient_start_color),
            ResourceUtils.getColor(context, ColorIds.flash_ai_gradient_center_color),
            ResourceUtils.getColor(context, ColorIds.flash_ai_gradient_end_color)
        ).asList()
        contentView.findViewById<GradientTextView>(ViewIds.tv_guide_title)
            ?.setGradientColors(colors)

        contentView.findViewById<View>(ViewIds.tv_more).setOnClickListener {
            openTemplateList()
        }

        contentView.findViewById<View>(ViewIds.tv_more_arrow).setOnClickListener {
            openTemplateList()
        }

        // Set up RecyclerView
        contentView.findViewById<RecyclerView>(ViewIds.recycler_view).apply {
            // The span count of 2 must match columnCount below, because the spacing decoration
            // uses the column count to place gaps between columns.
            layoutManager = GridLayoutManager(context, 2)

            // Add item decoration for spacing
            val spacingDp = 8f
            val spacingPx = ActivityUtils.dpToPx(context, spacingDp)
            val columnCount = 2
            addItemDecoration(SpaceGridItemDecoration(spacingPx, columnCount))

            // Create and set adapter
            val templateAdapter = FlashTemplateAdapterV2()
            val parent = parentFragment
            // If there is no IFlashHomeFragment parent or the presenter has no templates, setData
            // is not called here and the templates field keeps its previous value.
            if (parent is IFlashHomeFragment) {
                parent.presenter?.templates?.let {
                    // Inside apply this name resolves to the fragment's templates field. The full
                    // list is stored, but only the first six are shown: ten templates give six
                    // grid items. Items built here use 0 as the first FlashTemplateItem argument,
                    // while showTemplate uses 1.
                    templates = it
                    templateAdapter.setData(it.take(6).map {
                        FlashTemplateItem(0, it)
                    })
                }
            }
            // The fragment field and RecyclerView.adapter share a name, so labels pick each
            // target.
            this@FlashHomeGuideFragmentV2.adapter = templateAdapter
            this@apply.adapter = templateAdapter
        }

    }

    /**
     * Views are looked up only after the superclass call has run.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        FlashLogger.log(TAG, "onActivityCreated")
        initView()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        animationView?.cancelAnimation()
    }

    override fun onPause() {
        super.onPause()
        animationView?.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        animationView?.resumeAnimation()
    }

    private var templates: List<TemplateBriefInfoModel> = ArrayList()

    @SuppressLint("NotifyDataSetChanged")
    fun showTemplate(templates: List<TemplateBriefInfoModel>) {
        this.templates = templates

        adapter?.setData(templates.map {
            FlashTemplateItem(1, it)
        })
        adapter?.notifyDataSetChanged()

    }

    private fun openTemplateList() {
        FlashLogger.openUrl(context, "https://templates.example/app/mobile-template-list")
    }

    companion object {
        private const val TAG = "FlashHomeGuideFragmentV2"
    }

}
