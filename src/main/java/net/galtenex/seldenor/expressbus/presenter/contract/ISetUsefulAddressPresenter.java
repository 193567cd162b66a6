package net.galtenex.seldenor.expressbus.presenter.contract;

/**
 * Saves an address and its coordinates under the given address_code.
 */
public interface ISetUsefulAddressPresenter {
    public void setaddressAsyncTask(final String uid, final String sid, final String address, final String lon, final String lat, final String address_code);
}
