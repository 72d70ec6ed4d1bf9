// Stands in for the IM SDK's (com.alibaba.wukong) kinds of message translation requests.
package com.alibaba.wukong.im.translate;

public enum TranslateBizType {
    AUTO,
    MANUAL
}
