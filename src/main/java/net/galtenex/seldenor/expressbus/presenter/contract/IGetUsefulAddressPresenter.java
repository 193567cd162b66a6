package net.galtenex.seldenor.expressbus.presenter.contract;

/**
 * Fetches the saved address for the given address_code.
 */
public interface IGetUsefulAddressPresenter {
    public void getUsefulAddressAsyncTask(final String uid, final String sid, final String address_code);
}
