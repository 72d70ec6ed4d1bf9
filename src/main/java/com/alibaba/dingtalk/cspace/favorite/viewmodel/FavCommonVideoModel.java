/*
 * Carries the playback fields of a short video (duration, size, dimensions, normalized URL, auth
 * id and code) and the fields of its preview image (normalized URL, dimensions, auth id and code).
 * Three constructors fill it from different sources. An IM VideoMessageObject supplies only the
 * video fields plus the thumbnail URL. A MessageContent.CommonVideoContent supplies every field. A
 * Gson LinkedTreeMap supplies values keyed by the field names. Each accessor lets
 * InstrumentAPI.support decide, per id, whether surgeon$dispatch on $surgeonFlag handles the call;
 * otherwise it uses the field directly.
 */
package com.alibaba.dingtalk.cspace.favorite.viewmodel;

import com.alibaba.android.dingtalkim.base.IMInterface;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.alibaba.wukong.im.MessageContent;
import com.google.gson.internal.LinkedTreeMap;

import unnamed.UrlUtils;

/**
 * 短视频视图对象
 */
public class FavCommonVideoModel{
    /**
     * Static hook that each getter and setter consults before touching its field.
     */
    private static transient ISurgeon $surgeonFlag;

    //视频部分
    private long duration;//播放时长
    private int width;// 视频宽度
    private int height;// 视频高度
    private String url;// 视频地址
    private String authMediaId;//视频校验ID
    private String authCode;//视频校验码
    private long size;//文件大小

    //预览部分
    private String picUrl;// 预览图地址
    private int picWidth;// 预览图宽度
    private int picHeight;// 预览图高度
    private String picAuthMediaId;//预览图校验ID
    private String picAuthCode;//预览图校验码

    /**
     * Only the video fields and picUrl are filled here; picWidth, picHeight, picAuthMediaId,
     * picAuthCode, authMediaId and authCode stay 0 or null. A null message leaves all fields at
     * their defaults.
     */
    public FavCommonVideoModel(IMInterface.VideoMessageObject message) {
        if (message != null) {
            this.duration = message.duration;
            this.width = message.width;
            this.height = message.height;
            // thumbUrl becomes the preview URL, and both URLs pass through UrlUtils.normalize.
            this.picUrl = UrlUtils.normalize(message.thumbUrl);//缩略图
            this.url = UrlUtils.normalize(message.videoUrl);//视频地址
            this.size = message.size;
        }
    }

    /**
     * Fills all twelve fields; a null content leaves them all at their defaults.
     */
    public FavCommonVideoModel(MessageContent.CommonVideoContent content) {
        if (content != null) {
            this.duration = content.duration();
            this.width = content.getWidth();
            this.height = content.getHeight();
            this.picUrl = UrlUtils.normalize(content.picUrl());//缩略图
            // The auth ids come from getPicAuthUrl and getAuthUrl and are normalized like URLs,
            // while the auth codes are copied unchanged.
            this.picAuthMediaId = UrlUtils.normalize(content.getPicAuthUrl());
            this.picAuthCode = content.getPicAuthCode();
            this.picWidth = content.getPicWidth();
            this.picHeight = content.getPicHeight();
            this.url = UrlUtils.normalize(content.url());//视频地址
            this.authMediaId = UrlUtils.normalize(content.getAuthUrl());
            this.authCode = content.getAuthCode();
            this.size = content.size();
        }
    }

