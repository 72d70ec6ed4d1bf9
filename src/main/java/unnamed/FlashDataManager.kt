package unnamed

import com.alibaba.android.flash.home.present.FlashHomeContract
import java.lang.ref.WeakReference

/**
 * The flash-minutes home list in view: the home content attaches its presenter while it is shown,
 * and refresh reloads that list (nothing happens while no home is shown).
 */
class FlashDataManager private constructor() {

    private var presenterRef: WeakReference<FlashHomeContract.Presenter>? = null

    fun attach(presenter: FlashHomeContract.Presenter?) {
        presenterRef = presenter?.let { WeakReference(it) }
    }

    fun detach(presenter: FlashHomeContract.Presenter?) {
        if (presenterRef?.get() === presenter) {
            presenterRef = null
        }
    }

    fun refresh() {
        presenterRef?.get()?.refresh()
    }

    companion object {
        private val INSTANCE = FlashDataManager()

        @JvmStatic
        fun getInstance(): FlashDataManager = INSTANCE
    }
}
