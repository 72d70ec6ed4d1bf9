/*
 * Reads launch extras, rejects a blank source type, and hosts one SubFeedFragment in the binding's
 * fragment container. A fragment is added only when a SubFeedViewModel is already registered under
 * the source type in the shared view model map. An existing SubFeedFragment in the container is
 * reused, so the container never gets a second one. The tag and page id are random per activity
 * instance and are handed to the new fragment. Key presses reach the kept fragment only when the
 * gray flag is on, and default key handling still runs afterward.
 */
package com.alibaba.odyssey.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.KeyEvent

import com.alibaba.odyssey.base.BaseBindingActivity
import com.alibaba.odyssey.databinding.FeedActivitySubFeedBinding
import com.alibaba.odyssey.enums.EnumFeedScene
import com.alibaba.odyssey.fragment.SubFeedFragment
import com.alibaba.odyssey.utils.OdysseyGrayUtils
import com.alibaba.odyssey.viewmodel.SubFeedViewModel
import com.gyf.immersionbar.b

import java.util.UUID

import unnamed.Log2
import unnamed.Logger
import unnamed.StringUtils
import unnamed.TrackUtils

class SubFeedActivity : BaseBindingActivity<FeedActivitySubFeedBinding>(FeedActivitySubFeedBinding::inflate) {

  private val fragmentTag: String = UUID.randomUUID().toString()
  private val pageId: String = UUID.randomUUID().toString()
  /**
   * Read once when the activity is constructed, so later flag changes do not affect this instance.
   */
  private val grayEnabled: Boolean = OdysseyGrayUtils.isSubFeedKeyDownEnabled()

  /**
   * Stays null unless init finds or adds a SubFeedFragment while grayEnabled is true.
   */
  private var fragment: SubFeedFragment? = null

  override fun init() {
    log("init")
    setupImmersiveStatusBar()
    // A missing extra becomes an empty string, so the blank check below stops init.
    val sourceType = intent.getStringExtra("key_source_type") ?: ""
    val initIndex = intent.getIntExtra("key_init_index", 0)
    // A missing scene falls back to LEARN's name.
    val initScene = intent.getStringExtra("key_init_scene") ?: EnumFeedScene.LEARN.name
    val needReverse = intent.getBooleanExtra("key_need_reverse", false)
    val showBrowseTime = intent.getBooleanExtra("key_show_browse_time", false)
    val hideMore = intent.getBooleanExtra("key_hide_more", false)
    val subcategoryId = intent.getStringExtra("key_subcategory_id")
    log(
      "init, sourceType:",
      sourceType,
      ", initIndex:",
      initIndex.toString(),
      ", initScene:",
      initScene,
      ", needReserve:",
      needReverse.toString(),
      ", showBrowseTime:",
      showBrowseTime.toString(),
      ", hideMore:",
      hideMore.toString(),
      ", subcategoryId:",
      subcategoryId
    )

    // Stops here after logging and reporting, with no fragment added.
    if (StringUtils.isBlank(sourceType)) {
      val funcName = "SubFeedActivity"
      log("init failed for sourceType blank")
      Logger.error(funcName, "init failed for sourceType blank")
      TrackUtils.reportFailure("subfeed init failed", "-1", "sourceType blank")
      return
    }

    // Any value other than LEARN's name maps to WORK, including unknown strings, e.g. "FOO" gives
    // WORK.
    val defaultScene = if (initScene == EnumFeedScene.LEARN.name) EnumFeedScene.LEARN else EnumFeedScene.WORK
    // If no view model is registered for sourceType, init ends quietly with no fragment and no
    // log.
    val viewModel = SubFeedViewModel.getViewModelMap().get(sourceType)
    if (viewModel != null) {
      getBindingOrNull()?.let { binding ->
        val existing = supportFragmentManager.findFragmentById(binding.fragmentContainer.id)
        // The existing fragment is kept and nothing is added.
        if (existing is SubFeedFragment) {
          if (grayEnabled) {
            fragment = existing
          }
          return@let
        }
        val subFeedFragment = SubFeedFragment.newInstance(fragmentTag, pageId, defaultScene, sourceType, initIndex, needReverse, showBrowseTime, hideMore, subcategoryId)
        // The fragment is only kept for key event forwarding when the gray switch is on
        if (grayEnabled) {
          fragment = subFeedFragment
        }
        // commitAllowingStateLoss lets the add run even after state was saved, but that add can be
        // lost on restore.
        supportFragmentManager.beginTransaction()
          .add(binding.fragmentContainer.id, subFeedFragment, fragmentTag)
          .commitAllowingStateLoss()
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    log("onCreate")
  }

  /**
   * The fragment's return value is ignored, and the result always comes from the default handling.
   */
  override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
    if (grayEnabled) {
      fragment?.onKeyDown(keyCode, event)
    }
    return super.onKeyDown(keyCode, event)
  }

  @SuppressLint("DiscouragedApi", "InternalInsetResource")
  fun setupImmersiveStatusBar() {
    b.e0(this)
      .b0()
      .X(false)
      .j(false)
      .L(true)
      .a0()
      .B()
  }

  fun log(vararg message: String?) {
    Log2.debug("SubFeedActivity", *message)
  }

  companion object
}
