// Stands in for the Weex renderer's (com.taobao.weex) component: its ref in the page and the page instance.
package com.taobao.weex.ui.component;

import com.taobao.weex.WXSDKInstance;

public class WXComponent {
    private final WXSDKInstance instance;
    private final String ref;

    public WXComponent(WXSDKInstance instance, String ref) {
        this.instance = instance;
        this.ref = ref;
    }

    public WXSDKInstance getInstance() {
        return instance;
    }

    public String getRef() {
        return ref;
    }
}
