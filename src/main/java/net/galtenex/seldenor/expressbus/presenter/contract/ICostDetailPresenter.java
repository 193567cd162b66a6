/*
 * Declares the cost-detail request for one order; CostDetailPresenter implements it.
 */
package net.galtenex.seldenor.expressbus.presenter.contract;

public interface ICostDetailPresenter {
    public void costdetailAsyncTask(final String uid, final String sid, final String order_id);
}
