/*
 * Shared base for the prompt screens. Subclasses bind views in initViews and decide how the
 * generate button is enabled. This class wires the prompt editor, the length hint and the
 * AI-prompt button. onViewCreated sets the order: views first, then the editor manager, the text
 * watcher and the button. startGeneratePrompt sends the current text to AvatarPromptService and
 * reports the result through overridable hooks. onDestroyView releases the editor manager.
 */
package com.alibaba.android.user.vip365.avatar

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.dingtalkui.widget.toast.DtToastTool
import com.alibaba.android.user.idl.models.GetAiAvatarPromptRequest
import com.alibaba.android.user.idl.models.GetAiAvatarPromptResponse
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import unnamed.AnalyticsTracker
import unnamed.AppLog
import unnamed.AvatarPromptService
import unnamed.IdRes2
import unnamed.PromptEditManager
import unnamed.ResultWrapper

abstract class TextImageBaseFragment : DingtalkBaseFragment() {

    /**
     * Reading any of these lateinit fields before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var promptEdit: EditText
    lateinit var promptLengthHint: TextView
    lateinit var aiGeneratePrompt: LinearLayout
    lateinit var promptEditManager: PromptEditManager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The steps after this one read promptEdit, promptLengthHint and aiGeneratePrompt right
        // away, so initViews must assign all three.
        initViews(view)
        setupPromptEditManager(view)
        addPromptTextWatcher()
        bindGenerateButton()
    }

    abstract fun initViews(view: View)
    abstract fun setGenerateEnabled(enabled: Boolean)


    /**
     * 初始化提示编辑器管理器
     */
    fun setupPromptEditManager(view: View) {
        // The callback enables generation whenever the manager reports non-empty text. The
        // touch_mask view is looked up inside this fragment's own root view.
        promptEditManager = PromptEditManager(
            requireActivity(),
            promptEdit,
            promptLengthHint,
            view.findViewById<View>(IdRes2.touch_mask),
            { text ->
                setGenerateEnabled(text.isNotEmpty())
            }
        )

        // 从 Arguments 获取默认 prompt
        val defaultPrompt = arguments?.getString("av_prompt")
        // A null or empty av_prompt argument is skipped, so setInitialPrompt is never called with
        // an empty value.
        if (!defaultPrompt.isNullOrEmpty()) {
            promptEditManager.setInitialPrompt(defaultPrompt)
        }
        promptEditManager.setup()
    }

    fun bindGenerateButton() {
        aiGeneratePrompt.setOnClickListener {
            startGeneratePrompt()
        }
    }

    fun addPromptTextWatcher() {
        promptEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Example: 37 characters show "37/100" and enable generation, while an empty field
            // shows "0/100" and disables it. The 100 appears only in the hint text; nothing here
            // limits the input length.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // 更新字数提示
                val length = s?.length ?: 0
                promptLengthHint.text = "${length}/100"
                setGenerateEnabled(length > 0)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    fun startGeneratePrompt(): Job {
        // The job runs on the view lifecycle scope, so it is cancelled when the view is destroyed.
        // Calling this while no view exists throws, because viewLifecycleOwner is unavailable
        // then.
        return viewLifecycleOwner.lifecycleScope.launch {
            // Returns early if a click arrives before setupPromptEditManager has assigned the
            // manager.
            if (!this@TextImageBaseFragment::promptEditManager.isInitialized) {
                AppLog.info(
                    "TextImageBaseFragment.startGeneratePrompt. promptEditManager invalid"
                )
                return@launch
            }
            // A repeat tap during a running request is dropped rather than queued.
            if (promptEditManager.isGenerating()) {
                AppLog.info(
                    "TextImageBaseFragment.startGeneratePrompt. isGenerating"
                )
                return@launch
            }
            val input = GetAiAvatarPromptRequest()
            input.prompt = promptEditManager.inputText()
            input.biz = "textToImage"
            AppLog.info(
                "TextImageBaseFragment.startGeneratePrompt. startGeneratePrompt: ${input.prompt}"
            )

            // Generation is marked as started before the suspending call, so the isGenerating
            // check above rejects taps while the request runs. Each later path ends in
            // onGenerateFailed or onGenerateSuccess, except when the coroutine has been cancelled.
            promptEditManager.onGenerateStart()

            val result = AvatarPromptService.getAiAvatarPrompt(input)

            // If the coroutine was cancelled during the request, for example because the view was
            // destroyed, it stops without touching the editor.
            if (!isActive) {
                AppLog.info(
                    "TextImageBaseFragment.startGeneratePrompt. isActive false"
                )
                return@launch
            }
            // On an RPC failure, the editor is reset first, and then handleRpcError shows the
            // toast and records the tracking event.
            if (!result.isSuccess) {
                AppLog.info(
                    "TextImageBaseFragment.startGeneratePrompt. finishGeneratePrompt, failed. code: ${result.code}, userTip: ${result.userTip}"
                )
                promptEditManager.onGenerateFailed()
                handleRpcError(result)
                return@launch
            }
            AppLog.info(
                "TextImageBaseFragment.startGeneratePrompt. finishGeneratePrompt, success. smartPrompt: ${result.data?.smartPrompt}"
            )
            val smartPrompt = result.data?.smartPrompt
            // A successful call whose data is null or whose smartPrompt is empty still counts as a
            // failure for the editor, and it is tracked as EmptyResponse rather than Success.
            if (smartPrompt.isNullOrEmpty()) {
                promptEditManager.onGenerateFailed()
                reportEmptyResponse()
            } else {
                promptEditManager.onGenerateSuccess(smartPrompt)
                reportSuccess()
            }
        }
    }

    open fun handleRpcError(result: ResultWrapper<GetAiAvatarPromptResponse>) {
        DtToastTool.show(result.userTip, Toast.LENGTH_SHORT)
        // The tracking key is the RpcException name, an underscore and the code, so a code of 500
        // gives that name followed by "_500".
        AnalyticsTracker.trackResult("${ResultCodes.RpcException.name}_${result.code}")
    }

    open fun reportSuccess() {
        AnalyticsTracker.trackResult(ResultCodes.Success.name)
    }

    open fun reportEmptyResponse() {
        AnalyticsTracker.trackResult(ResultCodes.EmptyResponse.name)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the manager built in setupPromptEditManager; a new view builds a new manager on
        // its next onViewCreated.
        promptEditManager.release()
    }
}
