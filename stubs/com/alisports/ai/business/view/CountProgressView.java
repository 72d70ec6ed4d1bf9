// Stands in for the sports-AI SDK's (com.alisports.ai) count progress view.
package com.alisports.ai.business.view;

import android.content.Context;
import android.view.View;

public class CountProgressView extends View {

    public CountProgressView(Context context) {
        super(context);
    }
}
