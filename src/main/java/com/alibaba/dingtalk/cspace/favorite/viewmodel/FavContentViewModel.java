/*
 * Describes one favorited item: its cid, msgId, uid, orgId and src values, an optional
 * FavDingExtend, the cname, alias, nick and realname strings, and a title, summary and an untyped
 * extend payload. The three-argument constructor copies the identity fields from a FavContentInfo
 * and takes title and summary from its own arguments; the shorter constructors pass null for what
 * they omit. fromJson hands parsing to FavContentParser together with a savePurpose value. toJson
 * serializes this object through GsonSerializer using the Gson instance from GsonTools. Each
 * accessor first lets $surgeonFlag take over through InstrumentAPI.support and surgeon$dispatch.
 */
package com.alibaba.dingtalk.cspace.favorite.viewmodel;

import com.alibaba.alimei.restfulapi.support.GsonTools;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;

import unnamed.FavContentInfo;
import unnamed.FavContentParser;
import unnamed.GsonSerializer;

/**
 *  内容信息..
 */
public class FavContentViewModel{
    /**
     * Static hook checked by every accessor and by both JSON methods.
     */
    private static transient ISurgeon $surgeonFlag;

    private String cid;
    private String msgId;
    private long uid;
    private long orgId;
    private String src;
    private FavDingExtend dingExt;
    private String cname;
    private String alias;
    private String nick;
    private String realname;

    private String summary;
    private String title;
    /**
     * No constructor sets this field, so it stays null until setExtend is called.
     */
    private Object extend;//额外参数

    /**
     * Delegates with a null title and a null summary.
     */
    public FavContentViewModel(FavContentInfo favContentInfo) {
        this(favContentInfo, null, null);
    }

    public FavContentViewModel(FavContentInfo favContentInfo, String title) {
        this(favContentInfo, title, null);
    }

    /**
     * title and summary are set even when favContentInfo is null, so a null info with title "A"
     * still yields title "A", with every other field null or 0.
     */
    public FavContentViewModel(FavContentInfo favContentInfo, String title, String summary) {
        if (favContentInfo != null) {
            this.cid = favContentInfo.getCid();
            this.msgId = favContentInfo.getMsgId();
            this.uid = favContentInfo.getUid();
            this.orgId = favContentInfo.getOrgId();
            this.src = favContentInfo.getSrc();
            if (favContentInfo.getDingExt() != null) {
                // dingExt is wrapped in a new FavDingExtend only when the info has one; otherwise
                // it stays null.
                this.dingExt = new FavDingExtend(favContentInfo.getDingExt());
            }
            this.cname = favContentInfo.getCname();
            this.alias = favContentInfo.getAlias();
            this.nick = favContentInfo.getNick();
            this.realname = favContentInfo.getRealname();
        }
        this.title = title;
        this.summary = summary;
    }

    /**
     * Because this method is static, the dispatch array holds param and the boxed savePurpose with
     * no this; otherwise the result is whatever FavContentParser.parse returns for the two
     * arguments.
     */
    public static FavContentViewModel fromJson(String param, int savePurpose){
        if(InstrumentAPI.support($surgeonFlag, "1979513054")) {
            return (FavContentViewModel) $surgeonFlag.surgeon$dispatch("1979513054", new Object[]{param, Integer.valueOf(savePurpose)});
        }
        return FavContentParser.parse(param, savePurpose);
    }

    public String getAlias() {
        if(InstrumentAPI.support($surgeonFlag, "391936006")) {
            return (java.lang.String) $surgeonFlag.surgeon$dispatch("391936006", new Object[]{this});
        }
        return alias;
    }

    public String getCid() {
        if(InstrumentAPI.support($surgeonFlag, "-127934924")) {
            return (java.lang.String) $surgeonFlag.surgeon$dispatch("-127934924", new Object[]{this});
        }
        return cid;
    }

    public String getCname() {
        if(InstrumentAPI.support($surgeonFlag, "1679472676")) {
            return (java.lang.String) $surgeonFlag.surgeon$dispatch("1679472676", new Object[]{this});
        }
        return cname;
    }

    /**
     * Returns the held FavDingExtend instance itself, so changes made to it affect this model.
     */
    public FavDingExtend getDingExt() {
        if(InstrumentAPI.support($surgeonFlag, "-1590982143")) {
            return (com.alibaba.dingtalk.cspace.favorite.viewmodel.FavDingExtend) $surgeonFlag.surgeon$dispatch("-1590982143", new Object[]{this});
        }
        return dingExt;
    }

    /**
     * Typed as Object, so callers must cast it to the type they stored with setExtend.
     */
    public Object getExtend() {
        if(InstrumentAPI.support($surgeonFlag, "-791722004")) {
            return $surgeonFlag.surgeon$dispatch("-791722004", new Object[]{this});
        }
        return extend;
    }

    public String getMsgId() {
        if(InstrumentAPI.support($surgeonFlag, "1070065714")) {
            return (java.lang.String) $surgeonFlag.surgeon$dispatch("1070065714", new Object[]{this});
        }
        return msgId;
    }

    public String getNick() {
        if(InstrumentAPI.support($surgeonFlag, "315742307")) {
            return (java.lang.String) $surgeonFlag.surgeon$dispatch("315742307", new Object[]{this});
        }
        return nick;
    }

    public long getOrgId() {
        if(InstrumentAPI.support($surgeonFlag, "-1410429793")) {
            // The dispatched value is cast to Long and unboxed, so a handler must return a
            // non-null Long.
            return ((Long) $surgeonFlag.surgeon$dispatch("-1410429793", new Object[]{this})).longValue();
        }
        return orgId;
    }

