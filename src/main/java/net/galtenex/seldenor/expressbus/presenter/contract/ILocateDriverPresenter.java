package net.galtenex.seldenor.expressbus.presenter.contract;

/**
 * Declares locateDriverAsyncTask, which takes uid, sid and an order id.
 */
public interface ILocateDriverPresenter {
    public void locateDriverAsyncTask(final String uid, final String sid, final String order_id);
}
