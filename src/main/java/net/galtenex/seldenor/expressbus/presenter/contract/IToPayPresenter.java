package net.galtenex.seldenor.expressbus.presenter.contract;

/**
 * Starts payment for an order with the chosen pay_code.
 */
public interface IToPayPresenter {
    public void topayAsyncTask(final String uid, final String sid, final String order_id, final String pay_code);
}
