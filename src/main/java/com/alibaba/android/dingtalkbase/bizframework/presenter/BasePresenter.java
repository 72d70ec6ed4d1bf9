package com.alibaba.android.dingtalkbase.bizframework.presenter;

/** The base type of the presenters a view is given. */
public interface BasePresenter {
}
