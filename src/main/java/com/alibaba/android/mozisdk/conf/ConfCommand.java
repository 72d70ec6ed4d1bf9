package com.alibaba.android.mozisdk.conf;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A command one member sends to others in a conference: its type, the receivers (none means
 * everybody), the sender and the extra fields sent as its content.
 */
public class ConfCommand {
    /** The command kinds; each carries the number the conference server knows it by. */
    public enum CommandType {
        mute(1), unMute(2), muteAll(3), unMuteAll(4), OpenCamera(5), CloseCamera(6),
        SetHost(7), RevokeHost(8), AddCoHost(9), RemoveCoHost(10), ChangeNickname(11), Focus(12);

        private final int serverType;

        CommandType(int serverType) {
            this.serverType = serverType;
        }

        public int serverType() {
            return serverType;
        }
    }

    private final CommandType type;
    private final List<UserAgent> receivers = new ArrayList<>();
    private UserAgent sender;
    private Map<String, Object> fields;

    public ConfCommand(CommandType type) {
        this.type = type;
    }

    /** The command's content: its extra fields. */
    public Map<String, Object> getFields() {
        return fields;
    }

    /** The receivers; empty means every member. */
    public List<UserAgent> getReceivers() {
        return receivers;
    }

    public CommandType commandType() {
        return type;
    }

    public CommandType getType() {
        return type;
    }

    /** Sets the sender. */
    public ConfCommand setSender(UserAgent sender) {
        this.sender = sender;
        return this;
    }

    public UserAgent getSender() {
        return sender;
    }

    /** Sets the extra fields. */
    public ConfCommand setFields(Map<String, Object> fields) {
        this.fields = fields;
        return this;
    }

    /** Adds a receiver. */
    public ConfCommand addReceiver(UserAgent receiver) {
        receivers.add(receiver);
        return this;
    }
}
