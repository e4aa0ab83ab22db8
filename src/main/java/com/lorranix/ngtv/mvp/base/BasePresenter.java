package com.lorranix.ngtv.mvp.base;

import androidx.lifecycle.LifecycleObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of the presenters: keeps the view it is attached to and the subscriptions it made for it.
 * attachView keeps the view and then binds to it; bindView alone leaves keeping it to the
 * presenter.
 */
public abstract class BasePresenter<V> implements LifecycleObserver {

    private V view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public V getView() {
        return view;
    }

    public V view() {
        return view;
    }

    public void setView(V view) {
        this.view = view;
    }

    public void attachView(V view) {
        setView(view);
        bindView(view);
    }

    public void bindView(V view) {
        setView(view);
    }

    public void unbindView() {
        clearDisposables();
        setView(null);
    }

    protected void addDisposable(Disposable disposable) {
        disposables.add(disposable);
    }

    protected void clearDisposables() {
        disposables.clear();
    }

    protected void log(String message) {
        android.util.Log.d(getClass().getSimpleName(), message);
    }
}
