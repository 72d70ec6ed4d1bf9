package unnamed;

import org.webrtc.mozi.SurfaceTextureHelper;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts the media engine's texture helpers still alive, to spot the ones never freed. */
public class SurfaceMonitor implements SurfaceTextureHelper.Monitor {
    private final AtomicInteger alive = new AtomicInteger();

    @Override
    public void onCreate(SurfaceTextureHelper helper) {
        int count = alive.incrementAndGet();
        AppLog2.log("SurfaceMonitor", "surface helper created, alive " + count);
    }

    @Override
    public void onDispose(SurfaceTextureHelper helper) {
        int count = alive.decrementAndGet();
        AppLog2.log("SurfaceMonitor", "surface helper disposed, alive " + count);
    }
}
