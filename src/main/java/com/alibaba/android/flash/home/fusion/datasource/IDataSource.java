package com.alibaba.android.flash.home.fusion.datasource;

import com.alibaba.android.flash.home.present.FlashItemData;

import java.util.List;

import kotlin.coroutines.Continuation;
import unnamed.FusionRequest;
import unnamed.FusionResult;

/**
 * One source of flash home items (the minutes server, the recorder device), loaded page by page.
 */
public interface IDataSource {
    /** Loads the next page (a suspending call). */
    Object loadData(FusionRequest reqObject, Continuation<? super FusionResult> continuation);

    /** Keeps the paging state and the items that did not make it into the returned page. */
    void onDataHandled(String offset, boolean hasMore, List<FlashItemData> unuseList);

    boolean hasMore();

    void reset();

    FusionType getFusionType();
}
