package net.galtenex.seldenor.expressbus.presenter.contract;

/**
 * Submits a score and comment for one order.
 */
public interface ISubmitEvalutePresenter {
    public void submitevaluteAsyncTask(final String uid, final String sid, final String order_id, final String score, final String comment);
}
