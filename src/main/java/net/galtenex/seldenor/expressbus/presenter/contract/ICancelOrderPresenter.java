/*
 * Declares the call that starts an order cancel request; CancelOrderPresenter implements it.
 */
package net.galtenex.seldenor.expressbus.presenter.contract;

public interface ICancelOrderPresenter {
    public void cancelAsyncTask(final String uid, final String sid, final String order_id, final String note);
}
