/*
 * Ties a presenter to its view and to one CompositeSubscription, which collects its Rx
 * subscriptions so they end together on detach.
 */
package net.galtenex.seldenor.expressbus.common.base;

import rx.subscriptions.CompositeSubscription;

public class BasePresenter<T> {

    public T mView;
    protected CompositeSubscription compositeSubscription = new CompositeSubscription();

    public void attach(T view) {
        mView = view;
    }

    /**
     * Call this once only: it unsubscribes everything and then sets compositeSubscription to null,
     * so the presenter can't add subscriptions afterwards.
     */
    public void detach() {
        compositeSubscription.unsubscribe();
        compositeSubscription = null;

        mView = null;
    }
}