  /**
   * The map is keyed by the same names as the fields, and a null map returns with defaults. Absent
   * keys also keep their defaults, so a map holding only "url" yields a width and height of 0.
   */
  public FavCommonVideoModel(LinkedTreeMap ext) {
        if (ext == null) return;

        // A single try spans all keys in the order shown. The first cast that fails (a non-Double
        // under a number key or a non-String under a text key) ends parsing, and fields already
        // set keep their values.
        try {
            if (ext.containsKey("duration")) {
                // Gson maps hold JSON numbers as Double, and longValue truncates, so both 12.0 and
                // 12.9 give 12.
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
            if (ext.containsKey("width")) {
                // intValue truncates toward zero (640.7 gives 640), and a Double above
                // Integer.MAX_VALUE saturates to it.
                width = ((Double)ext.get("width")).intValue();
            }
            if (ext.containsKey("height")) {
                height = ((Double)ext.get("height")).intValue();
            }
            if (ext.containsKey("picWidth")) {
                picWidth = ((Double)ext.get("picWidth")).intValue();
            }
            if (ext.containsKey("picHeight")) {
                picHeight = ((Double)ext.get("picHeight")).intValue();
            }
            if (ext.containsKey("picUrl")) {
                picUrl = (String) ext.get("picUrl");
                picUrl = UrlUtils.normalize(picUrl);
            }
            if (ext.containsKey("picAuthMediaId")) {
                picAuthMediaId = (String) ext.get("picAuthMediaId");
                picAuthMediaId = UrlUtils.normalize(picAuthMediaId);
            }
            if (ext.containsKey("picAuthCode")) {
                picAuthCode = (String) ext.get("picAuthCode");
            }
            if (ext.containsKey("size")) {
                // size is read last, so any earlier failure in the map leaves it at 0.
                size = ((Double)ext.get("size")).longValue();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAuthCode() {
        if(InstrumentAPI.support($surgeonFlag, "-2027854265")) {
            return (java.lang.String) $surgeonFlag.surgeon$dispatch("-2027854265", new Object[]{this});
        }
        return authCode;
    }

    public String getAuthMediaId() {
        if(InstrumentAPI.support($surgeonFlag, "1829072635")) {
            return (java.lang.String) $surgeonFlag.surgeon$dispatch("1829072635", new Object[]{this});
        }
        return authMediaId;
    }

    public long getDuration() {
        if(InstrumentAPI.support($surgeonFlag, "-138105554")) {
            // The dispatched result is cast to Long and unboxed, so a handler returning anything
            // else throws ClassCastException, and a null return throws NullPointerException.
            return ((Long) $surgeonFlag.surgeon$dispatch("-138105554", new Object[]{this})).longValue();
        }
        return duration;
    }

    public int getHeight() {
        if(InstrumentAPI.support($surgeonFlag, "-952729862")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("-952729862", new Object[]{this})).intValue();
        }
        return height;
    }

    public String getPicAuthCode() {
        if(InstrumentAPI.support($surgeonFlag, "885085443")) {
            return (java.lang.String) $surgeonFlag.surgeon$dispatch("885085443", new Object[]{this});
        }
        return picAuthCode;
    }

    public String getPicAuthMediaId() {
        if(InstrumentAPI.support($surgeonFlag, "1401697983")) {
            return (java.lang.String) $surgeonFlag.surgeon$dispatch("1401697983", new Object[]{this});
        }
        return picAuthMediaId;
    }

    public int getPicHeight() {
        if(InstrumentAPI.support($surgeonFlag, "1936028094")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("1936028094", new Object[]{this})).intValue();
        }
        return picHeight;
    }

    public String getPicUrl() {
        if(InstrumentAPI.support($surgeonFlag, "-1335504937")) {
            return (java.lang.String) $surgeonFlag.surgeon$dispatch("-1335504937", new Object[]{this});
        }
        return picUrl;
    }

    public int getPicWidth() {
        if(InstrumentAPI.support($surgeonFlag, "1913942885")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("1913942885", new Object[]{this})).intValue();
        }
        return picWidth;
    }

    public long getSize() {
        if(InstrumentAPI.support($surgeonFlag, "-1513931743")) {
            return ((Long) $surgeonFlag.surgeon$dispatch("-1513931743", new Object[]{this})).longValue();
        }
        return size;
    }

    public String getUrl() {
        if(InstrumentAPI.support($surgeonFlag, "-1236728813")) {
            return (java.lang.String) $surgeonFlag.surgeon$dispatch("-1236728813", new Object[]{this});
        }
        return url;
    }

    public int getWidth() {
        if(InstrumentAPI.support($surgeonFlag, "-1920020823")) {
            return ((Integer) $surgeonFlag.surgeon$dispatch("-1920020823", new Object[]{this})).intValue();
        }
        return width;
    }

    public void setAuthCode(String authCode) {
        if(InstrumentAPI.support($surgeonFlag, "1678699383")) {
            $surgeonFlag.surgeon$dispatch("1678699383", new Object[]{this, authCode});
            return;
        }
        this.authCode = authCode;
    }

    /**
     * Stores the value as given, without the UrlUtils.normalize step that the constructors apply.
     */
    public void setAuthMediaId(String authMediaId) {
        if(InstrumentAPI.support($surgeonFlag, "-1433274405")) {
            $surgeonFlag.surgeon$dispatch("-1433274405", new Object[]{this, authMediaId});
            return;
        }
        this.authMediaId = authMediaId;
    }

    public void setDuration(long duration) {
        if(InstrumentAPI.support($surgeonFlag, "924478422")) {
            // Long.valueOf boxes the primitive so it can travel in the Object[] handed to
            // surgeon$dispatch.
            $surgeonFlag.surgeon$dispatch("924478422", new Object[]{this, Long.valueOf(duration)});
            return;
        }
        this.duration = duration;
    }

    public void setHeight(int height) {
        if(InstrumentAPI.support($surgeonFlag, "1304306408")) {
            $surgeonFlag.surgeon$dispatch("1304306408", new Object[]{this, Integer.valueOf(height)});
            return;
        }
        this.height = height;
    }

    public void setPicAuthCode(String picAuthCode) {
        if(InstrumentAPI.support($surgeonFlag, "-632106285")) {
            $surgeonFlag.surgeon$dispatch("-632106285", new Object[]{this, picAuthCode});
            return;
        }
        this.picAuthCode = picAuthCode;
    }

    public void setPicAuthMediaId(String picAuthMediaId) {
        if(InstrumentAPI.support($surgeonFlag, "1385857791")) {
            $surgeonFlag.surgeon$dispatch("1385857791", new Object[]{this, picAuthMediaId});
            return;
        }
        this.picAuthMediaId = picAuthMediaId;
    }

    public void setPicHeight(int picHeight) {
        if(InstrumentAPI.support($surgeonFlag, "-1944084212")) {
            $surgeonFlag.surgeon$dispatch("-1944084212", new Object[]{this, Integer.valueOf(picHeight)});
            return;
        }
        this.picHeight = picHeight;
    }

    /**
     * Stores picUrl unnormalized, just like setAuthMediaId does for its value.
     */
    public void setPicUrl(String picUrl) {
        if(InstrumentAPI.support($surgeonFlag, "153927911")) {
            $surgeonFlag.surgeon$dispatch("153927911", new Object[]{this, picUrl});
            return;
        }
        this.picUrl = picUrl;
    }

    public void setPicWidth(int picWidth) {
        if(InstrumentAPI.support($surgeonFlag, "113469661")) {
            $surgeonFlag.surgeon$dispatch("113469661", new Object[]{this, Integer.valueOf(picWidth)});
            return;
        }
        this.picWidth = picWidth;
    }

    public void setSize(long size) {
        if(InstrumentAPI.support($surgeonFlag, "224207171")) {
            $surgeonFlag.surgeon$dispatch("224207171", new Object[]{this, Long.valueOf(size)});
            return;
        }
        this.size = size;
    }

    public void setUrl(String url) {
        if(InstrumentAPI.support($surgeonFlag, "1734660547")) {
            $surgeonFlag.surgeon$dispatch("1734660547", new Object[]{this, url});
            return;
        }
        this.url = url;
    }

    public void setWidth(int width) {
        if(InstrumentAPI.support($surgeonFlag, "-2137048191")) {
            $surgeonFlag.surgeon$dispatch("-2137048191", new Object[]{this, Integer.valueOf(width)});
            return;
        }
        this.width = width;
    }
}
