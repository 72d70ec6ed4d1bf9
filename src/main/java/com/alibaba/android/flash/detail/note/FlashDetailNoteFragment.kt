/*
 * Notes tab of the detail page. It keeps no detail state of its own and reads the data, fragment
 * and presenter from an IFlashDetailFragment parent. loadData marks the tab as loading, queries
 * notes for the task uuid and subscribes to edit-mode changes. onDestroyView removes that
 * subscription. NoteListCallback clears the loading mark, stores the result on the DetailData and
 * then fills the adapter or shows the empty or error view.
 */
package com.alibaba.android.flash.detail.note

import com.alibaba.android.flash.detail.DetailData
import com.alibaba.android.flash.detail.TabLoadInfo
import com.alibaba.android.flash.detail.edit.IDetailEditListener
import com.alibaba.android.flash.detail.fragment.FlashDetailFragment
import com.alibaba.android.flash.detail.fragment.IFlashDetailFragment
import com.alibaba.android.flash.idl.model.note.MinutesNoteDetailModel
import com.alibaba.android.flash.idl.model.note.MoziQueryNoteListReqModel
import com.alibaba.android.flash.idl.model.note.MoziQueryNoteListRspModel
import com.alibaba.android.flash.note.FlashNoteFragment
import com.alibaba.android.flash.note.handler.IFlashNoteDetailProvider
import com.alibaba.android.mozisdk.utils.DDCallback
import unnamed.ConfError
import unnamed.DentryServices
import unnamed.EditService
import unnamed.FlashDetailNoteProvider
import unnamed.FlashDetailPresenter
import unnamed.NoteDetailProviderRegistry
import unnamed.TrackParamsBuilder

/**
 * 快闪详情纪要页面
 *
 */
class FlashDetailNoteFragment : FlashNoteFragment(), IFlashDetailFragment, IDetailEditListener {

  /**
   * Resolved on every access; a parent of any other type gives null, as do the two getters below.
   */
  override fun getDetailData(): DetailData? {
      return if (parentFragment is IFlashDetailFragment) {
        (parentFragment as IFlashDetailFragment).detailData
      } else {
        null
      }
    }
  override fun getDetailFragment(): FlashDetailFragment? {
      return if (parentFragment is IFlashDetailFragment) {
        (parentFragment as IFlashDetailFragment).detailFragment
      } else {
        null
      }
    }
  override fun getDetailPresenter(): FlashDetailPresenter? {
      return if (parentFragment is IFlashDetailFragment) {
        (parentFragment as IFlashDetailFragment).detailPresenter
      } else {
        null
      }
    }

  override fun loadData() {
    super.loadData()
    // Registered under the edit-state key with a new provider instance on every load.
    NoteDetailProviderRegistry.register("note_edit_state", getFlashDetailProvider())
    val detailData = detailData
    // With no detail data, no query is sent and the loading mark is never set.
    detailData?.let {
      // 记录key
      recordTaskUuid(it.uuid)
      // The callback replaces this with a default TabLoadInfo on both success and failure.
      it.tabLoadingMap["note"] = TabLoadInfo(true)
      DentryServices.queryNoteList2(MoziQueryNoteListReqModel().also { model ->
        model.taskUuid = it.uuid
      }, NoteListCallback(it, this))
    }
    val detailPresenter = detailPresenter
    if (detailPresenter != null) {
      // The edit manager is looked up as a presenter service; if it is absent, this fragment never
      // receives onEditChanged.
      val editMgr = detailPresenter.getService(EditService::class.java) as EditService?
      editMgr?.addEditListener(this)
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    val detailPresenter = detailPresenter
    if (detailPresenter != null) {
      // Mirrors the add in loadData, so the manager drops this fragment once its view is gone.
      val editMgr = detailPresenter.getService(EditService::class.java) as EditService?
      editMgr?.removeEditListener(this)
    }
  }

  override fun onEditChanged(edit: Boolean) {
    if (edit) {
      noteAdapter()?.updateItemState("note_edit_state")
    } else {
      noteAdapter()?.updateItemState("note_show_state")
      // A null adapter gives null here, which is not 0, so no empty view is shown in that case.
      if (noteAdapter()?.noteCount() == 0) {
        showEmptyView()
      }
    }
  }

  override fun getFlashDetailProvider(): IFlashNoteDetailProvider {
    return FlashDetailNoteProvider()
  }

  override fun getPageArgs(): Map<String, String> {
    // Both task id and source may be null when there is no detail data.
    return TrackParamsBuilder.build(detailData?.itemData?.taskId, null, detailData?.from, null)
  }

  override fun jumpMarkByTime(mode: MinutesNoteDetailModel) {
    detailPresenter?.jumpMarkByTime(mode)
  }

  override fun onRefresh() {
    super.onRefresh()
  }

  /**
   * The field data holds the DetailData. Inside onSuccess, the parameter of the same name is the
   * response, so this.data is used to reach the stored detail.
   */
  private class NoteListCallback(val data: DetailData, val fragment: FlashDetailNoteFragment) : DDCallback<MoziQueryNoteListRspModel> {
    override fun onSuccess(data: MoziQueryNoteListRspModel?) {
      this.data.tabLoadingMap["note"] = TabLoadInfo()
      fragment.detailFragment?.onTabLoadingChanged()
      // The response is saved on the DetailData before its list is read back. A null response
      // therefore leaves noteList null and shows the empty view.
      this.data.noteList = data
      val noteList: MutableList<MinutesNoteDetailModel>? = this.data.noteList?.noteList
      if (noteList == null || noteList.isEmpty()) {
        fragment.showEmptyView()
      } else {
        fragment.noteAdapter()?.updateNoteList(noteList)
        fragment.noteAdapter()?.notifyDataSetChanged()
      }
    }

    override fun onFail(error: ConfError?) {
      // Failure clears the loading mark too, so the tab indicator is refreshed either way.
      this.data.tabLoadingMap["note"] = TabLoadInfo()
      fragment.detailFragment?.onTabLoadingChanged()
      fragment.showErrorView()
    }
  }

  companion object {
  }

}
