/*
 * Holds the facts about one received recording in final fields fixed at construction; only the
 * record file name is set afterwards, through setRecordFileName, and it stays null until then.
 */
package com.alibaba.dingtalk.dingerimpl.wifi;

/**
 * A recording file that arrived from the device: fid, duration (s), size, encryption and the paths
 * of its audio, direction-of-arrival and remark files.
 */
public class OggData {
    private final long fid;
    private final int duration;
    private final long fileSize;
    private final int isEncrypt;
    private final String oggPath;
    private final String doaPath;
    private final String rmkPath;
    private String recordFileName;

    /**
     * Paths are stored as given; none is checked for null or existence.
     */
    public OggData(long fid, int duration, long fileSize, int isEncrypt, String oggPath, String doaPath, String rmkPath) {
        this.fid = fid;
        this.duration = duration;
        this.fileSize = fileSize;
        this.isEncrypt = isEncrypt;
        this.oggPath = oggPath;
        this.doaPath = doaPath;
        this.rmkPath = rmkPath;
    }

    public long getFid() {
        return fid;
    }

    public int getDuration() {
        return duration;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getIsEncrypt() {
        return isEncrypt;
    }

    public String getOggPath() {
        return oggPath;
    }

    public String getDoaPath() {
        return doaPath;
    }

    public String getRmkPath() {
        return rmkPath;
    }

    public String getRecordFileName() {
        return recordFileName;
    }

    public void setRecordFileName(String recordFileName) {
        this.recordFileName = recordFileName;
    }

    @Override
    public String toString() {
        // Prints only fid, duration, size, encryption and the ogg path; the doa and remark paths
        // and the record file name are left out.
        return "OggData{fid=" + fid + ", duration=" + duration + ", fileSize=" + fileSize + ", isEncrypt=" + isEncrypt
                + ", oggPath=" + oggPath + "}";
    }
}
