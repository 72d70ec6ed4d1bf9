/*
 * Declares four remote note calls for minutes: list, update, delete and create. Each call has its
 * own request and response pair from the note model package; no two calls share a model.
 */
package com.alibaba.android.flash.idl.service;

import com.alibaba.android.flash.idl.model.note.MoziCreateNoteReqModel;
import com.alibaba.android.flash.idl.model.note.MoziCreateNoteRspModel;
import com.alibaba.android.flash.idl.model.note.MoziDeleteNoteReqModel;
import com.alibaba.android.flash.idl.model.note.MoziDeleteNoteRspModel;
import com.alibaba.android.flash.idl.model.note.MoziQueryNoteListReqModel;
import com.alibaba.android.flash.idl.model.note.MoziQueryNoteListRspModel;
import com.alibaba.android.flash.idl.model.note.MoziUpdateNoteReqModel;
import com.alibaba.android.flash.idl.model.note.MoziUpdateNoteRspModel;
import com.laiwang.idl.AppName;
import com.laiwang.idl.client.RequestHandler;
import com.laiwang.idl.service.SClient;

/**
 * RPC service client: each call delivers its result or failure only through the handler.
 */
@AppName("DD")
public interface MinutesNoteI extends SClient {
    void queryNoteList(MoziQueryNoteListReqModel request, RequestHandler<MoziQueryNoteListRspModel> handler);

    /**
     * Update and delete each answer with their own response model, not a shared common one.
     */
    void updateNote(MoziUpdateNoteReqModel request, RequestHandler<MoziUpdateNoteRspModel> handler);

    void deleteNote(MoziDeleteNoteReqModel request, RequestHandler<MoziDeleteNoteRspModel> handler);

    /**
     * The same MoziCreateNoteReqModel and MoziCreateNoteRspModel pair is what the photo note
     * handler builds and reads when it creates a note.
     */
    void createNote(MoziCreateNoteReqModel request, RequestHandler<MoziCreateNoteRspModel> handler);
}
