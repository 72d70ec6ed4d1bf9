/*
 * Builds the screen's presenter by reflection from the type argument given to this class and
 * attaches the activity to it as its view. It then sets the layout and runs the subclass's view
 * setup, and on destroy it detaches the view. The presenter field stays null when that argument
 * can't be instantiated, so subclasses check it before use.
 */
package com.alibaba.android.dingtalkbase.mvp.core;

import android.os.Bundle;

import com.alibaba.android.dingtalkbase.DingtalkBaseActivity;
import com.alibaba.android.dingtalkbase.mvp.base.BasePresenter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Activity half of an MVP pair: creates the presenter named by the type argument, attaches itself
 * as its view, sets the layout and lets the subclass set up its views; detaches on destroy.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends DingtalkBaseActivity {
    /**
     * Null when newPresenter finds no concrete class or the no-arg constructor fails.
     */
    protected P presenter;

    public abstract int getLayoutId();

    public abstract void initViews();

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created and attached before setContentView and initViews, so initViews can already reach
        // the presenter and its view.
        presenter = newPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        setContentView(getLayoutId());
        initViews();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            // From here on the presenter's getView returns null.
            presenter.detachView();
        }
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    private P newPresenter() {
        // Walks from the runtime class up to the subclass that directly extends BaseMvpActivity.
        // For A extends BaseMvpActivity<FooPresenter> it creates FooPresenter; for C extends
        // B<Foo> where B<P> extends BaseMvpActivity<P>, the argument is a type variable and the
        // result is null.
        for (Class<?> c = getClass(); c != null && c != BaseMvpActivity.class; c = c.getSuperclass()) {
            Type t = c.getGenericSuperclass();
            if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == BaseMvpActivity.class) {
                Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    try {
                        return (P) ((Class<?>) arg).getDeclaredConstructor().newInstance();
                    } catch (ReflectiveOperationException e) {
                        return null;
                    }
                }
            }
        }
        return null;
    }
}
