package com.alibaba.android.dingtalkbase.mvp.base

/**
 * Presenter base: holds the view it draws on while the view is attached (null before attach and
 * after detach), and follows the host's pause/resume.
 */
abstract class BasePresenter<V> {

    var view: V? = null
        private set

    fun attachView(view: V) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    open fun pause() {
    }

    open fun resume() {
    }
}
