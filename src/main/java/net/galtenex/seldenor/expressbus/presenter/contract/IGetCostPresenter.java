/*
 * Declares the get-cost request for an order and coupon id; GetCostPresenter implements it.
 */
package net.galtenex.seldenor.expressbus.presenter.contract;

public interface IGetCostPresenter {
    public void getcostAsyncTask(final String uid, final String sid, final String order_id, final String coupon_id);
}
