/*
 * Holds the fields that describe one space file in a favorite entry, filled either from a SpaceDo
 * or from a Gson LinkedTreeMap produced when JSON is read into untyped maps. Both constructors
 * fill the same private fields. After that, every accessor first offers the call to the static
 * $surgeonFlag handler and reads or writes the field only when InstrumentAPI.support declines that
 * method's key. Encryption flags and priority are stored as text, so isEncrypt(),
 * isESafeNetEncrypt() and getPriorityAsInt() derive their results from those strings rather than
 * from typed values.
 */
package com.alibaba.dingtalk.cspace.favorite.viewmodel;

import android.text.TextUtils;

import com.alibaba.android.dingtalkbase.models.dos.space.SpaceDo;
import com.alibaba.dingtalk.cspacebase.space.SpaceInterface;
import com.alibaba.surgeon.bridge.ISurgeon;
import com.alibaba.surgeon.instrument.InstrumentAPI;
import com.google.gson.internal.LinkedTreeMap;

import unnamed.NumberParser;

public class FavSpaceModel {
    /**
     * Shared by all instances and read afresh on every accessor call; whenever
     * InstrumentAPI.support rejects it for a key, that method falls through to its plain field
     * access.
     */
    private static transient ISurgeon $surgeonFlag;
    private String appId;
    private String fileId;
    private long fileSize;
    private String fileType;
    /**
     * Stored as text; isESafeNetEncrypt() compares it with SpaceInterface.ESAFENET_ENCRYPTED_FLAG.
     */
    private String isESafeNetEncrypt;
    /**
     * Stored as text; isEncrypt() counts only the exact string "1" as encrypted.
     */
    private String isEncrypt;
    private String path;
    /**
     * Stored as text from both sources; getPriorityAsInt() parses it again on each call.
     */
    private String priority;
    private String spaceId;
    private String type;

    /**
     * With a null SpaceDo every field keeps its Java default: null strings and a fileSize of 0.
     * The three flag-like fields go through String.valueOf, so whatever type SpaceDo uses for them
     * is reduced to its text form here, and the later checks compare that text.
     */
    public FavSpaceModel(SpaceDo spaceDo) {
        if (spaceDo != null) {
            this.spaceId = spaceDo.spaceId;
            this.fileId = spaceDo.fileId;
            this.fileSize = spaceDo.fileSize;
            this.path = spaceDo.path;
            this.fileType = spaceDo.fileType;
            this.type = spaceDo.type;
            this.isEncrypt = String.valueOf(spaceDo.isEncrypt);
            this.appId = spaceDo.appId;
            this.priority = String.valueOf(spaceDo.priority);
            this.isESafeNetEncrypt = String.valueOf(spaceDo.isESafeNetEncrypt);
        }
    }

    /**
     * Copies only the keys that are present, so a missing key leaves its field at the default
     * instead of setting it to null. Gson keeps every JSON number in such a map as a Double, which
     * is why fileSize is unboxed from Double and truncated to long: 2048.0 becomes 2048 and 10.9
     * becomes 10. The casts throw if the JSON held another type. Because one try covers all keys,
     * that exception is printed, fields set before it keep their values, and every key after it
     * stays unread.
     */
    public FavSpaceModel(LinkedTreeMap linkedTreeMap) {
        if (linkedTreeMap != null) {
            try {
                if (linkedTreeMap.containsKey("spaceId")) {
                    this.spaceId = (String) linkedTreeMap.get("spaceId");
                }
                if (linkedTreeMap.containsKey("fileId")) {
                    this.fileId = (String) linkedTreeMap.get("fileId");
                }
                if (linkedTreeMap.containsKey("path")) {
                    this.path = (String) linkedTreeMap.get("path");
                }
                if (linkedTreeMap.containsKey("fileType")) {
                    this.fileType = (String) linkedTreeMap.get("fileType");
                }
                if (linkedTreeMap.containsKey("type")) {
                    this.type = (String) linkedTreeMap.get("type");
                }
                if (linkedTreeMap.containsKey("fileSize")) {
                    this.fileSize = (long) ((Double) linkedTreeMap.get("fileSize")).doubleValue();
                }
                // Only isEncrypt accepts any value type. A JSON string "1" is kept as "1", a JSON
                // number 1 arrives as a Double and String.valueOf turns it into "1.0", and a key
                // mapped to null gives the text "null".
                if (linkedTreeMap.containsKey("isEncrypt")) {
                    Object isEncryptValue = linkedTreeMap.get("isEncrypt");
                    if (isEncryptValue instanceof String) {
                        this.isEncrypt = (String) isEncryptValue;
                    } else {
                        this.isEncrypt = String.valueOf(isEncryptValue);
                    }
                }
                if (linkedTreeMap.containsKey("appId")) {
                    this.appId = (String) linkedTreeMap.get("appId");
                }
                // Unlike the SpaceDo path, priority here must already be a JSON string; a numeric
                // priority arrives as a Double, fails the String cast and ends the copying.
                if (linkedTreeMap.containsKey("priority")) {
                    this.priority = (String) linkedTreeMap.get("priority");
                }
                if (linkedTreeMap.containsKey("isESafeNetEncrypt")) {
                    this.isESafeNetEncrypt = (String) linkedTreeMap.get("isESafeNetEncrypt");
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
    public String getAppId() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-2123838646")) {
            return (String) ipChange.surgeon$dispatch("-2123838646", new Object[]{this});
        }
        return this.appId;
    }

    public String getFileId() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1852099583")) {
            return (String) ipChange.surgeon$dispatch("1852099583", new Object[]{this});
        }
        return this.fileId;
    }

