package com.alibaba.odyssey.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.alibaba.android.dingtalkbase.DingtalkBaseActivity

/** A layout's views held by one object; root is the layout's top view. */
interface ViewBinding {
    val root: View
}

/** An activity whose content is a view binding; init runs once the content is set. */
abstract class BaseBindingActivity<VB : ViewBinding>(private val inflate: (LayoutInflater) -> VB) : DingtalkBaseActivity() {
    private var binding: VB? = null

    abstract fun init()

    fun getBindingOrNull(): VB? = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val created = inflate(layoutInflater)
        binding = created
        setContentView(created.root)
        init()
    }
}