    public String getRealname() {
        if(InstrumentAPI.support($surgeonFlag, "-1281747799")) {
            return (java.lang.String) $surgeonFlag.surgeon$dispatch("-1281747799", new Object[]{this});
        }
        return realname;
    }

    public String getSrc() {
        if(InstrumentAPI.support($surgeonFlag, "1234439258")) {
            return (java.lang.String) $surgeonFlag.surgeon$dispatch("1234439258", new Object[]{this});
        }
        return src;
    }

    public String getSummary() {
        if(InstrumentAPI.support($surgeonFlag, "119747484")) {
            return (java.lang.String) $surgeonFlag.surgeon$dispatch("119747484", new Object[]{this});
        }
        return summary;
    }

    public String getTitle() {
        if(InstrumentAPI.support($surgeonFlag, "980463630")) {
            return (java.lang.String) $surgeonFlag.surgeon$dispatch("980463630", new Object[]{this});
        }
        return title;
    }

    public long getUid() {
        if(InstrumentAPI.support($surgeonFlag, "599861006")) {
            return ((Long) $surgeonFlag.surgeon$dispatch("599861006", new Object[]{this})).longValue();
        }
        return uid;
    }

    public void setAlias(String alias) {
        if(InstrumentAPI.support($surgeonFlag, "1756481840")) {
            $surgeonFlag.surgeon$dispatch("1756481840", new Object[]{this, alias});
            return;
        }
        this.alias = alias;
    }

    public void setCid(String cid) {
        if(InstrumentAPI.support($surgeonFlag, "1747532738")) {
            $surgeonFlag.surgeon$dispatch("1747532738", new Object[]{this, cid});
            return;
        }
        this.cid = cid;
    }

    public void setCname(String cname) {
        if(InstrumentAPI.support($surgeonFlag, "-1279554350")) {
            $surgeonFlag.surgeon$dispatch("-1279554350", new Object[]{this, cname});
            return;
        }
        this.cname = cname;
    }

    /**
     * Stores the reference as given; passing null clears it.
     */
    public void setDingExt(FavDingExtend favDingExtend) {
        if(InstrumentAPI.support($surgeonFlag, "419514021")) {
            $surgeonFlag.surgeon$dispatch("419514021", new Object[]{this, favDingExtend});
            return;
        }
        dingExt = favDingExtend;
    }

    public void setExtend(Object extend) {
        if(InstrumentAPI.support($surgeonFlag, "235528662")) {
            $surgeonFlag.surgeon$dispatch("235528662", new Object[]{this, extend});
            return;
        }
        this.extend = extend;
    }

    public void setMsgId(String msgId) {
        if(InstrumentAPI.support($surgeonFlag, "1303666308")) {
            $surgeonFlag.surgeon$dispatch("1303666308", new Object[]{this, msgId});
            return;
        }
        this.msgId = msgId;
    }

    public void setNick(String nick) {
        if(InstrumentAPI.support($surgeonFlag, "905320155")) {
            $surgeonFlag.surgeon$dispatch("905320155", new Object[]{this, nick});
            return;
        }
        this.nick = nick;
    }

    public void setOrgId(long orgId) {
        // orgId is boxed with Long.valueOf so it fits in the Object[] for surgeon$dispatch.
        if(InstrumentAPI.support($surgeonFlag, "775372781")) {
            $surgeonFlag.surgeon$dispatch("775372781", new Object[]{this, Long.valueOf(orgId)});
            return;
        }
        this.orgId = orgId;
    }

    public void setRealname(String realname) {
        if(InstrumentAPI.support($surgeonFlag, "-961803947")) {
            $surgeonFlag.surgeon$dispatch("-961803947", new Object[]{this, realname});
            return;
        }
        this.realname = realname;
    }

    public void setSrc(String src) {
        if(InstrumentAPI.support($surgeonFlag, "1031459420")) {
            $surgeonFlag.surgeon$dispatch("1031459420", new Object[]{this, src});
            return;
        }
        this.src = src;
    }

    public void setSummary(String summary) {
        if(InstrumentAPI.support($surgeonFlag, "2095918426")) {
            $surgeonFlag.surgeon$dispatch("2095918426", new Object[]{this, summary});
            return;
        }
        this.summary = summary;
    }

    public void setTitle(String title) {
        if(InstrumentAPI.support($surgeonFlag, "-1473998296")) {
            $surgeonFlag.surgeon$dispatch("-1473998296", new Object[]{this, title});
            return;
        }
        this.title = title;
    }

    public void setUid(long uid) {
        if(InstrumentAPI.support($surgeonFlag, "-942309282")) {
            $surgeonFlag.surgeon$dispatch("-942309282", new Object[]{this, Long.valueOf(uid)});
            return;
        }
        this.uid = uid;
    }

    /**
     * Unlike fromJson, which goes through FavContentParser, this method serializes the whole
     * object directly with the shared Gson instance from GsonTools.getGsonInstance.
     */
    public String toJson() {
        if(InstrumentAPI.support($surgeonFlag, "1886608175")) {
            return (java.lang.String) $surgeonFlag.surgeon$dispatch("1886608175", new Object[]{this});
        }
        // The Gson instance is fetched on each call rather than held in a field of this class.
        return GsonSerializer.serialize(GsonTools.getGsonInstance(), this);
    }
}
