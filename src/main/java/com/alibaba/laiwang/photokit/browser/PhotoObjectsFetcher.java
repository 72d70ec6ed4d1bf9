package com.alibaba.laiwang.photokit.browser;

import java.io.Serializable;

public interface PhotoObjectsFetcher extends Serializable {
}
