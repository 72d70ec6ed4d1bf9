// Stands in for the DinamicX template engine's (com.taobao.android.dinamicx) runtime context of one render.
package com.taobao.android.dinamicx;

import android.content.Context;

public class DXRuntimeContext {
    private final Context context;

    public DXRuntimeContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
