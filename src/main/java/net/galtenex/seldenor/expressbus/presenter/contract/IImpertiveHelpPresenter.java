package net.galtenex.seldenor.expressbus.presenter.contract;

/**
 * Declares impertivehelpAsyncTask, one asynchronous request that takes only uid and sid.
 */
public interface IImpertiveHelpPresenter {
    public void impertivehelpAsyncTask(final String uid, final String sid);
}
