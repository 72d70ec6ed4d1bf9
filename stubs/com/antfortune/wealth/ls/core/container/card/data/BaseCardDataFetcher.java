// Stands in for the wealth card framework's (com.antfortune.wealth.ls) card data fetcher: data from the data bus goes to the card's notifier.
package com.antfortune.wealth.ls.core.container.card.data;

import com.antfortune.wealth.ls.core.container.card.LSCardContainer;

public class BaseCardDataFetcher<T> {

    public interface FetchDoneNotifier<T> {
        void onDataFetchSuccess(T data);

        void onDataFetchError();
    }

    protected final LSCardContainer cardContainer;
    public FetchDoneNotifier<T> fetchDoneNotifier;

    public BaseCardDataFetcher(LSCardContainer cardContainer) {
        this.cardContainer = cardContainer;
    }

    public void fetchDataWhenDataBusCome(T result) {
    }
}
