package unnamed;

import com.alibaba.android.dingtalk.userbase.model.CardUserObject;

/**
 * One row of the card-exchange room: a user who joined it.
 */
public class CardUserItem {
    public CardUserObject user;

    public CardUserItem(CardUserObject user) {
        this.user = user;
    }
}
