/*
 * Holds the settings a live is started with. Every field is set once by the constructor and only
 * read back through getters, since there are no setters.
 */
package unnamed;

/**
 * What a live is started with: its chat, title, orientation, the host's nick, who may watch it and
 * its recording, the ding reminder, and whether members may link their mic.
 */
public class CreateLiveParams {
    private String cid;
    private String title;
    private boolean landscape;
    private String nickname;
    /**
     * These three settings are boxed, so a caller may pass null, and the getters hand that null
     * back unchanged.
     */
    private Integer codeLevel;
    private Integer recordSeenLevel;
    private Integer dingRemindType;
    /**
     * The two link-mic flags are kept separately and passed through as given; nothing here ties
     * one to the other.
     */
    private boolean enableLinkMic;
    private boolean linkMic;

    /**
     * The last two parameters are both booleans, so swapping them still compiles: enableLinkMic
     * comes first, then linkMic.
     */
    public CreateLiveParams(String cid, String title, boolean landscape, String nickname, Integer codeLevel,
                            Integer recordSeenLevel, Integer dingRemindType, boolean enableLinkMic, boolean linkMic) {
        this.cid = cid;
        this.title = title;
        this.landscape = landscape;
        this.nickname = nickname;
        this.codeLevel = codeLevel;
        this.recordSeenLevel = recordSeenLevel;
        this.dingRemindType = dingRemindType;
        this.enableLinkMic = enableLinkMic;
        this.linkMic = linkMic;
    }

    public String getCid() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public String getNickname() {
        return nickname;
    }

    public Integer getCodeLevel() {
        return codeLevel;
    }

    public Integer getRecordSeenLevel() {
        return recordSeenLevel;
    }

    public Integer getDingRemindType() {
        return dingRemindType;
    }

    public boolean isEnableLinkMic() {
        return enableLinkMic;
    }

    public boolean isLinkMic() {
        return linkMic;
    }
}
