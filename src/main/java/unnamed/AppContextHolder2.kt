package unnamed

import android.content.Context

/** The application context, for code that reads it through `instance`. */
class AppContextHolder2 private constructor() {
    fun getContext(): Context = AppContextHolder.getInstance().getContext()

    companion object {
        @JvmStatic
        val instance = AppContextHolder2()
    }
}
