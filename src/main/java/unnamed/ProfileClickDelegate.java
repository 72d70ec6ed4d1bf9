package unnamed;

import android.app.Activity;

import com.alibaba.wukong.im.Message;

/** Handles a tap on the sender of a kind of message in place of the default profile page. */
public interface ProfileClickDelegate {
    void bind(Message message);

    boolean isVisible();

    boolean isClickable();

    /** Whether it handled the tap. */
    boolean onClick(Activity activity);
}
