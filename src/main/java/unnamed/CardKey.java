/*
 * A value key made of an app id, a card id and a widget name. Two keys are equal only when all
 * three match, and the string fields may be null. Its hash code is built from the same three
 * fields, so it works as a hash map key.
 */
package unnamed;

import java.util.Objects;

public class CardKey {

    public final String appId;

    public final long cardId;

    public final String widgetName;

    public CardKey(String appId, long cardId, String widgetName) {
        this.appId = appId;
        this.cardId = cardId;
        this.widgetName = widgetName;
    }


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardKey)) {
            return false;
        }
        CardKey that = (CardKey) obj;
        return this.cardId == that.cardId &&
                Objects.equals(this.appId, that.appId) &&
                Objects.equals(this.widgetName, that.widgetName);
    }

    /**
     * Uses the usual multiply-by-31 chain over appId, cardId and widgetName, with a null string
     * adding 0, so keys that are equal always hash the same.
     */
    @Override
    public int hashCode() {
        int result = Objects.hashCode(appId);
        result = 31 * result + Long.hashCode(cardId);
        result = 31 * result + Objects.hashCode(widgetName);
        return result;
    }

    public String getWidgetName() {
        return widgetName;
    }

    public String getAppId() {
        return appId;
    }

    public long getCardId() {
        return cardId;
    }
}
