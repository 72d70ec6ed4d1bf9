package com.alibaba.laiwang.photokit.picker;

import java.io.Serializable;

/** One picture or video chosen in the album: its (possibly compressed) url and the original file's url. */
public class PhotoPickResult implements Serializable {
    public String url;
    public String originUrl;
}
