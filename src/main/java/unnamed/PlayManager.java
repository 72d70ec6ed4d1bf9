/*
 * Pairs one page's DetailData with its player: the data and the PlayDataHandler are fixed when the
 * manager is built, while the PlayController is attached afterwards.
 */
package unnamed;

import com.alibaba.android.flash.detail.DetailData;

/** Ties a detail page's data to the controller that plays its media. */
public class PlayManager {

    private final DetailData detailData;
    /**
     * Null until setPlayController is called, so getPlayController may return null.
     */
    private PlayController playController;
    private final PlayDataHandler playDataHandler = new PlayDataHandler();

    public PlayManager(DetailData detailData) {
        this.detailData = detailData;
    }

    public PlayDataHandler getPlayDataHandler() {
        return playDataHandler;
    }

    public DetailData getDetailData() {
        return detailData;
    }

    public PlayController getPlayController() {
        return playController;
    }

    public void setPlayController(PlayController controller) {
        playController = controller;
    }
}
