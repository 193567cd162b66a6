package net.galtenex.seldenor.expressbus.presenter.contract;

/**
 * Fetches saved addresses, with api passed through as given.
 */
public interface IGetUsefulAddressPresenter {
    public void getUsefulAddressAsyncTask(final String uid, final String sid, final String api);
}
