package com.alibaba.android.flash.note

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.dingtalkbase.DingtalkBaseFragment
import com.alibaba.android.flash.idl.model.note.MinutesNoteDetailModel
import com.alibaba.android.flash.note.handler.IFlashNoteDetailProvider
import com.alibaba.android.rimet.R

/**
 * The notes of one minutes as a list. Subclasses load the notes (loadData), hand them to the adapter
 * and say which item state they show ("note_show_state" or, while editing, "note_edit_state").
 */
open class FlashNoteFragment : DingtalkBaseFragment() {

    private var adapter: NoteAdapter? = null
    private var listView: RecyclerView? = null
    private var emptyView: View? = null
    private var errorView: View? = null

    /** The minutes whose notes are shown. */
    protected var taskUuid: String? = null
        private set

    override fun getLayoutId(): Int = R.layout.fragment_flash_note

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView = view.findViewById(R.id.rv_flash_note_list)
        emptyView = view.findViewById(R.id.tv_flash_note_empty)
        errorView = view.findViewById(R.id.tv_flash_note_error)
        val noteAdapter = NoteAdapter(this)
        noteAdapter.updateItemState(arguments?.getString("state") ?: "note_show_state")
        adapter = noteAdapter
        listView?.layoutManager = LinearLayoutManager(view.context)
        listView?.adapter = noteAdapter
        loadData()
    }

    /** Starts loading the notes; the list shows again until they come. */
    open fun loadData() {
        listView?.visibility = View.VISIBLE
        emptyView?.visibility = View.GONE
        errorView?.visibility = View.GONE
    }

    open fun onRefresh() {
        loadData()
    }

    fun recordTaskUuid(uuid: String?) {
        taskUuid = uuid
    }

    open fun getFlashDetailProvider(): IFlashNoteDetailProvider? = null

    /** Tracking parameters of the page. */
    open fun getPageArgs(): Map<String, String> = emptyMap()

    /** Moves the minutes to the time of the note the user tapped. */
    open fun jumpMarkByTime(mode: MinutesNoteDetailModel) {}

    fun noteAdapter(): NoteAdapter? = adapter

    // audio recording
    /** Adds a note made while recording to the end of the list. */
    fun addNote(note: MinutesNoteDetailModel) {
        adapter?.addNote(note)
    }

    fun showEmptyView() {
        listView?.visibility = View.GONE
        errorView?.visibility = View.GONE
        emptyView?.visibility = View.VISIBLE
    }

    fun showErrorView() {
        listView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
        errorView?.visibility = View.VISIBLE
    }

    /** The notes, one row each; a tap jumps to the note's place. */
    class NoteAdapter(private val fragment: FlashNoteFragment) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val notes = mutableListOf<MinutesNoteDetailModel>()
        var itemState: String = "note_show_state"
            private set

        fun updateItemState(state: String) {
            itemState = state
            notifyDataSetChanged()
        }

        fun updateNoteList(list: List<MinutesNoteDetailModel>) {
            notes.clear()
            notes.addAll(list)
            fragment.listView?.visibility = View.VISIBLE
            fragment.emptyView?.visibility = View.GONE
            fragment.errorView?.visibility = View.GONE
            notifyDataSetChanged()
        }

        // audio recording
        fun addNote(note: MinutesNoteDetailModel) {
            notes.add(note)
            fragment.listView?.visibility = View.VISIBLE
            fragment.emptyView?.visibility = View.GONE
            notifyItemInserted(notes.size - 1)
        }

        fun noteCount(): Int = notes.size

        override fun getItemCount(): Int = notes.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = TextView(parent.context)
            view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val note = notes[position]
            (holder.itemView as TextView).text = note.noteId
            holder.itemView.setOnClickListener { fragment.jumpMarkByTime(note) }
        }
    }
}
