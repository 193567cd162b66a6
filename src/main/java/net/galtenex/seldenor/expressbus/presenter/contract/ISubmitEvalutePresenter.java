package net.galtenex.seldenor.expressbus.presenter.contract;

public interface ISubmitEvalutePresenter {
    /**
     * Declares submitevaluteAsyncTask. Order id, rank and content come before uid and sid.
     */
    public void submitevaluteAsyncTask(final String order_id, final String rank, final String content, final String uid, final String sid);
}
