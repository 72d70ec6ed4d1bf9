package com.alibaba.android.flash.note.handler

/** Says how the notes of a minutes show in one item state ("note_show_state", "note_edit_state"). */
interface IFlashNoteDetailProvider {
    /** Whether a note may be changed in the given item state. */
    fun isEditable(state: String): Boolean = state == "note_edit_state"
}
