// Stands in for the app framework's (com.alibaba.doraemon) navigation hook: edits the Intent a navigation builds.
package com.alibaba.doraemon.navigator;

import android.content.Intent;

public interface IntentRewriter {
    Intent onIntentRewrite(Intent intent);
}
