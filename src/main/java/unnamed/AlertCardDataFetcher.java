/*
 * Passes an AlertCardModel pushed from the data bus on to the card container's fetch notifier.
 * After the base class handles it, a null model reports a fetch error and any other model reports
 * success with that model.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.alipay.mobile.fortunealertsdk.dmanager.bean.AlertCardModel;
import com.antfortune.wealth.ls.core.container.card.LSCardContainer;
import com.antfortune.wealth.ls.core.container.card.data.BaseCardDataFetcher;

public class AlertCardDataFetcher extends BaseCardDataFetcher<AlertCardModel> {
    public AlertCardDataFetcher(@NonNull LSCardContainer cardContainer) {
        super(cardContainer);
    }

    @Override
    public void fetchDataWhenDataBusCome(AlertCardModel iServiceResult) {
        // The base handling always runs first, even for a null model, before the notifier hears
        // either outcome.
        super.fetchDataWhenDataBusCome(iServiceResult);
        if (iServiceResult == null) {
            this.fetchDoneNotifier.onDataFetchError();
        } else {
            this.fetchDoneNotifier.onDataFetchSuccess(iServiceResult);
        }
    }
}
