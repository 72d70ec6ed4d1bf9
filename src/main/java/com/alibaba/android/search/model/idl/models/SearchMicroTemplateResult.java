package com.alibaba.android.search.model.idl.models;

import java.util.List;

/**
 * The search server's page of micro-template results.
 */
public class SearchMicroTemplateResult {
    public List<SearchMicroTemplateModel> microTemplateModelList;
    public Integer totalCount;
    public String nextCursor;
    public String logMap;
    public Boolean hasMore;
}
