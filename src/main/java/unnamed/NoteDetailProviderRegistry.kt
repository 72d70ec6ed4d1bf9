package unnamed

import com.alibaba.android.flash.note.handler.IFlashNoteDetailProvider

/** The note providers by item state; the last one registered for a state is used. */
object NoteDetailProviderRegistry {
    private val providers = mutableMapOf<String, IFlashNoteDetailProvider>()

    @JvmStatic
    fun register(state: String, provider: IFlashNoteDetailProvider?) {
        if (provider == null) {
            providers.remove(state)
        } else {
            providers[state] = provider
        }
    }
}
