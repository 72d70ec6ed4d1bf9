package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.wukong.im.Message;

/** A card shown for one message inside a host screen: bound to a message and its views, recycled when done. */
public abstract class CardView2 {
    public final Activity activity;

    public CardView2(Activity activity) {
        this.activity = activity;
    }

    public abstract void bindCard(LinearLayout container, Message message, View cardView);

    public abstract void recycle();
}
