// Stands in for the mail server's common memo (signature motto) list: keeps the memos it is given.
package com.laiwang.idl.mail;

import com.laiwang.idl.client.RequestHandler;

import java.util.ArrayList;
import java.util.List;

public final class MemoServer {

    private static final MemoServer INSTANCE = new MemoServer();

    private final List<String> memos = new ArrayList<>();

    public static MemoServer getInstance() {
        return INSTANCE;
    }

    /** Adds a memo on the server side (as the mail admin console does). */
    public synchronized void addMemo(String content) {
        memos.add(content);
    }

    public synchronized void getCommonMemoList(RequestHandler<List<String>> handler) {
        handler = unnamed.DevLogManager.getInstance().logRpc("/r/MemoServer/getCommonMemoList", handler);
        handler.onSuccess(new ArrayList<>(memos));
    }
}
