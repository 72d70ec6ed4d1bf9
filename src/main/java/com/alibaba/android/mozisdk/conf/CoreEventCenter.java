package com.alibaba.android.mozisdk.conf;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.CoreEventObserver;

/** A session's observers, and the dispatch of one event to each of them. */
public class CoreEventCenter {
    private final List<CoreEventObserver> observers = new CopyOnWriteArrayList<>();

    public void addObserver(CoreEventObserver observer) {
        if (observer != null) {
            observers.add(observer);
        }
    }

    public void removeObserver(CoreEventObserver observer) {
        observers.remove(observer);
    }

    public void dispatch(Dispatcher dispatcher) {
        for (CoreEventObserver observer : observers) {
            dispatcher.dispatch(observer);
        }
    }

    /** Hands one event to an observer. */
    public interface Dispatcher {
        void dispatch(CoreEventObserver observer);
    }
}
