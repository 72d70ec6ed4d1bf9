package com.alibaba.android.search.model.idl.models;

/**
 * One micro-template result as the search server sends it.
 */
public class SearchMicroTemplateModel {
}