    /**
     * The handler's result is unboxed from Long, so a handler returning null or another type
     * throws here instead of falling back to the field.
     */
    public long getFileSize() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "166193231")) {
            return ((Long) ipChange.surgeon$dispatch("166193231", new Object[]{this})).longValue();
        }
        return this.fileSize;
    }

    public String getFileType() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-589543842")) {
            return (String) ipChange.surgeon$dispatch("-589543842", new Object[]{this});
        }
        return this.fileType;
    }

    public String getIsESafeNetEncrypt() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-575914914")) {
            return (String) ipChange.surgeon$dispatch("-575914914", new Object[]{this});
        }
        return this.isESafeNetEncrypt;
    }

    public String getIsEncrypt() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1499662089")) {
            return (String) ipChange.surgeon$dispatch("1499662089", new Object[]{this});
        }
        return this.isEncrypt;
    }

    public String getPath() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1443039059")) {
            return (String) ipChange.surgeon$dispatch("-1443039059", new Object[]{this});
        }
        return this.path;
    }

    public String getPriority() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1750495788")) {
            return (String) ipChange.surgeon$dispatch("1750495788", new Object[]{this});
        }
        return this.priority;
    }

    /**
     * Parses the stored priority text with NumberParser.toInt on every call without caching, so a
     * later setPriority is seen at once.
     */
    public int getPriorityAsInt() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1539465708")) {
            return ((Integer) ipChange.surgeon$dispatch("1539465708", new Object[]{this})).intValue();
        }
        return NumberParser.toInt(this.priority);
    }

    public String getSpaceId() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-184857681")) {
            return (String) ipChange.surgeon$dispatch("-184857681", new Object[]{this});
        }
        return this.spaceId;
    }

    public String getType() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1321715522")) {
            return (String) ipChange.surgeon$dispatch("1321715522", new Object[]{this});
        }
        return this.type;
    }

    /**
     * Reads through getIsESafeNetEncrypt() rather than the field, so a handler serving that getter
     * also shapes this result. TextUtils.equals also reports true when both sides are null.
     */
    public boolean isESafeNetEncrypt() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "13454050")) {
            return ((Boolean) ipChange.surgeon$dispatch("13454050", new Object[]{this})).booleanValue();
        }
        return TextUtils.equals(SpaceInterface.ESAFENET_ENCRYPTED_FLAG, getIsESafeNetEncrypt());
    }

    /**
     * Only the exact string "1" counts. "true", "1.0" and null all give false.
     */
    public boolean isEncrypt() {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1141398313")) {
            return ((Boolean) ipChange.surgeon$dispatch("-1141398313", new Object[]{this})).booleanValue();
        }
        return TextUtils.equals("1", getIsEncrypt());
    }

    /**
     * When the handler takes a setter call it receives this and the new value, and the field is
     * left untouched.
     */
    public void setAppId(String appId) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1076878956")) {
            ipChange.surgeon$dispatch("1076878956", new Object[]{this, appId});
            return;
        }
        this.appId = appId;
    }

    public void setFileId(String fileId) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "185420223")) {
            ipChange.surgeon$dispatch("185420223", new Object[]{this, fileId});
            return;
        }
        this.fileId = fileId;
    }

    /**
     * The primitive is boxed with Long.valueOf because the handler takes its arguments as an
     * Object array.
     */
    public void setFileSize(long fileSize) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1767806165")) {
            ipChange.surgeon$dispatch("1767806165", new Object[]{this, Long.valueOf(fileSize)});
            return;
        }
        this.fileSize = fileSize;
    }

    public void setFileType(String fileType) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-978317760")) {
            ipChange.surgeon$dispatch("-978317760", new Object[]{this, fileType});
            return;
        }
        this.fileType = fileType;
    }

    public void setIsESafeNetEncrypt(String isESafeNetEncrypt) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "337501656")) {
            ipChange.surgeon$dispatch("337501656", new Object[]{this, isESafeNetEncrypt});
            return;
        }
        this.isESafeNetEncrypt = isESafeNetEncrypt;
    }

    public void setIsEncrypt(String isEncrypt) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1574646925")) {
            ipChange.surgeon$dispatch("1574646925", new Object[]{this, isEncrypt});
            return;
        }
        this.isEncrypt = isEncrypt;
    }

    public void setPath(String path) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-2077294639")) {
            ipChange.surgeon$dispatch("-2077294639", new Object[]{this, path});
            return;
        }
        this.path = path;
    }

    /**
     * Accepts any text; nothing checks whether it parses as a number until getPriorityAsInt()
     * runs.
     */
    public void setPriority(String priority) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "-1451533262")) {
            ipChange.surgeon$dispatch("-1451533262", new Object[]{this, priority});
            return;
        }
        this.priority = priority;
    }

    public void setSpaceId(String spaceId) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "1243092903")) {
            ipChange.surgeon$dispatch("1243092903", new Object[]{this, spaceId});
            return;
        }
        this.spaceId = spaceId;
    }

    public void setType(String type) {
        ISurgeon ipChange = $surgeonFlag;
        if (InstrumentAPI.support(ipChange, "2025718748")) {
            ipChange.surgeon$dispatch("2025718748", new Object[]{this, type});
            return;
        }
        this.type = type;
    }
}
