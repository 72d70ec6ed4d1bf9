/*
 * Exposes a favorite's source fields through getters only. Nothing in the class assigns them, so
 * each getter returns its field's default until the fields are filled from outside: null for the
 * strings and the map, 0 for uid and orgId.
 */
package unnamed;

import java.util.Map;

/**
 * Where a favorite came from: the message, its conversation and sender, and media auth data.
 */
public class FavContentInfo {
    private String cid;
    private String msgId;
    private long uid;
    private long orgId;
    private String src;
    /**
     * May be null, so check it before reading its keys.
     */
    private Map<String, Object> dingExt;
    private String cname;
    private String alias;
    private String nick;
    private String realname;
    private String authCode;
    private String authMediaId;

    public String getCid() {
        return cid;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getUid() {
        return uid;
    }

    public long getOrgId() {
        return orgId;
    }

    public String getSrc() {
        return src;
    }

    public Map<String, Object> getDingExt() {
        return dingExt;
    }

    public String getCname() {
        return cname;
    }

    public String getAlias() {
        return alias;
    }

    public String getNick() {
        return nick;
    }

    public String getRealname() {
        return realname;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAuthMediaId() {
        return authMediaId;
    }
}
