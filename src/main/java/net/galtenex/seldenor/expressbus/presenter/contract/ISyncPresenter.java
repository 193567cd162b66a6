package net.galtenex.seldenor.expressbus.presenter.contract;

public interface ISyncPresenter {
    /**
     * Declares syncAsyncTask, which takes uid, sid and an order id.
     */
    public void syncAsyncTask(final String uid, final String sid, final String order_id);
}
