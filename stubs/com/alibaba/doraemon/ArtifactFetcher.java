// Stands in for the framework's ArtifactFetcher (com.alibaba.doraemon): a provider that creates an artifact lazily and hands it out.
package com.alibaba.doraemon;

import android.content.Context;

public interface ArtifactFetcher {
    Object getArtifact();

    void init(Context context);
}
