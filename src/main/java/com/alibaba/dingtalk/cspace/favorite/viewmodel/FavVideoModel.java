/*
 * Holds the video and thumbnail attributes of a favorite video entry, filled from one of three
 * sources: an IM VideoMessageObject, a wukong VideoContent, or a Gson LinkedTreeMap read from
 * JSON. Every URL-like value from any source goes through UrlUtils.processUrl before it is stored,
 * so getters return processed text. Setters store whatever they are given without processing. Each
 * accessor first offers the call to the static $surgeonFlag handler and touches its field only
 * when InstrumentAPI.support declines that method's key.
 */
package com.alibaba.dingtalk.cspace.favorite.viewmodel;

import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.im.MessageContent;
import com.google.gson.internal.LinkedTreeMap;

import unnamed.UrlUtils;

public class FavVideoModel {
    /**
     * Read on every accessor call; whenever InstrumentAPI.support rejects it for a key, that
     * method uses its field directly.
     */
    private static transient ISurgeon $surgeonFlag;
    private String authCode;
    /**
     * Filled from the video's auth URL in the object sources and from the authMediaId key in the
     * map source, always after processUrl.
     */
    private String authMediaId;
    private long bitrate;
    private long duration;
    private int height;
    /**
     * Filled from picAuthCode in every source and never passed through processUrl, unlike the two
     * thumbnail URL fields.
     */
    private String picAuthCode;
    /**
     * Filled from the thumbnail's auth URL, or from the picAuthMediaId key, after processUrl.
     */
    private String picAuthMediaId;
    /**
     * Only the VideoContent and map constructors set picWidth and picHeight; from a
     * VideoMessageObject both remain 0.
     */
    private int picHeight;
    private String picUrl;
    private int picWidth;
    private long size;
    private String url;
    private int width;

    /**
     * Reads the public fields directly. The thumbnail's plain and auth URLs become picUrl and
     * picAuthMediaId, and the video's become url and authMediaId. picWidth and picHeight are not
     * copied. With a null argument every field keeps its default: null strings and zero numbers.
     */
    public FavVideoModel(IMInterface.VideoMessageObject videoMessageObject) {
        if (videoMessageObject != null) {
            this.duration = videoMessageObject.duration;
            this.width = videoMessageObject.width;
            this.height = videoMessageObject.height;
            this.bitrate = videoMessageObject.bitrate;
            this.picUrl = UrlUtils.processUrl(videoMessageObject.thumbUrl);
            this.picAuthMediaId = UrlUtils.processUrl(videoMessageObject.thumbAuthUrl);
            this.picAuthCode = videoMessageObject.picAuthCode;
            this.url = UrlUtils.processUrl(videoMessageObject.videoUrl);
            this.authMediaId = UrlUtils.processUrl(videoMessageObject.videoAuthUrl);
            this.authCode = videoMessageObject.authCode;
            this.size = videoMessageObject.size;
        }
    }

    /**
     * Uses the same mapping through the VideoContent accessors and also copies picWidth and
     * picHeight, so it is the only object source that records thumbnail dimensions.
     */
    public FavVideoModel(MessageContent.VideoContent videoContent) {
        if (videoContent != null) {
            this.duration = videoContent.duration();
            this.width = videoContent.getWidth();
            this.height = videoContent.getHeight();
            this.bitrate = videoContent.bitrate();
            this.picUrl = UrlUtils.processUrl(videoContent.picUrl());
            this.picAuthMediaId = UrlUtils.processUrl(videoContent.getPicAuthUrl());
            this.picAuthCode = videoContent.getPicAuthCode();
            this.picWidth = videoContent.getPicWidth();
            this.picHeight = videoContent.getPicHeight();
            this.url = UrlUtils.processUrl(videoContent.url());
            this.authMediaId = UrlUtils.processUrl(videoContent.getAuthUrl());
            this.authCode = videoContent.getAuthCode();
            this.size = videoContent.size();
        }
    }

