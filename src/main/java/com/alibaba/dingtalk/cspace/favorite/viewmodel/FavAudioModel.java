/*
 * Holds the playback data of one voice message: a normalized media URL, an auth media id and auth
 * code, a duration and a list of volume levels stored as Integers. Two constructors fill it. One
 * takes a FavContentInfo plus explicit values. The other takes a Gson LinkedTreeMap whose numbers
 * arrive as Double and are narrowed. Every getter and setter first asks InstrumentAPI.support
 * whether $surgeonFlag handles its id; if so, the call goes to surgeon$dispatch with this and the
 * arguments, and otherwise the field is read or written directly.
 */
package com.alibaba.dingtalk.cspace.favorite.viewmodel;

import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.google.gson.internal.LinkedTreeMap;

import unnamed.FavContentInfo;
import unnamed.UrlUtils;

/**
 * 语音消息
 */
public class FavAudioModel {
    /**
     * Static hook that every accessor checks; while support returns false for an id, the plain
     * field path runs.
     */
    private static transient ISurgeon $surgeonFlag;
    private String url;
    private String authMediaId;//语音校验ID
    private String authCode;//语音校验码
    private long duration;//时长
    private java.util.List<Integer> volumns;//音量

    public FavAudioModel(String url,
                         FavContentInfo audioContent, long duration,
                         java.util.List<Integer> volumns) {
        // audioContent may be null, which leaves authCode and authMediaId null while url, duration
        // and volumns are still set.
        if (audioContent != null) {
            this.authCode = audioContent.getAuthCode();
            // Only the media id and the url pass through UrlUtils.normalize; authCode is kept
            // exactly as given.
            this.authMediaId = UrlUtils.normalize(audioContent.getAuthMediaId());
        }
        this.url = UrlUtils.normalize(url);
        this.duration = duration;
        // The list is stored by reference, so later changes made by the caller show through
        // getVolumns.
        this.volumns = volumns;
    }

    public FavAudioModel(LinkedTreeMap ext) {
        // A null map leaves every field at its default: null strings and list, and a duration of
        // 0.
        if (ext == null) return;

        // One try covers all keys, so the first failing cast (for example a String under
        // "duration") stops parsing; fields set before it keep their values and later ones stay at
        // their defaults.
        try {
            if (ext.containsKey("duration")) {
                // Gson maps hold JSON numbers as Double, and longValue truncates, so 1500.9
                // becomes 1500.
                duration = ((Double) ext.get("duration")).longValue();
            }
            if (ext.containsKey("url")) {
                url = (String) ext.get("url");
                url = UrlUtils.normalize(url);
            }
            if (ext.containsKey("authMediaId")) {
                authMediaId = (String) ext.get("authMediaId");
                authMediaId = UrlUtils.normalize(authMediaId);
            }
            if (ext.containsKey("authCode")) {
                authCode = (String) ext.get("authCode");
            }
            // A null "volumns" entry leaves the field null rather than an empty list.
            if (ext.containsKey("volumns") && ext.get("volumns") != null) {
                java.util.List<Object> volumns = (java.util.List<Object>) ext.get("volumns");
                if (volumns != null) {
                    this.volumns = new java.util.ArrayList<Integer>();
                    for (Object obj : volumns) {
                        // Each element must be a Double, and 3.7 becomes 3; a null or non-number
                        // element throws, and the list keeps only the elements added before it.
                        this.volumns.add(((Double) obj).intValue());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAuthCode() {
        if(InstrumentAPI.support($surgeonFlag, "345915533")) {
            return (java.lang.String) $surgeonFlag.surgeon$dispatch("345915533", new Object[]{this});
        }
        return authCode;
    }

    public String getAuthMediaId() {
        if(InstrumentAPI.support($surgeonFlag, "-2126371083")) {
            return (java.lang.String) $surgeonFlag.surgeon$dispatch("-2126371083", new Object[]{this});
        }
        return authMediaId;
    }

    public long getDuration() {
        if(InstrumentAPI.support($surgeonFlag, "1691199016")) {
            return ((Long) $surgeonFlag.surgeon$dispatch("1691199016", new Object[]{this})).longValue();
        }
        return duration;
    }

    public String getUrl() {
        if(InstrumentAPI.support($surgeonFlag, "-1315809779")) {
            return (java.lang.String) $surgeonFlag.surgeon$dispatch("-1315809779", new Object[]{this});
        }
        return url;
    }

    public java.util.List<Integer> getVolumns() {
        if(InstrumentAPI.support($surgeonFlag, "-687344779")) {
            return (java.util.List) $surgeonFlag.surgeon$dispatch("-687344779", new Object[]{this});
        }
        return volumns;
    }

    public void setAuthCode(String authCode) {
        if(InstrumentAPI.support($surgeonFlag, "-2043848207")) {
            $surgeonFlag.surgeon$dispatch("-2043848207", new Object[]{this, authCode});
            return;
        }
        this.authCode = authCode;
    }

    /**
     * Stores the value as given, without the UrlUtils.normalize step that the constructors apply.
     */
    public void setAuthMediaId(String authMediaId) {
        if(InstrumentAPI.support($surgeonFlag, "502021921")) {
            $surgeonFlag.surgeon$dispatch("502021921", new Object[]{this, authMediaId});
            return;
        }
        this.authMediaId = authMediaId;
    }

    public void setDuration(long duration) {
        if(InstrumentAPI.support($surgeonFlag, "1798345244")) {
            $surgeonFlag.surgeon$dispatch("1798345244", new Object[]{this, Long.valueOf(duration)});
            return;
        }
        this.duration = duration;
    }

    /**
     * Like setAuthMediaId, this stores the URL unnormalized.
     */
    public void setUrl(String url) {
        if(InstrumentAPI.support($surgeonFlag, "-716849399")) {
            $surgeonFlag.surgeon$dispatch("-716849399", new Object[]{this, url});
            return;
        }
        this.url = url;
    }

    public void setVolumns(java.util.List<Integer> volumns) {
        if(InstrumentAPI.support($surgeonFlag, "-730904689")) {
            $surgeonFlag.surgeon$dispatch("-730904689", new Object[]{this, volumns});
            return;
        }
        this.volumns = volumns;
    }
}
