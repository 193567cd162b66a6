/*
 * Declares the couple-list request for one order; CoupleListPresenter implements it.
 */
package net.galtenex.seldenor.expressbus.presenter.contract;

public interface ICoupleListPresenter {
    public void couplelistAsyncTask(final String uid, final String sid, final String order_id);
}
