package com.alibaba.android.dingtalkbase.bizframework.view;

/**
 * The view side of a screen, driven by its presenter.
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
