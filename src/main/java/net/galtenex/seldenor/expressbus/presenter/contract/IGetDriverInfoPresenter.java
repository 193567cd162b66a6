/*
 * Declares getdriverinfoAsyncTask, an asynchronous request taking uid, sid and an order id.
 */
package net.galtenex.seldenor.expressbus.presenter.contract;

public interface IGetDriverInfoPresenter {
    public void getdriverinfoAsyncTask(final String uid, final String sid, final String order_id);
}
