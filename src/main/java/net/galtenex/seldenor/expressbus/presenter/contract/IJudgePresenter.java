package net.galtenex.seldenor.expressbus.presenter.contract;

/**
 * Declares judgeAsyncTask, one asynchronous request keyed only by an order id.
 */
public interface IJudgePresenter {
    public void judgeAsyncTask(final String order_id);
}