    /**
     * Copies only the keys that are present. Gson keeps JSON numbers as Double, so duration,
     * bitrate and size are truncated to long and the dimensions to int: a width of 1280.0 becomes
     * 1280 and a duration of 15.7 becomes 15. A value of any other type throws a
     * ClassCastException. The single try prints it and stops, so keys later in this order stay at
     * their defaults; for example, if width fails, bitrate and size are never read.
     */
    public FavVideoModel(LinkedTreeMap linkedTreeMap) {
        if (linkedTreeMap != null) {
            try {
                if (linkedTreeMap.containsKey("duration")) {
                    this.duration = (long) ((Double) linkedTreeMap.get("duration")).doubleValue();
                }
                if (linkedTreeMap.containsKey("url")) {
                    // The raw string is written to the field first and then replaced by the
                    // processUrl result, so only the processed value remains once the line
                    // completes.
                    this.url = UrlUtils.processUrl(this.url = (String) linkedTreeMap.get("url"));
                }
                if (linkedTreeMap.containsKey("authMediaId")) {
                    this.authMediaId = UrlUtils.processUrl(this.authMediaId = (String) linkedTreeMap.get("authMediaId"));
                }
                if (linkedTreeMap.containsKey("authCode")) {
                    this.authCode = (String) linkedTreeMap.get("authCode");
                }
                if (linkedTreeMap.containsKey("width")) {
                    // A Double outside int range narrows to Integer.MAX_VALUE or
                    // Integer.MIN_VALUE, following Java's double-to-int conversion.
                    this.width = (int) ((Double) linkedTreeMap.get("width")).doubleValue();
                }
                if (linkedTreeMap.containsKey("height")) {
                    this.height = (int) ((Double) linkedTreeMap.get("height")).doubleValue();
                }
                if (linkedTreeMap.containsKey("picWidth")) {
                    this.picWidth = (int) ((Double) linkedTreeMap.get("picWidth")).doubleValue();
                }
                if (linkedTreeMap.containsKey("picHeight")) {
                    this.picHeight = (int) ((Double) linkedTreeMap.get("picHeight")).doubleValue();
                }
                if (linkedTreeMap.containsKey("picUrl")) {
                    this.picUrl = UrlUtils.processUrl(this.picUrl = (String) linkedTreeMap.get("picUrl"));
                }
                if (linkedTreeMap.containsKey("picAuthMediaId")) {
                    this.picAuthMediaId = UrlUtils.processUrl(this.picAuthMediaId = (String) linkedTreeMap.get("picAuthMediaId"));
                }
                if (linkedTreeMap.containsKey("picAuthCode")) {
                    this.picAuthCode = (String) linkedTreeMap.get("picAuthCode");
                }
                if (linkedTreeMap.containsKey("bitrate")) {
                    this.bitrate = (long) ((Double) linkedTreeMap.get("bitrate")).doubleValue();
                }
                if (linkedTreeMap.containsKey("size")) {
                    this.size = (long) ((Double) linkedTreeMap.get("size")).doubleValue();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            return;
        }
    }

    /**
     * Every accessor below follows this pattern: if the handler supports the method's key, the
     * call is handed over with this in an Object array and the handler's result is cast to the
     * return type; otherwise the stored field is used.
     */
    public String getAuthCode() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "767956338")) {
            return (String) ipChange.surgeon$dispatch("767956338", new Object[]{this});
        }
        return this.authCode;
    }

    public String getAuthMediaId() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-478024720")) {
            return (String) ipChange.surgeon$dispatch("-478024720", new Object[]{this});
        }
        return this.authMediaId;
    }

    /**
     * The handler's result is unboxed from Long, so a null or differently typed result throws here
     * instead of falling back to the field.
     */
    public long getBitrate() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1554945586")) {
            return ((Long) ipChange.surgeon$dispatch("-1554945586", new Object[]{this})).longValue();
        }
        return this.bitrate;
    }

    public long getDuration() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "815232675")) {
            return ((Long) ipChange.surgeon$dispatch("815232675", new Object[]{this})).longValue();
        }
        return this.duration;
    }

    /**
     * The handler's result must be an Integer; unboxing a null result throws.
     */
    public int getHeight() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-643358289")) {
            return ((Integer) ipChange.surgeon$dispatch("-643358289", new Object[]{this})).intValue();
        }
        return this.height;
    }

    public String getPicAuthCode() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1422011912")) {
            return (String) ipChange.surgeon$dispatch("-1422011912", new Object[]{this});
        }
        return this.picAuthCode;
    }

    public String getPicAuthMediaId() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1268934230")) {
            return (String) ipChange.surgeon$dispatch("-1268934230", new Object[]{this});
        }
        return this.picAuthMediaId;
    }

    public int getPicHeight() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1424742121")) {
            return ((Integer) ipChange.surgeon$dispatch("1424742121", new Object[]{this})).intValue();
        }
        return this.picHeight;
    }

    public String getPicUrl() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "405949890")) {
            return (String) ipChange.surgeon$dispatch("405949890", new Object[]{this});
        }
        return this.picUrl;
    }

    public int getPicWidth() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1427686182")) {
            return ((Integer) ipChange.surgeon$dispatch("-1427686182", new Object[]{this})).intValue();
        }
        return this.picWidth;
    }

    public long getSize() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-168359914")) {
            return ((Long) ipChange.surgeon$dispatch("-168359914", new Object[]{this})).longValue();
        }
        return this.size;
    }

    public String getUrl() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "639125000")) {
            return (String) ipChange.surgeon$dispatch("639125000", new Object[]{this});
        }
        return this.url;
    }

    public int getWidth() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1138000212")) {
            return ((Integer) ipChange.surgeon$dispatch("1138000212", new Object[]{this})).intValue();
        }
        return this.width;
    }

    /**
     * When the handler takes a setter call it receives this and the new value, and the field is
     * left untouched.
     */
    public void setAuthCode(String authCode) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1845485140")) {
            ipChange.surgeon$dispatch("-1845485140", new Object[]{this, authCode});
            return;
        }
        this.authCode = authCode;
    }

    /**
     * Stores the argument as given; unlike constructor input, a value set here is not run through
     * processUrl.
     */
    public void setAuthMediaId(String authMediaId) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "61151622")) {
            ipChange.surgeon$dispatch("61151622", new Object[]{this, authMediaId});
            return;
        }
        this.authMediaId = authMediaId;
    }

    /**
     * The primitive is boxed with Long.valueOf because the handler takes its arguments as an
     * Object array.
     */
    public void setBitrate(long bitrate) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1564588958")) {
            ipChange.surgeon$dispatch("1564588958", new Object[]{this, Long.valueOf(bitrate)});
            return;
        }
        this.bitrate = bitrate;
    }

    public void setDuration(long duration) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "413192449")) {
            ipChange.surgeon$dispatch("413192449", new Object[]{this, Long.valueOf(duration)});
            return;
        }
        this.duration = duration;
    }

    /**
     * The primitive is boxed with Integer.valueOf for the handler's Object array.
     */
    public void setHeight(int height) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1990076717")) {
            ipChange.surgeon$dispatch("-1990076717", new Object[]{this, Integer.valueOf(height)});
            return;
        }
        this.height = height;
    }

    public void setPicAuthCode(String picAuthCode) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "862319742")) {
            ipChange.surgeon$dispatch("862319742", new Object[]{this, picAuthCode});
            return;
        }
        this.picAuthCode = picAuthCode;
    }

    /**
     * Stores the argument as given, without the processUrl step the constructors apply.
     */
    public void setPicAuthMediaId(String picAuthMediaId) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "200637812")) {
            ipChange.surgeon$dispatch("200637812", new Object[]{this, picAuthMediaId});
            return;
        }
        this.picAuthMediaId = picAuthMediaId;
    }

    public void setPicHeight(int picHeight) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-614080191")) {
            ipChange.surgeon$dispatch("-614080191", new Object[]{this, Integer.valueOf(picHeight)});
            return;
        }
        this.picHeight = picHeight;
    }

    /**
     * Stores the argument as given, without the processUrl step the constructors apply to picUrl.
     */
    public void setPicUrl(String picUrl) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1695547300")) {
            ipChange.surgeon$dispatch("-1695547300", new Object[]{this, picUrl});
            return;
        }
        this.picUrl = picUrl;
    }

    public void setPicWidth(int picWidth) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-397816312")) {
            ipChange.surgeon$dispatch("-397816312", new Object[]{this, Integer.valueOf(picWidth)});
            return;
        }
        this.picWidth = picWidth;
    }

    public void setSize(long size) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1012739090")) {
            ipChange.surgeon$dispatch("-1012739090", new Object[]{this, Long.valueOf(size)});
            return;
        }
        this.size = size;
    }

    /**
     * Stores the argument as given; only constructor input passes through processUrl.
     */
    public void setUrl(String url) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-243413394")) {
            ipChange.surgeon$dispatch("-243413394", new Object[]{this, url});
            return;
        }
        this.url = url;
    }

    public void setWidth(int width) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1827676618")) {
            ipChange.surgeon$dispatch("-1827676618", new Object[]{this, Integer.valueOf(width)});
            return;
        }
        this.width = width;
    }
}
