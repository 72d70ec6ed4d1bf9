// Stands in for the app framework's pooled string builder (com.alibaba.doraemon).
package com.alibaba.doraemon.performance;

public class DDStringBuilder {
    private final StringBuilder sb = new StringBuilder();

    public DDStringBuilder append(Object value) {
        sb.append(value);
        return this;
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
