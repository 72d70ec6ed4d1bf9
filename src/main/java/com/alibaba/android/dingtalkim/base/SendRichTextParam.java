package com.alibaba.android.dingtalkim.base;

import com.alibaba.wukong.im.Message;

import java.util.Map;

/**
 * A rich-text message as the chat input hands it to be sent: its description, payloads, the
 * people and roles it @-mentions, its extension, the message it replies to or edits, and when to
 * send it (0 for now).
 */
public class SendRichTextParam {
    /** Works on the message built from this param before it goes out. */
    public interface MessageProcessor {
        void process(Message message);
    }

    public String mAction;
    public String mDesc;
    public String mPayload;
    public String mPayloadV2;
    public Map<Long, String> mAtUidMap;
    public Map<Long, String> mAtRoleMap;
    public Map<String, String> mExtra;
    public String mDlpStatus;
    public long mReferMid;
    public long mMid;
    public long sendTime;
    public MessageProcessor mProcessor;
}
