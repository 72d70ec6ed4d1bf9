package unnamed;

import android.app.Activity;
import android.view.View;

import com.alibaba.android.dingtalkim.menu.IChatMenu;

/**
 * How a message menu shows: the menu, the view it belongs to and the one it is anchored at, the
 * page, and its look (compact, AI emotion mode, gravity).
 */
public class ChatMenuShowParams {
    public IChatMenu menu;
    public View anchorView;
    public boolean anchorAligned;
    public boolean compactMode;
    public boolean aiEmotionMode;
    public int gravity;
    public View attachedView;
    public Activity activity;

    public void attachView(View view) {
        attachedView = view;
    }

    public void attachActivity(Activity activity) {
        this.activity = activity;
    }
}
