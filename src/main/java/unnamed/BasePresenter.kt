package unnamed

/** The presenter base of the flash screens: the MVP presenter base. */
typealias BasePresenter<V> = com.alibaba.android.dingtalkbase.mvp.base.BasePresenter<V>
