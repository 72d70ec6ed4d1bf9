package com.alibaba.android.dingtalk.livebase.model;

import com.alibaba.android.dingtalk.livebase.model.open.LiveRoomCustomExtensionObject;

import java.io.Serializable;
import unnamed.UrlInfo;
import java.util.List;

/** The detail of one live (or its replay) as the live server sends it; times in ms. */
public class LiveInfoObject implements Serializable {
    public String liveUuid;
    public String title;
    public String introduction;
    public String coverUrl;
    public String playUrl;
    public String token;
    public long anchorId;
    public long ownerOrgId;
    public long duration;
    public int uv;
    public long praiseCount;
    public long watchProgressMs;
    /** 1 when the live was streamed in landscape. */
    public int isLandscape;
    public String liveRecordStatus;
    public int publicType;
    /** The replay's share setting: 0 no permission to share, 1 or another value it may be shared. */
    public int sharePermission;
    public String publicLandingUrl;
    public String anchorDevice;
    public String fromRoomId;
    public boolean enableH265;
    public boolean showLiveClip;
    public boolean showLiveListTab;
    public List<Integer> anchorReportStatusList;
    public LiveInteractionSettingObject liveInteractionSetting;
    public LiveRoomCustomExtensionObject roomCustomExtension;
    public AiAnswerInfoObject aiAnswerInfoObject;
    public LiveMarqueeObject marquee;
    /** The streams of the replay, one per clarity. */
    public List<UrlInfo> clarityList;
}
