package net.galtenex.seldenor.expressbus.presenter.contract;

/**
 * Declares needhelpAsyncTask, taking only uid and sid, like IImpertiveHelpPresenter.
 */
public interface INeedHelpPresenter {
    public void needhelpAsyncTask(final String uid, final String sid);
}
