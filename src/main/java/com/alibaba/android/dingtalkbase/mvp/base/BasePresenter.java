package com.alibaba.android.dingtalkbase.mvp.base;

/**
 * Presenter base: holds the view it draws on while the view is attached (null before attach and
 * after detach), and follows the host's pause/resume.
 */
public abstract class BasePresenter<V> {

    private V view;

    public V getView() {
        return view;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public void pause() {
    }

    public void resume() {
    }
}
