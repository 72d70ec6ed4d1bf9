package unnamed

import com.alibaba.android.flash.note.handler.IFlashNoteDetailProvider

/** The notes of the detail page: changeable only while the page is being edited. */
class FlashDetailNoteProvider : IFlashNoteDetailProvider
