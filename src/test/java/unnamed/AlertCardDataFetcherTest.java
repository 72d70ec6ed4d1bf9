/*
 * Runs as plain JUnit, with no Robolectric runner, and checks that AlertCardDataFetcher hands a
 * bus model to the notifier as data and reports a null model as an error. The notifier appends one
 * word per call, so the list also records the order of the calls.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.alipay.mobile.fortunealertsdk.dmanager.bean.AlertCardModel;
import com.antfortune.wealth.ls.core.container.card.LSCardContainer;
import com.antfortune.wealth.ls.core.container.card.data.BaseCardDataFetcher;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AlertCardDataFetcherTest {

    @Test
    public void dataFromTheBusReachesTheCardOrReportsAnError() {
        AlertCardDataFetcher fetcher = new AlertCardDataFetcher(new LSCardContainer());
        List<String> seen = new ArrayList<>();
        fetcher.fetchDoneNotifier = new BaseCardDataFetcher.FetchDoneNotifier<AlertCardModel>() {
            public void onDataFetchSuccess(AlertCardModel data) { seen.add("data"); }
            public void onDataFetchError() { seen.add("error"); }
        };
        fetcher.fetchDataWhenDataBusCome(new AlertCardModel());
        fetcher.fetchDataWhenDataBusCome(null);
        // The list's toString gives "[data, error]": one success for the model, then one error for
        // null.
        assertEquals("[data, error]", seen.toString());
    }
}
